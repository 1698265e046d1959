/*
 * Lists the requests returned by Globals.getManagerCabReqPending in a RecyclerView. A floating
 * button opens a new carriage request dialog, but only between 09:00 and 16:00 device time.
 * onViewCreated binds views and fills the list before wiring the button, because the listener
 * setup needs the button found in initializeViews. The class also offers a helper that starts
 * EmpListForCabService and an optional callback interface for the host.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.Cab.Adapters.PendingReqRMAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyCabRequestsData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PendingRequestsRMFragment extends Fragment {

    private RecyclerView recyclerView;
    private Globals globals;
    private ImageView noDataImgView;
    private TextView listSizeTextView;
    private CarriageRequestDFragment carriageRequestDFragment;
    private Intent empListServiceIntent;
    private FloatingActionButton addCabRequestFab;
    /**
     * These are the inclusive bounds of the daily window. They use the same "HH:mm" form the click
     * handler formats the clock into, so both sides parse the same way.
     */
    private String checkFromTime = "09:00", checkTillTime = "16:00";
    private String currentDate, currentTime;

    private OnFragmentInteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
       return inflater.inflate(R.layout.fragment_pending_requests_rm, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeViews(view);
        onClickListeners();
    }

    private void initializeViews(View view) {
        globals = (Globals)getActivity().getApplicationContext();
        List<MyCabRequestsData> pendingReqList = globals.getManagerCabReqPending();

        recyclerView = (RecyclerView)view.findViewById(R.id.pending_req_recyclerview);
        noDataImgView = (ImageView)view.findViewById(R.id.nodataimg);
        listSizeTextView = (TextView)view.findViewById(R.id.listsizetextview);
        addCabRequestFab = (FloatingActionButton)view.findViewById(R.id.fab_add_request);


        // A null list changes nothing: neither the count text nor the no-data image is touched,
        // and no adapter is set. One item reads "1 request"; two read "2 requests".
        if(pendingReqList != null) {
            if (pendingReqList.size() == 0) {
                listSizeTextView.setVisibility(View.GONE);
                noDataImgView.setVisibility(View.VISIBLE);

            } else {
                listSizeTextView.setVisibility(View.VISIBLE);
                if(pendingReqList.size() == 1){
                    listSizeTextView.setText(pendingReqList.size()+" request");
                } else {
                    listSizeTextView.setText(pendingReqList.size() + " requests");
                }

                initiateAdapter(pendingReqList);

            }
        }
    }

    private void initiateAdapter(List<MyCabRequestsData> pendingReqList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        PendingReqRMAdapter pendingReqRMAdapter = new PendingReqRMAdapter(getActivity(), pendingReqList);
        recyclerView.setAdapter(pendingReqRMAdapter);
    }

    private void onClickListeners() {

        addCabRequestFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only hours and minutes are kept, so parsing both strings yields moments on the
                // same default day, and compareTo compares time of day alone. Seconds are dropped,
                // so 16:00:59 counts as 16:00 and is still allowed.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                currentDate = sdf.format(new Date());
                Calendar c = Calendar.getInstance();
                currentTime = sdf.format(c.getTime());

                try {
                    // Trace: at 08:59 this check fails and the start-time alert shows. At 16:00
                    // both checks pass. At 16:01 the inner check fails and the end-time alert
                    // shows. A parse exception is swallowed by the outer catch, so nothing at all
                    // appears.
                    if(sdf.parse(currentTime).compareTo(sdf.parse(checkFromTime)) >= 0) {
                        if(sdf.parse(currentTime).compareTo(sdf.parse(checkTillTime)) <= 0){
                            try {
                                FragmentManager fragment = getActivity().getSupportFragmentManager();
                                carriageRequestDFragment = new CarriageRequestDFragment();
                                // The new dialog fragment receives the activity and title through
                                // newInstance on this instance, then is shown under the tag
                                // "add_new_carriage_request". Any exception while opening it is
                                // only printed.
                                carriageRequestDFragment.newInstance(getActivity(), "New Carriage Request");
                                carriageRequestDFragment.show(fragment, "add_new_carriage_request");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else {
                            AlertDialogs.showAlertDialog(getActivity(), "Time Restrictions", "Time for requesting a cab ends at 4:00 pm");
                        }
                    }
                    else {
                        AlertDialogs.showAlertDialog(getActivity(), "Time Restrictions", "Time for requesting a cab starts at 9:00 am");
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Starts EmpListForCabService using the caller's activity as context, with a "title" extra of
     * "service". Each call replaces the stored intent and sends another start command to the
     * service.
     */
    public void startEmpListService(Activity activity) {
        empListServiceIntent = new Intent(activity, EmpListForCabService.class);
        empListServiceIntent.putExtra("title", "service");
        activity.startService(empListServiceIntent);
    }

    /**
     * Forwards the URI to mListener when one is set; otherwise does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Callback a host can implement to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
