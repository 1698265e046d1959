/*
 * Renders one card per collaborated cab request for the admin, showing route and date from the
 * first request in the first status object. It nests an AdminDynamicEmpAdapter listing the
 * requests whose status is "Pending". Binding fills the shared mPendingList, hands it to the child
 * adapter, then clears it, and flips isSequenceClear after the first bind. The Assign button
 * gathers the pickup sequences that the child adapter recorded for this row. When every request
 * has a sequence, it joins employee, manager, request and sequence ids into comma strings and
 * opens AssignCabDFragment with them.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.AssignCabDFragment;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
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

public class CollabRequestAdminAdapter extends RecyclerView.Adapter<CollabRequestAdminAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * Backing data: one collaboration per row, and getItemCount returns its size.
     */
    private List<ApproveCabRequestData.CollaboratedBean> collabIdList;
    private AdminDynamicEmpAdapter dynEmpListRVAdapter;
    private List<ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean> pendingCollabList;
    private List<ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean> collabPendingReqList = new ArrayList<>();
    private String fromDestination, toDestination, startDate, startTime, collabId,formattedStartDate;
    /**
     * Scratch list reused by every bind; it only holds entries between collecting and clearing
     * within a single onBindViewHolder call.
     */
    private List<ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean> mPendingList = new ArrayList<>();
    private Globals globals;
    private String requestId, empId, rmId, vehicleName, vehicleNameId, vehicleType, vehicleTypeId, rmName, empName, rmPhoneNo, empPhoneNo, adminUserId,driverId;
    private String driverName, driverPhone, center, rmRemarks,reqIds,rmIds,empIds;
    List<String> listt =new ArrayList<>();
    /**
     * Parses server dates in month/day/year order with a 12-hour hh field; the output form drops
     * the time and abbreviates the month.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");
    /**
     * Starts false, so only the first row bound passes false to its child adapter; every later
     * bind passes true.
     */
    private boolean isSequenceClear=false;
    private String pickUpSequence;

    /**
     * The list-of-lists argument is not stored; rows come only from collabRequestListItem.
     */
    public CollabRequestAdminAdapter(Activity activity, List<List<ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean>> mPendingList, List<ApproveCabRequestData.CollaboratedBean> collabRequestListItem) {
        this.activity = activity;
        this.collabIdList = collabRequestListItem;
        // The application object must be a Globals instance, or this cast throws
        // ClassCastException.
        globals = (Globals) activity.getApplicationContext();
        // The admin's user id is read once from preferences and sent with every assign dialog this
        // adapter opens.
        adminUserId = Local.fetchDataPrefs(activity, "StaffUserId");
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView fromDestTextView;
        private TextView vehicelNameTextView;
        private TextView toDestTextView;
        private TextView startDateTextView;
        private TextView startTimeTextView;
        private TextView vehicleTypeTextView;
        private TextView driverNameTextView;
        private TextView rmRemarksTextView;
        private TextView rmNameTextView;
        private ImageView driverCallImage;
        private TextView empNameTextView;
        private ImageView rmCallImage;
        private Button assignButton;
        private LinearLayoutManager myLayoutManager;
        private RecyclerView dynamicEmpListRV;

        /**
         * Only the route, date, assign button and nested list are looked up; the other view fields
         * declared above stay null.
         */
        public MyViewHolder(View view) {
            super(view);
            fromDestTextView = (TextView) view.findViewById(R.id.from_dest_tv);
            toDestTextView = (TextView) view.findViewById(R.id.to_dest_tv);
            startDateTextView = (TextView) view.findViewById(R.id.pick_up_date_tv);
            assignButton = (Button) view.findViewById(R.id.assign_btn);
            dynamicEmpListRV = (RecyclerView) view.findViewById(R.id.admin_dynamic_emp_rv);
            myLayoutManager = new LinearLayoutManager(activity);
            dynamicEmpListRV.setLayoutManager(myLayoutManager);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collab_cab_req_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        //COLLABORATED REQUEST ID LIST
        collabIdList.get(position).getCollaborateStatusObj();
        collabId = collabIdList.get(position).getCollaboratedRequestId();

        // Expects at least one status object per collaboration, since element 0 is read
        // unconditionally; its request list drives both the header and the assign check.
        collabPendingReqList = collabIdList.get(position).getCollaborateStatusObj().get(0).getCollaboratedRequestIDLis();

        // With no requests in that first status object, the header texts are blanked so a recycled
        // card shows no stale route.
        if (collabPendingReqList.size() > 0) {
            fromDestination = collabPendingReqList.get(0).getFrom();
            toDestination = collabPendingReqList.get(0).getTo();
            startDate = collabPendingReqList.get(0).getStartDate();

            holder.fromDestTextView.setText(fromDestination);
            holder.toDestTextView.setText(toDestination);
            try {
                Date startDateParsed = inputFormatter1.parse(startDate);
                formattedStartDate = outputFormatter1.format(startDateParsed);
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, the raw server string is shown instead of the formatted date.
                formattedStartDate = startDate;
            }
            holder.startDateTextView.setText(formattedStartDate);
        } else {
            holder.fromDestTextView.setText("");
            holder.toDestTextView.setText("");
            holder.startDateTextView.setText("");
        }

        //PENDING REQUEST LIST
        int size = collabIdList.get(position).getCollaborateStatusObj().size();
        // Gathers the requests of every status object described as "Pending" (case-insensitive)
        // into one flat list for the nested view.
        for (int i = 0; i < size; i++) {
            //Check into collaborate status object for Pending list
            if ("Pending".equalsIgnoreCase(collabIdList.get(position).getCollaborateStatusObj().get(i).getCollaborateStatusdesc())) {
                int sizeR = collabIdList.get(position).getCollaborateStatusObj().get(i).getCollaboratedRequestIDLis().size();
                for (int j = 0; j < sizeR; j++) {
                    mPendingList.add(collabIdList.get(position).getCollaborateStatusObj().get(i).getCollaboratedRequestIDLis().get(j));
                }
            }
        }
        // The child adapter receives this row's position and collaboration id, which it needs to
        // tag the sequences chosen in it.
        dynEmpListRVAdapter = new AdminDynamicEmpAdapter(activity, mPendingList, position,collabId,isSequenceClear);
        isSequenceClear=true;
        holder.dynamicEmpListRV.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        holder.dynamicEmpListRV.setAdapter(dynEmpListRVAdapter);
        dynEmpListRVAdapter.notifyDataSetChanged();
        // Clearing after the adapter is built keeps the next row's collection from starting with
        // this row's entries.
        mPendingList.clear();
        StaticFunctions.runLayoutAnimationFast(holder.dynamicEmpListRV);

        //ASSIGN BUTTON LISTENER
        holder.assignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> seqList = new ArrayList<>();
                List<String> empList = new ArrayList<>();
                List<String> rmList = new ArrayList<>();
                List<String> rqList = new ArrayList<>();

                //GET THE CORRESPONDING SEQUENCE

                    for (int i = 0; i < dynEmpListRVAdapter.sequenceList.size(); i++) {
                        HashMap<String, String> seqEntry = dynEmpListRVAdapter.sequenceList.get(i);
                        String listPos = seqEntry.get("position");
                        String listSeq = seqEntry.get("sequence");

                        if (listPos.equalsIgnoreCase(String.valueOf(position))) {
                            seqList.add(listSeq);
                        }
                    }

                // Ids are taken from the first status object, the same list used for the header,
                // not from the pending list shown in the nested view.
                List<ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean> collabReqIdList = collabIdList.get(position).getCollaborateStatusObj().get(0).getCollaboratedRequestIDLis();
                int sizeColab = collabReqIdList.size();
                for (int reqList = 0; reqList < sizeColab; reqList++) {
                    ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean collabReqListBean = collabReqIdList.get(reqList);

                    empList.add(collabReqListBean.getEmpHrUserId());
                    rmList.add(collabReqListBean.getRMUserId());
                    rqList.add(collabReqListBean.getRequestId());
                }

                //Assign only when a pickup sequence is chosen for every request
                if(seqList.equals("") || seqList.contains("Select Pickup Sequence")){
                    Toast.makeText(activity,"Kindly select pickup sequence",Toast.LENGTH_SHORT).show();
                }else {
                    // Needs one chosen sequence per request: for example, 3 requests with only 2
                    // sequences recorded for this position shows the toast and does not open the
                    // dialog.
                    if (seqList.size() != sizeColab) {
                        Toast.makeText(activity, "Kindly select pickup sequence", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            String empReq = empList.toString();
                            String rmReq = rmList.toString();
                            String rqReq = rqList.toString();
                            String pickupSeqPerReq = seqList.toString();
                            // List.toString gives "[a, b]", so stripping brackets and spaces
                            // yields "a,b"; any space inside an id is removed too.
                            String cAAs = empReq.replace("[", "").replace("]", "").replaceAll(" ", "");
                            String rmIds = rmReq.replace("[", "").replace("]", "").replaceAll(" ", "");
                            String reqIds = rqReq.replace("[", "").replace("]", "").replaceAll(" ", "");
                            String pickupSeq = pickupSeqPerReq.replace("[", "").replace("]", "").replaceAll(" ", "");

                            //CALL fragment to set the data points
                            FragmentManager fragmanager = ((FragmentActivity) activity).getSupportFragmentManager();
                            // Opens the assign dialog with the collaboration id and the four comma
                            // strings; the lists share index order, so the nth id in each refers
                            // to the same request.
                            AssignCabDFragment.newInstance(activity, "Assign Carriage", adminUserId, collabIdList.get(position).getCollaboratedRequestId(), cAAs, rmIds, reqIds, pickupSeq)
                                    .show(fragmanager, "assign_carriage");
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return collabIdList.size();
    }
}
