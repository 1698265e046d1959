/*
 * Shows a month calendar of attendance (punch) records and lets a reporting manager change the
 * status of a day. onCreate reads the intent extras, and initializeViews picks a list of
 * PunchModel entries from Globals and colours each entry's date cell. Picking a date fills the
 * punch panel, and on an "SP" entry it can open a status dialog. A confirmed change is POSTed as
 * JSON with OkHttp. On the server's success string, PunchListAsyncTask refetches the list and the
 * activity restarts itself to redraw. Date strings in "dd MMM yyyy" form are the key that links
 * calendar cells to list entries.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.GrievanceListRVAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Activity holding the Caldroid calendar, the punch detail panel and the manager's status-change
 * flow; the shared state is mPunchList and caldroidFragment, both set in initializeViews.
 */
public class PunchInCalenderActivityNew extends AppCompatActivity {

    /**
     * Created in initializeCalender and used by the listener and colour methods, so it must exist
     * before any date is coloured or selected.
     */
    private CaldroidFragment caldroidFragment;

    private TextView mPunchIn, mPunchOut, mStatus;
    private TextView leaveHistory_tx, callNow_tx;
    private RelativeLayout rlLeaveHistory;
    View viewTxt;
    private View mStatusView;
    private LinearLayout mPunchLayout;
    private LinearLayout leaveCountLayout;
    /**
     * Taken from Globals: the employee list when the EmpPunchData extra is "True", otherwise the
     * user's own list.
     */
    private List<PunchModel> mPunchList;
    private Globals globals;

    /**
     * Overwritten on every pass of the initializeViews loop, so after it they hold the values of
     * the last entry in the list.
     */
    private String shiftInTime, shiftOutTime, inTime, outTime, workingHours;
    private String codeColor, mDate;
    private String leaveCode;
    /**
     * Its pattern must match the strings from PunchModel.getDate and the pattern used in
     * onSelectDate, since dates are matched by string equality and parsed back here.
     */
    private SimpleDateFormat dayOpFormatter = new SimpleDateFormat("dd MMM yyyy");
    private String notificationId;
    String empId;
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.punch_in_calender_view);
        // Read before initializeViews, which passes empId to the leave history screen.
        empId = getIntent().getStringExtra("EmpId");
        // Normalising a missing or empty extra to "" lets initializeViews call equalsIgnoreCase on
        // phoneNumber without a null check.
        if(getIntent().getStringExtra("phoneNumberPrimary")!=null && !getIntent().getStringExtra("phoneNumberPrimary").equalsIgnoreCase("")){
            phoneNumber = getIntent().getStringExtra("phoneNumberPrimary");
        }else {
            phoneNumber="";
        }
        // initializeViews must run first because it creates caldroidFragment, which
        // onclickListener dereferences.
        initializeViews();
        onclickListener();


    }

    /**
     * Builds the Caldroid listener; only onSelectDate does work, and the month change, long click
     * and view-created callbacks are left empty.
     */
    private void onclickListener() {
        CaldroidListener listener = new CaldroidListener () {

            @Override
            public void onSelectDate(Date date, View view) {


                // The same pattern as dayOpFormatter, so the selected date becomes a string equal
                // to the matching PunchModel date.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
                String strFormat = simpleDateFormat.format(date);
                setPunchInOutTime(strFormat);
                setSelectedDateColor(strFormat, date);

                String ismanager = Local.fetchDataPrefs(PunchInCalenderActivityNew.this, "IsReportingManager");

                // The title is "Attendance" unless an EmpName extra replaced it, so an empty or
                // "Attendance" title means no employee is being viewed.
                String managername = getSupportActionBar().getTitle().toString();
                // Only a reporting manager viewing an employee's calendar may change the status
                if (TextUtils.isEmpty(managername) || "Attendance".equalsIgnoreCase(managername)||!"true".equalsIgnoreCase(ismanager)) {

                } else {
                    // The first entry whose date matches ends the search; the dialog opens only
                    // when that entry's code is "SP", compared case-insensitively.
                    for (int i = 0; i < mPunchList.size(); i++) {
                        if (strFormat.equals(mPunchList.get(i).getDate())) {
                            PunchModel punchModel = mPunchList.get(i);
                            if(punchModel.getCODE().equalsIgnoreCase("SP")) {
                                // The user id sent with the change is the logged-in staff id from
                                // preferences, not the EmpId extra.
                                String empId = Local.fetchDataPrefs(PunchInCalenderActivityNew.this, "StaffUserId");
                                showRemarksOption("New Attendance Status", empId, punchModel);
                            }
                            break;
                        }
                    }
                }

            }

            @Override
            public void onChangeMonth(int month, int year) {
            }

            @Override
            public void onLongClickDate(Date date, View view) {

            }

            @Override
            public void onCaldroidViewCreated() {

            }

        };

        caldroidFragment.setCaldroidListener(listener);


    }

    /**
     * Scans for the entry whose date equals currentDate and shows its times, code and colour. Each
     * non-matching entry before it hides the panel, and a match shows it again and stops the loop.
     * With an empty list, the panel's visibility is left unchanged.
     */
    private void setPunchInOutTime(String currentDate) {
        for (int i = 0; i < mPunchList.size(); i++) {
            if (currentDate.equals(mPunchList.get(i).getDate())) {
                mPunchLayout.setVisibility(View.VISIBLE);
                mPunchIn.setText("Punch In Time: " + mPunchList.get(i).getInTime());
                mPunchOut.setText("Punch Out Time: " + mPunchList.get(i).getOutTime());
                mStatus.setText("Status: " + mPunchList.get(i).getCODE());
                // Color.parseColor throws IllegalArgumentException when the COLOUR string is not a
                // colour it can parse.
                int color = Color.parseColor(mPunchList.get(i).getCOLOUR());
                mStatusView.setBackgroundColor(color);
                break;
            } else mPunchLayout.setVisibility(View.GONE);


        }


    }

    /**
     * Walks the whole list: the selected date gets white text and every other listed date is reset
     * to black, so only one highlighted cell remains. The view is refreshed after each change.
     */
    private void setSelectedDateColor(String strFormat, Date date) {

        for (int i = 0; i < mPunchList.size(); i++) {
            if (strFormat.equals(mPunchList.get(i).getDate())) {
                mPunchLayout.setVisibility(View.VISIBLE);
                if (date != null) {
                    caldroidFragment.setTextColorForDate(R.color.white, date);
                    caldroidFragment.refreshView();
                }
            } else {
                // Non-selected dates are parsed back from their strings; an unparseable one is
                // skipped because changeStrToDate returns null.
                Date date1 = changeStrToDate(mPunchList.get(i).getDate());
                if (date1 != null) {
                    caldroidFragment.setTextColorForDate(R.color.black, date1);
                    caldroidFragment.refreshView();
                }
            }
        }
    }

    /**
     * Sets up the toolbar, binds views, picks the punch list, builds the calendar, paints each
     * listed date and pre-selects one when viewing an employee. It also wires the leave history
     * and copy-number actions.
     */
    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Attendance");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        viewTxt=findViewById(R.id.viewTxt);
        leaveHistory_tx=findViewById(R.id.leaveHistory_tx);
        callNow_tx=findViewById(R.id.callNow_tx);
        rlLeaveHistory=findViewById(R.id.rlLeaveHistory);

        mPunchLayout = findViewById(R.id.punch_lay);
        leaveCountLayout = findViewById(R.id.leave_count_linlay);
        mPunchIn = findViewById(R.id.punch_in_time);
        mPunchOut = findViewById(R.id.punch_out_time);
        mStatus = findViewById(R.id.status_tx);

        mStatusView = findViewById(R.id.status_view);
        globals = (Globals) getApplicationContext();
        String empPunchList = getIntent().getStringExtra("EmpPunchData");
        String empName = getIntent().getStringExtra("EmpName");

        // Any case of "true" selects the employee list; the refresh in PunchListAsyncTask sets
        // this extra so the reopened screen reads that list.
        if ("True".equalsIgnoreCase(empPunchList)) {
            mPunchList = globals.getEmpPunchModelList();
        } else {
            mPunchList = globals.getPunchModelList();
        }
        if (!TextUtils.isEmpty(empName)) {
            getSupportActionBar().setTitle(empName);
        }
        // Must come before the colouring loop, which calls caldroidFragment.
        initializeCalender();
        if (mPunchList != null && mPunchList.size() > 0) {
            for (int i = 0; i < mPunchList.size(); i++) {

                leaveCode = mPunchList.get(i).getCODE();
                inTime = mPunchList.get(i).getInTime();
                outTime = mPunchList.get(i).getOutTime();
                shiftInTime = mPunchList.get(i).getShiftStartTime();
                shiftOutTime = mPunchList.get(i).getShiftEndTime();
                workingHours = mPunchList.get(i).getWorkingHours();
                codeColor = mPunchList.get(i).getCOLOUR();
                mDate = mPunchList.get(i).getDate();
                Date date = changeStrToDate(mDate);
                // Each date cell's background becomes the entry's COLOUR, so the calendar acts as
                // a colour-coded status map; entries with unparseable dates are skipped.
                int color = Color.parseColor(codeColor);
                ColorDrawable blue = new ColorDrawable(color);


                if (date != null) {
                    caldroidFragment.setBackgroundDrawableForDate(blue, date);
                }
            }
        }

        if (!TextUtils.isEmpty(empName) && mPunchList != null && mPunchList.size() > 0) {
            // The last list entry becomes the initial selection, filling the punch panel and
            // highlighting that cell as a tap would.
            String currentDate = mPunchList.get(mPunchList.size() - 1).getDate();
            getSupportActionBar().setTitle(empName);
            Date date = changeStrToDate(currentDate);
            setPunchInOutTime(currentDate);
            setSelectedDateColor(currentDate, date);
        }

        // The notification id is read only when the extra is present and non-empty.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(PunchInCalenderActivityNew.this, notificationId);
        }

        leaveHistory_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PunchInCalenderActivityNew.this,LeaveHistoryActivity.class);
                intent.putExtra("empid",empId);
                startActivity(intent);
            }
        });

        callNow_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the stored number in a dialog for copying rather than dialing it.
                withEditText(phoneNumber);
            }
        });


        // phoneNumber is never null here because onCreate normalises it; an empty number hides
        // both the call action and its separator view.
        if(phoneNumber.equalsIgnoreCase("")){
            viewTxt.setVisibility(View.GONE);
            callNow_tx.setVisibility(View.GONE);
        }else {
            viewTxt.setVisibility(View.VISIBLE);
            callNow_tx.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Parses with the shared dayOpFormatter and returns null on a ParseException, so every caller
     * checks for null before using the result.
     */
    private Date changeStrToDate(String strDate) {

        Date date = null;
        try {

            date = dayOpFormatter.parse(strDate);
            date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Caldroid takes a 1-based month, while Calendar.MONTH is 0-based, hence the +1: January is 0
     * and is passed as 1. The grid opens on the current month, starts weeks on Monday and uses
     * square cells.
     */
    private void initializeCalender() {
        caldroidFragment = new CaldroidFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        args.putInt(CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.MONDAY);
        args.putBoolean(CaldroidFragment.ENABLE_CLICK_ON_DISABLED_DATES, false);
        args.putBoolean(CaldroidFragment.SQUARE_TEXT_VIEW_CELL, true);
        caldroidFragment.setArguments(args);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.framelayout_container, caldroidFragment);
        // The transaction is committed asynchronously, which is why later
        // setBackgroundDrawableForDate calls are made on the fragment object rather than on its
        // views.
        t.commit();
        t.show(caldroidFragment);
    }

    /**
     * Parses a "dd MMM yyyy" string with its own formatter and returns null when parsing fails.
     */
    private Date changeToDateFormat(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Date newDate = null;
        try {
            newDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return newDate;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates home_menu, whose R.id.home item is handled below.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }

        // R.id.home is the menu item from home_menu, unlike android.R.id.home, the toolbar's up
        // arrow. It returns to HRHomeActivityNew with CLEAR_TOP and NEW_TASK, so the activities
        // above that screen are removed.
        if (item.getItemId() == R.id.home) {
            Intent intent = new Intent(PunchInCalenderActivityNew.this, HRHomeActivityNew.class);
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds the manager's status dialog: employee name and designation from the intent extras,
     * the entry's date, a status spinner and a remarks box. The OK button runs validation and the
     * connectivity check before the confirm step.
     */
    private void showRemarksOption(String dialogMessage, String StaffUserId, PunchModel punchModel) {
        final String empId = StaffUserId;
        // The entry's UserPunchId names the record on the server that the change applies to.
        final String pId = punchModel.getUserPunchId();
        String date = punchModel.getDate();
        // A one-element array so the anonymous spinner listener can update a value captured by the
        // OK handler; it stays 1 until a real status is picked.
        final int attendenceId[] = {1};
        final Dialog dialog = new Dialog(PunchInCalenderActivityNew.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.manager_leave_dialog);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView empNameView = (TextView) dialog.findViewById(R.id.emp_name_tv);
        TextView empDesigView = (TextView) dialog.findViewById(R.id.emp_desig_tv);
        TextView selectedDateView = (TextView) dialog.findViewById(R.id.selected_date);
        String empName = getIntent().getStringExtra("EmpName");
        String empDesig = getIntent().getStringExtra("EmpDesignation");

        if (!TextUtils.isEmpty(empName)) {
            empNameView.setText(empName);
        }
        if (!TextUtils.isEmpty(empDesig)) {
            empDesigView.setText(empDesig);
        }
        selectedDateView.setText(date);

        final Spinner attendenceSpinner = (Spinner) dialog.findViewById(R.id.attendence_type_spinner);
        final EditText dialogRemarksEt = (EditText) dialog.findViewById(R.id.cancel_remarks_et);
        dialogRemarksEt.setVisibility(View.VISIBLE);
        Button dialogOK = (Button) dialog.findViewById(R.id.btn_send);
        dialogTitle.setText(dialogMessage);
        dialogRemarksEt.setHint("Fill in the remarks here");
        dialog.show();
        // Maps the spinner position to the server's attendance status id
        attendenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and leaves the id unchanged. For example,
                // "Present" at position 1 sends 10, and "Late Punch" at position 8 sends 8, while
                // "Late Arrival" at position 9 sends 7.
                switch (position) {
                    case 1:
                        attendenceId[0] = 10;
                        break;
                    case 2:
                        attendenceId[0] = 1;
                        break;
                    case 3:
                        attendenceId[0] = 2;
                        break;
                    case 4:
                        attendenceId[0] = 3;
                        break;
                    case 5:
                        attendenceId[0] = 4;
                        break;
                    case 6:
                        attendenceId[0] = 5;
                        break;
                    case 7:
                        attendenceId[0] = 6;
                        break;
                    case 8:
                        attendenceId[0] = 8;
                        break;
                    case 9:
                        attendenceId[0] = 7;
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dialogOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRemarksEt.getText().toString();
                // validate rejects the placeholder status and empty remarks, showing its own
                // toast, so the inner emptiness check is reached only after that passes.
                if (validate(dialogRemarksEt, attendenceSpinner)) {
                    if (!dialogRemarksEt.getText().toString().isEmpty()) {
                        if (InternetConnection.isDataConnectionAvailable(PunchInCalenderActivityNew.this)) {
                            try {

                                // Remarks are trimmed only here, after validation has checked the
                                // untrimmed text.
                                String remarks = dialogRemarksEt.getText().toString().trim();
                                ConfirmDialog(empId,remarks,pId,String.valueOf(attendenceId[0]),dialog);
                            } catch (Exception e) {
                                e.printStackTrace();

                            }


                        } else {
                            AlertDialogs.noInternetDialog(PunchInCalenderActivityNew.this);
                        }
                    } else Toast.makeText(PunchInCalenderActivityNew.this,
                            "Please fill in your issue", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Item order must stay aligned with the position-to-id switch above; inserting an item
        // shifts every later status id.
        final List<String> spinnerlistAttendence = new ArrayList<>();
        spinnerlistAttendence.add("Select attendance status");
        spinnerlistAttendence.add("Present");
        spinnerlistAttendence.add("Full Day Leave");
        spinnerlistAttendence.add("Half Day Leave");
        spinnerlistAttendence.add("Short Leave");
        spinnerlistAttendence.add("Unsanctioned Leave");
        spinnerlistAttendence.add("Unsanctioned Half Day");
        spinnerlistAttendence.add("Unsanctioned Short Leave");
        spinnerlistAttendence.add("Late Punch");
        spinnerlistAttendence.add("Late Arrival");

        ArrayAdapter<String> attendenceAdapter = new ArrayAdapter<String>(PunchInCalenderActivityNew.this, android.R.layout.simple_spinner_item, spinnerlistAttendence);
        attendenceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        attendenceSpinner.setAdapter(attendenceAdapter);


    }


    /**
     * Returns false with a toast when the selected item is empty or is the "Select attendance
     * status" placeholder, or when remarks are empty; otherwise true.
     */
    private boolean validate(EditText dialogRemarksEt, Spinner attendenceSpinner) {

        String remarks = dialogRemarksEt.getText().toString();
        String attendeStatus = attendenceSpinner.getSelectedItem().toString();

        if (TextUtils.isEmpty(attendeStatus) || attendeStatus.equalsIgnoreCase("Select attendance status")) {
            Toast.makeText(PunchInCalenderActivityNew.this, "Please select attendance status", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(remarks)) {
            Toast.makeText(PunchInCalenderActivityNew.this, "Please fill in your remarks", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Asks for a yes/no confirmation. Yes sends the change with feedback category "-1" and the
     * "manager" marker, then closes the status dialog; No only closes the confirmation.
     */
    private void ConfirmDialog(final String empId, final String remarks, final String pId, final String attendenceId, final Dialog dialog) {

        new AlertDialog.Builder(PunchInCalenderActivityNew.this)
                .setTitle("Confirm!")
                .setMessage("Do you really want to submit?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface confirmDialog, int whichButton) {

                        try {
                            // The adapter argument is null because no grievance list is shown on
                            // this screen.
                            sendGrievanceToServer(PunchInCalenderActivityNew.this, empId, "-1", remarks, null,pId,attendenceId,"manager");

                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                })
                .setNegativeButton(android.R.string.no, null).show();


    }




    /**
     * Shows a progress dialog, builds a JSON body (UserId, EmpFeedbackCategoryId, Remarks,
     * UserPunchId, AttendanceStatusId) and POSTs it asynchronously with 45-second connect, write
     * and read timeouts. The result is handled in OkHttp callbacks.
     */
    public void sendGrievanceToServer(final Activity activity, final String mEmpId,
                                      final String mfeedbackCatId, final String mRemarks, GrievanceListRVAdapter adapter, final String pId, final String attendenceId, final String manager) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...Please hold a sec");
        progressDialog.show();
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(45L, TimeUnit.SECONDS)
                    .writeTimeout(45L, TimeUnit.SECONDS)
                    .readTimeout(45L, TimeUnit.SECONDS)
                    .build();


            JSONObject object = new JSONObject();
            object.put("UserId", mEmpId);
            object.put("EmpFeedbackCategoryId", mfeedbackCatId);
            object.put("Remarks", mRemarks);
            object.put("UserPunchId",pId);
            object.put("AttendanceStatusId", attendenceId);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());

            Request request = new Request.Builder()
                    .url("http://203.0.113.10/slimapi/api/Grievance?")
                    .post(body)
                    .build();

            // enqueue runs the callbacks on an OkHttp background thread, so each dialog and toast
            // below is posted with runOnUiThread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                private String serverResponse = null;

                @Override
                public void onFailure(final Call call, final IOException e) {
                    // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older
                    // devices dismiss without that check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                        if (!activity.isDestroyed()) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                        }
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertDialogs.serverConnectionDialog(activity, "00FL TS");

                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // A non-2xx response shows an error dialog, closes the body and ends the
                    // callback by throwing.
                    if (!response.isSuccessful()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                AlertDialogs.serverConnectionDialog(activity, "01FL TS");


                            }
                        });

                        response.close();
                        throw new IOException("Unexpected code" + response);

                    } else {


                        // Only 200 reads the body; any other 2xx code, such as 201, closes the
                        // response and shows the server error dialog.
                        if (response.code() == 200) {
                            // string() reads the whole body once and closes it, so the value is
                            // kept in serverResponse for the UI runnable.
                            serverResponse = response.body().string();

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Success requires the body to be that exact message including
                                    // its surrounding JSON quote characters, compared
                                    // case-insensitively; any other body is just toasted.
                                    if ("\"Record Inserted Succesfully.\"".equalsIgnoreCase(serverResponse)) {
                                        Toast.makeText(activity, serverResponse, Toast.LENGTH_SHORT).show();
                                       empId = getIntent().getStringExtra("EmpId");
                                        int position= 0;
                                        // Refetches the employee's punch list for the EmpId extra;
                                        // position 0 is also passed, but doInBackground reads only
                                        // the first argument.
                                        new PunchListAsyncTask(empId, position).execute(empId,position);
                                    } else
                                        Toast.makeText(activity, serverResponse, Toast.LENGTH_SHORT).show();


                                }
                            });
                        } else {
                            response.close();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    AlertDialogs.serverConnectionDialog(activity, "500 SVR TSE");

                                }
                            });

                        }

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Reached for failures while building the request, for example a JSONObject.put error,
            // before anything is sent.
            progressDialog.dismiss();
            AlertDialogs.serverConnectionDialog(activity, "02EX TS");
        }

    }


    /**
     * Raw AsyncTask: shows a progress dialog, fetches the punch list through HttpCalls off the
     * main thread, and restarts the screen when the call reports "True".
     */
    private class PunchListAsyncTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(PunchInCalenderActivityNew.this);
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible to the main thread.
         */
        String result = null;
        int mPosition;

        public PunchListAsyncTask(String staffUserIdtxt, int position) {
            this.mPosition = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] strings) {


            // strings[0] is the empId passed to execute.
            result = new HttpCalls().empPunchListCall(PunchInCalenderActivityNew.this, strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();


            // Any other result, including null, shows "No data found" and keeps the current
            // screen.
            if ("True".equalsIgnoreCase(result)) {
                // Reopen this screen so it shows the refreshed punch data
                Intent intent = new Intent(PunchInCalenderActivityNew.this, PunchInCalenderActivityNew.class);
                // The same extras are carried forward so the new instance keeps the title, the
                // manager dialog details and the call action, with EmpPunchData forcing the
                // employee list.
                String empName = getIntent().getStringExtra("EmpName");
                empId = getIntent().getStringExtra("EmpId");
                String empDesig = getIntent().getStringExtra("EmpDesignation");
                intent.putExtra("EmpName", empName);
                intent.putExtra("EmpPunchData", "True");
                intent.putExtra("EmpId", empId);
                intent.putExtra("EmpDesignation", empDesig);
                intent.putExtra("phoneNumberPrimary",phoneNumber);
                startActivity(intent);
                // Finishing after startActivity keeps only the refreshed copy of this screen in
                // the back stack.
                finish();
            } else {
                Toast.makeText(PunchInCalenderActivityNew.this, "No data found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Shows the number in an editable field. OK closes the dialog and copies the field's current
     * text, including any edits, to the clipboard.
     */
    public void withEditText(String phoneNumber) {



        final Dialog dialog = new Dialog(PunchInCalenderActivityNew.this);
        dialog.setContentView(R.layout.customdialog);

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

        final EditText editTxt=(EditText) dialog.findViewById(R.id.editTxt);

        editTxt.setText(phoneNumber);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();

                ClipboardManager myClipboard;
                // getSystemService(CLIPBOARD_SERVICE) returns an android.content.ClipboardManager,
                // which matches the imported type for this cast.
                myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

                myClipboard.setText(editTxt.getText());
                Toast.makeText(getApplicationContext(),"Copy Done!",Toast.LENGTH_SHORT).show();

            }
        });

        dialog.show();

    }



}
