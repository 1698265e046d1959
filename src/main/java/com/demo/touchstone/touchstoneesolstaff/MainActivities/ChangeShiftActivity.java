/*
 * Shows the signed-in employee's current shift, their shift-change history, and a dialog for
 * requesting a new shift. initialize reads the user id from preferences and the punch list from
 * the application-wide Globals object. It fills in the shift times and working hours, then loads
 * the history in the background. In the dialog, picking a start time fills the end time using the
 * stored working hours; Send validates the input and runs ChangeShiftAsyncTask. The server's reply
 * is shown in an alert, and its OK button relaunches this activity to reload the history. Both
 * background tasks write their result into the shared mResponse field.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ShiftChnageHistoryAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ShiftHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChangeShiftActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Raw server reply shared by ShiftHistoryAsyncTask and ChangeShiftAsyncTask; each task writes
     * it in doInBackground and reads it in onPostExecute.
     */
    private String mResponse;
    private List<ShiftHistoryModel> mShiftHistoryList;
    /**
     * Comes from Globals; only the first entry is used, for the current shift start and end.
     */
    private List<PunchModel> mPunchList;
    private TextView mShiftIn;
    private TextView mShiftOut;
    private TextView mWorkingHoursTx;
    private Button mChangeShift;
    private String empHrUserId;
    private String isReportingManager;
    /**
     * Created by setTimeListener each time the dialog opens; the start-time view ignores taps
     * while it is still null.
     */
    private TimePickerDialog.OnTimeSetListener startTimeListener;
    private DatePickerDialog.OnDateSetListener startDateListener;
    /**
     * Holds the current shift times, or "n/a" when the punch data gives an empty string; they
     * preset the dialog's time fields.
     */
    private String shiftInTime;
    private String shiftOutTime;
    /**
     * Working-hours span from SetShiftTime, added to a picked start time to derive the end time.
     */
    private int workHours;
    private int workMins;
    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_shift);
        initialize();
    }

    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Shift Change");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Globals globals = (Globals) getApplicationContext();
        empHrUserId = Local.fetchDataPrefs(ChangeShiftActivity.this, "StaffUserId");
        isReportingManager = Local.fetchDataPrefs(ChangeShiftActivity.this,"IsReportingManager");
        mPunchList = globals.getPunchModelList();
        mRecyclerView = (RecyclerView) findViewById(R.id.shift_history);
        mShiftIn = (TextView) findViewById(R.id.shift_in);
        mShiftOut = (TextView) findViewById(R.id.shift_out);
        mWorkingHoursTx = (TextView) findViewById(R.id.working_hours);
        mChangeShift = (Button) findViewById(R.id.change_shift_btn);
        mChangeShift.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Runs before the dialog can open, because the dialog copies shiftInTime and shiftOutTime
        // into its fields.
        SetShiftTime();

        if (InternetConnection.isDataConnectionAvailable(ChangeShiftActivity.this)){
            try {
                new ShiftHistoryAsyncTask(ChangeShiftActivity.this).execute();
            } catch (Exception e){
                e.printStackTrace();
            }
        }else
            AlertDialogs.noInternetDialog(ChangeShiftActivity.this);

        // When the activity is opened from a notification, its id is passed to
        // FetchDataFromServer.getResp.
        if(getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(ChangeShiftActivity.this,notificationId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.home){
            Intent intent = new Intent(ChangeShiftActivity.this,HRHomeActivityNew.class);
            // CLEAR_TOP removes the activities above the home screen from the back stack before
            // this one finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves the shift views, fields and working hours unchanged when the punch list is null or
     * empty.
     */
    private void SetShiftTime() {

      if (mPunchList !=null &&  mPunchList.size()>0) {
          PunchModel punchModel = mPunchList.get(0);
          shiftInTime = punchModel.getShiftStartTime();
          shiftOutTime = punchModel.getShiftEndTime();
          if("".equals(shiftInTime))
              shiftInTime = "n/a";
          if("".equals(shiftOutTime))
              shiftOutTime = "n/a";
          mShiftIn.setText(shiftInTime);
          mShiftOut.setText(shiftOutTime);

          // The span is skipped only when both times are "n/a"; if just one is, parsing it throws,
          // the catch logs it, and the working-hours text and fields keep their earlier values.
          if("n/a".equals(shiftInTime) && "n/a".equals(shiftOutTime)) {
              mWorkingHoursTx.setText("Working Hours: n/a");
          }   else {
              SimpleDateFormat format = null;
              int hours = 0;
              int minutes =0;
              try {
                  format = new SimpleDateFormat("HH:mm");
                  Date shiftDate1 = format.parse(shiftInTime);
                  Date shiftDate2 = format.parse(shiftOutTime);
                  // Both times are parsed as times of day on the same base date, so an overnight
                  // shift gives a negative difference. Adding one day fixes it: 22:00 to 06:00
                  // gives -16 h, and after the adjustment 8 h, with days 0, hours 8 and minutes 0.
                  long difference = shiftDate2.getTime() - shiftDate1.getTime();
                  if (difference < 0)
                      difference += 1000L * 60 * 60 * 24;
                  int days = (int) (difference / (1000 * 60 * 60 * 24));
                  hours = (int) ((difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                  minutes = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
                  if (hours < 0)
                      hours = -hours;
                  // Minutes are not zero-padded, so 09:30 to 18:15 shows "Working Hours: 8:45",
                  // while 8 hours exactly shows "8:0".
                  mWorkingHoursTx.setText("Working Hours: " + String.valueOf(hours) + ":" + minutes);
                  workHours = hours;
                  workMins = minutes;
              } catch (Exception e) {
                  e.printStackTrace();
              }

          }

      }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_shift_btn) {
            showChangeShiftDialog();
        }
    }

    /**
     * Builds the shift-change dialog with the current shift times, sets the effective date to
     * today, and attaches the time and date picker listeners. Only the start time and the date can
     * be tapped; the end time is filled in by startTimeListener.
     */
    private void showChangeShiftDialog() {
        final Dialog dialog = new Dialog(ChangeShiftActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.shift_change_dialog);
        final TextView dialogShiftStartTv = (TextView) dialog.findViewById(R.id.shift_in);
        final TextView dialogshiftOutTv = (TextView) dialog.findViewById(R.id.shift_out);
        final TextView effectiveDate = (TextView) dialog.findViewById(R.id.date_tx);
        final EditText dialogRemarksEt = (EditText) dialog.findViewById(R.id.cancel_remarks_et);
        dialogShiftStartTv.setText(shiftInTime);
        dialogshiftOutTv.setText(shiftOutTime);
        dialogRemarksEt.setVisibility(View.VISIBLE);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        // This pattern matches the one isValidDate and the date listener use, so the preset text
        // and picked dates parse the same way.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = df.format(currentTime);
        effectiveDate.setText(formattedDate);
        Button btnSend = (Button) dialog.findViewById(R.id.btn_send);
        dialogRemarksEt.setHint("Fill in the remarks here");
        // The listeners are assigned before the click handlers below can use them; each dialog
        // gets fresh listeners bound to its own views.
        setTimeListener(dialogShiftStartTv,dialogshiftOutTv);
        initialiseDateSetListeners(effectiveDate);
        dialog.show();
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remarks = dialogRemarksEt.getText().toString();
                String shiftIn = dialogShiftStartTv.getText().toString();
                String shiftOut = dialogshiftOutTv.getText().toString();
                String effectiveDateText = effectiveDate.getText().toString();
                // validate runs first and stops at the first problem; isValidDate then rejects a
                // date before today. Each failure shows its own toast and keeps the dialog open.
                if(validate(remarks,shiftIn,shiftOut,effectiveDateText) && isValidDate(effectiveDateText))
                {
                    if (InternetConnection.isDataConnectionAvailable(ChangeShiftActivity.this)){
                        try {
                            new ChangeShiftAsyncTask(ChangeShiftActivity.this,remarks,shiftIn,shiftOut,effectiveDateText).execute();
                            // The dialog is closed only after the task has started; if there is no
                            // connection, it stays open.
                            dialog.dismiss();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }else
                        AlertDialogs.noInternetDialog(ChangeShiftActivity.this);
                }
            }
        });

        dialogShiftStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(startTimeListener!=null)
                timePickerDialog(startTimeListener);
            }
        });

        effectiveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(startDateListener!=null)
                datePickerDialog(startDateListener);
            }
        });
    }

    /**
     * Returns false at the first rule broken: empty remarks, or a start or end time that is empty
     * or "n/a" in any case, or an empty date.
     */
    private boolean validate(String remarks, String shiftIn, String shiftOut, String effectiveDateText) {
        if(remarks.isEmpty())
        {
            Toast.makeText(this, "Please fill in your remarks", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(shiftIn.isEmpty()  || "n/a".equalsIgnoreCase(shiftIn))
        {
            Toast.makeText(this, "Please enter start Time", Toast.LENGTH_SHORT).show();
            return  false;
        }
        if(shiftOut.isEmpty()  || "n/a".equalsIgnoreCase(shiftOut))
        {
            Toast.makeText(this, "Please enter end Time", Toast.LENGTH_SHORT).show();
            return  false;
        }
        if(effectiveDateText.isEmpty())
        {
            Toast.makeText(this, "Please enter effective date", Toast.LENGTH_SHORT).show();
            return  false;
        }
        return true;
    }


    /**
     * Opens a 24-hour picker preset to the current time; the chosen value goes to the given
     * listener.
     */
    private void timePickerDialog(TimePickerDialog.OnTimeSetListener timeSetListener) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(timeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), true);
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
        timePickerDialog.setThemeDark(false);
        timePickerDialog.vibrate(true);
    }
    /**
     * Sends the shift-change request and shows the server's reply text in an alert.
     */
    @SuppressLint("StaticFieldLeak")
    public class ChangeShiftAsyncTask extends AsyncTask<Object, Object, Object> {
        private Activity myContextActivity;
        private ProgressDialog progressDialog;
        private String remarks;
        private String startTime;
        private String endTime;
        private String effectivDate;

        public ChangeShiftAsyncTask(Activity context, String remarks, String startTime, String endTime, String effectiveDate) {
            this.myContextActivity = context;
            this.remarks = remarks;
            this.startTime = startTime;
            this.endTime = endTime;
            this.effectivDate = effectiveDate;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Each value is URL-encoded, so spaces in the remarks or in a date like "dd MMM yyyy"
            // are escaped. The user id comes from the outer activity.
            String url = "http://203.0.113.10/slimapi/api/ShiftTime?UserId="+encodeQueryValue(empHrUserId)+"&StartTime="+encodeQueryValue(startTime)+"&EndTime="+encodeQueryValue(endTime)+"&EffectiveDate="+encodeQueryValue(effectivDate)+"&Remark="+encodeQueryValue(remarks);
            HttpCalls httpcall = new HttpCalls();
            mResponse = httpcall.empShiftHistoryApiCall(myContextActivity, url);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // A null reply shows "No data updated"; any other reply, error text included, goes to
            // showDialog unchanged.
            if (mResponse != null) {
                showDialog(mResponse);
            } else {
                Toast.makeText(myContextActivity, "No data updated", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * String.valueOf turns null into the text "null" before encoding. UTF-8 is a charset every
     * Java platform must support, so the catch is not expected to run.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pressing OK starts a new instance of this activity and finishes the current one, so the
     * history list is fetched again with the new request in it.
     */
    private void showDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(ChangeShiftActivity.this).create();
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ChangeShiftActivity.this, ChangeShiftActivity.class);
                startActivity(intent);
                finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Fetches the employee's shift-change history and shows it in the RecyclerView.
     */
    @SuppressLint("StaticFieldLeak")
    public class ShiftHistoryAsyncTask extends AsyncTask<Object, Object, Object> {
        private ProgressDialog progressDialog;
        private Activity myContextActivity;

        public ShiftHistoryAsyncTask(Activity myContextActivity) {
            this.myContextActivity = myContextActivity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // ManagerId is always sent as 0; only the user id varies.
            String url = "http://203.0.113.10/slimapi/api/ShiftTime?ManagerId="+0+"&hrmuserid=" + encodeQueryValue(empHrUserId);
            HttpCalls httpcall = new HttpCalls();
            mResponse = httpcall.empShiftHistoryApiCall(myContextActivity, url);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (mResponse != null) {
                mShiftHistoryList = new ArrayList<>();
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<ShiftHistoryModel>>() {
                }.getType();
                // Gson reads the reply as a JSON array of ShiftHistoryModel; the empty list made
                // just before is replaced by this result.
                mShiftHistoryList = gson.fromJson(mResponse, type);
                ShiftChnageHistoryAdapter shiftChnageHistoryAdapter = new ShiftChnageHistoryAdapter(ChangeShiftActivity.this,mShiftHistoryList);
                mRecyclerView.setAdapter(shiftChnageHistoryAdapter);
            }
        }
    }


    /**
     * The listener writes the picked start time and, when working hours are known, the end time
     * found by adding workHours and workMins.
     */
    private void setTimeListener(final TextView dialogShiftStartEditText, final TextView dialogShiftendEditText) {
        startTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {
                radialPickerLayout.getCurrentItemShowing();
                try {
                    // Hour and minute are joined without padding, such as "7:5"; the "H:mm"
                    // pattern accepts this.
                    String  tempTimeHolder = hourOfDay + ":" + minute;
                    dialogShiftStartEditText.setText(tempTimeHolder);
                    SimpleDateFormat _24HourSDF = new SimpleDateFormat("H:mm");
                    Date _24HourDt = _24HourSDF.parse(tempTimeHolder);
                    String formatedtime = _24HourSDF.format(_24HourDt);
                    Date d = _24HourSDF.parse(formatedtime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(d);
                    // End time follows the start time by the current working hours
                    if(!"Working Hours: n/a".equalsIgnoreCase(mWorkingHoursTx.getText().toString())) {
                        cal.add(Calendar.HOUR, workHours);
                        cal.add(Calendar.MINUTE, workMins);

                        String shiftEndTime = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);

                        dialogShiftendEditText.setText(shiftEndTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    /**
     * Opens a date picker preset to today with the year list shown first; the chosen date goes to
     * the given listener.
     */
    private void datePickerDialog(DatePickerDialog.OnDateSetListener dateSetListener) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        datePickerDialog.setThemeDark(false);
        datePickerDialog.vibrate(true);
        datePickerDialog.showYearPickerFirst(true);
    }

    private void initialiseDateSetListeners(final TextView effectiveDate) {
        startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                try {
                    // monthOfYear from the picker starts at zero, so 1 is added before parsing as
                    // "dd MM yyyy". A picked month index of 2 ends up displayed as "Mar" in the
                    // "dd MMM yyyy" text.
                    String tempDate = (dayOfMonth) + " " + (monthOfYear + 1) + " " + (year);
                    SimpleDateFormat sdfSource = new SimpleDateFormat("dd MM yyyy");
                    Date date = sdfSource.parse(tempDate);
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    String strDate = sdf.format(date);
                    effectiveDate.setText(strDate);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Formatting and re-parsing today drops the time of day, so today counts as valid and only
     * earlier dates are rejected. If the text cannot be parsed, the exception is logged and the
     * method returns true.
     */
    public boolean isValidDate(String effectiveDateText) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date date = sdf.parse(effectiveDateText);
            Date today = sdf.parse(sdf.format(new Date()));
            if(today.after(date))
            {
                Toast.makeText(this, "Effective date is not correct", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


}
