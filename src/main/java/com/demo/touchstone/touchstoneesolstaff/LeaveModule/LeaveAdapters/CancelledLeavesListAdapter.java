/*
 * Shows leave records in a RecyclerView, one card per ManagerDataForLeave, and lets the user phone
 * the employee or cancel a leave that is not yet cancelled. Tapping the cancel icon opens a
 * confirmation dialog. Confirming checks connectivity, then sends a GET request with the leave's
 * identifiers to a cancel endpoint through OkHttp. The network callbacks run off the main thread,
 * so every dialog and toast change is posted back with runOnUiThread. On the expected success body
 * the adapter starts rmLeaveDataModuleAsyncTask with the HR user id given to the constructor.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.rmLeaveDataModuleAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.DateFormat;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.io.IOException;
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

/**
 * Row values are copied into adapter fields while binding and in click handlers, so those fields
 * hold whichever row was bound or tapped last.
 */
public class CancelledLeavesListAdapter extends RecyclerView.Adapter<CancelledLeavesListAdapter.MyViewHolder> {
    /**
     * Host activity, used for resources, dialogs, preferences, toasts and posting work back to the
     * UI thread.
     */
    private Activity activity;
    /**
     * The empty list is replaced by the constructor argument, a reference to the caller's list, so
     * getItemCount and binding read the caller's current contents.
     */
    private List<ManagerDataForLeave> cancelledLeavesList = new ArrayList<>();
    /**
     * Scratch values rewritten on each bind or click. hrUserId is set once by the constructor and
     * is what the refresh task receives after a successful cancel.
     */
    private String empLeaveId = null, empManagerId = null, cancelledDate = null, cancelledById = null,
            previousActionDate = null, newActionId = "4", leaveActionDesc = null, cancelReqRemarks = null,
            cancelledByUserName = null, getCancelledById = null, previousActionDescription = null,
            previousActionId = null, leavePeriodDesc = null, approveDate = null, empCenterDesc = null,
            empId = null, empName = null, empDesignation = null, empPrimaryPhone = null, leaveActionId = null,
            leaveStartDate = null, leaveEndDate = null,userLeaveDate,formattedStartTime,formattedEndTime,hrUserId=null;
    /**
     * Reads 24-hour times such as 14:05:00; the paired formatter below writes the same time as
     * 02:05 PM.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("hh:mm a");
    /**
     * Handed on to confirmCancelDialogBox together with the row's other values.
     */
    private String clickedFrom;

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only sets text,
     * visibility and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView applyDateTv, empNameTv, empDesigTv, empCenterDescTv, leaveDurationTv, leaveActionTv,
                cancelledByTv, empCommentsTv;
        private ImageView callButtonEmp, cancelIcon;

        public MyViewHolder(View view) {
            super(view);
            applyDateTv = view.findViewById(R.id.apply_date_tv);
            empNameTv = view.findViewById(R.id.emp_name_tv);
            empDesigTv = view.findViewById(R.id.emp_desig_tv);
            empCenterDescTv = view.findViewById(R.id.emp_center_tv);
            leaveDurationTv = view.findViewById(R.id.emp_leave_period_tv);
            leaveActionTv = view.findViewById(R.id.leave_action_tv);
            cancelledByTv = view.findViewById(R.id.action_by_tv);
            empCommentsTv = view.findViewById(R.id.emp_remarks_tv);
            callButtonEmp = view.findViewById(R.id.call_btn_emp);
            cancelIcon = view.findViewById(R.id.cancel_icon);
        }
    }

    /**
     * The activity must stay alive while requests are in flight, because the callbacks post UI
     * work to it.
     */
    public CancelledLeavesListAdapter(Activity activity, List<ManagerDataForLeave> cancelledLeaves,
                                      String clickedFrom, String hrUserId) {
        this.activity = activity;
        this.cancelledLeavesList = cancelledLeaves;
        this.clickedFrom = clickedFrom;
        this.hrUserId = hrUserId;
    }

    @Override
    public CancelledLeavesListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cancelled_leaves_item_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CancelledLeavesListAdapter.MyViewHolder holder, final int position) {
        empName = cancelledLeavesList.get(position).getEmpUserName();
        empDesignation = cancelledLeavesList.get(position).getEmpRoleDescription();
        empId = cancelledLeavesList.get(position).getEmpId();
        empCenterDesc = cancelledLeavesList.get(position).getEmpCentreDescription();
        empManagerId =  String.valueOf(cancelledLeavesList.get(position).getApproveUserid());
        leavePeriodDesc = cancelledLeavesList.get(position).getLeavePeriodDescription();
        empLeaveId = cancelledLeavesList.get(position).getUserLeaveId();
        cancelledDate = cancelledLeavesList.get(position).getCancelledDate();
        cancelledById = cancelledLeavesList.get(position).getCancelledbyUserId();
        previousActionDate = cancelledLeavesList.get(position).getApproveDate();
        cancelledByUserName = cancelledLeavesList.get(position).getCancelledByUserName();
        previousActionDescription = cancelledLeavesList.get(position).getPreviousActionDescription();
        previousActionId = cancelledLeavesList.get(position).getPreviousActionId();
        cancelReqRemarks = cancelledLeavesList.get(position).getCancelledRemarks();
        leaveActionDesc = cancelledLeavesList.get(position).getLeaveActionDescription();
        leaveActionId = cancelledLeavesList.get(position).getLeaveActionId();
        leaveStartDate = cancelledLeavesList.get(position).getStartDate();
        leaveEndDate = cancelledLeavesList.get(position).getEndDate();
        userLeaveDate = cancelledLeavesList.get(position).getUserLeaveDate();
        // The raw leave date is reformatted by DateFormat.dateFormat before it goes into
        // applyDateTv.
        userLeaveDate = DateFormat.dateFormat(userLeaveDate);
        // Action id "4" is the cancel action; only leaves not yet cancelled offer the cancel icon
        if (!"4".equals(leaveActionId)) {
            // Every branch sets all three views, because a recycled holder still carries the
            // visibility left by the row it showed before.
            holder.cancelIcon.setVisibility(View.VISIBLE);
            holder.leaveActionTv.setVisibility(View.GONE);
            holder.cancelledByTv.setVisibility(View.GONE);
        } else {
            holder.cancelIcon.setVisibility(View.GONE);
            holder.leaveActionTv.setVisibility(View.VISIBLE);
            holder.cancelledByTv.setVisibility(View.VISIBLE);
        }
        holder.applyDateTv.setText(userLeaveDate);
        holder.leaveDurationTv.setText(leavePeriodDesc);
        holder.leaveActionTv.setText(leaveActionDesc);
        // Every card gets the same grey background behind the action label, whatever the action
        // is.
        holder.leaveActionTv.setBackgroundColor(activity.getResources().getColor(R.color.grey));
        holder.cancelledByTv.setText(cancelledByUserName);
        holder.empCommentsTv.setText(cancelReqRemarks);
        holder.empNameTv.setText(empName);
        holder.empDesigTv.setText(empDesignation);
        holder.empCenterDescTv.setText(empCenterDesc);
        holder.callButtonEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone number and name are read from the list when the button is tapped, not when
                // the card was bound.
                empPrimaryPhone = cancelledLeavesList.get(position).getEmployeePrimaryMobile();
                empName = cancelledLeavesList.get(position).getEmpUserName();
                StaticFunctions.showCallingConfirmBox(activity, "Confirm Call", "Do you want to call " + empName + " ?", empPrimaryPhone);
            }
        });
        holder.cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The canceller is the logged-in staff user stored under "StaffUserId", not a
                // field of the row.
                String empUserId = Local.fetchDataPrefs(activity,"StaffUserId");
                empLeaveId = cancelledLeavesList.get(position).getUserLeaveId();
                empManagerId = String.valueOf(cancelledLeavesList.get(position).getApproveUserid());
                previousActionDate = cancelledLeavesList.get(position).getApproveDate();
                // Hyphens are removed before the date is sent, so a value in yyyy-MM-dd form goes
                // out as yyyyMMdd.
                previousActionDate = previousActionDate.replace("-","");
                cancelReqRemarks = cancelledLeavesList.get(position).getCancelledRemarks();
                // "4" is passed as the new action id, the same cancel action that hides the cancel
                // icon once the row reflects it.
                confirmCancelDialogBox(activity,position,empLeaveId,"4",empManagerId,
                        empUserId,previousActionDate,cancelReqRemarks,clickedFrom,"Cancel Leave","Are you sure you want to cancel the leave?");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list, so a change to the list needs an adapter notify
        // call to show.
        return cancelledLeavesList.size();
    }

    /**
     * Builds a title-less custom dialog. It stays open after Yes is tapped and is dismissed only
     * by the network callbacks, so the user can tap again if offline.
     */
    private void confirmCancelDialogBox(final Activity activity, final int leavePosition, final String empLeaveId, final String newActionId,
                                        final String empManagerId,final String cancelById,final String lastActionDate,
                                        final String cancelledRemarks, String clickedFrom, String title, String message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_cancel_request);
        TextView titleTxt = dialog.findViewById(R.id.dialog_title);
        TextView msgTv = dialog.findViewById(R.id.confirmtextview);
        msgTv.setVisibility(View.VISIBLE);
        msgTv.setText(message);
        Button yesButton = dialog.findViewById(R.id.btn_send);
        titleTxt.setText(title);
        dialog.show();
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked on every tap. When offline, the no-internet dialog
                // appears over the still-open confirmation.
                if (InternetConnection.isDataConnectionAvailable(activity)) {
                    sendCancellationToServer(dialog, leavePosition, empLeaveId, newActionId, empManagerId,
                            cancelById,lastActionDate,cancelledRemarks);
                } else {
                    AlertDialogs.noInternetDialog(activity);
                }
            }
        });
    }

    /**
     * Sends the cancellation and reports the result. The progress dialog and the confirmation
     * dialog are closed on the UI thread in each outcome, failure or response.
     */
    private void sendCancellationToServer(final Dialog dialog, int leavePosition, final String empLeaveId, final String newActionId, final String empManagerId,
                                          final String cancelById, final String lastActionDate, final String cancelledRemarks) {
        // Shown until a callback arrives, so the user sees the request is pending.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("sending request...");
        progressDialog.show();
        // CancelledDate is the device's current date in MM/dd/yyyy form. ApprovedDate carries the
        // hyphen-free previous action date. ManagerId is the approver id converted to a string.
        final HttpUrl url = HttpUrl.parse("http://203.0.113.10/slimapi/api/LaveApprovel/CancelLeave").newBuilder()
                .addQueryParameter("userleaveId", empLeaveId)
                .addQueryParameter("ActionId", newActionId)
                .addQueryParameter("ManagerId", empManagerId)
                .addQueryParameter("CancelledDate", new SimpleDateFormat("MM/dd/yyyy").format(new Date()))
                .addQueryParameter("CancelledByUserId", cancelById)
                .addQueryParameter("ApprovedDate", lastActionDate)
                .addQueryParameter("Remarks", cancelledRemarks)
                .build();

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and OkHttp calls onFailure or onResponse on a background
        // thread, which is why each path posts to runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each path closes the progress dialog first, so it never stays on screen
                        // after the request ends.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        dialog.dismiss();
                        AlertDialogs.connectionErrorDialog(activity);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here on the background thread, because string() performs I/O
                // and an OkHttp body can be consumed only once.
                final String responseString = response.body().string().toString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();

                        // Only status 200 closes the confirmation before the body is checked.
                        // Other codes show the status in a dialog.
                        if (response.code() == 200) {
                            dialog.dismiss();
                            // The server replies with a JSON-encoded string, so the expected value
                            // includes the surrounding quotes. A match is case-insensitive, but
                            // any other wording counts as failure and shows the retry toast.
                            String receivedResponse = "\"Leave Cancelled Successfully.\"";
                            if (receivedResponse.equalsIgnoreCase(responseString)) {
                                Toast.makeText(activity, "Leave cancelled!", Toast.LENGTH_SHORT).show();
                                String userCenterPrefs = Local.fetchDataPrefs(activity, "StaffCenterId");
                                if (InternetConnection.isDataConnectionAvailable(activity)) {
                                    // After a confirmed cancel, the leave data module reloads by
                                    // running the task with hrUserId, provided a connection is
                                    // still available.
                                    rmLeaveDataModuleAsyncTask rmLeaveDataModuleAsyncTask =
                                            new rmLeaveDataModuleAsyncTask(activity);
                                    rmLeaveDataModuleAsyncTask.execute(hrUserId);
                                } else {
                                    AlertDialogs.noInternetDialog(activity);
                                }
                            } else
                                Toast.makeText(activity, "Please try again after some time", Toast.LENGTH_SHORT).show();
                        } else {
                            // The status code is passed as text, so for example a 500 reply shows
                            // "500" in the server dialog.
                            AlertDialogs.serverConnectionDialog(activity, String.valueOf(response.code()));
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }


}
