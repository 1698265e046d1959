/*
 * Lists leave and attendance menu entries in a vertical RecyclerView and chooses the entries from
 * a stored reporting-manager flag. After the view is created, initializeViews reads the staff user
 * id and that flag from local preferences and builds the list of titles. Only when a user id
 * exists does it hand the list and id to LeavesMenuAdapter. The remaining lifecycle overrides only
 * call through to the superclass.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.demo.touchstone.touchstoneesolstaff.Adapters.LeavesMenuAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.ArrayList;
import java.util.List;

public class LeaveFragment extends Fragment {
    private View view;
    private List<String> menuItemList;
    private RecyclerView leavesMenuRecyclerView;
    private String empHrUserId;
    private String isReportingManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewx = inflater.inflate(R.layout.fragment_new_leave, container, false);
        return viewx;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is kept in a field because initializeViews and initiateAdapter look up child
        // views from it without taking a parameter.
        this.view = view;
        initializeViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    private void initializeViews() {
        leavesMenuRecyclerView = (RecyclerView) view.findViewById(R.id.leaves_menu_recyclerview);
        menuItemList = new ArrayList<>();
        empHrUserId = Local.fetchDataPrefs(getActivity(), "StaffUserId");
        isReportingManager = Local.fetchDataPrefs(getActivity(), "IsReportingManager");
        // The comparison is made on the literal and ignores case, so a missing preference (null)
        // or any value other than "true" falls through to the employee menu. For example, "TRUE"
        // gives 11 entries, while null or "false" gives 7.
        if ("true".equalsIgnoreCase(isReportingManager)) {
            menuItemList.add("DashBoard");
            menuItemList.add("Daily Task");
            menuItemList.add("Apply Leaves");
            menuItemList.add("My Leaves");
            menuItemList.add("Approve Leaves");
            menuItemList.add("Absentees");
            menuItemList.add("My Employee List");
            menuItemList.add("Change Shift");
            menuItemList.add("Shift Change Request");
            menuItemList.add("Attendence Request Status");
            menuItemList.add("Employees Request Status");
        } else {
            menuItemList.add("DashBoard");
            menuItemList.add("Daily Task");
            menuItemList.add("Apply Leaves");
            menuItemList.add("My Leaves");
            menuItemList.add("Change Shift");
            menuItemList.add("Attendence Request Status");
            menuItemList.add("Cabin Interview");
        }
        // Without a stored user id no adapter is set, and the RecyclerView stays empty.
        if (empHrUserId != null) {
            initiateAdapter(menuItemList, empHrUserId);
        }
    }

    private void initiateAdapter(List<String> menuItemList, String userId) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The RecyclerView lays out no rows until it has a layout manager. The layout animation
        // runs after the adapter is attached so that it plays on the new rows.
        leavesMenuRecyclerView.setLayoutManager(linearLayoutManager);
        LeavesMenuAdapter leavesMenuAdapter = new LeavesMenuAdapter(getActivity(), menuItemList, userId);
        leavesMenuRecyclerView.setAdapter(leavesMenuAdapter);
        StaticFunctions.runLayoutAnimationFast(leavesMenuRecyclerView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
