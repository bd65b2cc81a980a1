package com.elneto.PINGALAX.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.DevAddActivity;
import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.ControllerData;
import com.elneto.PINGALAX.models.ControllerDataMonitor;
import com.elneto.PINGALAX.models.HistoricalChargingData;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.MapRealTimeDataMonitor;
import com.elneto.PINGALAX.models.RealTimeDataMonitor;
import com.elneto.PINGALAX.stubs.Charger;
import com.elneto.PINGALAX.stubs.PowerStation;
import com.elneto.PINGALAX.stubs.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.util.HashMap;

/** The rules jobs 5 and 6 rest on: connect queue, frame parsing of both devices, the add round's filter. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest extends DevicesTestBase {

    @Test
    public void connectQueueConnectsOneAtATimeAndEachAddressOnce() {
        BlueToothGattAdapter adapter = new BlueToothGattAdapter(app);
        adapter.connectBlueDevice(StandIn.power.device);
        adapter.connectBlueDevice(StandIn.charger.device);
        adapter.connectBlueDevice(StandIn.power.device);
        assertEquals(0, shadowOf(StandIn.charger.device).getBluetoothGatts().size());
        idle(1);
        assertEquals(1, shadowOf(StandIn.charger.device).getBluetoothGatts().size());
        assertEquals(1, shadowOf(StandIn.power.device).getBluetoothGatts().size());
        assertEquals(true, StandIn.power.isConnected() && StandIn.charger.isConnected());
    }

    @Test
    public void powerStationFramesAreParsed() {
        BlueToothGattAdapter adapter = new BlueToothGattAdapter(app);
        adapter.connectBlueDevice(StandIn.power.device);
        idle(3);
        ControllerData settings = ControllerDataMonitor.getInstance().getControllerData(StandIn.power.address);
        assertEquals("100 10 600 300 720", settings.getCharge_limit() + " " + settings.getDischarge_limit() + " "
                + settings.getAc_charge_power() + " " + settings.getScreen_rest_time() + " " + settings.getAc_standby_time());
        BluetoothGatt gatt = BluetoothGattManager.getInstance().getBluetoothGatt(StandIn.power.address);
        adapter.setMessage("000A0708", gatt, PowerStation.SERVICE, PowerStation.CONTROL);
        adapter.setMessage("00010001", gatt, PowerStation.SERVICE, PowerStation.CONTROL);
        StandIn.power.setCharging(true);
        idle(0);
        assertEquals("1800 1 100", settings.getScreen_rest_time() + " " + settings.getAd_state() + " " + settings.getCharge_limit());
        RealTimeDataMonitor live = MapRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.power.address);
        assertEquals("80 100 100 600 1 25 20", live.getSOC() + " " + live.getOUTPUT_P() + " " + live.getAC_OUTPUT() + " "
                + live.getINPUT_P() + " " + live.getCHG() + " " + live.getTemperature() + " " + live.getTIME());
    }

    @Test
    public void chargerFramesAreParsedAndBadOnesDropped() {
        MapChargeRealTimeDataMonitor.getInstance().setMap(new HashMap<>());
        ChargeControllerDataMonitor.getInstance().setMap(new HashMap<>());
        StandIn.charger.addRecord(LocalDateTime.of(2024, 5, 1, 22, 0), LocalDateTime.of(2024, 5, 2, 6, 30), 1234);
        StandIn.charger.setState(1);
        BlueToothGattAdapter adapter = new BlueToothGattAdapter(app);
        adapter.connectBlueDevice(StandIn.charger.device);
        idle(3);
        adapter.setMessage("54000010", BluetoothGattManager.getInstance().getBluetoothGatt(StandIn.charger.address), Charger.SERVICE, Charger.WRITE);
        StandIn.charger.send(Charger.NOTIFY, new byte[]{0x53, 0x02, 0x08});
        StandIn.charger.send(Charger.NOTIFY, new byte[]{(byte) 0x99, 0x02, 0x08, 0, 0, 0, 0, 0, 0, 0});
        idle(0);
        ChargeControllerData data = ChargeControllerDataMonitor.getInstance().getControllerData(StandIn.charger.address);
        HistoricalChargingData record = data.getHistoricalChargingDataCollection().getHistoricalChargingData().get(0);
        assertEquals("PGXJ4-0000000001 1.0.3 32 16 1", data.getSN() + " " + data.getSoftwareVersionNumber() + " "
                + data.getMaximumCurrentValue() + " " + data.getMaximumChargingCurrent() + " " + data.getHistoricalChargingDataCollection().getTotalNumber());
        assertEquals("2024-05-01T22:00 2024-05-02T06:30 1234", record.getChargingStartTime() + " " + record.getChargingStopTime() + " " + record.getChargingCapacity());
        ChargeRealTimeDataMonitor live = MapChargeRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(StandIn.charger.address);
        assertEquals("1 2300 0", live.getChargingStationStatus() + " " + live.getCurrentVoltage() + " " + live.getCurrentCurrent());
    }

    @Test
    public void addRoundLeavesOutStoredDevices() {
        store(StandIn.charger.address, "PINGALAX-J4", "outline", "BlueTooth", "0");
        home().findViewById(R.id.toAdd).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        DevAddActivity add = Robolectric.buildActivity(DevAddActivity.class, intent).setup().get();
        idle(10);
        assertEquals(app.getString(R.string.tips_find, 1), text(add, R.id.dev_num_text));
    }
}
