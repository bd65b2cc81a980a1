package com.elneto.PINGALAX.devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import com.elneto.PINGALAX.BleScanService;
import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.global.BluetoothDeviceManager;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.room.dao.DeviceDao;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.stubs.StandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** Phone and devices in place, the app's process-wide state reset, Room run on the test thread. */
abstract class DevicesTestBase {
    static final String[] NEARBY = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE};
    Application app;

    @Before
    public void setUpPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                new android.os.Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
        StandIn.setUp();
        PingApplication.getDatabase().clearAllTables();
        // Earlier tests' PingApplication instances stay registered with the process-wide manager.
        Field observers = BluetoothDeviceManager.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((List<?>) observers.get(BluetoothDeviceManager.getInstance())).retainAll(Collections.singleton(app));
        BluetoothGattManager.getInstance().clearMap();
    }

    @After
    public void tearDownRoom() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** Home on the Devices tab, with the scan service it starts running. */
    HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null && service.getComponent().getClassName().equals(BleScanService.class.getName())) {
            Robolectric.buildService(BleScanService.class, service).create().startCommand(0, 1);
        }
        return home;
    }

    static DeviceDao dao() {
        return PingApplication.getDatabase().deviceDao();
    }

    static void store(String id, String name, String state, String method, String soc) {
        DeviceEntity row = new DeviceEntity();
        row.id = id;
        row.name = name;
        row.blueToothName = name;
        row.connectState = state;
        row.connectMethod = method;
        row.soc = soc;
        dao().insert(row);
    }

    static void idle(int seconds) {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    static String text(Object root, int id) {
        View view = root instanceof View ? ((View) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
