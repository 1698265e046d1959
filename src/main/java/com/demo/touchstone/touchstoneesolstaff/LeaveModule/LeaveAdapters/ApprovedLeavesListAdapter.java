/*
 * Binds leave records to RecyclerView rows in one of two modes chosen by the clickedFrom string.
 * "EmpData" shows an employee's own leaves from empListOfLeaves, and "ManagerData" shows other
 * staff's leaves from managerListOfLeaves. onBindViewHolder copies each record into shared adapter
 * fields and colours the action label by action id. It then picks one of four detail sections by
 * leave period id, converting clock times from 24-hour to 12-hour form. In employee mode a cancel
 * icon opens cancelRequestDialogBox, which checks the remarks and the data connection before
 * sendCancelRequest sends an OkHttp GET; a matching success body reruns
 * empLeaveDataModuleAsyncTask to reload the data.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.empLeaveDataModuleAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpDataForLeaves;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.DateFormat;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApprovedLeavesListAdapter extends RecyclerView.Adapter<ApprovedLeavesListAdapter.MyViewHolder> {

    /**
     * The constructor replaces both lists with the caller's references. Only the list chosen by
     * clickedFrom is read for binding and counting.
     */
    private List<ManagerDataForLeave> managerListOfLeaves = new ArrayList<>();
    private List<EmpDataForLeaves> empListOfLeaves = new ArrayList<>();
    private Activity activity;
    /**
     * Mode flag compared against "EmpData" and "ManagerData". The three checks treat any other
     * value differently: inflation uses the rm layout, getItemCount uses the employee list, and
     * binding fills nothing.
     */
    private String clickedFrom;

    private String resultmsg = null;
    private String message = null;

    /**
     * Scratch fields that every bind and some clicks overwrite. They hold no per-row state; each
     * row's values are reread from its list entry during bind.
     */
    private String startDate = null;
    private String endDate = null;
    private String startTime = null;
    private String endTime = null;
    private String formattedStartTime;
    private String formattedEndTime;

    private String empName = null;
    private String empId = null;
    private String empRemarks = null;
    private String empCenterDesc = null;
    private String empDesignationDesc = null;

    private String leaveActionDesc = null;
    private String leaveActionId = null;

    private String leavePeriodDesc = null;

    private String approveDate = null;
    private String approvedByName = null;
    private String empLeaveId = null;
    private String approveById = null;
    private String managerPrimaryPhone = null;
    private String empPrimaryPhone = null;
    private String userLeaveDate = null;
    private String leavePeriodId = null;

    /**
     * Parses 24-hour times such as 14:30:00 and reformats them as 12-hour text with a marker,
     * giving 02:30 PM. These formatters are used only inside onBindViewHolder.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("hh:mm a");


    /**
     * Stores the references as given; the lists are assigned, not copied.
     */
    public ApprovedLeavesListAdapter(Activity activity, List<ManagerDataForLeave> managerListOfLeaves, List<EmpDataForLeaves> empListOfLeaves, String clickedFrom) {
        this.managerListOfLeaves = managerListOfLeaves;
        this.empListOfLeaves = empListOfLeaves;
        this.activity = activity;
        this.clickedFrom = clickedFrom;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Both modes share MyViewHolder. The inflated layout must contain the ids that the
        // matching bind branch uses, because findViewById returns null for an id the layout lacks.
        if ("EmpData".equals(clickedFrom)) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leaves_list_item_emp_new2, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.leaves_list_item_rm_new2, parent, false);
        }
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Only the two known modes bind anything. The size check keeps get(position) from running
        // on an empty list.
        if ("EmpData".equals(clickedFrom)) {

            if (empListOfLeaves.size() > 0) {

                leavePeriodDesc = empListOfLeaves.get(position).getLeavePeriodDescription();
                leavePeriodId = empListOfLeaves.get(position).getLeavePeriodId();
                leaveActionId = empListOfLeaves.get(position).getLeaveActionId();
                empRemarks = empListOfLeaves.get(position).getRemarks();
                approveDate = empListOfLeaves.get(position).getApproveDate();
                approvedByName = empListOfLeaves.get(position).getApproveUserName();
                leaveActionDesc = empListOfLeaves.get(position).getLeaveActionDescription();
                userLeaveDate = empListOfLeaves.get(position).getUserLeaveDate();
                // Runs the raw apply date through the DateFormat helper before it is shown.
                userLeaveDate = DateFormat.dateFormat(userLeaveDate);

                holder.applyDateTv.setText(userLeaveDate);
                holder.leaveDurationTv.setText(leavePeriodDesc);
                holder.empCommentsTv.setText(empRemarks);

                // Action id "2" gives a yellow label and "1" a green one. Any other value,
                // including null, falls through to red, because equalsIgnoreCase returns false for
                // a null argument.
                if ("2".equalsIgnoreCase(leaveActionId)) {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_pending_yellow));
                } else if ("1".equalsIgnoreCase(leaveActionId)) {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_approve_green));
                } else {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_disapprove_red));
                }


                // The description and the trailing " by: " go in one view, and the actor's name
                // goes in actionByTv next to it.
                holder.leaveActionTv.setText(leaveActionDesc + " by: ");
                holder.actionByTv.setText(approvedByName);

                // In employee mode the row offers a call to the person who acted on the leave.
                holder.callButtonRM.setVisibility(View.VISIBLE);
                // The period id selects which of the four detail sections is visible. Each branch
                // sets all four visibilities because a recycled row keeps whatever its previous
                // item set. An id outside "1" to "4" changes none of them, so the row keeps its
                // earlier section and text.
                if ("1".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.VISIBLE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = empListOfLeaves.get(position).getStartDate();

                    holder.fdStartDateTv.setText(startDate);

                } else if ("2".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.VISIBLE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = empListOfLeaves.get(position).getStartDate();
                    holder.hdStartDateTv.setText(startDate);
                    startTime = empListOfLeaves.get(position).getStartTime();
                    try {
                        Date hftime = inputFormatter1.parse(startTime);
                        formattedStartTime = outputFormatter1.format(hftime);
                        // Strips dots so a locale marker written like p.m. shows as pm. For
                        // example, 09:15:00 becomes 09:15 AM and is unchanged where the marker has
                        // no dots.
                        formattedStartTime = formattedStartTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A half day starting at 08:30 AM is the first half
                    if (DisapprovedLeavesListAdapter.isFirstHalfStart(startTime)) {
                        holder.hdSectionTv.setText("First Half");
                    } else {
                        holder.hdSectionTv.setText("Second Half");
                    }


                } else if ("3".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.VISIBLE);

                    // This period shows two dates with a time each. For example, start 09:00:00
                    // and end 18:00:00 render as "<start> - (09:00 AM)" and "<end> - (06:00 PM)".
                    startDate = empListOfLeaves.get(position).getStartDate();
                    startTime = empListOfLeaves.get(position).getStartTime();

                    endDate = empListOfLeaves.get(position).getEndDate();
                    endTime = empListOfLeaves.get(position).getEndTime();

                    // Both parses run before either format call. A failure in either parse
                    // therefore leaves both formatted fields holding their earlier values.
                    try {
                        Date stime = inputFormatter1.parse(startTime);
                        Date etime = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(stime);
                        formattedEndTime = outputFormatter1.format(etime);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    holder.llStartDateTv.setText(startDate + " - (" + formattedStartTime + ")");
                    holder.llEndDateTv.setText(endDate + " - (" + formattedEndTime + ")");

                } else if ("4".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.VISIBLE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    // This period shows one date plus a start and an end time, each in its own
                    // view.
                    startDate = empListOfLeaves.get(position).getStartDate();
                    startTime = empListOfLeaves.get(position).getStartTime();
                    endTime = empListOfLeaves.get(position).getEndTime();

                    try {
                        Date shsttime = inputFormatter1.parse(startTime);
                        Date shetime = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(shsttime);
                        formattedEndTime = outputFormatter1.format(shetime);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    holder.slStartDateTv.setText(startDate);
                    holder.slStartTimeTv.setText(formattedStartTime);
                    holder.slEndTimeTv.setText(formattedEndTime);

                }
                // When clicked, the listener reads the phone and name from the list at the
                // position captured during bind. It does not use the shared fields, which later
                // binds overwrite.
                holder.callButtonRM.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        managerPrimaryPhone = empListOfLeaves.get(position).getApproveUserPrimaryMobile();
                        approvedByName = empListOfLeaves.get(position).getApproveUserName();
                        StaticFunctions.showCallingConfirmBox(activity, "Confirm Call", "Do you want to call " + approvedByName + " ?", managerPrimaryPhone);
                    }
                });


                // At click time, collects from this row's record the identifiers that the cancel
                // endpoint takes as query parameters.
                holder.requestCancelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        empLeaveId = empListOfLeaves.get(position).getUserLeaveId();
                        leaveActionId = empListOfLeaves.get(position).getLeaveActionId();
                        approveById = String.valueOf(empListOfLeaves.get(position).getApproveUserid());
                        approveDate = empListOfLeaves.get(position).getApproveDate();
                        // Removes every hyphen before the value is sent. For example, a value
                        // shaped like dd-MM-yyyy goes out as ddMMyyyy.
                        approveDate = approveDate.replace("-", "");

                        cancelRequestDialogBox(activity, "Cancel Request", empLeaveId, leaveActionId, approveById, approveDate);
                    }
                });


            }
        } else if ("ManagerData".equals(clickedFrom)) {

            // Manager mode also fills the employee's name, role and centre, which employee mode
            // does not show.
            if (managerListOfLeaves.size() > 0) {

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
                userLeaveDate = DateFormat.dateFormat(userLeaveDate);

                holder.applyDateTv.setText(userLeaveDate);
                holder.leaveDurationTv.setText(leavePeriodDesc);
                holder.empCommentsTv.setText(empRemarks);
                holder.empNameTv.setText(empName);
                holder.empDesigTv.setText(empDesignationDesc);
                holder.empCenterDescTv.setText(empCenterDesc);

                // This call button targets the employee's mobile, read from the list at click
                // time. No cancel listener is attached in this mode.
                holder.callButtonEmp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        empPrimaryPhone = managerListOfLeaves.get(position).getEmployeePrimaryMobile();
                        empName = managerListOfLeaves.get(position).getEmpUserName();
                        StaticFunctions.showCallingConfirmBox(activity, "Confirm Call", "Do you want to call " + empName + " ?", empPrimaryPhone);
                    }
                });

                // Same colour rule as employee mode: "2" is yellow, "1" is green, and anything
                // else is red.
                if ("2".equalsIgnoreCase(leaveActionId)) {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_pending_yellow));
                } else if ("1".equalsIgnoreCase(leaveActionId)) {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_approve_green));
                } else {
                    holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.material_disapprove_red));
                }

                holder.leaveActionTv.setText(leaveActionDesc + " by: ");
                holder.actionByTv.setText(approvedByName);
                holder.callButtonEmp.setVisibility(View.VISIBLE);
                // Same four-way period switch as employee mode, but it reads from the manager
                // record. Every section's visibility is again set explicitly so recycled rows
                // don't show stale sections.
                if ("1".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.VISIBLE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = managerListOfLeaves.get(position).getStartDate();

                    holder.fdStartDateTv.setText(startDate);

                } else if ("2".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.VISIBLE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = managerListOfLeaves.get(position).getStartDate();
                    holder.hdStartDateTv.setText(startDate);
                    startTime = managerListOfLeaves.get(position).getStartTime();
                    try {
                        Date hftime = inputFormatter1.parse(startTime);
                        formattedStartTime = outputFormatter1.format(hftime);
                        formattedStartTime = formattedStartTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Chooses the label from the raw startTime string rather than from the
                    // formatted value.
                    if (DisapprovedLeavesListAdapter.isFirstHalfStart(startTime)) {
                        holder.hdSectionTv.setText("First Half");
                    } else {
                        holder.hdSectionTv.setText("Second Half");
                    }


                } else if ("3".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.GONE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.VISIBLE);

                    startDate = managerListOfLeaves.get(position).getStartDate();
                    startTime = managerListOfLeaves.get(position).getStartTime();

                    endDate = managerListOfLeaves.get(position).getEndDate();
                    endTime = managerListOfLeaves.get(position).getEndTime();

                    try {
                        Date stime = inputFormatter1.parse(startTime);
                        Date etime = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(stime);
                        formattedEndTime = outputFormatter1.format(etime);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    holder.llStartDateTv.setText(startDate + " - (" + formattedStartTime + ")");
                    holder.llEndDateTv.setText(endDate + " - (" + formattedEndTime + ")");

                } else if ("4".equals(leavePeriodId)) {

                    holder.fdRelLay.setVisibility(View.GONE);
                    holder.slRelLay.setVisibility(View.VISIBLE);
                    holder.hdRelLay.setVisibility(View.GONE);
                    holder.llRelLay.setVisibility(View.GONE);

                    startDate = managerListOfLeaves.get(position).getStartDate();
                    startTime = managerListOfLeaves.get(position).getStartTime();
                    endTime = managerListOfLeaves.get(position).getEndTime();

                    try {
                        Date shsttime = inputFormatter1.parse(startTime);
                        Date shetime = inputFormatter1.parse(endTime);
                        formattedStartTime = outputFormatter1.format(shsttime);
                        formattedEndTime = outputFormatter1.format(shetime);
                        formattedStartTime = formattedStartTime.replace(".", "");
                        formattedEndTime = formattedEndTime.replace(".", "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    holder.slStartDateTv.setText(startDate);
                    holder.slStartTimeTv.setText(formattedStartTime);
                    holder.slEndTimeTv.setText(formattedEndTime);

                }

            }
        }


    }

    @Override
    public int getItemCount() {
        // This count decides which positions onBindViewHolder receives, so it must match the list
        // that binding reads. Any mode other than "ManagerData" counts the employee list.
        if ("ManagerData".equals(clickedFrom)) {
            return managerListOfLeaves.size();
        } else {
            return empListOfLeaves.size();
        }
    }

    /**
     * Looks up every view that either row layout may hold. Each bind branch touches only the views
     * that its mode uses.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView applyDateTv, leaveDurationTv, leaveActionTv;
        private TextView fdStartDateTv, slStartDateTv, slStartTimeTv, slEndTimeTv,
                hdSectionTv, hdStartDateTv, llStartDateTv, llEndDateTv, actionByTv;
        private TextView empCommentsTv, empNameTv, empDesigTv, empCenterDescTv;

        private RelativeLayout fdRelLay, slRelLay, hdRelLay, llRelLay;
        private ImageView callButtonRM, callButtonEmp, requestCancelImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            applyDateTv = (TextView) itemView.findViewById(R.id.apply_date_tv);
            leaveDurationTv = (TextView) itemView.findViewById(R.id.emp_leave_period_tv);
            leaveActionTv = (TextView) itemView.findViewById(R.id.leave_action_tv);

            fdStartDateTv = (TextView) itemView.findViewById(R.id.fd_start_date_tv);

            slStartDateTv = (TextView) itemView.findViewById(R.id.sl_start_date_tv);
            slStartTimeTv = (TextView) itemView.findViewById(R.id.sl_start_time_tv);
            slEndTimeTv = (TextView) itemView.findViewById(R.id.sl_end_time_tv);

            hdSectionTv = (TextView) itemView.findViewById(R.id.half_sec_tv);
            hdStartDateTv = (TextView) itemView.findViewById(R.id.hd_start_date_tv);

            llStartDateTv = (TextView) itemView.findViewById(R.id.ll_start_date_tv);
            llEndDateTv = (TextView) itemView.findViewById(R.id.ll_end_date_tv);

            actionByTv = (TextView) itemView.findViewById(R.id.action_by_tv);

            empCommentsTv = (TextView) itemView.findViewById(R.id.emp_remarks_tv);
            empNameTv = (TextView) itemView.findViewById(R.id.emp_name_tv);
            empDesigTv = (TextView) itemView.findViewById(R.id.emp_desig_tv);
            empCenterDescTv = (TextView) itemView.findViewById(R.id.emp_center_tv);

            fdRelLay = (RelativeLayout) itemView.findViewById(R.id.full_day_rel_lay);
            slRelLay = (RelativeLayout) itemView.findViewById(R.id.short_leave_rel_lay);
            hdRelLay = (RelativeLayout) itemView.findViewById(R.id.half_day_rel_lay);
            llRelLay = (RelativeLayout) itemView.findViewById(R.id.long_leave_rel_lay);

            // Two call buttons are held because the employee and manager layouts use different
            // ids. The click listener for cancel_icon is set only in employee mode.
            callButtonRM = (ImageView) itemView.findViewById(R.id.call_btn);
            callButtonEmp = (ImageView) itemView.findViewById(R.id.call_btn_emp);
            requestCancelImage = (ImageView) itemView.findViewById(R.id.cancel_icon);
        }
    }

    /**
     * Shows a titleless dialog that asks for cancellation remarks. It stays open when remarks are
     * blank or there is no data connection, so the user can retry. Only the callbacks in
     * sendCancelRequest dismiss it.
     */
    private void cancelRequestDialogBox(final Activity activity, String text, final String empLeaveId, final String actionId, final String empManagerId, final String approvedDate) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_cancel_request);

        TextView titleTxt = ((TextView) dialog.findViewById(R.id.dialog_title));
        final EditText empRemarksEditText = (EditText) dialog.findViewById(R.id.cancel_remarks_et);
        empRemarksEditText.setVisibility(View.VISIBLE);

        Button sendReqBtn = (Button) dialog.findViewById(R.id.btn_send);

        titleTxt.setText(text);
        dialog.show();

        sendReqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty, so it shows the toast
                // instead of sending.
                String empRemarks = empRemarksEditText.getText().toString().trim();

                if (!"".equals(empRemarks) && empRemarks != null) {

                    // Checks connectivity first. Without a connection the user gets a dialog, and
                    // no request or progress dialog is created.
                    if (InternetConnection.isDataConnectionAvailable(activity)) {
                        sendCancelRequest(dialog, empLeaveId, actionId, empManagerId, empRemarks, approvedDate);
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }

                } else {
                    Toast.makeText(activity, "Please enter remarks", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Shows a progress dialog, sends the cancellation as query parameters on a GET request, and
     * handles the reply on the UI thread. The remark dialog passed in is dismissed on every
     * outcome.
     */
    private void sendCancelRequest(final Dialog dialog, String empLeaveId, String actionId, String empManagerId, String empRemarks, String approvedDate) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("sending request...");
        progressDialog.show();

        // addQueryParameter percent-encodes each value, so remarks with spaces or symbols arrive
        // as typed.
        final HttpUrl leaveCancelUrl = HttpUrl.parse("http://203.0.113.10/slimapi/api/StaffLeave/RequestLeaveCancel").newBuilder()
                .addQueryParameter("UserLeaveId", empLeaveId)
                .addQueryParameter("ActionId", actionId)
                .addQueryParameter("ManagerId", empManagerId)
                .addQueryParameter("CancelledRemarks", empRemarks)
                .addQueryParameter("ApprovedDate", approvedDate)
                .build();

        // Builds a new client for each request. enqueue runs the call asynchronously, so both
        // callbacks arrive off the main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(leaveCancelUrl)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, both dialogs close and a connection error is shown. The UI work is
                // posted through runOnUiThread because this callback runs on a background thread.
                call.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        dialog.dismiss();
                        AlertDialogs.connectionErrorDialog(activity);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {


                // The body is read here on the callback thread because string() does I/O and can
                // be consumed only once. The text is captured in a final local for the UI
                // runnable.
                final String respString = response.body().string().toString();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Any status other than 200 closes the dialog and reports the code as
                        // text; for example, a 500 reply passes "500" to serverConnectionDialog.
                        if (response.code() == 200) {

                            dialog.dismiss();
                            // Success requires the body to equal this JSON-quoted text exactly,
                            // surrounding quotes included, with only letter case ignored. Any
                            // other 200 body only shows the retry toast.
                            if ("\"Record Saved Sucessfully.\"".equalsIgnoreCase(respString)) {
                                Toast.makeText(activity, "Request sent!", Toast.LENGTH_SHORT).show();
                                // Reloads the employee's leave data using the user id stored in
                                // preferences, so the screen can reflect the sent cancellation
                                // request.
                                String userId = Local.fetchDataPrefs(activity, "StaffUserId");
                                empLeaveDataModuleAsyncTask empLeaveDataModuleAsyncTask = new empLeaveDataModuleAsyncTask(activity);
                                empLeaveDataModuleAsyncTask.execute(userId, "0", "0");
                            } else {
                                Toast.makeText(activity, "Please try again after some time!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            dialog.dismiss();
                            AlertDialogs.serverConnectionDialog(activity, String.valueOf(response.code()));
                        }
                    }
                });
            }
        });

    }

}
