/*
 * Holds one grid cell's text and image views, looked up once from the item layout, and turns a tap
 * on the whole cell into a position-based callback.
 */
package com.elneto.PINGALAX.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elneto.PINGALAX.R;

/**
 * One found device in the add screen's grid (list_item_layout); a tap reports its position.
 */
public class DeviceViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;
    public ImageView dev_img;

    public DeviceViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        textView = itemView.findViewById(R.id.textView);
        dev_img = itemView.findViewById(R.id.dev_img);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because the holder is rebound to other rows; NO_POSITION, for
                // example while the row is being removed, drops the tap.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
