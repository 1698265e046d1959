/*
 * Shows an admin the cab request groups from the shared application state that carry at least one
 * approved status. Once the view is created, the shared admin list is filtered into collabIdList.
 * The fragment then shows either a no-data image, or a count plus a vertical RecyclerView backed
 * by AssignedReqAdminAdapter. The filter runs again each time the view is recreated.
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

import com.demo.touchstone.touchstoneesolstaff.Cab.Adapters.AssignedReqAdminAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssignedRequestsAdminFragment extends Fragment {

    /**
     * Kept from onViewCreated so initializeViews can look up child views; it must be assigned
     * before initializeViews runs.
     */
    private View view;
    private Globals globals;
    private RecyclerView recyclerView;
    private ImageView noDataImgView;
    private TextView listSizeTextView;
    /**
     * Subset of the shared admin list that has an approved status, in the shared list's order,
     * rebuilt on every initializeViews call.
     */
    private List<ApproveCabRequestData.CollaboratedBean> collabIdList;
    private List<List<ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean>> collabPendingReqList;
    private List<String> newList = new ArrayList<>();
    private List<HashMap<String, String>> listHash;

    /**
     * Only read in onButtonPressed; while it is null, presses are dropped.
     */
    private OnFragmentInteractionListener mListener;

    public AssignedRequestsAdminFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assigned_requests_admin, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Runs after the view is stored, because initializeViews reaches it only through the
        // field.
        initializeViews();
    }

    private void initializeViews() {
        recyclerView = view.findViewById(R.id.assigned_req_recyclerview);
        noDataImgView = view.findViewById(R.id.nodataimg);
        listSizeTextView = view.findViewById(R.id.listsizetextview);

        // The cast needs the app's Application class to be Globals, or a ClassCastException is
        // thrown, and getActivity() must be non-null, as it is while the fragment is attached.
        globals = (Globals) getActivity().getApplicationContext();
        collabPendingReqList = new ArrayList<>();
        collabIdList = new ArrayList<>();

        int adminReqtSize = globals.getAdminCabReqCollab().size();
        // Each outer entry is added once if any of its status entries is marked "Approved".
        for(int i=0; i<adminReqtSize; i++) {
            int collabListSize = globals.getAdminCabReqCollab().get(i).getCollaborateStatusObj().size();
            for(int j=0; j<collabListSize; j++) {
                // The match ignores case, so an entry with statuses Pending, APPROVED, Approved
                // matches at APPROVED and the break keeps it from being added again. Calling
                // equalsIgnoreCase on the literal makes a null description a non-match rather than
                // a NullPointerException.
                if("Approved".equalsIgnoreCase(globals.getAdminCabReqCollab().get(i).getCollaborateStatusObj().get(j).getCollaborateStatusdesc())) {
                    collabIdList.add(globals.getAdminCabReqCollab().get(i));
                    break;
                }
            }
        }

        // With no approved entries no adapter is attached, so the RecyclerView stays blank and
        // only the image shows.
        if(collabIdList.size() == 0) {
            listSizeTextView.setVisibility(View.GONE);
            noDataImgView.setVisibility(View.VISIBLE);
        }
        else {
            listSizeTextView.setVisibility(View.VISIBLE);
            // The number shown is the count of list entries.
            listSizeTextView.setText("Number of requests: " + collabIdList.size());
            initiateAdapter(collabIdList);
        }
    }

    /**
     * The parameter shadows the field of the same name; from initializeViews it is the same list.
     */
    private void initiateAdapter(List<ApproveCabRequestData.CollaboratedBean> collabIdList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        AssignedReqAdminAdapter assignedReqAdminAdapter = new AssignedReqAdminAdapter(getActivity(), collabPendingReqList, collabIdList);
        recyclerView.setAdapter(assignedReqAdminAdapter);
    }

    /**
     * Forwards the Uri only when a listener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
