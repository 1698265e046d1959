/*
 * Shows shift-change requests as RecyclerView rows and lets a manager approve or reject the
 * pending ones. Binding fills each row from a ShiftHistoryModel and shows the button bar only when
 * the status is Pending. A button press checks connectivity, asks for confirmation, then runs
 * ChangeShiftAsyncTask with action id "1" or "2". The task sends the request with the manager id
 * read from preferences and leaves the reply in the adapter's mResponse field. Back on the UI
 * thread it either shows that reply in a dialog whose OK restarts ApproveShiftActivity, or shows a
 * failure toast.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ShiftHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ApproveShiftActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ApproveShiftAdapter extends RecyclerView.Adapter<ApproveShiftAdapter.MyView> {

    public List<ShiftHistoryModel> list;
    private Activity context;
    /**
     * Scratch values for the row being bound; onBindViewHolder overwrites both on every call, so
     * they carry nothing from one row to the next.
     */
    private String inTimeStr = null;
    private String outTimeStr = null;
    /**
     * Staff user id loaded once in the constructor from the "StaffUserId" preference and sent as
     * ManagerId with every approve or reject request.
     */
    String empHrUserId;
    /**
     * Server reply shared with ChangeShiftAsyncTask: doInBackground writes it on a worker thread
     * and onPostExecute reads it afterwards, so each new task overwrites the previous reply.
     */
    String mResponse;

    public ApproveShiftAdapter(ApproveShiftActivity context, List<ShiftHistoryModel> list) {
        this.list = list;
        this.context = context;
        empHrUserId = Local.fetchDataPrefs(this.context, "StaffUserId");

    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shift_approve_adapter, parent, false);

        return new MyView(itemView);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyView holder, int position) {

        // The model is final so the click listeners created below act on this row's item; because
        // the listeners are replaced on each bind, a recycled holder does not keep an earlier
        // row's model.
        final ShiftHistoryModel model = list.get(position);
        // An empty start or end time is shown as "n/a"; a null one is not equal to "" and reaches
        // setText unchanged. The model keeps the empty value, and that empty value is what a later
        // request sends.
        if ("".equals(model.getStartTime())) {
            inTimeStr = "n/a";
        } else {
            inTimeStr = model.getStartTime();
        }
        if ("".equals(model.getEndTime())) {
            outTimeStr = "n/a";
        } else {
            outTimeStr = model.getEndTime();
        }
        holder.statusTv.setText(model.getActionStatus());
        holder.shiftInTv.setText(inTimeStr);
        holder.shiftOutTv.setText(outTimeStr);
        holder.nameTv.setText(model.getName());
        holder.dateTv.setText(model.getEffectiveDate());
        holder.remarksTv.setText(model.getRemarks());
        // Previous times are shown as given, without the "n/a" substitution applied to the new
        // times.
        holder.prevInTimeTv.setText(model.getPerviousStartTime());
        holder.prevOutTimeTv.setText(model.getPerviousEndTime());
        // Approve/reject buttons are only shown for pending requests
        if (model.getActionStatus().equalsIgnoreCase("Pending")) {
            holder.reqLayout.setVisibility(View.VISIBLE);
        } else {
            holder.reqLayout.setVisibility(View.GONE);

        }

        // The listeners are set on every row even when reqLayout is hidden; with no data
        // connection a no-internet dialog appears and no confirmation is asked.
        holder.approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.isDataConnectionAvailable(context)) {
                    try {
                        approveConfirm(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(context);
                }
            }
        });
        holder.rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.isDataConnectionAvailable(context)) {
                    try {
                        rejectDialog(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(context);
                }
            }
        });

    }

    /**
     * Only the Yes button starts a task; No just closes the dialog. The request carries the
     * model's raw start time, end time and effective date, not the "n/a" text shown in the row.
     */
    private void rejectDialog(final ShiftHistoryModel model) {
        new AlertDialog.Builder(context)
                .setTitle("Confirm!")
                .setMessage("Do you really want to reject?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // action id "2" rejects the shift change
                        try {
                            new ChangeShiftAsyncTask(context, model.getUserId(), model.getStartTime(), model.getEndTime(),
                                    model.getEffectiveDate(), "2", model.getChangeUserShiftId()).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Same confirmation flow as rejectDialog, differing only in the action id passed to the task.
     */
    private void approveConfirm(final ShiftHistoryModel model) {
        new AlertDialog.Builder(context)
                .setTitle("Confirm!")
                .setMessage("Do you really want to approve?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // action id "1" approves the shift change
                        try {
                            new ChangeShiftAsyncTask(context, model.getUserId(), model.getStartTime(), model.getEndTime(),
                                    model.getEffectiveDate(), "1", model.getChangeUserShiftId()).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Shows the server reply; pressing OK starts a new ApproveShiftActivity, finishes the current
     * one so the screen opens afresh, then dismisses the dialog.
     */
    private void showDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i2 = new Intent(context, ApproveShiftActivity.class);
                context.startActivity(i2);
                context.finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Looks up the row's views once per inflated item so binding only sets text and visibility;
     * reqLayout is the container toggled by the Pending check.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView shiftInTv, shiftOutTv, statusTv, nameTv, dateTv, remarksTv, prevInTimeTv,
                prevOutTimeTv;
        public Button approveBtn, rejectBtn;
        public RelativeLayout reqLayout;

        public MyView(View view) {
            super(view);
            shiftInTv = view.findViewById(R.id.shift_in_tx);
            shiftOutTv = view.findViewById(R.id.shift_out_tx);
            statusTv = view.findViewById(R.id.status_tx);
            nameTv = view.findViewById(R.id.name_tx);
            dateTv = view.findViewById(R.id.date_tx);
            remarksTv = view.findViewById(R.id.remarks_tx);
            prevInTimeTv = view.findViewById(R.id.p_in_time_tx);
            prevOutTimeTv = view.findViewById(R.id.p_out_time_tx);

            approveBtn = view.findViewById(R.id.approve_btn);
            rejectBtn = view.findViewById(R.id.disapprove_btn);

            reqLayout = view.findViewById(R.id.status_lay);

        }

    }

    /**
     * Inner (non-static) task, so it reaches the adapter's empHrUserId, mResponse and showDialog.
     * onPreExecute runs on the UI thread, doInBackground on a worker thread for the network call,
     * then onPostExecute on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class ChangeShiftAsyncTask extends AsyncTask {

        private ProgressDialog progressDialog;
        private Activity myContextActivity;
        private String userId, startTime, endTime, effectivDate, actionId, changeUserShiftId;

        public ChangeShiftAsyncTask(Activity activity, String userId, String startTime,
                                    String endTime, String effectivDate, String actionId,
                                    String changeUserShiftId) {
            myContextActivity = activity;
            this.userId = userId;
            this.startTime = startTime;
            this.endTime = endTime;
            this.effectivDate = effectivDate;
            this.actionId = actionId;
            this.changeUserShiftId = changeUserShiftId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts, and dismissed in
            // onPostExecute.
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Only the start time, end time and effective date pass through enc; the user,
            // manager, action and change ids are appended as they are, so they must not contain
            // characters such as & or spaces.
            String urlStr = "http://203.0.113.10/slimapi/api/ShiftTime?" + "UserId=" + userId + "&StartTime=" + enc(startTime)
                    + "&EndTime=" + enc(endTime) + "&EffectiveDate=" + enc(effectivDate) + "&ManagerId=" + empHrUserId + "&ActionId=" + actionId + "&ChangeUserShiftId=" + changeUserShiftId;

            HttpCalls httpCalls = new HttpCalls();
            // The reply goes into the outer mResponse field; doInBackground itself returns null,
            // so onPostExecute ignores its argument and reads the field.
            mResponse = httpCalls.empShiftHistoryApiCall(myContextActivity, urlStr);

            return null;
        }

        /**
         * Form-encodes a value as UTF-8, for example "10:30 AM" becomes "10%3A30+AM".
         * String.valueOf turns null into the text "null", and if UTF-8 were unsupported the raw
         * value would be returned.
         */
        private String enc(String s) {
            try {
                return URLEncoder.encode(String.valueOf(s), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return String.valueOf(s);
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Checked so that a dialog that is absent or already closed is not dismissed again.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


            // Any non-null reply, whatever its content, is shown in the OK dialog; only a null
            // reply counts as failure and produces the toast without reopening the screen.
            if (mResponse != null) {
                showDialog(mResponse);
            } else {
                Toast.makeText(myContextActivity, "request failed", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
