package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardDataTwoResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Groups and children of the second drill-down screen: the response titles, each with the names
 * stored under its title. The rows come from these title lists only; the response passed alongside
 * (null until the first reply) is not needed for them.
 */
public class ExpandableTwoAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private List<String> listDataGroup;
    private HashMap<String, List<String>> listDataChild;

    public ExpandableTwoAdapter(Activity activity, List<String> listDataGroup, HashMap<String, List<String>> listDataChild,
                                List<DashBoardDataTwoResponse> mainResponse) {
        this.activity = activity;
        this.listDataGroup = listDataGroup;
        this.listDataChild = listDataChild;
    }

    @Override
    public int getGroupCount() {
        return listDataGroup.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataGroup.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataGroup.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataGroup.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.expandable_group_item, parent, false);
        }
        TextView groupTitleTextView = (TextView) convertView.findViewById(R.id.group_title_tv);
        groupTitleTextView.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.expandable_child_item, parent, false);
        }
        TextView childNameTextView = (TextView) convertView.findViewById(R.id.child_name_tv);
        TextView childValueTextView = (TextView) convertView.findViewById(R.id.child_value_tv);
        childNameTextView.setText((String) getChild(groupPosition, childPosition));
        childValueTextView.setText("");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
