/*
 * Lists cancelled leave requests read from Globals, together with a count label or a no-data
 * image. The list is shown only when the "ButtonClickedFrom" preference equals "ManagerData". On
 * that path the adapter also receives the preference value and the staff user id read from
 * preferences.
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

import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters.CancelledLeavesListAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.List;

public class CancelledLeavesFragment extends Fragment {

    private Globals globals;
    private RecyclerView recyclerView;
    private ImageView noDataImgView;
    private TextView listSizeTextView;

    public CancelledLeavesFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is not added to the container here.
        return inflater.inflate(R.layout.fragment_cancelled_leaves, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    private void initializeViews(View view) {


        globals = (Globals) getActivity().getApplicationContext();

        // Read before the branch check. It must be non-null whenever the preference is
        // "ManagerData", because size() is called on it.
        List<ManagerDataForLeave> managerDataForCancelledList = globals.getDataForCancelled();
        String buttonClickedFrom = Local.fetchDataPrefs(getActivity(),"ButtonClickedFrom");
        recyclerView = view.findViewById(R.id.leaves_list_recyclerview);
        noDataImgView = view.findViewById(R.id.nodataimg);
        listSizeTextView = view.findViewById(R.id.listsizetextview);
        // The value stored under "StaffUserId" is passed through unchanged to the adapter; nothing
        // in this fragment inspects it.
        String userId = Local.fetchDataPrefs(getActivity(), "StaffUserId");
        // For any value other than "ManagerData", null included, none of the views change and the
        // RecyclerView gets no adapter.
        if ("ManagerData".equals(buttonClickedFrom)) {
            if (managerDataForCancelledList.size() == 0) {
                listSizeTextView.setVisibility(View.GONE);
                noDataImgView.setVisibility(View.VISIBLE);

            } else {
                listSizeTextView.setVisibility(View.VISIBLE);
                // Example: with 2 cancelled requests the label reads "Number of Requests : 2", and
                // the adapter receives the same list.
                listSizeTextView.setText("Number of Requests : " + managerDataForCancelledList.size());


                initiateAdapter(managerDataForCancelledList, buttonClickedFrom, userId);


            }
        }
    }

    private void initiateAdapter(List<ManagerDataForLeave> managerDataForApprovedList, String buttonClickedFrom,
                                 String userId) {
        // Layout manager first, then an adapter built from the list, the preference value and the
        // user id.
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        CancelledLeavesListAdapter cancelledLeavesListAdapter = new CancelledLeavesListAdapter(getActivity(),
                managerDataForApprovedList, buttonClickedFrom, userId);
        recyclerView.setAdapter(cancelledLeavesListAdapter);
    }

}
