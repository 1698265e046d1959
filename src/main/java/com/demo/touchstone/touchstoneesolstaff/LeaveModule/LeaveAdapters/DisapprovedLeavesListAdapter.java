/*
 * Binds leave records into rows of a RecyclerView list, using either a list of records seen by a
 * manager or a list of the user's own records, as chosen by the clickedFrom string given to the
 * constructor. onCreateViewHolder picks the row layout from that string, MyViewHolder looks up the
 * row's views once, and onBindViewHolder copies one record's fields into them. Each bind shows one
 * of four detail sections by the record's period id, colours the action label by its action id,
 * and sets a call button that opens a confirm-call dialog through StaticFunctions. Scratch fields
 * on the adapter are overwritten by every bind, so they only hold the values of the row bound
 * last.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpDataForLeaves;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.DateFormat;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A row's content depends on clickedFrom: "ManagerData" reads managerListOfLeaves and fills the
 * employee name, role and centre views, "EmpData" reads empListOfLeaves and hides the cancel icon,
 * and any other value still sizes the list from empListOfLeaves but binds nothing.
 */
public class DisapprovedLeavesListAdapter extends RecyclerView.Adapter<DisapprovedLeavesListAdapter.MyViewHolder> {

    /**
     * Only one of the two lists is read, as clickedFrom selects. The constructor replaces these
     * empty defaults with the caller's lists, so a null argument leaves the field null.
     */
    private List<ManagerDataForLeave> managerListOfLeaves = new ArrayList<>();
    private List<EmpDataForLeaves> empListOfLeaves = new ArrayList<>();

    /**
     * Compared with equals against the literals "ManagerData" and "EmpData", so a null or
     * differently cased value matches neither.
     */
    private String clickedFrom;

    private String leaveStatus = "Disapproved";
    private String resultmsg = null;
    private String message = null;

    /**
     * The fields from here down are shared scratch space that each bind refills from its record.
     * Values that no branch sets, such as endDate for a short leave, keep whatever an earlier row
     * left.
     */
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

    /**
     * Set only inside the call-button click handlers, just before the dialog is shown.
     */
    private String managerPrimaryPhone = null;
    private String empPrimaryPhone = null;
    private String leavePeriodId = null;
    private String leaveActionId = null;
    /**
     * These are not reset between binds. If parsing fails, they keep the text formatted for an
     * earlier row.
     */
    private String formattedStartTime, formattedEndTime;

    /**
     * The input pattern reads a 24-hour time with seconds, and the output pattern writes a 12-hour
     * time with a marker. Neither is given a locale, so the marker text follows the device
     * default; that is why the dots are stripped after formatting.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("hh:mm a");
    /**
     * Used to read colour resources and as the host of the confirm-call dialog.
     */
    private Activity activity;

    private String userLeaveDate;

    /**
     * Stores the caller's lists by reference, so changes to them show up only when the
     * RecyclerView rebinds.
     */
    public DisapprovedLeavesListAdapter(Activity activity, List<ManagerDataForLeave> managerListOfLeaves,
                              List<EmpDataForLeaves> empListOfLeaves, String clickedFrom){
        this.activity = activity;
        this.managerListOfLeaves = managerListOfLeaves;
        this.empListOfLeaves = empListOfLeaves;
        this.clickedFrom = clickedFrom;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView;

        if("EmpData".equals(clickedFrom)){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leaves_list_item_emp_new2, parent, false);
        }else{
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leaves_list_item_rm_new2, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if("ManagerData".equals(clickedFrom)){
            // getItemCount returns this same list's size, so a bind does not normally arrive when
            // the list is empty. The guard still skips an empty list without touching the holder.
            if(managerListOfLeaves.size() > 0){
                leavePeriodDesc = managerListOfLeaves.get(position).getLeavePeriodDescription();
                leavePeriodId = managerListOfLeaves.get(position).getLeavePeriodId();
                leaveActionId = managerListOfLeaves.get(position).getLeaveActionId();
                empRemarks = managerListOfLeaves.get(position).getRemarks();
                empName = managerListOfLeaves.get(position).getEmpUserName();
                empDesignationDesc = managerListOfLeaves.get(position).getEmpRoleDescription();
                empCenterDesc = managerListOfLeaves.get(position).getEmpCentreDescription();
                approveDate = managerListOfLeaves.get(position).getApproveDate();
                approvedByName = managerListOfLeaves.get(position).getApproveUserName();
                leaveActionDesc = managerListOfLeaves.get(position).getLeaveActionDescription();
                userLeaveDate = managerListOfLeaves.get(position).getUserLeaveDate();
                // The raw leave date goes through the app's DateFormat helper before it is
                // displayed in the apply-date view.
                userLeaveDate = DateFormat.dateFormat(userLeaveDate);
                holder.applyDateTv.setText(userLeaveDate);

                holder.leaveDurationTv.setText(leavePeriodDesc);
                holder.empCommentsTv.setText(empRemarks);
                holder.empNameTv.setText(empName);
                holder.empDesigTv.setText(empDesignationDesc);
                holder.empCenterDescTv.setText(empCenterDesc);

                //upon clicking on call button:
                holder.callButtonEmp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        empPrimaryPhone = managerListOfLeaves.get(position).getEmployeePrimaryMobile();
                        empName = managerListOfLeaves.get(position).getEmpUserName();
                        StaticFunctions.showCallingConfirmBox(activity, "Confirm Call",
                                "Do you want to call "+ empName +" ?", empPrimaryPhone);
                    }
                });

                // Action id "2" gives yellow and "1" gives green. Every other id, including null
                // or an empty string, falls to red, which is the expected case in a list of
                // disapproved leaves.
                if("2".equalsIgnoreCase(leaveActionId)){
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_pending_yellow));
                }else if("1".equalsIgnoreCase(leaveActionId)){
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_approve_green));
                }else {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_disapprove_red));
                }
                // The label reads like "<action description> by: ", and actionByTv next to it
                // holds the name. A null description shows as the text "null by: ".
                holder.leaveActionTv.setText(leaveActionDesc +" by: ");
                holder.actionByTv.setText(approvedByName);

                holder.callButtonEmp.setVisibility(View.VISIBLE);

                // Period ids "1" to "4" each show one section and hide the other three. Any other
                // id changes no visibility, so the row keeps the sections from its last bind.
                if("1".equals(leavePeriodId)){//Full Day Leave
                    holder.fdRelLay.setVisibility(View.VISIBLE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = managerListOfLeaves.get(position).getStartDate();
                    holder.fdStartDateTv.setText(startDate);

                }else if("2".equals(leavePeriodId)){//Half Day Leave
                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.VISIBLE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = managerListOfLeaves.get(position).getStartDate();
                    holder.hdStartDateTv.setText(startDate);

                    // A half-day row shows only its date and which half it covers. The half is
                    // decided from this raw time string, not from the formatted one.
                    startTime = managerListOfLeaves.get(position).getStartTime();

                    try {
                        Date date1 = inputFormatter1.parse(startTime);
                        formattedStartTime = outputFormatter1.format(date1);
                        // This strips dots so a marker written like "a.m." becomes "am".
                        formattedStartTime = formattedStartTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // isFirstHalfStart parses again with a fixed US locale, so the result does not
                    // depend on the device's marker text.
                    if(isFirstHalfStart(startTime)){ //if true--- 1st half else 2nd half
                        holder.hdSectionTv.setText("First Half");
                    }else{
                        holder.hdSectionTv.setText("Second Half");
                    }

                }else if("3".equals(leavePeriodId)){//Long Leave
                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.VISIBLE);

                    startDate = managerListOfLeaves.get(position).getStartDate();
                    startTime = managerListOfLeaves.get(position).getStartTime();

                    endDate = managerListOfLeaves.get(position).getEndDate();
                    endTime = managerListOfLeaves.get(position).getEndTime();

                    // In the default English locale, for example, "09:00:00" becomes "09:00 AM"
                    // and "17:30:00" becomes "05:30 PM".
                    try {
                        Date date1 = inputFormatter1.parse(startTime);
                        Date date2 = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(date1);
                        formattedEndTime = outputFormatter1.format(date2);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Builds text such as the start date followed by " - (09:00 AM)" for each end
                    // of a long leave.
                    String startDateTime = startDate +" - ("+ formattedStartTime +")";
                    String endDateTime = endDate + " - ("+formattedEndTime+")";

                    holder.llStartDateTv.setText(startDateTime);
                    holder.llEndDateTv.setText(endDateTime);

                }else if("4".equals(leavePeriodId)){//Short Leave
                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.VISIBLE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = managerListOfLeaves.get(position).getStartDate();
                    startTime = managerListOfLeaves.get(position).getStartTime();
                    endTime = managerListOfLeaves.get(position).getEndTime();

                    // A short leave shares one date, so only startDate is read, along with the
                    // start and end times.
                    try {
                        Date date1 = inputFormatter1.parse(startTime);
                        Date date2 = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(date1);
                        formattedEndTime = outputFormatter1.format(date2);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The short-leave section shows the date and the two times in separate views
                    // rather than in one combined string.
                    holder.slStartDateTv.setText(startDate);
                    holder.slStartTimeTv.setText(formattedStartTime);
                    holder.slEndTimeTv.setText(formattedEndTime);

                }
            }
        }else if("EmpData".equals(clickedFrom)){
            // This is the employee's own view of their records, so the name, role and centre views
            // are not set. The call button targets the person who took the action.
            if(empListOfLeaves.size() > 0){
                leavePeriodDesc = empListOfLeaves.get(position).getLeavePeriodDescription();
                leavePeriodId = empListOfLeaves.get(position).getLeavePeriodId();
                leaveActionId = empListOfLeaves.get(position).getLeaveActionId();
                empRemarks = empListOfLeaves.get(position).getRemarks();
                approveDate = empListOfLeaves.get(position).getApproveDate();
                approvedByName = empListOfLeaves.get(position).getApproveUserName();
                leaveActionDesc = empListOfLeaves.get(position).getLeaveActionDescription();
                userLeaveDate = empListOfLeaves.get(position).getUserLeaveDate();
                userLeaveDate = DateFormat.dateFormat(userLeaveDate);
                holder.applyDateTv.setText(userLeaveDate);


                holder.leaveDurationTv.setText(leavePeriodDesc);
                holder.empCommentsTv.setText(empRemarks);

                // The cancel icon is hidden on every employee row, since a disapproved leave
                // offers nothing to cancel here.
                holder.cancel_icon.setVisibility(View.GONE);

                if("2".equalsIgnoreCase(leaveActionId)){
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_pending_yellow));
                }else if("1".equalsIgnoreCase(leaveActionId)){
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_approve_green));
                }else {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_disapprove_red));
                }
                holder.leaveActionTv.setText(leaveActionDesc +" by: ");
                holder.actionByTv.setText(approvedByName);

                // The manager branch makes callButtonEmp visible and this branch makes
                // callButtonRM visible. Neither branch hides the other button.
                holder.callButtonRM.setVisibility(View.VISIBLE);

                if("1".equals(leavePeriodId)){//Full Day Leave
                    holder.fdRelLay.setVisibility(View.VISIBLE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = empListOfLeaves.get(position).getStartDate();
                    holder.fdStartDateTv.setText(startDate);

                }else if("2".equals(leavePeriodId)){//Half Day Leave
                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.VISIBLE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = empListOfLeaves.get(position).getStartDate();
                    holder.hdStartDateTv.setText(startDate);

                    startTime = empListOfLeaves.get(position).getStartTime();

                    try {
                        Date date1 = inputFormatter1.parse(startTime);
                        formattedStartTime = outputFormatter1.format(date1);
                        formattedStartTime = formattedStartTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // This is the same first-half rule as in the manager branch. Only a start
                    // time of 08:30 counts as the first half.
                    if(isFirstHalfStart(startTime)){ //if true--- 1st half else 2nd half
                        holder.hdSectionTv.setText("First Half");
                    }else{
                        holder.hdSectionTv.setText("Second Half");
                    }

                }else if("3".equals(leavePeriodId)){//Long Leave
                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.VISIBLE);

                    startDate = empListOfLeaves.get(position).getStartDate();
                    startTime = empListOfLeaves.get(position).getStartTime();

                    endDate = empListOfLeaves.get(position).getEndDate();
                    endTime = empListOfLeaves.get(position).getEndTime();

                    try {
                        Date date1 = inputFormatter1.parse(startTime);
                        Date date2 = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(date1);
                        formattedEndTime = outputFormatter1.format(date2);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String startDateTime = startDate +" - ("+ formattedStartTime +")";
                    String endDateTime = endDate + " - ("+formattedEndTime+")";

                    holder.llStartDateTv.setText(startDateTime);
                    holder.llEndDateTv.setText(endDateTime);

                }else if("4".equals(leavePeriodId)){//Short Leave
                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.VISIBLE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = empListOfLeaves.get(position).getStartDate();
                    startTime = empListOfLeaves.get(position).getStartTime();
                    endTime = empListOfLeaves.get(position).getEndTime();

                    try {
                        Date date1 = inputFormatter1.parse(startTime);
                        Date date2 = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(date1);
                        formattedEndTime = outputFormatter1.format(date2);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    holder.slStartDateTv.setText(startDate);
                    holder.slStartTimeTv.setText(formattedStartTime);
                    holder.slEndTimeTv.setText(formattedEndTime);

                }

                // As in the manager branch, the handler reads the approver's number and name from
                // the list when it is clicked, so the values match this row.
                holder.callButtonRM.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        managerPrimaryPhone = empListOfLeaves.get(position).getApproveUserPrimaryMobile();
                        approvedByName = empListOfLeaves.get(position).getApproveUserName();
                        StaticFunctions.showCallingConfirmBox(activity, "Confirm Call",
                                "Do you want to call "+ approvedByName +" ?", managerPrimaryPhone);
                    }
                });
            }
        }
    }

    /**
     * Returns true only when the time formats to exactly "08:30 AM". For example, "08:30:00" gives
     * true. "08:30:45" also gives true, because seconds are dropped. "20:30:00" becomes "08:30 PM"
     * and gives false, and text that cannot be parsed gives false instead of throwing.
     */
    static boolean isFirstHalfStart(String time) {
        try {
            Date date = new SimpleDateFormat("HH:mm:ss", Locale.US).parse(time);
            return "08:30 AM".equals(new SimpleDateFormat("hh:mm a", Locale.US).format(date));
        } catch (ParseException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        if("ManagerData".equals(clickedFrom)){
            return managerListOfLeaves.size();
        }else{
            return empListOfLeaves.size();
        }
    }

    /**
     * Holds the views of one inflated row. Both layouts are searched for the same ids, and each
     * bind branch only touches the views that belong to its own layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView applyDateTv;
        private TextView leaveDurationTv;
        private TextView leaveActionTv;

        //full day leave details
        private TextView fdStartDateTv;

        //short leave details
        private TextView slStartDateTv;
        private TextView slStartTimeTv;
        private TextView slEndTimeTv;

        //half day leave details:
        private TextView hdSectionTv;
        private TextView hdStartDateTv;

        //long leave details:
        private TextView llStartDateTv;
        private TextView llEndDateTv;
        private TextView actionByTv;

        //emp comments details:
        private TextView empCommentsTv;

        //leave emp details:
        private TextView empNameTv;
        private TextView empDesigTv;
        private TextView empCenterDescTv;

        //relative layouts:
        private RelativeLayout fdRelLay;
        private RelativeLayout slRelLay;
        private RelativeLayout hdRelLay;
        private RelativeLayout llRelLay;

        private ImageView callButtonRM;
        private ImageView callButtonEmp;
        private ImageView cancel_icon;

        /**
         * All lookups happen once per inflated row, so binds reuse these references instead of
         * searching the view tree again.
         */
        public MyViewHolder(View view) {
            super(view);
            applyDateTv = view.findViewById(R.id.apply_date_tv);
            leaveDurationTv = view.findViewById(R.id.emp_leave_period_tv);
            leaveActionTv = view.findViewById(R.id.leave_action_tv);

            //holding view of full day leave details:
            fdStartDateTv = view.findViewById(R.id.fd_start_date_tv);

            //holding view of short leave details:
            slStartDateTv = view.findViewById(R.id.sl_start_date_tv);
            slStartTimeTv = view.findViewById(R.id.sl_start_time_tv);
            slEndTimeTv = view.findViewById(R.id.sl_end_time_tv);

            //holding view of half day leave details:
            hdSectionTv = view.findViewById(R.id.half_sec_tv);
            hdStartDateTv = view.findViewById(R.id.hd_start_date_tv);

            //holding view of long day leave details:
            llStartDateTv = view.findViewById(R.id.ll_start_date_tv);
            llEndDateTv = view.findViewById(R.id.ll_end_date_tv);
            actionByTv = view.findViewById(R.id.action_by_tv);

            //holding view of emp comments details:
            empCommentsTv = view.findViewById(R.id.emp_remarks_tv);

            //holding view of emp leave details:
            empNameTv = view.findViewById(R.id.emp_name_tv);
            empDesigTv = view.findViewById(R.id.emp_desig_tv);
            empCenterDescTv = view.findViewById(R.id.emp_center_tv);

            //holding view of relative layouts:
            fdRelLay = view.findViewById(R.id.full_day_rel_lay);
            slRelLay = view.findViewById(R.id.short_leave_rel_lay);
            hdRelLay = view.findViewById(R.id.half_day_rel_lay);
            llRelLay = view.findViewById(R.id.long_leave_rel_lay);

            // Only the employee branch uses callButtonRM and cancel_icon, and only the manager
            // branch uses callButtonEmp.
            callButtonRM = view.findViewById(R.id.call_btn);
            callButtonEmp = view.findViewById(R.id.call_btn_emp);

            cancel_icon = view.findViewById(R.id.cancel_icon);
        }
    }
}
