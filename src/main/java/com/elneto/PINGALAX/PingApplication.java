/*
 * Sets up app-wide state at process start: crash reporting, the database, a reset of every stored
 * device to "outline", and empty maps installed in four data-monitor singletons. A single receiver
 * reacts to Bluetooth on/off and location-provider changes. Turning Bluetooth on, or enabling
 * location, runs a permission check through a BlueToothHelper bound to the current activity.
 * Turning Bluetooth off clears GATT state and marks devices offline. As an observer of
 * BluetoothDeviceManager, it tries a GATT connection to each newly seen device that is stored, not
 * "online" and not marked "ReadyDelete". Lifecycle callbacks keep currentActivity updated, and
 * both the helper and the GATT adapter are built from it.
 */
package com.elneto.PINGALAX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.global.BluetoothDeviceManager;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.global.DeviceSetObserver;
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.ControllerData;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.models.RealTimeDataMonitor;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;

public class PingApplication extends Application implements DeviceSetObserver {
    private boolean isBuffering;
    private Timer timer;
    /**
     * Static so getDatabase can return it without an instance; it is set in onCreate and is null
     * before that.
     */
    private static AppDatabase appDatabase;
    BluetoothLeScanner bluetoothLeScanner;
    BlueToothGattAdapter blueToothGattAdapter;
    private int activityCount = 0;
    Context context;
    /**
     * The activity most recently created, started or resumed; it is cleared only when that same
     * activity is destroyed, so it can be null.
     */
    private Activity currentActivity;

    private BlueToothHelper blueToothHelper;
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            PingApplication.this.context = context;

            String action = intent.getAction();
            // A new helper is built on every broadcast, bound to whichever activity was most
            // recently created, started or resumed, or none when no activity is current: the
            // permission chain needs one, and the next screen that opens runs it anyway. The
            // delayed permission check below uses this instance.
            blueToothHelper = currentActivity == null ? null : new BlueToothHelper(currentActivity);
            // 检查广播的action是否是蓝牙状态改变
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 获取当前蓝牙状态
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // When Bluetooth turns on while no activity is current, no permission check runs
                // here.
                if (state == BluetoothAdapter.STATE_ON && blueToothHelper != null) {
                    // 蓝牙已开启
                    blueToothHelper.checkPermission(true);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    // 蓝牙已关闭
                    BluetoothGattManager.getInstance().clearMap();
                    // Every stored device is marked "outline", because no GATT link survives
                    // Bluetooth going off.
                    appDatabase.deviceDao().updateAllConnectState("outline");
                    MapRealTimeDataMonitor mapRealTimeDataMonitor = MapRealTimeDataMonitor.getInstance();
                    Set<String> addresses = mapRealTimeDataMonitor.getAllData().keySet();
                    // Null is posted for each address that already has data, so anything watching
                    // that address sees its live data cleared.
                    for (String address : addresses) {
                        mapRealTimeDataMonitor.postValue(address, null);
                    }

                }
            }
            // The previous timer's thread ends before a new one takes its place.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            isBuffering = false;
            // Either GPS or network location counts as enabled; a location change that leaves both
            // off schedules nothing.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action) && isLocationServiceEnabled(context)) {
                // Removing before re-posting merges a burst of broadcasts into one check, 2000 ms
                // after the last one; broadcasts at 0 ms and 500 ms give a single check at 2500
                // ms.
                showDialogHandler.removeMessages(1);
                showDialogHandler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };

    private boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }


    private Handler showDialogHandler = new Handler(new Handler.Callback() {
        @SuppressLint("MissingPermission")
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Any other queued message 1 is dropped, so one burst leads to only one permission
                // check.
                showDialogHandler.removeMessages(1);
                // This uses the helper built by the latest broadcast, which is null if no activity
                // was current at that time.
                if (blueToothHelper != null) {
                    blueToothHelper.checkPermission(true);
                }
            }
            return true;
        }
    });

    @Override
    public void onCreate() {

        super.onCreate();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        appDatabase = AppDatabase.getInstance(this);
        // Resetting at start lets onDeviceSetChanged, which skips devices marked "online", attempt
        // a connection to every stored device again.
        appDatabase.deviceDao().updateAllConnectState("outline");
        // Each monitor gets an empty map here, before the receiver or observer that may read it is
        // registered.
        HashMap<String, RealTimeDataMonitor> map = new HashMap<>();
        MapRealTimeDataMonitor.getInstance().setMap(map);
        HashMap<String, ControllerData> controllerDataHashMap = new HashMap<>();
        ControllerDataMonitor.getInstance().setMap(controllerDataHashMap);
        HashMap<String, ChargeRealTimeDataMonitor> chargeMap = new HashMap<>();
        MapChargeRealTimeDataMonitor.getInstance().setMap(chargeMap);
        HashMap<String, ChargeControllerData> chargeControllerDataHashMap = new HashMap<>();
        ChargeControllerDataMonitor.getInstance().setMap(chargeControllerDataHashMap);
        registerBluetoothStateReceiver();
        // From here on, onDeviceSetChanged runs for devices that the scan adds to the shared
        // manager.
        BluetoothDeviceManager.getInstance().registerObserver(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @SuppressLint("MissingPermission")
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroying some other activity leaves the current one in place; only the current
                // activity's destruction stops the helper's scan and clears it.
                if (currentActivity == activity) {
                    if (blueToothHelper != null) {
                        blueToothHelper.stopScan();
                    }
                    currentActivity = null;
                }
            }
        });

    }

    @SuppressLint("MissingPermission")
    public static AppDatabase getDatabase() {
        return appDatabase;
    }


    /**
     * One receiver serves both actions, and onReceive tells them apart by the intent action.
     */
    private void registerBluetoothStateReceiver() {
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(bluetoothStateReceiver, filter);
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onDeviceSetChanged(BluetoothDevice bluetoothDevice) {
        // A fresh adapter is built on each call, bound to whatever activity is current, which may
        // be null.
        blueToothGattAdapter = new BlueToothGattAdapter(currentActivity);
        String mac = bluetoothDevice.getAddress();
        // The lookup is by MAC address; a device with no stored row is never connected.
        DeviceEntity deviceEntity = appDatabase.deviceDao().getDeviceById(mac);
        if (deviceEntity != null) {
            // Both Objects.equals checks accept null, so a row whose state or method is null
            // counts as neither value and is connected.
            if (!Objects.equals(deviceEntity.connectState, "online") & !Objects.equals(deviceEntity.connectMethod, "ReadyDelete")) {
                blueToothGattAdapter.connectBlueDevice(bluetoothDevice);
            }
        }
    }
}
