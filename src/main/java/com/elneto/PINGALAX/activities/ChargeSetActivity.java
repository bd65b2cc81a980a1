/*
 * Settings screen for one charger, chosen by the "DeviceId" intent extra. onCreate reads the
 * device row from the Room database, wires each row to an action (rename, specifications, offline
 * tips, delete) and observes three sources: the view model's device list for the shown name, the
 * real-time monitor that switches between online and offline rows, and the controller-data monitor
 * that answers a pending max-current save. Saving from the seekbar popup writes a hex command over
 * GATT, shows a loading dialog and starts a 2-second timeout. The save click, the controller
 * observer and the timeout runnable coordinate through setTag, maxCurrent and responseTag.
 */
package com.elneto.PINGALAX.activities;

import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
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
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.models.SetViewModel;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.utils.Dp2PxUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ChargeSetActivity extends AppCompatActivity
{
    private Context context;
    private BlueToothGattAdapter blueToothGattAdapter;
    private BluetoothGattManager bluetoothGattManager;
    private ChargeControllerDataMonitor chargeControllerDataMonitor;
    private MapChargeRealTimeDataMonitor mapChargeRealTimeDataMonitor;
    private LinearLayout delete_dev,set_label_dev_name,op_ac_charge_sel,specification_nav,set_label_current,disconnect_tips_view;
    private TextView dev_name;
    private PopupWindow seekbarPopupWindow;
    private ImageView nav_back;
    private DeviceEntity deviceEntity;
    private Bundle extras;
    private SetViewModel viewModel;
    private BlueToothHelper blueToothHelper;
    /**
     * Read from the intent in onCreate and set again on each real-time update; it keys the
     * controller-data map and the GATT lookup used by a save.
     */
    String deviceId = null;
    /**
     * Delete confirmation; its own cancel button dismisses it through this field.
     */
    private CustomDialog dialog;
    /**
     * Service and characteristic that the max-current command from the seekbar picker is written
     * to.
     */
    private final static UUID SERVICE_UUID = UUID.fromString("00010101-0000-1000-8000-00805f9b34fb");
    private final static UUID CHARA_UUID = UUID.fromString("0000ABF1-0000-1000-8000-00805F9B34FB");
    private LoadingDialog loadingDialog;
    /**
     * False while a save waits for an answer; set true by a controller update or by the timeout,
     * and read by the timeout runnable to decide whether to report a timeout.
     */
    private boolean responseTag = false;
    /**
     * "" when no save is pending and "maxCurrent" after Save is pressed; cleared by the next
     * controller update for this device or by the timeout.
     */
    private String setTag ="";
    /**
     * Last value sent by Save, -1 before any save; the controller observer compares it with the
     * reported maximum.
     */
    private int maxCurrent = -1;
    /**
     * Bound to the main looper so the timeout runnable can touch dialogs and toasts. Controller
     * updates clear it with removeCallbacksAndMessages(null).
     */
    private Handler loadingHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // blueToothHelper is built in onCreate, so it exists by the time onPause and onDestroy
        // run.
        blueToothHelper.stopScan();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        blueToothHelper.stopScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to the helper, which asks for the permissions in checkPermission.
        blueToothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        Log.i("DeveloperInfo", "onStart:DevDetail.java ");
        // Checks Bluetooth permissions each time the screen becomes visible, not only on first
        // creation.
        blueToothHelper.checkPermission(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_charge_set);

        context = this;
        blueToothGattAdapter = new BlueToothGattAdapter(this);
        bluetoothGattManager = BluetoothGattManager.getInstance();
        blueToothHelper = new BlueToothHelper(this);

        dialog = new CustomDialog(context);
        loadingDialog = new LoadingDialog(context, "");

        // Null if the extra is absent; observers below compare against this value.
        deviceId = getIntent().getStringExtra("DeviceId");
        mapChargeRealTimeDataMonitor = MapChargeRealTimeDataMonitor.getInstance();
        chargeControllerDataMonitor = ChargeControllerDataMonitor.getInstance();
        nav_back = findViewById(R.id.nav_back);
        disconnect_tips_view = findViewById(R.id.disconnect_tips_view);
        delete_dev = findViewById(R.id.delete_dev);
        set_label_dev_name = findViewById(R.id.set_label_dev_name);
        specification_nav = findViewById(R.id.specification_nav);
        set_label_current = findViewById(R.id.set_label_current);
        dev_name = findViewById(R.id.dev_name);
        op_ac_charge_sel = findViewById(R.id.op_ac_charge_sel);
        viewModel = new SetViewModel();

        AppDatabase appDatabase = PingApplication.getDatabase();
        extras = getIntent().getExtras();

        // Synchronous lookup; the offline tip starts from the stored connectState, and
        // Objects.equals makes a null state show the tip.
        deviceEntity = appDatabase.deviceDao().getDeviceById(extras.getString("DeviceId"));
        if(Objects.equals(deviceEntity.connectState, "online")){
            disconnect_tips_view.setVisibility(View.GONE);
        }else{
            disconnect_tips_view.setVisibility(View.VISIBLE);
        }

        // Replaces the instance built above with the lifecycle-scoped view model whose LiveData is
        // observed next.
        viewModel = new ViewModelProvider(this).get(SetViewModel.class);

        viewModel.getData().observe(this, new Observer<List<DeviceEntity>>() {
            @Override
            public void onChanged(List<DeviceEntity> data) {

                // If several rows share the id, the last one's name wins; if none match, bleName
                // stays null and the TextView shows empty text.
                String bleName = null;
                for (DeviceEntity item : data) {
                    // 在这里处理每个 DeviceEntity 对象的数据
                    if (item.id.equals(deviceId)) {
                        bleName = item.blueToothName;
                    }
                }
                dev_name.setText(bleName);
            }
        });

        // Any real-time update re-reads the device row and refreshes visibility. A pending save
        // wait is ended only by the controller update below.
        mapChargeRealTimeDataMonitor.observe(this, new Observer<Map<String, ChargeRealTimeDataMonitor>>() {
            @Override
            public void onChanged(Map<String, ChargeRealTimeDataMonitor> stringChargeRealTimeDataMonitorMap) {
                // Extras are read again on each update, so deviceId and deviceEntity follow the
                // current row, including its connectState.
                extras = getIntent().getExtras();

                if (extras != null) {
                    deviceId = extras.getString("DeviceId");
                    deviceEntity = appDatabase.deviceDao().getDeviceById(deviceId);
                    // The row may have been removed (for example after delete), so the views are
                    // left as they are.
                    if (deviceEntity == null) {
                        return;
                    }

                    if (Objects.equals(deviceEntity.connectState, "online")) {
                        op_ac_charge_sel.setVisibility(View.VISIBLE);
                        disconnect_tips_view.setVisibility(View.GONE);
                    } else {
                        op_ac_charge_sel.setVisibility(View.GONE);
                        disconnect_tips_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        chargeControllerDataMonitor.observe(this, new Observer<Map<String, ChargeControllerData>>() {
            @Override
            public void onChanged(Map<String, ChargeControllerData> stringChargeControllerDataMap) {
                // The map is keyed by device id, so updates for other devices are ignored here.
                ChargeControllerData chargeControllerData = stringChargeControllerDataMap.get(deviceId);
                if(chargeControllerData == null){
                    return;
                }
                // Marks the save as answered, so a timeout runnable that has already been queued
                // reports nothing.
                responseTag = true;
                int chargeMaxCurrent = chargeControllerData.getMaximumChargingCurrent();
                // The first update after a save answers it: the timeout is cancelled, and the tag
                // is cleared once checked, so later updates leave a reopened picker alone.
                loadingDialog.dismiss();
                loadingHandler.removeCallbacksAndMessages(null);
                if(!Objects.equals(setTag, "")){
                    if (seekbarPopupWindow != null) {
                        seekbarPopupWindow.dismiss();
                    }

                    if(Objects.equals(setTag, "maxCurrent")){
                        // Example: Save sent 20 and the device reports 20, so no toast; if it
                        // reports 16, toast_set_fail appears. maxCurrent is still -1 when no save
                        // has happened, so the check is skipped.
                        if(maxCurrent > 0 && maxCurrent != chargeMaxCurrent){
                            showToast(context, getString(R.string.toast_set_fail));
                        }
                    }
                    setTag = "";
                }
            }
        });

        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        set_label_dev_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChargeSetActivity.this, DevSetNameActivity.class);
                // Uses the row most recently read by onCreate or the real-time observer.
                intent.putExtra("DeviceId", deviceEntity.id);
                startActivity(intent);
            }
        });

        set_label_current.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens preset to 27 A, whatever maximum the device last
                // reported.
                showSeekbarPicker(context, v, 27);
            }
        });

        specification_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChargeSetActivity.this, ChargeSpecificationsActivity.class);
                startActivity(intent);
            }
        });

        disconnect_tips_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(context, v);
            }
        });

        delete_dev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes an open current picker so it does not stay under the delete confirmation.
                if (seekbarPopupWindow != null) {
                    seekbarPopupWindow.dismiss();
                }
                dialog.show();
            }
        });

    }

    /**
     * Builds a full-screen, non-focusable popup with a seekbar from 16 to 32 A, preset to
     * ProgressValue. Each call creates a new popup and stores it in seekbarPopupWindow, which the
     * controller observer and the delete button dismiss. Save sends the chosen value and starts
     * the wait for the device's answer.
     */
    private void showSeekbarPicker(Context context, View v, int ProgressValue) {
        Drawable dim = new ColorDrawable(Color.parseColor("#80000000")); // 半透明黑色
        View seekbarPickerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_sheet_seekbar, null);

        // 创建SeekbarPicker并设置宽度和高度
        seekbarPopupWindow = new PopupWindow(seekbarPickerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);
        seekbarPopupWindow.setBackgroundDrawable(dim); // 设置背景遮罩
        seekbarPopupWindow.setOutsideTouchable(false); // 外部不可触摸
        seekbarPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0); // 将SeekbarPicker显示在底部
        // Sized to the clicked row once the popup is shown; 128 alpha keeps the mask
        // half-transparent.
        dim.setBounds(0, 0, v.getWidth(), v.getHeight()); // 设置背景遮罩的大小
        dim.setAlpha(128);


        Button btn_cancel = seekbarPickerView.findViewById(R.id.btn_cancel);
        Button btn_save = seekbarPickerView.findViewById(R.id.btn_save);
        TextView seekbar_text = seekbarPickerView.findViewById(R.id.seekbar_text);
        SeekBar ac_seekbar = seekbarPickerView.findViewById(R.id.ac_seekbar);
        TextView seekbar_title = seekbarPickerView.findViewById(R.id.seekbar_title);
        TextView seekbar_tips = seekbarPickerView.findViewById(R.id.seekbar_tips);
        TextView seekbar_min = seekbarPickerView.findViewById(R.id.seekbar_min);
        TextView seekbar_max = seekbarPickerView.findViewById(R.id.seekbar_max);

        seekbar_title.setText(context.getString(R.string.picker_title_max_current));
        seekbar_tips.setText(context.getString(R.string.picker_con_max_current));
        seekbar_min.setText("16A");
        seekbar_max.setText("32A");

        // SeekBar.setMin needs API level 26. The 16–32 range matches the min and max labels set
        // just above.
        ac_seekbar.setMin(16);
        ac_seekbar.setMax(32);

        ac_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 更新文本信息
                seekbar_text.setText(String.valueOf(progress) + "A");

                // 计算文本框坐标 -- 中间 半个字体宽度 上方 半个seekbar + 字体高度
                float thumbX = seekBar.getX() + seekBar.getThumb().getBounds().centerX();
                // Example: seekbar at y=100 with thumb centre y=20, bar height 40 and label height
                // 30 gives a label y of 120 − 20 − 30 = 70, just above the thumb.
                float thumbY = seekBar.getY() + seekBar.getThumb().getBounds().centerY();
                // Integer division on the widths is fine here, since the offset is only half a
                // label width.
                seekbar_text.setX(thumbX - seekbar_text.getWidth() / 2);
                seekbar_text.setY(thumbY - seekBar.getHeight() / 2 - seekbar_text.getHeight());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // 更新文本信息
        ac_seekbar.setProgress(ProgressValue);
        // The text is set directly because setProgress does not call the listener when the value
        // does not change, and positioning must wait for layout.
        seekbar_text.setText(String.valueOf(ProgressValue) + "A");

        // Before the first layout pass, view sizes and thumb bounds are zero, so the label is
        // placed once layout is done and the listener is then removed.
        ac_seekbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 计算文本框坐标
                float thumbX = ac_seekbar.getX() + ac_seekbar.getThumb().getBounds().centerX();
                float thumbY = ac_seekbar.getY() + ac_seekbar.getThumb().getBounds().centerY();
                seekbar_text.setX(thumbX - seekbar_text.getWidth() / 2);
                seekbar_text.setY(thumbY - ac_seekbar.getHeight() / 2 - seekbar_text.getHeight());

                // Remove the listener to avoid multiple callbacks
                ac_seekbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭SeekbarPicker
                seekbarPopupWindow.dismiss();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag and value are recorded before the write so the controller observer can
                // tell the next update is the answer to this save.
                setTag = "maxCurrent";
                maxCurrent = ac_seekbar.getProgress();

                // "5400" is followed by the value as four uppercase hex digits, e.g. 32 → "0020" →
                // "54000020", and 27 → "5400001B".
                String realFormattedNumber = "5400" + decimalToHexadecimal(ac_seekbar.getProgress());
                blueToothGattAdapter.setMessage(realFormattedNumber,
                        bluetoothGattManager.getBluetoothGatt(deviceId),
                        SERVICE_UUID, CHARA_UUID);

                loadingDialog.show();
                responseTag = false;
                // If no controller update for this device arrives within 2000 ms, this shows
                // toast_set_timeout and clears the pending tag. A timely update removes this
                // callback, so the runnable never runs.
                loadingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        if (!responseTag) {
                            showToast(context, getString(R.string.toast_set_timeout));
                            setTag = "";
                            responseTag = true;
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * Converts the value to uppercase hex padded on the left with zeros to at least four digits:
     * 27 → "1b" → "001b" → "001B". Values above 0xFFFF keep all their digits, and a negative input
     * gives eight digits in two's complement form.
     */
    public static String decimalToHexadecimal(int decimalNumber) {
        // 将十进制数转换为十六进制字符串
        String hexadecimalString = Integer.toHexString(decimalNumber);

        // 将字符串转换为 StringBuilder 对象
        StringBuilder sb = new StringBuilder(hexadecimalString);

        // 补零操作
        while (sb.length() < 4) {
            sb.insert(0, "0");
        }
        return sb.toString().toUpperCase();
    }

    /**
     * Shows the shared disconnect layout as a focusable bottom popup with a transparent
     * background, filled with the charger's offline texts; the "knew" button closes it.
     */
    private void showPopupWindow(Context context, View v) {
        // 创建PopupWindow对象
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_disconnect_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // 显示PopupWindow并定位到底部
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        // 找到PopupWindow中的Button
        Button btn_knew = popupView.findViewById(R.id.btn_knew);
        btn_knew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭PopupWindow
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

        // The layout is shared, so its first line and third paragraph are hidden and the fourth
        // paragraph carries the third charger string.
        first_con.setVisibility(View.GONE);
        disconnect_popup_con3.setVisibility(View.GONE);
        disconnect_popup_con4.setVisibility(View.VISIBLE);

        disconnect_popup_con1.setText(getString(R.string.dev_charge_offline_con1));
        disconnect_popup_con2.setText(getString(R.string.dev_charge_offline_con2));
        disconnect_popup_con4.setText(getString(R.string.dev_charge_offline_con3));
    }

    /**
     * Builds a toast from the custom toast layout, centred vertically and shown for the short
     * duration; the text comes from the message argument.
     */
    private void showToast(Context context, String message){
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
        TextView textView = layout.findViewById(R.id.toast_text);
        textView.setText(message);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);

        toast.show();
    }


    /**
     * Loading overlay that the user cannot cancel; it shows an animated GIF loaded with Glide and
     * hides its caption when title is "". Being static, it holds no link to the activity beyond
     * the context passed in.
     */
    public static class LoadingDialog extends Dialog {
        public LoadingDialog(Context context, String title) {
            super(context);
            setContentView(R.layout.dialog_loading);

            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 不可取消
            setCancelable(false);

            // 设置加载 GIF
            ImageView imageView = findViewById(R.id.loading_icon);
            Glide.with(context).load(R.mipmap.loading).into(imageView);
            TextView textView = findViewById(R.id.loading_text);
            // The activity builds it with "", so the caption is hidden there.
            if(!Objects.equals(title, "")){
                textView.setText(title);
            }else{
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Non-static inner class, so its buttons can reach the activity's dialog, deviceEntity and
     * bluetoothGattManager fields.
     */
    public class CustomDialog extends Dialog {
        public CustomDialog(Context context) {
            super(context);
            setContentView(R.layout.dialog_delete_layout);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 340 dp is turned into pixels so the dialog has the same physical width on every
            // screen density.
            getWindow().setLayout(Dp2PxUtil.dip2px(context, 340), LinearLayout.LayoutParams.WRAP_CONTENT);
            setCancelable(false);

            Button btn_cancel = findViewById(R.id.btn_cancel);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses through the activity's field, which holds the instance built in
                    // onCreate.
                    dialog.dismiss();
                }
            });

            // 删除
            Button btn_delete = findViewById(R.id.btn_delete);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AppDatabase appDatabase = PingApplication.getDatabase();

                    // The row is kept and its connectMethod is set to "ReadyDelete" before the
                    // connection is torn down.
                    deviceEntity.connectMethod = "ReadyDelete";
                    appDatabase.deviceDao().updateDeviceInt(deviceEntity);

                    BluetoothGatt gatt = bluetoothGattManager.getBluetoothGatt(deviceEntity.id);
                    if (gatt != null) {
                        // On Android 12 and later, closing needs BLUETOOTH_CONNECT; without it the
                        // handler returns before the close, the monitor cleanup and the
                        // navigation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (ActivityCompat.checkSelfPermission(ChargeSetActivity.this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                        }
                        gatt.close();
                        // Closes the connection and drops it from the shared manager.
                        bluetoothGattManager.removeBluetoothGatt(deviceEntity.id);
                    }

                    // Clears this device's cached real-time and controller data from both shared
                    // monitors.
                    MapChargeRealTimeDataMonitor.getInstance().removeValue(deviceEntity.id);
                    ChargeControllerDataMonitor.getInstance().removeValue(deviceEntity.id);


                    toDevListFragment();
                }
            });
        }


        /**
         * With FLAG_ACTIVITY_CLEAR_TOP, an existing HomeActivity is brought forward and the
         * activities above it, this one included, are finished.
         */
        public void toDevListFragment(){
            Intent intent = new Intent(ChargeSetActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

}
