/*
 * Wraps the system BLE scanner so that a scan registered with globalScanCallback can be stopped;
 * it also keeps the shared database and a GATT adapter for the given context.
 */
package com.elneto.PINGALAX.adapters;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.room.AppDatabase;

public class BlueToothScanAdapter {

    Context context;

    BluetoothLeScanner bluetoothLeScanner;

    BlueToothGattAdapter blueToothGattAdapter;

    /**
     * Static, so every new instance reassigns the same database reference.
     */
    private static AppDatabase appDatabase;
    //全局扫描回调事件
    ScanCallback globalScanCallback;


    public BlueToothScanAdapter(Context context){
        this.context = context;
        appDatabase = PingApplication.getDatabase();
        // The scanner is fetched once at construction; it can be null if Bluetooth was off at that
        // moment, which stopScan checks.
        bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        blueToothGattAdapter = new BlueToothGattAdapter(context);
    }

    public void stopScan(){
        // On Android 12 and later, stopping a scan needs BLUETOOTH_SCAN, so without that
        // permission the call returns silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        //判断扫描对象是否存在且蓝牙是否开启
        if(bluetoothLeScanner != null && BluetoothAdapter.getDefaultAdapter().isEnabled()){
            bluetoothLeScanner.stopScan(globalScanCallback);
        }
    }

}
