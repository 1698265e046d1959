/*
 * Binds each probation employee record to a row that shows name and code, designation, region,
 * centre, joining and probation-end dates, status and the days left until the probation end date.
 * The adapter formats today's date once, when it is built, and reuses that string on every bind.
 * It uses it both to count the days left and as the action date sent with a confirmation request.
 * Each row has a call button, a See More toggle for a hidden section, and a submit button. That
 * button either reads Submitted or, once no days remain, opens a dialog that sends the employee
 * for confirmation over HTTP when a data connection is available.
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

/**
 * The list passed to the constructor replaces the empty default list, and the item count and every
 * bind read from it by position, so it must not be null.
 */
public class ProvisionalEmpFragmentAdapter extends RecyclerView.Adapter<ProvisionalEmpFragmentAdapter.MyViewHolder>{

    private Activity activity;
    private List<MyEmployeesListData.ProbationEmployeesBean> provisionalEmpList= new ArrayList<>();;
    /**
     * These per-row values are overwritten on each bind and click and hold only the last row
     * handled; bind reads each one straight after writing it.
     */
    private String empName = null;
    private String empCode = null;
    private String empDesig = null;
    private String empCentreHeadDesc = null;
    private String empCentreDesc=null;
    private String empDOJ = null;
    private String empProbationEndDateStr = null;
    private String daysLeftForConfirmation  = null;
    private String empStatusDesc = null;
    private String empRegionDesc= null;
    private String empPhoneNumber = null;
    private String currentDateStr=null;
    private Date currentDate, probationEndDate;
    private String isApprovedBySupervisor=null;
    private String approvedSupervisorId=null;
    private String supervisorActionDate=null;
    private boolean  isApprovedByManager=false;
    /**
     * A date-only month/day/year pattern; probation end date strings must match it, or the
     * days-left cell is left blank.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * difference holds the milliseconds between the probation end date and today, and the InMilli
     * fields are unit sizes that build up to one day (86,400,000 ms). elapsedDays holds the
     * rounded day count, clamped at 0, or -1 after a parse failure.
     */
    long difference, secondsInMilli, minutesInMilli, hoursInMilli, daysInMilli, elapsedDays;

    public ProvisionalEmpFragmentAdapter(Activity activity, List<MyEmployeesListData.ProbationEmployeesBean> provisionalEmpList) {
        this.provisionalEmpList = provisionalEmpList;
        this.activity = activity;
        // Formatting now with the date-only pattern drops the time of day, so parsing this string
        // back later gives midnight today and the day count compares two midnights.
        Date date= new Date();
        currentDateStr =sdf.format(date);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.provisional_emp_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The name and code share one cell, shown as name ( code ).
        empName=provisionalEmpList.get(position).getEmployeeName().trim();
        empCode=provisionalEmpList.get(position).getEmployeeCode().trim();
        holder.empNameTextView.setText(empName+"  ( "+empCode+" )  ");


        empDesig=provisionalEmpList.get(position).getEmpDesignation().toString().trim();
        holder.empDesigTextView.setText(empDesig);

        empRegionDesc=provisionalEmpList.get(position).getEmployeeRegionDescription().trim();
        holder.empRegionTextView.setText(empRegionDesc);

        empCentreHeadDesc=provisionalEmpList.get(position).getCentreHeadDescription().trim();
        holder.empCentreHeadTextView.setText(empCentreHeadDesc);

        empCentreDesc=provisionalEmpList.get(position).getCentreDescription().trim();
        holder.empCentreTextView.setText(empCentreDesc);

        empDOJ=provisionalEmpList.get(position).getStrDateOfJoining().toString().trim();
        holder.empDojTextView.setText(empDOJ);

        empProbationEndDateStr=provisionalEmpList.get(position).getStrProbationEndDate().trim();
        holder.probEndDateTextView.setText(empProbationEndDateStr);

        empStatusDesc=provisionalEmpList.get(position).getEmploymentStatusDescription().trim();
        holder.empStatusDescTextView.setText(empStatusDesc);

        // Every bind resets the row to collapsed, so a recycled holder never shows another row's
        // expanded section; the check below therefore always takes the See More branch here.
        holder.seeMoreTextView.setText("See More");

        if ("See More".equalsIgnoreCase(holder.seeMoreTextView.getText().toString())) {
            holder.hiddenLinLay.setVisibility(View.GONE);
        }else{
            holder.hiddenLinLay.setVisibility(View.VISIBLE);
        }

        try {
            // Both strings are parsed with the same pattern; a failure on either jumps to the
            // catch block before any count is stored.
            currentDate =sdf.parse(currentDateStr);
            probationEndDate = sdf.parse(empProbationEndDateStr);

            difference = probationEndDate.getTime() - currentDate.getTime();

            secondsInMilli = 1000;
            minutesInMilli = secondsInMilli * 60;
            hoursInMilli = minutesInMilli * 60;
            daysInMilli = hoursInMilli * 24;

            // Rounded to the nearest whole day, so a daylight-saving hour does not change the count.
            // For example, 03/15 minus 03/10 is 432,000,000 ms, and dividing by 86,400,000 gives 5.
            elapsedDays = Math.round((double) difference / daysInMilli);

            // Fixing for past dates...
            if(elapsedDays<0){
                elapsedDays=0;
            }
            daysLeftForConfirmation=String.valueOf(elapsedDays);

        }catch(ParseException e){
            // An end date that does not match MM/dd/yyyy leaves the days-left cell empty and sets
            // elapsedDays to -1, which keeps the submit button hidden below.
            e.printStackTrace();
            daysLeftForConfirmation = "";
            elapsedDays = -1;
        }
        if (daysLeftForConfirmation!=null) {
            holder.daysLeftTextView.setText(daysLeftForConfirmation);
        }

        // Approved rows get a non-focusable button labelled Submitted, while unapproved rows show
        // the submit button only when elapsedDays is exactly 0. For example, an end date of 03/01
        // viewed on 03/10 gives -9, which is clamped to 0, so the button shows; an end date of
        // 03/12 gives 2 and the button is hidden.
        isApprovedByManager=provisionalEmpList.get(position).isIsApprovedBySupervisor();
        if (isApprovedByManager){
            holder.submitButton.setVisibility(View.VISIBLE);
            holder.submitButton.setText("Submitted");
            holder.submitButton.setFocusable(false);
        }
        else{
            if (elapsedDays==0) {
                holder.submitButton.setVisibility(View.VISIBLE);

                holder.submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The IDs are read from the list at click time using the bound position,
                        // and the action date is the today string taken when the adapter was
                        // built.
                        String empID=String.valueOf(provisionalEmpList.get(position).getEmployeeId());
                        String managerID=String.valueOf(provisionalEmpList.get(position).getManagerId());
                        empName=provisionalEmpList.get(position).getEmployeeName().trim();

                        confirmationDialogBox(activity, "Confirmation", empID, managerID, currentDateStr, empName);
                    }
                });
            }else{
                holder.submitButton.setVisibility(View.GONE);
            }
        }

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number and name are read only when the button is tapped, and StaticFunctions
                // asks the user before placing the call.
                empPhoneNumber=provisionalEmpList.get(position).getEmployeePrimaryMobile().trim();
                empName=provisionalEmpList.get(position).getEmployeeName().trim();
                StaticFunctions.showCallingConfirmBox(activity, "Confirm Call", "Do you want to call "+empName+" ?", empPhoneNumber); }
        });

        holder.seeMoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text doubles as the state: See More means collapsed, and any other
                // text means expanded.
                if ("See More".equalsIgnoreCase(holder.seeMoreTextView.getText().toString())) {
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
     * Builds a title-less dialog from confirmation_dialog_box; only its OK button gets a listener
     * here, relabelled Yes.
     */
    private void confirmationDialogBox(final Activity activity, String titleStr, final String employeeId, final String managerId, final String strActionDate, String empName) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);

        TextView titleTextView=(TextView)dialog.findViewById(R.id.dialog_title);
        TextView messageTextView=(TextView)dialog.findViewById(R.id.confirm_tv);
        Button submitBtn = (Button) dialog.findViewById(R.id.dialog_ok_btn);
        titleTextView.setText(titleStr);
        messageTextView.setText("Send credentials of "+empName+" to HR for confirmation approval?");
        dialog.show();
        submitBtn.setText("Yes");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a data connection the dialog stays open behind a no-internet alert so
                // the user can retry. It is dismissed only after sendEmployeeForConfirmation
                // returns without throwing; an exception is printed and leaves it open.
                if(InternetConnection.isDataConnectionAvailable(activity)){
                    try {
                        HttpCalls.sendEmployeeForConfirmation(activity, employeeId, managerId, strActionDate);
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }else{
                    AlertDialogs.noInternetDialog(activity);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return provisionalEmpList.size();
    }

    /**
     * Looks up every row view once per holder, so later binds reuse these references instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        private TextView empNameTextView, empDesigTextView, empCentreHeadTextView, empCentreTextView, empDojTextView, probEndDateTextView, daysLeftTextView, empStatusDescTextView, seeMoreTextView, empRegionTextView;
        private LinearLayout hiddenLinLay;
        private Button callButton, submitButton;

        public MyViewHolder(View itemView) {
            super(itemView);

            // This section is hidden or shown by the See More toggle.
            hiddenLinLay=(LinearLayout)itemView.findViewById(R.id.hidden_linlay);
            empNameTextView = (TextView)itemView.findViewById(R.id.empnametextview);
            empDesigTextView = (TextView)itemView.findViewById(R.id.empdesigtextview);
            empCentreHeadTextView = (TextView)itemView.findViewById(R.id.empcentreheadtextview);
            empCentreTextView = (TextView)itemView.findViewById(R.id.empcentretextview);
            empDojTextView = (TextView)itemView.findViewById(R.id.empdojtextview);
            probEndDateTextView = (TextView)itemView.findViewById(R.id.probenddatetextview);
            daysLeftTextView = (TextView)itemView.findViewById(R.id.probdaystextview);
            empStatusDescTextView = (TextView) itemView.findViewById(R.id.statusdesctextview);
            seeMoreTextView = (TextView) itemView.findViewById(R.id.seemoretextview);
            empRegionTextView = (TextView) itemView.findViewById(R.id.empregiontextview);
            callButton = (Button)itemView.findViewById(R.id.callbtn);
            submitButton = (Button)itemView.findViewById(R.id.submit_btn);
        }
    }
}
