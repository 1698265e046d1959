/*
 * Shows each cab collaboration as one card for the admin view, one card per entry in collabIdList,
 * which only the three-argument constructor sets. Route, pickup date, driver and vehicle come from
 * the first request of the entry's first status group, while a nested list shows every request
 * from status groups marked Approved. Each bind writes the row's values into adapter-wide fields,
 * so the click handlers read collabIdList again at click time instead of trusting those fields.
 * The edit icon joins the requests' start times, request ids and pickup sequences into comma
 * strings and opens AssignCabDFragment with them.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.AssignCabDFragment;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AssignedReqAdminAdapter extends RecyclerView.Adapter<AssignedReqAdminAdapter.MyViewHolder> {

    /**
     * Holds the request list of the first status group of whichever row was last bound or clicked;
     * it is overwritten each time.
     */
    private List<CollaboratedRequestIDLisBean> collabPendingReqList = new ArrayList<>();
    /**
     * Scratch list for one row's approved requests: filled during a bind, handed to the nested
     * adapter, then emptied before the next bind.
     */
    private List<CollaboratedRequestIDLisBean> mApproveList = new ArrayList<>();

    /**
     * Filled only by the map-based constructor, with each collab id kept once.
     */
    private List<String> listt = new ArrayList<>();
    private Activity activity;
    /**
     * Shared by every row, so after a bind these fields hold the values of the last row bound, not
     * of any particular card.
     */
    private String fromDestination, toDestination, empName, empPhoneNo, startDate,
            formattedStartDate, driverPhone,
            startTime, driverName, collabId, requestId,vehicleName, vehicleType , pickUpSequence;

    private String vehicleNameId,vehicleTypeId;
    private AdminDynamicEmpAssignAdapter dynEmpListRVAdapter;
    /**
     * Input uses a 12-hour hour field with no AM/PM marker; output keeps only the abbreviated
     * month, the day and the year.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");
    /**
     * One entry per card; each entry needs at least one status group whose first request list is
     * non-empty, or binding that row throws.
     */
    private List<ApproveCabRequestData.CollaboratedBean> collabIdList;
    private String driverId;
    private String empId;
    private Globals globals;
    private String adminUserId,rmPhoneNo,rmName,center,rmId,rmRemarks;


    /**
     * Keeps only the distinct "collabId" values in first-seen order, so ids A, B, A give [A, B];
     * collabIdList and the other fields are not set here.
     */
    public AssignedReqAdminAdapter(Activity activity, List<HashMap<String, String>> approvedReqList) {
        this.activity = activity;

        // Collect the distinct collaboration ids
        for (int i = 0; i < approvedReqList.size(); i++) {
            String collabIdDB = approvedReqList.get(i).get("collabId");
            if (!listt.contains(collabIdDB)) {
                listt.add(collabIdDB);
            }
        }
    }


    /**
     * The nested request list argument is not stored; rows come from collabIdList alone. The
     * application context is cast to Globals, so the app's Application class must be Globals.
     */
    public AssignedReqAdminAdapter(FragmentActivity activity, List<List<CollaboratedRequestIDLisBean>> collaboratedRequestBeanList, List<ApproveCabRequestData.CollaboratedBean> collabIdList) {
        this.activity = activity;
        this.collabIdList = collabIdList;

        globals = ((Globals) activity.getApplicationContext());
        adminUserId = Local.fetchDataPrefs(activity, "StaffUserId");

    }


    //Create View Holder and inflate xml view
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.assigned_cab_list_admin, viewGroup, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {

        // The card summary is taken from index 0 of the first status group; later groups only feed
        // the nested approved list.
        collabId = collabIdList.get(position).getCollaboratedRequestId();

        collabPendingReqList = collabIdList.get(position).getCollaborateStatusObj().get(0).getCollaboratedRequestIDLis();
        fromDestination = collabPendingReqList.get(0).getFrom();
        toDestination = collabPendingReqList.get(0).getTo();
        startDate = collabPendingReqList.get(0).getStartDate();
        requestId = collabPendingReqList.get(0).getRequestId();
        driverName = collabPendingReqList.get(0).getDriverName();
        vehicleName = collabPendingReqList.get(0).getVehicleName();
        vehicleType = collabPendingReqList.get(0).getVehicleTypeDescription();
        driverPhone = collabPendingReqList.get(0).getDriverPhoneNumber();
        // If parsing fails, formattedStartDate stays empty.
        formattedStartDate = "";
        // Parsing also catches NullPointerException, so a null start date shows an empty date. The
        // reset just above matters because the field is shared, and it stops a failed row from
        // showing the previous row's date.
        try {
            Date date = inputFormatter1.parse(startDate);
            formattedStartDate = outputFormatter1.format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        int approveSize = collabIdList.get(position).getCollaborateStatusObj().size();

        // Gather all requests of this collaboration whose status is "Approved"
        for (int i = 0; i < approveSize; i++) {
            // The match ignores case. For example, groups Approved with 2 requests, Pending with 1
            // and approved with 1 put 3 requests into mApproveList.
            if ("Approved".equalsIgnoreCase(collabIdList.get(position).getCollaborateStatusObj().get(i).getCollaborateStatusdesc())) {
                int size = collabIdList.get(position).getCollaborateStatusObj().get(i).getCollaboratedRequestIDLis().size();

                for (int j = 0; j < size; j++) {
                    mApproveList.add(collabIdList.get(position).getCollaborateStatusObj().get(i).getCollaboratedRequestIDLis().get(j));
                }
            }
        }

        // A new nested adapter is built on every bind and given this row's collab id.
        dynEmpListRVAdapter = new AdminDynamicEmpAssignAdapter(activity, mApproveList, collabId);
        viewHolder.dynamicEmpListRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        viewHolder.dynamicEmpListRV.setAdapter(dynEmpListRVAdapter);
        dynEmpListRVAdapter.notifyDataSetChanged();
        // Emptied so the next row's bind starts from nothing rather than adding to this row's
        // approved requests.
        mApproveList.clear();
        StaticFunctions.runLayoutAnimationFast(viewHolder.dynamicEmpListRV);


        viewHolder.fromDestTextView.setText(fromDestination);
        viewHolder.toDestTextView.setText(toDestination);
        viewHolder.startDateTextView.setText(formattedStartDate);
        viewHolder.driverNameTextView.setText(driverName);
        // Shown as "type -> name"; a null part appears as the text "null".
        viewHolder.cabNameTextView.setText(vehicleType + " -> " + vehicleName);

        viewHolder.driverCallImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Get driverName and driverPhone

                collabPendingReqList = collabIdList.get(position).getCollaborateStatusObj().get(0).getCollaboratedRequestIDLis();
                // position is captured when the row is bound, and the driver is read again here
                // because driverName and driverPhone may now hold another row's values.
                CollaboratedRequestIDLisBean singleRequest = collabPendingReqList.get(0);
                driverPhone = singleRequest.getDriverPhoneNumber();
                driverName = singleRequest.getDriverName();

                //Perform call driver
                if (!TextUtils.isEmpty(driverPhone) && !"".equalsIgnoreCase(driverPhone)) {
                    StaticFunctions.showCallingConfirmBox(activity, "Confirm Call", "Do you want to call " + driverName + " ?", driverPhone);
                } else {
                    Toast.makeText(activity, "Driver phone number not available", Toast.LENGTH_SHORT).show();
                }

            }
        });


        viewHolder.edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit action uses the same first request of the first status group as the
                // card summary.
                collabPendingReqList = collabIdList.get(position).getCollaborateStatusObj().get(0).getCollaboratedRequestIDLis();
                CollaboratedRequestIDLisBean singleRequest = collabPendingReqList.get(0);

                List<String> startTimelist = new ArrayList<>();
                List<String> requestIdlist = new ArrayList<>();
                List<String> pickUpSequencelist = new ArrayList<>();

                List<CollaboratedRequestIDLisBean> collabList = collabIdList.get(position).getCollaborateStatusObj().get(0).getCollaboratedRequestIDLis();
                // One entry per request in list order, so index i of all three lists describes the
                // same request.
                for (int i = 0; i < collabList.size() ; i++ ) {
                    CollaboratedRequestIDLisBean collaboratedRequestIDLisBean = collabList.get(i);
                    startTimelist.add(collaboratedRequestIDLisBean.getStartTime());
                    requestIdlist.add(collaboratedRequestIDLisBean.getRequestId());
                    pickUpSequencelist.add(collaboratedRequestIDLisBean.getPickUpSequence());
                }
                // The fragment opens only when no request still has the placeholder "Select Pickup
                // Sequence"; otherwise the user is asked to choose one.
                if(!pickUpSequencelist.equals("") && !pickUpSequencelist.contains("Select Pickup Sequence")) {

                    if (pickUpSequencelist.size() == collabList.size()) {
                        try {
                            String sTime = startTimelist.toString();
                            String requestid = requestIdlist.toString();
                            String PickUpSequence = pickUpSequencelist.toString();

                            // Turn the lists into comma-separated values without brackets or spaces
                            String stimeWithoutBrack = sTime.replace("[", "").replace("]", "").replaceAll(" ","");
                            // For example, [09:00, 09:30] becomes "09:00,09:30". Any space or
                            // bracket inside a value is removed too.
                            String requestidWithoutBrack = requestid.replace("[", "").replace("]", "").replaceAll(" ","");
                            String PickUpSequencewithoutBrack = PickUpSequence.replace("[", "").replace("]", "").replaceAll(" ","");

                            // Read again from preferences here; this local hides the adapterUserId
                            // field of the same name.
                            String adminUserId = Local.fetchDataPrefs(activity, "StaffUserId");

                            String collabIdAdmin = collabIdList.get(position).getCollaboratedRequestId();
                            // Vehicle and driver ids come from the first request only, applied to
                            // the whole collaboration.
                            String vehicleTypeIdAdmin = singleRequest.getVehicleTypeId();
                            String vehicleNameIdAdmin = singleRequest.getVehicleNameId();
                            String driverHrIdAdmin = singleRequest.getDriverHrUserId();
                            String driverNameAdmin = singleRequest.getDriverName();
                            String vehicleNameAdmin = singleRequest.getVehicleName();
                            String vehicleTypeAdmin = singleRequest.getVehicleTypeDescription();

                            // If the activity is not a FragmentActivity, this cast throws and the
                            // catch below just prints the stack trace.
                            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();

                            // Passes the fixed status "Approved" and mode "edit driver", and sends
                            // the start-time string in two argument positions.
                            AssignCabDFragment.newInstance1(activity, "Assign Carriage", adminUserId, collabIdAdmin, vehicleTypeIdAdmin, vehicleNameIdAdmin, driverHrIdAdmin, "Approved", requestidWithoutBrack, stimeWithoutBrack,
                                    PickUpSequencewithoutBrack, driverNameAdmin, vehicleNameAdmin, vehicleTypeAdmin, "edit driver",stimeWithoutBrack).show(fm, "assign_carriage");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, "Kindly select pickup sequence", Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(activity, "Kindly select pickup sequence", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // The card count equals collabIdList's size.
        return collabIdList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView
                fromDestTextView, toDestTextView, startDateTextView,
                cabNameTextView, driverNameTextView;

        private ImageView
                driverCallImage, edit_img;
        /**
         * This manager is replaced on every bind, where a new vertical LinearLayoutManager is set
         * on the nested list.
         */
        private LinearLayoutManager myLayoutManager;

        private RecyclerView dynamicEmpListRV;

        public MyViewHolder(View view) {
            super(view);

            fromDestTextView = (TextView) view.findViewById(R.id.from_dest_tv);
            toDestTextView = (TextView) view.findViewById(R.id.to_dest_tv);
            startDateTextView = (TextView) view.findViewById(R.id.pick_up_date_tv);
            cabNameTextView = (TextView) view.findViewById(R.id.cab_name_tv);
            driverNameTextView = (TextView) view.findViewById(R.id.driver_name_tv);
            driverCallImage = (ImageView) view.findViewById(R.id.call_btn_driver);
            edit_img = (ImageView) view.findViewById(R.id.edit_img);

            dynamicEmpListRV = (RecyclerView) view.findViewById(R.id.admin_dynamic_emp_rv);

            // activity belongs to the enclosing adapter; this non-static inner holder can reach
            // it.
            myLayoutManager = new LinearLayoutManager(activity);
            dynamicEmpListRV.setLayoutManager(myLayoutManager);

        }
    }

}
