/*
 * Feeds a RecyclerView with discovered devices. Each row shows the device's advertised name and a
 * picture chosen by matching that name against the known device types, and row clicks go to the
 * listener handed to every view holder.
 */
package com.elneto.PINGALAX.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elneto.PINGALAX.Enum.BluetoothDeviceEnum;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.models.Item;

import java.util.List;
import java.util.Objects;

public class DeviceAddAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
    private final List<Item> itemList;
    private final DeviceViewHolder.OnItemClickListener listener;

    public DeviceAddAdapter(List<Item> itemList, DeviceViewHolder.OnItemClickListener listener) {
        this.itemList = itemList;
        this.listener = listener;
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_layout, parent, false);
        // Each holder gets the same listener, so click handling lives outside this adapter.
        return new DeviceViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        Item item = itemList.get(position);
        holder.textView.setText(item.getDevice().getName());
        // Objects.equals keeps a device with a null name from throwing here; such a device matches
        // neither known type.
        if (Objects.equals(item.getDevice().getName(), BluetoothDeviceEnum.RACE.getDeviceName())) {
            holder.dev_img.setImageResource(R.mipmap.demo_dev_charger);
        } else if (Objects.equals(item.getDevice().getName(), BluetoothDeviceEnum.PEACE_1000.getDeviceName())) {
            holder.dev_img.setImageResource(R.mipmap.demo_dev_power);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
