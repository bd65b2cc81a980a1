/*
 * Mutable holder for one set of live charging readings: station status, voltage, current, charging
 * level, power, the start and end times of the current charge, and fault codes. It is a plain
 * object with no observers or threading of its own. Every field starts null, and getters return
 * values exactly as set.
 */
package com.elneto.PINGALAX.models;

import java.time.LocalDateTime;

public class ChargeRealTimeDataMonitor {
    /**
     * Each numeric reading is an Integer kept as received; no units, ranges or scaling are applied
     * here.
     */
    private Integer ChargingStationStatus;
    private Integer CurrentVoltage;
    private Integer CurrentCurrent;
    private Integer CurrentChargingLevel;
    private Integer CurrentPower;
    /**
     * Start and end times are stored independently with no zone, so end may still be null while
     * start is set.
     */
    private LocalDateTime StartingTimeOfThisCharging;
    private LocalDateTime endTimeOfThisCharging;
    /**
     * A single Integer kept exactly as set; unboxing a null value throws NullPointerException.
     */
    private Integer FaultCodes;

    public LocalDateTime getEndTimeOfThisCharging() {
        return endTimeOfThisCharging;
    }

    public void setEndTimeOfThisCharging(LocalDateTime endTimeOfThisCharging) {
        this.endTimeOfThisCharging = endTimeOfThisCharging;
    }

    public Integer getChargingStationStatus() {
        return ChargingStationStatus;
    }

    public void setChargingStationStatus(Integer chargingStationStatus) {
        ChargingStationStatus = chargingStationStatus;
    }

    public Integer getCurrentVoltage() {
        return CurrentVoltage;
    }

    public void setCurrentVoltage(Integer currentVoltage) {
        CurrentVoltage = currentVoltage;
    }

    public Integer getCurrentCurrent() {
        return CurrentCurrent;
    }

    public void setCurrentCurrent(Integer currentCurrent) {
        CurrentCurrent = currentCurrent;
    }

    public Integer getCurrentChargingLevel() {
        return CurrentChargingLevel;
    }

    public void setCurrentChargingLevel(Integer currentChargingLevel) {
        CurrentChargingLevel = currentChargingLevel;
    }

    public Integer getCurrentPower() {
        return CurrentPower;
    }

    public void setCurrentPower(Integer currentPower) {
        CurrentPower = currentPower;
    }

    public LocalDateTime getStartingTimeOfThisCharging() {
        return StartingTimeOfThisCharging;
    }

    public void setStartingTimeOfThisCharging(LocalDateTime startingTimeOfThisCharging) {
        StartingTimeOfThisCharging = startingTimeOfThisCharging;
    }

    public Integer getFaultCodes() {
        return FaultCodes;
    }

    public void setFaultCodes(Integer faultCodes) {
        FaultCodes = faultCodes;
    }
}
