/*
 * Lists approved leave requests, choosing between manager-side and employee-side data by the
 * "ButtonClickedFrom" preference read when the view is created. Both lists are fetched from
 * Globals and passed together to the adapter, which also receives the preference value so it can
 * tell which list to render. A count label shows the size of the chosen list, or a no-data image
 * appears when that list is empty.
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
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters.ApprovedLeavesListAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.List;

public class ApprovedLeavesFragment extends Fragment {

    private Globals globals;
    private RecyclerView recyclerView;
    private ImageView noDataImgView;
    private TextView listSizeTextView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_approved_leaves, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        globals = (Globals) getActivity().getApplicationContext();
        List<ManagerDataForLeave> managerDataForApprovedList = globals.getManagerDataForApproved();
        List<EmpDataForLeaves> empDataForApprovedList = globals.getEmpDataForApproved();
        // The stored value picks the branch, "ManagerData" or "EmpData". Calling equals on the
        // literal keeps a null value from throwing. Any other value, null included, runs neither
        // branch, so the views keep their layout defaults and no adapter is set.
        String buttonClickedFrom = Local.fetchDataPrefs(getActivity(),"ButtonClickedFrom");

        recyclerView = view.findViewById(R.id.leaves_list_recyclerview);
        noDataImgView = view.findViewById(R.id.nodataimg);
        listSizeTextView = view.findViewById(R.id.listsizetextview);

        if ("ManagerData".equals(buttonClickedFrom)) {
            // Only the list named by the preference is size-checked, so only that list must be
            // non-null on this path.
            if (managerDataForApprovedList.size() == 0){
                noDataImgView.setVisibility(View.VISIBLE);
                listSizeTextView.setVisibility(View.GONE);

            }
            else {
                listSizeTextView.setVisibility(View.VISIBLE);
                // Example: with 4 approved manager requests the label reads "Number of Requests :
                // 4".
                listSizeTextView.setText("Number of Requests : " + managerDataForApprovedList.size());


                // Both lists go to the adapter whichever branch runs; the preference value passed
                // with them is what selects the rows shown.
                initiateAdapter(managerDataForApprovedList, empDataForApprovedList, buttonClickedFrom);


            }


        }
        else if ("EmpData".equals(buttonClickedFrom)) {
            if (empDataForApprovedList.size() == 0){
                listSizeTextView.setVisibility(View.GONE);
                noDataImgView.setVisibility(View.VISIBLE);
            }
            else {
                listSizeTextView.setVisibility(View.VISIBLE);
                listSizeTextView.setText("Number of Requests : " + empDataForApprovedList.size());


                initiateAdapter(managerDataForApprovedList, empDataForApprovedList, buttonClickedFrom);


            }

        }



    }

    private void initiateAdapter(List<ManagerDataForLeave> managerDataForApprovedList, List<EmpDataForLeaves> empDataForApprovedList, String buttonClickedFrom) {
        // Called only when the chosen list is non-empty. A fresh layout manager and adapter are
        // created on each call, and the manager is set before the adapter.
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        ApprovedLeavesListAdapter approvedLeavesListAdapter = new ApprovedLeavesListAdapter(getActivity(), managerDataForApprovedList, empDataForApprovedList, buttonClickedFrom);
        recyclerView.setAdapter(approvedLeavesListAdapter);
    }


}
