/*
 * Shows the pending cab requests held in the application-wide Globals object as a list, and lets
 * the user submit a multi-selection of them. onViewCreated binds the views and fills the
 * RecyclerView once. After that the fragment reacts only to LongClickListenerEvent messages from
 * EventBus, which it receives only between onStart and onStop. A long-click event reveals the
 * collaborate button. Clicking it joins the event's strings into one comma-separated value and
 * asks for confirmation. When a data connection is available, it then sends the stored user ID and
 * that value through HttpCalls.collaborateApiCall.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.Cab.Adapters.PendingReqAdminAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PendingRequestsAdminFragment extends Fragment {

    private RecyclerView recyclerView;
    private View view;
    private Globals globals;
    /**
     * Read once from shared preferences under the key "StaffUserId" in initializeViews. Later
     * changes to that preference are not seen by this fragment instance.
     */
    private String adminUserId;
    private List<String> multiSelect_ReqIdList = new ArrayList<>();
    private Button collabButton;
    private TextView listSizeTextView;
    private ImageView noDataImgView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_pending_requests_admin, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before initializeViews runs, because that method finds its child views through
        // this field rather than a parameter.
        this.view = view;

        initializeViews();
        onClickListeners();
    }

    private void initializeViews() {
        // The application context is cast to Globals, so the app's Application class must be
        // Globals or this line throws ClassCastException.
        globals = (Globals)getActivity().getApplicationContext();
        List<ApproveCabRequestData.UnCollaboratedBean> pendingReqList = globals.getAdminCabReqPending();

        recyclerView = (RecyclerView)view.findViewById(R.id.pending_req_recyclerview);
        noDataImgView = (ImageView)view.findViewById(R.id.nodataimg);
        collabButton = (Button)view.findViewById(R.id.collab_btn);
        listSizeTextView = (TextView)view.findViewById(R.id.listsizetextview);


        adminUserId = Local.fetchDataPrefs(getActivity(), "StaffUserId");

        // An empty list hides the count, shows the no-data image and attaches no adapter, so the
        // RecyclerView stays blank. Example: three requests give "Number of requests: 3" and three
        // rows.
        if(pendingReqList.size() == 0){
            listSizeTextView.setVisibility(View.GONE);
            noDataImgView.setVisibility(View.VISIBLE);
        } else {
            listSizeTextView.setVisibility(View.VISIBLE);
            listSizeTextView.setText("Number of requests: "+pendingReqList.size());
            initiateAdapter(pendingReqList);

        }
    }

    private void initiateAdapter(List<ApproveCabRequestData.UnCollaboratedBean> pendingReqList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        PendingReqAdminAdapter pendingReqAdminAdapter = new PendingReqAdminAdapter(getActivity(), pendingReqList);
        recyclerView.setAdapter(pendingReqAdminAdapter);
    }

    private void onClickListeners() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairing register here with unregister in onStop keeps delivery to the started state. It
        // also avoids registering twice, which makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, so button visibility can be changed directly. A non-long-click
     * event hides the button but leaves its last listener attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongClickListenerEvent(LongClickListenerEvent event) {

        if (event.isLongClick()) {

            initializeAndDisplayButton(event.getMultiSelect_ReqIdList());
        } else {
            collabButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the click listener, so only the list from the latest long-click event is
     * submitted. The list is turned into text at click time, so any later changes to that same
     * list object are included.
     */
    private void initializeAndDisplayButton(final List<String> multiSelect_ReqIdList) {
        collabButton.setVisibility(View.VISIBLE);

        collabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a standard java.util list holding "12" and "15", toString gives "[12, 15]".
                // Stripping the brackets leaves "12, 15", so values are separated by a comma and a
                // space. An empty list gives an empty string.
                String reqList = multiSelect_ReqIdList.toString();
                reqList = reqList.replace("[", "");
                reqList = reqList.replace("]", "");

                confirmationDialogBox(getActivity(), "Confirm", adminUserId, reqList);
            }
        });
    }

    /**
     * If there is no data connection, the no-internet alert appears and this dialog stays open.
     * Otherwise the dialog is dismissed only when collaborateApiCall returns without throwing. On
     * an exception the stack trace is printed and the dialog remains open.
     */
    private void confirmationDialogBox(final Activity activity, String confirmDialog, final String adminUserId, final String reqList) {
        final Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws an AndroidRuntimeException.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);

        TextView dialogTitle = (TextView)dialog.findViewById(R.id.dialog_title);
        TextView confirmation_dialog = (TextView)dialog.findViewById(R.id.confirm_tv);

        Button okBtn = (Button)dialog.findViewById(R.id.dialog_ok_btn);

        dialogTitle.setText(confirmDialog);
        confirmation_dialog.setText("Are you sure?");

        dialog.show();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetConnection.isDataConnectionAvailable(activity)) {
                    try {
                        HttpCalls.collaborateApiCall(activity, adminUserId, reqList);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(activity);
                }
            }
        });


    }
}
