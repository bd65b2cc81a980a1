/*
 * Lets the user view and edit a charger's charging schedule and send it over BLE. The schedule is
 * a start time, an end time and a repeat flag (0x01 daily, 0x02 once). Updates from
 * ChargeControllerDataMonitor for the intent's device id fill the fields and set responseTag. The
 * time pickers and the repeat wheel change only the in-memory values. The save button writes
 * scheduleCommand to that device's GATT connection and starts a two-second timer that shows a
 * timeout toast unless a complete schedule update has arrived in the meantime. BlueToothHelper's
 * permission check runs on every start, and its scan is stopped on pause and on destroy.
 */
package com.elneto.PINGALAX.activities;

import android.content.Context;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.utils.TimePickerCustom;
import com.elneto.PINGALAX.wheelviewtest.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ChargeRegularlyActivity extends AppCompatActivity {
	/**
	 * The charger's service and write characteristic, as in BlueToothGattAdapter. CHARA_UUID is the
	 * characteristic passed with every setMessage call.
	 */
	private static final UUID SERVICE_UUID = UUID.fromString("00010101-0000-1000-8000-00805f9b34fb");
	private static final UUID CHARA_UUID = UUID.fromString("0000ABF1-0000-1000-8000-00805F9B34FB");
	private ImageView nav_back;
	private ImageView btn_save;
	private Context context;
	private Bundle extras;
	private DeviceEntity deviceEntity;
	private TimePickerCustom startTimePickerCustom;
	private TimePickerCustom endTimePickerCustom;
	private LinearLayout regularly_set_start;
	private LinearLayout regularly_set_end;
	private LinearLayout regularly_set_repeat;
	private TextView data_start;
	private TextView data_end;
	private TextView data_repeat;
	private ImageView icon_set_end;
	private TextView end_clear;
	/**
	 * Filled by the wheel listener. It is reset to empty each time the picker opens, so if nothing
	 * is reported before Save, neither label matches and the repeat flag stays as it was.
	 */
	private String selectText = "";
	private ChargeControllerData chargeControllerData;

	String deviceId = null;

	/**
	 * Only the start-time picker sets this, so the save button does nothing until a start time has
	 * been picked on this screen.
	 */
	private boolean savePow = false;
	private String setTag = "";

	/**
	 * False only between a save and either the next complete schedule update or the timeout that
	 * follows it.
	 */
	private boolean responseTag = false;
	/**
	 * Device updates and the pickers both write these fields, and the last writer wins. Save sends
	 * whatever values are current at the moment it is pressed.
	 */
	private int startTimeH;
	private int startTimeM;
	private int endTimeH;
	private int endTimeM;
	/**
	 * 0x01 daily or 0x02 once. It stays 0 until a device update or the repeat wheel sets it.
	 */
	private int timedCharging;

	/**
	 * Bound to the main looper, so the timeout runnable can show a toast directly.
	 */
	private Handler loadingHandler = new Handler(Looper.getMainLooper());

	private BluetoothGattManager bluetoothGattManager;
	private BlueToothHelper blueToothHelper;
	private BlueToothGattAdapter blueToothGattAdapter;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		blueToothHelper.stopScan();
	}

	@Override
	protected void onPause() {
		super.onPause();
		blueToothHelper.stopScan();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		blueToothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("DeveloperInfo", "onStart:DevDetail.java ");
		// Runs on every start, including a return from the background, not only on the first
		// launch.
		blueToothHelper.checkPermission(true);

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_regularly);

		context = this;
		blueToothGattAdapter = new BlueToothGattAdapter(this);
		bluetoothGattManager = BluetoothGattManager.getInstance();
		// Must be created here: onStart, onPause, onDestroy and onRequestPermissionsResult all
		// call into it without a null check.
		blueToothHelper = new BlueToothHelper(this);
		// 获取intent 数据
		deviceId = getIntent().getStringExtra("DeviceId");
		ChargeControllerDataMonitor chargeControllerDataMonitor = ChargeControllerDataMonitor.getInstance();
		nav_back = findViewById(R.id.nav_back);
		btn_save = findViewById(R.id.btn_save);

		regularly_set_start = findViewById(R.id.regularly_set_start);
		regularly_set_end = findViewById(R.id.regularly_set_end);
		regularly_set_repeat = findViewById(R.id.regularly_set_repeat);
		data_start = findViewById(R.id.data_start);
		data_repeat = findViewById(R.id.data_repeat);
		data_end = findViewById(R.id.data_end);
		icon_set_end = findViewById(R.id.icon_set_end);
		end_clear = findViewById(R.id.end_clear);
		AppDatabase appDatabase = PingApplication.getDatabase();
		extras = getIntent().getExtras();

		deviceEntity = appDatabase.deviceDao().getDeviceById(extras.getString("DeviceId"));

		chargeControllerDataMonitor.observe(this, new Observer<Map<String, ChargeControllerData>>() {
			@Override
			public void onChanged(Map<String, ChargeControllerData> m) {
				// Kept in a field so the repeat dialog can preselect the device's current value.
				chargeControllerData = m.get(deviceId);
				// Returning here (no data, or no schedule reported yet) leaves responseTag
				// unchanged, so a pending save can still time out.
				if (chargeControllerData == null || chargeControllerData.getStartingTimeOfCharging() == null || chargeControllerData.getEndTimeOfCharging() == null) return;
				// Any complete schedule update counts as the reply to a save. Its contents are not
				// compared with what was sent.
				responseTag = true;
				// 开始时间
				startTimeH = chargeControllerData.getStartingTimeOfCharging().getHour();
				startTimeM = chargeControllerData.getStartingTimeOfCharging().getMinute();
				data_start.setText(String.format("%02d:%02d", startTimeH, startTimeM));
				// 结束时间
				endTimeH = chargeControllerData.getEndTimeOfCharging().getHour();
				endTimeM = chargeControllerData.getEndTimeOfCharging().getMinute();
				data_end.setText(String.format("%02d:%02d", endTimeH, endTimeM));
				// 重复
				timedCharging = chargeControllerData.getTimedCharging().intValue();
				if (timedCharging == 0x01) {
					data_repeat.setText(getString(R.string.repeat_options_day));
				} else if (timedCharging == 0x02) {
					data_repeat.setText(getString(R.string.repeat_options_once));
				}

			}
		});

		// The picker reports hour and minute as strings. They are parsed for the command but shown
		// exactly as given.
		startTimePickerCustom = new TimePickerCustom(context, getString(R.string.title_start_time), (hour, minute) -> {
			Log.i("timePickerCustom", hour + "------" + minute);
			startTimeH = Integer.parseInt(hour);
			startTimeM = Integer.parseInt(minute);
			data_start.setText(hour + ":" + minute);
			savePow = true;
			btn_save.setImageResource(R.mipmap.icon_confirm);
		});

		// Unlike the start picker, this picker does not enable saving.
		endTimePickerCustom = new TimePickerCustom(context, getString(R.string.title_end_time), (hour, minute) -> {
			Log.i("timePickerCustom", hour + "------" + minute);
			endTimeH = Integer.parseInt(hour);
			endTimeM = Integer.parseInt(minute);
			data_end.setText(hour + ":" + minute);
		});

		regularly_set_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startTimePickerCustom.show();
			}
		});

		regularly_set_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				endTimePickerCustom.show();
			}
		});

		regularly_set_repeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String[] repeatOptions;
				int[] repeatOptionsValue;
				ArrayList<String> list = new ArrayList<>();
				repeatOptions = new String[]{getString(R.string.repeat_options_day), getString(R.string.repeat_options_once)};
				// Parallel to repeatOptions: the label at index i stands for the code at index i.
				repeatOptionsValue = new int[]{0x01, 0x02};
				int indexValue = 0;
				list.addAll(Arrays.asList(repeatOptions));
				// The preselection follows the device's last reported value, not a choice made
				// locally. It falls back to index 0 (daily) when there is no data or no code
				// matches.
				if (chargeControllerData != null){
					for (int i = 0; i < repeatOptionsValue.length; i++) {
						if (repeatOptionsValue[i] == chargeControllerData.getTimedCharging()) {
							indexValue = i;
							break;
						}
					}
				}

				showDialog(context, view, list, indexValue);
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ignored until a start time has been picked.
				if (!savePow) return;
				setTag = "timeChargingSet";
				// Sends on the connection the shared manager holds for this device id; the end
				// time and repeat flag go with it even if they were never changed.
				blueToothGattAdapter.setMessage(scheduleCommand(timedCharging, startTimeH, startTimeM, endTimeH, endTimeM), bluetoothGattManager.getBluetoothGatt(deviceId), SERVICE_UUID, CHARA_UUID);
				// Cleared after the write is issued. Any later complete schedule update sets it
				// back and suppresses the toast.
				responseTag = false;
				// Each press posts its own timer, and none is cancelled. The first one to fire on
				// a missing reply sets the flag back to true, so the toast appears only once.
				loadingHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!responseTag) {
							showToast(context, getString(R.string.toast_set_timeout));
							setTag = "";
							responseTag = true;
						}
					}
				}, 2000);
			}
		});

		nav_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	/**
	 * The wheel only records the label it reports. Nothing changes until the popup's Save button
	 * matches that label.
	 */
	private void showDialog(Context context, View view, ArrayList<String> list, int selected) {
		showChoiceDialog(context, view, list, selected, new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				selectText = item;
			}
		});
	}

	private void showChoiceDialog(Context context, View view, ArrayList<String> dataList, int selected, WheelView.OnWheelViewListener onWheelViewListener) {
		selectText = "";
		// 将布局文件转换为 View 对象
		View popupView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_picker, null);

		// 设置滚轮选择器
		WheelView wheelView = popupView.findViewById(R.id.wheel_view);
		wheelView.setOffset(1);
		wheelView.setItems(dataList);
		wheelView.setSeletion(selected);
		wheelView.setOnWheelViewListener(onWheelViewListener);

		// 构建 PopupWindow 对象
		Drawable dimDrawable = new ColorDrawable(Color.parseColor("#80000000"));
		// Full-screen and not focusable, with a dimmed background. Outside touches do not dismiss
		// it, so only Cancel or Save closes it.
		PopupWindow pickerPopupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
		pickerPopupWindow.setBackgroundDrawable(dimDrawable); // 设置背景
		pickerPopupWindow.setOutsideTouchable(false); // 点击外部区域不关闭弹出窗口

		// 显示 PopupWindow 在屏幕底部
		pickerPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// 设置背景透明度
		dimDrawable.setBounds(0, 0, view.getWidth(), view.getHeight());
		dimDrawable.setAlpha(128); // 透明度范围从 0 到 255

		TextView sheetTitle = popupView.findViewById(R.id.sheet_title);
		TextView sheetTips = popupView.findViewById(R.id.sheet_tips);
		Button btnCancel = popupView.findViewById(R.id.btn_cancel);
		Button btnSave = popupView.findViewById(R.id.btn_save);
		sheetTitle.setText(getString(R.string.regularly_label_repeat));
		sheetTips.setVisibility(View.GONE);

		// 关闭按钮的点击事件
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 在这里关闭 PopupWindow
				pickerPopupWindow.dismiss();
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("selectText", selectText);
				if (Objects.equals(selectText, getString(R.string.repeat_options_day))) {
					timedCharging = 0x01;
					data_repeat.setText(selectText);
				} else if (Objects.equals(selectText, getString(R.string.repeat_options_once))) {
					timedCharging = 0x02;
					data_repeat.setText(selectText);
				}
				pickerPopupWindow.dismiss();
			}
		});
	}


	/**
	 * The schedule command: "52", the repeat flag, then start and end as hour, minute, second, each
	 * one byte in hex (the layout of frame 55). E.g. daily 22:30-06:00 gives "5201161E00060000".
	 */
	public static String scheduleCommand(int repeat, int startH, int startM, int endH, int endM) {
		// %02X pads but does not truncate, so every argument must lie in 0..255. A larger value
		// adds a digit and shifts the rest of the frame. The seconds fields are always 00.
		return String.format("52%02X%02X%02X00%02X%02X00", repeat, startH, startM, endH, endM);
	}

	/**
	 * 将数字转换十六进制
	 *
	 * @param decimalNumber 传递的数值
	 * @return 至少四位的大写十六进制字符串
	 */
	public static String decimalToHexadecimal(int decimalNumber) {
		// For example, 255 gives "ff", which is padded to "00FF". Values that need more than four
		// digits keep all of them, such as 0x12345 giving "12345". Negative input is rendered as
		// its 32-bit two's complement, so -1 gives "FFFFFFFF".
		String hexadecimalString = Integer.toHexString(decimalNumber);
		StringBuilder hexadecimal = new StringBuilder(hexadecimalString);

		// 补齐占位符
		while (hexadecimal.length() < 4) {
			hexadecimal.insert(0, "0");
		}

		return hexadecimal.toString().toUpperCase();
	}

	/**
	 * Inflates the custom toast layout and centres the toast vertically. The context argument is
	 * used only to build the Toast.
	 */
	private void showToast(Context context, String err) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
		TextView text = layout.findViewById(R.id.toast_text);
		text.setText(err);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
