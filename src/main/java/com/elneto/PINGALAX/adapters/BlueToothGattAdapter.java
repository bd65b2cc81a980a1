/*
 * Manages Bluetooth Low Energy links to two kinds of device, told apart by whether the advertised
 * name equals BluetoothDeviceEnum.PEACE_1000 or BluetoothDeviceEnum.RACE, and turns their
 * notifications into model objects. Devices reach the single shared BluetoothGattCallback in one
 * of two ways: connectBlueDevice queues them and connects one at a time, while handleItemClick
 * connects one directly under a 10-second timeout. On connect, the callback stores the device row
 * through DeviceDao and registers the gatt with BluetoothGattManager. Two seconds later it
 * discovers services, then chains descriptor and characteristic writes from the completion
 * callbacks. Incoming frames are read as hex strings and posted, keyed by device address, to
 * singleton monitors such as MapRealTimeDataMonitor and ChargeControllerDataMonitor.
 */
package com.elneto.PINGALAX.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.elneto.PINGALAX.Enum.BluetoothDeviceEnum;
import com.elneto.PINGALAX.Enum.DataTableDetailEnum;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.ChargeDevActivity;
import com.elneto.PINGALAX.activities.DevAddActivity;
import com.elneto.PINGALAX.activities.DevDetailActivity;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.ControllerData;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.HistoricalChargingData;
import com.elneto.PINGALAX.models.HistoricalChargingDataCollection;
import com.elneto.PINGALAX.models.Item;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.models.RealTimeDataMonitor;
import com.elneto.PINGALAX.room.dao.DeviceDao;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.utils.BaseConversionTool;
import com.elneto.PINGALAX.utils.BasicDataParsingTool;
import com.elneto.PINGALAX.utils.CopyUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.UUID;

/**
 * One instance holds the queue, the per-address gatt map and one callback object, so every device
 * it connects shares that callback's fields such as startData, characteristicIndex and the pending
 * write lists.
 */
public class BlueToothGattAdapter {
    /**
     * Used for connectGatt, permission checks and starting activities; showPopupWindow casts it to
     * Activity, so the popup path needs an Activity context.
     */
    private Context context;
    /**
     * Null when built with the one-argument constructor; the callback checks for null before
     * dismissing it, and handleItemClick needs the four-argument constructor because its timeout
     * dismisses it directly.
     */
    private DevAddActivity.CustomDialog loadingDialog;
    /**
     * Set by handleItemClick and cleared by toDevDetailActivity or toDevChargeActivity; while
     * true, a connect opens the detail or charge screen and a disconnect cancels the timeout and
     * shows the failure popup.
     */
    public boolean isNotAutoConnect = false;
    private View parent;
    /**
     * Static, so the popup title is whatever the most recently built four-argument adapter passed
     * in, across all instances.
     */
    private static String titleAdd;
    private final BaseConversionTool baseConversionTool = new BaseConversionTool();
    private final BasicDataParsingTool basicDataParsingTool = new BasicDataParsingTool();
    /**
     * Holds only the connection started by handleItemClick; the timeout task disconnects and
     * closes this one.
     */
    BluetoothGatt bluetoothGatt;
    /**
     * The pending timeout task; both navigation methods and the disconnect branches remove it so
     * it no longer fires.
     */
    Runnable runnable;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter, so
     * the timeout runs on that thread.
     */
    Handler timeoutHandler = new Handler();
    /**
     * Delays discoverServices by 2000 ms after each connect; it is also bound to the constructing
     * thread's Looper.
     */
    Handler discoveryDevice = new Handler();
    // 待连接的设备队列
    BluetoothGatt currentGatt = null;
    /**
     * Devices wait here while currentGatt is non-null; onConnectionStateChange takes the next one
     * after each state change and clears currentGatt when the queue is empty, which lets
     * connectBlueDevice start a new round itself.
     */
    Queue<BluetoothDevice> deviceQueue = new LinkedList<>();
    /**
     * Keyed by device address; entries are only put, never removed, so connectNextDevice skips any
     * address it has connected before through this adapter, even after a disconnect.
     */
    private final Map<String, BluetoothGatt> gattMap = new HashMap<>();
    /**
     * Singleton registry that each connected gatt is added to under its address and removed from
     * on disconnect.
     */
    BluetoothGattManager bluetoothGattManager = BluetoothGattManager.getInstance();

    /**
     * Service and write characteristic for PEACE_1000 devices; setMessage sends the start command
     * through this pair.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID CHARA_FOR_TABLE_2 = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E"); //数据写
    /**
     * Service and write characteristic for RACE devices; the time frame and the follow-up command
     * both go to this characteristic.
     */
    private static final UUID CHARGE_SERVICE_UUID = UUID.fromString("00010101-0000-1000-8000-00805f9b34fb"); //充电服务UUID
    private static final UUID CHARGE_CHARA_FOR_TABLE_2 = UUID.fromString("0000ABF1-0000-1000-8000-00805F9B34FB"); //充电数据写
    /**
     * Set in onServicesDiscovered, characteristic2 and characteristic3 for PEACE_1000 and
     * characteristicWrite for RACE; as adapter fields they hold whichever device was discovered
     * last.
     */
    private BluetoothGattCharacteristic characteristic2;
    private BluetoothGattCharacteristic characteristic3;
    private BluetoothGattCharacteristic characteristicWrite;
    /**
     * Leaves loadingDialog and parent null; the connect callbacks skip the dialog when it is null.
     */
    public BlueToothGattAdapter(Context context) {
        this.context = context;
    }

    /**
     * Supplies the loading dialog, the view the failure popup anchors to, and the popup's title
     * text.
     */
    public BlueToothGattAdapter(Context context, DevAddActivity.CustomDialog loadingDialog, View parent, String titleAdd) {
        this.context = context;
        this.loadingDialog = loadingDialog;
        this.parent = parent;
        BlueToothGattAdapter.titleAdd = titleAdd;
    }

    /**
     * 将设备添加到队列中，供后续依次连接使用。
     *
     * @param bluetoothDevice 蓝牙设备
     */
    public void connectBlueDevice(BluetoothDevice bluetoothDevice) {
        // The device always joins the queue first; when nothing is in flight, poll takes the queue
        // head, which is this device only if the queue was empty before.
        deviceQueue.add(bluetoothDevice);

        // A non-null currentGatt means a queued connect is in progress, so this device waits until
        // onConnectionStateChange starts it.
        if (currentGatt == null) {
            connectNextDevice(deviceQueue.poll());
        }
    }

    /**
     * 连接新设备
     *
     * @param device 蓝牙设备
     */
    @SuppressLint("MissingPermission")
    private void connectNextDevice(BluetoothDevice device) {
        // Without BLUETOOTH_CONNECT on Android 12 and later, the device is dropped: it was already
        // polled from the queue, and currentGatt is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        boolean connect = false;
        // An address already in gattMap is not connected again, and currentGatt keeps its previous
        // value.
        if (gattMap.get(device.getAddress()) == null) {
            connect = true;
        }
        if (connect) {
            // With autoConnect true, the stack waits for the device to become available rather
            // than making one direct attempt; the returned gatt is remembered by address.
            currentGatt = device.connectGatt(context, true, bluetoothGattCallback);
            gattMap.put(currentGatt.getDevice().getAddress(), currentGatt);
        }
    }

    /**
     * 连接某个特定的蓝牙设备
     *
     * @param item 该项
     */
    @SuppressLint("MissingPermission")
    public void handleItemClick(Item item) {

        // Connects outside the queue and gattMap; the gatt is kept in bluetoothGatt so the timeout
        // can close it.
        bluetoothGatt = item.getDevice().connectGatt(context, true, bluetoothGattCallback);
        // Makes the shared callback open a screen on connect, or show the popup on disconnect, for
        // this attempt.
        isNotAutoConnect = true;
        runnable = new Runnable() {
            @Override
            public void run() {
                // If no connect has cancelled the task by then, the attempt is abandoned:
                // disconnect and close release the gatt, the dialog is dismissed and the failure
                // popup appears.
                if (bluetoothGatt != null) {
                    bluetoothGatt.disconnect();
                    bluetoothGatt.close();
                    loadingDialog.dismiss();
                    showPopupWindow(context, parent);
                }
            }
        };
        // 10 * 1000 = 10000 ms, since postDelayed takes milliseconds.
        timeoutHandler.postDelayed(runnable, 10 * 1000);
    }

    /**
     * 连接成功后跳转到设备详情页
     *
     * @param deviceId 设备连接Id
     */
    public void toDevDetailActivity(String deviceId) {
        // Cleared before navigating so that later connects of any device no longer open a screen.
        isNotAutoConnect = false;
        Intent intent = new Intent(context, DevDetailActivity.class);
        // The device address travels as the DeviceId extra; toDevChargeActivity uses the same key.
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
        // Stops the 10-second timeout so it does not close the gatt that just connected.
        timeoutHandler.removeCallbacks(runnable);
    }

    /**
     * 连接成功后跳转到充电设备页
     *
     * @param deviceId 设备连接Id
     */
    public void toDevChargeActivity(String deviceId) {
        // Same steps as toDevDetailActivity, but for RACE devices, opening ChargeDevActivity.
        isNotAutoConnect = false;
        Intent intent = new Intent(context, ChargeDevActivity.class);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
        timeoutHandler.removeCallbacks(runnable);
    }

    /**
     * 连接失败后的提示弹窗
     *
     * @param context 上下文对象
     * @param parent  显示的位置
     */
    public static void showPopupWindow(Context context, View parent) {

        // The new thread only posts to the UI thread, so the popup is built there even when this
        // is called from a GATT callback thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inflated with a null root, so the popup's size comes from the
                        // PopupWindow arguments given next.
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.dialog_disconnect_layout, null);

                        // Full width, content height and focusable (last argument true), so it
                        // takes touches until dismissed.
                        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景色为透明

                        // 将弹窗显示在底部
                        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

                        Button btnOk = dialogView.findViewById(R.id.btn_knew);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 关闭弹窗
                                popupWindow.dismiss();
                            }
                        });

                        TextView tips = dialogView.findViewById(R.id.title_tips);
                        tips.setText(titleAdd);
                    }
                });
            }
        }).start();
    }

    /**
     * 连接回调
     */
    @SuppressLint("MissingPermission")
    BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        // Builds a DeviceEntity from a BluetoothDevice when the database has no row for its
        // address.
        final CopyUtil copyUtil = new CopyUtil();
        // DAO calls in this callback run directly on the thread that delivers GATT events.
        DeviceDao deviceDao = PingApplication.getDatabase().deviceDao();
        // Descriptors still to write after the first one completes, walked by characteristicIndex
        // in onDescriptorWrite; rebuilt on each PEACE_1000 discovery.
        private List<BluetoothGattDescriptor> descriptorsToWrite;
        // Characteristic writes that start once every descriptor in descriptorsToWrite is written;
        // each is removed when sent.
        private List<BluetoothGattCharacteristic> bluetoothGattCharacteristics;
        // Set true on each connect so that the first successful characteristic write triggers the
        // start command once; set false once that command goes out.
        private boolean startData = true;
        // Next position in descriptorsToWrite; reset to 0 once all have been written.
        private int characteristicIndex = 0;


        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // A stored row is preferred so its fields, such as connectMethod and blueToothName,
            // carry over; otherwise a fresh entity is built from the device.
            DeviceEntity deviceEntity = deviceDao.getDeviceById(gatt.getDevice().getAddress());
            if (deviceEntity == null) {
                deviceEntity = copyUtil.toDeviceEntity(gatt.getDevice());
            }
            // Devices marked ReadyDelete get no database update, screen change or queue step from
            // this callback.
            if (Objects.equals(deviceEntity.connectMethod, "ReadyDelete")) {
                return;
            }
            // Branches are chosen by exact advertised name; a device matching neither enum name
            // gets only the queue step at the end.
            if (Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.PEACE_1000.getDeviceName())) {
                if (newState == BluetoothGatt.STATE_CONNECTED) {

                    // 连接成功后发现服务
                    deviceEntity.connectState = "online";
                    // Service discovery starts 2000 ms after the connect, on discoveryDevice's
                    // thread, so the MTU request below goes out first.
                    discoveryDevice.postDelayed(new Runnable() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void run() {
                            gatt.discoverServices();
                        }
                    }, 2000);
                    Log.i("TAG", "onConnectionStateChange:连接成功 ");
                    // A second lookup decides between insert and update, since deviceEntity may be
                    // a fresh copy that is not stored yet.
                    DeviceEntity deviceById = deviceDao.getDeviceById(gatt.getDevice().getAddress());
                    if (deviceById == null) {
                        //插入数据库中
                        deviceDao.insert(deviceEntity);

                    } else {
                        deviceDao.updateDevice(deviceEntity);
                    }

                    // Requests a 512-byte MTU so the device can send frames longer than the
                    // default 20-byte payload.
                    gatt.requestMtu(512);

                    // Only a handleItemClick attempt opens the detail screen; queued connects stay
                    // on the current screen.
                    if (isNotAutoConnect) {
                        toDevDetailActivity(gatt.getDevice().getAddress());
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Registered under the address; the disconnect branch removes it again.
                    bluetoothGattManager.addBluetoothGatt(gatt.getDevice().getAddress(), gatt);
                    // Re-arms the start command for this connection's upcoming write chain.
                    startData = true;

                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {

                    // Marks the stored row offline and resets soc to 0 so no stale reading
                    // remains.
                    deviceEntity.connectState = "outline";
                    deviceEntity.soc = "0";
                    Log.i("TAG", "onConnectionStateChange:连接失败 ");
                    // Only an existing row is updated; a device that was never stored is not
                    // inserted on disconnect.
                    DeviceEntity deviceById = deviceDao.getDeviceById(gatt.getDevice().getAddress());
                    if (deviceById != null) {
                        deviceDao.updateDevice(deviceEntity);
                    }
                    bluetoothGattManager.removeBluetoothGatt(gatt.getDevice().getAddress());
                    //删除更新UI界面分配器
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After 2000 ms on the main thread, null is posted under this address
                            // into MapRealTimeDataMonitor.
                            MapRealTimeDataMonitor.getInstance().postValue(gatt.getDevice().getAddress(), null);
                        }
                    }, 2000);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // For a handleItemClick attempt, the timeout is cancelled and the popup is
                    // shown at once.
                    if (isNotAutoConnect) {
                        timeoutHandler.removeCallbacks(runnable);
                        showPopupWindow(context, parent);
                    }
                }
            }
            // Mirrors the PEACE_1000 branch, but it opens ChargeDevActivity and, on disconnect,
            // writes deviceState 50 instead of soc 0 and clears MapChargeRealTimeDataMonitor.
            if (Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.RACE.getDeviceName())) {

                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    // 连接成功后发现服务
                    deviceEntity.connectState = "online";
                    discoveryDevice.postDelayed(new Runnable() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void run() {
                            gatt.discoverServices();
                        }
                    }, 2000);
                    Log.i("TAG", "onConnectionStateChange:连接成功 ");
                    DeviceEntity deviceById = deviceDao.getDeviceById(gatt.getDevice().getAddress());
                    if (deviceById == null) {
                        //插入数据库中
                        deviceDao.insert(deviceEntity);
                    } else {
                        deviceDao.updateDevice(deviceEntity);
                    }

                    gatt.requestMtu(512);

                    if (isNotAutoConnect) {
                        toDevChargeActivity(gatt.getDevice().getAddress());
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    bluetoothGattManager.addBluetoothGatt(gatt.getDevice().getAddress(), gatt);
                    startData = true;

                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    Log.i("DeveloperInfo", "onConnectionStateChange:连接失败 ");
                    deviceEntity.connectState = "outline";
                    deviceEntity.deviceState = "50";
                    DeviceEntity deviceById = deviceDao.getDeviceById(gatt.getDevice().getAddress());
                    if (deviceById != null) {
                        deviceDao.updateDevice(deviceEntity);
                    }
                    bluetoothGattManager.removeBluetoothGatt(gatt.getDevice().getAddress());
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MapChargeRealTimeDataMonitor.getInstance().postValue(gatt.getDevice().getAddress(), null);
                        }
                    }, 2000);

                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    if (isNotAutoConnect) {
                        timeoutHandler.removeCallbacks(runnable);
                        showPopupWindow(context, parent);
                    }
                }
            }
            // Runs after each state change of any device not marked ReadyDelete, so a connect and
            // a disconnect both start the next queued device; with an empty queue, currentGatt is
            // cleared so connectBlueDevice starts the next one itself.
            if (!deviceQueue.isEmpty()) {
                BluetoothDevice bluetoothDevice = deviceQueue.poll();
                connectNextDevice(bluetoothDevice);
            } else {
                currentGatt = null;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.PEACE_1000.getDeviceName())) {
                // For PEACE_1000, three characteristics get notifications; a BluetoothGatt accepts
                // one pending operation at a time, so the first descriptor is written now and the
                // rest wait for onDescriptorWrite.
                UUID char_for_table_0 = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");//数据读取
                // getService returns null when discovery did not find this service on the device.
                BluetoothGattService service = gatt.getService(SERVICE_UUID);
                BluetoothGattCharacteristic characteristic0 = service.getCharacteristic(char_for_table_0);
                characteristic2 = service.getCharacteristic(CHARA_FOR_TABLE_2);
                characteristic3 = service.getCharacteristic(UUID.fromString("6E400006-B5A3-F393-E0A9-E50E24DCCA9E"));
                boolean isEnableNotification = gatt.setCharacteristicNotification(characteristic0, true);
                boolean isEnableNotification2 = gatt.setCharacteristicNotification(characteristic2, true);
                boolean isEnableNotification3 = gatt.setCharacteristicNotification(characteristic3, true);

                if (isEnableNotification) {
                    // The first descriptor of the characteristic is taken as the one that switches
                    // notifications on.
                    BluetoothGattDescriptor descriptor = characteristic0.getDescriptors().get(0);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
                if (isEnableNotification2) {
                    // 允许接收通知
                    descriptorsToWrite = new ArrayList<>();
                    BluetoothGattDescriptor descriptor2 = characteristic2.getDescriptors().get(0);
                    descriptor2.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    descriptorsToWrite.add(descriptor2);
                }
                if (isEnableNotification3) {
                    bluetoothGattCharacteristics = new ArrayList<>();
                    // characteristic3 is also written, not only subscribed: its value is set now,
                    // and the write goes out after the descriptors finish.
                    characteristic3.setValue(baseConversionTool.hexStringToByteArray("ECEC"));
                    bluetoothGattCharacteristics.add(characteristic3);
                }
            }
            if (Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.RACE.getDeviceName())) {
                // RACE devices subscribe one characteristic; when its descriptor write completes,
                // onDescriptorWrite sends the time frame.
                UUID char_for_table_0 = UUID.fromString("0000ABF2-0000-1000-8000-00805F9B34FB");//数据读取
                BluetoothGattService service = gatt.getService(CHARGE_SERVICE_UUID);
                BluetoothGattCharacteristic characteristic0 = service.getCharacteristic(char_for_table_0);
                // Kept so onDescriptorWrite can write to it without looking the service up again.
                characteristicWrite = service.getCharacteristic(CHARGE_CHARA_FOR_TABLE_2);
                boolean isEnableNotification = gatt.setCharacteristicNotification(characteristic0, true);
                if (isEnableNotification) {
                    BluetoothGattDescriptor descriptor = characteristic0.getDescriptors().get(0);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // PEACE_1000: the first successful write after a connect is the characteristic3 write
            // from onDescriptorWrite; it triggers EDED on CHARA_FOR_TABLE_2, and since startData
            // is then false, the EDED write's own completion does nothing more.
            if ((Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.PEACE_1000.getDeviceName()))) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.i("DeveloperInfo", "onDescriptorWrite: 写入成功");
                    if (startData) {
                        setMessage("EDED", gatt, SERVICE_UUID, CHARA_FOR_TABLE_2);
                        startData = false;
                    }
                }
            }
            // RACE: the first successful write is the time frame from onDescriptorWrite, which
            // triggers 5601; later writes, including 5601 itself, find startData false.
            if ((Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.RACE.getDeviceName()))) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.i("DeveloperInfo", "初始化时间数据成功");
                    if (startData) {
                        setMessage("5601", gatt, CHARGE_SERVICE_UUID, CHARGE_CHARA_FOR_TABLE_2);
                        startData = false;
                    }
                }
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Chain order: characteristic0's descriptor completes, then each queued descriptor is
            // written in turn, then the first queued characteristic.
            if ((Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.PEACE_1000.getDeviceName()))) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // 描述符写入成功，继续下一个描述符
                    if (characteristicIndex < descriptorsToWrite.size()) {
                        // Without permission on Android 12 and later, the chain stops here and
                        // characteristicIndex keeps its value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        gatt.writeDescriptor(descriptorsToWrite.get(characteristicIndex));
                        characteristicIndex++;
                    } else {
                        characteristicIndex = 0;
                        if (!bluetoothGattCharacteristics.isEmpty()) {
                            gatt.writeCharacteristic(bluetoothGattCharacteristics.get(0));
                            // Removing the sent item means a later descriptor completion will not
                            // write it again.
                            bluetoothGattCharacteristics.remove(0);
                            Log.i("ContentValues", "onDescriptorWrite");
                        }
                    }
                } else {
                    // A failed descriptor write ends the chain; only a log line is kept.
                    Log.i("DeveloperInfo", "onDescriptorWrite: 写入失败");
                }
            }
            // RACE: runs on every descriptor completion, whatever its status, and writes 50
            // followed by the current local time as hex.
            if ((Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.RACE.getDeviceName()))) {

                // LocalDateTime.now() is taken at send time, so the frame carries the phone's
                // clock at the moment of this write.
                characteristicWrite.setValue(baseConversionTool.hexStringToByteArray("50" + baseConversionTool.localDateTimeToHexString(LocalDateTime.now())));
                Log.i("DeveloperInfo", "发送连接指令结果：" + gatt.writeCharacteristic(characteristicWrite));
            }
        }


        /**
         * 数据更新后触发
         *
         * @param gatt           连接
         * @param characteristic 特征
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // PEACE_1000 notifications are told apart by the UUID of the characteristic that sent
            // them.
            if ((Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.PEACE_1000.getDeviceName()))) {
                String str;
                byte[] byteData = characteristic.getValue();
                StringBuilder hexString = baseConversionTool.binary2HexadecimalSting(byteData);
                // UUID.fromString accepts either letter case and compareTo compares values, so
                // this lowercase text matches characteristic3's UUID.
                if (UUID.fromString("6E400006-b5a3-f393-e0a9-e50e24dcca9e").compareTo(characteristic.getUuid()) == 0) {
                    byteData = characteristic.getValue();
                    // The bytes are read as ASCII text and stored as the device name only when no
                    // name is stored yet.
                    str = baseConversionTool.binary2StringAccordASC(byteData);
                    DeviceEntity deviceById = deviceDao.getDeviceById(gatt.getDevice().getAddress());
                    if (deviceById != null && deviceById.blueToothName == null) {
                        deviceById.blueToothName = str;
                        deviceDao.updateDevice(deviceById);
                    }
                }
                //写数据
                else if (CHARA_FOR_TABLE_2.compareTo(characteristic.getUuid()) == 0) {
                    Log.i("DeveloperInfo", "onCharacteristicChanged: I get write data");

                    ControllerDataMonitor controllerDataMonitor = ControllerDataMonitor.getInstance();
                    ControllerData controllerData;
                    // Fewer than 10 hex characters (under 5 bytes) is treated as a partial update
                    // merged into the cached ControllerData; when nothing is cached for the
                    // address, null is posted.
                    if (hexString.length() < 10) {
                        controllerData = controllerDataMonitor.getControllerData(gatt.getDevice().getAddress());
                        if (controllerData != null) {
                            controllerData = basicDataParsingTool.getNewAnalysisData(String.valueOf(hexString), controllerData);
                        }
                    } else {
                        try {

                            // Longer frames are parsed fresh using the field widths in
                            // CONTROLLER_DATA; an IllegalAccessException is rethrown unchecked,
                            // which ends this callback.
                            controllerData = basicDataParsingTool.baseData2ControllerData(hexString, DataTableDetailEnum.CONTROLLER_DATA.getIntArray());
                            Log.i("ContentValues", "onCharacteristicChanged: ");
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    controllerDataMonitor.postValue(gatt.getDevice().getAddress(), controllerData);
                }
                //读数据
                else {
                    // Any other UUID, such as the 6E400003 read characteristic, carries real-time
                    // data.
                    Log.i("DeveloperInfo", "获取到的字符(" + gatt.getDevice().getAddress() + ")：" + hexString);
                    RealTimeDataMonitor realTimeDataMonitor;
                    MapRealTimeDataMonitor mapRealTimeDataMonitor = MapRealTimeDataMonitor.getInstance();
                    try {
                        realTimeDataMonitor = basicDataParsingTool.baseData2RealTimeDataMonitor(hexString, DataTableDetailEnum.REAL_TIME_DATA_MONITOR.getIntArray());
                        mapRealTimeDataMonitor.postValue(gatt.getDevice().getAddress(), realTimeDataMonitor);
                        DeviceEntity deviceById = deviceDao.getDeviceById(gatt.getDevice().getAddress());
                        // soc is stored as text and written back only when that text changes; this
                        // needs a stored row for the address.
                        if (!Objects.equals(deviceById.soc, String.valueOf(realTimeDataMonitor.getSOC()))) {
                            deviceById.soc = String.valueOf(realTimeDataMonitor.getSOC());
                            deviceDao.updateDevice(deviceById);
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            if ((Objects.equals(gatt.getDevice().getName(), BluetoothDeviceEnum.RACE.getDeviceName()))) {
                //读数据

                byte[] byteData = characteristic.getValue();
                StringBuilder hexString = baseConversionTool.binary2HexadecimalSting(byteData);
                // Too short to hold the 2-character frame type, so the frame is dropped.
                if (hexString == null || hexString.length() < 2) {
                    Log.i("DeveloperInfo", "无法解析的字符串格式");
                    return;
                }
                // The first byte, as two hex characters, selects which layout the frame is read
                // with below.
                String deviceDataType = hexString.substring(0, 2);
                //控制器大数据 包含 控制器版本、序列号、历史充电数据、设置的最大电流值、充电模式、定时充电时间
                ChargeControllerDataMonitor controllerDataMonitor = ChargeControllerDataMonitor.getInstance();
                MapChargeRealTimeDataMonitor mapRealTimeDataMonitor = MapChargeRealTimeDataMonitor.getInstance();
                //从缓存中获取原有的数据，补齐其余字段
                ChargeControllerData controllerData = controllerDataMonitor.getControllerData(gatt.getDevice().getAddress());
                if (controllerData == null) {
                    controllerData = new ChargeControllerData();
                }
                ChargeRealTimeDataMonitor realTimeDataMonitor = mapRealTimeDataMonitor.getRealTimeDataMonitor(gatt.getDevice().getAddress());
                if (realTimeDataMonitor == null) {
                    realTimeDataMonitor = new ChargeRealTimeDataMonitor();
                }
                switch (deviceDataType) {
                    //控制器版本、序列号、历史充电数据、设置的最大电流值、充电模式
                    case "51": {
                        // Needs 54 characters: type 2, version 6, serial 32, max current 2, total
                        // energy 8 and record count 4; anything after that is history records.
                        if (hexString.length() < 54) {
                            Log.i("DeveloperInfo", "无法解析的字符串格式");
                            break;
                        }
                        // 控制器版本、序列号、历史充电数据、设置的最大电流值、充电模式
                        HistoricalChargingDataCollection historicalChargingDataCollection = new HistoricalChargingDataCollection();
                        // 解析固件版本号
                        String softwareVersionNumberStr = hexString.substring(2, 8);
                        // Each version byte becomes one decimal part, so 0A0B0C gives 10.11.12.
                        String softwareVersionNumber = Integer.toString(Integer.parseInt(softwareVersionNumberStr.substring(0, 2), 16)) + "." + Integer.toString(Integer.parseInt(softwareVersionNumberStr.substring(2, 4), 16)) + "." + Integer.toString(Integer.parseInt(softwareVersionNumberStr.substring(4, 6), 16));
                        controllerData.setSoftwareVersionNumber(softwareVersionNumber);

                        // 解析SN---序列号
                        String SN = baseConversionTool.hexToAscii(hexString.substring(8, 40));
                        controllerData.setSN(SN);
                        // The charger sends no name frame, so its serial is stored as its name
                        // once, as 6E400006 does for the power station.
                        DeviceEntity deviceById = deviceDao.getDeviceById(gatt.getDevice().getAddress());
                        if (deviceById != null && deviceById.blueToothName == null) {
                            deviceById.blueToothName = SN;
                            deviceDao.updateDevice(deviceById);
                        }
                        // 获取设置的最大电流值
                        int maxCurrent = Integer.parseInt(hexString.substring(40, 42), 16);
                        controllerData.setMaximumCurrentValue(maxCurrent);

                        // 解析累积历史电量
                        int accumulatedHistoricalElectricity = Integer.valueOf(hexString.substring(42, 50), 16);
                        historicalChargingDataCollection.setTotalElectricity(accumulatedHistoricalElectricity);

                        //获取总条数
                        int historicalChargingDataNumber = Integer.valueOf(hexString.substring(50, 54), 16);
                        historicalChargingDataCollection.setTotalNumber(historicalChargingDataNumber);
                        // Everything after the fixed header goes to handlerHistoryData; the count
                        // read at 50..54 is stored as sent and is not compared with the records
                        // parsed.
                        String receivedHistoricalChargingDataStr = hexString.substring(54);
                        List<HistoricalChargingData> historicalChargingDataList = basicDataParsingTool.handlerHistoryData(receivedHistoricalChargingDataStr);
                        historicalChargingDataCollection.setHistoricalChargingData(historicalChargingDataList);
                        controllerData.setHistoricalChargingDataCollection(historicalChargingDataCollection);
                        controllerDataMonitor.postValue(gatt.getDevice().getAddress(), controllerData);
                    }
                    break;
                    case "53": {
                        // 52 characters cover type and state (1 byte each), voltage, current,
                        // counter and power (2 bytes each), two 7-byte timestamps at 20..34
                        // and 34..48, and the 2-byte fault code at 48..52.
                        if (hexString.length() < 52) {
                            Log.i("DeveloperInfo", "无法解析的字符串格式");
                            break;
                        }
                        // 充电站状态 电流电压 功率充电计数器 故障代码

                        // 充电站状态
                        int stationState = Integer.parseInt(hexString.substring(2, 4), 16);
                        realTimeDataMonitor.setChargingStationStatus(stationState);
                        // 充电电压
                        int currentVoltage = Integer.valueOf(hexString.substring(4, 8), 16);
                        realTimeDataMonitor.setCurrentVoltage(currentVoltage);
                        // 当前电流
                        int currentCurrent = Integer.valueOf(hexString.substring(8, 12), 16);
                        realTimeDataMonitor.setCurrentCurrent(currentCurrent);
                        // 充电计数器
                        int chargeCounter = Integer.valueOf(hexString.substring(12, 16), 16);
                        realTimeDataMonitor.setCurrentChargingLevel(chargeCounter);
                        // 充电功率
                        int chargingPower = Integer.valueOf(hexString.substring(16, 20), 16);
                        realTimeDataMonitor.setCurrentPower(chargingPower);
                        // 本次充电开始时间
                        String startTimeStr = hexString.substring(20, 34);
                        // Each timestamp is 14 hex characters (7 bytes) handed to timeString2Date.
                        LocalDateTime startDate = basicDataParsingTool.timeString2Date(startTimeStr);
                        realTimeDataMonitor.setStartingTimeOfThisCharging(startDate);
                        // 本次充电结束时间
                        String endTimeStr = hexString.substring(34, 48);
                        LocalDateTime endDate = basicDataParsingTool.timeString2Date(endTimeStr);
                        realTimeDataMonitor.setEndTimeOfThisCharging(endDate);
                        // 故障状态
                        int faultState = Integer.valueOf(hexString.substring(48, 52), 16);
                        realTimeDataMonitor.setFaultCodes(faultState);

                        // The cached or new real-time object, now overwritten by every field of
                        // this frame, is posted under the address.
                        mapRealTimeDataMonitor.postValue(gatt.getDevice().getAddress(), realTimeDataMonitor);
                    }
                    break;
                    case "55": {
                        // 18 characters: type, max current and timer flag (1 byte each), then two
                        // 3-byte times.
                        if (hexString.length() < 18) {
                            Log.i("DeveloperInfo", "无法解析的字符串格式");
                            break;
                        }
                        //返回设置充电的情况 设置的最大充电电流 定时充电标志 定时开始时间 定时结束时间
                        //最大充电电流
                        int maximumChargingCurrent = Integer.valueOf(hexString.substring(2, 4), 16);
                        controllerData.setMaximumChargingCurrent(maximumChargingCurrent);
                        // 定时标记
                        int timedCharging = Integer.valueOf(hexString.substring(4, 6), 16);
                        controllerData.setTimedCharging(timedCharging);

                        // 充电开始时间
                        String startTimingStr = "07d00101" + hexString.substring(6, 12);
                        // The fixed 8-character prefix plus the 6 received characters gives the
                        // 14-character layout timeString2Date reads, so the prefix supplies the
                        // leading part and the frame the rest.
                        LocalDateTime startTimingDate = basicDataParsingTool.timeString2Date(startTimingStr);
                        controllerData.setStartingTimeOfCharging(startTimingDate);

                        // 充电结束时间
                        String endTimingStr = "07d00101" + hexString.substring(12, 18);
                        LocalDateTime endTimingDate = basicDataParsingTool.timeString2Date(endTimingStr);
                        controllerData.setEndTimeOfCharging(endTimingDate);

                        controllerDataMonitor.postValue(gatt.getDevice().getAddress(), controllerData);
                    }
                    break;
                    case "57": {
                        // Same layout as 55 plus one plug-and-charge byte at 18..20, hence 20
                        // characters.
                        if (hexString.length() < 20) {
                            Log.i("DeveloperInfo", "无法解析的字符串格式");
                            break;
                        }
                        //返回设置充电的情况 即插即充 设置的最大充电电流 定时充电标志 定时开始时间 定时结束时间
                        //最大充电电流
                        int maximumChargingCurrent = Integer.valueOf(hexString.substring(2, 4), 16);
                        controllerData.setMaximumChargingCurrent(maximumChargingCurrent);
                        // 定时标记
                        int timedCharging = Integer.valueOf(hexString.substring(4, 6), 16);
                        controllerData.setTimedCharging(timedCharging);

                        // 充电开始时间
                        String startTimingStr = "07d00101" + hexString.substring(6, 12);
                        LocalDateTime startTimingDate = basicDataParsingTool.timeString2Date(startTimingStr);
                        controllerData.setStartingTimeOfCharging(startTimingDate);

                        // 充电结束时间
                        String endTimingStr = "07d00101" + hexString.substring(12, 18);
                        LocalDateTime endTimingDate = basicDataParsingTool.timeString2Date(endTimingStr);
                        controllerData.setEndTimeOfCharging(endTimingDate);

                        // 即插即充标志
                        int plugAndCharge = Integer.valueOf(hexString.substring(18, 20), 16);
                        controllerData.setPlugAndCharge(plugAndCharge);
                        controllerDataMonitor.postValue(gatt.getDevice().getAddress(), controllerData);
                    }
                    break;
                    case "58": {
                        // 14 characters: type, 4-byte total energy and 2-byte record count;
                        // records follow.
                        if (hexString.length() < 14) {
                            Log.i("DeveloperInfo", "无法解析的字符串格式");
                            break;
                        }
                        //返回在本次连接中累计的历史充电数据
                        HistoricalChargingDataCollection historicalChargingDataCollection = new HistoricalChargingDataCollection();
                        // 解析累积历史电量
                        int accumulatedHistoricalElectricity = Integer.valueOf(hexString.substring(2, 10), 16);
                        historicalChargingDataCollection.setTotalElectricity(accumulatedHistoricalElectricity);
                        //获取总条数
                        int historicalChargingDataNumber = Integer.valueOf(hexString.substring(10, 14), 16);
                        historicalChargingDataCollection.setTotalNumber(historicalChargingDataNumber);
                        String receivedHistoricalChargingDataStr = hexString.substring(14);
                        List<HistoricalChargingData> historicalChargingDataList = basicDataParsingTool.handlerHistoryData(receivedHistoricalChargingDataStr);
                        historicalChargingDataCollection.setHistoricalChargingData(historicalChargingDataList);
                        controllerData.setHistoricalChargingDataCollection(historicalChargingDataCollection);
                        controllerDataMonitor.postValue(gatt.getDevice().getAddress(), controllerData);
                    }
                    break;
                    default: {
                        // Unknown frame types are only logged, and nothing is posted.
                        Log.i("DeveloperInfo", "无法解析的字符串格式");
                    }
                }
            }
        }

        @Override
        public void onServiceChanged(@NonNull BluetoothGatt gatt) {
            // Only logs the change; the stored characteristic fields are not looked up again.
            super.onServiceChanged(gatt);
            Log.i("CONNECT", "onServiceChanged: ");
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, @NonNull byte[] value) {
            super.onDescriptorRead(gatt, descriptor, status, value);
        }
    };

    /**
     * Writes a hex command to the given characteristic, converted to bytes so that EDED goes out
     * as two bytes; it returns quietly when the service is missing or, on Android 12 and later,
     * when permission is absent.
     */
    @SuppressLint("MissingPermission")
    public void setMessage(String instruct, BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID) {

        // 发送指令数据
        BluetoothGattService service = gatt.getService(serviceUUID);
        // Null when services have not been discovered yet or the device lacks this service.
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
        // getCharacteristic returns null for an unknown UUID, so the characteristic must exist on
        // the service.
        characteristic.setValue(baseConversionTool.hexStringToByteArray(instruct));
        // The value is set before the permission check, so an early return still leaves it on the
        // characteristic object.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            gatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            // Any failure from writeCharacteristic is rethrown unchecked with only its text, which
            // ends the calling callback.
            throw new RuntimeException(e.toString());
        }
    }
}
