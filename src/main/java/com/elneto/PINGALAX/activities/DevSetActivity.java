/*
 * Shows and edits the settings of one device whose id arrives in the launching intent, writes each
 * change over Bluetooth GATT and checks it against the next controller update. onCreate binds the
 * views and picks the online or offline layout from the stored device record. It then registers
 * three observers: device names from SetViewModel, controller values from ControllerDataMonitor
 * and connection changes from MapRealTimeDataMonitor. Each setting row opens a wheel or seek bar
 * popup whose save button records the requested value and a tag, sends a hex message and starts a
 * 2000 ms timeout. The controller observer cancels that timeout, refreshes the labels, closes the
 * popups and compares the reported value with the request.
 */
package com.elneto.PINGALAX.activities;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ControllerData;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.models.RealTimeDataMonitor;
import com.elneto.PINGALAX.models.SetViewModel;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.utils.Dp2PxUtil;
import com.elneto.PINGALAX.wheelviewtest.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class DevSetActivity extends AppCompatActivity {
    /**
     * Service and characteristic that every write from this activity is addressed to; both are
     * passed with each message to BlueToothGattAdapter.setMessage.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID CHARA_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"); // 特征UUID
    private LinearLayout specification_nav;
    /**
     * Id of the device being configured, read from the "DeviceId" extra. It keys the GATT lookup,
     * the controller data map and the name lookup.
     */
    String deviceId = null;
    /**
     * Delete confirmation dialog. Opening a picker dismisses it, and opening it dismisses the
     * pickers, so only one overlay is up at a time.
     */
    private CustomDialog dialog;
    /**
     * Single non-cancelable spinner shared by the initial wait and by every write. It stays up
     * until a controller update or a timeout dismisses it.
     */
    private LoadingDialog loadingDialog;
    private BlueToothGattAdapter blueToothGattAdapter;
    private BluetoothGattManager bluetoothGattManager;
    private BlueToothHelper blueToothHelper;
    private ControllerDataMonitor controllerDataMonitor;
    /**
     * Handle to the "Light" preferences file, from which the delete dialog removes this device's
     * keys through editor.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private LinearLayout delete_dev,dev_name_edit,op_charge_limit_sel,op_discharge_limit_sel,op_ac_charge_sel,op_dev_standby_sel,op_screen_time_sel,op_ac_standby_sel,disconnect_tips_view;
    /**
     * Label last reported by the wheel. Save compares it with label strings built the same way as
     * in the click handlers, so the two sets of strings must stay identical.
     */
    private String selectText = "";
    /**
     * At most one popup of each kind is tracked. Opening another setting, deleting, going offline
     * or getting an answer to a pending write dismisses them.
     */
    private PopupWindow pickerPopupWindow,seekbarPopupWindow;
    Context context;
    private SetViewModel viewModel;
    /**
     * One item list reused by every wheel picker; each setting's click handler clears and refills
     * it before opening the picker.
     */
    private ArrayList<String> selItemList = new ArrayList<>();
    /**
     * These hold the value last requested for each setting. -1 means nothing has been requested
     * yet, so failure checks only run once a value has been requested (0 is the unlimited
     * discharge limit).
     */
    private int chargeLimitVal = -1,dischargeLimitVal = -1,acChargeVal = -1,devStandbyVal = -1,screenTimeVal = -1,acStandbyVal = -1;
    /**
     * Latest controller snapshot for this device, null until the first update arrives. Pickers
     * read it to preselect the current value.
     */
    private ControllerData controllerData;
    /**
     * Stored record of this device, reloaded on each connection update. Its connectState drives
     * the layout, and its id feeds the rename screen and the delete dialog.
     */
    private DeviceEntity deviceEntity;
    private Bundle extras;
    /**
     * Names the setting that awaits an answer ("chargeLimit", "voiceSwitch", ...), or is empty
     * when nothing is pending. The controller observer and the timeouts reset it to empty.
     */
    private String setTag = "";
    /**
     * True once a controller update has arrived since the last write, the start of the screen or a
     * disconnect. The timeouts read it to decide whether to show the timeout toast.
     */
    private boolean responseTag=false;
    /**
     * Carries the per-write timeouts. The controller observer removes all of its callbacks, which
     * is what keeps a timeout from firing after an answer.
     */
    private Handler loadingHandler = new Handler(Looper.getMainLooper());
    private TextView ac_charge_power,device_standby_time,screen_rest_time,ac_standby_time,dev_name,charge_limit,discharge_limit;
    private Switch voice_switch;
    /**
     * voiceVal keeps the switch state the user asked for, because the switch itself is flipped
     * back until the device answers.
     */
    private boolean sendEdEd = false,voiceVal;
    @Override
    protected void onResume() {
        super.onResume();
        bluetoothGattManager.getBluetoothGatt(deviceId);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any scan that was started through blueToothHelper when the activity is destroyed.
        blueToothHelper.stopScan();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so that the helper can go on with the request it started in
        // checkPermission.
        blueToothHelper.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the helper's permission check each time the activity becomes visible, not only when
        // it is first created.
        blueToothHelper.checkPermission(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views, the dialogs and the Bluetooth helpers must exist before
        // the online check and the observers, because these use them at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_set);
        context = this;
        dialog = new CustomDialog(context);
        loadingDialog = new LoadingDialog(context,"");

        // Same preferences file that the delete dialog edits. Its per-device keys are the device
        // id followed by a suffix.
        sharedPreferences = getSharedPreferences("Light", Context.MODE_PRIVATE);
        // 获取编辑器
        editor = sharedPreferences.edit();
        dev_name = findViewById(R.id.dev_name);
        charge_limit = findViewById(R.id.charge_limit);
        discharge_limit = findViewById(R.id.discharge_limit);
        ac_charge_power = findViewById(R.id.ac_charge_power);
        voice_switch = findViewById(R.id.voice_switch);
        device_standby_time = findViewById(R.id.device_standby_time);
        screen_rest_time = findViewById(R.id.screen_rest_time);
        ac_standby_time = findViewById(R.id.ac_standby_time);
        delete_dev = findViewById(R.id.delete_dev);
        op_charge_limit_sel = findViewById(R.id.op_charge_limit_sel);
        op_discharge_limit_sel = findViewById(R.id.op_discharge_limit_sel);
        op_ac_charge_sel = findViewById(R.id.op_ac_charge_sel);
        op_dev_standby_sel = findViewById(R.id.op_dev_standby_sel);
        op_screen_time_sel = findViewById(R.id.op_screen_time_sel);
        op_ac_standby_sel = findViewById(R.id.op_ac_standby_sel);
        disconnect_tips_view = findViewById(R.id.disconnect_tips_view);
        dev_name_edit = findViewById(R.id.dev_name_edit);
        specification_nav = findViewById(R.id.specification_nav);
        blueToothGattAdapter = new BlueToothGattAdapter(this);
        bluetoothGattManager = BluetoothGattManager.getInstance();
        blueToothHelper = new BlueToothHelper(this);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("DeviceId");

        MapRealTimeDataMonitor mapRealTimeDataMonitor = MapRealTimeDataMonitor.getInstance();
        controllerDataMonitor = ControllerDataMonitor.getInstance();
        viewModel = new SetViewModel();
        AppDatabase appDatabase = PingApplication.getDatabase();
        extras = getIntent().getExtras();
        // Looks up the record for the same extra. A record must exist for this id, because
        // connectState is read below without a null check.
        deviceEntity = appDatabase.deviceDao().getDeviceById(extras.getString("DeviceId"));
        // Online: the rows are shown and the spinner waits up to 2000 ms for the first controller
        // update. Offline: the rows are hidden and the disconnect tip is shown.
        if (Objects.equals(deviceEntity.connectState, "online")){
            disconnect_tips_view.setVisibility(View.GONE);
            setViewShow();
            loadingDialog.show();
            // This timeout runs on its own Handler, so clearing loadingHandler does not cancel it.
            // It stays silent only because the first controller update sets responseTag.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    Log.d("responseTag",String.valueOf(responseTag));
                    if(!responseTag){
                        showToast(context, getString(R.string.toast_init_timeout));
                        responseTag = true;
                    }
                }
            }, 2000);
        }else{
            disconnect_tips_view.setVisibility(View.VISIBLE);
            setNoView();
        }
        // 优先从ViewModel中获取已有的ViewModel
        viewModel = new ViewModelProvider(this).get(SetViewModel.class);
        viewModel.getData().observe( this, new Observer<List<DeviceEntity>>() {
            @Override
            public void onChanged(List<DeviceEntity> data) {
                String blueToothName = null;
                // If several records match the id, the last one wins. If none matches, the name
                // view is given null.
                for (DeviceEntity device : data) {
                    if (device.id.equals(deviceId)){
                        blueToothName = device.blueToothName;
                    }
                }
                dev_name.setText(blueToothName);
            }
        });
        // 控制数据
        controllerDataMonitor.observe(DevSetActivity.this, new Observer<Map<String, ControllerData>>() {
            @Override
            public void onChanged(Map<String, ControllerData> stringControllerDataMap) {
                // Returns early while the map has no entry for this device, so updates about other
                // devices change nothing here.
                controllerData = stringControllerDataMap.get(deviceId);
                if (controllerData == null){
                    return ;
                }
                // Marks that the device has answered. This silences both the initial timeout and
                // any pending write timeout.
                responseTag = true;
                int chargeLimit=controllerData.getCharge_limit();
                int dischargeLimit=controllerData.getDischarge_limit();
                int acChargePower=controllerData.getAc_charge_power();
                int keySound=controllerData.getKey_sound();
                int deviceStandbyTime=controllerData.getDevice_standby_time();
                int screenRestTime=controllerData.getScreen_rest_time();
                int acStandbyTime=controllerData.getAc_standby_time();
                charge_limit.setText(chargeLimitFormat(chargeLimit));
                discharge_limit.setText(dischargeLimitFormat(dischargeLimit));
                ac_charge_power.setText(acChargePower+"W");
                // Any positive key sound value counts as on.
                voice_switch.setChecked(keySound > 0);
                device_standby_time.setText(standbyTimeFormat(deviceStandbyTime));
                screen_rest_time.setText(screenTimeFormat(screenRestTime));
                ac_standby_time.setText(standbyTimeFormat(acStandbyTime));
                // Any answer ends the wait: the spinner closes and every pending timeout on
                // loadingHandler is cancelled before the result is judged.
                loadingDialog.dismiss();
                loadingHandler.removeCallbacksAndMessages(null);

                // The first update after a write answers it: the tag is cleared below once it has
                // been checked, so later updates leave newly opened pickers alone.
                if(!Objects.equals(setTag,"")){
                    // Popups close only while a write is pending, so a picker the user opened
                    // without saving survives routine updates.
                    if(pickerPopupWindow!=null){
                        pickerPopupWindow.dismiss();
                    }
                    if(seekbarPopupWindow!=null){
                        seekbarPopupWindow.dismiss();
                    }
                    // The failure toast appears only when the reported value differs from the
                    // request. For example, requesting 85 and receiving 90 shows it, while
                    // receiving 85 shows nothing.
                    if(Objects.equals(setTag,"chargeLimit")){
                        if(chargeLimitVal>0&&chargeLimitVal!=chargeLimit){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    if(Objects.equals(setTag,"dischargeLimit")){
                        if(dischargeLimitVal>=0&&dischargeLimitVal!=dischargeLimit){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    if(Objects.equals(setTag,"acCharge")){
                        if(acChargeVal>0&&acChargeVal!=acChargePower){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    if(Objects.equals(setTag,"devStandby")){
                        if(devStandbyVal>0&&devStandbyVal!=deviceStandbyTime){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    if(Objects.equals(setTag,"screenTime")){
                        if(screenTimeVal>0&&screenTimeVal!=screenRestTime){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    if(Objects.equals(setTag,"acStandby")){
                        if(acStandbyVal>0&&acStandbyVal!=acStandbyTime){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    if(Objects.equals(setTag,"voiceSwitch")){
                        Log.d("voiceVal",String.valueOf(voiceVal));
                        Log.d("voiceData",String.valueOf(keySound));
                        // Fails when the request and the reported sound disagree: on was asked but
                        // the sound is <= 0, or off was asked but the sound is > 0.
                        if(voiceVal&&keySound<=0 || voiceVal==false&&keySound>0){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    setTag = "";
                }
            }
        });
        // 连接状况
        mapRealTimeDataMonitor.observe(DevSetActivity.this, new Observer<Map<String, RealTimeDataMonitor>>() {
            @Override
            public void onChanged(Map<String, RealTimeDataMonitor> stringRealTimeDataMonitorMap) {
                // Each real-time update reads the launching extras and the stored record again, so
                // the online state comes from the database and not from the map that was passed
                // in.
                extras = getIntent().getExtras();
                if(extras != null){
                    String deviceId = extras.getString("DeviceId");
                    deviceEntity = appDatabase.deviceDao().getDeviceById(deviceId);
                    if (deviceEntity == null){
                        return;
                    }
                    if (Objects.equals(deviceEntity.connectState, "online")){
                        disconnect_tips_view.setVisibility(View.GONE);
                        setViewShow();
                    }else{
                        disconnect_tips_view.setVisibility(View.VISIBLE);
                        setNoView();
                        // Going offline clears sendEdEd and responseTag and closes the pickers,
                        // because no answer can come from a disconnected device.
                        sendEdEd = false;
                        responseTag = false;
                        if(pickerPopupWindow!=null){
                            pickerPopupWindow.dismiss();
                        }
                        if(seekbarPopupWindow!=null){
                            seekbarPopupWindow.dismiss();
                        }
                    }
                }
            }
        });

        // 删除设备
        delete_dev.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Pickers are closed before the confirmation is shown, so the dialog is the only
                // overlay.
                if(pickerPopupWindow!=null){
                    pickerPopupWindow.dismiss();
                }
                if(seekbarPopupWindow!=null){
                    seekbarPopupWindow.dismiss();
                }
                dialog.show();
            }
        });
        // 返回
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 点击断开连接提示
        disconnect_tips_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explains the offline state in a bottom popup; see showPopupWindow.
                showPopupWindow(context,v);
            }
        });
        // 编辑名称
        dev_name_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DevSetActivity.this,DevSetNameActivity.class);
                // The rename screen receives the id of the stored record, not the raw intent
                // extra.
                intent.putExtra("DeviceId",deviceEntity.id);
                startActivity(intent);
            }
        });
        // 点击技术规格
        specification_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DevSetActivity.this,DevSpecificationsActivity.class);
                startActivity(intent);
            }
        });
        // 充电上限
        op_charge_limit_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selItemList.clear();
                // 定义源头数据、对应的HEX值和对应的WheelView角标
                String[] sourceData = {getString(R.string.unit_unlimit), "95%", "90% "+getString(R.string.options_recommend), "85%", "80%"};
                // The labels and hexValues are parallel arrays: one index gives both the text
                // shown and the value the device reports. For example, a reported limit of 85
                // matches index 3, so the wheel opens on "85%".
                int[] hexValues = {100, 95, 90, 85, 80};
                // 将源头数据添加到WheelView
                selItemList.addAll(Arrays.asList(sourceData));
                // 查找当前充电限制对应的WheelView角标
                int index = 0;
                if (controllerData!=null){
                    for (int i = 0; i < hexValues.length; i++) {
                        if (hexValues[i] == controllerData.getCharge_limit()) {
                            index = i;
                            // Returns right after showing the picker, so the fallback call below
                            // does not open a second one.
                            showDialog(context,v,"chargeLimit",selItemList,index);
                            return ;
                        }
                    }
                }
                // Reached when no data has arrived yet or the reported value is not one of the
                // options; the wheel then opens on index 0.
                showDialog(context,v,"chargeLimit",selItemList,index);
            }
        });
        // 放电下限
        op_discharge_limit_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selItemList.clear();
                // 定义源头数据、对应的HEX值和对应的WheelView角标
                String[] sourceData = {"20% "+getString(R.string.options_recommend), "15%", "10%", "5%", getString(R.string.unit_unlimit)};
                // Here 0 comes last and is shown as unlimited, matching dischargeLimitFormat.
                int[] hexValues = {20, 15, 10, 5, 0};
                // 将源头数据添加到WheelView
                selItemList.addAll(Arrays.asList(sourceData));
                // 查找当前放电限制对应的WheelView角标
                int index = 0;
                if (controllerData!=null){
                    for (int i = 0; i < hexValues.length; i++) {
                        if (hexValues[i] == controllerData.getDischarge_limit()) {
                            index = i;
                            showDialog(context,v,"dischargeLimit",selItemList,index);
                            return ;
                        }
                    }
                }
                showDialog(context,v,"dischargeLimit",selItemList,index);
            }
        });
        // 交流充电功率
        op_ac_charge_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controllerData != null){
                    // Opens the seek bar at the reported AC charge power.
                    showAcChargePicker(context,v,controllerData.getAc_charge_power());
                }else{
                    // Without controller data the seek bar starts at 200, the lowest labelled
                    // value.
                    showAcChargePicker(context,v,200);
                }
            }
        });
        // 按键提示音
        voice_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag = "voice";
                Boolean isToggled = voice_switch.isChecked();
                voiceVal = voice_switch.isChecked();
                setTag = "voiceSwitch";
                String hexString = "";
                // The message is a fixed prefix followed by "0001" for on or "0000" for off.
                if (voice_switch.isChecked()){
                    hexString = "00080001";
                }else{
                    hexString = "00080000";
                }
                Log.d("hexString",hexString);
                blueToothGattAdapter.setMessage(hexString,
                        bluetoothGattManager.getBluetoothGatt(deviceId),
                        DevSetActivity.SERVICE_UUID,
                        DevSetActivity.CHARA_UUID);
                loadingDialog.show();
                // The click has already toggled the switch. Flipping it back keeps it showing the
                // device state until the controller observer sets it from keySound.
                voice_switch.setChecked(!isToggled);
                responseTag = false;
                // Same 2000 ms timeout as the pickers. If no controller update sets responseTag
                // first, the pending tag is dropped, so a later unrelated update is not judged
                // against it.
                loadingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if(!responseTag){
                            showToast(context, getString(R.string.toast_set_timeout));
                            setTag = "";
                            responseTag = true;
                        }
                    }
                }, 2000);
            }
        });
        // 设备待机
        op_dev_standby_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selItemList.clear();
                // 定义源头数据、对应的HEX值和对应的WheelView角标
                String[] sourceData = {"30"+getString(R.string.unit_minutes2), "1"+getString(R.string.unit_hour), "2"+getString(R.string.unit_hour), "6"+getString(R.string.unit_hour)};
                // Minutes: 30, 60, 120 and 360 match the labels for 30 minutes, 1, 2 and 6 hours,
                // as standbyTimeFormat renders them.
                int[] hexValues = {30, 60, 120, 360};
                // 将源头数据添加到WheelView
                selItemList.addAll(Arrays.asList(sourceData));
                // 查找当前设备待机时间对应的WheelView角标
                int index = 0;
                if (controllerData!=null){
                    for (int i = 0; i < hexValues.length; i++) {
                        if (hexValues[i] == controllerData.getDevice_standby_time()) {
                            index = i;
                            showDialog(context,v,"devStandby",selItemList,index);
                            return ;
                        }
                    }
                }
                showDialog(context,v,"devStandby",selItemList,index);
            }
        });
        // 锁屏时间
        op_screen_time_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selItemList.clear();
                // 定义源头数据、对应的HEX值和对应的WheelView角标
                String[] sourceData = {"10"+getString(R.string.unit_seconds), "1"+getString(R.string.unit_minutes2), "5"+getString(R.string.unit_minutes2), "30"+getString(R.string.unit_minutes2)};
                // Seconds: 10, 60, 300 and 1800 match 10 seconds and 1, 5 and 30 minutes, as
                // screenTimeFormat renders them.
                int[] hexValues = {10, 60, 300, 1800};
                // 将源头数据添加到WheelView
                selItemList.addAll(Arrays.asList(sourceData));
                // 查找当前锁屏时间对应的WheelView角标
                int index = 0;
                if (controllerData!=null){
                    for (int i = 0; i < hexValues.length; i++) {
                        if (hexValues[i] == controllerData.getScreen_rest_time()) {
                            index = i;
                            showDialog(context,v,"screenTime",selItemList,index);
                            return ;
                        }
                    }
                }
                showDialog(context,v,"screenTime",selItemList,index);
            }
        });
        // 交流待机
        op_ac_standby_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selItemList.clear();
                // 定义源头数据、对应的HEX值和对应的WheelView角标
                String[] sourceData = {"30"+getString(R.string.unit_minutes2), "2"+getString(R.string.unit_hour), "6"+getString(R.string.unit_hour), "12"+getString(R.string.unit_hour)};
                // Minutes again: 30, 120, 360 and 720 are 30 minutes and 2, 6 and 12 hours.
                int[] hexValues = {30, 120, 360, 720};
                // 将源头数据添加到WheelView
                selItemList.addAll(Arrays.asList(sourceData));
                // 查找当前交流待机时间对应的WheelView角标
                int index = 0;
                if (controllerData!=null){
                    for (int i = 0; i < hexValues.length; i++) {
                        if (hexValues[i] == controllerData.getAc_standby_time()) {
                            index = i;
                            showDialog(context,v,"acStandby",selItemList,index);
                            return ;
                        }
                    }
                }
                showDialog(context,v,"acStandby",selItemList,index);
            }
        });
    }

    /**
     * Shows each setting row for the online state; setNoView hides the same seven rows. Delete,
     * rename and specifications are not touched, so they stay usable offline.
     */
    private void setViewShow() {
        op_charge_limit_sel.setVisibility(View.VISIBLE);
        op_discharge_limit_sel.setVisibility(View.VISIBLE);
        op_ac_charge_sel.setVisibility(View.VISIBLE);
        voice_switch.setVisibility(View.VISIBLE);
        op_dev_standby_sel.setVisibility(View.VISIBLE);
        op_screen_time_sel.setVisibility(View.VISIBLE);
        op_ac_standby_sel.setVisibility(View.VISIBLE);
    }
    private void setNoView() {
        op_charge_limit_sel.setVisibility(View.GONE);
        op_discharge_limit_sel.setVisibility(View.GONE);
        op_ac_charge_sel.setVisibility(View.GONE);
        voice_switch.setVisibility(View.GONE);
        op_dev_standby_sel.setVisibility(View.GONE);
        op_screen_time_sel.setVisibility(View.GONE);
        op_ac_standby_sel.setVisibility(View.GONE);
    }
    /**
     * The device reports 100 when there is no charge ceiling. For example, 100 gives the unlimited
     * label and 90 gives "90%".
     */
    private String chargeLimitFormat(int chargeLimit) {
        String data = null;
        if (chargeLimit==100){
            data = getString(R.string.unit_unlimit);
        }else{
            data = chargeLimit+"%";
        }
        return data;
    }
    /**
     * 0 means there is no discharge floor. For example, 0 gives the unlimited label and 15 gives
     * "15%".
     */
    private String dischargeLimitFormat(int dischargeLimit) {
        String data = null;
        if (dischargeLimit==0){
            data = getString(R.string.unit_unlimit);
        }else{
            data = dischargeLimit+"%";
        }
        return data;
    }
    /**
     * Input is in minutes. From 60 up it is shown in whole hours, rounded down: 90 becomes "1"
     * plus the hour unit, while 45 stays in minutes.
     */
    private String standbyTimeFormat(int standbyTime) {
        String data = null;
        if (standbyTime>=60){
            int hour = (int) Math.floor((double) standbyTime / 60);
            data = hour+getString(R.string.unit_hour);
        }else{
            data = standbyTime+getString(R.string.unit_minutes2);
        }
        return data;
    }
    /**
     * Input is in seconds: below 60 it is shown as seconds, from 60 to 3599 as whole minutes, and
     * from 3600 up as whole hours. For example, 300 gives 5 minutes, 1800 gives 30 minutes and
     * 7200 gives 2 hours.
     */
    private String screenTimeFormat(int screenTime) {
        String data = null;
        if (screenTime>=60&&screenTime<3600){
            int minutes = (int) Math.floor((double) screenTime / 60);
            data = minutes+getString(R.string.unit_minutes2);
        }else if(screenTime>=3600){
            int hour = (int) Math.floor((double) screenTime / 3600);
            data = hour+getString(R.string.unit_hour);
        }else{
            data = screenTime+getString(R.string.unit_seconds);
        }
        return data;
    }

    /**
     * 创建滚轮弹窗
     */
    private void showDialog(Context context,View view,String tag,ArrayList<String> selItemList,int cursor){
        // Wraps showChoiceDialog with a listener that only stores the selected label in selectText
        // for the save button to read.
        showChoiceDialog(context, view, tag, selItemList, cursor, new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectText = item;
            }
        });
    }

    /**
     * 显示滚轮选择器
     */
    private void showChoiceDialog(Context context,View view,String tag,ArrayList<String> dataList,int sel,WheelView.OnWheelViewListener onWheelViewListener){
        // Closes any open popup and the delete dialog first. It then builds a full-screen wheel
        // popup titled by tag, whose save button turns selectText back into a value and sends it.
        if (seekbarPopupWindow != null){
            seekbarPopupWindow.dismiss();
        }
        if(pickerPopupWindow != null){
            pickerPopupWindow.dismiss();
        }
        dialog.dismiss();
        // Cleared so that a label left over from an earlier picker cannot be saved with this one.
        selectText = "";
        // 加载底部选择器布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View bottomSheetView = inflater.inflate(R.layout.bottom_sheet_picker, null);
        WheelView wheelView = bottomSheetView.findViewById(R.id.wheel_view);
        int offset = 1;
        wheelView.setOffset(offset);
        wheelView.setItems(dataList);
        // Starts on the index that the caller found for the current device value.
        wheelView.setSeletion(sel);
        wheelView.setOnWheelViewListener(onWheelViewListener);
        // Half-transparent black fills the full-screen popup, dimming the screen behind the sheet;
        // alpha 128 of 255 is about half.
        Drawable dim =new ColorDrawable(Color.parseColor("#80000000"));
        pickerPopupWindow = new PopupWindow(bottomSheetView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pickerPopupWindow.setBackgroundDrawable(dim);
        // Outside touches do not close it. Cancel, an answer to a pending write, a disconnect or
        // opening another overlay does.
        pickerPopupWindow.setOutsideTouchable(false);
        pickerPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        dim.setBounds(0, 0, view.getWidth(), view.getHeight());
        dim.setAlpha(128); //0-255

        TextView sheet_title = bottomSheetView.findViewById(R.id.sheet_title);
        TextView sheet_tips = bottomSheetView.findViewById(R.id.sheet_tips);
        Button btn_cancel = bottomSheetView.findViewById(R.id.btn_cancel);
        Button btn_save = bottomSheetView.findViewById(R.id.btn_save);

        // Only the five wheel settings have titles; any other tag leaves the layout's own text.
        if (Objects.equals(tag, "chargeLimit")){
            sheet_title.setText(getString(R.string.picker_title_charge_limit));
            sheet_tips.setText(getString(R.string.picker_con_charge_limit));
        }else if(Objects.equals(tag, "dischargeLimit")){
            sheet_title.setText(getString(R.string.picker_title_discharge_limit));
            sheet_tips.setText(getString(R.string.picker_con_discharge_limit));
        }else if(Objects.equals(tag, "devStandby")){
            sheet_title.setText(getString(R.string.picker_title_dev_standby));
            sheet_tips.setText(getString(R.string.picker_con_dev_standby));
        }else if(Objects.equals(tag, "screenTime")){
            sheet_title.setText(getString(R.string.picker_title_screen_time));
            sheet_tips.setText(getString(R.string.picker_con_screen_time));
        }else if(Objects.equals(tag, "acStandby")){
            sheet_title.setText(getString(R.string.picker_title_ac_standby));
            sheet_tips.setText(getString(R.string.picker_con_ac_standby));
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling sends nothing and leaves setTag as it was.
                pickerPopupWindow.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("selectText",selectText);
                String pickerSet = "";
                if (Objects.equals(tag, "chargeLimit")){
                    // setTag is set before selectText is matched, so the observer checks
                    // chargeLimitVal against the next answer.
                    setTag = "chargeLimit";
                    if (Objects.equals(selectText, getString(R.string.unit_unlimit))){
                        chargeLimitVal = 100;
                        // Each message is the setting's four-character prefix followed by the
                        // value as four uppercase hex digits. For example, choosing "95%" sends
                        // "0005" + "005F" = "0005005F".
                        pickerSet = "0005"+decimalToHexadecimal(100);
                    }else if(Objects.equals(selectText, "95%")){
                        chargeLimitVal = 95;
                        pickerSet = "0005"+decimalToHexadecimal(95);
                    }else if(Objects.equals(selectText, "90% "+getString(R.string.options_recommend))){
                        chargeLimitVal = 90;
                        pickerSet = "0005"+decimalToHexadecimal(90);
                    }else if(Objects.equals(selectText, "85%")){
                        chargeLimitVal = 85;
                        pickerSet = "0005"+decimalToHexadecimal(85);
                    }else if(Objects.equals(selectText, "80%")){
                        chargeLimitVal = 80;
                        pickerSet = "0005"+decimalToHexadecimal(80);
                    }
                }else if(Objects.equals(tag, "dischargeLimit")){
                    setTag = "dischargeLimit";
                    if (Objects.equals(selectText, "20% "+getString(R.string.options_recommend))){
                        dischargeLimitVal = 20;
                        pickerSet = "0006"+decimalToHexadecimal(20);
                    }else if(Objects.equals(selectText, "15%")){
                        dischargeLimitVal = 15;
                        pickerSet = "0006"+decimalToHexadecimal(15);
                    }else if(Objects.equals(selectText, "10%")){
                        dischargeLimitVal = 10;
                        pickerSet = "0006"+decimalToHexadecimal(10);
                    }else if(Objects.equals(selectText, "5%")){
                        dischargeLimitVal = 5;
                        pickerSet = "0006"+decimalToHexadecimal(5);
                    }else if(Objects.equals(selectText, getString(R.string.unit_unlimit))){
                        dischargeLimitVal = 0;
                        // Choosing unlimited sends 0, which gives "00060000".
                        pickerSet = "0006"+decimalToHexadecimal(0);
                    }
                }else if(Objects.equals(tag, "devStandby")){
                    setTag = "devStandby";
                    if (Objects.equals(selectText, "30"+getString(R.string.unit_minutes2))){
                        devStandbyVal = 30;
                        pickerSet = "0009"+decimalToHexadecimal(30);
                    }else if(Objects.equals(selectText, "1"+getString(R.string.unit_hour))){
                        devStandbyVal = 60;
                        pickerSet = "0009"+decimalToHexadecimal(60);
                    }else if(Objects.equals(selectText, "2"+getString(R.string.unit_hour))){
                        devStandbyVal = 120;
                        pickerSet = "0009"+decimalToHexadecimal(120);
                    }else if(Objects.equals(selectText, "6"+getString(R.string.unit_hour))){
                        devStandbyVal = 360;
                        // 360 is 0x168, so six hours is sent as "00090168".
                        pickerSet = "0009"+decimalToHexadecimal(360);
                    }
                }else if(Objects.equals(tag, "screenTime")){
                    setTag = "screenTime";
                    if (Objects.equals(selectText, "10"+getString(R.string.unit_seconds))){
                        screenTimeVal = 10;
                        pickerSet = "000A"+decimalToHexadecimal(10);
                    }else if(Objects.equals(selectText, "1"+getString(R.string.unit_minutes2))){
                        screenTimeVal = 60;
                        pickerSet = "000A"+decimalToHexadecimal(60);
                    }else if(Objects.equals(selectText, "5"+getString(R.string.unit_minutes2))){
                        screenTimeVal = 300;
                        pickerSet = "000A"+decimalToHexadecimal(300);
                    }else if(Objects.equals(selectText, "30"+getString(R.string.unit_minutes2))){
                        screenTimeVal = 1800;
                        // 1800 is 0x708, padded to "0708", so thirty minutes is sent as
                        // "000A0708".
                        pickerSet = "000A"+decimalToHexadecimal(1800);
                    }
                }else if(Objects.equals(tag, "acStandby")){
                    setTag = "acStandby";
                    if (Objects.equals(selectText, "30"+getString(R.string.unit_minutes2))){
                        acStandbyVal = 30;
                        pickerSet = "000B"+decimalToHexadecimal(30);
                    }else if(Objects.equals(selectText, "2"+getString(R.string.unit_hour))){
                        acStandbyVal = 120;
                        pickerSet = "000B"+decimalToHexadecimal(120);
                    }else if(Objects.equals(selectText, "6"+getString(R.string.unit_hour))){
                        acStandbyVal = 360;
                        pickerSet = "000B"+decimalToHexadecimal(360);
                    }else if(Objects.equals(selectText, "12"+getString(R.string.unit_hour))){
                        acStandbyVal = 720;
                        // 720 is 0x2D0, so twelve hours is sent as "000B02D0".
                        pickerSet = "000B"+decimalToHexadecimal(720);
                    }
                }
                // When selectText matches no label, pickerSet stays empty and the empty string is
                // what gets passed to setMessage.
                Log.d("pickerSet",pickerSet);
                blueToothGattAdapter.setMessage(pickerSet,
                        bluetoothGattManager.getBluetoothGatt(deviceId),
                        DevSetActivity.SERVICE_UUID,
                        DevSetActivity.CHARA_UUID);
                loadingDialog.show();
                // Cleared after the send, so only an answer that arrives after this write can mark
                // it answered.
                responseTag=false;
                // If no controller update clears loadingHandler within 2000 ms, this shows the
                // timeout toast and drops setTag, so a late answer is not checked against it.
                loadingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if(!responseTag){
                            showToast(context, getString(R.string.toast_set_timeout));
                            setTag = "";
                            responseTag=true;
                        }
                    }
                }, 2000);
            }
        });
    }
    /**
     * 交流充电调节
     */
    private void showAcChargePicker(Context context,View view,int seekBarVal){
        // Same flow as the wheel picker, but with a seek bar snapped to 50 W steps; save sends the
        // bar's progress as the AC charge power.
        if(pickerPopupWindow != null){
            pickerPopupWindow.dismiss();
        }
        dialog.dismiss();
        Drawable dim =new ColorDrawable(Color.parseColor("#80000000"));
        // 加载底部选择器布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheetView = inflater.inflate(R.layout.bottom_sheet_seekbar, null);
        seekbarPopupWindow = new PopupWindow(bottomSheetView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        seekbarPopupWindow.setBackgroundDrawable(dim);
        seekbarPopupWindow.setOutsideTouchable(false);
        seekbarPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        dim.setBounds(0, 0, view.getWidth(), view.getHeight());
        dim.setAlpha(128); //0-255
        Button btn_cancel = bottomSheetView.findViewById(R.id.btn_cancel);
        Button btn_save = bottomSheetView.findViewById(R.id.btn_save);
        TextView seekbar_text = bottomSheetView.findViewById(R.id.seekbar_text);
        SeekBar ac_seekbar = bottomSheetView.findViewById(R.id.ac_seekbar);
        TextView seekbar_title = bottomSheetView.findViewById(R.id.seekbar_title);
        TextView seekbar_tips = bottomSheetView.findViewById(R.id.seekbar_tips);
        TextView seekbar_min = bottomSheetView.findViewById(R.id.seekbar_min);
        TextView seekbar_max = bottomSheetView.findViewById(R.id.seekbar_max);
        seekbar_title.setText(context.getString(R.string.picker_title_ac_charge));
        seekbar_tips.setText(context.getString(R.string.picker_con_ac_charge));
        seekbar_min.setText("200W");
        seekbar_max.setText("1200W");
        ac_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 调整进度为最近的50的倍数
                int roundedProgress = Math.round(progress / 50f) * 50;
                seekBar.setProgress(roundedProgress);
                seekbar_text.setText(roundedProgress + "W");
                // 更新TextView的位置
                float thumbX = seekBar.getX() + seekBar.getThumb().getBounds().centerX();
                float thumbY = seekBar.getY() + seekBar.getThumb().getBounds().centerY();
                seekbar_text.setX(thumbX - seekbar_text.getWidth() / 2);
                seekbar_text.setY(thumbY - seekBar.getHeight() / 2 - seekbar_text.getHeight());
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动时执行的操作
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动时执行的操作
            }
        });
        // The listener is attached before this call, so a change from the bar's starting progress
        // also runs through its rounding.
        ac_seekbar.setProgress(seekBarVal);
        seekbar_text.setText(seekBarVal + "W");
        // The thumb bounds and the label width are only known after layout. So the label is placed
        // once, on the first global layout, and the listener then removes itself.
        ac_seekbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 更新TextView的位置
                float thumbX = ac_seekbar.getX() + ac_seekbar.getThumb().getBounds().centerX();
                float thumbY = ac_seekbar.getY() + ac_seekbar.getThumb().getBounds().centerY();
                seekbar_text.setX(thumbX - seekbar_text.getWidth() / 2);
                seekbar_text.setY(thumbY - ac_seekbar.getHeight() / 2 - seekbar_text.getHeight());
                // 移除监听器
                ac_seekbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling sends nothing and leaves setTag as it was.
                seekbarPopupWindow.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTag = "acCharge";
                // The progress read at save is the value the listener last snapped to. For
                // example, 650 is sent as "0004" + "028A".
                acChargeVal =  ac_seekbar.getProgress();
                String acCharge = "0004"+decimalToHexadecimal(ac_seekbar.getProgress());
                blueToothGattAdapter.setMessage(acCharge,
                        bluetoothGattManager.getBluetoothGatt(deviceId),
                        DevSetActivity.SERVICE_UUID,
                        DevSetActivity.CHARA_UUID);
                loadingDialog.show();
                responseTag=false;
                loadingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if(!responseTag){
                            showToast(context, getString(R.string.toast_set_timeout));
                            setTag = "";
                            responseTag=true;
                        }
                    }
                }, 2000);
            }
        });
    }
    /**
     * Uses Integer.toHexString, pads with zeros on the left to four digits and uppercases: 30
     * gives "1e", then "001E". The padding only adds digits and never trims, so values above
     * 0xFFFF give more than four digits and negative values give eight.
     */
    public static String decimalToHexadecimal(int intValue) {
        String hexValue = Integer.toHexString(intValue);
        StringBuilder sb = new StringBuilder(hexValue);
        while (sb.length() < 4) {
            sb.insert(0, "0");
        }
        return sb.toString().toUpperCase();
    }
    /**
     * 加载弹窗
     */
    public static class LoadingDialog extends Dialog{
        /**
         * Non-cancelable spinner dialog with a transparent window and an animated image loaded
         * through Glide. It is a static class, so it holds only the context passed in. An empty
         * conValue hides the text view, as in this activity's use with "".
         */
        public LoadingDialog( Context context,String conValue) {
            super(context);
            // 设置布局文件
            setContentView(R.layout.dialog_loading);
            // 设置透明背景
            Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            // 禁止取消
            setCancelable(false);
            // 获取 ImageView 控件
            ImageView loadingImage = findViewById(R.id.loading_icon);
            // 使用 Glide 加载 GIF 图片并显示
            Glide.with(context)
                    .load(R.mipmap.loading)
                    .into(loadingImage);
            TextView textView = findViewById(R.id.loading_text);
            // Any non-empty message is shown under the image; the empty string hides the text view
            // instead.
            if (!Objects.equals(conValue, "")){
                textView.setText(conValue);
            }else{
                textView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 删除设备确认弹窗
     */
    public class CustomDialog extends Dialog {
        /**
         * Inner class, so its buttons can reach the activity's dialog, editor, deviceEntity and
         * bluetoothGattManager fields. Its width is fixed at 340 dp with wrap-content height, and
         * it is non-cancelable, so only its two buttons close it.
         */
        public CustomDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_delete_layout);
            Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            // 设置对话框宽度为340dp
            getWindow().setLayout(Dp2PxUtil.dip2px(context,340), ViewGroup.LayoutParams.WRAP_CONTENT);
            // 禁止取消
            setCancelable(false);
            Button btn_cancel = findViewById(R.id.btn_cancel);
            Button btn_delete = findViewById(R.id.btn_delete);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes through the activity's dialog field, which holds this same instance.
                    dialog.dismiss();
                }
            });
            // 弹窗确认按钮
            btn_delete.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // Deletion is staged: the record is marked "ReadyDelete" and updated rather
                    // than removed, the two per-device preference keys are dropped, then the live
                    // connection and the monitor entries are released.
                    AppDatabase database = PingApplication.getDatabase();
                    deviceEntity.connectMethod = "ReadyDelete";
                    //删除设备本地数据
                    editor.remove(deviceEntity.id+"Light");
                    editor.remove(deviceEntity.id+"LightValue");
                    editor.apply();
                    //标记设备待删除
                    database.deviceDao().updateDeviceInt(deviceEntity);
                    //关闭连接
                    BluetoothGatt bluetoothGatt = bluetoothGattManager.getBluetoothGatt(deviceEntity.id);
                    if (bluetoothGatt != null) {
                        // On Android 12 (API S) and later, closing the connection needs
                        // BLUETOOTH_CONNECT. Without it the handler returns here, after the record
                        // is marked, so the monitors keep their entries and no navigation happens.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (ActivityCompat.checkSelfPermission(DevSetActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }
                        bluetoothGatt.close();
                        bluetoothGattManager.removeBluetoothGatt(deviceEntity.id);
                    }
                    // Drops this id from both shared monitors, also when no connection was open.
                    MapRealTimeDataMonitor.getInstance().removeValue(deviceEntity.id);
                    ControllerDataMonitor.getInstance().removeValue(deviceEntity.id);
                    // 跳转页面
                    toDevListFragment();
                }
            });
        }
        public void toDevListFragment(){
            // CLEAR_TOP goes back to an existing HomeActivity in the back stack and finishes the
            // activities above it, this one included.
            Intent intent = new Intent(DevSetActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    /**
     * Builds a custom toast from toast_layout, centred vertically with the short duration; the
     * context parameter is used only to create the Toast.
     */
    private void showToast(Context context, String msg) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.toast_layout,findViewById(R.id.toast_layout));
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(msg);
        // 创建Toast对象并设置居中显示
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
    /**
     * Shows a focusable bottom popup that explains the offline state, reusing
     * dialog_disconnect_layout. A new popup is created on each click and is not kept in a field,
     * so the connection observer does not close it; its button does.
     */
    private void showPopupWindow(Context context,View view) {
        // 加载PopupWindow布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_disconnect_layout, null);
        // 创建PopupWindow
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置背景色（可选）
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 显示PopupWindow，这里选择在底部显示
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 处理关闭按钮点击事件（可选）
        Button closeButton = popupView.findViewById(R.id.btn_knew);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭PopupWindow
                popupWindow.dismiss();
            }
        });
        TextView add_tips = popupView.findViewById(R.id.title_tips);
        add_tips.setText(getString(R.string.dev_offline_title));
        TextView add_con1 = popupView.findViewById(R.id.first_con);
        TextView dis_con1 = popupView.findViewById(R.id.disconnect_popup_con1);
        TextView dis_con2 = popupView.findViewById(R.id.disconnect_popup_con2);
        TextView dis_con3 = popupView.findViewById(R.id.disconnect_popup_con3);
        TextView dis_con4 = popupView.findViewById(R.id.disconnect_popup_con4);
        // The shared layout holds more lines than this message needs: the first line and the third
        // disconnect line are hidden, the fourth is shown, and the first two get the offline
        // texts.
        add_con1.setVisibility(View.GONE);
        dis_con3.setVisibility(View.GONE);
        dis_con4.setVisibility(View.VISIBLE);
        dis_con1.setText(getString(R.string.dev_offline_con1));
        dis_con2.setText(getString(R.string.dev_offline_con2));
    }
}
