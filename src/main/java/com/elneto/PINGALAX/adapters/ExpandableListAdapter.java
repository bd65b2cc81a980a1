/*
 * Presents a map of group titles to child strings in an ExpandableListView. Group order comes from
 * the map's key iteration order, and each group's children are looked up by its title.
 * setListViewHeight sets the list's height to the measured total of every group and child row,
 * expanded or not.
 */
package com.elneto.PINGALAX.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elneto.PINGALAX.R;

import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference; group positions stay fixed only if the map has a stable iteration order,
     * as a LinkedHashMap does.
     */
    private Map<String, List<String>> mData;

    public ExpandableListAdapter(Map<String, List<String>> data) {
        mData = data;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose key maps to null reports zero children instead of failing.
        String group = getGroup(groupPosition);
        List<String> children = mData.get(group);
        return children != null ? children.size() : 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        // Copies the key set into a new array on every call, so each lookup costs time in
        // proportion to the group count; a position past the end throws
        // ArrayIndexOutOfBoundsException.
        return (String) mData.keySet().toArray()[groupPosition];
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        String group = getGroup(groupPosition);
        List<String> children = mData.get(group);
        return children != null ? children.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions; child ids repeat across groups, so they are unique only within one
        // group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // 创建或获取父项视图
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_layout, parent, false);
        }

        ImageView icon = convertView.findViewById(R.id.group_icon);
        TextView groupNameTextView = convertView.findViewById(R.id.group_name);

        // Always the down arrow, whether or not the group is expanded.
        icon.setImageResource(R.mipmap.icon_arrow_down);
        // 设置父项数据
        groupNameTextView.setText(getGroup(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // 创建或获取子项视图
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_child_item_layout, parent, false);
        }

        TextView childNameTextView = convertView.findViewById(R.id.child_name);

        // 设置子项数据
        childNameTextView.setText(getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // 默认所有子项可被选择
        return true;
    }


    public void setListViewHeight(ExpandableListView listView) {
        // Reads the adapter back from the list instead of using this instance, so the list must
        // already have an adapter of this class set, or the cast throws.
        ExpandableListAdapter adapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        int rows = 0;

        // Iterate through all child views and calculate total height
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Passing null as convertView inflates a fresh row for each measurement; measure(0, 0)
            // uses unspecified specs, so each row reports its natural height rather than one
            // fitted to the list width.
            View groupItem = adapter.getGroupView(i, false, null, listView);
            groupItem.measure(0, 0);

            totalHeight += groupItem.getMeasuredHeight();
            rows++;

            // Children are counted even for collapsed groups, so the height fits the fully
            // expanded list.
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                View childItem = adapter.getChildView(i, j, false, null, listView);
                childItem.measure(0, 0);

                totalHeight += childItem.getMeasuredHeight();
                rows++;
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, groups and children alike. Example: 3 groups
        // with 2 children each, rows 48 px and divider 2 px → 9×48 + 8×2 = 448. With no rows the
        // height is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(rows - 1, 0));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

}
