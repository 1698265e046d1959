/*
 * Lists pending leave requests taken from the application-wide Globals object, choosing the
 * manager or the employee list by the ButtonClickedFrom preference. initializeViews picks the list
 * and shows either a request count or an empty-state image. initiateAdapter then attaches a
 * PendingLeavesListAdapter to the RecyclerView with a vertical LinearLayoutManager.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpDataForLeaves;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters.PendingLeavesListAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.List;

public class PendingLeavesFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView listSizeTextView;
    private ImageView noDataImgView;
    private Globals globals;
    String empHrUserId;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_pending_leaves,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);

    }

    private void initializeViews(View view) {

        // The application context is cast to Globals, so the app must declare Globals as its
        // Application class. The list chosen below must be non-null, because size() is called on
        // it.
        globals = (Globals)getActivity().getApplicationContext();
        List<ManagerDataForLeave> managerList = globals.getManagerDataForPending();
        List<EmpDataForLeaves> empList = globals.getEmpDataForPending();
        String buttonClickedFrom = Local.fetchDataPrefs(getActivity(),"ButtonClickedFrom");
        recyclerView = (RecyclerView)view.findViewById(R.id.leaves_list_recyclerview);
        noDataImgView = (ImageView)view.findViewById(R.id.nodataimg);
        listSizeTextView = (TextView)view.findViewById(R.id.listsizetextview);

        // Only "ManagerData" and "EmpData" are handled; any other or missing value leaves the
        // count and the empty image untouched and attaches no adapter. Example: ManagerData with
        // three requests shows "Number of Requests : 3".
        if ("ManagerData".equals(buttonClickedFrom)){
            if (managerList.size() == 0){
                listSizeTextView.setVisibility(View.GONE);
                noDataImgView.setVisibility(View.VISIBLE);
            } else {
                listSizeTextView.setVisibility(View.VISIBLE);
                listSizeTextView.setText("Number of Requests : " + String.valueOf(managerList.size()));
                initiateAdapter(managerList,empList,buttonClickedFrom);
            }
        }else if ("EmpData".equals(buttonClickedFrom)){
            if (empList.size() == 0) {
                noDataImgView.setVisibility(View.VISIBLE);
                listSizeTextView.setVisibility(View.GONE);
            } else {
                listSizeTextView.setVisibility(View.VISIBLE);
                listSizeTextView.setText("Number of Requests : " + String.valueOf(empList.size()));
                initiateAdapter(managerList,empList,buttonClickedFrom);
            }
        }

    }

    private void initiateAdapter(List<ManagerDataForLeave> managerList,List<EmpDataForLeaves> empList, String buttonClickedFrom) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Both lists and the source flag are passed, so the adapter receives the flag that chose
        // the list here.
        PendingLeavesListAdapter listAdapter = new PendingLeavesListAdapter(getActivity(),managerList,empList,buttonClickedFrom);
        recyclerView.setAdapter(listAdapter);
    }

}
