/*
 * Binds stored device records to list rows, showing each device's name, Bluetooth name, battery
 * level and connection icon, and dimming rows of devices that are not online. Rows are recycled
 * through convertView, so the battery views, the state icon and the row alpha are set again on
 * every bind in both the online and offline branches.
 */
package com.elneto.PINGALAX.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

import java.util.List;
import java.util.Objects;

//设备列表项的适配类，仅适用于主页界面和列表界面
public class DevItemAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, so changes to it show up on the next bind.
     */
    private final List<DeviceEntity> devItemList;
    private final LayoutInflater inflater;

    public DevItemAdapter(Context context, List<DeviceEntity> devItemList) {
        this.devItemList = devItemList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return devItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return devItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous device's state, which is why the views below
        // are set again.
        if (convertView == null) {
            // If the convertView is null, inflate your layout here
            convertView = inflater.inflate(R.layout.list_dev_item, parent, false);
        }

        // Get the latest data for the current position
        // Get references to your views
        // Set your data on the views
        DeviceEntity dev = devItemList.get(position);
        String connectMethod = dev.connectMethod;
        String connectState = dev.connectState;
        String soc = dev.soc;
        int soc_ = 0;
        // A null or empty soc counts as 0; any other text must be a whole number, or parseInt
        // throws NumberFormatException.
        if(soc != null && !soc.equals("")){
            soc_ = Integer.parseInt(soc);
        }


        TextView devName = convertView.findViewById(R.id.dev_name);
        devName.setText(dev.name);

        TextView devSN = convertView.findViewById(R.id.dev_sn);
        devSN.setText(dev.blueToothName);

        TextView devSOC = convertView.findViewById(R.id.dev_soc);
        devSOC.setText(soc+"%");

        ImageView devSOC_IMG = convertView.findViewById(R.id.dev_soc_img);

        ImageView devState = convertView.findViewById(R.id.dev_state);

        LinearLayout devListItem = convertView.findViewById(R.id.dev_list_item);





        // Objects.equals accepts a null connectState, and such a device falls into the offline
        // branch.
        if(Objects.equals(connectState, "online")){
            devListItem.setAlpha(1.0f);
            devSOC_IMG.setVisibility(View.VISIBLE);
            devSOC.setVisibility(View.VISIBLE);
            //设置电量图标
            if(soc_ == 0){
                // The buckets include their upper bound. For example, soc 35 falls in 21–40 and
                // shows the 40 icon, 80 shows the 80 icon, 81 and above show 100, and 0 or
                // negative values show the empty icon.
                devSOC_IMG.setImageResource(R.drawable.bat_pow_p0);
            }else if(soc_ > 0 && soc_ <= 20){
                devSOC_IMG.setImageResource(R.drawable.bat_pow_p20);
            }else if(soc_ > 20 && soc_ <= 40){
                devSOC_IMG.setImageResource(R.drawable.bat_pow_p40);
            }else if(soc_ > 40 && soc_ <= 60){
                devSOC_IMG.setImageResource(R.drawable.bat_pow_p60);
            }else if(soc_ > 60 && soc_ <= 80){
                devSOC_IMG.setImageResource(R.drawable.bat_pow_p80);
            }else if(soc_ > 80 ){
                devSOC_IMG.setImageResource(R.drawable.bat_pow_p100);
            }else{
                devSOC_IMG.setImageResource(R.drawable.bat_pow_p0);
            }

            //设置连接状态图标
            switch (connectMethod){
                // The method strings must match exactly, including case.
                case "BlueTooth":
                    devState.setImageResource(R.mipmap.icon_ble2);
                    break;
                case "wifi":
                    devState.setImageResource(R.mipmap.icon_wifi);
                    break;
                default:break;
            }

        }else{
            // Offline rows hide the battery views and take an alpha of 0.4, which the online
            // branch resets to 1.0.
            devSOC_IMG.setVisibility(View.GONE);
            devSOC.setVisibility(View.GONE);
            devState.setImageResource(R.mipmap.icon_disconnect);
            devListItem.setAlpha(0.4f);
        }


        return convertView;
    }
}
