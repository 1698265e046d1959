/*
 * Shows one leave request in a dialog and lets a manager approve or disapprove it while it is
 * still pending. newInstance packs the request fields into the argument bundle. onViewCreated
 * unpacks them through initializeViews and getAllArguments and decides whether the two action
 * buttons appear. A button tap reads the stored staff user id and opens a confirmation dialog,
 * whose OK button sends the action as an HTTP GET through OkHttp. On a 200 reply RefreshActivity
 * reloads the manager's leave data in the background and, if that succeeds, restarts the leave
 * request list screen; any reply also dismisses the fragment tagged show_fragment.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.DialogFragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SendLeaveForApproval extends DialogFragment {

    private TextView empNameTv, empIdTv, empDesigTv, empCenterDesTv, startDateTv, endDateTv, startTimeTv, endTimeTv, empRemarksTv, leaveTypeTv;
    private Button disapproveBtn, approveBtn;
    /**
     * Most of these are filled from the argument bundle by getAllArguments; managerId is reloaded
     * from preferences on each button tap and later read by RefreshActivity.
     */
    private String statusRecieved = null, clickedFrom = null, resultmsg = null, message = null, startDate = null, endDate = null, startTime = null, endTime = null,
    empName = null, empId = null, empRemarks = null, empCenterDesc = null, empDesignationDesc = null, leaveActionDesc = null, leavePeriodDesc = null, approveDate = null, leaveId = null, managerId = null, managerID;
    private List<ManagerDataForLeave> managerListOfLeaves;
    private int position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.send_emp_leave,container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the title bar from this fragment's own dialog window and sets its enter and exit
        // animation style.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Leave_Dialog_Style;
        initializeViews(view);


        // Only managers can act on a pending leave
        if ("Pending".equalsIgnoreCase(statusRecieved)){
            // Example: status "pending" opened with clickedFrom "ManagerData" enables both
            // buttons. An "Approved" leave, or a pending one opened with any other clickedFrom,
            // disables and hides both.
            if ("ManagerData".equals(clickedFrom)){

                approveBtn.setEnabled(true);
                disapproveBtn.setEnabled(true);

            } else {

                approveBtn.setEnabled(false);
                disapproveBtn.setEnabled(false);

                approveBtn.setVisibility(View.GONE);
                disapproveBtn.setVisibility(View.GONE);

            }
        }
        else
        {
            approveBtn.setEnabled(false);
            disapproveBtn.setEnabled(false);

            approveBtn.setVisibility(View.GONE);
            disapproveBtn.setVisibility(View.GONE);
        }

            approveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at tap time and stored in the field, because
                    // RefreshActivity's background work reads this field rather than the values
                    // passed to execute.
                    managerId = Local.fetchDataPrefs(getActivity(),"StaffUserId");
                    // Approve sends action id "1"; the disapprove button below sends "3" with the
                    // same leave and manager ids.
                    confirmationDialogBox(getActivity(),  "Confirm",  "approve", "1", leaveId, managerId);
                }
            });

            disapproveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerId = Local.fetchDataPrefs(getActivity(),"StaffUserId");
                    confirmationDialogBox(getActivity(),  "Confirm",  "dis-approve", "3", leaveId, managerId);
                }
            });

    }

    private void initializeViews(View view) {

        empNameTv = (TextView)view.findViewById(R.id.empnametv);
        empIdTv = (TextView)view.findViewById(R.id.empidtv);
        empDesigTv = (TextView)view.findViewById(R.id.empdesigtv);

        disapproveBtn = (Button)view.findViewById(R.id.btn_disapprove);
        approveBtn = (Button)view.findViewById(R.id.btn_approve);

        // Arguments must be loaded before the text views are filled, otherwise they would be set
        // from fields that are still null.
        getAllArguments();

        empNameTv.setText(empName);
        empIdTv.setText(empId);
        empDesigTv.setText(empDesignationDesc);

    }

    private void getAllArguments() {

        // Every value is read with get(...).toString(), so each key written by newInstance must
        // hold a non-null string or this throws. leaveId and clickedFrom feed the server call and
        // the button decision.
        statusRecieved = getArguments().get("leaveStatus").toString();
        empName = getArguments().get("empname").toString();
        empId = getArguments().get("empid").toString();
        empCenterDesc = getArguments().get("empcenter").toString();
        empDesignationDesc = getArguments().get("empdesig").toString();
        startDate = getArguments().get("startdate").toString();
        endDate = getArguments().get("enddate").toString();
        startTime = getArguments().get("starttime").toString();
        endTime = getArguments().get("endtime").toString();
        empRemarks = getArguments().get("empremarks").toString();
        leavePeriodDesc = getArguments().get("leaveperiod").toString();
        leaveId = getArguments().get("empleaveid").toString();
        clickedFrom = getArguments().get("clickedFrom").toString();
        position = getArguments().getInt("position");

    }


    /**
     * Builds a plain Dialog from confirmation_dialog_box with confrimText placed in the question;
     * for example, "dis-approve" gives "Are you sure you want to dis-approve the leave?". Only the
     * OK button gets a listener here, and the dialog is passed on so the request callbacks can
     * close it.
     */
    private void confirmationDialogBox(final Activity activity, String titleText, String confrimText, final String actionId, final String leaveId, final String managerId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView confirmText = (TextView) dialog.findViewById(R.id.confirm_tv);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);

        title.setText(titleText);
        confirmText.setText("Are you sure you want to "+confrimText+" the leave?");

        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no data connection the request is skipped, and the confirmation dialog
                // stays open behind the no-internet alert.
                if (InternetConnection.isDataConnectionAvailable(activity)) {

                    try {

                        sendActionToServer(activity, dialog,actionId, leaveId, managerId);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } else {
                    AlertDialogs.noInternetDialog(activity);
                }


            }
        });
    }

    private void sendActionToServer(final Activity activity, final Dialog dialog, final String actionId, final String leaveId,
                                    final String managerId) {

        // The progress dialog is shown before the call is queued, and both callbacks dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Sending...");
        progressDialog.show();

        // Every value goes in the query string. ApprovedDate is the device's current date in
        // month/day/four-digit-year form, and ApproveRemarks is the literal text null.
        String url = "http://203.0.113.10/slimapi/api/LaveApprovel/ApproveLeave?userleaveId="+leaveId+"&ActionId="+actionId+"&ManagerId="+managerId+"&ApprovedDate="+new SimpleDateFormat("MM/dd/yyyy").format(new Date())+"&ApproveRemarks=null";

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue runs the call on OkHttp's worker threads, so each callback posts its dialog and
        // screen work back through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog!=null&& progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        dialog.dismiss();
                        AlertDialogs.connectionErrorDialog(activity);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // string() reads and consumes the whole body for logging, so the code below relies
                // only on the status code.
                Log.d("TAG",response.body().string());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dialog.dismiss();

                        if (progressDialog!=null&& progressDialog.isShowing()) progressDialog.dismiss();

                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, leads to the server alert showing that code.
                        if (response.code() == 200) {

                            dialog.dismiss();
                            managerID = Local.fetchDataPrefs(activity, "StaffUserId");
                            // The refresh runs with the managerId field set on the button tap.
                            new RefreshActivity(activity).execute(activity, managerId);

                            // Closes the fragment shown under the tag show_fragment.
                            // getFragmentManager can return null once this fragment is detached,
                            // hence the guard.
                            Fragment fragment = getFragmentManager() != null ? getFragmentManager().findFragmentByTag("show_fragment") : null;
                            if (fragment != null) {
                                DialogFragment dialogFragment = (DialogFragment) fragment;
                                dialogFragment.dismiss();
                            }


                        } else {

                            Fragment fragment = getFragmentManager() != null ? getFragmentManager().findFragmentByTag("show_fragment") : null;
                            if (fragment != null) {
                                DialogFragment dialogFragment = (DialogFragment) fragment;
                                dialogFragment.dismiss();
                            }

                            AlertDialogs.serverConnectionDialog(activity, String.valueOf(response.code()));

                        }


                    }
                });
            }


        });
    }

    /**
     * Stores each field under the keys getAllArguments reads. setArguments keeps the bundle with
     * the fragment, so the values survive when the system recreates it.
     */
    public static SendLeaveForApproval newInstance(String leaveStatus,String empname, String empid, String empcenter, String empdesig, String leaveperiod,
                                       String startDate, String endDate, String startTime, String endTime, String empremarks,
                                       String empLeaveId, String clickedFrom, int position) {

        SendLeaveForApproval fragment = new SendLeaveForApproval();
        Bundle argument = new Bundle();
        argument.putString("leaveStatus",leaveStatus);
        argument.putString("empname",empname);
        argument.putString("empid",empid);
        argument.putString("empcenter",empcenter);
        argument.putString("empdesig",empdesig);
        argument.putString("startdate",startDate);
        argument.putString("enddate",endDate);
        argument.putString("leaveperiod", leaveperiod);
        argument.putString("starttime",startTime);
        argument.putString("endtime",endTime);
        argument.putString("empremarks",empremarks);
        argument.putString("empleaveid",empLeaveId);
        argument.putString("clickedFrom",clickedFrom);
        argument.putInt("position",position);
        fragment.setArguments(argument);
        return fragment;

    }

    /**
     * Reloads the manager's leave data off the UI thread behind a "Loading..." progress dialog,
     * then restarts the leave request list screen with a fade transition.
     */
    private class RefreshActivity extends AsyncTask{

        private String response;
        private ProgressDialog progressDialog;
        private Activity activity;

        RefreshActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // The result string is kept in a field for onPostExecute; doInBackground itself
            // returns null.
            response = HttpCalls.getManagerDataForLeaves(activity, managerId, "refreshActivity");

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (progressDialog!=null&& progressDialog.isShowing()) {
                progressDialog.dismiss();
                }

            // Only "true", in any letter case, restarts the list screen; any other response leaves
            // the current screen as it is with no message.
            if ("true".equalsIgnoreCase(response)){
                Intent intent = new Intent(activity, LeaveRequestListActivity.class);
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
            }

        }
    }
}
