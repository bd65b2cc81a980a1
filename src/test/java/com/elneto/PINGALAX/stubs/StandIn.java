package com.elneto.PINGALAX.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Entry point of the device stand-in (test side, over Robolectric's Bluetooth shadows), for the tests
 * and the README's start command. {@link #setUp()}: Bluetooth on, the app's permissions granted, GPS
 * on, a {@link PowerStation} and a {@link Charger} in range. Drive time with ShadowLooper.
 */
public final class StandIn {
    public static PowerStation power;
    public static Charger charger;

    private StandIn() {
    }

    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        power = new PowerStation();
        charger = new Charger();
    }

    /** Bluetooth switched off: scans stop, links die without callbacks, ACTION_STATE_CHANGED (off) is sent. */
    public static void bluetoothOff() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            ShadowBluetoothLeScanner shadow = Shadow.extract(scanner);
            for (ScanCallback callback : shadow.getScanCallbacks()) {
                scanner.stopScan(callback);
            }
        }
        power.loseLinks();
        charger.loseLinks();
        setBluetooth(false);
    }

    /** Bluetooth switched back on: ACTION_STATE_CHANGED (on) is sent. */
    public static void bluetoothOn() {
        setBluetooth(true);
    }

    private static void setBluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }
}
