/*
 * Keeps one process-wide set of Bluetooth devices and tells registered DeviceSetObserver instances
 * when it changes. addDevice and removeDevice update the set, then call each observer in
 * registration order with the device last passed to addDevice.
 */
package com.elneto.PINGALAX.global;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BluetoothDeviceManager {

    private static BluetoothDeviceManager instance;
    /**
     * HashSet relies on BluetoothDevice equality, so a second add of an equal device keeps one
     * entry and notifies no one.
     */
    private Set<BluetoothDevice> deviceSet;
    /**
     * Updated on every addDevice, duplicates included; removeDevice leaves it alone, so removal
     * notifications carry this device, not the removed one.
     */
    private BluetoothDevice newBluetoothDevice;
    private List<DeviceSetObserver> observers;

    private BluetoothDeviceManager() {
        deviceSet = new HashSet<>();
        observers = new ArrayList<>();
    }

    public static BluetoothDeviceManager getInstance() {
        synchronized (BluetoothDeviceManager.class) {
            if (instance == null) {
                instance = new BluetoothDeviceManager();
            }
        }
        return instance;
    }

    public void addDevice(BluetoothDevice bluetoothDevice) {
        newBluetoothDevice = bluetoothDevice;
        if (deviceSet.add(bluetoothDevice)) {
            notifyObservers();
        }
    }

    /**
     * Notifies even when the device was not in the set.
     */
    public void removeDevice(BluetoothDevice bluetoothDevice) {
        deviceSet.remove(bluetoothDevice);
        notifyObservers();
    }

    /**
     * Empties the set without calling any observer.
     */
    public void clear() {
        deviceSet.clear();
    }

    public void registerObserver(DeviceSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterObserver(DeviceSetObserver observer) {
        observers.remove(observer);
    }

    private void notifyObservers() {
        // An observer that registers or unregisters from inside its callback makes the ArrayList
        // iterator throw ConcurrentModificationException.
        for (DeviceSetObserver observer : observers) {
            observer.onDeviceSetChanged(newBluetoothDevice);
        }
    }
}
