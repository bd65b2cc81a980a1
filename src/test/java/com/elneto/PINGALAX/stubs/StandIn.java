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
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.global.BluetoothDeviceManager;
import com.elneto.PINGALAX.global.BluetoothGattManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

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
        // Room's work (and so its LiveData) runs on the test thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            public void executeOnDiskIO(Runnable r) {
                r.run();
            }

            public void postToMainThread(Runnable r) {
                new Handler(Looper.getMainLooper()).post(r);
            }

            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        // What outlives a test in this JVM: the stored devices, the links, and earlier tests'
        // applications registered with the process-wide device manager.
        PingApplication.getDatabase().clearAllTables();
        BluetoothGattManager.getInstance().clearMap();
        try {
            Field observers = BluetoothDeviceManager.class.getDeclaredField("observers");
            observers.setAccessible(true);
            ((List<?>) observers.get(BluetoothDeviceManager.getInstance())).retainAll(Collections.singleton(app));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // As on a phone, Bluetooth off leaves no LE scanner.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBleScanAlwaysAvailable(false);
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
