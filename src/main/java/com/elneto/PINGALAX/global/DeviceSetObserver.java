/*
 * Callback that BluetoothDeviceManager runs after its device set changes, passing its most
 * recently added device.
 */
package com.elneto.PINGALAX.global;

import android.bluetooth.BluetoothDevice;

public interface DeviceSetObserver {
    void onDeviceSetChanged(BluetoothDevice device);
}
