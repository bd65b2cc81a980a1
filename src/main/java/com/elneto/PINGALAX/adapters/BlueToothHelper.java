/*
 * Walks an activity through what Bluetooth LE work needs: runtime permissions, the Bluetooth radio
 * and location services. It starts BleScanService once all of these are in place for a scan.
 * checkPermission or checkConnectPermission request whatever is missing, and the owning activity
 * must forward its permission results to onRequestPermissionsResult, which continues the chain by
 * asking for the next permission or turning Bluetooth on. The isScan flag set by checkPermission
 * is shared state that the callback and turnOnBlueTooth read later to decide whether to start the
 * scan service.
 */
package com.elneto.PINGALAX.adapters;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.elneto.PINGALAX.BleScanService;
import com.elneto.PINGALAX.R;

import java.util.Set;

public class BlueToothHelper {

    /**
     * Request codes passed to requestPermissions and startActivityForResult;
     * onRequestPermissionsResult tells the two permission flows apart by them, so they must stay
     * distinct.
     */
    private static final int REQUEST_NEAR_DEVICE_PERMISSION = 22;
    private static final int REQUEST_LOCATION_PERMISSION = 11;
    private static final int REQUEST_TURN_ON_BLUE_TOOTH = 1;
    private final Activity activity;

    /**
     * Null on devices without Bluetooth; turnOnBlueTooth and blueToothIsOpen check for that first.
     */
    private final BluetoothAdapter bluetoothAdapter= BluetoothAdapter.getDefaultAdapter();


    /**
     * Holds only the most recently created dialog; each show method overwrites it, so
     * dismissAllDialogs can close only that last one.
     */
    private Dialog dialog;

    private Context context;

    private BlueToothScanAdapter blueToothScanAdapter;

    /**
     * Whether the current permission chain should end in a scan; set by checkPermission and read
     * later in the asynchronous callbacks.
     */
    private boolean isScan;

    /// 初始化，传入一个activity
    public BlueToothHelper(Activity activity){
        //绑定全局变量
        this.activity = activity;
        context = activity;
        blueToothScanAdapter = new BlueToothScanAdapter(context);

    }

    public void stopScan(){
        blueToothScanAdapter.stopScan();
    }

    ///检查蓝牙相关权限，如果检查通过了会自动开启蓝牙和位置
    /// 参数isScan表示检查权限结束后是否是为了扫描蓝牙设备，如果true，则获取权限后会自动执行蓝牙扫描功能
    public Boolean checkPermission(boolean isScan){
        //保存是否为扫描过程
        this.isScan = isScan;
        //如果检查通过
        boolean result = false;
        //判断一下Android版本，31以后的要用新的权限

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && lacksPermissions(getBlueToothPermission())){
            // 如果用户未授予蓝牙相关权限，则请求权限
            ActivityCompat.requestPermissions(activity, getBlueToothPermission(), REQUEST_NEAR_DEVICE_PERMISSION);

        }else {
            //运行到这里说明版本小于31，或者用户已经授予了蓝牙相关权限
            //如果此时未授予位置权限
            if(lacksPermissions(getBlueToothLocationPermission())){
                // The chain resumes in onRequestPermissionsResult under
                // REQUEST_LOCATION_PERMISSION once the user answers.
                ActivityCompat.requestPermissions(activity, getBlueToothLocationPermission(), REQUEST_LOCATION_PERMISSION);

            }else {
                //运行到这里说明版本小于31，或者用户已经授予了蓝牙相关权限，同时授予了位置权限
                //如果说此时没有打开蓝牙
                turnOnBlueTooth();
                // turnOnBlueTooth may only have launched the system enable dialog, which completes
                // asynchronously, so the radio is read again here; if it is still off the method
                // returns false and the caller has to try again later.
                if(blueToothIsOpen()){
                    if(locationIsOpen() == false){
                        // Location services are off, so the settings prompt is shown and false is
                        // returned; result becomes true only when every check passes within this
                        // one call.
                        turnOnLocation();
                    }else {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Like checkPermission, but it skips the location permission and location service checks and
     * leaves isScan untouched, so a scan flag left by an earlier checkPermission call still
     * applies inside turnOnBlueTooth.
     */
    public Boolean checkConnectPermission(){
        boolean result = false;
        //判断一下Android版本，31以后的要用新的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && lacksPermissions(getBlueToothPermission())){
            // 如果用户未授予蓝牙相关权限，则请求权限
            ActivityCompat.requestPermissions(activity, getBlueToothPermission(), REQUEST_NEAR_DEVICE_PERMISSION);
        }else {
            //运行到这里说明版本小于31，或者用户已经授予了蓝牙相关权限

            //如果说此时没有打开蓝牙
            turnOnBlueTooth();
            //如果打开蓝牙，没问题
            if(blueToothIsOpen()){
                result = true;
            }
        }
        return result;
    }

    //请求权限执行后的回调函数
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_LOCATION_PERMISSION){
            Log.i("DeveloperInfo", "进入位置权限请求回调函数");
            // Only grantResults[0] is inspected, so for a request with several permissions the
            // first entry alone decides the outcome.
            if (grantResults.length > 0 && grantResults[0]  == PackageManager.PERMISSION_GRANTED) {
                //这里代表着授予了权限
                Log.i("DeveloperInfo", "权限被授予了");
                // Granting location resumes the chain by turning Bluetooth on, which also starts
                // the scan service if isScan is set and location services are on.
                turnOnBlueTooth();
            } else {
                // 权限被拒绝，检查是否勾选了“不再提醒”
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // 用户只是拒绝了权限请求，但未勾选“不再提醒”
                    Log.i("DeveloperInfo", "用户关闭了权限");
                } else {
                    // 用户勾选了“不再提醒”
                    Log.i("DeveloperInfo", "用户拒绝并不再提醒");
                    // After a denial, a false rationale result is taken to mean the system will no
                    // longer show the request, so the app's settings page is offered instead.
                    showLocationPermissionDeniedDialogWithSettingsLink();
                }
            }
        }

        if(requestCode == REQUEST_NEAR_DEVICE_PERMISSION){
            Log.i("DeveloperInfo", "进入附近设备权限请求回调函数");
            if (grantResults.length > 0 && grantResults[0]  == PackageManager.PERMISSION_GRANTED) {
                //这里代表着授予了权限
                Log.i("DeveloperInfo", "权限被授予了");
                //如果说版本高于12
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    // This request code is issued only on Android 12 and later, where
                    // nearby-device permissions come first, so location is requested next.
                    if(lacksPermissions(getBlueToothLocationPermission())){
                        ActivityCompat.requestPermissions(activity, getBlueToothLocationPermission(), REQUEST_LOCATION_PERMISSION);
                    }else {
                        //现在的情况是，已经获取了蓝牙权限，并且已经获取了位置权限
                        if(isScan == true){
                            // Both permission groups are now held, so the scan service is started
                            // directly when isScan is set.
                            Intent bleServiceIntent = new Intent(context, BleScanService.class);
                            context.startService(bleServiceIntent);
                        }
                    }
                }
            } else {
                // 权限被拒绝，检查是否勾选了“不再提醒”
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_SCAN)) {
                    // 用户只是拒绝了权限请求，但未勾选“不再提醒”
                    Log.i("DeveloperInfo", "用户关闭了权限");
                } else {
                    // 用户勾选了“不再提醒”
                    Log.i("DeveloperInfo", "用户拒绝并不再提醒");
                    showPermissionDeniedDialogWithSettingsLink();
                }
            }
        }

    }

    ///获取蓝牙设备扫描的相关权限
    private String[] getBlueToothPermission(){
        // Android 12 runtime permissions for scanning, connecting and advertising;
        // lacksPermissions reports true if any one of them is missing.
        String[] result = {
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE
        };
        return result;
    }

    ///获取扫描蓝牙设备时的位置权限
    private String[] getBlueToothLocationPermission(){
        String[] result = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        return result;
    }

    /// 打开蓝牙功能
    public void turnOnBlueTooth() {
        // If Bluetooth is off, this only launches the system enable dialog and returns. The result
        // arrives in the activity's onActivityResult under REQUEST_TURN_ON_BLUE_TOOTH, and nothing
        // in this class continues the chain from there.
        if (bluetoothAdapter == null) {
            // 设备不支持蓝牙
            Log.i("DeveloperInfo", "设备不支持蓝牙");
        } else {
            // 检查蓝牙是否开启
            if (!bluetoothAdapter.isEnabled()) {
                // 蓝牙尚未开启，请求用户开启
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                //开启蓝牙
                activity.startActivityForResult(enableBtIntent, REQUEST_TURN_ON_BLUE_TOOTH);
            } else {
                // 蓝牙已开启
                Log.i("DeveloperInfo", "蓝牙已打开");
                // The scan service starts only when scanning was requested and at least one
                // location provider is on.
                if(isScan == true && locationIsOpen()){
                    Intent bleServiceIntent = new Intent(context, BleScanService.class);
                    context.startService(bleServiceIntent);
                }
            }
        }
    }

    ///获取蓝牙开启情况
    public boolean blueToothIsOpen(){
        if (bluetoothAdapter == null) {
            // 设备不支持蓝牙
            Log.i("DeveloperInfo", "设备不支持蓝牙");
            return false;
        } else {
            // 检查蓝牙是否开启
            return bluetoothAdapter.isEnabled();
        }
    }

    //位置信息是否打开
    public boolean locationIsOpen(){
        // 获取位置管理器
        LocationManager locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // 检查GPS是否开启
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 检查网络是否开启
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // 如果GPS或网络其中一个开启，则位置服务开启
        if (isGPSEnabled || isNetworkEnabled) {
            // For example, GPS off but network location on still counts as open.
            return true;
        } else {
            return false;
        }
    }

    //查看权限情况，有未授予的权限时返回true
    public boolean lacksPermissions(String[] permissions){

        // Stops at the first permission not granted; an empty array returns false.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // 此权限未授予
                return true;
            }
        }
        return false;
    }

    //查看配对的列表
    public Set<BluetoothDevice> getBondedDevices() {
        // 获取已经配对的设备列表

        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();

        for (BluetoothDevice device : pairedDevices) {
            device.getName();
            device.getAddress();
        }
        return pairedDevices;
    }

    //检查是否开启位置信息
    public void turnOnLocation() {
        LocationManager locationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider decides whether the prompt is shown. Its set button opens the
        // system location settings, and nothing here waits for or reacts to the user coming back.
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) == false){
            dialog = new Dialog(context);
            String text = activity.getString(R.string.get_serve_position);
            DialogUtils.setDialogLayout(dialog, R.layout.dialog_pow_near, text, context);
            dialog.show();
            // 设置按钮点击事件
            TextView btnSet = dialog.findViewById(R.id.btn_set);
            btnSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开系统位置设置界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Opens this app's details page in system settings, where a permission can be granted after
     * requests are no longer shown.
     */
    private void openAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    ///显示无权限对话框
    private void showPermissionDeniedDialogWithSettingsLink() {
        dialog = new Dialog(context);
        String text = activity.getString(R.string.get_pow_near);
        DialogUtils.setDialogLayout(dialog, R.layout.dialog_pow_near, text, context);
        dialog.show();
        // 设置按钮点击事件
        TextView btnSet = dialog.findViewById(R.id.btn_set);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开应用设置界面
                openAppSetting();
                dialog.dismiss();
            }
        });
    }

    ///显示无位置服务权限对话框
    private void showLocationPermissionDeniedDialogWithSettingsLink() {
        dialog = new Dialog(activity);
        String text = activity.getString(R.string.get_pow_position);
        DialogUtils.setDialogLayout(dialog, R.layout.dialog_pow_near, text, activity);
        dialog.show();
        // 设置按钮点击事件
        TextView btnSet = dialog.findViewById(R.id.btn_set);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开应用设置界面
                openAppSetting();
                dialog.dismiss();
            }
        });

    }

    ///关闭所有对话框
    public void dismissAllDialogs() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Styles a dialog as a bottom sheet. The layout must provide pow_text and btn_cancel; callers
     * look up btn_set themselves after show.
     */
    public static class DialogUtils {
        public static void setDialogLayout(Dialog dialog, int layoutResId, String pow_text, Context context) {
            dialog.setContentView(layoutResId);
            Window window = dialog.getWindow();
            // When the window is null, only the layout is applied: neither the text nor the cancel
            // button is bound.
            if (window != null) {
                // 使用Gravity.BOTTOM来设置弹窗在底部
                window.setGravity(Gravity.BOTTOM);
                // 设置弹窗背景为自定义背景
                window.setBackgroundDrawableResource(R.drawable.rounded_corner_white_bac);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Copying the current attributes keeps every value not overridden here, which a
                // fresh LayoutParams would reset.
                params.copyFrom(window.getAttributes());
                // 设置弹窗宽度为屏幕宽度的95%
                final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                // For example, a 1080 px wide screen gives 1080 × 0.95 = 1026 px; the cast drops
                // any fraction.
                params.width = (int) (screenWidth * 0.95);
                // 设置弹窗距离底部的位置，可以根据需要调整
                params.y = 15;
                // 设置宽度和边距
                window.setAttributes(params);

                TextView powText = dialog.findViewById(R.id.pow_text);
                powText.setText(pow_text);

                TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击取消时的操作
                        dialog.dismiss();
                    }
                });
            }
        }
    }

}
