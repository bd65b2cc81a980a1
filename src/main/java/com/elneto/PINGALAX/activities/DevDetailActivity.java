/*
 * Shows the live state of one power station, picked by the DeviceId extra, and lets the user
 * switch its light and set the brightness over Bluetooth. Two shared LiveData monitors drive the
 * screen. Real-time updates fill in the battery, time, temperature and per-port power, while
 * controller replies set the light controls and the AC/DC output switches and end any pending
 * light command. Each light command is written through BlueToothGattAdapter to the GATT connection
 * held by BluetoothGattManager; it sets lightOperate and queues a 2-second timeout on
 * loadingHandler, and the next controller reply or that timeout releases it. The last nonzero
 * brightness is kept per device in the "Light" preferences, and a device the database marks as not
 * online resets the screen through setNoView.
 */
package com.elneto.PINGALAX.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.adapters.GridItemAdapter;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ControllerData;
import com.elneto.PINGALAX.models.ControllerDataHelper;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.GridItem;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.models.RealTimeDataMonitor;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.utils.Dp2PxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Activity whose views are bound once in onCreate and then rewritten by the two monitor observers
 * and the light listeners, all on the main thread.
 */
public class DevDetailActivity extends AppCompatActivity {

    private TextView dev_name;
    private ImageView icon_ble;
    private TextView soc_data;
    private TextView soc_unit;
    private LinearLayout battery_bac;
    private LinearLayout charge_time_label,disconnect_tips_view;
    private TextView remaining_time_label;
    private TextView time_data;
    private TextView temp_data;
    private LinearLayout input_item;
    private LinearLayout output_item;
    private TextView input_data;
    private TextView input_name;
    private TextView output_data;
    private TextView output_name;
    private ConstraintLayout light_view;
    private ConstraintLayout light_switch_view;
    private LinearLayout input_line_item;
    private LinearLayout output_line_item;
    /**
     * Two grids share one area; the input and output tabs toggle which one is visible.
     */
    private GridView input_view, output_view;
    private View nav_bac;
    private ToggleButton light_switch;
    private TextView light_data;
    private ImageView light_icon,charge_pic;
    private SeekBar light_seekbar;
    /**
     * Backing lists for the two grid adapters; the GridItem fields below are the same objects, so
     * changing a field and calling notifyDataSetChanged redraws the grid.
     */
    List<GridItem> inGridItemList ;
    List<GridItem> outGridItemList ;
    GridItemAdapter inputGridItemAdapter;
    GridItemAdapter outputGridItemAdapter;
    private GridItem acInputItem;
    private GridItem dcInputItem;
    private GridItem dcOutputItem;
    private GridItem acOutputItem;
    private GridItem usbAItem;
    private GridItem usbCItem;
    private GridItem dc12vItem;
    /**
     * Loading dialog handed to both grid adapters; a controller reply dismisses it.
     */
    private CustomDialog dialog;
    Context context;
    /**
     * Replaced on every real-time update by the per-device monitor looked up from
     * MapRealTimeDataMonitor; the instance created here is only a placeholder until then.
     */
    private RealTimeDataMonitor realTimeDataMonitor = new RealTimeDataMonitor();

    private ControllerDataMonitor controllerDataMonitor;
    /**
     * Preferences file "Light" holds two keys per device: id+"Light" is the full command string to
     * resend when the switch is turned on, and id+"LightValue" is the brightness percent shown
     * when the light is off.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private Bundle extras;
    private DeviceEntity deviceEntity;
    String deviceId = null;

    /**
     * Mirrors of the controller's AC and DC output states, rewritten on each controller reply and
     * copied into ControllerDataHelper for the real-time observer to read.
     */
    private boolean ac_state = false;
    private boolean dc_state = false;

    /**
     * Service and characteristic that every light command in this activity is written to.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID CHARA_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private BlueToothGattAdapter blueToothGattAdapter;
    private BluetoothGattManager bluetoothGattManager;
    private ControllerDataHelper controllerDataHelper;

    private BlueToothHelper blueToothHelper;
    private CustomDialog initialDialog;

    private String setSwitchOn = null;
    /**
     * True once a controller reply has arrived since the last light command; while false, the
     * real-time observer keeps the slider disabled and lightTimeout shows the timeout toast.
     */
    private boolean responseTag = false;
    private boolean initialTag = false;

    /**
     * Main-thread handler that holds only the light timeout; a controller reply and onDestroy
     * clear everything on it, which cancels a pending timeout.
     */
    private Handler loadingHandler = new Handler(Looper.getMainLooper());
    /**
     * Set while a light command waits for its reply, so that further switch clicks and slider
     * releases send nothing.
     */
    private boolean lightOperate = false;
    /**
     * Queued on loadingHandler with each light command: with no controller reply within 2
     * seconds, the timeout toast is shown and the light controls take input again.
     */
    private final Runnable lightTimeout = new Runnable() {
        @Override
        public void run() {
            if (!responseTag) {
                showToast(context, getString(R.string.toast_set_timeout));
                responseTag = true;
            }
            lightOperate = false;
        }
    };


    /**
     * Given to both grid adapters for their own delayed work.
     */
    private Handler switchHandler = new Handler(Looper.getMainLooper());
    private boolean sendEdEd = false;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops any scan and drops a pending light timeout so it cannot fire and show a toast
        // after the activity is gone.
        super.onDestroy();
        blueToothHelper.stopScan();
        loadingHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scanning is stopped whenever the screen leaves the foreground; onStart asks
        // BlueToothHelper to check permissions again on return.
        blueToothHelper.stopScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results so BlueToothHelper can finish the permission check that
        // onStart begins.
        blueToothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("DeveloperInfo","onStart:DevDetail.java ");

        // Runs on every start, not only the first, so permissions revoked while the screen was
        // hidden are checked again.
        blueToothHelper.checkPermission(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dev_detail);

        context = this;
        // Both dialogs get an empty message, so CustomDialog hides their text and only the loading
        // image shows.
        dialog = new CustomDialog(this, "");
        initialDialog = new CustomDialog(this, "");

        blueToothGattAdapter = new BlueToothGattAdapter(this);
        bluetoothGattManager = BluetoothGattManager.getInstance();
        controllerDataHelper = ControllerDataHelper.getInstance();

        blueToothHelper= new BlueToothHelper(this);

        sharedPreferences = getSharedPreferences("Light",MODE_PRIVATE);
        editor = sharedPreferences.edit();

        deviceId = getIntent().getStringExtra("DeviceId");
        // Clearing the pending AC/DC set values means no request left from an earlier visit
        // carries over to this device.
        controllerDataHelper.setSetAC(null);
        controllerDataHelper.setSetDC(null);


        // Initialize UI components
        dev_name = findViewById(R.id.dev_name);

        soc_data = findViewById(R.id.soc_data);
        soc_unit = findViewById(R.id.soc_unit);
        battery_bac = findViewById(R.id.battery_bac);
        charge_pic = findViewById(R.id.charge_pic);
        charge_time_label = findViewById(R.id.charge_time_label);
        remaining_time_label = findViewById(R.id.remaining_time_label);

        time_data = findViewById(R.id.time_data);
        temp_data = findViewById(R.id.temp_data);
        input_item = findViewById(R.id.input_item);
        input_line_item = findViewById(R.id.input_line_item);
        input_data = findViewById(R.id.input_data);
        input_name = findViewById(R.id.input_name);
        output_item = findViewById(R.id.output_item);
        output_line_item = findViewById(R.id.output_line_item);
        output_data = findViewById(R.id.output_data);
        output_name = findViewById(R.id.output_name);
        input_view = findViewById(R.id.input_view);
        output_view = findViewById(R.id.output_view);
        disconnect_tips_view = findViewById(R.id.disconnect_tips_view);
        light_view = findViewById(R.id.light_view);
        light_switch_view = findViewById(R.id.light_switch_view);
        light_switch = findViewById(R.id.light_switch);
        light_seekbar = findViewById(R.id.light_seekbar);
        light_data = findViewById(R.id.light_data);
        light_icon = findViewById(R.id.light_icon);
        icon_ble = findViewById(R.id.icon_ble);

        inGridItemList =  new ArrayList<>();
        acInputItem = new GridItem(getString(R.string.input_ac), "ac_in",false);

        dcInputItem = new GridItem(getString(R.string.input_dc), "dc_in",false);
        inGridItemList.add(acInputItem);
        inGridItemList.add(dcInputItem);

        inputGridItemAdapter= new GridItemAdapter(context, inGridItemList,dialog,switchHandler);
        input_view.setAdapter(inputGridItemAdapter);
        // A GridView inside a scrolling layout does not size itself to its content, so its height
        // is set from the item count.
        setGridViewHeightByChildren(this,input_view);

        outGridItemList = new ArrayList<>();
        // Only the DC and AC output items get the device id and a switch state; the other items
        // just display values.
        dcOutputItem = new GridItem(getString(R.string.output_dc), "dc_out",true);
        dcOutputItem.setDeviceId(deviceId);
        dcOutputItem.setSwitchState(ac_state);
        acOutputItem = new GridItem(getString(R.string.input_ac), "ac_out",true);
        acOutputItem.setDeviceId(deviceId);
        acOutputItem.setSwitchState(dc_state);
        usbAItem = new GridItem("USB-A", "usb_a",false);
        usbCItem = new GridItem("USB-C", "usb_c",false);
        dc12vItem = new GridItem(getString(R.string.output_12dc), "dc_12v",false);
        outGridItemList.add(dcOutputItem);
        outGridItemList.add(acOutputItem);
        outGridItemList.add(usbAItem);
        outGridItemList.add(usbCItem);
        outGridItemList.add(dc12vItem);
        outputGridItemAdapter= new GridItemAdapter(context,outGridItemList,dialog,switchHandler);
        output_view.setAdapter(outputGridItemAdapter);
        setGridViewHeightByChildren(this,output_view);


        MapRealTimeDataMonitor mapRealTimeDataMonitor = MapRealTimeDataMonitor.getInstance();
        controllerDataMonitor = ControllerDataMonitor.getInstance();


        AppDatabase appDatabase = PingApplication.getDatabase();

        extras = getIntent().getExtras();
        // Reads the device row on the main thread. The screen starts in the online layout with the
        // loading dialog up, which the first real-time update dismisses, or in the offline layout
        // otherwise.
        deviceEntity = appDatabase.deviceDao().getDeviceById(extras.getString("DeviceId"));
        if (Objects.equals(deviceEntity.connectState, "online")){
            disconnect_tips_view.setVisibility(View.GONE);
            battery_bac.setVisibility(View.VISIBLE);
            soc_unit.setVisibility(View.VISIBLE);
            icon_ble.setVisibility(View.VISIBLE);
            initialDialog.show();
        } else {
            disconnect_tips_view.setVisibility(View.VISIBLE);
            setNoView();
        }

        // Controller replies arrive as a map of every device; entries for other devices are
        // ignored by the null check.
        controllerDataMonitor.observe(this, new Observer<Map<String, ControllerData>>() {
            @Override
            public void onChanged(Map<String, ControllerData> controllerDataMonitors) {
                ControllerData controllerData = controllerDataMonitors.get(deviceId);
                if (controllerData == null){
                    return;
                }
                // Any reply for this device counts as the response to the last light command.
                responseTag = true;
                Log.d("responseTag",String.valueOf(responseTag));
                if (controllerData.getLed_state()!=0){
                    // A nonzero LED value is saved both as the command that restores it and as a
                    // plain percent. For example, 80 is stored as "0010" + "0050" and LightValue
                    // 80. A zero is not saved, so the last brightness survives a switch-off.
                    editor.putString(deviceEntity.id+"Light","0010"+decimalToHexadecimal(controllerData.getLed_state()));
                    editor.putInt(deviceEntity.id+"LightValue",controllerData.getLed_state());
                    editor.apply();
                }

                Log.i("DeveloperInfo", "onChanged: "+controllerData.getButton_state());
                // Any positive value means the port is on. The DC and AC output items are updated
                // to match below.
                if (controllerData.getAd_state() > 0 ){
                    ac_state=true;
                }else {
                    ac_state=false;
                }
                if (controllerData.getDc_state() > 0 ){
                    dc_state=true;
                }else {
                    dc_state=false;
                }
                controllerDataHelper.setAc_state(ac_state);
                controllerDataHelper.setDc_state(dc_state);

                int decimalLight = controllerData.getLed_state();

                Log.d("seekbar","返回："+String.valueOf(decimalLight));
                // 更新 seekbar
                if (decimalLight > 0) {
                    light_data.setVisibility(View.VISIBLE);
                    light_data.setTextColor(getColor(R.color.colorPrimary));
                    Drawable seekbarDrawable = ContextCompat.getDrawable(context, R.drawable.seekbar_style);
                    light_seekbar.setProgressDrawable(seekbarDrawable);
                    light_icon.setImageResource(R.mipmap.icon_light);
                    light_seekbar.setProgress(decimalLight);
                    // setChecked here also triggers the checked-change listener, which sets the
                    // same backgrounds.
                    light_switch.setChecked(true);
                    light_switch_view.setBackground(getDrawable(R.drawable.my_checkbox_checked));
                    light_switch.setBackgroundResource(R.mipmap.icon_light_switch);
                } else {
                    Log.d("LightValue",sharedPreferences.getInt(deviceEntity.id+"LightValue",0)+"%");
                    light_seekbar.setProgress(sharedPreferences.getInt(deviceEntity.id+"LightValue",60));
                    light_data.setText(sharedPreferences.getInt(deviceEntity.id+"LightValue",60)+"%");
                    light_data.setVisibility(View.VISIBLE);
                    Drawable seekbarDrawable = ContextCompat.getDrawable(context, R.drawable.seekbar_close_style); // 使用 seekbar_close_style.xml
                    light_seekbar.setProgressDrawable(seekbarDrawable);
                    light_data.setTextColor(getColor(R.color.colorGray));
                    light_icon.setImageResource(R.mipmap.icon_light_dark);
                    light_switch.setChecked(false);
                    light_switch_view.setBackground(getDrawable(R.drawable.my_checkbox_unchecked));
                    light_switch.setBackgroundResource(R.mipmap.icon_light_switch_dark);
                }

                // 更新状态后刷新界面
                dcOutputItem.setSwitchState(dc_state);
                acOutputItem.setSwitchState(ac_state);
                outputGridItemAdapter.notifyDataSetChanged();
                dialog.dismiss();
                loadingHandler.removeCallbacksAndMessages(null);
                Log.d("seekbar", "onStopTrackingTouch: 定时器清除了");
                lightOperate = false;
            }
        });


        // Runs for each real-time map change; the device row is read again each time because its
        // connectState decides between the live layout and the reset below.
        mapRealTimeDataMonitor.observe(this, new Observer<Map<String, RealTimeDataMonitor>>() {
            @Override
            public void onChanged(Map<String, RealTimeDataMonitor> realTimeDataMonitors) {
                extras = getIntent().getExtras();


                if (extras != null){
                    String devID = extras.getString("DeviceId");
                    realTimeDataMonitor = mapRealTimeDataMonitor.getRealTimeDataMonitor(devID);
                    deviceEntity = appDatabase.deviceDao().getDeviceById(devID);

                    if (Objects.equals(deviceEntity.connectState, "online")){
                        disconnect_tips_view.setVisibility(View.GONE);
                        battery_bac.setVisibility(View.VISIBLE);
                        soc_unit.setVisibility(View.VISIBLE);
                        icon_ble.setVisibility(View.VISIBLE);
                        // The switch and slider are enabled only after a controller reply. A
                        // command still waiting for its reply leaves the slider disabled until the
                        // reply or the timeout.
                        if (responseTag){
                            light_switch.setEnabled(true);
                            light_seekbar.setEnabled(true);
                        }else {
                            light_seekbar.setEnabled(false);
                        }
                    } else {

                        // Going offline closes both dialogs and clears every pending flag and
                        // AC/DC request, so a later reconnect starts as a fresh visit.
                        initialDialog.dismiss();
                        dialog.dismiss();
                        disconnect_tips_view.setVisibility(View.VISIBLE);
                        setNoView();
                        sendEdEd=false;
                        responseTag = false;
                        lightOperate = false;
                        controllerDataHelper.setSetAC(null);
                        controllerDataHelper.setSetDC(null);
                        return;
                    }


                    // A device can be online before its first real-time data arrives; the screen
                    // then keeps its current values and the loading dialog stays up.
                    if (realTimeDataMonitor == null){
                        return;
                    }
                    initialTag = true;


                    int soc = realTimeDataMonitor.getSOC();
                    String socString = String.valueOf(realTimeDataMonitor.getSOC());
                    int time = realTimeDataMonitor.getTIME();
                    int temp = realTimeDataMonitor.getTemperature();
                    int input = realTimeDataMonitor.getINPUT_P();
                    int output = realTimeDataMonitor.getOUTPUT_P();
                    int input_ac = realTimeDataMonitor.getAC_INPUT();
                    int input_dc = realTimeDataMonitor.getDC_INPUT();
                    int output_ac = realTimeDataMonitor.getAC_OUTPUT();
                    int output_dc = realTimeDataMonitor.getDC_OUTPUT();
                    int type_a_output = realTimeDataMonitor.getTYPE_A_OUTPUT();
                    int type_c_output = realTimeDataMonitor.getTYPE_C_OUTPUT();
                    int output_12v = realTimeDataMonitor.getOUTPUT_12V();
                    int isCharge = realTimeDataMonitor.getCHG();


                    dev_name.setText(deviceEntity.blueToothName);
                    soc_data.setText(socString);
                    // The battery background is chosen in steps of ten percent. While charging, a
                    // matching image is also loaded into charge_pic with Glide, except at exactly
                    // 0 percent where only the background changes. Values below 0 fall to the
                    // final else and use the empty battery.
                    if (isCharge > 0){
                        charge_pic.setVisibility(View.VISIBLE);
                        charge_time_label.setVisibility(View.VISIBLE);
                        remaining_time_label.setVisibility(View.GONE);
                        Log.d("soc",String.valueOf(soc));
                        if (soc == 0){
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p0));
                        } else if (soc > 0 && soc < 10) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p0_p9));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_0_9).into(charge_pic);
                        } else if (soc>=10 && soc < 20) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p10_p19));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_10_19).into(charge_pic);
                        } else if (soc>=20 && soc < 30) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p20_p29));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_20_29).into(charge_pic);
                        } else if (soc>=30 && soc < 40) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p30_p39));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_30_39).into(charge_pic);
                        } else if (soc>=40 && soc < 50) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p40_p49));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_40_49).into(charge_pic);
                        } else if (soc>=50 && soc < 60) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p50_p59));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_50_59).into(charge_pic);
                        } else if (soc>=60 && soc < 70) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p60_p69));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_60_69).into(charge_pic);
                        } else if (soc>=70 && soc < 80) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p70_p79));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_70_79).into(charge_pic);
                        } else if (soc>=80 && soc < 90) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p80_p89));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_80_89).into(charge_pic);
                        } else if (soc>=90 && soc < 100) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p90_p99));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_90_99).into(charge_pic);
                        } else if (soc>=100) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p100));
                            Glide.with(DevDetailActivity.this).load(R.drawable.battery_100).into(charge_pic);
                        }else {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p0));
                        }
                    }else {
                        charge_pic.setVisibility(View.GONE);
                        charge_time_label.setVisibility(View.GONE);
                        remaining_time_label.setVisibility(View.VISIBLE);
                        if (soc == 0){
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p0));
                        } else if (soc > 0 && soc < 10) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p0_p9));
                        } else if (soc>=10 && soc < 20) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p10_p19));
                        } else if (soc>=20 && soc < 30) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p20_p29));
                        } else if (soc>=30 && soc < 40) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p30_p39));
                        } else if (soc>=40 && soc < 50) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p40_p49));
                        } else if (soc>=50 && soc < 60) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p50_p59));
                        } else if (soc>=60 && soc < 70) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p60_p69));
                        } else if (soc>=70 && soc < 80) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p70_p79));
                        } else if (soc>=80 && soc < 90) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p80_p89));
                        } else if (soc>=90 && soc < 100) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p90_p99));
                        } else if (soc>=100) {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p100));
                        }else {
                            battery_bac.setBackground(ContextCompat.getDrawable(context,R.drawable.battery_p0));
                        }
                    }


                    // The time field is in minutes and is split into hours and the remainder. For
                    // example, 135 gives 2 hours 15 minutes and is shown as "2" + hour unit + "15"
                    // + minute unit, while 5 gives "05" + minute unit.
                    int hours = (int) Math.floor((double) time / 60);
                    int minutes = time - hours * 60;

                    // Hours are capped at 99 to fit the label; 6010 minutes gives 100 hours, shown
                    // as 99 hours and 10 minutes.
                    if (hours>99){
                        hours=99;
                    }
                    if (minutes>59){
                        minutes=59;
                    }

                    String times = "";
                    if (hours > 0) {
                        String min = minutes >= 10 ? String.valueOf(minutes) : "0" + minutes;
                        times = hours + getString(R.string.unit_hour) + min + getString(R.string.unit_minutes);
                    } else if (minutes != 0){
                        String min = minutes >= 10 ? String.valueOf(minutes) : "0" + minutes;
                        times = min + getString(R.string.unit_minutes);
                    }else {
                        times = "0" + getString(R.string.unit_minutes);
                    }


                    time_data.setText(times);

                    // 温度为有符号字节
                    int signedTemp = temp & 0xFF;

                    if (signedTemp > 127) {
                        signedTemp = signedTemp - 256;
                    }

                    String temStr = signedTemp + "℃";
                    temp_data.setText(temStr);

                    String input_s = input + " W";
                    String output_s = output + " W";
                    input_data.setText(input_s);
                    output_data.setText(output_s);

                    acInputItem.setValue(input_ac);
                    dcInputItem.setValue(input_dc);
                    dcOutputItem.setValue(output_dc);
                    acOutputItem.setValue(output_ac);
                    usbAItem.setValue(type_a_output);
                    usbCItem.setValue(type_c_output);
                    dc12vItem.setValue(output_12v);
                    dcOutputItem.setConnectState("online");
                    acOutputItem.setConnectState("online");
                    // Switch states come from ControllerDataHelper, which the controller observer
                    // updates. A real-time update therefore never changes the switches by itself.
                    dcOutputItem.setSwitchState(controllerDataHelper.getDc_state());
                    acOutputItem.setSwitchState(controllerDataHelper.getAc_state());
                    inputGridItemAdapter.notifyDataSetChanged();
                    outputGridItemAdapter.notifyDataSetChanged();


                    initialDialog.dismiss();

                }

            }
        });


        // Tab selection: the chosen grid becomes visible, its underline shows and its texts turn
        // white, while the other tab goes grey. The unchosen underline is INVISIBLE rather than
        // GONE so the layout does not shift.
        input_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                output_view.setVisibility(View.GONE);
                input_view.setVisibility(View.VISIBLE);
                input_line_item.setVisibility(View.VISIBLE);
                output_line_item.setVisibility(View.INVISIBLE);

                input_data.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                input_name.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                output_data.setTextColor(ContextCompat.getColor(v.getContext(), R.color.colorGray));
                output_name.setTextColor(ContextCompat.getColor(v.getContext(), R.color.colorGray));
            }
        });

        output_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_view.setVisibility(View.GONE);
                output_view.setVisibility(View.VISIBLE);

                output_line_item.setVisibility(View.VISIBLE);
                input_line_item.setVisibility(View.INVISIBLE);
                input_data.setTextColor(ContextCompat.getColor(v.getContext(), R.color.colorGray));
                input_name.setTextColor(ContextCompat.getColor(v.getContext(), R.color.colorGray));
                output_data.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                output_name.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
            }
        });


        disconnect_tips_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explains the offline state in a bottom popup when the disconnect tip is tapped.
                showPopupWindow(context,v);
            }
        });

        nav_bac = findViewById(R.id.nav_back);
        nav_bac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // A ToggleButton flips its checked state before calling onClick, so isChecked here is the
        // state the user just chose. Turning on resends the saved command for this device, or the
        // default one when none is saved; turning off sends the all-zero brightness command.
        light_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lightOperate) {
                    return;
                }
                if (light_switch.isChecked()){
                    String switchOn = sharedPreferences.getString(deviceEntity.id+"Light","0010003C");
                    Log.d("seekbar","开关下发:"+sharedPreferences.getString(deviceEntity.id+"Light","0010003C"));
                    blueToothGattAdapter.setMessage(switchOn,bluetoothGattManager.getBluetoothGatt(deviceId),SERVICE_UUID,CHARA_UUID);
                    setSwitchOn = switchOn;
                }else {
                    Log.d("seekbar","开关下发:00100000");

                    blueToothGattAdapter.setMessage("00100000",bluetoothGattManager.getBluetoothGatt(deviceId),SERVICE_UUID,CHARA_UUID);
                    setSwitchOn = "00100000";
                }

                // Blocks further switch and slider commands until a controller reply or the
                // timeout clears the flag. responseTag stays false until then, so the next
                // real-time update keeps the slider disabled.
                lightOperate = true;
                responseTag = false;
                // If no reply comes within 2 seconds, lightTimeout shows the timeout toast and
                // clears lightOperate.
                loadingHandler.postDelayed(lightTimeout, 2000);


            }
        });

        // Handles both user clicks and setChecked calls from the controller observer, so the
        // switch backgrounds always follow the checked state.
        light_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    light_switch_view.setBackground(getDrawable(R.drawable.my_checkbox_checked));
                    light_switch.setBackgroundResource(R.mipmap.icon_light_switch);

                }else{

                    light_switch_view.setBackground(getDrawable(R.drawable.my_checkbox_unchecked));
                    light_switch.setBackgroundResource(R.mipmap.icon_light_switch_dark);

                }
            }
        });


        light_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 将 progress 向下取整为 10 的倍数
                progress = Math.round(progress / 10) * 10;
                seekBar.setProgress(progress);
                // Values under 10 leave the label as it was. While online with the light on, the
                // slider is pushed back up to 10.
                if (progress >= 10) {
                    light_data.setText(progress + "%");
                }
                if (Objects.equals(deviceEntity.connectState, "online") && light_switch.isChecked()) {
                    if (progress < 10) {
                        seekBar.setProgress(10);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A release below 10 sends nothing and restores the saved percent, or 60 if none
                // is saved.
                if (seekBar.getProgress() < 10) {
                    seekBar.setProgress(sharedPreferences.getInt(deviceEntity.id + "LightValue", 60));
                    return;
                }

                if (lightOperate) {
                    return;
                }

                // Brightness is sent as "0010" followed by the four-digit hex percent: 70 becomes
                // "00100046". As with the switch, lightOperate and the 2-second timeout stay armed
                // until the controller answers.
                String light = "0010" + decimalToHexadecimal(seekBar.getProgress());
                blueToothGattAdapter.setMessage(light, bluetoothGattManager.getBluetoothGatt(deviceId), SERVICE_UUID, CHARA_UUID);
                setSwitchOn = light;
                Log.d("seekbar", "下发:" + seekBar.getProgress());

                lightOperate = true;
                responseTag = false;
                loadingHandler.postDelayed(lightTimeout, 2000);
                Log.d("seekbar", "onStopTrackingTouch: 启动了定时器");
            }
        });


        findViewById(R.id.toSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DevDetailActivity.this,DevSetActivity.class);
                // The settings screen gets the same device id this screen was opened with.
                intent.putExtra("DeviceId",deviceEntity.id);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; starting HomeActivity with FLAG_ACTIVITY_CLEAR_TOP then
        // removes any activities above an existing HomeActivity in the task instead of adding a
        // second copy.
        super.onBackPressed();

        Intent intent = new Intent(this, HomeActivity.class);
        // 返回主界面，并清除其上的 Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Hex digits are uppercased and left-padded with zeros to at least four characters. For
     * example, 100 gives "64" and then "0064". Values above 0xFFFF give more digits, and a
     * negative int gives the eight-digit two's complement form from Integer.toHexString.
     */
    public static String decimalToHexadecimal(int decimalNumber) {
        // 将十进制转换为十六进制
        String hexString = Integer.toHexString(decimalNumber);
        StringBuilder paddedHex = new StringBuilder(hexString);
        // 使用循环补齐前导零使字符串达到4位
        while (paddedHex.length() < 4) {
            paddedHex.insert(0, "0");
        }
        return paddedHex.toString().toUpperCase(); // 将结果转换为大写形式
    }


    /**
     * Builds a toast with the custom toast_layout view, centred vertically; the text is the only
     * part that changes.
     */
    private void showToast(Context context, String message) {
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));

        TextView text = layout.findViewById(R.id.toast_text);
        text.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    //加载弹窗
    public static class CustomDialog extends Dialog {
        public CustomDialog(Context context, String message) {
            super(context);

            setContentView(R.layout.dialog_loading);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // 设置不可取消，点击屏幕不消失
            setCancelable(false);

            ImageView loadingIcon = findViewById(R.id.loading_icon);
            Glide.with(context).load(R.mipmap.loading).into(loadingIcon);

            TextView loadingText = findViewById(R.id.loading_text);
            if (!Objects.equals(message, "")) {
                loadingText.setText(message);
            }else {
                loadingText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets the grid height from its item count, assuming two columns and adding 20 dp per row. The
     * first item is measured with an unspecified size to get the row height. For example, 5 output
     * items give ceil(5 / 2) = 3 rows; if an item measures 100 px and 20 dp converts to 40 px, the
     * grid is 3 × 140 = 420 px.
     */
    public static void setGridViewHeightByChildren(Context mcontext , GridView gridView) {

            // 获取GridView对应的Adapter
            ListAdapter listAdapter = gridView.getAdapter();
            // A grid with no adapter yet keeps its current height.
            if (listAdapter == null) {
                return;
            }

            int rows = 0;
            int columns = 2;

            rows = (int) Math.ceil((double)listAdapter.getCount() / (double)columns);
            View listItem = listAdapter.getView(0, null, gridView);
            listItem.measure(0, 0);
            int totalHeight = (listItem.getMeasuredHeight() + Dp2PxUtil.dip2px(mcontext,20)) * rows;
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight;
            gridView.setLayoutParams(params);

    }

    /**
     * Puts every field into the offline state: dashes in the text, -1 on each grid item, the DC
     * and AC switches off and offline, and the light controls disabled and dark. Both grids are
     * refreshed at the end so the item changes show.
     */
    private void setNoView(){
        battery_bac.setVisibility(View.GONE);
        soc_unit.setVisibility(View.GONE);
        charge_time_label.setVisibility(View.GONE);
        remaining_time_label.setVisibility(View.VISIBLE);
        icon_ble.setVisibility(View.GONE);

        light_switch.setEnabled(false);
        light_seekbar.setProgress(0);
        light_seekbar.setEnabled(false);
        light_data.setVisibility(View.GONE);
        light_icon.setImageResource(R.mipmap.icon_light_dark);
        light_switch_view.setBackground(getDrawable(R.drawable.my_checkbox_unchecked));
        light_switch.setBackgroundResource(R.mipmap.icon_light_switch_dark);

        soc_data.setText("-");
        input_data.setText("- W");
        output_data.setText("- W");
        time_data.setText("-");
        temp_data.setText("-");

        acInputItem.setValue(-1);
        dcInputItem.setValue(-1);
        dcOutputItem.setValue(-1);
        acOutputItem.setValue(-1);
        usbAItem.setValue(-1);
        usbCItem.setValue(-1);
        dc12vItem.setValue(-1);

        dcOutputItem.setSwitchState(false);
        acOutputItem.setSwitchState(false);
        dcOutputItem.setConnectState("offline");
        acOutputItem.setConnectState("offline");


        inputGridItemAdapter.notifyDataSetChanged();
        outputGridItemAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the disconnect layout in the offline variant: the first line and the third line are
     * hidden, the fourth line is shown, and the title and first two lines are set from the offline
     * strings.
     */
    private void showPopupWindow(Context context,View v) {
        // 创建弹窗内容视图
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_disconnect_layout, null);
        // 创建 PopupWindow 实例
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置弹窗背景为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 在底部显示弹窗
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // 获取弹窗中的按钮，并设置点击事件
        Button btnKnew = popupView.findViewById(R.id.btn_knew);
        btnKnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView title_tips = popupView.findViewById(R.id.title_tips);
        title_tips.setText(getString(R.string.dev_offline_title));

        TextView first_con = popupView.findViewById(R.id.first_con);
        TextView disconnect_popup_con1 = popupView.findViewById(R.id.disconnect_popup_con1);
        TextView disconnect_popup_con2 = popupView.findViewById(R.id.disconnect_popup_con2);
        TextView disconnect_popup_con3 = popupView.findViewById(R.id.disconnect_popup_con3);
        TextView disconnect_popup_con4 = popupView.findViewById(R.id.disconnect_popup_con4);
        first_con.setVisibility(View.GONE);
        disconnect_popup_con3.setVisibility(View.GONE);
        disconnect_popup_con4.setVisibility(View.VISIBLE);
        disconnect_popup_con1.setText(getString(R.string.dev_offline_con1));
        disconnect_popup_con2.setText(getString(R.string.dev_offline_con2));
    }


}
