/*
 * Groups one record's time text, duration text and a boxed Double, all passed to the constructor
 * and each replaceable later through its setter; no formatting or validation takes place.
 */
package com.elneto.PINGALAX.models;

public class RecordItem {
    private String recordTime;
    private String durationData;
    /**
     * Boxed, so it can hold null; unboxing a null into double throws NullPointerException.
     */
    private Double elcData;

    public RecordItem(String recordTime,String durationData,Double elcData){
             this.recordTime = recordTime;
             this.durationData = durationData;
             this.elcData = elcData;
    }

    public void setRecordTime(String recordTime){
                this.recordTime = recordTime;
    }
    public void setDurationData(String durationData){
              this.durationData =  durationData;
    }
    public void setElcData(Double elcData){
            this.elcData = elcData;
    }
    public String getRecordTime(){
            return recordTime;
    }
    public String getDurationData(){
            return  durationData;
    }
    public Double getElcData(){
            return elcData;
    }
}
