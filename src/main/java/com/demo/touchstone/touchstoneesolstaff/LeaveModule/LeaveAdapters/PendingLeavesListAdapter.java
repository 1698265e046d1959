package com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpDataForLeaves;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.DialogFragments.SendLeaveForApproval;

import java.util.List;

/**
 * Shows pending leave requests as DisapprovedLeavesListAdapter shows its leaves. In the
 * "ManagerData" mode a tap on a row opens SendLeaveForApproval, where the manager approves or
 * dis-approves the leave.
 */
public class PendingLeavesListAdapter extends DisapprovedLeavesListAdapter {

    private List<ManagerDataForLeave> managerListOfLeaves;

    private String clickedFrom;

    /**
     * Every row of this list is a pending leave; SendLeaveForApproval offers its Approve and
     * Dis-approve buttons only for this status.
     */
    private String leaveStatus = "Pending";

    private Activity activity;

    public PendingLeavesListAdapter(Activity activity, List<ManagerDataForLeave> managerListOfLeaves,
                              List<EmpDataForLeaves> empListOfLeaves, String clickedFrom){
        super(activity, managerListOfLeaves, empListOfLeaves, clickedFrom);
        this.activity = activity;
        this.managerListOfLeaves = managerListOfLeaves;
        this.clickedFrom = clickedFrom;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if("ManagerData".equals(clickedFrom)){
            // The row opens the approval dialog for this leave. The values are read from the
            // list at click time; the dialog calls toString() on every argument, so the
            // leave's values are passed through String.valueOf.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ManagerDataForLeave leave = managerListOfLeaves.get(position);
                    SendLeaveForApproval sendLeaveForApproval = SendLeaveForApproval.newInstance(
                            leaveStatus,
                            String.valueOf(leave.getEmpUserName()),
                            String.valueOf(leave.getEmpId()),
                            String.valueOf(leave.getEmpCentreDescription()),
                            String.valueOf(leave.getEmpRoleDescription()),
                            String.valueOf(leave.getLeavePeriodDescription()),
                            String.valueOf(leave.getStartDate()),
                            String.valueOf(leave.getEndDate()),
                            String.valueOf(leave.getStartTime()),
                            String.valueOf(leave.getEndTime()),
                            String.valueOf(leave.getRemarks()),
                            String.valueOf(leave.getUserLeaveId()),
                            clickedFrom, position);
                    // SendLeaveForApproval finds itself by this tag to close after the action.
                    sendLeaveForApproval.show(((FragmentActivity) activity).getSupportFragmentManager(), "show_fragment");
                }
            });
        }
    }
}
