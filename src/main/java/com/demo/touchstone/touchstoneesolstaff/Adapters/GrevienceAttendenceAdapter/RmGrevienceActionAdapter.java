/*
 * Shows a manager's list of RmGrevienceHistoryModel entries and lets them approve or reject the
 * pending ones. Binding copies each entry's fields to text views and shows the approve/reject
 * layout only when the action status is Pending. A button tap checks connectivity, asks for
 * confirmation, then opens a remarks dialog; sending starts RmActionAsyncTask, which calls the
 * regularization endpoint with the manager id, feedback id, action id and encoded remarks. The
 * response text goes into the shared mResponse field and is shown in a dialog whose OK button
 * opens RmGrevienceActivity and finishes the host activity.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters.GrevienceAttendenceAdapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GrevienceModel.RmGrevienceHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.RmGrevienceActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class RmGrevienceActionAdapter extends RecyclerView.Adapter<RmGrevienceActionAdapter.MyView> {

    public List<RmGrevienceHistoryModel> list;
    /**
     * Written by RmActionAsyncTask on its background thread and read in its onPostExecute; it
     * holds the raw response text, or null when the call gave none. Every task this adapter starts
     * shares this one field.
     */
    String mResponse;
    private Activity context;
    private String inTimeStr = null, outTimeStr = null;
    String empHrUserId;

    public RmGrevienceActionAdapter(Activity context, List<RmGrevienceHistoryModel> horizontalList) {
        this.list = horizontalList;
        this.context = context;
        // Read from preferences under StaffUserId when the adapter is built; it is sent as
        // ManagerId on each approve or reject.
        empHrUserId = Local.fetchDataPrefs(context, "StaffUserId");


    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(RmGrevienceActionAdapter.MyView holder, @SuppressLint("RecyclerView") int position) {

        // extra space below the last item
        if ((position + 1) == getItemCount()) {
            // Same rule as for the last row anywhere: 75 dp in pixels, e.g. 150 px at density 2.0,
            // and 0 on all other rows so recycled views lose the extra space.
            setBottomMargin(holder.itemView, (int) (75 * Resources.getSystem().getDisplayMetrics().density));
        } else {
            setBottomMargin(holder.itemView, 0);
        }
        final RmGrevienceHistoryModel model = list.get(position);

        holder.dateTv.setText(model.getDate());
        holder.inTimeTv.setText(model.getInTime());
        holder.outTimeTv.setText(model.getOutTime());
        holder.shiftInTv.setText(model.getShiftStartTime());
        holder.shiftOutTv.setText(model.getShiftEndTime());
        holder.requiredStatus.setText(model.getRequiredWorkStatus());
        holder.empRemarks.setText(model.getUserRemarks());
        holder.rmRemarks.setText(model.getManagerRemark());
        holder.rmName.setText(model.getName());
        holder.currentStatus.setText(model.getActionStatus());

        // The match ignores case, so pending or PENDING also shows the buttons. The else branch is
        // needed because a recycled row may last have shown a pending entry.
        if (model.getActionStatus().equalsIgnoreCase("Pending")) {

            holder.reqLayout.setVisibility(View.VISIBLE);

        } else {
            holder.reqLayout.setVisibility(View.GONE);
        }


        // model is final so the listener captures the entry of this bind; a later rebind replaces
        // the listener with one for the new entry.
        holder.approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked here before the confirm dialog and again when the
                // remarks are sent, since the network can drop in between.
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
     * Reject passes action id 2 to the remarks dialog; Yes continues, and No closes the dialog
     * with no further action.
     */
    private void rejectDialog(final RmGrevienceHistoryModel model) {

        new AlertDialog.Builder(context)
                .setTitle("Confirm!")
                .setMessage("Do you really want to reject?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            showRemarksOption(context, empHrUserId, model.getEmpFeedbackId(), "2");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }


    /**
     * Same flow as rejectDialog, but with action id 1.
     */
    private void approveConfirm(final RmGrevienceHistoryModel model) {

        new AlertDialog.Builder(context)
                .setTitle("Confirm!")
                .setMessage("Do you really want to approve?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            showRemarksOption(context, empHrUserId, model.getEmpFeedbackId(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setNegativeButton(android.R.string.no, null).show();

    }


    /**
     * Builds a custom dialog from confirm_cancel_request and reuses its remarks field for the
     * manager's comment. The dialog is dismissed only after the task has been started; with no
     * connection or empty remarks it stays open so the user can try again.
     */
    private void showRemarksOption(final Activity activity, final String myEmpId, final String feedbackId, final String actionId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_cancel_request);


        final TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        final EditText dialogRemarksEt = (EditText) dialog.findViewById(R.id.cancel_remarks_et);
        dialogRemarksEt.setVisibility(View.VISIBLE);
        Button send = (Button) dialog.findViewById(R.id.btn_send);

        title.setText("Remarks");
        dialogRemarksEt.setHint("Fill in the issue here");
        dialog.show();


        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String remarks = dialogRemarksEt.getText().toString();

                // Only an empty string is refused; remarks made only of spaces pass and are sent.
                if (!dialogRemarksEt.getText().toString().isEmpty()) {

                    if (InternetConnection.isDataConnectionAvailable(activity)) {
                        try {
                            // The task gets the adapter's context rather than the activity
                            // parameter; both are the same object when called from the confirm
                            // dialogs.
                            new RmActionAsyncTask(context, myEmpId, feedbackId, actionId, remarks).execute();
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }

                } else {
                    Toast.makeText(context, "Please fill in your issue", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * Runs the approve or reject call off the main thread: onPreExecute shows a progress dialog,
     * doInBackground builds the URL and performs the request, and onPostExecute dismisses the
     * dialog and reports the outcome. As an inner class it keeps a reference to the adapter, whose
     * mResponse it writes.
     */
    @SuppressLint("StaticFieldLeak")
    public class RmActionAsyncTask extends AsyncTask {
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        private String userId, empFeedbackId, actionId, remarks;

        public RmActionAsyncTask(Activity myContextActivity, String userId, String empFeedbackId, String actionId, String remarks) {
            this.myContextActivity = myContextActivity;
            this.userId = userId;
            this.empFeedbackId = empFeedbackId;
            this.actionId = actionId;
            this.remarks = remarks;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }


        @Override
        protected Object doInBackground(Object[] arg0) {

            // free-text remarks must not break the query string
            String encodedRemarks;
            try {
                // UTF-8 is always supported in Java, so the catch branch is only a fallback that
                // sends the text unencoded. For example, the remarks late punch & ok become
                // late+punch+%26+ok, so the ampersand cannot start a new query parameter.
                encodedRemarks = URLEncoder.encode(remarks, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodedRemarks = remarks;
            }

            // ActionId carries 1 for approve and 2 for reject, as chosen by the confirm dialogs.
            String mUrl = "http://203.0.113.10/slimapi/api/AttendanceRegularization?ManagerId=" + userId + "&EmpFeedbackId=" + empFeedbackId + "&ActionId=" + actionId + "&Remarks=" + encodedRemarks;

            HttpCalls httpCalls = new HttpCalls();
            // The call blocks, and its result lands in the adapter-level mResponse field instead
            // of being returned, so onPostExecute reads it from there.
            mResponse = httpCalls.empShiftHistoryApiCall(myContextActivity, mUrl);

            return null;
        }


        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The isShowing check keeps a dialog that is already closed from being dismissed
            // again.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Any non-null response is shown as the dialog message, whatever its content; only
            // null counts as failure.
            if (mResponse != null) {

                showDialog(mResponse);


            } else {
                Toast.makeText(myContextActivity, "request failed", Toast.LENGTH_SHORT).show();
            }

        }
    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RmGrevienceActionAdapter.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grevience_rm_adapter, parent, false);

        return new RmGrevienceActionAdapter.MyView(itemView);
    }

    public class MyView extends RecyclerView.ViewHolder {

        public TextView dateTv, inTimeTv, outTimeTv, shiftInTv, shiftOutTv, empRemarks, requiredStatus, rmRemarks, rmName, currentStatus;
        public Button approveBtn, rejectBtn;
        public RelativeLayout reqLayout;


        public MyView(View view) {

            super(view);

            dateTv = view.findViewById(R.id.date_tx);
            inTimeTv = view.findViewById(R.id.p_in_time_tx);
            outTimeTv = view.findViewById(R.id.out_time_tx);
            shiftInTv = view.findViewById(R.id.shift_in_tx);
            shiftOutTv = view.findViewById(R.id.shift_out_tx);
            requiredStatus = view.findViewById(R.id.req_status_tx);
            empRemarks = view.findViewById(R.id.remarks_tx);
            rmRemarks = view.findViewById(R.id.rm_remarks_tx);
            rmName = view.findViewById(R.id.rm_name_tx);
            currentStatus = view.findViewById(R.id.current_status_tx);
            approveBtn = view.findViewById(R.id.approve_btn);
            rejectBtn = view.findViewById(R.id.disapprove_btn);
            reqLayout = view.findViewById(R.id.status_lay);

        }
    }

    /**
     * Keeps the left, top and right margins and replaces only the bottom one; does nothing when
     * the params carry no margins.
     */
    public static void setBottomMargin(View view, int bottomMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, bottomMargin);
            view.requestLayout();
        }
    }

    /**
     * Shown after each completed request. OK starts RmGrevienceActivity and finishes the hosting
     * activity, and then the alert itself is dismissed.
     */
    private void showDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(context, RmGrevienceActivity.class);
                context.startActivity(intent);
                context.finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


}
