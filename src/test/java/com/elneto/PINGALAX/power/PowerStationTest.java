/*
 * Exercises the power-station screens end to end over Bluetooth against the PowerStation from
 * StandIn, reached the way a user reaches them. connect() stores one offline device row, opens
 * HomeActivity and waits for its list to show the row. It then starts the BleScanService that
 * HomeActivity requested and waits until the row reads "online". Tests navigate by clicking and
 * building the next started intent from the shadow, and advance time only through idle(), so the 2
 * s command timeouts and loading delays happen in virtual time. Results are read both from the
 * views and from the values recorded by PowerStation.
 */
package com.elneto.PINGALAX.power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elneto.PINGALAX.BleScanService;
import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.DevDetailActivity;
import com.elneto.PINGALAX.activities.DevSetActivity;
import com.elneto.PINGALAX.activities.DevSetNameActivity;
import com.elneto.PINGALAX.activities.DevSpecificationsActivity;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ControllerDataHelper;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.stubs.PowerStation;
import com.elneto.PINGALAX.stubs.StandIn;
import com.elneto.PINGALAX.wheelviewtest.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The power station's screens against the stand-in PEACE 1000, entered as a user does: the stored
 * power station reconnects in the background, the Devices tab lists it, a tap opens its live
 * screen, whose gear opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerStationTest {
    Application app;
    /**
     * Tests read back what the app wrote with setting(index), in controller-field order as used
     * here: 1 AC, 2 DC, 3 light, 4 charge limit, 6 AC charge power, 7 key sound.
     */
    PowerStation power;
    HomeActivity home;
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandIn.setUp();
        power = StandIn.power;
        // AC and DC states live in a singleton that outlives a test, so they are reset for each
        // one.
        ControllerDataHelper.getInstance().setAc_state(false);
        ControllerDataHelper.getInstance().setDc_state(false);
        DeviceEntity d = new DeviceEntity();
        d.id = power.address;
        d.name = "PEACE 1000";
        d.blueToothName = "PEACE 1000";
        d.connectMethod = "BlueTooth";
        // The row starts not "online". The wait at the end of this method shows the background
        // reconnect changing it.
        d.connectState = "outline";
        PingApplication.getDatabase().deviceDao().insert(d);
        home = open(HomeActivity.class, new Intent(app, HomeActivity.class));
        ListView list = home.findViewById(R.id.listView);
        // The list is filled asynchronously from the database, so the single row is awaited before
        // the service starts.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // HomeActivity only records the start request. The recorded intent is used here to create
        // the service and deliver one start command.
        Robolectric.buildService(BleScanService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The connection counts as complete once the service has written "online" to the row.
        until(() -> "online".equals(row().connectState));
    }

    /** The process-wide monitors outlive the test: leave no observer behind. */
    @After
    public void close() {
        // Reverse order tears down later screens before the screens that opened them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    DeviceEntity row() {
        return PingApplication.getDatabase().deviceDao().getDeviceById(power.address);
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms, running each delayed message that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets time run until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Up to 100 steps of 50 ms, i.e. 5 s of virtual time. The assertion after the loop fails
        // the test if the condition still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Going through the decor view lets one lookup serve both activities and popup content
        // views.
        return text(a.getWindow().getDecorView(), id);
    }

    <T extends Activity> T next(Activity from, Class<T> c) {
        // The started class must match before the activity is built from that same intent, extras
        // included.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return open(c, intent);
    }

    /** Devices tab: tap the power station. */
    DevDetailActivity tapPowerStation() throws Exception {
        ((ListView) home.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Item 0 is the only row: the stored power station.
        return next(home, DevDetailActivity.class);
    }

    DevSetActivity openSettings() throws Exception {
        DevDetailActivity detail = tapPowerStation();
        // Waits out the live screen's loading dialog before clicking the gear.
        idle(3000);
        detail.findViewById(R.id.toSet).performClick();
        DevSetActivity set = next(detail, DevSetActivity.class);
        // Runs 2.1 s of main-looper time so the settings screen's delayed startup work has run
        // before the test acts.
        idle(2100);
        return set;
    }

    View sheet() {
        // Pickers, slider sheets and tips open as PopupWindows. The latest one must be showing, or
        // the test fails here.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static View cell(GridView grid, int position) {
        // getChildAt counts laid-out children, so a position is valid only while that cell is laid
        // out.
        return grid.getChildAt(position);
    }

    /** A finger put down on the slider at the given fraction of its track and lifted. */
    static void release(SeekBar bar, float fraction) {
        // Maps the fraction to a pixel inside the padded track. With 10 px padding on each side
        // and width 220, 0.5 gives 10 + 0.5 × 200 = 110.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x with no move between them, so the bar jumps to that point
        // and tracking stops once, on release.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /** Loading until the first live frame, then the readings; offline view and tips popup. */
    @Test
    public void liveScreen() throws Exception {
        DevDetailActivity a = tapPowerStation();
        // Captured right after opening, so the later check refers to this dialog and not to one
        // shown afterwards.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(3000);
        assertFalse(loading.isShowing());
        assertEquals("PEACE 1000", text(a, R.id.dev_name));
        assertEquals(View.GONE, a.findViewById(R.id.charge_pic).getVisibility());
        // Charging turns on after the screen is live, so the picture goes from gone to visible on
        // a later frame.
        power.setCharging(true);
        idle(100);
        // 80 % selects the 80–89 battery drawable.
        assertEquals("80", text(a, R.id.soc_data));
        assertEquals(R.drawable.battery_p80_p89, shadowOf(a.findViewById(R.id.battery_bac).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.charge_pic).getVisibility());
        assertEquals("20" + a.getString(R.string.unit_minutes), text(a, R.id.time_data));
        assertEquals("25℃", text(a, R.id.temp_data));
        assertEquals("600 W", text(a, R.id.input_data));
        assertEquals("0 W", text(a, R.id.output_data));
        // Clicking the input item shows the input grid and hides the output grid.
        a.findViewById(R.id.input_item).performClick();
        idle(100);
        GridView in = a.findViewById(R.id.input_view);
        assertEquals(View.VISIBLE, in.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.output_view).getVisibility());
        assertEquals("600 W", text(cell(in, 0), R.id.grid_item_data));

        // After going out of range the app gets 3 s to notice. Every reading then falls back to
        // "-", including grid cells already drawn.
        power.goOutOfRange();
        idle(3000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.disconnect_tips_view).getVisibility());
        assertEquals("-", text(a, R.id.soc_data));
        assertEquals("-", text(a, R.id.time_data));
        assertEquals("- W", text(a, R.id.input_data));
        assertEquals("- W", text(cell(in, 0), R.id.grid_item_data));
        a.findViewById(R.id.disconnect_tips_view).performClick();
        assertEquals(a.getString(R.string.dev_offline_title), text(sheet(), R.id.title_tips));
    }

    /** The AC/DC switches and the light send their commands and follow the reply. */
    @Test
    public void outputsAndLight() throws Exception {
        DevDetailActivity a = tapPowerStation();
        idle(3000);
        GridView out = a.findViewById(R.id.output_view);
        // Clicking cell 1 writes field 1 and clicking cell 0 writes field 2. The readings checked
        // are in cells 1 and 2.
        CompoundButton ac = cell(out, 1).findViewById(R.id.grid_item_switch);
        ac.performClick();
        idle(100);
        assertEquals(1, power.setting(1));
        // The cell is looked up again after the reply rather than reusing the earlier reference.
        assertTrue(((CompoundButton) cell(out, 1).findViewById(R.id.grid_item_switch)).isChecked());
        assertEquals("100 W", text(cell(out, 1), R.id.grid_item_data));
        cell(out, 0).findViewById(R.id.grid_item_switch).performClick();
        idle(100);
        assertEquals(1, power.setting(2));
        assertEquals("10 W", text(cell(out, 2), R.id.grid_item_data));

        CompoundButton light = a.findViewById(R.id.light_switch);
        SeekBar bar = a.findViewById(R.id.light_seekbar);
        light.performClick();
        idle(100);
        // Switching on sends a brightness of 60, not 0, and the label follows the reply.
        assertEquals(60, power.setting(3));
        assertTrue(light.isChecked());
        assertEquals("60%", text(a, R.id.light_data));

        // The second release comes while the first command waits for its reply: it is not sent.
        release(bar, 0.55f);
        // Because this release is dropped, device and slider both stay at 50, the first release's
        // 55 % snapped down to a multiple of ten.
        release(bar, 0.35f);
        idle(100);
        assertEquals(50, power.setting(3));
        assertEquals(50, bar.getProgress());
        assertEquals("50%", text(a, R.id.light_data));
        // The reply also stores the light state string under the device address.
        assertEquals("00100032", a.getSharedPreferences("Light", 0).getString(power.address + "Light", null));

        light.performClick();
        idle(100);
        // Off sends 0, while the stored brightness keeps 50 for the next switch-on.
        assertEquals(0, power.setting(3));
        assertFalse(light.isChecked());
        assertEquals(50, a.getSharedPreferences("Light", 0).getInt(power.address + "LightValue", 0));

        // A command left unanswered times out after 2 s; the slider then sends again.
        power.setAnswering(false);
        light.performClick();
        // 2.1 s passes the 2 s timeout. The toast is matched by its text inside the custom
        // layout's toast_text view.
        idle(2100);
        assertTrue(ShadowToast.showedCustomToast(a.getString(R.string.toast_set_timeout), R.id.toast_text));
        power.setAnswering(true);
        // After the timeout no command is pending, so this release is sent. 0.75 snaps to 70.
        release(bar, 0.75f);
        idle(100);
        assertEquals(70, power.setting(3));
    }

    /** The settings show the device's values; picker, slider sheet and key sound change them. */
    @Test
    public void settingsChangeTheDevice() throws Exception {
        // openSettings goes through home, the live screen and the gear, so the readings come from
        // the device.
        DevSetActivity s = openSettings();
        String h = s.getString(R.string.unit_hour);
        assertEquals(s.getString(R.string.unit_unlimit), text(s, R.id.charge_limit));
        assertEquals("10%", text(s, R.id.discharge_limit));
        assertEquals("600W", text(s, R.id.ac_charge_power));
        assertEquals("2" + h, text(s, R.id.device_standby_time));
        assertEquals("5" + s.getString(R.string.unit_minutes2), text(s, R.id.screen_rest_time));
        assertEquals("12" + h, text(s, R.id.ac_standby_time));

        s.findViewById(R.id.op_charge_limit_sel).performClick();
        idle(100);
        WheelView wheel = sheet().findViewById(R.id.wheel_view);
        // Scrolling two thirds of the wheel's height moves the selection to a later entry; the
        // saved 90 shows which one.
        wheel.scrollTo(0, 2 * wheel.getHeight() / 3);
        idle(100);
        // Save sends the command and shows a loading dialog until the reply arrives.
        sheet().findViewById(R.id.btn_save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle(100);
        assertFalse(loading.isShowing());
        assertEquals(90, power.setting(4));
        assertEquals("90%", text(s, R.id.charge_limit));
        // A matching reply also closes the picker sheet.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        // An update after that reply (the device reporting its AC output) leaves the next picker open.
        s.findViewById(R.id.op_dev_standby_sel).performClick();
        // A control frame the device sends unprompted; the check below shows it leaves the newly
        // opened picker showing.
        power.send(PowerStation.CONTROL, new byte[]{0, 1, 0, 0});
        idle(100);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        sheet().findViewById(R.id.btn_cancel).performClick();

        // Save without scrolling sends the value the wheel opened on: the device answers it.
        s.findViewById(R.id.op_screen_time_sel).performClick();
        idle(100);
        // Saving the unchanged value still gets a matching reply, so after 2.5 s neither the
        // timeout toast nor the failure toast has appeared.
        sheet().findViewById(R.id.btn_save).performClick();
        idle(2500);
        assertEquals(0, ShadowToast.shownToastCount());

        s.findViewById(R.id.op_ac_charge_sel).performClick();
        ((SeekBar) sheet().findViewById(R.id.ac_seekbar)).setProgress(1030);
        assertEquals("1050W", text(sheet(), R.id.seekbar_text));
        sheet().findViewById(R.id.btn_save).performClick();
        idle(100);
        assertEquals(1050, power.setting(6));
        assertEquals("1050W", text(s, R.id.ac_charge_power));

        CompoundButton voice = s.findViewById(R.id.voice_switch);
        // The tap flips the switch at once. After the reply, field 7 holds 0 and the switch is
        // unchecked, matching the device rather than the tap.
        voice.performClick();
        assertTrue(voice.isChecked());
        idle(100);
        assertEquals(0, power.setting(7));
        assertFalse(voice.isChecked());
    }

    /** No reply within 2 s gives the timeout toast, a differing reply the failure toast. */
    @Test
    public void settingsReportTimeoutAndFailure() throws Exception {
        DevSetActivity s = openSettings();
        CompoundButton voice = s.findViewById(R.id.voice_switch);
        // With answering off, the command goes out but no reply ever comes.
        power.setAnswering(false);
        voice.performClick();
        // 1.9 s is just under the timeout, so there is no toast yet; 0.2 s more crosses it.
        idle(1900);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(200);
        assertTrue(ShadowToast.showedCustomToast(s.getString(R.string.toast_set_timeout), R.id.toast_text));
        // On timeout the switch keeps the tapped state and the loading dialog is closed.
        assertTrue(voice.isChecked());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        power.setAnswering(true);
        power.setRefusing(true);
        s.findViewById(R.id.op_ac_charge_sel).performClick();
        ((SeekBar) sheet().findViewById(R.id.ac_seekbar)).setProgress(1000);
        sheet().findViewById(R.id.btn_save).performClick();
        idle(100);
        assertTrue(ShadowToast.showedCustomToast(s.getString(R.string.toast_set_fail), R.id.toast_text));
        // The label keeps the device's 600 W rather than the 1000 W requested.
        assertEquals("600W", text(s, R.id.ac_charge_power));
    }

    /** Offline hides the rows; specifications; delete closes the link and leaves the list. */
    @Test
    public void settingsOfflineSpecificationsAndDelete() throws Exception {
        DevSetActivity s = openSettings();
        s.findViewById(R.id.specification_nav).performClick();
        next(s, DevSpecificationsActivity.class);

        power.goOutOfRange();
        idle(3000);
        assertEquals(View.VISIBLE, s.findViewById(R.id.disconnect_tips_view).getVisibility());
        // All seven setting controls are hidden while offline.
        for (int id : new int[]{R.id.op_charge_limit_sel, R.id.op_discharge_limit_sel, R.id.op_ac_charge_sel, R.id.voice_switch,
                R.id.op_dev_standby_sel, R.id.op_screen_time_sel, R.id.op_ac_standby_sel}) {
            assertEquals(View.GONE, s.findViewById(id).getVisibility());
        }
        power.comeBackInRange();
        // Reconnection is awaited through the gatt registry, then 3 s lets the screen refresh
        // before the rows return.
        until(() -> BluetoothGattManager.getInstance().getBluetoothGatt(power.address) != null);
        idle(3000);
        assertEquals(View.VISIBLE, s.findViewById(R.id.op_charge_limit_sel).getVisibility());

        // Taken before deleting so the test can check afterwards that deletion closed this gatt.
        BluetoothGatt gatt = BluetoothGattManager.getInstance().getBluetoothGatt(power.address);
        s.findViewById(R.id.delete_dev).performClick();
        // Delete asks for confirmation, and the dialog's button performs it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertTrue(((ShadowBluetoothGatt) Shadow.extract(gatt)).isClosed());
        Intent toHome = shadowOf(s).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // CLEAR_TOP returns to the existing HomeActivity instead of stacking a new one.
        assertTrue((toHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The row is removed asynchronously, after which the home screen shows its empty view.
        until(() -> row() == null && home.findViewById(R.id.no_dev).getVisibility() == View.VISIBLE);
    }

    /** The rename screen, opened from the settings, stores the name for both screens (its rules: PowerRulesTest). */
    @Test
    public void renameFromSettings() throws Exception {
        DevSetActivity s = openSettings();
        s.findViewById(R.id.dev_name_edit).performClick();
        DevSetNameActivity n = next(s, DevSetNameActivity.class);
        EditText input = n.findViewById(R.id.name_input);
        assertEquals("PEACE 1000", input.getText().toString());
        input.setText("Camp2");
        // Saving a valid name writes blueToothName and finishes the rename screen.
        n.findViewById(R.id.save_btn).performClick();
        assertTrue(n.isFinishing());
        assertEquals("Camp2", row().blueToothName);
        // The settings title picks up the new name asynchronously, so it is awaited.
        until(() -> text(s, R.id.dev_name).equals("Camp2"));
        ListView list = home.findViewById(R.id.listView);
        // The list row is built again with getView to read the name it now binds.
        until(() -> text(list.getAdapter().getView(0, null, list), R.id.dev_sn).equals("Camp2"));
    }
}
