/*
 * Groups a list of HistoricalChargingData with two totals, TotalElectricity and TotalNumber;
 * ChargeControllerData holds one of these. The totals are set separately and are not computed from
 * the list, so TotalNumber can differ from the list's size.
 */
package com.elneto.PINGALAX.models;

import java.util.List;

public class HistoricalChargingDataCollection {


    private Integer TotalElectricity;
    private Integer TotalNumber;
    private List<HistoricalChargingData> historicalChargingData;

    public Integer getTotalElectricity() {
        return TotalElectricity;
    }

    public void setTotalElectricity(Integer totalElectricity) {
        TotalElectricity = totalElectricity;
    }

    public Integer getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(Integer totalNumber) {
        TotalNumber = totalNumber;
    }

    public List<HistoricalChargingData> getHistoricalChargingData() {
        return historicalChargingData;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here.
     */
    public void setHistoricalChargingData(List<HistoricalChargingData> historicalChargingData) {
        this.historicalChargingData = historicalChargingData;
    }
}
