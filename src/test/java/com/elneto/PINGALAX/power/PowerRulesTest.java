/*
 * Drives the power-station screens with frames built in memory. Each test seeds one device row,
 * launches an activity for it with Robolectric, then pushes real-time or controller frames through
 * BasicDataParsingTool into the shared monitor singletons and checks what the views show. Frames
 * are hex strings whose field widths come from DataTableDetailEnum, so the tests follow the tables
 * as they stand. Every push idles the main looper before any assertion. Launched activities are
 * recorded so teardown can destroy them and detach their observers from the process-wide monitors.
 */
package com.elneto.PINGALAX.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elneto.PINGALAX.Enum.DataTableDetailEnum;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.DevDetailActivity;
import com.elneto.PINGALAX.activities.DevSetActivity;
import com.elneto.PINGALAX.activities.DevSetNameActivity;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.utils.BasicDataParsingTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules under the power-station screens, fed through the app's live-data monitors the way
 * BlueToothGattAdapter feeds them (frames parsed by BasicDataParsingTool).
 */
@RunWith(RobolectricTestRunner.class)
public class PowerRulesTest {
    /**
     * Device id used as the database key, as the "DeviceId" extra and as the prefix of the
     * SharedPreferences keys.
     */
    static final String ID = "AA:BB:CC:DD:EE:01";

    @Before
    public void store() {
        // Clearing first means each test starts with exactly this one row, since the database is
        // reached through a static accessor shared across tests.
        PingApplication.getDatabase().clearAllTables();
        DeviceEntity d = new DeviceEntity();
        d.id = ID;
        d.name = "PEACE 1000";
        d.blueToothName = "PEACE 1000";
        d.connectMethod = "BlueTooth";
        d.connectState = "online";
        PingApplication.getDatabase().deviceDao().insert(d);
    }

    /**
     * Controllers in launch order; close() walks this list to tear each activity down.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** The process-wide monitors outlive the test: leave no observer behind. */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            // Pausing, stopping and destroying each activity is what lets it drop its monitor
            // observers, so a later test's frames reach no screen from an earlier test.
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T launch(Class<T> c) {
        // The screens here pick the device from the "DeviceId" extra, so each launch points at the
        // row seeded by store().
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("DeviceId", ID);
        // setup() runs create, start, resume and visible, so the views exist before the first
        // frame is pushed.
        ActivityController<T> controller = Robolectric.buildActivity(c, i).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A hex frame with the given values in the fields sized by the table, the rest 0. */
    static StringBuilder frame(int[] sizes, int... values) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < sizes.length; k++) {
            // Each field is zero-padded hex of the width from sizes, e.g. width 4 and value 300
            // give "012c". Fields past the given values are 0. A value wider than its field is not
            // truncated and would shift every later field.
            sb.append(String.format("%0" + sizes[k] + "x", k < values.length ? values[k] : 0));
        }
        return sb;
    }

    /** Real-time frame: watts in, out, AC in, AC out, DC in, DC out, MPPT, USB-A, USB-C, 12 V, then SOC, temperature, minutes, charging. */
    static void live(int soc, int temp, int time, int chg) throws Exception {
        int[] sizes = DataTableDetailEnum.REAL_TIME_DATA_MONITOR.getIntArray();
        // The ten watt fields are fixed, so calls differ only in SOC, temperature, minutes and
        // charging.
        MapRealTimeDataMonitor.getInstance().updateValue(ID, new BasicDataParsingTool()
                .baseData2RealTimeDataMonitor(frame(sizes, 300, 150, 300, 100, 0, 20, 0, 10, 20, 0, soc, temp, time, chg), sizes));
        // Runs whatever is posted to the main looper, so the views reflect the frame before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Controller frame: button, AC, DC, light, charge limit, discharge limit, AC charge W, key sound, standby, screen rest, AC standby. */
    static void controller(int... values) throws Exception {
        int[] sizes = DataTableDetailEnum.CONTROLLER_DATA.getIntArray();
        // Trailing fields not passed stay 0, so controller(0, 0, 0, 70) sets only the light field.
        ControllerDataMonitor.getInstance().updateValue(ID, new BasicDataParsingTool().baseData2ControllerData(frame(sizes, values), sizes));
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void liveScreenFormatsTimeTemperatureAndBatteryBand() throws Exception {
        DevDetailActivity a = launch(DevDetailActivity.class);
        String h = a.getString(R.string.unit_hour), m = a.getString(R.string.unit_minutes);
        // Worked cases: 135 minutes is 2 h 15 min. 65 is 1 h with the minutes padded to two
        // digits. Under an hour shows only padded minutes. 6000 minutes (100 h) shows as 99 h 00
        // min.
        int[] minutes = {135, 65, 5, 0, 6000};
        String[] shown = {"2" + h + "15" + m, "1" + h + "05" + m, "05" + m, "0" + m, "99" + h + "00" + m};
        for (int i = 0; i < minutes.length; i++) {
            // SOC 25 and temperature 0x19 (25) stay fixed while the minutes vary. Charging 0
            // selects the remaining-time label.
            live(25, 0x19, minutes[i], 0);
            assertEquals(shown[i], text(a, R.id.time_data));
        }
        assertEquals("25℃", text(a, R.id.temp_data));
        // SOC 25 selects the 20–29 battery drawable.
        assertEquals(R.drawable.battery_p20_p29, shadowOf(a.findViewById(R.id.battery_bac).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, a.findViewById(R.id.charge_pic).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.remaining_time_label).getVisibility());

        // The temperature is a signed byte; charging shows the charging picture and label.
        live(10, 0xF6, 30, 1);
        // 0xF6 read as a signed byte is 246 − 256 = −10.
        assertEquals("-10℃", text(a, R.id.temp_data));
        // SOC 10 falls into the 10–19 band.
        assertEquals(R.drawable.battery_p10_p19, shadowOf(a.findViewById(R.id.battery_bac).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.charge_pic).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.charge_time_label).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.remaining_time_label).getVisibility());
    }

    @Test
    public void lightSnapsToTensAndTheReplyStoresTheBrightness() throws Exception {
        DevDetailActivity a = launch(DevDetailActivity.class);
        SharedPreferences light = a.getSharedPreferences("Light", Activity.MODE_PRIVATE);
        SeekBar bar = a.findViewById(R.id.light_seekbar);
        ToggleButton sw = a.findViewById(R.id.light_switch);

        // The fourth controller field is the light, and 70 switches it on.
        controller(0, 0, 0, 70);
        // The controller reply itself writes both preference keys: the string form and the
        // brightness as an int.
        assertEquals("00100046", light.getString(ID + "Light", null));
        assertEquals(70, light.getInt(ID + "LightValue", 0));
        assertTrue(sw.isChecked());
        assertEquals(70, bar.getProgress());

        // A progress of 67 lands on 60, so the slider snaps down to a multiple of ten.
        bar.setProgress(67);
        assertEquals(60, bar.getProgress());
        assertEquals("60%", text(a, R.id.light_data));
        // Switched on and online, the slider cannot rest below 10 (0 is the off command).
        bar.setProgress(4);
        assertEquals(10, bar.getProgress());

        // Off keeps the last brightness for the next switch-on and shows it greyed.
        controller(0, 0, 0, 0);
        assertFalse(sw.isChecked());
        // Moving the slider did not store a brightness, and a light value of 0 does not overwrite
        // it, so it is still the 70 from the first reply.
        assertEquals(70, light.getInt(ID + "LightValue", 0));
        assertEquals("00100046", light.getString(ID + "Light", null));
        // The bar is reset from the stored 70, not left at 10.
        assertEquals(70, bar.getProgress());
        assertEquals("70%", text(a, R.id.light_data));
    }

    @Test
    public void settingsShowTheDeviceValuesInTheirUnits() throws Exception {
        DevSetActivity a = launch(DevSetActivity.class);
        String h = a.getString(R.string.unit_hour), min = a.getString(R.string.unit_minutes2);
        String none = a.getString(R.string.unit_unlimit);
        Switch voice = a.findViewById(R.id.voice_switch);

        // Charge limit 100 shows as unlimited, and key sound 1 checks the switch. Standby 360 and
        // AC standby 30 read as minutes (360 → 6 h). Screen rest 300 reads as seconds (300 → 5
        // min).
        controller(0, 0, 0, 0, 100, 15, 1200, 1, 360, 300, 30);
        assertEquals(none, text(a, R.id.charge_limit));
        assertEquals("15%", text(a, R.id.discharge_limit));
        assertEquals("1200W", text(a, R.id.ac_charge_power));
        assertTrue(voice.isChecked());
        assertEquals("6" + h, text(a, R.id.device_standby_time));
        assertEquals("5" + min, text(a, R.id.screen_rest_time));
        assertEquals("30" + min, text(a, R.id.ac_standby_time));

        // Discharge limit 0 also shows as unlimited. Standby 90 shows as 1 h, dropping the
        // remaining 30 minutes. Screen rest 10 stays in seconds. AC standby 720 minutes shows as
        // 12 h.
        controller(0, 0, 0, 0, 85, 0, 200, 0, 90, 10, 720);
        assertEquals("85%", text(a, R.id.charge_limit));
        assertEquals(none, text(a, R.id.discharge_limit));
        assertFalse(voice.isChecked());
        assertEquals("1" + h, text(a, R.id.device_standby_time));
        assertEquals("10" + a.getString(R.string.unit_seconds), text(a, R.id.screen_rest_time));
        assertEquals("12" + h, text(a, R.id.ac_standby_time));
        // Screen rest 3600 seconds shows as 1 h.
        controller(0, 0, 0, 0, 85, 0, 200, 0, 90, 3600, 720);
        assertEquals("1" + h, text(a, R.id.screen_rest_time));
    }

    @Test
    public void renameTakesOnlyLettersDigitsAndChinese() {
        // The field opens on the stored Bluetooth name of the seeded row.
        DevSetNameActivity a = launch(DevSetNameActivity.class);
        EditText input = a.findViewById(R.id.name_input);
        View err = a.findViewById(R.id.err_text);
        View save = a.findViewById(R.id.save_btn);
        assertEquals("PEACE 1000", input.getText().toString());

        // A hyphen, a space and a punctuation mark each fail, even beside otherwise valid letters
        // or Chinese characters.
        for (String bad : new String[]{"Camp-1", "my box", "电源!"}) {
            input.setText(bad);
            assertEquals(View.VISIBLE, err.getVisibility());
            // While the error shows, saving is refused and the activity stays open.
            save.performClick();
            assertEquals(View.VISIBLE, err.getVisibility());
            assertFalse(a.isFinishing());
        }
        // Clearing hides the error, yet the next assertions show an empty name is not saved
        // either.
        a.findViewById(R.id.clear_btn).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, err.getVisibility());
        save.performClick();
        assertFalse(a.isFinishing());
        // The empty save left the database row unchanged.
        assertEquals("PEACE 1000", PingApplication.getDatabase().deviceDao().getDeviceById(ID).blueToothName);

        input.setText("Camp2号");
        assertEquals(View.GONE, err.getVisibility());
        save.performClick();
        // A valid name closes the screen and is written to blueToothName.
        assertTrue(a.isFinishing());
        assertEquals("Camp2号", PingApplication.getDatabase().deviceDao().getDeviceById(ID).blueToothName);
    }
}
