/*
 * Maps device address strings to BluetoothGatt connections through one shared instance. Code that
 * opened a connection can store it here, and other code can fetch or drop it by address.
 */
package com.elneto.PINGALAX.global;

import android.bluetooth.BluetoothGatt;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BluetoothGattManager {

    private static BluetoothGattManager instance;
    private ConcurrentMap<String, BluetoothGatt> gattMap;

    private BluetoothGattManager() {
        gattMap = new ConcurrentHashMap<>();
    }

    public static BluetoothGattManager getInstance() {
        if (instance == null) {
            instance = new BluetoothGattManager();
        }
        return instance;
    }

    public void addBluetoothGatt(String deviceAddress, BluetoothGatt gatt) {
        // putIfAbsent keeps the first gatt stored for an address and ignores later ones until
        // removeBluetoothGatt. ConcurrentHashMap rejects a null key or value with
        // NullPointerException.
        gattMap.putIfAbsent(deviceAddress, gatt);
    }

    public BluetoothGatt getBluetoothGatt(String deviceAddress) {
        // Returns null for an address with no entry.
        return gattMap.get(deviceAddress);
    }

    public void removeBluetoothGatt(String deviceAddress) {
        gattMap.remove(deviceAddress);
    }

    public void clearMap() {
        gattMap.clear();
    }
}
