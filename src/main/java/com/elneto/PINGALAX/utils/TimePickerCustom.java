/*
 * Builds a bottom-sheet time chooser with two number pickers, hours 00–23 and minutes in
 * five-minute steps, and hands the chosen labels to a callback. The constructor creates the
 * dialog, fills both pickers and wires the buttons, so callers construct it, optionally preset
 * values with the setters, then call show(). Pressing ok dismisses the sheet and reports the
 * two-digit strings.
 */
package com.elneto.PINGALAX.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elneto.PINGALAX.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;

public class TimePickerCustom {
    private final BottomSheetDialog bottomDialog;
    private final NumberPicker hour;
    private final NumberPicker minutes;

    public TimePickerCustom(Context context, String title,TimePickerCallback callback){
        bottomDialog = getBottomDialog(context, R.layout.view_time_picker, Dp2PxUtil.dip2px(context, 350));

        Calendar cal = Calendar.getInstance();
        TextView titleView = bottomDialog.findViewById(R.id.title);
        titleView.setText(title);

        // init hour
        hour = bottomDialog.findViewById(R.id.hour);
        cal.get(Calendar.HOUR_OF_DAY);

        // Index equals the hour, zero-padded to two characters, so index 7 shows "07" and index 15
        // shows "15".
        String[] hours = new String[24];
        for (int i=0;i<24;i++){
            if (i<10){
                hours[i] = "0"+i;
            }else{
                hours[i] = i+"";
            }
        }
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setDisplayedValues(hours);


        // init minutes in 5-minute steps
        minutes = bottomDialog.findViewById(R.id.minutes);

        // Picker index i stands for minute i*5, so index 3 shows "15" and the maximum index 11
        // shows "55".
        final String [] minutesValues= {"00", "05", "10", "15", "20", "25", "30","35","40","45","50", "55"};

        minutes.setMinValue(0);
        minutes.setMaxValue(11);
        minutes.setDisplayedValues(minutesValues);

        View cancel = bottomDialog.findViewById(R.id.cancel);
        View ok = bottomDialog.findViewById(R.id.ok);

        if (cancel != null) {
            cancel.setOnClickListener(view -> {
                bottomDialog.dismiss();
            });
        }
        if (ok != null) {
            ok.setOnClickListener(view -> {
                bottomDialog.dismiss();
                // The callback gets the displayed strings rather than numbers, looked up by each
                // picker's current index.
                callback.setDate(hours[hour.getValue()],minutesValues[minutes.getValue()]);

            });
        }

    }
    /**
     * setCancelable(false) stops back presses and outside taps from closing the sheet, so only the
     * two buttons dismiss it; height is in pixels.
     */
    private BottomSheetDialog getBottomDialog(Context context, Integer layoutResourceId, int height) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(layoutResourceId);
        bottomSheetDialog.setCancelable(false);
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.transparent);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = height;
            bottomSheet.setLayoutParams(layoutParams);
        }
        return bottomSheetDialog;
    }


    public void show(){
        bottomDialog.show();
    }


    /**
     * Expects 0–23, which maps directly to the hour shown.
     */
    public void setHourValue(int value){
        hour.setValue(value);
    }

    /**
     * Expects an index 0–11, not a minute; for 30 minutes pass 6.
     */
    public void setMinutesValue(int value){
        minutes.setValue(value);
    }


    // INTERFACE
    public interface TimePickerCallback{
       void setDate(String hour,String minutes);
    }
}
