/*
 * Binds a list of GridItem port readings to grid cells that show an icon, a name and a wattage,
 * dims cells with no power, and lets AC and DC output cells be switched on or off over Bluetooth.
 * getView picks the icon and text colours from the item's type, value and switch state. The
 * switch's click handler records the new state in the shared ControllerDataHelper singleton and
 * writes a command string through BlueToothGattAdapter to the device's GATT connection, taken from
 * the BluetoothGattManager singleton. It then sets a sending flag and clears all pending work on
 * the caller's handler.
 */
package com.elneto.PINGALAX.adapters;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.DevDetailActivity;
import com.elneto.PINGALAX.global.BluetoothGattManager;
import com.elneto.PINGALAX.models.ControllerDataHelper;
import com.elneto.PINGALAX.models.GridItem;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class GridItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<GridItem> mData;
    private ControllerDataHelper controllerDataHelper;
    private BlueToothGattAdapter blueToothGattAdapter;

    /**
     * Service and characteristic UUIDs sent with every command write; both the AC and the DC
     * branch use this same pair.
     */
    private static final UUID SERVICE_UUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID CHARA_UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    private BluetoothGattManager bluetoothGattManager;
    private DevDetailActivity.CustomDialog dialog;
    /**
     * Handler supplied by the caller; it may be null, in which case a click skips clearing its
     * queue.
     */
    private Handler handler;

    /**
     * The list is kept by reference, so changes the caller makes to it show up in getCount and
     * getView on the next bind.
     */
    public GridItemAdapter(Context context, List<GridItem> data, DevDetailActivity.CustomDialog dialog, Handler handler){
        this.dialog = dialog;
        this.handler = handler;
        mContext = context;
        mData = data;
        controllerDataHelper = ControllerDataHelper.getInstance();
        blueToothGattAdapter = new BlueToothGattAdapter(context);
        bluetoothGattManager = BluetoothGattManager.getInstance();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when one is given and inflates only otherwise, so every property
        // set below must be set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_layout, parent, false);
        }

        ImageView img = convertView.findViewById(R.id.grid_item_img);
        TextView name = convertView.findViewById(R.id.grid_item_name);
        TextView data = convertView.findViewById(R.id.grid_item_data);
        Switch grid_item_switch = convertView.findViewById(R.id.grid_item_switch);
        grid_item_switch.setBackground(new ColorDrawable(Color.TRANSPARENT));

        final GridItem gridItem = mData.get(position);

        name.setText(gridItem.getName());
        int value = gridItem.getValue();

        // A value of 0 shows "0 W" but is still drawn dimmed by the branch below; any negative
        // value such as -1 shows "- W".
        data.setText(value >= 0 ? value + " W" : "- W");

        // A positive value gives lit icons and colours, and zero or negative gives dark ones; only
        // these five input and port types get an icon here, while the output types are handled in
        // the switch block further down.
        if (value > 0){
            if (Objects.equals(gridItem.getType(), "ac_in")){
                img.setImageResource(R.mipmap.icon_ac);
            }
            if (Objects.equals(gridItem.getType(), "dc_in")){
                img.setImageResource(R.mipmap.icon_dc);
            }
            if (Objects.equals(gridItem.getType(), "usb_a")){
                img.setImageResource(R.mipmap.icon_usba);
            }
            if (Objects.equals(gridItem.getType(), "usb_c")){
                img.setImageResource(R.mipmap.icon_usbc);
            }
            if (Objects.equals(gridItem.getType(), "dc_12v")){
                img.setImageResource(R.mipmap.icon_12dc);
            }
            name.setTextColor(ContextCompat.getColor(mContext, R.color.colorLabel));
            data.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else{
            if (Objects.equals(gridItem.getType(), "ac_in")){
                img.setImageResource(R.mipmap.icon_ac_dark);
            }
            if (Objects.equals(gridItem.getType(), "dc_in")){
                img.setImageResource(R.mipmap.icon_dc_dark);
            }
            if (Objects.equals(gridItem.getType(), "usb_a")){
                img.setImageResource(R.mipmap.icon_usba_dark);
            }
            if (Objects.equals(gridItem.getType(), "usb_c")){
                img.setImageResource(R.mipmap.icon_usbc_dark);
            }
            if (Objects.equals(gridItem.getType(), "dc_12v")){
                img.setImageResource(R.mipmap.icon_12dc_dark);
            }
            name.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
            data.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
        }

        if (gridItem.getShowSwitch()){
            grid_item_switch.setVisibility(View.VISIBLE);
        } else{
            grid_item_switch.setVisibility(View.GONE);
        }

        // The switch is drawn at 40% opacity unless the item's connect state is exactly "online".
        if (Objects.equals(gridItem.getConnectState(), "online")){
            grid_item_switch.setAlpha(1f);
        } else{
            grid_item_switch.setAlpha(0.4f);
        }

        // Checked state, output icons and colours are set only when the item has a switch state;
        // this block runs after the value block, so for output cells it decides the final colours.
        if (gridItem.getSwitchState() != null) {
            grid_item_switch.setChecked(gridItem.getSwitchState());

            if (gridItem.getSwitchState()) {
                if (Objects.equals(gridItem.getType(), "dc_out")){
                    img.setImageResource(R.mipmap.icon_dc_out);
                }

                if (Objects.equals(gridItem.getType(), "ac_out")){
                    // A switched-on AC output reuses the AC input's lit icon.
                    img.setImageResource(R.mipmap.icon_ac);
                }
                name.setTextColor(ContextCompat.getColor(mContext, R.color.colorLabel));
                data.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                if (Objects.equals(gridItem.getType(), "dc_out")){
                    img.setImageResource(R.mipmap.icon_dc_out_dark);
                }

                if (Objects.equals(gridItem.getType(), "ac_out")){
                    img.setImageResource(R.mipmap.icon_ac_dark);
                }
                name.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
                data.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
            }

            // The switch accepts taps only while the device is online, matching the dimming above.
            grid_item_switch.setEnabled(Objects.equals(gridItem.getConnectState(), "online"));
        }

        // This listener only logs; the command is sent from the click listener below.
        grid_item_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (gridItem.getType().equals("ac_out")) {
                    Log.d("switch", "acOnCheckedChanged: " + isChecked);
                }else if (gridItem.getType().equals("dc_out")) {
                    Log.d("switch", "dcOnCheckedChanged: " + isChecked);
                }
            }
        });
        // Attached again on every bind so that it captures this position's item. CompoundButton
        // toggles before click listeners run, so isChecked here is already the new state.
        grid_item_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gridItem.getType().equals("ac_out")) {
                    Log.d("switch", "acCurrentState: " + grid_item_switch.isChecked());
                    String hexString;

                    // Picks one of two fixed command strings for the new state, then stores both
                    // the state and the string in the shared helper.
                    if (grid_item_switch.isChecked()) {
                        controllerDataHelper.setAc_state(true);
                        hexString = "00010001";
                        controllerDataHelper.setSetAC(hexString);
                    } else {
                        controllerDataHelper.setAc_state(false);
                        hexString = "00010000";
                        controllerDataHelper.setSetAC(hexString);
                    }

                    // Looks up the GATT connection for this item's device id and writes the chosen
                    // string to the characteristic.
                    BluetoothGatt bluetoothGatt = bluetoothGattManager.getBluetoothGatt(gridItem.getDeviceId());
                    blueToothGattAdapter.setMessage(hexString, bluetoothGatt, SERVICE_UUID, CHARA_UUID);
                    // The sending flag is raised only after the write has been issued.
                    controllerDataHelper.setAc_sending(true);
                    Log.d("switch", "ac_hexString: " + hexString);

                    // Passing null removes every pending callback and message on this handler, not
                    // only ones tied to this cell.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                } else if (gridItem.getType().equals("dc_out")) {
                    Log.d("switch", "dcCurrentState: " + grid_item_switch.isChecked());
                    String hexString;

                    if (grid_item_switch.isChecked()) {
                        controllerDataHelper.setDc_state(true);
                        hexString = "00020001";
                        controllerDataHelper.setSetDC(hexString);
                    } else {
                        controllerDataHelper.setDc_state(false);
                        hexString = "00020000";
                        controllerDataHelper.setSetDC(hexString);
                    }

                    BluetoothGatt bluetoothGatt = bluetoothGattManager.getBluetoothGatt(gridItem.getDeviceId());
                    blueToothGattAdapter.setMessage(hexString, bluetoothGatt, SERVICE_UUID, CHARA_UUID);
                    controllerDataHelper.setDc_sending(true);
                    Log.d("switch", "dc_hexString: " + hexString);

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });

        return convertView;
    }
}
