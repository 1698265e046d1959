/*
 * Binds a caller-supplied list of provisional employees' history records into RecyclerView rows.
 * Each row shows name and code, designation, region, centre details, joining and probation-end
 * dates, status, and the days left until the probation end date. Today's date is captured once, in
 * the constructor, as MM/dd/yyyy text and reused for every row's day count. The adapter also keeps
 * scratch fields that each bind or tap overwrites, so they only ever describe the most recently
 * handled row. Each row can start a call through a confirmation box and can expand or collapse an
 * extra section. A separate dialog method sends an employee for confirmation over HTTP when a data
 * connection is present.
 */
package com.demo.touchstone.touchstoneesolstaff.MyEmployeesModule;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.MyEmployeesListData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class provisionalEmpHistoryFragmentAdapter extends RecyclerView.Adapter<provisionalEmpHistoryFragmentAdapter.MyViewHolder> {

    /**
     * Backing data; the constructor replaces this empty list with the caller's list by reference,
     * so every bind and the item count read that list directly.
     */
    private List<MyEmployeesListData.ProvisionalEmployeesHistoryBean> provisionalEmpList = new ArrayList<>();
    /**
     * Per-row scratch values written during binding and in the click handlers; they carry nothing
     * from one row to the next because each bind overwrites them.
     */
    private String empName = null;
    private String empCode = null;
    private String empDesig = null;
    private String empCentreHeadDesc = null;
    private String empCentreDesc = null;
    private String empDOJ = null;
    private String empProbationEndDateStr = null;
    private String daysLeftForConfirmation = null;
    private String empStatusDesc = null;
    private String empRegionDesc = null;
    private String empPhoneNumber = null;
    private String currentDateStr = null;
    private String isApprovedBySupervisor = null;
    private String approvedSupervisorId = null;
    private String supervisorActionDate = null;
    /**
     * Holds the supervisor-approval flag of the last bound row and decides whether that row's
     * Submitted button is shown.
     */
    private boolean isApprovedByManager = false;
    /**
     * Month/day/year pattern used both to format today and to parse each row's probation end date,
     * so the end-date text must follow this layout or parsing fails.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
    private Activity activity;
    private Date currentDate;
    private Date probationEndDate;

    /**
     * Working values for the day count; the millisecond sizes of a second, minute, hour and day
     * are recomputed on every bind.
     */
    long difference, elapsedDays, secondsInMilli, minutesInMilli, hoursInMilli, daysInMilli;

    public provisionalEmpHistoryFragmentAdapter(Activity activity, List<MyEmployeesListData.ProvisionalEmployeesHistoryBean> provisionalEmpList) {
        this.provisionalEmpList = provisionalEmpList;
        this.activity = activity;
        // Today is reduced to date-only text so that parsing it back gives midnight, the same time
        // of day that parsing an end date gives, and the difference covers whole days. The date is
        // fixed when the adapter is built, so a list kept open past midnight keeps counting from
        // the earlier day.
        currentDateStr = sdf.format(new Date());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches item views
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.provisional_emp_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Every text field is trimmed before display, so each getter must return non-null text for
        // the row to bind.
        empName = provisionalEmpList.get(position).getEmployeeName().trim();
        empCode = provisionalEmpList.get(position).getEmployeeCode().trim();
        // For example, name X and code 123 display as "X  ( 123 )  ".
        holder.empNameTextView.setText(empName + "  ( "+empCode + " )  ");

        empDesig = provisionalEmpList.get(position).getEmpDesignation().toString().trim();
        holder.empDesigTextView.setText(empDesig);

        empRegionDesc = provisionalEmpList.get(position).getEmployeeRegionDescription().trim();
        holder.empRegionTextView.setText(empRegionDesc);

        empCentreHeadDesc = provisionalEmpList.get(position).getCentreHeadDescription().trim();
        holder.empCentreHeadTextView.setText(empCentreHeadDesc);

        empCentreDesc = provisionalEmpList.get(position).getCentreDescription().trim();
        holder.empCentreTextView.setText(empCentreDesc);

        empDOJ = provisionalEmpList.get(position).getStrDateOfJoining().toString().trim();
        holder.empDojTextView.setText(empDOJ);

        empProbationEndDateStr = provisionalEmpList.get(position).getStrProbationEndDate().trim();
        holder.probEndDateTextView.setText(empProbationEndDateStr);

        empStatusDesc = provisionalEmpList.get(position).getEmploymentStatusDescription().trim();
        holder.empStatusDescTextView.setText(empStatusDesc);

        // Holders are recycled, so the label is reset to See More on every bind; the check below
        // then collapses the extra section, and a row never inherits an expanded state left by an
        // earlier row.
        holder.seeMoreTextView.setText("See More");
        if("See More".equalsIgnoreCase(holder.seeMoreTextView.getText().toString())) {
            holder.hiddenLinLay.setVisibility(View.GONE);
        } else {
            holder.hiddenLinLay.setVisibility(View.VISIBLE);
        }

        //////////////////// Set number of days remaining
        try {
            // Both strings are parsed with the same pattern, so each lands at midnight in the
            // default time zone.
            currentDate = sdf.parse(currentDateStr);
            probationEndDate = sdf.parse(empProbationEndDateStr);

            //milliseconds
            difference = probationEndDate.getTime() - currentDate.getTime();

            secondsInMilli = 1000;
            minutesInMilli = secondsInMilli * 60;
            hoursInMilli = minutesInMilli * 60;
            daysInMilli = hoursInMilli * 24;

            // Rounded to the nearest day, so a daylight-saving shift of an hour does not change the
            // count. An end date ten days after today gives 864,000,000 / 86,400,000 = 10.
            elapsedDays = Math.round((double) difference / daysInMilli);

            // Probation end dates already passed show zero rather than a negative count; an end
            // date three days ago gives -3, which is shown as 0.
            if(elapsedDays < 0)
                elapsedDays = 0;

            daysLeftForConfirmation = String.valueOf(elapsedDays);
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable end date leaves the day count blank instead of stopping the bind.
            daysLeftForConfirmation = "";
        }
        if(daysLeftForConfirmation != null) {
            holder.daysLeftTextView.setText(daysLeftForConfirmation);
        }
        ////////////////////////////////////// Set number of days remaining //////////////////////


        /////////////////////////// Set button for approved and disabled for action
        isApprovedByManager = provisionalEmpList.get(position).isIsApprovedBySupervisor();

        // Supervisor-approved rows show a Submitted button that cannot take focus, and all other
        // rows hide the button. Both branches set visibility, so a recycled holder never keeps the
        // previous row's button state.
        if(isApprovedByManager) {
            holder.submitButton.setVisibility(View.VISIBLE);
            holder.submitButton.setText("Submitted");
            holder.submitButton.setFocusable(false);
        } else {
            holder.submitButton.setVisibility(View.GONE);
        }
        ////////////////////////////////////// Set button for approved and disabled for action ///////////////////////////////////

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone number and name are read at tap time from the position captured at bind
                // time, then handed to a helper that asks before calling.
                empPhoneNumber = provisionalEmpList.get(position).getEmployeePrimaryMobile().trim();
                empName = provisionalEmpList.get(position).getEmployeeName().trim();

                StaticFunctions.showCallingConfirmBox(activity,"Confirm Call", "Do you want to call "+empName+" ?", empPhoneNumber);
            }
        });

        // Toggles on the label text itself: See More expands the section and relabels to See Less,
        // and any other label collapses it and relabels to See More.
        holder.seeMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("See More".equalsIgnoreCase(holder.seeMoreTextView.getText().toString())) {
                    holder.hiddenLinLay.setVisibility(View.VISIBLE);
                    holder.seeMoreTextView.setText("See Less");
                } else {
                    holder.hiddenLinLay.setVisibility(View.GONE);
                    holder.seeMoreTextView.setText("See More");
                }

            }
        });
    }

    /**
     * Builds a title-less dialog from the confirmation layout, shows the given title and a
     * question naming the employee, and relabels the OK button to Yes.
     */
    private void confirmationDialogBox(final Activity activity, String title, final String empId,
                                       final String managerId, final String strActionDate, String employeeName) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialog_text = (TextView) dialog.findViewById(R.id.confirm_tv);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);

        dialog_title.setText(title);
        dialog_text.setText("Send credentials of "+employeeName+" to HR for confirmation approval?");
        dialog.show();

        okButton.setText("Yes");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a data connection, Yes sends the employee id, manager id and action date
                // through HttpCalls; without one, it shows the no-internet dialog and leaves this
                // dialog open.
                if(InternetConnection.isDataConnectionAvailable(activity)) {
                    try {
                        HttpCalls.sendEmployeeForConfirmation(activity, empId, managerId, strActionDate);
                        // Dismissed only after the send call returns without throwing; on an
                        // exception the error is printed and the dialog stays open for another
                        // try.
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(activity);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count is the size of the caller's list, so that list must be non-null.
        return provisionalEmpList.size();
    }

    /**
     * Looks up each row's views once, when the holder is created, so binding reuses them; an id
     * absent from the item layout leaves its field null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView empNameTextView, empDesigTextView, empCentreHeadTextView, empCentreTextView,
                empDojTextView, probEndDateTextView, daysLeftTextView, empStatusDescTextView, seeMoreTextView, empRegionTextView;
        private Button callButton, submitButton;
        private LinearLayout hiddenLinLay;
        public MyViewHolder(View view) {
            super(view);
            hiddenLinLay = (LinearLayout) view.findViewById(R.id.hidden_linlay);
            empNameTextView = (TextView) view.findViewById(R.id.empnametextview);
            empDesigTextView = (TextView) view.findViewById(R.id.empdesigtextview);
            empCentreHeadTextView = (TextView) view.findViewById(R.id.empcentreheadtextview);
            empCentreTextView = (TextView) view.findViewById(R.id.empcentretextview);
            empDojTextView = (TextView) view.findViewById(R.id.empdojtextview);
            probEndDateTextView = (TextView) view.findViewById(R.id.probenddatetextview);
            daysLeftTextView = (TextView) view.findViewById(R.id.probdaystextview);
            empStatusDescTextView = (TextView) view.findViewById(R.id.statusdesctextview);
            seeMoreTextView = (TextView) view.findViewById(R.id.seemoretextview);
            empRegionTextView = (TextView) view.findViewById(R.id.empregiontextview);
            callButton = (Button) view.findViewById(R.id.callbtn);
            submitButton = (Button) view.findViewById(R.id.submit_btn);
        }
    }
}
