/*
 * Runs a background Bluetooth LE scan that passes only advertisements carrying one of two device
 * service UUIDs, and hands each reported device to the shared BluetoothDeviceManager singleton.
 * onCreate fetches the adapter, onStartCommand starts the scan and then empties the manager's
 * device set, and onDestroy stops the scan. Start and stop pass the same scanCallback instance,
 * which lets the stop call match the scan that was started.
 */
package com.elneto.PINGALAX;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.Nullable;

import com.elneto.PINGALAX.Enum.BluetoothDeviceEnum;
import com.elneto.PINGALAX.global.BluetoothDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙扫描服务
 */
public class BleScanService extends Service {
    private static final String TAG = "BleScanService";
    private Handler mHandler;
    private BluetoothAdapter mBluetoothAdapter;
    private boolean mScanning;

    /**
     * Shared sink for found devices: every scan result is passed to addDevice, and other code
     * reads the set from this singleton.
     */
    private final BluetoothDeviceManager bluetoothDeviceManager = BluetoothDeviceManager.getInstance();


    /**
     * With the default callback type, the same device can be reported once per advertisement it
     * sends, so addDevice may see one device many times.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            Log.i(TAG, "From :" + this.toString() + " onScanResult: 进入扫描回调" + result.getDevice().getAddress());
            // Only the BluetoothDevice is kept; RSSI and advertisement data in the result are
            // dropped here.
            bluetoothDeviceManager.addDevice(result.getDevice());
        }


    };

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler();
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scanLeDevice(true);
        bluetoothDeviceManager.clear();
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then runs again and restarts the scan.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanLeDevice(false);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 扫描蓝牙设备的方法
     * @param enable bool值,true:扫描设备;false:停止扫描;
     */
    private void scanLeDevice(final boolean enable) {
        // With Bluetooth off there is no LE scanner, so there is no scan to start or stop.
        if (mBluetoothAdapter.getBluetoothLeScanner() == null) {
            return;
        }
        if (enable) {
            ParcelUuid serviceUUID = new ParcelUuid(BluetoothDeviceEnum.PEACE_1000.getBleServiceUUID());
            ParcelUuid serviceUUID2 = new ParcelUuid(BluetoothDeviceEnum.RACE.getBleServiceUUID());

            // A result is delivered when it matches any filter in the list, so a device
            // advertising either service UUID gets through.
            List<ScanFilter> scanFilters = new ArrayList<>();
            ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(serviceUUID).build();
            ScanFilter scanFilter2 = new ScanFilter.Builder().setServiceUuid(serviceUUID2).build();
            scanFilters.add(scanFilter);
            scanFilters.add(scanFilter2);

            // Low-power mode scans in short windows, so devices show up more slowly but use less
            // battery.
            ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
            mScanning = true;
            mBluetoothAdapter.getBluetoothLeScanner().startScan(scanFilters, scanSettings, scanCallback);
        } else {
            mScanning = false;
            mBluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }



}
