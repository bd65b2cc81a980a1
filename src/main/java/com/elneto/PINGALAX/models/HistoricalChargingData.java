/*
 * Mutable record of one past charging session: an ID, start and stop times and a charging
 * capacity, each null until set. HistoricalChargingDataCollection keeps a list of these.
 */
package com.elneto.PINGALAX.models;

import java.time.LocalDateTime;

public class HistoricalChargingData {

    private Integer ID;
    /**
     * The times are stored as set, with no zone; the session length is not kept here and has to be
     * worked out from the two values.
     */
    private LocalDateTime ChargingStartTime;
    private LocalDateTime ChargingStopTime;
    private Integer ChargingCapacity;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public LocalDateTime getChargingStartTime() {
        return ChargingStartTime;
    }

    public void setChargingStartTime(LocalDateTime chargingStartTime) {
        ChargingStartTime = chargingStartTime;
    }

    public LocalDateTime getChargingStopTime() {
        return ChargingStopTime;
    }

    public void setChargingStopTime(LocalDateTime chargingStopTime) {
        ChargingStopTime = chargingStopTime;
    }

    public Integer getChargingCapacity() {
        return ChargingCapacity;
    }

    public void setChargingCapacity(Integer chargingCapacity) {
        ChargingCapacity = chargingCapacity;
    }
}
