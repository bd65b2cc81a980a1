package com.elneto.PINGALAX.stubs;

import android.bluetooth.BluetoothGattService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the PEACE 1000 power station (test side, over Robolectric's Bluetooth shadows, see
 * {@link StandInDevice}). It holds its 11 settings and its battery, and works out its 32 live
 * readings from them. Service 6E400001: ECEC written to 6E400006 makes it send its name on
 * 6E400006; EDED written to 6E400002 makes it send its settings frame on 6E400002 and a live frame
 * on 6E400003; a command KKKKVVVV on 6E400002 changes that setting and is answered with the short
 * frame KKKKVVVV of the new value plus a fresh live frame. Frames are big-endian fields, sizes in
 * bytes as below.
 */
public class PowerStation extends StandInDevice {
    public static final UUID SERVICE = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID CONTROL = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID LIVE = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID NAME = UUID.fromString("6E400006-B5A3-F393-E0A9-E50E24DCCA9E");

    /** Settings in frame order: button, AC out, DC out, light, charge limit, discharge limit,
     * AC charge power, key sound, device standby, screen rest, AC standby. */
    private static final int[] SETTING_SIZES = {1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 2};
    /** The command key of each setting (-1: none). */
    private static final int[] SETTING_KEYS = {-1, 0x01, 0x02, 0x10, 0x05, 0x06, 0x04, 0x08, 0x09, 0x0A, 0x0B};
    private static final int[] READING_SIZES = {2, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2};
    private static final int CAPACITY_WH = 1000;

    private final int[] settings = {0, 0, 0, 0, 100, 10, 600, 1, 120, 300, 720};
    private int soc = 80;
    private boolean charging;
    private boolean refusing;

    public PowerStation() {
        super("C4:DE:E2:10:00:01", "PEACE 1000", SERVICE);
    }

    /** A setting by its index in the settings frame (see the class comment of SETTING_SIZES). */
    public int setting(int index) {
        return settings[index];
    }

    public void setSoc(int soc) {
        this.soc = soc;
        send(LIVE, liveFrame());
    }

    /** Plugged into AC: it charges at its AC charge power setting. */
    public void setCharging(boolean charging) {
        this.charging = charging;
        send(LIVE, liveFrame());
    }

    /** true: setting commands change nothing and are answered with the setting's current value. */
    public void setRefusing(boolean refusing) {
        this.refusing = refusing;
    }

    @Override
    protected List<BluetoothGattService> services() {
        // Properties: 0x10 notify, 0x08 write.
        return Collections.singletonList(service(SERVICE, LIVE, 0x10, CONTROL, 0x18, NAME, 0x18));
    }

    @Override
    protected void onWrite(Link link, UUID characteristic, byte[] value) {
        String command = hex(value);
        if (NAME.equals(characteristic) && command.equals("ecec")) {
            link.notify(NAME, name.getBytes());
        } else if (CONTROL.equals(characteristic) && command.equals("eded")) {
            link.notify(CONTROL, frame(SETTING_SIZES, settings));
            link.notify(LIVE, liveFrame());
        } else if (CONTROL.equals(characteristic) && value.length == 4) {
            int key = Integer.parseInt(command.substring(0, 4), 16);
            for (int i = 0; i < SETTING_KEYS.length; i++) {
                if (SETTING_KEYS[i] == key && refusing) {
                    link.notify(CONTROL, bytes(String.format("%04x%04x", key, settings[i])));
                } else if (SETTING_KEYS[i] == key) {
                    settings[i] = Integer.parseInt(command.substring(4), 16);
                    link.notify(CONTROL, value);
                    link.notify(LIVE, liveFrame());
                }
            }
        }
    }

    /** The 32 live readings, worked out from the settings, the battery and the charger plug. */
    byte[] liveFrame() {
        int ac = settings[1] > 0 ? 100 : 0;
        int usbA = settings[2] > 0 ? 10 : 0;
        int usbC = settings[2] > 0 ? 20 : 0;
        int dc12 = settings[2] > 0 ? 15 : 0;
        int dc = usbA + usbC + dc12;
        int in = charging && soc < settings[4] ? settings[6] : 0;
        int out = ac + dc;
        int minutes = in > 0 ? (100 - soc) * CAPACITY_WH * 60 / 100 / in : out > 0 ? soc * CAPACITY_WH * 60 / 100 / out : 0;
        int[] readings = {in, out, in, ac, 0, dc, 0, usbA, usbC, dc12, soc, 25, minutes, in > 0 ? 1 : 0, ac > 0 ? 1 : 0,
                in > 0 ? 58 : 0, in / 58, in > 0 ? 1 : 0, 30, 30, 0, 0, 25, 25, 25, 51, Math.abs(in - out) / 51, 34, 33, 0, 0, 0};
        return frame(READING_SIZES, readings);
    }

    private static byte[] frame(int[] sizes, int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sizes.length; i++) {
            sb.append(String.format("%0" + 2 * sizes[i] + "x", values[i]));
        }
        return bytes(sb.toString());
    }
}
