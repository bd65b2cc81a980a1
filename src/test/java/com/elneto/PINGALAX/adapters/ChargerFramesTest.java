/*
 * Feeds hex-built charger notification frames straight into BlueToothGattAdapter's GATT callback
 * and checks what lands in the per-address singleton monitors. Frames 51, 55 and 58 update the
 * ChargeControllerData cached for the address, 53 fills the real-time monitor, and 57 creates
 * controller data when none is cached. The first test sends its frames in one order against shared
 * state, so each assertion depends on what the earlier frames left behind. The second test checks
 * that truncated, empty and unknown frames store nothing for the address.
 */
package com.elneto.PINGALAX.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.elneto.PINGALAX.models.ChargeControllerData;
import com.elneto.PINGALAX.models.ChargeControllerDataMonitor;
import com.elneto.PINGALAX.models.ChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.models.HistoricalChargingData;
import com.elneto.PINGALAX.models.MapChargeRealTimeDataMonitor;
import com.elneto.PINGALAX.utils.BaseConversionTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.LocalDateTime;
import java.util.UUID;

/** The charger's notification frames 51, 53, 55, 57 and 58 as BlueToothGattAdapter parses them. */
@RunWith(RobolectricTestRunner.class)
public class ChargerFramesTest {
    static final String ADDR = "11:22:33:44:55:66";
    // id 1, 2024-03-05 22:10:00 to 2024-03-06 01:15:30, 12.34 kWh
    static final String RECORD = "0001" + "07E80305160A00" + "07E80306010F1E" + "04D2";
    static final String SN = "4A34534E303030303030303030303031"; // "J4SN000000000001"
    /**
     * After the type byte come three version bytes shown as 1.10.3, the serial, one byte of
     * maximum current (0x20 = 32), four bytes of total energy (0x4D2 = 1234), a two-byte record
     * count and then that many records.
     */
    static final String F51 = "51" + "010A03" + SN + "20" + "000004D2" + "0001" + RECORD;
    /**
     * Status 2, voltage 0x8FC = 2300, current 0x140 = 320, level 0x4D2 = 1234, power 0x49 = 73,
     * start and end timestamps, then fault code 0x405, matching the assertions below.
     */
    static final String F53 = "53" + "02" + "08FC" + "0140" + "04D2" + "0049" + "07E80305160A00" + "07E80306010F1E" + "0405";
    /**
     * Charging current 0x20 = 32, timed flag 1, then start 0x16:0x1E:00 = 22:30:00 and end
     * 06:00:00 as hour, minute and second bytes.
     */
    static final String F55 = "55" + "20" + "01" + "161E00" + "060000";
    /**
     * Current 0x10 = 16, timed flag 2, start 01:02:03, end 04:05:06 and a plug-and-charge byte of
     * 1.
     */
    static final String F57 = "57" + "10" + "02" + "010203" + "040506" + "01";
    /**
     * Total energy 0x64 = 100, a record count of one and the same record as frame 51.
     */
    static final String F58 = "58" + "00000064" + "0001" + RECORD;

    private BlueToothGattAdapter adapter;
    private BluetoothGatt gatt;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDR);
        // The gatt wraps this device, and the results below are looked up by ADDR, the device's
        // address.
        shadowOf(device).setName("PINGALAX-J4");
        gatt = ShadowBluetoothGatt.newInstance(device);
        adapter = new BlueToothGattAdapter(app);
    }

    private void receive(String hex) {
        // Only the UUID and value are set; calling onCharacteristicChanged directly means the
        // frame is parsed before receive returns, so assertions need no looper idling.
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString("0000ABF2-0000-1000-8000-00805F9B34FB"), 0, 0);
        c.setValue(new BaseConversionTool().hexStringToByteArray(hex));
        adapter.bluetoothGattCallback.onCharacteristicChanged(gatt, c);
    }

    @Test
    public void framesFillTheChargerModels() {
        receive(F51);
        ChargeControllerData c = ChargeControllerDataMonitor.getInstance().getControllerData(ADDR);
        assertEquals("1.10.3", c.getSoftwareVersionNumber());
        assertEquals("J4SN000000000001", c.getSN());
        assertEquals(32, (int) c.getMaximumCurrentValue());
        assertEquals(1234, (int) c.getHistoricalChargingDataCollection().getTotalElectricity());
        HistoricalChargingData h = c.getHistoricalChargingDataCollection().getHistoricalChargingData().get(0);
        assertEquals(1, (int) h.getID());
        assertEquals(LocalDateTime.of(2024, 3, 5, 22, 10, 0), h.getChargingStartTime());
        assertEquals(LocalDateTime.of(2024, 3, 6, 1, 15, 30), h.getChargingStopTime());
        assertEquals(1234, (int) h.getChargingCapacity());

        receive(F55);
        // c was fetched after frame 51, so frame 55 must update that cached object in place;
        // time-only values come back on the fixed date 2000-01-01.
        assertEquals(32, (int) c.getMaximumChargingCurrent());
        assertEquals(1, (int) c.getTimedCharging());
        assertEquals(LocalDateTime.of(2000, 1, 1, 22, 30, 0), c.getStartingTimeOfCharging());
        assertEquals(LocalDateTime.of(2000, 1, 1, 6, 0, 0), c.getEndTimeOfCharging());

        // The appended 20 hex digits are 10 bytes, short of the 18-byte record. The total is
        // overwritten from 1234 to 100, and the list stays at one entry even though frame 51 had
        // already stored one.
        receive(F58 + RECORD.substring(0, 20)); // the partial record at the end is skipped
        assertEquals(100, (int) c.getHistoricalChargingDataCollection().getTotalElectricity());
        assertEquals(1, c.getHistoricalChargingDataCollection().getHistoricalChargingData().size());

        receive(F53);
        ChargeRealTimeDataMonitor r = MapChargeRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(ADDR);
        assertEquals(2, (int) r.getChargingStationStatus());
        assertEquals(2300, (int) r.getCurrentVoltage());
        assertEquals(320, (int) r.getCurrentCurrent());
        assertEquals(1234, (int) r.getCurrentChargingLevel());
        assertEquals(73, (int) r.getCurrentPower());
        assertEquals(LocalDateTime.of(2024, 3, 5, 22, 10, 0), r.getStartingTimeOfThisCharging());
        assertEquals(LocalDateTime.of(2024, 3, 6, 1, 15, 30), r.getEndTimeOfThisCharging());
        assertEquals(0x405, (int) r.getFaultCodes());

        // Frame 57 is posted on its own, for a charger with no cached controller data.
        ChargeControllerDataMonitor.getInstance().removeValue(ADDR);
        // Without the removal above, this would update the object cached by frame 51 instead of
        // creating one.
        receive(F57);
        c = ChargeControllerDataMonitor.getInstance().getControllerData(ADDR);
        assertEquals(16, (int) c.getMaximumChargingCurrent());
        assertEquals(2, (int) c.getTimedCharging());
        assertEquals(LocalDateTime.of(2000, 1, 1, 1, 2, 3), c.getStartingTimeOfCharging());
        assertEquals(1, (int) c.getPlugAndCharge());
    }

    @Test
    public void shortOrUnknownFramesAreDropped() {
        // Each cut drops at least the frame's last byte: F53 is 52 hex digits and keeps 50, losing
        // the fault code's low byte; F58 keeps its type, total and only half of its record count.
        for (String frame : new String[]{F51.substring(0, 52), F53.substring(0, 50), F55.substring(0, 16),
                F57.substring(0, 18), F58.substring(0, 12), "", "51", "5A0102"}) {
            receive(frame);
        }
        assertNull(ChargeControllerDataMonitor.getInstance().getControllerData(ADDR));
        assertNull(MapChargeRealTimeDataMonitor.getInstance().getRealTimeDataMonitor(ADDR));
    }
}
