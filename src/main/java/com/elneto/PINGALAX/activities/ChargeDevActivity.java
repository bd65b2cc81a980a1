/*
 * Shows the live state of one charging station, chosen by the "DeviceId" intent extra, and opens
 * that station's schedule, settings and history screens. onCreate loads the stored device, binds
 * the views and subscribes to two shared monitors. Real-time updates pick a view state from the
 * station status code and decode the fault bit field into the expandable list. Controller updates
 * fill in the scheduled-charging time range and its switch. Each set...View method rewrites the
 * visibility of the same widget group, so the screen follows the last status handled. The
 * Bluetooth helper receives permission results, is asked to check permissions in onStart, and has
 * its scan stopped on pause and destroy.
 */
package com.elneto.PINGALAX.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.adapters.ExpandableListAdapter;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One screen per station. The observers, navigation intents and view-state methods all read the
 * fields below, which onCreate fills before any of them run.
 */
public class ChargeDevActivity extends AppCompatActivity {

    private Context context;
    private ImageView nav_back;
    private LinearLayout disconnect_tips_view, tips_btn, to_regularly;
    private Switch switch_charge_now, switch_charge_regularly;
    private TextView regularly_time, state_text, charge_now, charge_now_tips, charge_regularly;
    private LinearLayout state_con, state_free;
    private ConstraintLayout state_plug;
    private Button btn_start_charge, btn_end_charge;
    private TextView time_bar;
    private ImageView regularly_nav, charging_img, charging_icon, free_img, err_img, offline_img, charge_inv_img, charge_inv_offline_img, charge_img, charge_img_end;
    private LinearLayout charge_begin, charge_set_con, charge_ing_con, charge_end_con;
    private ExpandableListView expandableListView;
    /**
     * Keys are decoded fault texts and values are empty child lists. It is handed to the adapter's
     * constructor. The real-time observer clears and refills this same map, then calls
     * notifyDataSetChanged. Insertion order keeps faults in the order they were decoded.
     */
    private final Map<String, List<String>> groups = new LinkedHashMap<>();
    private ExpandableListAdapter adapter;
    private TextView data_vol, data_elc, data_pow, data_current, charge_begin_time;

    private BlueToothGattAdapter blueToothGattAdapter;
    private BluetoothGattManager bluetoothGattManager;
    private BlueToothHelper blueToothHelper;

    private ImageView toSet, toRecord;

    /**
     * Reloaded from the database on every real-time update. Its connectState decides between the
     * live views and the offline view.
     */
    private DeviceEntity deviceEntity;

    /**
     * This instance's loading dialog, up until the first real-time update.
     */
    private DevDetailActivity.CustomDialog initialDialog;

    private Bundle extras;
    /**
     * Set from the intent in onCreate and again on each real-time update. The schedule observer
     * uses it as a map key, and the three navigation intents pass it on.
     */
    String deviceId = null;

    /**
     * 生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.blueToothHelper.stopScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scan is stopped every time the screen leaves the foreground. onStart asks the helper
        // to check permissions again when the screen returns.
        this.blueToothHelper.stopScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's permission answer to the helper, which issued the request through
        // checkPermission.
        blueToothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("DeveloperInfo", "onStart:DevDetail.java ");
        // Runs on every return to the visible state, not only after creation.
        blueToothHelper.checkPermission(true);
    }

    /**
     * A loading dialog. The icon comes from a mipmap loaded through Glide, and the text line is
     * shown only when a message is given.
     */
    public static class CustomDialog extends Dialog {

        public CustomDialog(Context context, String msg) {
            super(context);
            setContentView(R.layout.dialog_loading);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Neither the back key nor an outside touch closes it, so code must call dismiss.
            setCancelable(false);
            ImageView loadingIcon = findViewById(R.id.loading_icon);
            Glide.with(context).load(R.mipmap.loading).into(loadingIcon);
            TextView tv_loading = findViewById(R.id.loading_text);
            // A null msg is not equal to "", so it takes the setText branch. Only an empty message
            // hides the text view.
            if (!Objects.equals(msg, "")) {
                tv_loading.setText(msg);
            } else {
                tv_loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_dev);
        context = this;
        this.blueToothGattAdapter = new BlueToothGattAdapter(this);
        this.bluetoothGattManager = BluetoothGattManager.getInstance();
        this.blueToothHelper = new BlueToothHelper(this);
        // Uses the dialog type declared in DevDetailActivity, not the nested one above. It is
        // shown only when the stored device is online. The real-time observer dismisses it on
        // every path where the intent extras exist.
        initialDialog = new DevDetailActivity.CustomDialog(this, "");
        deviceId = getIntent().getStringExtra("DeviceId");
        MapChargeRealTimeDataMonitor mapChargeRealTimeDataMonitor = MapChargeRealTimeDataMonitor.getInstance();
        ChargeControllerDataMonitor chargeControllerDataMonitor = ChargeControllerDataMonitor.getInstance();
        AppDatabase db = PingApplication.getDatabase();
        extras = getIntent().getExtras();
        // The extras must carry a DeviceId whose row exists, because connectState is read below
        // without a null check.
        deviceEntity = db.deviceDao().getDeviceById(extras.getString("DeviceId"));
        nav_back = findViewById(R.id.nav_back);
        disconnect_tips_view = findViewById(R.id.disconnect_tips_view);
        tips_btn = findViewById(R.id.tips_btn);
        switch_charge_now = findViewById(R.id.switch_charge_now);
        charge_now = findViewById(R.id.charge_now);
        charge_now_tips = findViewById(R.id.charge_now_tips);
        switch_charge_regularly = findViewById(R.id.switch_charge_regularly);
        charge_regularly = findViewById(R.id.charge_regularly);
        regularly_time = findViewById(R.id.regularly_time);
        state_con = findViewById(R.id.state_con);
        state_text = findViewById(R.id.state_text);
        to_regularly = findViewById(R.id.to_regularly);
        toSet = findViewById(R.id.toSet);
        toRecord = findViewById(R.id.toRecord);
        state_free = findViewById(R.id.state_free);
        state_plug = findViewById(R.id.state_plug);
        btn_start_charge = findViewById(R.id.btn_start_charge);
        time_bar = findViewById(R.id.time_bar);
        charging_img = findViewById(R.id.charging_img);
        charging_icon = findViewById(R.id.charging_icon);
        charge_begin = findViewById(R.id.charge_begin);
        btn_end_charge = findViewById(R.id.btn_end_charge);
        charge_set_con = findViewById(R.id.charge_set_con);
        charge_ing_con = findViewById(R.id.charge_ing_con);
        charge_img = findViewById(R.id.charge_img);
        charge_img_end = findViewById(R.id.charge_img_end);
        charge_end_con = findViewById(R.id.charge_end_con);
        expandableListView = findViewById(R.id.expandableListView);
        regularly_nav = findViewById(R.id.regularly_nav);
        free_img = findViewById(R.id.free_img);
        err_img = findViewById(R.id.err_img);
        offline_img = findViewById(R.id.offline_img);
        charge_inv_img = findViewById(R.id.charge_inv_img);
        charge_inv_offline_img = findViewById(R.id.charge_inv_offline_img);
        charge_begin_time = findViewById(R.id.charge_begin_time);
        data_elc = findViewById(R.id.data_elc);
        data_pow = findViewById(R.id.data_pow);
        data_vol = findViewById(R.id.data_vol);
        data_current = findViewById(R.id.data_current);
        Glide.with(context).load(R.mipmap.charge).into(charging_img);


        // An online device keeps the loading dialog up until the first real-time update. Otherwise
        // the offline layout is applied at once and no dialog appears.
        if (Objects.equals(deviceEntity.connectState, "online")) {
            initialDialog.show();
        } else {
            setNoView();
        }

        // Each update carries a map of every station's latest readings. Only the entry for this
        // screen's deviceId is used. The device row is looked up again so that a change to
        // connectState takes effect on the next update.
        mapChargeRealTimeDataMonitor.observe(this, new Observer<Map<String, ChargeRealTimeDataMonitor>>() {
            @Override
            public void onChanged(Map<String, ChargeRealTimeDataMonitor> chargeRealTimeDataMonitorMap) {
                // The extras are read again on each call, so deviceId is refreshed before it is
                // used as the map key.
                extras = getIntent().getExtras();
                if (extras != null) {
                    deviceId = extras.getString("DeviceId");
                    ChargeRealTimeDataMonitor chargeRealTimeDataMonitor = chargeRealTimeDataMonitorMap.get(deviceId);
                    deviceEntity = db.deviceDao().getDeviceById(deviceId);
                    // The device row is gone: only the dialog is closed and the current view stays
                    // as it was.
                    if (deviceEntity == null) {
                        initialDialog.dismiss();
                        return;
                    }
                    if (Objects.equals(deviceEntity.connectState, "online")) {
                        // No reading for this station in the map: the dialog is closed and nothing
                        // else changes.
                        if (chargeRealTimeDataMonitor == null) {
                            initialDialog.dismiss();
                            return;
                        }
                        // 充电站状态
                        int chargingStationStatus = chargeRealTimeDataMonitor.getChargingStationStatus();
                        int currentVoltage = chargeRealTimeDataMonitor.getCurrentVoltage();
                        int currentCurrent = chargeRealTimeDataMonitor.getCurrentCurrent();
                        int currentPower = chargeRealTimeDataMonitor.getCurrentPower();
                        int currentChargingLevel = chargeRealTimeDataMonitor.getCurrentChargingLevel();
                        int faultCodes = chargeRealTimeDataMonitor.getFaultCodes();
                        LocalDateTime startingTimeOfThisCharging = chargeRealTimeDataMonitor.getStartingTimeOfThisCharging();
                        // Raw readings are fixed-point integers. For example, a voltage of 2305
                        // with one decimal gives "230.5", and a charging level of 1234 with two
                        // decimals gives "12.34".
                        String vol = ChargeDevActivity.formatValue(currentVoltage, 1);
                        String cur = ChargeDevActivity.formatValue(currentCurrent, 1);
                        String pow = ChargeDevActivity.formatValue(currentPower, 1);
                        String ele = ChargeDevActivity.formatValue(currentChargingLevel, 2);
                        // Status 0 is idle, 1 plugged in, 2 charging, 3 finished and 4 fault. Any
                        // other value leaves the previous view state in place. The four reading
                        // labels are written only in state 2.
                        if (chargingStationStatus == 0) {
                            setFreeView();
                        } else if (chargingStationStatus == 1) {
                            setPlugView();
                        } else if (chargingStationStatus == 2) {
                            // The fields are not zero padded, so 9:05:03 shows as "9:5:3". Read
                            // only while charging: with no charge under way the start time is null.
                            String time = startingTimeOfThisCharging.getHour() + ":" + startingTimeOfThisCharging.getMinute() + ":" + startingTimeOfThisCharging.getSecond();
                            setChargingView();
                            charge_begin_time.setText(time);
                            data_elc.setText(ele);
                            data_pow.setText(pow);
                            data_vol.setText(vol);
                            data_current.setText(cur);
                        } else if (chargingStationStatus == 3) {
                            setEndView();
                        } else if (chargingStationStatus == 4) {
                            setErrView();
                        }
                        // The fault list is rebuilt on every online update, whatever the status.
                        // setErrView is the only view state that shows it.
                        groups.clear();
                        if (faultCodes != 0) {
                            // For example, faultCodes 5 gives "101". Padding turns it into
                            // "00000000101", an 11-character string whose last character is bit 0.
                            String binaryString = Long.toString(faultCodes, 2);
                            Log.d("binaryString", binaryString);
                            // 补齐到 11 位
                            int diff = 11 - binaryString.length();
                            // With more than 11 significant bits, diff is zero or negative and the
                            // string is left longer than 11 characters.
                            if (diff > 0) {
                                for (int i = 0; i < diff; i++) {
                                    binaryString = "0" + binaryString;
                                }
                            }
                            Log.d("binaryString", binaryString);
                            ArrayList<String> faultsArr = new ArrayList<>();
                            // Character i stands for bit 10 - i (see faultStr). In the example
                            // "00000000101", i = 8 and i = 10 are set, which gives charge_faults_3
                            // and then charge_faults_1.
                            for (int i = 0; i < binaryString.length(); i++) {
                                if (String.valueOf(binaryString.charAt(i)).equals("1")) {
                                    faultsArr.add(faultStr(context, i));
                                }
                            }
                            Log.d("faultsArr", String.valueOf(faultsArr));
                            for (String fault : faultsArr) {
                                // Two faults with the same text collapse into one group, because
                                // the text is the key. Each group has no children.
                                groups.put(fault, new ArrayList<>());
                            }
                        }
                        // The adapter is created further down in onCreate. This callback needs it
                        // to be assigned before the first update arrives.
                        adapter.notifyDataSetChanged();
                        adapter.setListViewHeight(expandableListView);
                        initialDialog.dismiss();
                    } else {
                        initialDialog.dismiss();
                        setNoView();
                    }

                }

            }
        });
        // Fills in the scheduled-charging row. Updates are skipped when this station has no entry
        // or when either end of the time window is missing.
        chargeControllerDataMonitor.observe(this, new Observer<Map<String, ChargeControllerData>>() {
            @Override
            public void onChanged(Map<String, ChargeControllerData> chargeControllerDataMap) {
                ChargeControllerData chargeControllerData = chargeControllerDataMap.get(deviceId);
                if (chargeControllerData == null || chargeControllerData.getStartingTimeOfCharging() == null || chargeControllerData.getEndTimeOfCharging() == null) {
                    return;
                }
                LocalDateTime start = chargeControllerData.getStartingTimeOfCharging();
                LocalDateTime end = chargeControllerData.getEndTimeOfCharging();
                // Hours and minutes are zero padded. For example, a start of 8:05 and an end of
                // 22:30 give "08:05 - 22:30". Seconds are dropped.
                regularly_time.setText(String.format("%02d:%02d - %02d:%02d", start.getHour(), start.getMinute(), end.getHour(), end.getMinute()));
                // When this runs after the listener below is attached, setChecked also triggers
                // that listener, so the label colours follow the schedule flag.
                switch_charge_regularly.setChecked(chargeControllerData.getTimedCharging() != 0);
            }
        });

        // These defaults hold until controller data arrives: scheduling is off and charge-now is
        // on. The colours are set by hand here because the checked-change listeners are attached
        // only later.
        regularly_nav.setVisibility(View.GONE);
        switch_charge_regularly.setVisibility(View.VISIBLE);
        switch_charge_regularly.setChecked(false);
        charge_regularly.setTextColor(getColor(R.color.white40));
        regularly_time.setTextColor(getColor(R.color.white40));
        switch_charge_now.setChecked(true);
        charge_now.setTextColor(getColor(R.color.white));
        charge_now_tips.setTextColor(getColor(R.color.white65));

        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Tapping the offline banner explains the disconnection in a bottom sheet.
        disconnect_tips_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisPopupWindow(context, v);
            }
        });

        // Each navigation target receives the same "DeviceId" extra that this screen was opened
        // with.
        to_regularly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChargeDevActivity.this, ChargeRegularlyActivity.class);
                intent.putExtra("DeviceId", deviceId);
                startActivity(intent);
            }
        });

        tips_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsPopupWindow(context, v);
            }
        });

        // Only recolours the schedule labels. Nothing is sent to the station here.
        switch_charge_regularly.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                charge_regularly.setTextColor(getColor(R.color.white));
                regularly_time.setTextColor(getColor(R.color.white65));
            } else {
                charge_regularly.setTextColor(getColor(R.color.white40));
                regularly_time.setTextColor(getColor(R.color.white40));
            }
        });


        // Same colour handling for the charge-now row. Bright colours mean on, dim colours mean
        // off.
        switch_charge_now.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (isChecked) {
                        charge_now.setTextColor(getColor(R.color.white));
                        charge_now_tips.setTextColor(getColor(R.color.white65));
                    } else {
                        charge_now.setTextColor(getColor(R.color.white40));
                        charge_now_tips.setTextColor(getColor(R.color.white40));
                    }

                }
        );

        // One group per fault decoded from the fault code, filled by the real-time observer.
        adapter = new ExpandableListAdapter(groups);
        // Removes the default expand arrow, so the group layouts alone show the state.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The first render uses the empty map. The list's height is then resized through the
        // adapter's helper.
        adapter.setListViewHeight(expandableListView);


        // Keeps at most one group open: expanding a group collapses the one opened before it.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // 上一次被展开的组
            int lastExpandPosition = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != lastExpandPosition) {
                    expandableListView.collapseGroup(lastExpandPosition);
                }
                // Recorded even when the same group is expanded again, so the next expand knows
                // which group to close.
                lastExpandPosition = groupPosition;
            }
        });

        toSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChargeDevActivity.this, ChargeSetActivity.class);
                intent.putExtra("DeviceId", deviceId);
                startActivity(intent);
            }
        });
        toRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChargeDevActivity.this, ChargeRecordActivity.class);
                intent.putExtra("DeviceId", deviceId);
                startActivity(intent);
            }
        });
    }

    /**
     * The layout for a station that is not online. It is the only state that shows the offline
     * images and the disconnect banner, and it also hides the history button.
     */
    private void setNoView() {
        state_free.setVisibility(View.VISIBLE);
        state_plug.setVisibility(View.GONE);
        state_text.setText(getString(R.string.charge_state_offline));
        state_text.setTextColor(getColor(R.color.white65));
        // A colour of 0 has zero alpha, so the status container becomes transparent.
        state_con.setBackground(new ColorDrawable(0));
        time_bar.setVisibility(View.GONE);
        btn_start_charge.setVisibility(View.GONE);
        btn_end_charge.setVisibility(View.GONE);
        charging_img.setVisibility(View.GONE);
        charging_icon.setVisibility(View.GONE);
        // GONE here removes the start-time block's space. The other non-charging states use
        // INVISIBLE, which keeps that space.
        charge_begin.setVisibility(View.GONE);
        charge_set_con.setVisibility(View.GONE);
        charge_ing_con.setVisibility(View.GONE);
        charge_img.setVisibility(View.GONE);
        charge_img_end.setVisibility(View.GONE);
        charge_end_con.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        free_img.setVisibility(View.GONE);
        err_img.setVisibility(View.GONE);
        offline_img.setVisibility(View.VISIBLE);
        charge_inv_img.setVisibility(View.GONE);
        charge_inv_offline_img.setVisibility(View.VISIBLE);
        toRecord.setVisibility(View.GONE);
        disconnect_tips_view.setVisibility(View.VISIBLE);
    }

    // 空闲
    private void setFreeView() {
        // Idle layout: the settings block and idle image are shown, and the offline images and
        // banner are cleared.
        state_free.setVisibility(View.VISIBLE);
        state_plug.setVisibility(View.GONE);
        state_text.setText(getString(R.string.charge_state_free));
        state_text.setTextColor(getColor(R.color.white65));
        state_con.setBackground(new ColorDrawable(0));
        time_bar.setVisibility(View.GONE);
        btn_start_charge.setVisibility(View.GONE);
        btn_end_charge.setVisibility(View.GONE);
        charging_img.setVisibility(View.GONE);
        charging_icon.setVisibility(View.GONE);
        // INVISIBLE keeps the start-time block's space, so the layout does not jump when charging
        // starts.
        charge_begin.setVisibility(View.INVISIBLE);
        charge_set_con.setVisibility(View.VISIBLE);
        charge_ing_con.setVisibility(View.GONE);
        charge_img.setVisibility(View.GONE);
        charge_img_end.setVisibility(View.GONE);
        charge_end_con.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        free_img.setVisibility(View.VISIBLE);
        err_img.setVisibility(View.GONE);
        offline_img.setVisibility(View.GONE);
        charge_inv_img.setVisibility(View.VISIBLE);
        charge_inv_offline_img.setVisibility(View.GONE);
        toRecord.setVisibility(View.VISIBLE);
        disconnect_tips_view.setVisibility(View.GONE);
    }

    //已驻车
    private void setPlugView() {
        // Plugged-in layout. It is the only state that shows the start button. It does not touch
        // the idle, fault, offline or inverter images, which keep whatever the previous state set.
        state_free.setVisibility(View.GONE);
        state_plug.setVisibility(View.VISIBLE);
        state_text.setText(getString(R.string.charge_state_plug));
        state_text.setTextColor(getColor(R.color.green));
        state_con.setBackground(getDrawable(R.drawable.con_bac));
        time_bar.setVisibility(View.GONE);
        btn_start_charge.setVisibility(View.VISIBLE);
        btn_end_charge.setVisibility(View.GONE);
        charging_img.setVisibility(View.GONE);
        charging_icon.setVisibility(View.GONE);
        charge_begin.setVisibility(View.INVISIBLE);
        charge_set_con.setVisibility(View.VISIBLE);
        charge_ing_con.setVisibility(View.GONE);
        charge_img.setVisibility(View.VISIBLE);
        charge_img_end.setVisibility(View.GONE);
        charge_end_con.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        toRecord.setVisibility(View.VISIBLE);
        disconnect_tips_view.setVisibility(View.GONE);
    }

    //充电中
    private void setChargingView() {
        // Charging layout. It is the only state that shows the time bar, the end button, the
        // charging animation and the live readings block, which the observer fills right after
        // this call.
        state_free.setVisibility(View.GONE);
        state_plug.setVisibility(View.VISIBLE);
        state_text.setText(getString(R.string.charge_state_ing));
        state_text.setTextColor(getColor(R.color.green));
        state_con.setBackground(getDrawable(R.drawable.con_bac));
        time_bar.setVisibility(View.VISIBLE);
        btn_start_charge.setVisibility(View.GONE);
        btn_end_charge.setVisibility(View.VISIBLE);
        charging_img.setVisibility(View.VISIBLE);
        charging_icon.setVisibility(View.VISIBLE);
        charge_begin.setVisibility(View.VISIBLE);
        charge_set_con.setVisibility(View.GONE);
        charge_ing_con.setVisibility(View.VISIBLE);
        charge_img.setVisibility(View.VISIBLE);
        charge_img_end.setVisibility(View.GONE);
        charge_end_con.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        toRecord.setVisibility(View.VISIBLE);
        disconnect_tips_view.setVisibility(View.GONE);
    }

    //已结束
    private void setEndView() {
        // Finished layout: it swaps the plug image for the end image and shows the end block. Like
        // the other plugged states, it leaves the five status images unchanged.
        state_free.setVisibility(View.GONE);
        state_plug.setVisibility(View.VISIBLE);
        state_text.setText(getString(R.string.charge_state_end));
        state_text.setTextColor(getColor(R.color.white50));
        state_con.setBackground(getDrawable(R.drawable.con_bac));
        time_bar.setVisibility(View.GONE);
        btn_start_charge.setVisibility(View.GONE);
        btn_end_charge.setVisibility(View.GONE);
        charging_img.setVisibility(View.GONE);
        charging_icon.setVisibility(View.GONE);
        charge_begin.setVisibility(View.INVISIBLE);
        charge_set_con.setVisibility(View.GONE);
        charge_ing_con.setVisibility(View.GONE);
        charge_img.setVisibility(View.GONE);
        charge_img_end.setVisibility(View.VISIBLE);
        charge_end_con.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
        toRecord.setVisibility(View.VISIBLE);
        disconnect_tips_view.setVisibility(View.GONE);
    }

    //故障
    private void setErrView() {
        // Fault layout. It is the only state that makes the fault list visible, and it colours the
        // status text with errColor.
        state_free.setVisibility(View.VISIBLE);
        state_plug.setVisibility(View.GONE);
        state_text.setText(getString(R.string.charge_state_err));
        state_text.setTextColor(getColor(R.color.errColor));
        state_con.setBackground(new ColorDrawable(0));
        time_bar.setVisibility(View.GONE);
        btn_start_charge.setVisibility(View.GONE);
        btn_end_charge.setVisibility(View.GONE);
        charging_img.setVisibility(View.GONE);
        charging_icon.setVisibility(View.GONE);
        charge_begin.setVisibility(View.INVISIBLE);
        charge_set_con.setVisibility(View.GONE);
        charge_ing_con.setVisibility(View.GONE);
        charge_img.setVisibility(View.GONE);
        charge_img_end.setVisibility(View.GONE);
        charge_end_con.setVisibility(View.GONE);
        expandableListView.setVisibility(View.VISIBLE);
        free_img.setVisibility(View.GONE);
        err_img.setVisibility(View.VISIBLE);
        offline_img.setVisibility(View.GONE);
        charge_inv_img.setVisibility(View.VISIBLE);
        charge_inv_offline_img.setVisibility(View.GONE);
        toRecord.setVisibility(View.VISIBLE);
        disconnect_tips_view.setVisibility(View.GONE);
    }

    /**
     * Divides by 10 raised to decimalPlaces in float, then prints exactly that many decimals using
     * the default locale's separator. For example, (2305, 1) gives "230.5", (-5, 1) gives "-0.5",
     * and (42, 0) gives "42".
     */
    public static String formatValue(int originalValue, int decimalPlaces) {
        float scaledValue = (float) originalValue / (float) Math.pow(10, decimalPlaces);
        String format = "%." + decimalPlaces + "f";
        return String.format(format, scaledValue);
    }

    /**
     * 断开提示框
     */
    private void showDisPopupWindow(Context context, View v) {
        // 加载弹出窗口布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout parameters are not used. The popup's size
        // comes from the constructor below.
        View popupView = inflater.inflate(R.layout.dialog_disconnect_layout, null);

        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown against the bottom of the window that holds v. The texts below are set after it is
        // on screen and appear in the displayed views.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        Button closeBtn = popupView.findViewById(R.id.btn_knew);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView title_tips = popupView.findViewById(R.id.title_tips);
        title_tips.setText(getString(R.string.dev_offline_title));
        TextView first_con = popupView.findViewById(R.id.first_con);
        TextView con1 = popupView.findViewById(R.id.disconnect_popup_con1);
        TextView con2 = popupView.findViewById(R.id.disconnect_popup_con2);
        TextView con3 = popupView.findViewById(R.id.disconnect_popup_con3);
        TextView con4 = popupView.findViewById(R.id.disconnect_popup_con4);
        // This layout is reused for the charging station: the first line and the third item are
        // hidden, and the station's third text goes into the fourth slot.
        first_con.setVisibility(View.GONE);
        con3.setVisibility(View.GONE);
        con4.setVisibility(View.VISIBLE);
        con1.setText(getString(R.string.dev_charge_offline_con1));
        con2.setText(getString(R.string.dev_charge_offline_con2));
        con4.setText(getString(R.string.dev_charge_offline_con3));
    }

    /**
     * Centred tip popup sized to its content. The close button dismisses it.
     */
    private void showTipsPopupWindow(Context context, View v) {
        // 加载弹出窗口布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_charge_layout, null);

        // 创建 PopupWindow
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        Button closeBtn = popupView.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Turns a character position in the 11-character fault string into a fault text. Position 10
     * is bit 0 and maps to charge_faults_1, and position 0 is bit 10 and maps to charge_faults_11.
     * A position outside 0 to 10 returns an empty string.
     */
    public static String faultStr(Context context, int i) {
        String faultText;
        // 字符位置转换为位序号（最低位为 0）
        int bitIndex = 10 - i;
        // Each bit n maps to the string resource charge_faults_(n + 1).
        switch (bitIndex) {
            case 0:
                faultText = context.getString(R.string.charge_faults_1);
                break;
            case 1:
                faultText = context.getString(R.string.charge_faults_2);
                break;
            case 2:
                faultText = context.getString(R.string.charge_faults_3);
                break;
            case 3:
                faultText = context.getString(R.string.charge_faults_4);
                break;
            case 4:
                faultText = context.getString(R.string.charge_faults_5);
                break;
            case 5:
                faultText = context.getString(R.string.charge_faults_6);
                break;
            case 6:
                faultText = context.getString(R.string.charge_faults_7);
                break;
            case 7:
                faultText = context.getString(R.string.charge_faults_8);
                break;
            case 8:
                faultText = context.getString(R.string.charge_faults_9);
                break;
            case 9:
                faultText = context.getString(R.string.charge_faults_10);
                break;
            case 10:
                faultText = context.getString(R.string.charge_faults_11);
                break;
            default:
                faultText = "";
                break;
        }
        return faultText;
    }

}
