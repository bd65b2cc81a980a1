package com.elneto.PINGALAX.stubs;

import android.bluetooth.BluetoothGattService;
import android.os.SystemClock;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the PINGALAX-J4 EV charger (test side, over Robolectric's Bluetooth shadows, see
 * {@link StandInDevice}). It holds its clock, state (0 free, 1 plugged, 2 charging, 3 ended,
 * 4 fault), fault code, readings, maximum current, schedule and history. Commands, written to
 * ABF1 and answered on ABF2: 50 + time (year on 2 bytes, then month day hour minute second) sets
 * the clock; 5601 is answered with frames 51, 55 and 53; 5400 + current (2 bytes) and 52 + repeat
 * (01 daily, 02 once) + start hh mm ss + end hh mm ss set the maximum current and the schedule,
 * answered with 55. Frames (sizes in bytes): 51 version 3, serial 16 (ASCII), max current 1, total
 * energy 4, record count 2, records (id 2, start 7, end 7, energy 2); 53 state 1, voltage 2 (0.1 V),
 * current 2 (0.1 A), energy 2 (0.01 kWh), power 2 (0.1 kW), start 7, end 7, fault code 2;
 * 55 max current 1, schedule repeat 1 (00 none), start 3, end 3.
 */
public class Charger extends StandInDevice {
    public static final UUID SERVICE = UUID.fromString("00010101-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ABF2-0000-1000-8000-00805F9B34FB");
    public static final UUID WRITE = UUID.fromString("0000ABF1-0000-1000-8000-00805F9B34FB");

    private LocalDateTime clockSet = LocalDateTime.of(2024, 1, 1, 0, 0);
    private long clockSetAt = SystemClock.uptimeMillis();
    private int state;
    private int fault;
    private int maxCurrent = 32;
    /** Repeat (0 none, 1 daily, 2 once), start h m s, end h m s. */
    private final int[] schedule = new int[7];
    private LocalDateTime chargeStart;
    private LocalDateTime chargeEnd;
    private long chargeStartAt;
    private int lastEnergy;
    private int totalEnergy;
    private final List<String> records = new ArrayList<>();

    public Charger() {
        super("C4:DE:E2:20:00:02", "PINGALAX-J4", UUID.fromString("00000100-0000-1000-8000-00805F9B34FB"));
    }

    /** The time last set by the app, running on with Robolectric's clock. */
    public LocalDateTime clock() {
        return clockSet.plusNanos((SystemClock.uptimeMillis() - clockSetAt) * 1_000_000L);
    }

    public int state() {
        return state;
    }

    public int maxCurrent() {
        return maxCurrent;
    }

    public int[] schedule() {
        return schedule.clone();
    }

    /** Sets the state (0-4) and notifies frame 53; leaving state 2 ends the charge into the history. */
    public void setState(int newState) {
        if (newState == 2 && state != 2) {
            chargeStart = clock();
            chargeEnd = null;
            chargeStartAt = SystemClock.uptimeMillis();
        } else if (state == 2 && newState != 2) {
            lastEnergy = energy();
            chargeEnd = clock();
            addRecord(chargeStart, chargeEnd, lastEnergy);
        }
        state = newState;
        send(NOTIFY, frame53());
    }

    public void setFault(int code) {
        fault = code;
        send(NOTIFY, frame53());
    }

    /** Adds a finished charge (energy in 0.01 kWh) to the history. */
    public void addRecord(LocalDateTime start, LocalDateTime end, int energy) {
        totalEnergy += energy;
        records.add(String.format("%04x", records.size() + 1) + time(start) + time(end) + String.format("%04x", energy));
    }

    @Override
    protected List<BluetoothGattService> services() {
        return Collections.singletonList(service(SERVICE, NOTIFY, 0x10, WRITE, 0x08));
    }

    @Override
    protected void onWrite(Link link, UUID characteristic, byte[] value) {
        String c = WRITE.equals(characteristic) ? hex(value) : "";
        if (c.startsWith("50") && c.length() >= 16) {
            clockSet = LocalDateTime.of(Integer.parseInt(c.substring(2, 6), 16), b(c, 6), b(c, 8), b(c, 10), b(c, 12), b(c, 14));
            clockSetAt = SystemClock.uptimeMillis();
        } else if (c.equals("5601")) {
            link.notify(NOTIFY, bytes("51010003" + hex("PGXJ4-0000000001".getBytes())
                    + String.format("%02x%08x%04x", maxCurrent, totalEnergy, records.size()) + String.join("", records)));
            link.notify(NOTIFY, frame55());
            link.notify(NOTIFY, frame53());
        } else if (c.startsWith("5400") && c.length() >= 8) {
            maxCurrent = Integer.parseInt(c.substring(4, 8), 16);
            link.notify(NOTIFY, frame55());
        } else if (c.startsWith("52") && c.length() >= 16) {
            for (int i = 0; i < 7; i++) {
                schedule[i] = b(c, 2 + 2 * i);
            }
            link.notify(NOTIFY, frame55());
        }
    }

    /** Energy of the charge under way or last ended, in 0.01 kWh. */
    private int energy() {
        return state == 2 ? (int) (power() * 100L * (SystemClock.uptimeMillis() - chargeStartAt) / 36_000_000L) : lastEnergy;
    }

    /** Power in 0.1 kW at 230 V. */
    private int power() {
        return state == 2 ? 230 * maxCurrent / 100 : 0;
    }

    private byte[] frame53() {
        return bytes(String.format("53%02x%04x%04x%04x%04x", state, state == 4 ? 0 : 2300, state == 2 ? maxCurrent * 10 : 0, energy(), power())
                + time(chargeStart) + time(chargeEnd) + String.format("%04x", fault));
    }

    private byte[] frame55() {
        StringBuilder sb = new StringBuilder(String.format("55%02x", maxCurrent));
        for (int v : schedule) {
            sb.append(String.format("%02x", v));
        }
        return bytes(sb.toString());
    }

    private static String time(LocalDateTime t) {
        return t == null ? "00000000000000" : String.format("%04x%02x%02x%02x%02x%02x", t.getYear(), t.getMonthValue(),
                t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond());
    }

    private static int b(String hex, int at) {
        return Integer.parseInt(hex.substring(at, at + 2), 16);
    }
}
