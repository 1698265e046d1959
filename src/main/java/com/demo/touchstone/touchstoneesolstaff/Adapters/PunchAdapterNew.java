/*
 * Shows a list of punch records and lets the staff member report a discrepancy for a past day.
 * Each row shows the date, a status code tinted with the record's colour, and the in and out
 * times, with an empty time shown as "n/a". Tapping a row opens a dialog unless the status is
 * already "p" or the row is the first one. In the dialog, the regulate spinner picks a category
 * and shows or hides the attendance spinner, and the attendance spinner picks a numeric code. Both
 * choices are held in one-element arrays that the listeners change. The send button validates the
 * form, then calls HttpCalls.sendGrievanceToServer, and whether the attendance spinner is visible
 * decides what text and which code are sent.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchTimeHistoryActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PunchAdapterNew extends RecyclerView.Adapter<PunchAdapterNew.MyView> {

    /**
     * Read once in the constructor; onBindViewHolder uses it to pick the background setter that
     * this API level has.
     */
    final int sdk;
    private Activity context;
    public List<PunchModel> list;
    /**
     * Shared by every bind. Each onBindViewHolder call overwrites them before use, so they hold
     * meaning only during a single bind.
     */
    private String inTimeStr = null, outTimeStr = null, punchDateStr = null;
    private SimpleDateFormat dayOutputFormatter = new SimpleDateFormat("MMM dd yyyy");
    private String empId, empRemarks,categoryId;

    public PunchAdapterNew(PunchTimeHistoryActivityNew context, List<PunchModel> list) {
        this.list = list;
        this.context = context;
        sdk = Build.VERSION.SDK_INT;
        // The staff id is read from preferences once, when the adapter is built, and the same
        // value goes into every discrepancy dialog this adapter opens.
        empId = Local.fetchDataPrefs(context, "StaffUserId");
        categoryId = "17";
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.punch_adapter_new, parent, false);
        return new MyView(view);
    }

    @Override
    @TargetApi(16)
    public void onBindViewHolder(final MyView holder, final int position) {

        final PunchModel model = list.get(position);

        // Only the exact empty string becomes "n/a". Any other value, null included, is passed to
        // the TextView as it is.
        if ("".equals(model.getInTime())) {
            inTimeStr = "n/a";

        } else {
            inTimeStr = model.getInTime();
        }
        if ("".equals(model.getOutTime())) {
            outTimeStr = "n/a";
        } else {
            outTimeStr = model.getOutTime();
        }

        holder.punchDateTv.setText(model.getDate());
        holder.statusTv.setText(model.getCODE());
        // The colour must be a string that Color.parseColor accepts, such as "#RRGGBB". Otherwise
        // parseColor throws IllegalArgumentException during the bind.
        if (model.getCOLOUR() != null && (!"".equals(model.getCOLOUR()))) {
            String colour = model.getCOLOUR();
            holder.statusTv.setTextColor(Color.parseColor(colour));
        }
        holder.punchInTimeTv.setText(inTimeStr);
        holder.punchOutTimeTv.setText(outTimeStr);

        // setBackgroundDrawable is used below API 16 and setBackground from 16 on. The
        // @TargetApi(16) annotation above only silences the lint check for the newer call.
        if (sdk < 16) {
            holder.listLinLay.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.black_border_whitefill));
        } else {
            holder.listLinLay.setBackground(ContextCompat.getDrawable(context, R.drawable.black_border_whitefill));
        }

        // The listener captures the model and position of this bind, so a recycled holder gets a
        // new listener each time it is bound.
        holder.listLinLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String inTime = model.getInTime();
                String outTime = model.getOutTime();
                String shiftStartTime = model.getShiftStartTime();
                String shiftEndTime = model.getShiftEndTime();
                String workingHours = model.getWorkingHours();
                String pId= model.getUserPunchId();
                String details = "Date: " + model.getDate() + "\n" +
                        "Shift Start Time: " + shiftStartTime + "\n" +
                        "Shift End Time: " + shiftEndTime + "\n" +
                        "Punch-In Time: " + inTime + "\n" +
                        "Punch-Out Time: " + outTime + "\n" +
                        "Working Hours: " + workingHours;

                // Status "P" in any case blocks the request. Position 0 is treated as the current
                // date and is also blocked. Any other row opens the dialog.
                if (model.getCODE().equalsIgnoreCase("p")) {
                    Toast.makeText(context, "Your status is already present", Toast.LENGTH_SHORT).show();
                } else if (position == 0) {
                    Toast.makeText(context, "You can not send request for current date", Toast.LENGTH_SHORT).show();
                }
                else
                    showRemarksOption(context, "Report Discrepancy", empId, model);
            }
        });
    }

    /**
     * Builds and shows the discrepancy dialog for one record. The category id and attendance code
     * are one-element arrays because the anonymous listeners can only capture final variables but
     * still need to change these values, and the send handler reads what they hold at click time.
     */
    private void showRemarksOption(final Activity activity, String title, final String myEmpId, final PunchModel model) {

        final String inTime = model.getInTime();
        final String outTime = model.getOutTime();
        final String shiftInTime = model.getShiftStartTime();
        final String shiftOutTime = model.getShiftEndTime();
        final String workingHours = model.getWorkingHours();
        final String pId = model.getUserPunchId();
        final String date = model.getDate();
        // Starts as "17", the same value the regulate spinner sets for "Time Regulate", so the
        // time branch sends "17" unless another choice changes it.
        final String[] empFeedbackCategoryId = {""};
        empFeedbackCategoryId[0] = "17";
        final int[] attendenceId = {1};
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.grevence_dialog);
        TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView inTimeTv = (TextView) dialog.findViewById(R.id.in_time);
        TextView outTimeTv = (TextView) dialog.findViewById(R.id.out_time);
        TextView dateTv = (TextView) dialog.findViewById(R.id.selected_date);
        inTimeTv.setText(inTime);
        outTimeTv.setText(outTime);
        dateTv.setText(date);
        final Spinner attendenceSpinner = (Spinner) dialog.findViewById(R.id.attendence_type_spinner);
        final Spinner regulateSpinner = (Spinner) dialog.findViewById(R.id.time_type_spinner);
        final EditText dialogRemarksEt = (EditText) dialog.findViewById(R.id.cancel_remarks_et);
        dialogRemarksEt.setVisibility(View.VISIBLE);
        Button btnSend = (Button) dialog.findViewById(R.id.btn_send);
        titleTv.setText(title);
        dialogRemarksEt.setHint("Fill in the issue here");
        // The dialog is shown before listeners and adapters are attached. The spinner adapters are
        // set at the end of this method, after both listeners exist.
        dialog.show();

        attendenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Maps positions in the att list below to codes: Present gives 10, Full Day Leave
                // 1, Half Day Leave 2, Short Leave 3, Late Punch 8 and Late Arrival 7. Position 0
                // matches no case and leaves the previous code in place.
                switch (position){
                    case 1:
                        attendenceId[0] =10;
                        break;
                    case 2:
                        attendenceId[0] = 1;
                        break;
                    case 3:

                        attendenceId[0] =2;
                        break;
                    case 4:
                        attendenceId[0] =3;

                        break;
                    case 5:
                        attendenceId[0] =8;

                        break;

                    case 6:
                        attendenceId[0] = 7;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //regulateSpinner
        regulateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 1 (Time Regulate) sets category "17" and hides the attendance row.
                // Position 2 (Attendance Regulate) sets "18" and shows it. Position 0 hides the
                // row but leaves the category as it was.
                if(position == 1){
                    empFeedbackCategoryId[0] = "17";
                    attendenceSpinner.setVisibility(View.GONE);
                    LinearLayout ln = (LinearLayout) dialog.findViewById(R.id.attendence_layout);
                    ln.setVisibility(View.GONE);
                } else if (position == 2){
                    empFeedbackCategoryId[0] = "18";
                    attendenceSpinner.setVisibility(View.VISIBLE);
                    LinearLayout ln = (LinearLayout) dialog.findViewById(R.id.attendence_layout);
                    ln.setVisibility(View.VISIBLE);
                } else {
                    attendenceSpinner.setVisibility(View.GONE);
                    LinearLayout ln = (LinearLayout) dialog.findViewById(R.id.attendence_layout);
                    ln.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String reason = dialogRemarksEt.getText().toString();

                // Each failed check in validate shows its own toast and stops here. The dialog
                // stays open so the user can fix the input.
                if (validate(dialogRemarksEt,attendenceSpinner,regulateSpinner)) {
                    if (!dialogRemarksEt.getText().toString().isEmpty()) {
                        if (InternetConnection.isDataConnectionAvailable(activity)) {
                            try {
                                // The attendance spinner's visibility chooses the branch. When
                                // hidden, the trimmed remarks are followed by the details block
                                // and the attendance code "0". For example, "  wrong out time "
                                // becomes "wrong out time \nDate: ..." and so on.
                                if(attendenceSpinner.getVisibility() == View.GONE) {
                                    String details = "Date: " + date + "\n" +
                                            "Shift Start Time: " + shiftInTime + "\n" +
                                            "Shift End Time: " + shiftOutTime + "\n" +
                                            "Punch-In Time: " + inTime + "\n" +
                                            "Punch-Out Time: " + outTime + "\n" +
                                            "Working Hours: " + workingHours;
                                    String reason_msg = dialogRemarksEt.getText().toString().trim() + " \n" + details;
                                    HttpCalls.sendGrievanceToServer(activity, myEmpId, empFeedbackCategoryId[0], reason_msg, null, pId, "0", "");


                                    dialog.dismiss();

                                }
                                else {
                                    // In this branch only the trimmed remarks are sent, together
                                    // with the selected attendance code, for example "10" when
                                    // Present was chosen.
                                    String details = "Date: " + date + "\n" +
                                            "Shift Start Time: " + shiftInTime + "\n" +
                                            "Shift End Time: " + shiftOutTime + "\n" +
                                            "Punch-In Time: " + inTime + "\n" +
                                            "Punch-Out Time: " + outTime + "\n" +
                                            "Working Hours: " + workingHours;
                                    String reason_msg = dialogRemarksEt.getText().toString().trim();
                                    // dismiss() runs only after the send call returns. If that
                                    // call throws, the catch below prints the error and the dialog
                                    // stays open.
                                    HttpCalls.sendGrievanceToServer(activity, myEmpId, empFeedbackCategoryId[0], reason_msg, null, pId, String.valueOf(attendenceId[0]), "");
                                    dialog.dismiss();
                                }
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            } else {
                                // With no data connection, nothing is sent and the dialog stays
                                // open behind the alert.
                                AlertDialogs.noInternetDialog(activity);
                            }
                        } else {
                            Toast.makeText(context, "Please fill in your issue", Toast.LENGTH_SHORT).show();
                        }
                    }

            }
        });
        // The order of these labels must match the position checks in the regulate listener. The
        // text "Select Option" is also compared in validate to detect that nothing was chosen.
        List<String> reg = new ArrayList<String>();
        reg.add("Select Option");
        reg.add("Time Regulate");
        reg.add("Attendance Regulate");
        ArrayAdapter<String> regAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, reg);
        regAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regulateSpinner.setAdapter(regAdapter);

        // Indexes 1 to 6 here match the switch cases in the attendance listener. The text "Select
        // query option" is what validate treats as no choice.
        List<String> att = new ArrayList<String>();
        att.add("Select query option");
        att.add("Present");
        att.add("Full Day Leave");
        att.add("Half Day Leave");
        att.add("Short Leave");
        att.add("Late Punch");
        att.add("Late Arrival");
        ArrayAdapter<String> attAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, att);
        attAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        attendenceSpinner.setAdapter(attAdapter);
    }

    /**
     * Checks run in order: regulate choice, then the attendance choice (only while the attendance
     * spinner is visible), then the remarks. The first failure shows a toast and returns false.
     * Remarks are not trimmed here, so text made only of spaces passes.
     */
    private boolean validate(EditText dialogRemarksEt,Spinner attSp,Spinner regSp) {
        String reason = dialogRemarksEt.getText().toString();
        String attType = attSp.getSelectedItem().toString();
        String regType = regSp.getSelectedItem().toString();

        if (attSp.getVisibility() == View.VISIBLE){
            if (TextUtils.isEmpty(regType) || regType.equalsIgnoreCase("Select Option")) {
                Toast.makeText(context, "Please select regulate", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(attType) || attType.equalsIgnoreCase("Select query option")) {
                Toast.makeText(context, "Please select attendence query", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(reason)) {
                Toast.makeText(context, "Please fill in your issue", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (TextUtils.isEmpty(regType) || regType.equalsIgnoreCase("Select Option")) {
                Toast.makeText(context, "Please select regulate", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(reason)) {
                Toast.makeText(context, "Please fill in your issue", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @Override
    public int getItemCount() {
        // The list field holds the caller's list reference as passed in, so the caller must notify
        // the adapter after changing that list.
        return list.size();
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById.
     */
    public class MyView extends RecyclerView.ViewHolder {

        public TextView punchInTimeTv, punchOutTimeTv, punchDateTv, statusTv;
        public LinearLayout listLinLay;

        public MyView(View view) {
            super(view);
            punchInTimeTv = (TextView) view.findViewById(R.id.punch_in_tv);
            punchOutTimeTv = (TextView) view.findViewById(R.id.punch_out_tv);
            punchDateTv = (TextView) view.findViewById(R.id.punch_date_tv);
            statusTv = (TextView) view.findViewById(R.id.status_tv);
            listLinLay = (LinearLayout) view.findViewById(R.id.list_lin_lay);


        }
    }
}
