package com.elneto.PINGALAX.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.ChargeDevActivity;
import com.elneto.PINGALAX.activities.DevAddActivity;
import com.elneto.PINGALAX.activities.DevDetailActivity;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.stubs.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3-6 through the app's own code against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DevicesJobsTest extends DevicesTestBase {

    @Test
    public void deviceListShowsStoredDevices() {
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_dev).getVisibility());
        store(StandIn.power.address, "PEACE 1000", "online", "BlueTooth", "55");
        store(StandIn.charger.address, "PINGALAX-J4", "outline", "BlueTooth", "0");
        store("C4:DE:E2:00:00:09", "PEACE 1000", "outline", "ReadyDelete", "0");
        idle(0);
        ListView list = home.findViewById(R.id.listView);
        assertEquals(View.GONE, home.findViewById(R.id.no_dev).getVisibility());
        assertEquals(2, list.getCount());
        assertEquals(2, dao().getAll().size());
        View online = list.getAdapter().getView(0, null, list);
        View offline = list.getAdapter().getView(1, null, list);
        assertEquals("PEACE 1000 PEACE 1000 55%", text(online, R.id.dev_name) + " " + text(online, R.id.dev_sn) + " " + text(online, R.id.dev_soc));
        assertEquals(R.drawable.bat_pow_p60, shadowOf(((android.widget.ImageView) online.findViewById(R.id.dev_soc_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_ble2, shadowOf(((android.widget.ImageView) online.findViewById(R.id.dev_state)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_disconnect, shadowOf(((android.widget.ImageView) offline.findViewById(R.id.dev_state)).getDrawable()).getCreatedFromResId());
        assertEquals(0.4f, offline.getAlpha(), 0.01f);
        assertEquals(View.GONE, offline.findViewById(R.id.dev_soc).getVisibility());

        list.performItemClick(online, 0, 0);
        assertEquals(DevDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(offline, 1, 1);
        assertEquals(ChargeDevActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.toAdd).performClick();
        assertEquals(DevAddActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionChainAsksForWhatIsMissing() {
        shadowOf(app).denyPermissions(NEARBY);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = home();
        assertEquals(22, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(NEARBY);
        home.onRequestPermissionsResult(22, NEARBY, new int[]{0, 0, 0});
        assertEquals(11, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        home.onRequestPermissionsResult(11, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals("com.elneto.PINGALAX.BleScanService", shadowOf(app).getNextStartedService().getComponent().getClassName());

        home.onRequestPermissionsResult(22, NEARBY, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.get_pow_near), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        home.findViewById(R.id.toAdd).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.toAdd).performClick();
        assertEquals(app.getString(R.string.get_serve_position), dialogText());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void storedDeviceReconnectsAndGoesOffline() {
        store(StandIn.power.address, "PEACE 1000", "outline", "BlueTooth", "0");
        HomeActivity home = home();
        idle(5);
        DeviceEntity row = dao().getDeviceById(StandIn.power.address);
        assertEquals("online PEACE 1000 80", row.connectState + " " + row.blueToothName + " " + row.soc);
        assertEquals(80, (int) MapRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.power.address).getSOC());
        ListView list = home.findViewById(R.id.listView);
        assertEquals(1f, list.getAdapter().getView(0, null, list).getAlpha(), 0.01f);

        StandIn.power.goOutOfRange();
        idle(3);
        assertEquals(0.4f, list.getAdapter().getView(0, null, list).getAlpha(), 0.01f);
        StandIn.power.comeBackInRange();
        idle(5);
        assertEquals("online", dao().getDeviceById(StandIn.power.address).connectState);

        StandIn.bluetoothOff();
        idle(0);
        assertEquals("outline", dao().getDeviceById(StandIn.power.address).connectState);
        assertNull(MapRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.power.address));
        shadowOf(app).clearStartedServices();
        StandIn.bluetoothOn();
        idle(0);
        assertEquals("com.elneto.PINGALAX.BleScanService", shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void addRoundListsNewDevicesAndConnects() {
        DevAddActivity add = addActivity();
        idle(10);
        assertEquals(app.getString(R.string.tips_find, 2), text(add, R.id.dev_num_text));
        tap(add, "PEACE 1000");
        idle(3);
        assertEquals(DevDetailActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("online", dao().getDeviceById(StandIn.power.address).connectState);
        tap(add, "PINGALAX-J4");
        idle(3);
        assertEquals(ChargeDevActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        StandIn.power.setAnswering(false);
        dao().deleteDevice(dao().getDeviceById(StandIn.power.address));
        add = addActivity();
        idle(10);
        tap(add, "PEACE 1000");
        idle(10);
        PopupWindow popup = popup();
        assertEquals(app.getString(R.string.tips_add_fail), ((TextView) popup.getContentView().findViewById(R.id.title_tips)).getText().toString());
        assertNull(dao().getDeviceById(StandIn.power.address));

        StandIn.power.goOutOfRange();
        StandIn.charger.goOutOfRange();
        add = addActivity();
        idle(10);
        assertEquals(View.VISIBLE, add.findViewById(R.id.research_popup).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.main_con).getVisibility());
    }

    private DevAddActivity addActivity() {
        Activity home = home();
        home.findViewById(R.id.toAdd).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(DevAddActivity.class, intent).setup().get();
    }

    private static void tap(Activity add, String name) {
        RecyclerView list = add.findViewById(R.id.recycler_View);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.textView).equals(name)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private PopupWindow popup() {
        for (int i = 0; i < 100 && shadowOf(app).getLatestPopupWindow() == null; i++) {
            idle(0);
            Thread.yield();
        }
        return shadowOf(app).getLatestPopupWindow();
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pow_text)).getText().toString();
    }
}
