/*
 * Shows one attendance row per PunchModel and picks the text, visibility, icon and background from
 * the model's work status: P, A, NA or WO-I, compared without case. Binding uses three String
 * fields as scratch space for reformatted times and dates. Tapping a row builds a plain-text
 * summary of that day's date, shift times, punch times and working hours, then opens a dialog for
 * the user to describe an issue. Sending joins the issue to the summary and passes both, with the
 * stored employee id and a fixed category id, to HttpCalls.sendGrievanceToServer.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchTimeHistoryActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.List;

public class PunchAdapter extends RecyclerView.Adapter<PunchAdapter.MyView> {

    private List<PunchModel> list;
    /**
     * These are written and read within a single onBindViewHolder call, and each bind overwrites
     * what the previous row left.
     */
    private String inTimeStr = null, outTimeStr = null, punchDateStr = null;
    /**
     * All patterns use the default locale; input times are 24-hour "HH" and output uses the
     * 12-hour "hh". For example, "09:30:00" read here
     * is written by timeOutputFormatter as "09:30 AM", with the AM/PM text set by the locale.
     */
    private SimpleDateFormat timeInputFormatter = new SimpleDateFormat("HH:mm:ss");
    /**
     * Only the order changes for days: the input puts the day before the month name and the output
     * puts the month name first, both in the default locale.
     */
    private SimpleDateFormat dayInputFormatter = new SimpleDateFormat("dd MMM yyyy");
    private SimpleDateFormat timeOutputFormatter = new SimpleDateFormat("hh:mm a");
    private SimpleDateFormat dayOutputFormatter = new SimpleDateFormat("MMM dd yyyy");
    /**
     * Reads full date-time strings with a 12-hour hour and an AM/PM marker. It is used for shift
     * start, shift end and working hours, and only the time part reaches the output.
     */
    SimpleDateFormat shiftTimeIpFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
    private SimpleDateFormat workingHrOpFormatter = new SimpleDateFormat("HH:mm");
    private Activity context;

    final int sdk = android.os.Build.VERSION.SDK_INT;
    private String empId,categoryId,empRemarks;


    /**
     * The employee id is read from preferences under "StaffUserId" only once, here, so a later
     * change is not picked up. categoryId is the same "15" for every report this adapter sends.
     */
    public PunchAdapter(PunchTimeHistoryActivityNew context, List<PunchModel> list) {

        this.list = list;
        this.context = context;
        empId= Local.fetchDataPrefs(context,"StaffUserId");
        categoryId="15";
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.punch_adapter, parent, false);

        return new MyView(itemView);
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(MyView holder, int position) {

        // model is final so the row's click listener reads this same PunchModel when tapped.
        // Holders are recycled across positions, so each branch sets the visibility of the views
        // it touches. A status matching none of the four branches changes no text, visibility or
        // background, but the click listener is still replaced. A null work status throws
        // NullPointerException at the first equalsIgnoreCase.
        final PunchModel model = list.get(position);

        // Present: both punch times are shown in 12-hour form, with black text on the bordered
        // background, status "Present" and the punch icon.
        if (model.getWorkStatus().equalsIgnoreCase("P")) {

            inTimeStr = StaticFunctions.ChangeFormatOfDateTime(timeInputFormatter, model.getInTime(), timeOutputFormatter);
            outTimeStr = StaticFunctions.ChangeFormatOfDateTime(timeInputFormatter, model.getOutTime(), timeOutputFormatter);
            punchDateStr = StaticFunctions.ChangeFormatOfDateTime(dayInputFormatter, model.getDate(), dayOutputFormatter);

            holder.punchDateTv.setText(punchDateStr);
            holder.punchInTimeTv.setVisibility(View.VISIBLE);
            holder.punchInTimeTv.setText(inTimeStr);
            holder.punchDateTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.punchInTimeTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.punchOutTimeTv.setText(outTimeStr);
            holder.campusTv.setText(model.getCampus());
            holder.statusTv.setText("Present");
            holder.campusTv.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.punchOutTimeTv.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.mipmap.punch_icon);


            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                holder.listLinLay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.black_border_for_view));
            } else {
                holder.listLinLay.setBackground(ContextCompat.getDrawable(context, R.drawable.black_border_for_view));
            }
        } else if (model.getWorkStatus().equalsIgnoreCase("A")) {

            // Absent: the in-time view is reused to show "Leave", and the out-time view is hidden
            // after its text is set.
            punchDateStr = StaticFunctions.ChangeFormatOfDateTime(dayInputFormatter, model.getDate(), dayOutputFormatter);
            outTimeStr = StaticFunctions.ChangeFormatOfDateTime(timeInputFormatter, model.getOutTime(), timeOutputFormatter);


            holder.punchDateTv.setText(punchDateStr);
            holder.punchDateTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.punchInTimeTv.setVisibility(View.VISIBLE);
            holder.punchInTimeTv.setText("Leave");
            holder.punchInTimeTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.punchOutTimeTv.setText(outTimeStr);
            holder.campusTv.setText(model.getCampus());
            holder.statusTv.setText("Absent");
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.campusTv.setVisibility(View.VISIBLE);
            holder.punchOutTimeTv.setVisibility(View.GONE);
            holder.icon.setImageResource(R.mipmap.absent);

            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                holder.listLinLay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.grey_bg_blk_brdr));
            } else {
                holder.listLinLay.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_bg_blk_brdr));
            }
        } else if (model.getWorkStatus().equalsIgnoreCase("NA")) {

            // Not updated: white text on the yellow background; status, icon, campus and out time
            // are hidden, leaving only the date and "Not Updated".
            punchDateStr = StaticFunctions.ChangeFormatOfDateTime(dayInputFormatter, model.getDate(), dayOutputFormatter);

            holder.punchDateTv.setText(punchDateStr);
            holder.punchDateTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.punchInTimeTv.setText("Not Updated");
            holder.punchInTimeTv.setVisibility(View.VISIBLE);
            holder.punchInTimeTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.punchOutTimeTv.setVisibility(View.GONE);
            holder.campusTv.setText(model.getCampus());
            holder.statusTv.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.campusTv.setVisibility(View.GONE);
            holder.icon.setImageResource(R.mipmap.absent);

            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                holder.listLinLay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.yellow_bg));
            } else {
                holder.listLinLay.setBackground(ContextCompat.getDrawable(context, R.drawable.yellow_bg));
            }
        } else if (model.getWorkStatus().equalsIgnoreCase("WO-I")) {

            // Week off: the date view shows the label "Week Off" instead of the date, and every
            // other view in the row is hidden.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                holder.listLinLay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.turq_bg_blk_brdr));
            } else {
                holder.listLinLay.setBackground(ContextCompat.getDrawable(context, R.drawable.turq_bg_blk_brdr));
            }

            holder.punchDateTv.setText("Week Off");
            holder.punchDateTv.setTextColor(context.getResources().getColor(R.color.black));
            holder.punchInTimeTv.setVisibility(View.GONE);
            holder.punchOutTimeTv.setVisibility(View.GONE);
            holder.campusTv.setText(model.getCampus());
            holder.statusTv.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.campusTv.setVisibility(View.GONE);
        }

        //Click Listener on each list of Attendance
        holder.listLinLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tap reads raw strings from the model rather than the scratch fields, which
                // hold whatever the last bind wrote.
                String pinch_In_Time = model.getInTime();
                String pinch_Out_Time = model.getOutTime();
                String shiftStartTime = model.getShiftStartTime();
                String shiftEndTime = model.getShiftEndTime();
                String workingHrs = model.getWorkingHours();
                String pinch_Date=model.getDate();
                String dataString = "";

                // On API 21 and up, "AM"/"PM" become the default locale's markers before shiftTimeIpFormatter
                // parses its "a" marker. Below 21 the text is parsed as given. replace is called
                // on each value, so null shift times or working hours throw here.
                if (Build.VERSION.SDK_INT >= 21) {

                    String[] amPm = new DateFormatSymbols().getAmPmStrings();
                    shiftStartTime = shiftStartTime.replace("AM", amPm[0]).replace("PM", amPm[1]);
                    shiftEndTime = shiftEndTime.replace("AM", amPm[0]).replace("PM", amPm[1]);
                    workingHrs = workingHrs.replace("AM", amPm[0]).replace("PM", amPm[1]);
                }

                // These use the same conversion as the list, so "18:05:00" becomes "06:05 PM".
                String punchInTimeModified = StaticFunctions.ChangeFormatOfDateTime(timeInputFormatter, pinch_In_Time, timeOutputFormatter);
                String punchOutTimeModified = StaticFunctions.ChangeFormatOfDateTime(timeInputFormatter, pinch_Out_Time, timeOutputFormatter);
                // The date goes in exactly as the model holds it, not in the list's reordered
                // form. Shift times keep only their time, so a value ending in "06:00:00 PM"
                // becomes "06:00 PM".
                String shiftStartTimeModified = "Date: " + pinch_Date + "\nShift Start Time: " + StaticFunctions.ChangeFormatOfDateTime(shiftTimeIpFormatter, shiftStartTime, timeOutputFormatter);
                String shiftEndTimeModified = "\nShift End Time: " + StaticFunctions.ChangeFormatOfDateTime(shiftTimeIpFormatter,shiftEndTime, timeOutputFormatter);
                // Working hours come in the same date-time form as the shift times, and only
                // "HH:mm" is kept. Because "HH" is 24-hour, a parsed hour of 0 prints as 00, so
                // "12:45:00 AM" becomes "00:45".
                String workingHoursModifying = "\nPunch-In Time: " + punchInTimeModified + "\nPunch-Out Time: " + punchOutTimeModified + "\nWorking Hours: " + StaticFunctions.ChangeFormatOfDateTime(shiftTimeIpFormatter, workingHrs, workingHrOpFormatter);

                // The summary is six labelled lines in this order: Date, Shift Start Time, Shift
                // End Time, Punch-In Time, Punch-Out Time, Working Hours.
                dataString = shiftStartTimeModified + shiftEndTimeModified +
                        workingHoursModifying;

                showRemarksOption(context, "Report Discrepancy", empId, categoryId, dataString);
            }
        });
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    //dialog box for custom messages
    private void showRemarksOption(final Activity activity, String title, final String myEmpId, final String selectedCategoryId, final String shiftData) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_cancel_request);

        TextView titleTxtView = dialog.findViewById(R.id.dialog_title);
        final EditText dialogRemarksEt = dialog.findViewById(R.id.cancel_remarks_et);
        dialogRemarksEt.setVisibility(View.VISIBLE);
        Button btnSend = dialog.findViewById(R.id.btn_send);
        titleTxtView.setText(title);
        dialogRemarksEt.setHint("Fill in the issue here");
        dialog.show();
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String givenRemarks = dialogRemarksEt.getText().toString();
                // An empty or whitespace-only field is refused.
                if (!dialogRemarksEt.getText().toString().trim().isEmpty()) {
                    givenRemarks = dialogRemarksEt.getText().toString().trim() + " \n" + shiftData;
                    // Connectivity is checked before any call; without it the no-internet dialog
                    // is shown and nothing is sent.
                    if (InternetConnection.isDataConnectionAvailable(activity)) {
                        try {
                            HttpCalls.sendGrievanceToServer(activity, myEmpId, selectedCategoryId, givenRemarks, null, "", "","");
                            // This runs only if sendGrievanceToServer returned normally; if it
                            // throws, the catch prints the stack trace and this line is skipped.
                            dialog.dismiss();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }
                } else
                    Toast.makeText(context, "Please fill in your issue", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void sendHrServeiceRequest() {
    }

    /**
     * listLinLay is both the row's click target and the view whose background marks the status.
     */
    public class MyView extends RecyclerView.ViewHolder {

        public TextView punchInTimeTv, punchOutTimeTv, campusTv, punchDateTv, statusTv;
        public ImageView icon;
        public LinearLayout listLinLay;

        public MyView(View view) {

            super(view);

            punchInTimeTv = (TextView) view.findViewById(R.id.punch_in_tv);
            punchOutTimeTv = (TextView) view.findViewById(R.id.punch_out_tv);
            punchDateTv = (TextView) view.findViewById(R.id.punch_date_tv);
            campusTv = (TextView) view.findViewById(R.id.campus_tv);
            statusTv = (TextView) view.findViewById(R.id.status_tv);
            icon = (ImageView) view.findViewById(R.id.punch_icon);
            listLinLay = (LinearLayout) view.findViewById(R.id.list_lin_lay);
        }
    }
}
