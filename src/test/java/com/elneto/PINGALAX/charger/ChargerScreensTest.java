/*
 * Drives the charger's screens through Robolectric against StandIn.charger, starting from a
 * stored, offline device row. chargerScreen opens Home, runs the BleScanService Home queued so the
 * charger reconnects, clicks the list row and opens ChargeDevActivity from the intent that click
 * recorded. Each test then changes the StandIn charger's state or presses buttons, advances the
 * main looper with idle, and checks the texts, popups, toasts and stored data. Screens reached by
 * a click are always built from the next queued intent via open, so clicks and open calls must
 * come in the same order.
 */
package com.elneto.PINGALAX.charger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.elneto.PINGALAX.BleScanService;
import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.ChargeDevActivity;
import com.elneto.PINGALAX.activities.ChargeRecordActivity;
import com.elneto.PINGALAX.activities.ChargeRegularlyActivity;
import com.elneto.PINGALAX.activities.ChargeSetActivity;
import com.elneto.PINGALAX.activities.ChargeSpecificationsActivity;
import com.elneto.PINGALAX.activities.DevSetNameActivity;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.stubs.Charger;
import com.elneto.PINGALAX.stubs.StandIn;
import com.elneto.PINGALAX.wheelviewtest.WheelView;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;

/** The charger's screens as the app opens them, against the stand-in charger. */
@RunWith(RobolectricTestRunner.class)
public class ChargerScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each one starts from the StandIn devices as StandIn.setUp
        // leaves them.
        StandIn.setUp();
    }

    /** The stored charger, reconnected by the background scan and opened from the device list. */
    private ChargeDevActivity chargerScreen() {
        // Stored as outline with method BlueTooth, so the charger starts offline and only the
        // background scan started by Home can bring it online.
        DeviceEntity row = new DeviceEntity();
        row.id = StandIn.charger.address;
        row.name = "PINGALAX-J4";
        row.connectMethod = "BlueTooth";
        row.connectState = "outline";
        PingApplication.getDatabase().deviceDao().insert(row);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home queues BleScanService as a started service; the test builds it from that queued
        // intent, delivers one start command with id 1, then gives the scan and connection five
        // seconds of looper time.
        Robolectric.buildService(BleScanService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        idle(5);
        ListView list = home.findViewById(R.id.listView);
        // The click records the intent that open consumes next.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return open(home, ChargeDevActivity.class);
    }

    private <T extends Activity> T open(Activity from, Class<T> type) {
        // Consumes the next started intent, so a call out of order with the clicks, a different
        // target class or a DeviceId other than the charger's address fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(StandIn.charger.address, intent.getStringExtra("DeviceId"));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(int seconds) {
        // The first call runs everything already queued; the second advances the looper clock by
        // the given seconds and runs what falls due, so idle(0) only flushes pending work.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View popupView(int id) {
        // Looks only in the application's most recent popup, so it finds views of the popup opened
        // last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String toast() {
        // Reads the text from the toast's own view, so the latest toast must carry a view with
        // R.id.toast_text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void chargerScreenFollowsTheCharger() {
        ChargeDevActivity dev = chargerScreen();
        // The StandIn charger starts idle: the screen shows the free state and an unset schedule
        // as 00:00 - 00:00.
        assertEquals(dev.getString(R.string.charge_state_free), text(dev, R.id.state_text));
        assertEquals("00:00 - 00:00", text(dev, R.id.regularly_time));
        StandIn.charger.setState(1);
        idle(0);
        assertEquals(dev.getString(R.string.charge_state_plug), text(dev, R.id.state_text));
        assertEquals(View.VISIBLE, dev.findViewById(R.id.btn_start_charge).getVisibility());
        StandIn.charger.setState(2);
        // Ten minutes of simulated charging; once faults are cleared, the begin time may have one-
        // or two-digit fields, and the four readings come from what the StandIn charger reports.
        idle(600);
        StandIn.charger.setFault(0);
        idle(0);
        assertEquals(dev.getString(R.string.charge_state_ing), text(dev, R.id.state_text));
        assertTrue(text(dev, R.id.charge_begin_time).matches("\\d{1,2}:\\d{1,2}:\\d{1,2}"));
        assertEquals("1.21 7.3 230.0 32.0", text(dev, R.id.data_elc) + " " + text(dev, R.id.data_pow) + " "
                + text(dev, R.id.data_vol) + " " + text(dev, R.id.data_current));
        StandIn.charger.setState(3);
        idle(0);
        assertEquals(View.VISIBLE, dev.findViewById(R.id.charge_end_con).getVisibility());
        // The fault value 0b101 has two bits set, and the fault list shows two groups for it.
        StandIn.charger.setFault(0b101);
        StandIn.charger.setState(4);
        idle(0);
        assertEquals(dev.getString(R.string.charge_state_err), text(dev, R.id.state_text));
        assertEquals(2, ((ExpandableListView) dev.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount());

        dev.findViewById(R.id.tips_btn).performClick();
        // Closing the tips popup must hide it before the navigation clicks below.
        popupView(R.id.btn_close).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        dev.findViewById(R.id.toSet).performClick();
        // Each navigation click is followed by its own open, since open takes intents from the
        // queue one at a time.
        open(dev, ChargeSetActivity.class);
        dev.findViewById(R.id.toRecord).performClick();
        open(dev, ChargeRecordActivity.class);
        dev.findViewById(R.id.to_regularly).performClick();
        open(dev, ChargeRegularlyActivity.class);

        // Three seconds out of range is enough for the screen to show offline; tapping the
        // disconnect tips then opens a popup with the offline text.
        StandIn.charger.goOutOfRange();
        idle(3);
        assertEquals(dev.getString(R.string.charge_state_offline), text(dev, R.id.state_text));
        dev.findViewById(R.id.disconnect_tips_view).performClick();
        assertEquals(dev.getString(R.string.dev_charge_offline_con1), ((TextView) popupView(R.id.disconnect_popup_con1)).getText().toString());
    }

    private void pickCurrent(ChargeSetActivity set, int amps) {
        // The popup searched is the latest one, which is this picker, so the seek bar and save
        // button belong to it.
        set.findViewById(R.id.set_label_current).performClick();
        ((SeekBar) popupView(R.id.ac_seekbar)).setProgress(amps);
        popupView(R.id.btn_save).performClick();
    }

    @Test
    public void settingsSetCurrentRenameAndDelete() {
        ChargeDevActivity dev = chargerScreen();
        dev.findViewById(R.id.toSet).performClick();
        ChargeSetActivity set = open(dev, ChargeSetActivity.class);
        // The charger sends no name: its serial (frame 51) names it in the list, the settings and the rename field.
        ListView list = home.findViewById(R.id.listView);
        assertEquals("PGXJ4-0000000001", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.dev_sn)).getText().toString());
        assertEquals("PGXJ4-0000000001", text(set, R.id.dev_name));
        set.findViewById(R.id.set_label_dev_name).performClick();
        DevSetNameActivity rename = open(set, DevSetNameActivity.class);
        assertEquals("PGXJ4-0000000001", text(rename, R.id.name_input));
        ((EditText) rename.findViewById(R.id.name_input)).setText("Garage1");
        // Saving the rename updates the still-open settings screen once the looper runs, without
        // reopening it.
        rename.findViewById(R.id.save_btn).performClick();
        idle(0);
        assertEquals("Garage1", text(set, R.id.dev_name));

        // With the StandIn charger answering, three seconds is enough for the new maximum to reach
        // it and for no toast to appear.
        pickCurrent(set, 20);
        idle(3);
        assertEquals(20, StandIn.charger.maxCurrent());
        assertEquals(0, ShadowToast.shownToastCount());
        // A routine update after that reply leaves the reopened picker open.
        set.findViewById(R.id.set_label_current).performClick();
        // Frame 55 is nine bytes: type, current, timed flag, then start and end as three bytes
        // each; this one repeats the 20 A just set.
        StandIn.charger.send(Charger.NOTIFY, new byte[]{0x55, 20, 0, 0, 0, 0, 0, 0, 0});
        idle(0);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        popupView(R.id.btn_cancel).performClick();
        // With answering off the StandIn charger sends no reply: the unsolicited frame 55
        // reporting 25 A instead of the 30 A picked makes the app report a failed setting, and the
        // next pick of 18 A, followed by no frame at all, times out within three seconds.
        StandIn.charger.setAnswering(false);
        pickCurrent(set, 30);
        StandIn.charger.send(Charger.NOTIFY, new byte[]{0x55, 25, 0, 0, 0, 0, 0, 0, 0});
        idle(3);
        assertEquals(set.getString(R.string.toast_set_fail), toast());
        pickCurrent(set, 18);
        idle(3);
        assertEquals(set.getString(R.string.toast_set_timeout), toast());

        set.findViewById(R.id.specification_nav).performClick();
        assertEquals(ChargeSpecificationsActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        set.findViewById(R.id.delete_dev).performClick();
        // Confirming starts Home and drops the gatt from BluetoothGattManager at once; the
        // database row is gone only after the looper runs, and Home then shows its empty view.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertNull(BluetoothGattManager.getInstance().getBluetoothGatt(StandIn.charger.address));
        idle(0);
        assertNull(PingApplication.getDatabase().deviceDao().getDeviceById(StandIn.charger.address));
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_dev).getVisibility());
    }

    @Test
    public void recordsShowTheChargersHistory() {
        // Added before the charger connects, so the record is part of what the charger reports
        // when the screen opens.
        StandIn.charger.addRecord(LocalDateTime.of(2024, 3, 5, 22, 10), LocalDateTime.of(2024, 3, 6, 1, 15, 30), 1234);
        ChargeDevActivity dev = chargerScreen();
        dev.findViewById(R.id.toRecord).performClick();
        ChargeRecordActivity records = open(dev, ChargeRecordActivity.class);
        ListView list = records.findViewById(R.id.record_list);
        assertEquals(1, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row shows the start time as year/month/day hour:minute; below, 1 is the record count
        // and 12.34 the energy from the capacity 1234.
        assertEquals("2024/03/05 22:10", ((TextView) row.findViewById(R.id.record_time)).getText().toString());
        assertEquals("1 12.34", text(records, R.id.charge_num_data) + " " + text(records, R.id.elc_data));

        // A 600-second charge ending at state 0, then a drop out of range and a reconnect:
        // afterwards the list holds two records, and the new row's duration 00:10:00 is the 600
        // seconds idled.
        StandIn.charger.setState(2);
        idle(600);
        StandIn.charger.setState(0);
        StandIn.charger.goOutOfRange();
        idle(3);
        StandIn.charger.comeBackInRange();
        idle(5);
        assertEquals(2, list.getCount());
        row = list.getAdapter().getView(1, null, list);
        assertEquals(records.getString(R.string.record_label_duration) + "00:10:00", ((TextView) row.findViewById(R.id.duration_data)).getText().toString());
    }

    @Test
    public void scheduleIsPickedSentAndShown() {
        ChargeDevActivity dev = chargerScreen();
        dev.findViewById(R.id.to_regularly).performClick();
        ChargeRegularlyActivity regularly = open(dev, ChargeRegularlyActivity.class);
        assertEquals("00:00", text(regularly, R.id.data_start));
        regularly.findViewById(R.id.regularly_set_start).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.hour)).setValue(22);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.minutes)).setValue(6);
        // The start dialog gets hour 22 and minute value 6, which the screen shows as 22:30; the
        // end dialog gives 06:00.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        regularly.findViewById(R.id.regularly_set_end).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.hour)).setValue(6);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.minutes)).setValue(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("22:30 06:00", text(regularly, R.id.data_start) + " " + text(regularly, R.id.data_end));
        regularly.findViewById(R.id.regularly_set_repeat).performClick();
        ((WheelView) popupView(R.id.wheel_view)).setSeletion(1);
        // Runs queued work so the wheel's selection of index 1 is in place before saving; it is
        // shown as the once option.
        idle(0);
        popupView(R.id.btn_save).performClick();
        assertEquals(regularly.getString(R.string.repeat_options_once), text(regularly, R.id.data_repeat));

        regularly.findViewById(R.id.btn_save).performClick();
        // One second after saving, the StandIn charger holds 2, 22, 30, 0, 6, 0, 0: the timed
        // flag, then start and end as hour, minute, second, the same order as in frame 57; the
        // device screen then shows the window with the schedule switch on.
        idle(1);
        assertArrayEquals(new int[]{2, 22, 30, 0, 6, 0, 0}, StandIn.charger.schedule());
        assertEquals("22:30 06:00", text(regularly, R.id.data_start) + " " + text(regularly, R.id.data_end));
        assertEquals("22:30 - 06:00", text(dev, R.id.regularly_time));
        assertTrue(((Switch) dev.findViewById(R.id.switch_charge_regularly)).isChecked());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
