/*
 * Carries one snapshot of device readings as 32 boxed Integer properties, each with a plain getter
 * and setter and no other logic, so any field not yet filled stays null. Every field carries a
 * FieldOrder annotation. The annotation values are numbered 1 to 32 in declaration order.
 * Instances are the values stored by string key in MapRealTimeDataMonitor.
 */
package com.elneto.PINGALAX.models;

public class RealTimeDataMonitor {
    /**
     * FieldOrder values run 1 to 32 in declaration order with no gaps or repeats; a field appended
     * in the same pattern would take 33.
     */
    @FieldOrder(1)
    private Integer INPUT_P;
    @FieldOrder(2)
    private Integer OUTPUT_P;
    @FieldOrder(3)
    private Integer AC_INPUT;
    @FieldOrder(4)
    private Integer AC_OUTPUT;
    @FieldOrder(5)
    private Integer DC_INPUT;
    @FieldOrder(6)
    private Integer DC_OUTPUT;
    @FieldOrder(7)
    private Integer MPPT_PIN;
    @FieldOrder(8)
    private Integer TYPE_A_OUTPUT;
    @FieldOrder(9)
    private Integer TYPE_C_OUTPUT;
    @FieldOrder(10)
    private Integer OUTPUT_12V;
    @FieldOrder(11)
    private Integer SOC;
    /**
     * The one field named in lower case; its accessors are getTemperature and setTemperature,
     * while the other accessors keep the upper-case names as-is, such as getSOC.
     */
    @FieldOrder(12)
    private Integer temperature;
    @FieldOrder(13)
    private Integer TIME;
    @FieldOrder(14)
    private Integer CHG;
    @FieldOrder(15)
    private Integer INV_MODE;
    @FieldOrder(16)
    private Integer CHG_V;
    @FieldOrder(17)
    private Integer CHG_I;
    @FieldOrder(18)
    private Integer FAN_SPEED;
    @FieldOrder(19)
    private Integer DC_TEMP;
    @FieldOrder(20)
    private Integer AC_TEMP;
    @FieldOrder(21)
    private Integer DC_DC_CODE;
    @FieldOrder(22)
    private Integer DC_AC_CODE;
    @FieldOrder(23)
    private Integer BAT_TEMP1;
    @FieldOrder(24)
    private Integer BAT_TEMP2;
    @FieldOrder(25)
    private Integer BAT_TEMP3;
    @FieldOrder(26)
    private Integer BAT_V;
    @FieldOrder(27)
    private Integer BAT_I;
    @FieldOrder(28)
    private Integer V_MAX;
    @FieldOrder(29)
    private Integer V_MIN;
    @FieldOrder(30)
    private Integer BMS_F_CODE1;
    @FieldOrder(31)
    private Integer BMS_F_CODE2;
    @FieldOrder(32)
    private Integer BMS_F_CODE3;


    /**
     * Delegates to Object.equals, so two instances holding identical readings are unequal;
     * equality is reference identity, which stays consistent with the inherited hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    /**
     * Getters return the boxed value, so a field never set yields null, and unboxing it throws
     * NullPointerException; for example, int p = getINPUT_P() on a fresh instance fails.
     */
    public Integer getINPUT_P() {
        return INPUT_P;
    }

    /**
     * Setters store whatever is passed, null included, with no range check, so passing null clears
     * a reading.
     */
    public void setINPUT_P(Integer INPUT_P) {
        this.INPUT_P = INPUT_P;
    }

    public Integer getOUTPUT_P() {
        return OUTPUT_P;
    }

    public void setOUTPUT_P(Integer OUTPUT_P) {
        this.OUTPUT_P = OUTPUT_P;
    }

    public Integer getAC_INPUT() {
        return AC_INPUT;
    }

    public void setAC_INPUT(Integer AC_INPUT) {
        this.AC_INPUT = AC_INPUT;
    }

    public Integer getAC_OUTPUT() {
        return AC_OUTPUT;
    }

    public void setAC_OUTPUT(Integer AC_OUTPUT) {
        this.AC_OUTPUT = AC_OUTPUT;
    }

    public Integer getDC_INPUT() {
        return DC_INPUT;
    }

    public void setDC_INPUT(Integer DC_INPUT) {
        this.DC_INPUT = DC_INPUT;
    }

    public Integer getDC_OUTPUT() {
        return DC_OUTPUT;
    }

    public void setDC_OUTPUT(Integer DC_OUTPUT) {
        this.DC_OUTPUT = DC_OUTPUT;
    }

    public Integer getMPPT_PIN() {
        return MPPT_PIN;
    }

    public void setMPPT_PIN(Integer MPPT_PIN) {
        this.MPPT_PIN = MPPT_PIN;
    }

    public Integer getTYPE_A_OUTPUT() {
        return TYPE_A_OUTPUT;
    }

    public void setTYPE_A_OUTPUT(Integer TYPE_A_OUTPUT) {
        this.TYPE_A_OUTPUT = TYPE_A_OUTPUT;
    }

    public Integer getTYPE_C_OUTPUT() {
        return TYPE_C_OUTPUT;
    }

    public void setTYPE_C_OUTPUT(Integer TYPE_C_OUTPUT) {
        this.TYPE_C_OUTPUT = TYPE_C_OUTPUT;
    }

    public Integer getOUTPUT_12V() {
        return OUTPUT_12V;
    }

    public void setOUTPUT_12V(Integer OUTPUT_12V) {
        this.OUTPUT_12V = OUTPUT_12V;
    }

    public Integer getSOC() {
        return SOC;
    }

    public void setSOC(Integer SOC) {
        this.SOC = SOC;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    public Integer getTIME() {
        return TIME;
    }

    public void setTIME(Integer TIME) {
        this.TIME = TIME;
    }

    public Integer getCHG() {
        return CHG;
    }

    public void setCHG(Integer CHG) {
        this.CHG = CHG;
    }

    public Integer getINV_MODE() {
        return INV_MODE;
    }

    public void setINV_MODE(Integer INV_MODE) {
        this.INV_MODE = INV_MODE;
    }

    public Integer getCHG_V() {
        return CHG_V;
    }

    public void setCHG_V(Integer CHG_V) {
        this.CHG_V = CHG_V;
    }

    public Integer getCHG_I() {
        return CHG_I;
    }

    public void setCHG_I(Integer CHG_I) {
        this.CHG_I = CHG_I;
    }

    public Integer getFAN_SPEED() {
        return FAN_SPEED;
    }

    public void setFAN_SPEED(Integer FAN_SPEED) {
        this.FAN_SPEED = FAN_SPEED;
    }

    public Integer getDC_TEMP() {
        return DC_TEMP;
    }

    public void setDC_TEMP(Integer DC_TEMP) {
        this.DC_TEMP = DC_TEMP;
    }

    public Integer getAC_TEMP() {
        return AC_TEMP;
    }

    public void setAC_TEMP(Integer AC_TEMP) {
        this.AC_TEMP = AC_TEMP;
    }

    public Integer getDC_DC_CODE() {
        return DC_DC_CODE;
    }

    public void setDC_DC_CODE(Integer DC_DC_CODE) {
        this.DC_DC_CODE = DC_DC_CODE;
    }

    public Integer getDC_AC_CODE() {
        return DC_AC_CODE;
    }

    public void setDC_AC_CODE(Integer DC_AC_CODE) {
        this.DC_AC_CODE = DC_AC_CODE;
    }

    public Integer getBAT_TEMP1() {
        return BAT_TEMP1;
    }

    public void setBAT_TEMP1(Integer BAT_TEMP1) {
        this.BAT_TEMP1 = BAT_TEMP1;
    }

    public Integer getBAT_TEMP2() {
        return BAT_TEMP2;
    }

    public void setBAT_TEMP2(Integer BAT_TEMP2) {
        this.BAT_TEMP2 = BAT_TEMP2;
    }

    public Integer getBAT_TEMP3() {
        return BAT_TEMP3;
    }

    public void setBAT_TEMP3(Integer BAT_TEMP3) {
        this.BAT_TEMP3 = BAT_TEMP3;
    }

    public Integer getBAT_V() {
        return BAT_V;
    }

    public void setBAT_V(Integer BAT_V) {
        this.BAT_V = BAT_V;
    }

    public Integer getBAT_I() {
        return BAT_I;
    }

    public void setBAT_I(Integer BAT_I) {
        this.BAT_I = BAT_I;
    }

    public Integer getV_MAX() {
        return V_MAX;
    }

    /**
     * The parameter v_MAX differs from the field V_MAX only by case, and Java names are
     * case-sensitive, so the assignment writes the field without a this prefix; setV_MIN relies on
     * the same distinction.
     */
    public void setV_MAX(Integer v_MAX) {
        V_MAX = v_MAX;
    }

    public Integer getV_MIN() {
        return V_MIN;
    }

    public void setV_MIN(Integer v_MIN) {
        V_MIN = v_MIN;
    }

    public Integer getBMS_F_CODE1() {
        return BMS_F_CODE1;
    }

    public void setBMS_F_CODE1(Integer BMS_F_CODE1) {
        this.BMS_F_CODE1 = BMS_F_CODE1;
    }

    public Integer getBMS_F_CODE2() {
        return BMS_F_CODE2;
    }

    public void setBMS_F_CODE2(Integer BMS_F_CODE2) {
        this.BMS_F_CODE2 = BMS_F_CODE2;
    }

    /**
     * Like every other accessor here, this pair does no conversion, so the value read back is
     * exactly the reference last stored.
     */
    public Integer getBMS_F_CODE3() {
        return BMS_F_CODE3;
    }

    public void setBMS_F_CODE3(Integer BMS_F_CODE3) {
        this.BMS_F_CODE3 = BMS_F_CODE3;
    }
}
