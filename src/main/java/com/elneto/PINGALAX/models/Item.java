/*
 * Pairs a BluetoothDevice with an optional name; the one-argument constructor leaves name null.
 * imageRes has no setter and no constructor sets it, so getImageRes returns 0 for every instance.
 */
package com.elneto.PINGALAX.models;

import android.bluetooth.BluetoothDevice;

public class Item {
    private String name;
    private BluetoothDevice device;
    private int imageRes;

    public Item(BluetoothDevice _device) {
        this.device = _device;
    }
    public Item(String _name, BluetoothDevice _device) {
        this.device = _device;
        this.name = _name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }
}
