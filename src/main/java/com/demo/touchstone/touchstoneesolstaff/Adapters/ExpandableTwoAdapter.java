package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;

import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardDataTwoResponse;

import java.util.HashMap;
import java.util.List;

/**
 * Groups and children of the second drill-down screen: the response titles, each with the names
 * stored under its title. The rows come from these title lists only, as the first screen's rows
 * without their values; the response passed alongside (null until the first reply) is not needed.
 */
public class ExpandableTwoAdapter extends ExpandableOneAdapter {

    public ExpandableTwoAdapter(Activity activity, List<String> listDataGroup, HashMap<String, List<String>> listDataChild,
                                List<DashBoardDataTwoResponse> mainResponse) {
        super(activity, listDataGroup, listDataChild, null);
    }
}
