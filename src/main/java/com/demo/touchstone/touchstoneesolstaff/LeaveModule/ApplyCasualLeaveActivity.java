/*
 * Runs a leave application form: the employee picks a leave type, dates and times, an emergency
 * number, comments and a reporting manager, and the form is sent to a server. The manager list
 * comes either from the launching intent or, when the "applyCasualLeave" extra is non-empty, from
 * a background fetch that must finish before the views are set up. The selected leave-type
 * position is shared state: the picker callbacks, the visibility logic and the submit handler all
 * branch on it. On submit the fields are read back and checked, a GET request carries them as
 * query parameters, and the reply text decides which message appears.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.empLeaveDataModuleAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyReportingManagerData;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.LeaveFormHelpFragment;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApplyCasualLeaveActivity extends AppCompatActivity{
    private EditText empNameEditText,empIdEditText,startDateEditText,startTimeEditText,endDateEditText,endTimeEditText,commentsEdittext,emergencyNoEditText;
    private TextView currentDateTv,currentTimeTv;
    private Spinner reportingManagerSpinner,leaveTypeSpinner;
    private Button submitBtn;
    /**
     * Form values read back from the fields by fillFormData just before each submit, so what the
     * pickers wrote earlier is replaced by what the fields currently show.
     */
    private String startDate, empName, empId, empComments,emergencyNumber,startTime, endDate, endTime, leaveType,reportingManagerId,notificationId,leavePeriodId,empCentreId;
    private RadioGroup halfDayRadioGroup;
    private RadioButton selectedRadioButtonOption;
    private RelativeLayout container;
    private TimePickerDialog.OnTimeSetListener startTimeListener,endTimeListener;
    private DatePickerDialog.OnDateSetListener startDateListener,endDateListener;
    /**
     * Both positions are updated by the spinner listeners; leaveTypeSelectedPosition decides how
     * every date and time picker callback behaves and which period id is sent.
     */
    private int leaveTypeSelectedPosition,selectedManagerPosition;
    // lists
    ArrayList<MyReportingManagerData> managersList1 = new ArrayList<>();
    private ArrayList<MyReportingManagerData> rMDataListIntent;
    /**
     * Built from the same manager list in the same order, so spinner position i names the manager
     * whose id is rMIdList index i.
     */
    private ArrayList<String> rMIdList,rMNameList;
    // adapter
    private ArrayAdapter<String> rMAdapter;
    private TextInputLayout tilStartDate,tilStartTime,tilEndDate,tilEndTime;
    private String selectedRadioButtonOptionText,postLeaveRequestURL = "http://203.0.113.10/slimapi/api/Staffleave/StaffLeaveSave";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_casual_leave);

        // Either path runs the same five setup calls in the same order; the "applyCasualLeave"
        // path only delays them until the manager list has been fetched.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().getString("applyCasualLeave")!=null&&!getIntent().getExtras().getString("applyCasualLeave").isEmpty()){
                String staffUserId = Local.fetchDataPrefs(ApplyCasualLeaveActivity.this, "StaffUserId");
                // Setup continues in GetMyManagersLists.onPostExecute, so no view or listener
                // exists until the fetch completes.
                new GetMyManagersLists().execute(staffUserId);
            }else{
                initializeViews();
                clickListeners();
                initialiseDateSetListeners();
                checkLeaveType();
                checkManagerId();
            }
        }else{
            // initializeViews must come first, because the other setup calls attach listeners to
            // views it looks up.
            initializeViews();
            clickListeners();
            initialiseDateSetListeners();
            checkLeaveType();
            checkManagerId();
        }
    }


    /**
     * Binds the views, fills the manager spinner, stamps the current date and time, and forwards
     * any notification id; the listener setup methods depend on the fields it assigns.
     */
    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Leave Form");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        empNameEditText = (EditText) findViewById(R.id.usernameeditext);
        container = (RelativeLayout) findViewById(R.id.leave_apply_rel_lay);
        empIdEditText = (EditText) findViewById(R.id.empidedittext2);
        startDateEditText = (EditText) findViewById(R.id.startdateedittext);
        // The date and time fields cannot take focus, so they are not typed into; their text comes
        // from the picker callbacks and the fixed values set per leave type.
        startDateEditText.setFocusable(false);
        startTimeEditText = (EditText) findViewById(R.id.starttimeedittext);
        startTimeEditText.setFocusable(false);
        endDateEditText = (EditText) findViewById(R.id.enddateedittext);
        endDateEditText.setFocusable(false);
        endTimeEditText = (EditText) findViewById(R.id.endtimeedittext);
        endTimeEditText.setFocusable(false);
        commentsEdittext = (EditText) findViewById(R.id.empcommentsedittext);
        emergencyNoEditText = (EditText) findViewById(R.id.phnoedittext);
        reportingManagerSpinner = (Spinner) findViewById(R.id.rm_spinner);
        leaveTypeSpinner = (Spinner) findViewById(R.id.leavetype_spinner);
        currentDateTv = (TextView) findViewById(R.id.currentdatetv);
        currentTimeTv = (TextView) findViewById(R.id.current_time_tv);
        halfDayRadioGroup = (RadioGroup) findViewById(R.id.halfdayradiogroup);
        // Kept for the leave-data refresh that starts after a successful submit.
        empCentreId=Local.fetchDataPrefs(ApplyCasualLeaveActivity.this,"StaffCenterId");


        rMDataListIntent = new ArrayList<>();
        rMIdList = new ArrayList<>();
        rMNameList = new ArrayList<>();

        // Picks the same source that onCreate chose: the fetched list when "applyCasualLeave" is
        // set, otherwise the list passed as the "MyManagersList" extra, which may be null.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("applyCasualLeave") != null && !getIntent().getExtras().getString("applyCasualLeave").isEmpty()) {
                rMDataListIntent = managersList1;
            } else {
                rMDataListIntent = (ArrayList<MyReportingManagerData>) getIntent().getSerializableExtra("MyManagersList");
            }
        } else {
            rMDataListIntent = (ArrayList<MyReportingManagerData>) getIntent().getSerializableExtra("MyManagersList");
        }

        // Each spinner label is the user name followed by the description in brackets, such as a
        // name "A" with description "B" giving "A (B) ".
        if (rMDataListIntent != null) {
            for (int i = 0; i < rMDataListIntent.size(); i++) {
                String first = rMDataListIntent.get(i).getToDesignationUserName();
                String second = rMDataListIntent.get(i).getToDesignationDescription();
                rMNameList.add(first + " (" + second + ") ");
            }
        }
        // With no managers the spinner is empty, and fillFormData then reports that no reporting
        // manager was found.
        rMAdapter = new ArrayAdapter<String>(ApplyCasualLeaveActivity.this,
                android.R.layout.simple_spinner_dropdown_item, rMNameList);
        reportingManagerSpinner.setAdapter(rMAdapter);

        tilStartDate = (TextInputLayout) findViewById(R.id.tilstartdate);
        tilStartTime = (TextInputLayout) findViewById(R.id.tilstarttime);
        tilEndDate = (TextInputLayout) findViewById(R.id.tilenddate);
        tilEndTime = (TextInputLayout) findViewById(R.id.tilendtime);
        submitBtn = (Button) findViewById(R.id.submitbtn);

        // These formats only label the screen; the submitted dates use the month/day/year text
        // built in the picker callbacks.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy");
        SimpleDateFormat tf = new SimpleDateFormat("hh:mm a");
        String currentDate = df.format(new Date());
        String currentTime = tf.format(new Date());
        currentDateTv.setText("Date : " + currentDate);
        currentTimeTv.setText("Time : " + currentTime);


        // Filled in the same loop order as rMNameList so that indexes line up.
        if (rMDataListIntent != null) {
            for (int i = 0; i < rMDataListIntent.size(); i++) {
                String second = rMDataListIntent.get(i).getToUserHrUserId();
                rMIdList.add(second);
            }
        }

        // Only a non-empty notification id is passed on to FetchDataFromServer.getResp.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(ApplyCasualLeaveActivity.this, notificationId);
        }
    }

    /**
     * Builds the four picker callbacks; each writes both a field (read back on submit) and the
     * matching String, and the current leave-type position decides how far each one fills the
     * form.
     */
    private void initialiseDateSetListeners() {
        startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // The sum is evaluated before the string joins, so monthOfYear 2 and dayOfMonth 7
                // give "3/7/" and then the year; the picker counts months from zero.
                startDate = monthOfYear + 1 + "/" + dayOfMonth + "/" + year;
                startDateEditText.setText(startDate);
                // Position 1 ends on the same day, so the end date is copied and shown; the end
                // time comes from the start-time callback.
                if (leaveTypeSelectedPosition == 1) {
                    endDate = monthOfYear + 1 + "/" + dayOfMonth + "/" + year;
                    endDateEditText.setText(endDate);
                    tilEndDate.setVisibility(View.VISIBLE);
                }

                // Position 2 is a half day on one date; the radio group shown here supplies the
                // start and end times.
                if (leaveTypeSelectedPosition == 2) {
                    halfDayRadioGroup.setVisibility(View.VISIBLE);
                    endDate = monthOfYear + 1 + "/" + dayOfMonth + "/" + year;
                    endDateEditText.setText(endDate);
                    tilEndDate.setVisibility(View.VISIBLE);
                }

                // Position 3 covers one whole day with fixed times, so no time picker is needed.
                if (leaveTypeSelectedPosition == 3) {
                    endDateEditText.setText(startDate);
                    tilEndDate.setVisibility(View.VISIBLE);
                    startTime = "08:30 AM";
                    endTime = "06:00 PM";
                    startTimeEditText.setText(startTime);
                    endTimeEditText.setText(endTime);
                }

            }
        };

        // Formats the chosen start time in 12-hour form and, for position 1 only, works out an end
        // time two and a half hours later.
        startTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                view.getCurrentItemShowing();
                boolean isPm;
                // AM or PM is taken from the picker's current AM/PM value, with 1 treated as PM,
                // not from hourOfDay.
                isPm = (view.getIsCurrentlyAmOrPm() == 1);

                // Hours 0 and 12 both print as 12 and the others wrap by 12, so 13:05 with PM
                // becomes "01:05 PM".
                startTime = String.format("%02d:%02d %s",
                        (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12,
                        minute,
                        isPm ? "PM" : "AM");

                startTimeEditText.setText(startTime);

                // Short leave: the end time is derived from the start time
                if (leaveTypeSelectedPosition == 1) {
                    // Every branch below adds two hours thirty minutes, either as three hours
                    // minus thirty minutes or as two hours plus thirty, depending on whether
                    // minute is at least 30.
                    if (isPm) {
                        if (minute >= 30) {
                            // Below 22 the hour is simply raised; only a start of 21 reaches 24,
                            // which is set to 0 and flipped to AM so it prints as 12 AM.
                            if (hourOfDay < 22) {
                                hourOfDay = hourOfDay + 3;
                                if (hourOfDay == 24) {
                                    hourOfDay = 0;
                                    isPm = false;
                                }

                            } else {
                                // At 22 or 23 the hour wraps past midnight: 22:40 gives 3 - 2 = 1,
                                // and with minute 10 the end reads "01:10 AM".
                                int diff = 24 - hourOfDay;
                                hourOfDay = 3 - diff;
                                isPm = false;
                            }
                            // Subtracting 30 minutes this way keeps minute in range, so 45 becomes
                            // 30 - 15 = 15.
                            int diffMin = 60 - minute;
                            minute = 30 - diffMin;

                            endTime = String.format("%02d:%02d %s",
                                    (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12,
                                    minute,
                                    isPm ? "PM" : "AM");
                            endTimeEditText.setText(endTime);
                            tilEndTime.setVisibility(View.VISIBLE);
                        } else {
                            // For starts before half past, 21:10 gives 23:40, shown as "11:40 PM";
                            // 22:10 wraps to hour 0 and shows "12:40 AM".
                            if (hourOfDay < 22) {
                                hourOfDay = hourOfDay + 2;
                            } else {
                                int diff = 24 - hourOfDay;
                                hourOfDay = 2 - diff;
                                isPm = false;
                            }
                            // minute is below 30 here, so adding 30 never passes 59.
                            minute = minute + 30;
                            endTime = String.format("%02d:%02d %s",
                                    (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12,
                                    minute,
                                    isPm ? "PM" : "AM");
                            endTimeEditText.setText(endTime);
                            tilEndTime.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (minute >= 30) {
                            // In the morning the result crosses noon once the hour is above 8:
                            // 9:45 becomes 12:15 and prints as "12:15 PM", while 8:30 gives "11:00
                            // AM".
                            if (hourOfDay > 8) {
                                isPm = true;
                            }
                            int diffMin = 60 - minute;
                            hourOfDay = hourOfDay + 3;
                            minute = 30 - diffMin;

                            endTime = String.format("%02d:%02d %s",
                                    (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12,
                                    minute,
                                    isPm ? "PM" : "AM");
                            endTimeEditText.setText(endTime);
                            tilEndTime.setVisibility(View.VISIBLE);
                        } else {
                            // For starts before half past, the cut-off is hour 9: 9:15 gives
                            // "11:45 AM", while 10:00 gives "12:30 PM".
                            if (hourOfDay > 9) {
                                isPm = true;
                            }
                            hourOfDay = hourOfDay + 2;
                            minute = minute + 30;
                            endTime = String.format("%02d:%02d %s",
                                    (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12,
                                    minute,
                                    isPm ? "PM" : "AM");
                            endTimeEditText.setText(endTime);
                            tilEndTime.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };


        // Only position 4 accepts a separately picked end date; for other positions a picked date
        // is ignored.
        endDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                if (leaveTypeSelectedPosition == 4) {
                    endDate = monthOfYear + 1 + "/" + dayOfMonth + "/" + year;
                    endDateEditText.setText(endDate);
                }
            }
        };


        // Like the end-date callback, this only acts for position 4; elsewhere the end time is set
        // by other callbacks.
        endTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                if (leaveTypeSelectedPosition == 4) {
                    view.getCurrentItemShowing();
                    boolean isPm;
                    // Unlike the start-time callback, AM or PM here is worked out from the 24-hour
                    // hourOfDay.
                    isPm = (hourOfDay >= 12);

                    endTime = String.format("%02d:%02d %s",
                            (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12,
                            minute,
                            isPm ? "PM" : "AM");

                    endTimeEditText.setText(endTime);
                }

            }
        };
    }

    private void clickListeners() {
        // Sets fixed half-day times: first half 08:30 AM to 01:00 PM, second half 01:30 PM to
        // 06:00 PM.
        halfDayRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // When clearCheck empties the group, the checked id matches neither button, so no
                // times are set.
                if (halfDayRadioGroup != null) {
                    if (group.getCheckedRadioButtonId() == R.id.firsthalfradiobtn) {
                        selectedRadioButtonOption = (RadioButton) findViewById(R.id.firsthalfradiobtn);
                        selectedRadioButtonOptionText = selectedRadioButtonOption.getText().toString();
                        startTime = "08:30 AM";
                        endTime = "01:00 PM";
                        startTimeEditText.setText(startTime);
                        endTimeEditText.setText(endTime);

                    } else if (group.getCheckedRadioButtonId() == R.id.secondhalfradiobtn) {
                        selectedRadioButtonOption = (RadioButton) findViewById(R.id.secondhalfradiobtn);
                        selectedRadioButtonOptionText = selectedRadioButtonOption.getText().toString();
                        startTime = "01:30 PM";
                        endTime = "06:00 PM";
                        startTimeEditText.setText(startTime);
                        endTimeEditText.setText(endTime);
                    }
                }
            }
        });

        // Nothing is sent unless fillFormData passes every check; that call also refreshes all the
        // values used in the query below.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fillFormData()) {
                    // Maps the spinner position to the server's period id: 1 to "4", 2 to "2", 3
                    // to "1", 4 to "3"; any other position keeps the previous value, although
                    // fillFormData rejects the "Select Leave Type" entry.
                    if (leaveTypeSelectedPosition == 1) {
                        leavePeriodId = "4";
                    } else if (leaveTypeSelectedPosition == 2) {
                        leavePeriodId = "2";
                    } else if (leaveTypeSelectedPosition == 3) {
                        leavePeriodId = "1";
                    } else if (leaveTypeSelectedPosition == 4) {
                        leavePeriodId = "3";
                    }
                    try {

                        // Every field goes in the query string; the leave type id is always "1"
                        // and the builder encodes each value.
                        HttpUrl requestUrl = HttpUrl.parse(postLeaveRequestURL).newBuilder()
                                .addQueryParameter("UserId", empId)
                                .addQueryParameter("Leavetypeid", "1")
                                .addQueryParameter("StartDate", startDate)
                                .addQueryParameter("EndDate", endDate)
                                .addQueryParameter("StartTime", startTime)
                                .addQueryParameter("EndTime", endTime)
                                .addQueryParameter("LeaveRemarks", empComments)
                                .addQueryParameter("ReportingManager", reportingManagerId)
                                .addQueryParameter("LeavePeriodId", leavePeriodId)
                                .addQueryParameter("EmergencyContactNumber", emergencyNumber)
                                .build();
                        submitLeaveForm(requestUrl.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        dateClickListeners();
        timeClickListeners();

    }

    /**
     * Both click and focus open the same picker; each checks its listener for null because the
     * listeners are built by a later setup call.
     */
    private void dateClickListeners() {

        startDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startDateListener != null)
                    datePickerDialog(startDateListener);
            }
        });

        // Focus handlers only react when focus is gained (b is true).
        startDateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (startDateListener != null)
                        datePickerDialog(startDateListener);
                }
            }
        });

        endDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (endDateListener != null)
                    datePickerDialog(endDateListener);
            }
        });

        endDateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (endDateListener != null)
                        datePickerDialog(endDateListener);
                }
            }
        });

    }

    /**
     * Mirrors dateClickListeners for the start and end time fields.
     */
    private void timeClickListeners() {
        startTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startTimeListener != null)
                    timePickerDialog(startTimeListener);
            }
        });
        startTimeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (startTimeListener != null)
                        timePickerDialog(startTimeListener);
                }
            }
        });
        endTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (endTimeListener != null)
                    timePickerDialog(endTimeListener);
            }
        });

        endTimeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (endTimeListener != null)
                        timePickerDialog(endTimeListener);
                }
            }
        });
    }

    /**
     * Reads every field back, then checks them in order and stops at the first failure with a
     * Snackbar, so only one message appears at a time; true means all values are ready for the
     * request.
     */
    private boolean fillFormData() {
        empName = Local.fetchDataPrefs(ApplyCasualLeaveActivity.this, "StaffName");
        empId = Local.fetchDataPrefs(ApplyCasualLeaveActivity.this, "StaffUserId");
        empComments = commentsEdittext.getText().toString().trim();
        emergencyNumber = emergencyNoEditText.getText().toString().trim();
        startDate = startDateEditText.getText().toString().trim();
        startTime = startTimeEditText.getText().toString().trim();
        endDate = endDateEditText.getText().toString().trim();
        endTime = endTimeEditText.getText().toString().trim();
        leaveType = leaveTypeSpinner.getSelectedItem().toString();

        // A position past the end of the id list, for example position 0 with no managers loaded,
        // gives an empty id, which the last check below turns into the manager-not-found message.
        reportingManagerId = selectedManagerPosition < rMIdList.size()
                ? rMIdList.get(selectedManagerPosition).toString() : "";

        // Rejects the spinner entry whose text is "Select Leave Type", compared without regard to
        // case.
        if ("Select Leave Type".equalsIgnoreCase(leaveType)) {
            Snackbar.make(container, "Please select leave type", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        // The literal text "null" counts as empty, just like an empty string.
        if ("null".equals(startDate) || "".equals(startDate)) {
            Snackbar.make(container, "Please select start date", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        if ("null".equals(startTime) || "".equals(startTime)) {
            Snackbar.make(container, "Please select start time", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }


        if ("null".equals(endDate) || "".equals(endDate)) {
            Snackbar.make(container, "Please select end date", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        if ("null".equals(endTime) || "".equals(endTime)) {
            Snackbar.make(container, "Please select end time", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        if(emergencyNumber==null||"".equals(emergencyNumber))

        {
            Snackbar.make(container, "Please enter emergency contact number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        // Accepts exactly ten digits whose first digit is 7, 8 or 9, so "9876543210" passes while
        // "6123456789" or a nine-digit number fails.
        String regX = "^[789]\\d{9}$";
        Pattern p = Pattern.compile(regX, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(emergencyNumber);
        boolean isValid = m.matches();

        if (!isValid) {
            Snackbar.make(container, "Please enter valid 10 digit contact number", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }

        if ("null".equals(empComments) || "".equals(empComments)) {
            Snackbar.make(container, "Please enter comments", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        }
        // Checked last, so a missing manager is only reported once every other field is valid.
        if ("null".equals(reportingManagerId) || "".equals(reportingManagerId)) {
            Snackbar.make(container, "Reporting manager not found. Please contact admin.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
            return false;
        } else {
            // Logs the joined form values under the tag "values" on success.
            Log.d("values", empName + empComments + empId + reportingManagerId + startDate + startTime + endDate + endTime + leaveType);
            return true;
        }
    }

    /**
     * Hides the date and time inputs on the "applyCasualLeave" path and then watches the
     * leave-type spinner so changeViews can rebuild the form for each choice.
     */
    private void checkLeaveType() {

        if (getIntent().getExtras() != null && getIntent().getExtras().getString("applyCasualLeave") != null && !getIntent().getExtras().getString("applyCasualLeave").isEmpty()) {
            tilStartDate.setVisibility(View.GONE);
            tilStartTime.setVisibility(View.GONE);
            tilEndTime.setVisibility(View.GONE);
            tilEndDate.setVisibility(View.GONE);
            halfDayRadioGroup.setVisibility(View.GONE);
            setDateTimeEmpty();
        }

        // Each selection stores the position used by the picker callbacks and the submit mapping,
        // then resets the form through changeViews.
        leaveTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                leaveType = adapterView.getSelectedItem().toString();
                leaveTypeSelectedPosition = adapterView.getSelectedItemPosition();
                changeViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                tilStartDate.setVisibility(View.GONE);
                tilStartTime.setVisibility(View.GONE);
                tilEndTime.setVisibility(View.GONE);
                tilEndDate.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Only the position is stored; fillFormData maps it to an id through rMIdList.
     */
    private void checkManagerId() {

        reportingManagerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedManagerPosition = adapterView.getSelectedItemPosition();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Shows only the inputs each leave type needs and clears earlier values, so data from one
     * leave type never carries over to another.
     */
    private void changeViews() {
        if (leaveTypeSelectedPosition == 1) {
            tilStartDate.setVisibility(View.VISIBLE);
            tilStartTime.setVisibility(View.VISIBLE);
            halfDayRadioGroup.setVisibility(View.GONE);
            tilEndTime.setVisibility(View.GONE);
            tilEndDate.setVisibility(View.GONE);
            setDateTimeEmpty();
            // Positions 1 to 3 get their end date and time from the start callbacks, so those
            // fields are disabled.
            disableDateTime();

        } else if (leaveTypeSelectedPosition == 2) {
            tilStartDate.setVisibility(View.VISIBLE);
            halfDayRadioGroup.setVisibility(View.VISIBLE);
            tilStartTime.setVisibility(View.GONE);
            tilEndTime.setVisibility(View.GONE);
            tilEndDate.setVisibility(View.GONE);
            setDateTimeEmpty();
            disableDateTime();

        } else if (leaveTypeSelectedPosition == 3) {
            tilStartDate.setVisibility(View.VISIBLE);
            tilStartTime.setVisibility(View.GONE);
            tilEndTime.setVisibility(View.GONE);
            tilEndDate.setVisibility(View.GONE);
            halfDayRadioGroup.setVisibility(View.GONE);
            setDateTimeEmpty();
            disableDateTime();

        } else if (leaveTypeSelectedPosition == 4) {
            tilStartDate.setVisibility(View.VISIBLE);
            tilStartTime.setVisibility(View.VISIBLE);
            tilEndTime.setVisibility(View.VISIBLE);
            tilEndDate.setVisibility(View.VISIBLE);
            halfDayRadioGroup.setVisibility(View.GONE);

            setDateTimeEmpty();
            // Position 4 needs its own end date and time, so they are enabled again after the
            // other types disabled them.
            endDateEditText.setEnabled(true);
            endTimeEditText.setEnabled(true);
        } else {
            tilStartDate.setVisibility(View.GONE);
            tilStartTime.setVisibility(View.GONE);
            tilEndTime.setVisibility(View.GONE);
            tilEndDate.setVisibility(View.GONE);
            halfDayRadioGroup.setVisibility(View.GONE);

            setDateTimeEmpty();
        }
    }

    private void disableDateTime() {
        endDateEditText.setEnabled(false);
        endTimeEditText.setEnabled(false);
    }

    /**
     * Clearing the radio group makes the half-day choice start fresh after every leave-type
     * change.
     */
    private void setDateTimeEmpty() {
        startDateEditText.setText("");
        startTimeEditText.setText("");
        endDateEditText.setText("");
        endTimeEditText.setText("");
        halfDayRadioGroup.clearCheck();
    }

    /**
     * Shows a progress dialog, sends a GET request to the given URL, and reports the result on the
     * UI thread.
     */
    private void submitLeaveForm(String url) throws IOException {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(ApplyCasualLeaveActivity.this);
        progressDialog.setMessage("Please hold a sec");
        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        // OkHttp runs these callbacks off the main thread, so each one posts its dialog and toast
        // work through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Any network failure dismisses the progress dialog and shows the
                        // connection error dialog.
                        AlertDialogs.connectionErrorDialog(ApplyCasualLeaveActivity.this);
                    }
                });


            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String responseBody;
                // The body is read here on the worker thread, before the runnable is posted, and
                // the captured text is compared later.
                responseBody = response.body().string().toString();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.code() == 200) {
                            // The server's reply is compared including its surrounding double
                            // quotes, as it appears in the raw body text.
                            if ("\"Record Saved Sucessfully.\"".equalsIgnoreCase(responseBody)) {

                                Toast.makeText(ApplyCasualLeaveActivity.this, " Leave form sent for approval", Toast.LENGTH_SHORT).show();
                                // After a saved record, the leave data task is started with the
                                // user id, centre id and "0".
                                new empLeaveDataModuleAsyncTask(ApplyCasualLeaveActivity.this).execute(empId,empCentreId,"0");

                            } else if("\"Record Already Exists.\"".equalsIgnoreCase(responseBody)){
                                // A duplicate record gets the server dialog with code 200; any
                                // other 200 reply only closes the progress dialog.
                                AlertDialogs.serverConnectionDialog(ApplyCasualLeaveActivity.this, String.valueOf(response.code()));
                            }

                        } else {
                            // Any non-200 status shows the server dialog with that status code.
                            AlertDialogs.serverConnectionDialog(ApplyCasualLeaveActivity.this, String.valueOf(response.code()));
                        }
                    }
                });
            }


        });

    }

    /**
     * Opens the time picker at the current hour, minute and second, in 12-hour mode, and sends the
     * choice to the given listener.
     */
    private void timePickerDialog(TimePickerDialog.OnTimeSetListener timeListener) {

        Calendar calendar = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd =
                TimePickerDialog.newInstance(
                        timeListener,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        calendar.get(Calendar.SECOND),
                        false
                );

        tpd.show(getFragmentManager(), "Timepickerdialog");
        tpd.setThemeDark(false);
        tpd.vibrate(true);
    }

    /**
     * Opens the date picker at today's date, with the year view first, and sends the choice to the
     * given listener.
     */
    private void datePickerDialog(DatePickerDialog.OnDateSetListener dateListener) {
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                dateListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
        dpd.setThemeDark(false);
        dpd.vibrate(true);
        dpd.showYearPickerFirst(true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.leave_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Up navigation closes the form without submitting.
        if (id == android.R.id.home) {
            finish();
        }
        // Opens the help dialog; any exception while showing it is only printed.
        if (id == R.id.help) {



            try {
                FragmentManager fm = getSupportFragmentManager();
                LeaveFormHelpFragment helpFragment = LeaveFormHelpFragment.newInstance("Leave Help");
                helpFragment.show(fm, "show_fragment_help");
            }
            catch(Exception e){
                e.printStackTrace();
            }


        }
        // Every item is reported as handled, including ones neither branch matches.
        return true;
    }

    /**
     * Fetches the reporting managers in the background, then runs the setup that onCreate deferred
     * on the "applyCasualLeave" path.
     */
    private class GetMyManagersLists extends AsyncTask {
        ProgressDialog progressDialog;
        ArrayList<MyReportingManagerData> managersList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ApplyCasualLeaveActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The user id is read again from preferences here, not from the execute argument.
            String staffUserId = Local.fetchDataPrefs(ApplyCasualLeaveActivity.this, "StaffUserId");
            managersList = new HttpCalls().reportingManagerListCall(ApplyCasualLeaveActivity.this, staffUserId);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null or empty result still builds the form, but shows "Reporting Manager Not
            // Found"; the spinner then stays empty.
            if (managersList != null && managersList.size() > 0) {
                // Must be assigned before initializeViews, which reads managersList1 on this path.
                managersList1 = managersList;

                initializeViews();
                clickListeners();
                initialiseDateSetListeners();
                checkLeaveType();
                checkManagerId();
            } else {
                initializeViews();
                clickListeners();
                initialiseDateSetListeners();
                checkLeaveType();
                checkManagerId();
                Toast.makeText(ApplyCasualLeaveActivity.this, "Reporting Manager Not Found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
