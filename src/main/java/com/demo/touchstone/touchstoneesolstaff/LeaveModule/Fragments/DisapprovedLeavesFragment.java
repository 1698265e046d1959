/*
 * Lists disapproved leave requests, choosing between manager-side and employee-side data by the
 * "ButtonClickedFrom" preference read when the view is created. Both lists come from Globals and
 * always go together to the adapter, along with the preference value that tells it which one to
 * render. The size of the chosen list drives a "Number of Requests" label, or a no-data image
 * replaces the label when that list is empty.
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
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters.DisapprovedLeavesListAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.List;

public class DisapprovedLeavesFragment extends Fragment {
    private Globals globals;
    private RecyclerView recyclerView;
    private ImageView noDataImgView;
    private TextView listSizeTextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_disapproved_leaves, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        globals = (Globals) getActivity().getApplicationContext();
        List<ManagerDataForLeave> managerDataForDisapprovedList = globals.getManagerDataForDisapproved();
        List<EmpDataForLeaves> empDataForDisapprovedList = globals.getEmpDataForDisapproved();
        // Compared below with "ManagerData" and "EmpData" by calling equals on the literals, so a
        // null preference matches neither branch without throwing. In that case the label, image
        // and RecyclerView keep their layout defaults.
        String buttonClickedFrom = Local.fetchDataPrefs(getActivity(),"ButtonClickedFrom");


        recyclerView = view.findViewById(R.id.leaves_list_recyclerview);
        noDataImgView = view.findViewById(R.id.nodataimg);
        listSizeTextView = view.findViewById(R.id.listsizetextview);

        if ("ManagerData".equals(buttonClickedFrom)) {
            // Only the manager list is size-checked here; the employee list is just forwarded and
            // may be empty.
            if (managerDataForDisapprovedList.size() == 0){
                noDataImgView.setVisibility(View.VISIBLE);
                listSizeTextView.setVisibility(View.GONE);
            }
            else {
                listSizeTextView.setVisibility(View.VISIBLE);
                // Example: with 5 disapproved manager requests the label reads "Number of Requests
                // : 5".
                listSizeTextView.setText("Number of Requests : " + managerDataForDisapprovedList.size());


                initiateAdapter(managerDataForDisapprovedList, empDataForDisapprovedList, buttonClickedFrom);

            }

        }
        else if ("EmpData".equals(buttonClickedFrom)) {
            // The mirror case: only the employee list's size matters. Its empty state hides the
            // label and shows the no-data image.
            if (empDataForDisapprovedList.size() == 0){
                listSizeTextView.setVisibility(View.GONE);
                noDataImgView.setVisibility(View.VISIBLE);
            }
            else {
                listSizeTextView.setVisibility(View.VISIBLE);
                listSizeTextView.setText("Number of Requests : " + empDataForDisapprovedList.size());


                // The same call as the manager branch; the adapter tells the two cases apart only
                // by buttonClickedFrom.
                initiateAdapter(managerDataForDisapprovedList, empDataForDisapprovedList, buttonClickedFrom);


            }

        }






    }

    private void initiateAdapter(List<ManagerDataForLeave> managerDataForDisapprovedList, List<EmpDataForLeaves> empDataForDisapprovedList, String buttonClickedFrom) {
        // Runs only when the chosen list is non-empty. The layout manager is set before the
        // adapter so the RecyclerView can lay out the rows it supplies.
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DisapprovedLeavesListAdapter disapprovedLeavesListAdapter = new DisapprovedLeavesListAdapter(getActivity(), managerDataForDisapprovedList,empDataForDisapprovedList, buttonClickedFrom);
        recyclerView.setAdapter(disapprovedLeavesListAdapter);
    }

}
