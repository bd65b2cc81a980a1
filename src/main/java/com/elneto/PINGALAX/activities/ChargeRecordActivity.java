/*
 * Shows one device's charging history: the total number of sessions and the total energy at the
 * top, and one list row per stored record below. The device id comes from the launching intent. An
 * observer on the shared ChargeControllerDataMonitor takes that id's entry from each published map
 * and rebuilds the row list through toRecordItem. The observer uses recordListData and
 * recordItemAdapter, which are assigned only after it is registered, so it must not run before
 * onCreate has finished.
 */
package com.elneto.PINGALAX.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.adapters.RecordItemAdapter;
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.HistoricalChargingData;
import com.elneto.PINGALAX.models.RecordItem;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeRecordActivity extends AppCompatActivity {
	private ImageView nav_back;
	private ListView record_list;
	private TextView charge_num_data, elc_data;
	private Context context;
	private Bundle extras;
	private DeviceEntity deviceEntity;
	RecordItemAdapter recordItemAdapter;
	List<RecordItem> recordListData;
	private RecordItem item;

	String deviceId = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_record);
		context = this;
		// 获取intent 数据
		deviceId = getIntent().getStringExtra("DeviceId");
		ChargeControllerDataMonitor chargeControllerDataMonitor = ChargeControllerDataMonitor.getInstance();
		nav_back = findViewById(R.id.nav_back);
		record_list = findViewById(R.id.record_list);
		charge_num_data = findViewById(R.id.charge_num_data);
		elc_data = findViewById(R.id.elc_data);

		AppDatabase appDatabase = PingApplication.getDatabase();
		extras = getIntent().getExtras();
		// Reads the same "DeviceId" extra through getExtras, so the activity must be started with
		// extras present or this line throws.
		deviceEntity = appDatabase.deviceDao().getDeviceById(extras.getString("DeviceId"));

		chargeControllerDataMonitor.observe(this, new Observer<Map<String, ChargeControllerData>>() {
			@Override
			public void onChanged(Map<String, ChargeControllerData> m) {
				ChargeControllerData data = m.get(deviceId);
				// A map without this device, or an entry whose history has not arrived yet, leaves
				// the counters and list as they were.
				if (data == null || data.getHistoricalChargingDataCollection() == null) return;
				charge_num_data.setText(String.valueOf(data.getHistoricalChargingDataCollection().getTotalNumber()));
				elc_data.setText(ChargeDevActivity.formatValue(data.getHistoricalChargingDataCollection().getTotalElectricity(), 2));
				// The adapter was built on this list instance, so the list is cleared and refilled
				// in place rather than replaced. notifyDataSetChanged then redraws it.
				recordListData.clear();
				for (HistoricalChargingData record : data.getHistoricalChargingDataCollection().getHistoricalChargingData()) {
					recordListData.add(toRecordItem(record));
				}
				recordItemAdapter.notifyDataSetChanged();
			}
		});

		recordListData = new ArrayList<>();

		recordItemAdapter = new RecordItemAdapter(context, recordListData);
		record_list.setAdapter(recordItemAdapter);

		nav_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	/**
	 * One list row: start time, duration (hh:mm:ss) and energy in kWh (the capacity is in
	 * hundredths).
	 */
	public static RecordItem toRecordItem(HistoricalChargingData record) {
		// Example: a start of 10:00:00 and a stop of 11:05:30 give "01:05:30", and a capacity of
		// 1234 gives 12.34. Hours are not taken modulo 24, so a 26-hour session prints as
		// "26:00:00".
		Duration duration = Duration.between(record.getChargingStartTime(), record.getChargingStopTime());
		String durationData = String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutes() % 60, duration.getSeconds() % 60);
		// Minutes precision only; seconds of the start time are dropped from the row label.
		String recordTime = record.getChargingStartTime().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"));
		return new RecordItem(recordTime, durationData, record.getChargingCapacity() / 100.0);
	}
}
