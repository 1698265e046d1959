/*
 * Shows a manager the cab requests already held as approved in the shared application state, with
 * no filtering here. After the view is created, initializeViews reads that list. It then shows
 * either a no-data image or a singular or plural count, and hands the list to AssignedReqRMAdapter
 * in a vertical RecyclerView.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Fragments;

import android.net.Uri;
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

import com.demo.touchstone.touchstoneesolstaff.Cab.Adapters.AssignedReqRMAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyCabRequestsData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;

import java.util.List;

public class AssignedRequestsRMFragment extends Fragment {

    private Globals globals;
    private ImageView noDataImgView;
    private TextView listSizeTextView;
    private RecyclerView recyclerView;

    private OnFragmentInteractionListener mListener;

    public AssignedRequestsRMFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assigned_req_rm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        // The Application must be a Globals for this cast to succeed.
        globals = (Globals) getActivity().getApplicationContext();
        // Must be non-null, since size() is called on it directly; the same list object goes to
        // the adapter, with no copy made here.
        List<MyCabRequestsData> managerApprovedList = globals.getManagerCabReqApproved();
        recyclerView = view.findViewById(R.id.assigned_cab_recyclerview);
        noDataImgView = view.findViewById(R.id.nodataimg);
        listSizeTextView = view.findViewById(R.id.listsizetextview);

        // For an empty list the count label is hidden and no adapter is attached.
        if(managerApprovedList.size() == 0) {
            listSizeTextView.setVisibility(View.GONE);
            noDataImgView.setVisibility(View.VISIBLE);
        }
        else {
            listSizeTextView.setVisibility(View.VISIBLE);
            // Uses the singular label only for exactly one: 1 gives "1 request", 3 gives "3
            // requests".
            if(managerApprovedList.size() == 1)
                listSizeTextView.setText(managerApprovedList.size() + " request");
            else
                listSizeTextView.setText(managerApprovedList.size() + " requests");

            initiateAdapter(managerApprovedList);
        }
    }

    /**
     * The adapter gets the activity as its context along with the list.
     */
    private void initiateAdapter(List<MyCabRequestsData> managerApprovedList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        AssignedReqRMAdapter assignedReqRMAdapter = new AssignedReqRMAdapter(getActivity(), managerApprovedList);
        recyclerView.setAdapter(assignedReqRMAdapter);
    }

    /**
     * Forwards the Uri only when mListener is non-null; otherwise the press is ignored.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Callback for the hosting component; onButtonPressed is the only caller here.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
