/*
 * Process-wide holder of shared AC and DC status. Each side has a String that starts null, a state
 * boolean and a sending boolean, both starting false. Only getInstance is locked; the fields are
 * not volatile and the setters are unsynchronized.
 */
package com.elneto.PINGALAX.models;

public class ControllerDataHelper {
    /**
     * Created lazily under the class lock in getInstance. There is no private constructor, so new
     * ControllerDataHelper() yields a separate instance that others do not share.
     */
    private static ControllerDataHelper instance;

    private String setAC = null;

    private String setDC = null;

    private boolean ac_state = false;

    private boolean dc_state = false;

    /**
     * The sending flags are independent of the state flags; each setter changes only its own
     * field.
     */
    private boolean ac_sending = false;

    private boolean dc_sending = false;

    public static synchronized ControllerDataHelper getInstance() {
        if (instance == null) {
            instance = new ControllerDataHelper();
        }
        return instance;
    }

    public boolean getAc_state() {
        return ac_state;
    }

    public void setAc_state(boolean ac_state) {
        this.ac_state = ac_state;
    }

    public boolean getDc_state() {
        return dc_state;
    }

    public void setDc_state(boolean dc_state) {
        this.dc_state = dc_state;
    }

    public String getSetAC() {
        return setAC;
    }

    public void setSetAC(String setAC) {
        this.setAC = setAC;
    }

    public String getSetDC() {
        return setDC;
    }

    public void setSetDC(String setDC) {
        this.setDC = setDC;
    }

    public boolean getAc_sending() {
        return ac_sending;
    }

    public void setAc_sending(boolean ac_sending) {
        this.ac_sending = ac_sending;
    }

    public boolean getDc_sending() {
        return dc_sending;
    }

    public void setDc_sending(boolean dc_sending) {
        this.dc_sending = dc_sending;
    }


}
