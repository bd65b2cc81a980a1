/*
 * Fills charging-record rows from a list of RecordItem, showing the record's time, its energy
 * figure with a label and unit, and its duration with a label.
 */
package com.elneto.PINGALAX.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.models.RecordItem;

import java.util.List;

public class RecordItemAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecordItem> mData;

    /**
     * The list is kept by reference, so later edits to it appear on the next bind.
     */
    public RecordItemAdapter(Context context, List<RecordItem> data) {
        mContext = context;
        mData = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordItem item = mData.get(position);
        if (convertView == null) {
            // Inflates only when there is no recycled row to reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.charge_record_item, parent, false);
        }
        TextView recordTime = convertView.findViewById(R.id.record_time);
        TextView recordElcData = convertView.findViewById(R.id.elc_data);
        TextView durationData = convertView.findViewById(R.id.duration_data);

        // The text is built as label, value, unit; for a value of 12 it is the elc label, then
        // "12", then the unit string.
        String elcDataText = mContext.getString(R.string.record_label_elc)+item.getElcData()+mContext.getString(R.string.record_unit_degree);
        // Only a label is added before the duration; no unit follows it.
        String durationDataText = mContext.getString(R.string.record_label_duration)+item.getDurationData();

        recordTime.setText(item.getRecordTime());
        recordElcData.setText(elcDataText);
        durationData.setText(durationDataText);

        return convertView;
    }
}
