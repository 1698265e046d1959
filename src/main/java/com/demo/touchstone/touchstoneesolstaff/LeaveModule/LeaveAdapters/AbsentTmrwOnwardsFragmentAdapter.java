/*
 * Feeds a RecyclerView with one card per leave record held in a list of ManagerDataForLeave. Each
 * card shows the employee name, role description, centre description and leave-period description.
 * getItemCount reports the list size, onCreateViewHolder inflates a card and caches its text views
 * in MyViewHolder, and onBindViewHolder copies the record at the requested position into those
 * views. The string fields written during binding are shared by every row and hold only the most
 * recently bound record.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.R;

import java.util.ArrayList;
import java.util.List;

public class AbsentTmrwOnwardsFragmentAdapter  extends RecyclerView.Adapter<AbsentTmrwOnwardsFragmentAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's own list, not a copy. A null
     * argument makes getItemCount throw a NullPointerException.
     */
    private List<ManagerDataForLeave> cordinatorListOfLeaves = new ArrayList<ManagerDataForLeave>();

    private String resultmsg = null;
    private String message = null;

    private String startDate = null;
    private String endDate = null;
    private String startTime = null;
    private String endTime = null;

    private String empName = null;
    private String empId = null;
    private String empRemarks = null;
    private String empCenterDesc = null;

    private String empDesignationDesc = null;
    private String leaveActionDesc = null;
    private String leavePeriodDesc = null;

    private String approveDate = null;
    private String approvedByName = null;
    private String leaveId = null;

    private Activity activity;


    /**
     * Finds the card's text views once, when the card is inflated, so binding a recycled card only
     * has to set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        private TextView requestorNameTextView;
        private TextView requestorDesigTextView;
        private TextView requestorLeavePeriodTextView;
        private TextView centerDescTv;


        public MyViewHolder(View view) {
            super(view);

            // Each id must exist in coordinator_leaves_list_item_new, or the matching field stays
            // null and binding fails on it.
            cardView = (CardView) view.findViewById(R.id.leavelistcardview);
            requestorNameTextView = (TextView) view.findViewById(R.id.emp_name_tv);
            requestorDesigTextView = (TextView) view.findViewById(R.id.emp_desig_tv);
            requestorLeavePeriodTextView = (TextView) view.findViewById(R.id.emp_leave_period_tv);
            centerDescTv = (TextView) view.findViewById(R.id.emp_center_tv);

        }
    }


    public AbsentTmrwOnwardsFragmentAdapter(Activity activity, List<ManagerDataForLeave> cordinatorListOfLeaves) {
        this.cordinatorListOfLeaves = cordinatorListOfLeaves;
        this.activity = activity;
    }


    @Override
    public AbsentTmrwOnwardsFragmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to parent, because the RecyclerView adds the
        // row itself. Passing parent still lets the row take its layout parameters. viewType is
        // ignored, so every row uses the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coordinator_leaves_list_item_new, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AbsentTmrwOnwardsFragmentAdapter.MyViewHolder holder, final int position) {

        // With an empty list nothing is written. Otherwise position must lie in 0..size-1: for
        // three records, positions 0, 1 and 2 show the first, second and third record.
        if (cordinatorListOfLeaves.size() > 0) {
            empName = cordinatorListOfLeaves.get(position).getEmpUserName();
            empId = cordinatorListOfLeaves.get(position).getEmpId();

            empDesignationDesc = cordinatorListOfLeaves.get(position).getEmpRoleDescription();
            empCenterDesc = cordinatorListOfLeaves.get(position).getEmpCentreDescription();
            leavePeriodDesc = cordinatorListOfLeaves.get(position).getLeavePeriodDescription();


            // Each field is overwritten on every bind, so reading it elsewhere gives whichever row
            // was bound last.
            holder.requestorNameTextView.setText(empName);
            holder.requestorDesigTextView.setText(empDesignationDesc);
            holder.centerDescTv.setText(empCenterDesc);
            holder.requestorLeavePeriodTextView.setText(leavePeriodDesc);

        }

    }


    @Override
    public int getItemCount() {
        // This count bounds the positions passed to onBindViewHolder, so it must match the list
        // the bind step reads.
        return cordinatorListOfLeaves.size();
    }




    }
