/*
 * Exercises the device list, the permission and settings chain, background scanning and
 * reconnecting, adding a device, and connecting both StandIn devices, all through Robolectric
 * against the shared StandIn power station and charger. Rows are written straight into the Room
 * database with store, and home builds HomeActivity and runs the BleScanService it queues, which
 * is how devices get reconnected. Tests advance the main looper with idle and read started
 * intents, dialogs and popups from Robolectric's shadows. The last test skips the screens and
 * drives BlueToothGattAdapter directly, checking the singleton monitors each device's frames fill.
 */
package com.elneto.PINGALAX.devices;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_ADVERTISE;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elneto.PINGALAX.BleScanService;
import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.ChargeDevActivity;
import com.elneto.PINGALAX.activities.DevAddActivity;
import com.elneto.PINGALAX.activities.DevDetailActivity;
import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.ControllerData;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.HistoricalChargingData;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.models.RealTimeDataMonitor;
import com.elneto.PINGALAX.room.dao.DeviceDao;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.stubs.Charger;
import com.elneto.PINGALAX.stubs.PowerStation;
import com.elneto.PINGALAX.stubs.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** The device list, permission chain, background scan and reconnect, add, against the stand-in, then their rules. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * Home asks for this set under request code 22, before asking for location under code 11.
     */
    private static final String[] NEARBY = {BLUETOOTH_CONNECT, BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE};
    private final Application app = RuntimeEnvironment.getApplication();
    private final DeviceDao dao = PingApplication.getDatabase().deviceDao();

    @Before
    public void setUp() throws Exception {
        StandIn.setUp();
    }

    @Test
    public void deviceList() {
        HomeActivity home = home();
        // With an empty database Home shows its no-device view.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_dev).getVisibility());
        store(StandIn.power.address, "PEACE 1000", "online", "BlueTooth", "55");
        store(StandIn.charger.address, "PINGALAX-J4", "outline", "BlueTooth", "0");
        // Rows with connect method ReadyDelete are neither listed nor returned by getAll, so three
        // inserts give two rows.
        store("C4:DE:E2:00:00:09", "PEACE 1000", "outline", "ReadyDelete", "0");
        idle(0);
        ListView list = home.findViewById(R.id.listView);
        assertEquals(View.GONE, home.findViewById(R.id.no_dev).getVisibility());
        assertEquals(2, list.getCount());
        assertEquals(2, dao.getAll().size());
        // The online power station comes first: its soc "55" shows as 55% with the bat_pow_p60
        // image, while the offline charger row is drawn at 0.4 alpha with its SOC hidden.
        View on = list.getAdapter().getView(0, null, list);
        View off = list.getAdapter().getView(1, null, list);
        assertEquals("PEACE 1000 PEACE 1000 55%", text(on, R.id.dev_name) + " " + text(on, R.id.dev_sn) + " " + text(on, R.id.dev_soc));
        assertEquals(R.drawable.bat_pow_p60, image(on, R.id.dev_soc_img));
        assertEquals(R.mipmap.icon_ble2, image(on, R.id.dev_state));
        assertEquals(R.mipmap.icon_disconnect, image(off, R.id.dev_state));
        assertEquals(0.4f, off.getAlpha(), 0.01f);
        assertEquals(View.GONE, off.findViewById(R.id.dev_soc).getVisibility());
        // The power station row opens its detail screen; the charger row opens the charger screen
        // even while offline.
        list.performItemClick(on, 0, 0);
        assertEquals(DevDetailActivity.class.getName(), started(home));
        list.performItemClick(off, 1, 1);
        assertEquals(ChargeDevActivity.class.getName(), started(home));
        home.findViewById(R.id.toAdd).performClick();
        assertEquals(DevAddActivity.class.getName(), started(home));
    }

    @Test
    public void permissionChain() {
        shadowOf(app).denyPermissions(BLUETOOTH_CONNECT, BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        HomeActivity home = home();
        // With every permission denied, Home asks for the nearby set first; granting it leads to
        // the location request, and granting that starts the scan service.
        assertEquals(22, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(NEARBY);
        home.onRequestPermissionsResult(22, NEARBY, new int[]{0, 0, 0});
        assertEquals(11, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        home.onRequestPermissionsResult(11, new String[]{ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals(BleScanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A first Deny leaves Android's rationale flag set: no dialog. Deny with "don't ask again" clears it.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(BLUETOOTH_SCAN, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        // Kept so the assertion below can check that no new dialog replaced it.
        Dialog shown = ShadowDialog.getLatestDialog();
        home.onRequestPermissionsResult(22, NEARBY, new int[]{-1});
        home.onRequestPermissionsResult(11, new String[]{ACCESS_FINE_LOCATION}, new int[]{-1});
        assertSame(shown, ShadowDialog.getLatestDialog());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
        // Each permanent denial gets its own dialog text, and the dialog's button opens the app's
        // settings page.
        home.onRequestPermissionsResult(11, new String[]{ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals(app.getString(R.string.get_pow_position), text(ShadowDialog.getLatestDialog().findViewById(R.id.pow_text), 0));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(BLUETOOTH_SCAN, false);
        home.onRequestPermissionsResult(22, NEARBY, new int[]{-1});
        assertEquals(app.getString(R.string.get_pow_near), text(ShadowDialog.getLatestDialog().findViewById(R.id.pow_text), 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // With Bluetooth off, the add button asks for Bluetooth to be turned on instead of opening
        // the add screen.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        home.findViewById(R.id.toAdd).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivity().getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Cleared so the null check below applies to this click only: with GPS off a dialog
        // appears and nothing starts until its button opens location settings.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.toAdd).performClick();
        assertEquals(app.getString(R.string.get_serve_position), text(ShadowDialog.getLatestDialog().findViewById(R.id.pow_text), 0));
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void backgroundScanReconnects() {
        // Stored offline; after five seconds of scanning the row is online with the name and SOC
        // 80 the power station reports, and the list draws it at full opacity.
        store(StandIn.power.address, "PEACE 1000", "outline", "BlueTooth", "0");
        ListView list = home().findViewById(R.id.listView);
        idle(5);
        DeviceEntity row = dao.getDeviceById(StandIn.power.address);
        assertEquals("online PEACE 1000 80", row.connectState + " " + row.blueToothName + " " + row.soc);
        assertEquals(1f, list.getAdapter().getView(0, null, list).getAlpha(), 0.01f);
        StandIn.power.goOutOfRange();
        idle(3);
        assertEquals(0.4f, list.getAdapter().getView(0, null, list).getAlpha(), 0.01f);
        StandIn.power.comeBackInRange();
        idle(5);
        assertEquals(80, (int) MapRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.power.address).getSOC());

        // Turning Bluetooth off marks the row outline and removes its real-time entry.
        StandIn.bluetoothOff();
        idle(0);
        assertEquals("outline", dao.getDeviceById(StandIn.power.address).connectState);
        assertNull(MapRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.power.address));
        // Restarted (sticky) and ended while Bluetooth is off, the scan service finds no scanner.
        Robolectric.buildService(BleScanService.class).create().startCommand(0, 2).destroy();
        // Cleared so that the next queued service is the one the app starts when Bluetooth comes
        // back on.
        shadowOf(app).clearStartedServices();
        StandIn.bluetoothOn();
        idle(0);
        Robolectric.buildService(BleScanService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(5);
        assertEquals("online", dao.getDeviceById(StandIn.power.address).connectState);
        shadowOf(app).clearStartedServices();
        // Switching GPS off and back on makes the app queue the scan service again within two
        // seconds.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle(2);
        assertEquals(BleScanService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // No assertions follow: the block passes as long as the Bluetooth and location changes
        // raise nothing once Home is destroyed.
        Robolectric.buildActivity(HomeActivity.class).setup().destroy(); // Back on Home: no activity left
        StandIn.bluetoothOff();
        StandIn.bluetoothOn();
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        idle(2);
    }

    @Test
    public void addDevice() {
        DevAddActivity add = addRound();
        // R.string.tips_find is formatted with the count of devices found, 2 in this first round.
        assertEquals(app.getString(R.string.tips_find, 2), text(add, R.id.dev_num_text));
        assertEquals(R.mipmap.demo_dev_charger, image(row(add, "PINGALAX-J4"), R.id.dev_img));
        row(add, "PEACE 1000").performClick();
        // Picking a device connects within three seconds, stores it online and opens its screen.
        idle(3);
        assertEquals(DevDetailActivity.class.getName(), started(add));
        assertEquals("online", dao.getDeviceById(StandIn.power.address).connectState);
        row(add, "PINGALAX-J4").performClick();
        idle(3);
        assertEquals(ChargeDevActivity.class.getName(), started(add));

        // The power station stops answering and its row is removed, so the next pick of it has to
        // fail.
        StandIn.power.setAnswering(false);
        dao.deleteDevice(dao.getDeviceById(StandIn.power.address));
        add = addRound();
        assertEquals(app.getString(R.string.tips_find, 1), text(add, R.id.dev_num_text)); // the stored charger is left out
        row(add, "PEACE 1000").performClick();
        // After ten seconds with no answer the add fails; the loop gives the background thread up
        // to 100 yields to show its popup.
        idle(10);
        for (int i = 0; i < 100 && shadowOf(app).getLatestPopupWindow() == null; i++) {
            Thread.yield(); // the popup is built from a background thread
            idle(0);
        }
        assertEquals(app.getString(R.string.tips_add_fail), text(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.title_tips));
        // A failed add leaves no row behind.
        assertNull(dao.getDeviceById(StandIn.power.address));

        // With neither device in range, the round ends with the research popup shown and the main
        // content hidden.
        StandIn.power.goOutOfRange();
        StandIn.charger.goOutOfRange();
        add = addRound();
        assertEquals(View.VISIBLE, add.findViewById(R.id.research_popup).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.main_con).getVisibility());
        StandIn.power.comeBackInRange(); // seen by the background scan while the popup is up
        idle(2);
        // The retry runs another ten-second round, which finds only the power station.
        add.findViewById(R.id.re_btn).performClick();
        idle(10);
        assertEquals(app.getString(R.string.tips_find, 1), text(add, R.id.dev_num_text));
        // row throws when the name is missing, so this call is itself the check.
        row(add, "PEACE 1000");
    }

    @Test
    public void connectQueueAndFramesOfBothDevices() {
        // Fresh maps drop entries that earlier tests left in these singleton monitors.
        MapChargeRealTimeDataMonitor.getInstance().setMap(new HashMap<>());
        ChargeControllerDataMonitor.getInstance().setMap(new HashMap<>());
        StandIn.charger.addRecord(LocalDateTime.of(2024, 5, 1, 22, 0), LocalDateTime.of(2024, 5, 2, 6, 30), 1234);
        StandIn.charger.setState(1);
        BlueToothGattAdapter adapter = new BlueToothGattAdapter(app);
        adapter.connectBlueDevice(StandIn.power.device);
        adapter.connectBlueDevice(StandIn.charger.device);
        adapter.connectBlueDevice(StandIn.power.device);
        // The charger, asked for second, has no gatt right after the calls, so connecting is not
        // done inside connectBlueDevice; after three seconds each device has exactly one gatt, so
        // the repeated power station request opened no second one.
        assertEquals(0, shadowOf(StandIn.charger.device).getBluetoothGatts().size());
        idle(3);
        assertEquals(1, shadowOf(StandIn.charger.device).getBluetoothGatts().size());
        assertEquals(1, shadowOf(StandIn.power.device).getBluetoothGatts().size());

        ControllerData set = ControllerDataMonitor.getInstance().getControllerData(StandIn.power.address);
        // These settings are read from the power station during connecting, before any write
        // below.
        assertEquals("100 10 600 300 720", set.getCharge_limit() + " " + set.getDischarge_limit() + " "
                + set.getAc_charge_power() + " " + set.getScreen_rest_time() + " " + set.getAc_standby_time());
        BluetoothGattManager gatts = BluetoothGattManager.getInstance();
        // Writes to the power station's control characteristic; after the looper runs, the screen
        // rest time reads 1800 and ad_state 1 while the charge limit stays 100.
        adapter.setMessage("000A0708", gatts.getBluetoothGatt(StandIn.power.address), PowerStation.SERVICE, PowerStation.CONTROL);
        adapter.setMessage("00010001", gatts.getBluetoothGatt(StandIn.power.address), PowerStation.SERVICE, PowerStation.CONTROL);
        StandIn.power.setCharging(true);
        // One adapter's callback sends the start command (5601) only for the first of its devices.
        adapter.setMessage("5601", gatts.getBluetoothGatt(StandIn.charger.address), Charger.SERVICE, Charger.WRITE);
        adapter.setMessage("54000010", gatts.getBluetoothGatt(StandIn.charger.address), Charger.SERVICE, Charger.WRITE);
        StandIn.charger.send(Charger.NOTIFY, new byte[]{0x53, 0x02, 0x08}); // too short
        StandIn.charger.send(Charger.NOTIFY, new byte[]{(byte) 0x99, 0x02, 0x08, 0, 0, 0, 0, 0, 0, 0}); // unknown type
        // The charger keeps status 1, voltage 2300 and current 0 below, so neither malformed frame
        // changed its real-time data.
        idle(0);
        assertEquals("1800 1 100", set.getScreen_rest_time() + " " + set.getAd_state() + " " + set.getCharge_limit());
        RealTimeDataMonitor live = MapRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.power.address);
        assertEquals("80 100 600 1 20", live.getSOC() + " " + live.getAC_OUTPUT() + " " + live.getINPUT_P() + " " + live.getCHG() + " " + live.getTIME());

        ChargeControllerData data = ChargeControllerDataMonitor.getInstance().getControllerData(StandIn.charger.address);
        HistoricalChargingData record = data.getHistoricalChargingDataCollection().getHistoricalChargingData().get(0);
        // The record count of 1 is the record added at the start of the test.
        assertEquals("PGXJ4-0000000001 1.0.3 32 16 1", data.getSN() + " " + data.getSoftwareVersionNumber() + " "
                + data.getMaximumCurrentValue() + " " + data.getMaximumChargingCurrent() + " " + data.getHistoricalChargingDataCollection().getTotalNumber());
        // LocalDateTime's text form leaves out zero seconds, giving 2024-05-01T22:00.
        assertEquals("2024-05-01T22:00 2024-05-02T06:30 1234", record.getChargingStartTime() + " " + record.getChargingStopTime() + " " + record.getChargingCapacity());
        ChargeRealTimeDataMonitor state = MapChargeRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.charger.address);
        assertEquals("1 2300 0", state.getChargingStationStatus() + " " + state.getCurrentVoltage() + " " + state.getCurrentCurrent());
    }

    /** Home on the Devices tab, with the scan service it starts. */
    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        // Home queues no service while permissions are missing, as in permissionChain before its
        // grants; otherwise the queued scan service gets start id 1.
        if (service != null) {
            Robolectric.buildService(BleScanService.class, service).create().startCommand(0, 1);
        }
        return home;
    }

    /** + on the Devices tab, then one 10 s search round. */
    private DevAddActivity addRound() {
        Activity home = home();
        home.findViewById(R.id.toAdd).performClick();
        // The add screen is built from the intent the click queued, then a ten-second search round
        // runs.
        DevAddActivity add = Robolectric.buildActivity(DevAddActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(10);
        return add;
    }

    private static View row(Activity add, String name) {
        RecyclerView grid = add.findViewById(R.id.recycler_View);
        // Measuring and laying out on a 1080x1920 area makes the RecyclerView create its child
        // views; only those children are searched, and an AssertionError names a device that is
        // not among them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.textView).equals(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private void store(String id, String name, String state, String method, String soc) {
        DeviceEntity row = new DeviceEntity();
        row.id = id;
        // Name and Bluetooth name are set to the same value.
        row.name = row.blueToothName = name;
        row.connectState = state;
        row.connectMethod = method;
        row.soc = soc;
        dao.insert(row);
    }

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static int image(View row, int id) {
        // Returns the resource id the drawable was created from, for comparison with R.drawable
        // and R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Object root, int id) {
        // An Activity is searched by id; a View with id 0 is itself the TextView; any other View
        // is searched below it.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : id == 0 ? (View) root : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
