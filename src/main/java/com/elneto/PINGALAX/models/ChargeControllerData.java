/*
 * Mutable holder for one charge controller's settings and identity: two maximum-current values,
 * TimedCharging, charging start and end times, PlugAndCharge, software version, SN and a charging
 * history collection. Every field is an object type that starts null, so each getter returns null
 * until its setter has run.
 */
package com.elneto.PINGALAX.models;

import java.time.LocalDateTime;

public class ChargeControllerData {

    /**
     * MaximumChargingCurrent and MaximumCurrentValue are separate fields with separate accessors;
     * setting one leaves the other unchanged.
     */
    private Integer MaximumChargingCurrent;
    private Integer TimedCharging;
    private Integer MaximumCurrentValue;
    /**
     * LocalDateTime carries no zone or offset, so these times mean whatever zone the setting code
     * used; start and end are stored independently.
     */
    private LocalDateTime StartingTimeOfCharging;
    private LocalDateTime EndTimeOfCharging;
    /**
     * An Integer, not a boolean; unboxing a null result from getPlugAndCharge into int throws
     * NullPointerException.
     */
    private Integer PlugAndCharge;
    private String SoftwareVersionNumber;
    private String SN;
    /**
     * Held by reference: the setter stores the given collection and the getter returns that same
     * object, so changes made to it later show through this instance.
     */
    private HistoricalChargingDataCollection historicalChargingDataCollection;

    public Integer getMaximumChargingCurrent() {
        return MaximumChargingCurrent;
    }

    public void setMaximumChargingCurrent(Integer maximumChargingCurrent) {
        MaximumChargingCurrent = maximumChargingCurrent;
    }

    public Integer getTimedCharging() {
        return TimedCharging;
    }

    public void setTimedCharging(Integer timedCharging) {
        TimedCharging = timedCharging;
    }

    public LocalDateTime getStartingTimeOfCharging() {
        return StartingTimeOfCharging;
    }

    public void setStartingTimeOfCharging(LocalDateTime startingTimeOfCharging) {
        StartingTimeOfCharging = startingTimeOfCharging;
    }

    public LocalDateTime getEndTimeOfCharging() {
        return EndTimeOfCharging;
    }

    public void setEndTimeOfCharging(LocalDateTime endTimeOfCharging) {
        EndTimeOfCharging = endTimeOfCharging;
    }

    public Integer getPlugAndCharge() {
        return PlugAndCharge;
    }

    public void setPlugAndCharge(Integer plugAndCharge) {
        PlugAndCharge = plugAndCharge;
    }

    public String getSoftwareVersionNumber() {
        return SoftwareVersionNumber;
    }

    public void setSoftwareVersionNumber(String softwareVersionNumber) {
        SoftwareVersionNumber = softwareVersionNumber;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public Integer getMaximumCurrentValue() {
        return MaximumCurrentValue;
    }

    public void setMaximumCurrentValue(Integer maximumCurrentValue) {
        MaximumCurrentValue = maximumCurrentValue;
    }

    public HistoricalChargingDataCollection getHistoricalChargingDataCollection() {
        return historicalChargingDataCollection;
    }

    public void setHistoricalChargingDataCollection(HistoricalChargingDataCollection historicalChargingDataCollection) {
        this.historicalChargingDataCollection = historicalChargingDataCollection;
    }
}
