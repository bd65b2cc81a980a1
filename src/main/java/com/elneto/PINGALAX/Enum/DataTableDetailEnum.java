/*
 * Each constant holds an ordered list of field sizes for one data table, plus a description;
 * getIntArray returns the stored array itself rather than a copy, so callers must not change it.
 */
package com.elneto.PINGALAX.Enum;

public enum DataTableDetailEnum {
    // 实时数据监控(数据组件)
    REAL_TIME_DATA_MONITOR(
            new int[]{4, 4, 4, 4, 4, 4, 4, 2, 2, 2, 2, 4, 4, 2, 2, 2, 2, 2, 2, 2, 4, 4, 2, 2, 2, 2, 2, 2, 2, 4, 4, 4},
            "实时数据监控"),

    /**
     * Eleven sizes summing to 30; the real-time table above has 32 sizes summing to 92.
     */
    CONTROLLER_DATA(
            new int[]{2, 2, 2, 2, 2, 2, 4, 2, 4, 4, 4},
            "控制数据")
    ;

    private final int[] dataStructure;
    private final String desc;

    DataTableDetailEnum(int[] intArray, String stringValue) {
        this.dataStructure = intArray;
        this.desc = stringValue;
    }

    public int[] getIntArray() {
        return dataStructure;
    }

    public String getStringValue() {
        return desc;
    }
}
