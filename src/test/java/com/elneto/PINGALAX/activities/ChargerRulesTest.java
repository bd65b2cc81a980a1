/*
 * The fault test stores a device in the database, opens ChargeDevActivity for it by id and pushes
 * readings through the shared real-time monitor; the other two tests call static helpers and an
 * adapter directly.
 */
package com.elneto.PINGALAX.activities;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.adapters.RecordItemAdapter;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.HistoricalChargingData;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.RecordItem;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDateTime;
import java.util.Collections;

/** The rules the charger screens rest on: value scaling, fault-bit decoding, record rows. */
@RunWith(RobolectricTestRunner.class)
public class ChargerRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void formatValueScalesByDecimalPlaces() {
        // Expected: the integer scaled down by ten per place, so 2305 with 1 place is 230.5, and 5
        // with 2 places keeps its leading zeros as 0.05.
        assertEquals("230.5", ChargeDevActivity.formatValue(2305, 1));
        assertEquals("12.34", ChargeDevActivity.formatValue(1234, 2));
        assertEquals("0.05", ChargeDevActivity.formatValue(5, 2));
        assertEquals("0.0", ChargeDevActivity.formatValue(0, 1));
    }

    @Test
    public void faultBitsAreListedHighestFirstAndClearedWithTheCode() {
        DeviceEntity e = new DeviceEntity();
        e.id = "11:22:33:44:55:77";
        e.connectState = "online";
        // The activity looks the device up by the DeviceId extra, so the row must exist before it
        // is built.
        PingApplication.getDatabase().deviceDao().insert(e);
        ChargeDevActivity a = Robolectric.buildActivity(ChargeDevActivity.class,
                new Intent(app, ChargeDevActivity.class).putExtra("DeviceId", e.id)).setup().get();
        ChargeRealTimeDataMonitor r = new ChargeRealTimeDataMonitor();
        r.setChargingStationStatus(4);
        r.setCurrentVoltage(0);
        r.setCurrentCurrent(0);
        r.setCurrentPower(0);
        r.setCurrentChargingLevel(0);
        // Bits 0, 2 and 10 are set; the groups below expect charge_faults_11, _3 and _1 in that
        // order, so bit k shows charge_faults_(k+1), highest bit first.
        r.setFaultCodes(0b10000000101);
        MapChargeRealTimeDataMonitor.getInstance().updateValue(e.id, r);
        // Runs queued main-thread work so the update is on screen before the list is read.
        ShadowLooper.idleMainLooper();

        ExpandableListView list = a.findViewById(R.id.expandableListView);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(3, groups.getGroupCount());
        assertEquals(a.getString(R.string.charge_faults_11), groups.getGroup(0));
        assertEquals(a.getString(R.string.charge_faults_3), groups.getGroup(1));
        assertEquals(a.getString(R.string.charge_faults_1), groups.getGroup(2));
        assertEquals("", ChargeDevActivity.faultStr(a, 11));

        // The same reading object is changed and sent again; groups still holds the adapter
        // fetched above, so the screen must update that adapter in place for the count to reach 0.
        r.setChargingStationStatus(0);
        r.setFaultCodes(0);
        MapChargeRealTimeDataMonitor.getInstance().updateValue(e.id, r);
        assertEquals(0, groups.getGroupCount());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(a.getString(R.string.charge_state_free), ((TextView) a.findViewById(R.id.state_text)).getText().toString());
    }

    @Test
    public void recordRowShowsStartDurationAndEnergy() {
        HistoricalChargingData h = new HistoricalChargingData();
        h.setChargingStartTime(LocalDateTime.of(2024, 3, 5, 22, 10, 0));
        // The charge crosses midnight: 22:10:00 to 01:15:30 the next day is 03:05:30, and the
        // row's start time drops the seconds.
        h.setChargingStopTime(LocalDateTime.of(2024, 3, 6, 1, 15, 30));
        // 1234 shows as 12.34, the same two-place scaling as formatValue.
        h.setChargingCapacity(1234);
        RecordItem item = ChargeRecordActivity.toRecordItem(h);
        View row = new RecordItemAdapter(app, Collections.singletonList(item)).getView(0, null, new FrameLayout(app));
        assertEquals("2024/03/05 22:10", ((TextView) row.findViewById(R.id.record_time)).getText().toString());
        assertEquals(app.getString(R.string.record_label_duration) + "03:05:30", ((TextView) row.findViewById(R.id.duration_data)).getText().toString());
        assertEquals(app.getString(R.string.record_label_elc) + "12.34" + app.getString(R.string.record_unit_degree),
                ((TextView) row.findViewById(R.id.elc_data)).getText().toString());
    }
}
