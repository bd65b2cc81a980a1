/*
 * Mutable holder for a controller's switch states, charge and discharge limits, AC charge power,
 * key sound and timing settings, each an Integer that is null until set. Every field carries a
 * FieldOrder number from 1 to 11 in declaration order. The annotation is kept at runtime, so
 * reflective code can sort fields into this fixed sequence, since Class.getDeclaredFields does not
 * guarantee an order.
 */
package com.elneto.PINGALAX.models;

public class ControllerData {
    /**
     * The FieldOrder values are unique and run without gaps. A new field needs the next number,
     * and renumbering changes the sequence that any reader of the annotations sees.
     */
    @FieldOrder(1)
    private Integer button_state;   //按钮状态

    @FieldOrder(2)
    private Integer ad_state;    //交流状态

    @FieldOrder(3)
    private Integer dc_state;   //直流状态

    @FieldOrder(4)
    private Integer led_state;    //灯光状态

    /**
     * charge_limit and discharge_limit are raw Integers; no bounds or relation between them are
     * checked here.
     */
    @FieldOrder(5)
    private Integer charge_limit;

    @FieldOrder(6)
    private Integer discharge_limit;

    @FieldOrder(7)
    private Integer ac_charge_power;    //交流功率

    /**
     * An Integer rather than a boolean, so null means unset and must be checked before unboxing.
     */
    @FieldOrder(8)
    private Integer key_sound;      //按键音

    /**
     * These three times are stored as given; this class fixes no unit for them.
     */
    @FieldOrder(9)
    private Integer device_standby_time;     //设备自动待机时间

    @FieldOrder(10)
    private Integer screen_rest_time;   //屏幕休息时间

    @FieldOrder(11)
    private Integer ac_standby_time;    //无输出自动关闭交流待机时间

    public Integer getButton_state() {
        return button_state;
    }

    public void setButton_state(Integer button_state) {
        this.button_state = button_state;
    }

    public Integer getAd_state() {
        return ad_state;
    }

    public void setAd_state(Integer ad_state) {
        this.ad_state = ad_state;
    }

    public Integer getDc_state() {
        return dc_state;
    }

    public void setDc_state(Integer dc_state) {
        this.dc_state = dc_state;
    }

    public Integer getLed_state() {
        return led_state;
    }

    public void setLed_state(Integer led_state) {
        this.led_state = led_state;
    }

    public Integer getCharge_limit() {
        return charge_limit;
    }

    public void setCharge_limit(Integer charge_limit) {
        this.charge_limit = charge_limit;
    }

    public Integer getDischarge_limit() {
        return discharge_limit;
    }

    public void setDischarge_limit(Integer discharge_limit) {
        this.discharge_limit = discharge_limit;
    }

    public Integer getAc_charge_power() {
        return ac_charge_power;
    }

    public void setAc_charge_power(Integer ac_charge_power) {
        this.ac_charge_power = ac_charge_power;
    }

    public Integer getKey_sound() {
        return key_sound;
    }

    public void setKey_sound(Integer key_sound) {
        this.key_sound = key_sound;
    }

    public Integer getDevice_standby_time() {
        return device_standby_time;
    }

    public void setDevice_standby_time(Integer device_standby_time) {
        this.device_standby_time = device_standby_time;
    }

    public Integer getScreen_rest_time() {
        return screen_rest_time;
    }

    public void setScreen_rest_time(Integer screen_rest_time) {
        this.screen_rest_time = screen_rest_time;
    }

    public Integer getAc_standby_time() {
        return ac_standby_time;
    }

    public void setAc_standby_time(Integer ac_standby_time) {
        this.ac_standby_time = ac_standby_time;
    }
}
