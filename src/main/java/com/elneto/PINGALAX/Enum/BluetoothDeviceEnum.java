/*
 * Each constant pairs a device model with its Bluetooth name, a description and a BLE service
 * UUID; callers read only the name and the UUID, through the two getters.
 */
package com.elneto.PINGALAX.Enum;

import java.util.UUID;

public enum BluetoothDeviceEnum {
    /**
     * PEACE 1000户外电源蓝牙协议
     */
    PEACE_1000("PEACE 1000", "户外电源", UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")),
    /**
     * PINGALAX-J4充电桩蓝牙协议
     */
    RACE("PINGALAX-J4", "充电桩", UUID.fromString("00000100-0000-1000-8000-00805F9B34FB"));

    private final String deviceName;
    private final String desc;
    /**
     * Parsed when the enum loads, so a malformed literal would make class initialisation fail.
     */
    private final UUID bleServiceUUID;

    BluetoothDeviceEnum(String deviceName, String stringValue, UUID bleServiceUUID) {
        this.deviceName = deviceName;
        this.desc = stringValue;
        this.bleServiceUUID = bleServiceUUID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public UUID getBleServiceUUID() {
        return bleServiceUUID;
    }
}
