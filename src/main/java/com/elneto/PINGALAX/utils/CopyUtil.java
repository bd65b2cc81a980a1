/*
 * Builds a DeviceEntity from a BluetoothDevice, using its address as the primary key. It marks the
 * connection as "BlueTooth" and fills soc and deviceState with fixed starting values.
 */
package com.elneto.PINGALAX.utils;

import android.bluetooth.BluetoothDevice;

import com.elneto.PINGALAX.room.entity.DeviceEntity;

public class CopyUtil {
    public CopyUtil() {
    }

    public DeviceEntity toDeviceEntity(BluetoothDevice device) {
        DeviceEntity deviceEntity = new DeviceEntity();
        deviceEntity.id = device.getAddress();
        deviceEntity.name = device.getName();
        deviceEntity.connectMethod = "BlueTooth";
        deviceEntity.soc = "0";
        deviceEntity.deviceState = "50";
        return deviceEntity;
    }

}
