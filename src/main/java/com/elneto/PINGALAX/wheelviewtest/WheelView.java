/*
 * Lays the padded item list out as fixed-height rows in one vertical LinearLayout and sizes the
 * wheel to exactly 2 × offset + 1 rows, so scrollY = row × itemHeight puts item row in the middle.
 * Every scroll change re-arms a 50 ms settle task, which waits out the finger, snaps to the
 * nearest row and then selects it; selectedIndex drives the highlight colors. setOffset must come
 * before setItems, since the padding count is fixed when the rows are built while onMeasure reads
 * the current offset.
 */
package com.elneto.PINGALAX.wheelviewtest;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.utils.Dp2PxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrolling wheel of bottom_sheet_picker. The item in the middle row is the selected one;
 * offset empty rows above and below let the first and the last item reach the middle. The listener
 * is told when the wheel settles on an item and when setSeletion picks one.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final List<String> items = new ArrayList<>();
    private LinearLayout views;
    private int offset = 1;
    private int itemHeight;
    // Index in items, which holds the empty rows too.
    private int selectedIndex;
    private boolean touching;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Example with itemHeight 120 px: scrollY 250 rounds to row 2, so the wheel glides to 240; the
     * glide fires onScrollChanged again, and on the next run scrollY equals 240, so item 2 is
     * selected unless it already was.
     */
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            // Skipped while a finger is down; the lift reposts the task.
            if (touching) {
                return;
            }
            int row = Math.round((float) getScrollY() / itemHeight);
            if (getScrollY() != row * itemHeight) {
                smoothScrollTo(0, row * itemHeight);
            } else if (row + offset != selectedIndex) {
                select(row);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // Row height is 40 dp in pixels; onMeasure and every scroll calculation depend on it.
        itemHeight = Dp2PxUtil.dip2px(context, 40);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        for (String item : items) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setText(item);
            views.addView(textView);
        }
        // Highlights the first real item without scrolling or calling the listener.
        selectedIndex = offset;
        refreshItemView();
    }

    /**
     * Scrolls to the item at position (0 is the first real item) and reports it to the listener.
     */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        // Posted so scrollTo runs after layout; before then the rows have no height and ScrollView
        // would clamp the scroll to 0. The settle that the scroll triggers finds the row already
        // selected and does not call the listener again.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                select(position);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int position) {
        selectedIndex = position + offset;
        refreshItemView();
        // Only real items reach the listener: with offset 1 and three items, items holds five
        // entries and positions 0 to 2 are reported.
        if (onWheelViewListener != null && position >= 0 && position < items.size() - 2 * offset) {
            onWheelViewListener.onSelected(position, items.get(selectedIndex));
        }
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(getContext().getColor(i == selectedIndex ? R.color.colorPrimary : R.color.colorGray));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced regardless of the parent: with offset 1 and 120 px rows the wheel is
        // 360 px, three rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Cancelling before reposting debounces: the settle runs only once scrolling has been
        // quiet for 50 ms.
        removeCallbacks(settleTask);
        postDelayed(settleTask, 50);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touching = false;
            removeCallbacks(settleTask);
            // Reposted on lift because a lift without further movement produces no onScrollChanged
            // to arm the settle.
            postDelayed(settleTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
