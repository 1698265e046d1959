/*
 * Lets staff log generator (genset) readings. The user picks a centre, then a campus, then a
 * generator from three linked spinners, and each pick starts an AsyncTask whose result fills the
 * next spinner or the reading form. The centre list comes from a fetch in GensetAsyncTask when the
 * activity is launched with a non-empty "genset" extra, or else from the serialized "LIST" extra,
 * and initializeViews must run only once that list is ready. Picking a generator asks the server
 * for an open reading: if one comes back the form closes it with end values, otherwise it records
 * a new start reading. All network tasks write and read the shared mResponse field, and a
 * successful update restarts this activity with the same centre list.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel.CampusModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel.CentreHead;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel.GenReadingModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel.GeneratorEngineModel;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as the listener for all three spinners and for the update button, so onItemSelected and
 * onClick tell the source apart by view id.
 */
public class GenSetActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener{

    private Spinner mCentreSpin,mCampusSpin,mGenSpin;
    /**
     * Start and end values of the reading being sent; they are filled either from the form in
     * validateData or from the previous reading in setGenValues, then sent as-is by
     * UpdateGenDataAsyncTask.
     */
    private String mTime,mStartTime,notificationId,mLoginId,mRemarks,mGensetReadingId,mStartDate,mStartDieselPercent,mStartReading;
    /**
     * mResponse is the raw server reply shared by every AsyncTask below; each task sets it in
     * doInBackground and reads it in its own onPostExecute.
     */
    private String mResponse,mEndDate,mEndTime,mEndDieselPercent,mEndReading,mEngineNo,empRoleId,empHrUserId;
    private EditText mDateTime_et,mReading_et,mDiesel_et,mRemarks_et;
    private Button mUpdate;
    /**
     * centreHeadArrayList1 only carries the list fetched by GensetAsyncTask until initializeViews
     * copies it into centreHeadArrayList, which backs the centre spinner.
     */
    private ArrayList<CentreHead> centreHeadArrayList,centreHeadArrayList1;
    private ArrayList<CampusModel> campusArrayList;
    /**
     * Result of the open-reading lookup; only its first element is read, in setGenValues.
     */
    private ArrayList<GenReadingModel> genReadingArrayList;
    /**
     * Visible means an open reading exists and the form is in end-reading mode; validateData uses
     * this visibility to pick which set of fields to fill.
     */
    private LinearLayout mReadingLayout;
    private ArrayList<GeneratorEngineModel> generatorArrayList;
    private TextView mEnginedeatail_tx,mStartDate_tx, mStartTime_tx, mStartReaing_tx, mDiesel_tx;
    /**
     * Ids of the current centre, campus and generator picks; the campus, generator and
     * open-reading tasks build their request URLs from them.
     */
    private int mCentreId,mCampusId,mGenSetId;
    /**
     * deviceIMEINumber stays null until READ_PHONE_STATE is granted; it is sent as DeviceId with
     * each update.
     */
    private String deviceIMEINumber,employeeRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_set);

        // With a non-empty "genset" extra the centre list is fetched first and GensetAsyncTask
        // calls initializeViews when it finishes. Otherwise the list already travels in the "LIST"
        // extra, so the views are set up at once.
        if (getIntent().getExtras()!=null) {
            if (getIntent().getExtras().getString("genset") != null && !getIntent().getExtras().getString("genset").isEmpty()) {
                String empUserId=Local.fetchDataPrefs(GenSetActivity.this,"StaffUserId");
                empRoleId =Local.fetchDataPrefs(GenSetActivity.this,"RoleId");
                new GensetAsyncTask(GenSetActivity.this).execute(empUserId, empRoleId);
            }
            else {
                initializeViews();
            }
        } else {
            initializeViews();
        }
    }

    /**
     * Wires the toolbar, reads the stored user ids and role, chooses where the centre list comes
     * from, binds every view and listener, and fills the centre spinner. It must run after
     * centreHeadArrayList1 is set in the "genset" case, because setCenterHeaderData reads the list
     * right away.
     */
    private void initializeViews() {
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Genset");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // empHrUserId and empRoleId are passed as the two arguments to each spinner-driven task,
        // and empHrUserId is also sent as LoginId on update.
        empRoleId =Local.fetchDataPrefs(GenSetActivity.this,"RoleId");
        empHrUserId =Local.fetchDataPrefs(GenSetActivity.this,"StaffUserId");
       employeeRole =Local.fetchDataPrefs(GenSetActivity.this,"StaffRole");
        // The same "genset" test as in onCreate: the fetched list is used in that case, and the
        // "LIST" extra in every other case. A restart after a successful update uses the "LIST"
        // path.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("genset") != null && !getIntent().getExtras().getString("genset").isEmpty()) {
               centreHeadArrayList = centreHeadArrayList1;
            }
            else{
               Intent intent = getIntent();
               if (intent != null) {
                   centreHeadArrayList = (ArrayList<CentreHead>) intent.getSerializableExtra("LIST");
                   }
                }
            }
       else
           {
               Intent intent = getIntent();
                if (intent != null) {
                    centreHeadArrayList = (ArrayList<CentreHead>) intent.getSerializableExtra("LIST");
                }
            }
        mCentreSpin= findViewById(R.id.centre_spin);
        mCampusSpin= findViewById(R.id.campus_spin);
        mGenSpin= findViewById(R.id.gen_spin);
        mDateTime_et = findViewById(R.id.start_date_et);
        mReading_et = findViewById(R.id.reading);
        mDiesel_et = findViewById(R.id.diesel);
        mRemarks_et = findViewById(R.id.remarks);
        mUpdate= findViewById(R.id.update);
        mReadingLayout = findViewById(R.id.read_layout);
        mEnginedeatail_tx = findViewById(R.id.engine_tx);
        mStartDate_tx = (TextView) findViewById(R.id.start_date_tx);
        mStartTime_tx = (TextView) findViewById(R.id.start_time_tx);
        mStartReaing_tx = (TextView) findViewById(R.id.reading_tx);
        mDiesel_tx = (TextView) findViewById(R.id.diesel_tx);
        mGenSpin.setOnItemSelectedListener(this);
        mCentreSpin.setOnItemSelectedListener(this);
        mCampusSpin.setOnItemSelectedListener(this);
        // The time field cannot take focus or typed input, so its text only ever comes from the
        // time picker callback below.
        mDateTime_et.setFocusable(false);
        mUpdate.setOnClickListener(this);

        // The listener must exist before timeClickListeners, since the click handlers only open
        // the picker when startTimeListener is non-null.
        setTimeListener();
        timeClickListeners();
        setCenterHeaderData();
        checkForMarshmellowPermission(this);
        // A non-empty "notificationId" extra is kept and handed to FetchDataFromServer.getResp
        // together with this activity.
        if (getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(GenSetActivity.this,notificationId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    /**
     * android.R.id.home, the toolbar up arrow, just closes this screen. R.id.home, the app's own
     * item from home_menu, opens HRHomeActivityNew with NEW_TASK and CLEAR_TOP so the screens
     * above it are removed, then closes this one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }

        if (id == R.id.home) {
            Intent in = new Intent(GenSetActivity.this, HRHomeActivityNew.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        }
        else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private TimePickerDialog.OnTimeSetListener startTimeListener;
    /**
     * Builds the picker callback that keeps the field holding the full picked time and shows only
     * hours and minutes in the form.
     */
    private void setTimeListener() {

        startTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                view.getCurrentItemShowing();
                view.getIsCurrentlyAmOrPm();
                try {
                    // Built without zero padding, e.g. picking 14:05:00 gives "14:5:0"; the
                    // lenient HH:mm:ss parse still reads it as 14:05:00.
                    mTime = (String.valueOf(hourOfDay)) + ":" + (String.valueOf(minute)) + ":" + (String.valueOf(second));
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    Date mSetDate = sdf.parse(mTime);
                    Date mInitialDate = Calendar.getInstance().getTime();
                    // Formats now and parses it back with the same pattern, so both dates share
                    // the same base day and only the time of day is compared.
                    Date date_new = sdf.parse(new SimpleDateFormat("HH:mm:ss").format(mInitialDate));
                    // Example: with the clock at 13:30:10 and 14:05:00 picked, now is before the
                    // pick, so the field becomes "13:30:10", the form shows "13:30" and the toast
                    // appears. Picking 09:15:00 keeps the pick and shows "09:15".
                    if (date_new.before(mSetDate)) {
                        // A future time is replaced by the current time
                        GenSetActivity.this.mTime = sdf.format(date_new);
                        // This local shadows the field, which is why the line above writes the
                        // field through GenSetActivity.this; the local only holds the HH:mm text
                        // for display.
                        String mTime = new SimpleDateFormat("HH:mm").format(date_new);
                        mDateTime_et.setText(mTime);
                        Toast.makeText(GenSetActivity.this, "Time should not be greater than current time.", Toast.LENGTH_SHORT).show();
                    } else {
                        String mTime = new SimpleDateFormat("HH:mm").format(mSetDate);
                        mDateTime_et.setText(mTime);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
    }
    /**
     * Both a click and gaining focus open the picker, so either way of reaching the field shows
     * the dialog.
     */
    private void timeClickListeners() {

        mDateTime_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startTimeListener != null) {
                    timePickerDialog(startTimeListener);
                }
            }
        });
        mDateTime_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (startTimeListener != null) {
                        timePickerDialog(startTimeListener);
                    }
                }
            }
        });
    }
    /**
     * Opens the picker preset to the current hour, minute and second in 24-hour mode, reporting to
     * the given listener.
     */
    private void timePickerDialog(TimePickerDialog.OnTimeSetListener mTimeListener) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                mTimeListener,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND),
                true
        );
        tpd.show(getFragmentManager(), "Timepickerdialog");
        tpd.setThemeDark(false);
        tpd.vibrate(true);
    }

    /**
     * Rebuilds the campus spinner from campusArrayList with a "Select Campus" placeholder at index
     * 0. Because of that placeholder, spinner position p matches list index p - 1.
     */
    private void setCampusData() {
        List<String> campuslist = new ArrayList<String>();
        campuslist.add("Select Campus");
        for (int i = 0; i < campusArrayList.size(); i++) {
            campuslist.add(campusArrayList.get(i).getDescription());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, campuslist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCampusSpin.setAdapter(dataAdapter);
    }
    /**
     * Position 0 is always the placeholder entry, so choosing it, including the initial selection
     * after an adapter is set, starts no request.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if(position != 0){
            Spinner spinnerValue = (Spinner) adapterView;
            if (spinnerValue.getId() == R.id.centre_spin) {
                // Subtracts one for the placeholder: position 3 maps to centreHeadArrayList index
                // 2.
                mCentreId = centreHeadArrayList.get(position - 1).getCentreHeadId();
                new CampusAsyncTask(GenSetActivity.this).execute(empHrUserId, empRoleId);

                // A new centre makes any loaded generators obsolete, so the list is emptied, the
                // generator spinner is reset to just its placeholder, and the form returns to
                // start-reading mode.
                if (generatorArrayList != null) {
                    generatorArrayList.clear();
                    setGeneratorEngineData();
                    hideLayout();
                }
            }
            else if (spinnerValue.getId() == R.id.campus_spin) {
                // The campus id read here comes from the model's getCentreId, and
                // GeneratorAsyncTask sends it as CampusId.
                mCampusId = campusArrayList.get(position - 1).getCentreId();
                new GeneratorAsyncTask(GenSetActivity.this).execute(empHrUserId, empRoleId);
            }
            else if (spinnerValue.getId() == R.id.gen_spin) {
                // The shown engine number is kept for the heading in setGenValues, and the
                // matching genset id drives the open-reading lookup.
                mEngineNo = mGenSpin.getSelectedItem().toString();
                mGenSetId=generatorArrayList.get(position - 1).getGensetId();
                new GenDataAsyncTask(GenSetActivity.this).execute(empHrUserId, empRoleId);
            }
        }
    }

    /**
     * Puts the form back in start-reading mode: hides the previous-reading panel, clears the
     * reading and restores the start hints. The remarks text is left as it is.
     */
    private void hideLayout() {
        mReadingLayout.setVisibility(View.GONE);
        mReading_et.setText("");
        mRemarks_et.setHint("Enter Remarks");
        mDateTime_et.setHint("Start Time");
        mReading_et.setHint("Start Reading");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Fills the centre spinner with a "Select Centre" placeholder followed by each centre
     * description; a null list leaves only the placeholder.
     */
    private void setCenterHeaderData() {
        List<String> centerheaderlist = new ArrayList<String>();
        centerheaderlist.add("Select Centre");
        if (centreHeadArrayList!=null) {
            for (int i = 0; i < centreHeadArrayList.size(); i++) {
                centerheaderlist.add(centreHeadArrayList.get(i).getDescription());
            }
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, centerheaderlist);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCentreSpin.setAdapter(dataAdapter);
    }

    /**
     * Builds the generator spinner from engine numbers behind a "Select Generator" placeholder.
     * The adapter is only replaced when generatorArrayList is non-null, so an emptied list leaves
     * just the placeholder.
     */
    private void setGeneratorEngineData() {
        List<String> generatorEngineList = new ArrayList<String>();
        generatorEngineList.add("Select Generator");
        if (generatorArrayList!=null) {
            for (int i = 0; i < generatorArrayList.size(); i++) {
                generatorEngineList.add(generatorArrayList.get(i).getGensetEngineNo());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, generatorEngineList);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mGenSpin.setAdapter(dataAdapter);
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Spinner picks are checked before the form fields, and the upload starts only when both
        // checks pass.
        if (id == R.id.update) {
            if (validate()) {
                if (validateData()) {
                    new UpdateGenDataAsyncTask(GenSetActivity.this).execute();
                }
            }
        }
    }

    /**
     * Fills the fields that UpdateGenDataAsyncTask sends and checks them, in one of two modes
     * chosen by the panel's visibility. Each failed check shows a toast and returns false, and the
     * first failing check wins.
     */
    private boolean validateData() {
        // End-reading mode: the start values were already loaded by setGenValues, so only the end
        // values and remarks come from the form.
        if (mReadingLayout.getVisibility()==View.VISIBLE) {
            mEndTime = mDateTime_et.getText().toString();
            // The reading date is always today's date on the device, formatted like "05 Mar 2024"
            // in the default locale.
            mEndDate =  new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
            mEndDieselPercent =  mDiesel_et.getText().toString();
            mEndReading =  mReading_et.getText().toString();
            mRemarks =  mRemarks_et.getText().toString();

            if (TextUtils.isEmpty(mEndTime)) {
                Toast.makeText(GenSetActivity.this, "Please enter end time", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (TextUtils.isEmpty(mEndDieselPercent)) {
                Toast.makeText(GenSetActivity.this, "Please enter end percent", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (TextUtils.isEmpty(mEndReading)) {
                Toast.makeText(GenSetActivity.this, "Please enter end reading", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (TextUtils.isEmpty(mRemarks)) {
                Toast.makeText(GenSetActivity.this, "Please enter remarks", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if(Float.valueOf(mEndReading)<Float.valueOf(mStartReading))
            {
                Toast.makeText(GenSetActivity.this, "Please enter reading correct", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if(Float.valueOf(mEndDieselPercent)>100){
                Toast.makeText(GenSetActivity.this, "Please enter correct diesel percent", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Swaps the displayed HH:mm text for the full time the picker left in mTime, for
            // example "13:30" becomes "13:30:10".
            mEndTime = mTime;
        }
        else {
            // Start-reading mode: a null reading id means a new record, and the end fields are
            // sent as empty strings.
            mGensetReadingId = null;
            mStartTime = mDateTime_et.getText().toString();
            mStartDate =  new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date());
            mEndDate = "";
            mStartDieselPercent =  mDiesel_et.getText().toString();
            mEndDieselPercent = "";

            mStartReading = mReading_et.getText().toString();
            mEndReading = "";
            mRemarks =  mRemarks_et.getText().toString();
            if (TextUtils.isEmpty(mStartTime)) {
                Toast.makeText(GenSetActivity.this, "Please enter start time", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (TextUtils.isEmpty(mStartDieselPercent)) {
                Toast.makeText(GenSetActivity.this, "Please enter start percent", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (TextUtils.isEmpty(mStartReading)) {
                Toast.makeText(GenSetActivity.this, "Please enter start reading", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (TextUtils.isEmpty(mRemarks)) {
                Toast.makeText(GenSetActivity.this, "Please enter remarks", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if(Float.valueOf(mStartDieselPercent)>100){
                Toast.makeText(GenSetActivity.this, "Please enter correct diesel percent", Toast.LENGTH_SHORT).show();
                return false;
            }
            mStartTime = mTime;
        }
        return true;
    }

    /**
     * Compares each spinner's shown text with its placeholder label; a spinner still on its
     * placeholder blocks the upload with a matching toast.
     */
    private boolean validate() {

        if (mCentreSpin != null) {
            if (TextUtils.isEmpty(mCentreSpin.getSelectedItem().toString()) || mCentreSpin.getSelectedItem().toString().equalsIgnoreCase("Select Centre")) {
                Toast.makeText(GenSetActivity.this, "Please select Centre", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(mCampusSpin.getSelectedItem().toString()) || mCampusSpin.getSelectedItem().toString().equalsIgnoreCase("Select Campus")) {
                Toast.makeText(GenSetActivity.this, "Please select campus", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(mGenSpin.getSelectedItem().toString()) || mGenSpin.getSelectedItem().toString().equalsIgnoreCase("Select Generator")) {
                Toast.makeText(GenSetActivity.this, "Please select generator", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
    /**
     * Posts the reading as JSON and reacts to the reply text. A reply of "1" or "2" restarts this
     * activity with the current centre list, so the form starts over empty.
     */
    public class UpdateGenDataAsyncTask extends AsyncTask {

        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        public UpdateGenDataAsyncTask(Activity myContextActivity) {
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
        protected Object doInBackground(Object[] args ) {
            HttpCalls httpClass = new HttpCalls();
            JSONObject input = new JSONObject();
            try {
                // Android's org.json drops a key whose value is null, so a new reading (null id)
                // or a missing device id leaves that key out of the body.
                input.put("GensetReadingId", mGensetReadingId);
                input.put("GensetId",mGenSetId);
                input.put("StartTime", mStartTime);
                input.put("StartTimeDate", mStartDate);
                input.put("StartPercentDieselInPanel", mStartDieselPercent);
                input.put("StartReading", mStartReading);
                input.put("EndTime", mEndTime);
                input.put("EndTimeDate", mEndDate);
                input.put("EndPercentDieselInPanel", mEndDieselPercent);
                input.put("EndReading", mEndReading);
                input.put("WebAPP", "android app");
                input.put("Remarks", mRemarks);
                input.put("Active", "true");
                input.put("LoginId", empHrUserId);
                input.put("DeviceId", deviceIMEINumber);
                input.put("Text1", "");
                input.put("Text2", "");
                input.put("message", "");

                // Any exception while building or sending the body sets mResponse to null, which
                // onPostExecute reports as a failure.
                mResponse = httpClass.updateGenData(myContextActivity,"http://203.0.113.10/SlimVisaApi/api/GensetReading/InsertUpdateGensetReading", input);
            } catch (Exception e) {
                e.printStackTrace();
                mResponse = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A non-empty reply that matches none of the known texts only closes the dialog and
            // shows nothing. A null or empty reply shows the failure toast.
            if (mResponse != null && mResponse.length() > 0) {
                if (mResponse.equalsIgnoreCase("0")) {
                    Toast.makeText(myContextActivity, "Request already available", Toast.LENGTH_SHORT).show();
                }
                else if(mResponse.equalsIgnoreCase("Clash with previous entry")){
                    Toast.makeText(myContextActivity, "Clash with previous entry.", Toast.LENGTH_SHORT).show();
                }
                else if(mResponse.equalsIgnoreCase("Check End Time")){
                    Toast.makeText(myContextActivity, "Check End Time",Toast.LENGTH_SHORT).show();
                }
                else if (mResponse.equalsIgnoreCase("1")) {
                    Intent in= new Intent(myContextActivity, GenSetActivity.class);
                    // Passing the list as "LIST" without a "genset" extra makes the new instance
                    // take the "LIST" path in initializeViews and skip the centre fetch.
                    in.putExtra("LIST", centreHeadArrayList);
                    myContextActivity.startActivity(in);
                    myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                    finish();
                    Toast.makeText(myContextActivity, "Request has been submitted successfully.\nPlease wait for a while", Toast.LENGTH_SHORT).show();
                } else if (mResponse.equalsIgnoreCase("2")) {
                    Intent in= new Intent(myContextActivity, GenSetActivity.class);
                    in.putExtra("LIST", centreHeadArrayList);
                    myContextActivity.startActivity(in);
                    myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                    Toast.makeText(myContextActivity, "Request has been submitted successfully.\nPlease wait for a while", Toast.LENGTH_SHORT).show();
                    myContextActivity.finish();
                }
            } else {
                Toast.makeText(myContextActivity, "Failure, Please use right readings while updating the data ", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Asks the server for an open reading on mGenSetId and switches the form between end-reading
     * and start-reading mode based on the reply.
     */
    public class GenDataAsyncTask extends AsyncTask {
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        public GenDataAsyncTask(Activity myContextActivity) {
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
        protected Object doInBackground(Object[] args ) {
            String strUrl = "http://203.0.113.10/SlimVisaApi/api/GensetReading/GetCheckForEveningReading?gensetid="+mGenSetId;
            HttpCalls httpClass = new HttpCalls();
            // The two task arguments, user id and role id, are passed to the helper along with the
            // URL.
            mResponse = httpClass.empGetGensetApiCall(myContextActivity, args[0], args[1], strUrl);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Any non-empty reply counts as an open reading: it is parsed into genReadingArrayList
            // and the previous-reading panel is shown.
            if (mResponse != null && mResponse.length() > 0) {
                    genReadingArrayList= new ArrayList<>();
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<GenReadingModel>>(){}.getType();
                    genReadingArrayList = gson.fromJson(mResponse, listType);
                    mReadingLayout.setVisibility(View.VISIBLE);
                    // The panel is filled only while the generator list is non-empty.
                    if(generatorArrayList!=null && generatorArrayList.size()>0){
                        setGenValues(genReadingArrayList);
                    }
                } else {
                    mReadingLayout.setVisibility(View.GONE);
                    mReading_et.setText("");
                    mRemarks_et.setText("");
                    mRemarks_et.setHint("Enter Remarks");
                    mDateTime_et.setHint("Start Time");
                    mReading_et.setHint("Start Reading");
                }
            }
        }

    /**
     * Shows the first returned reading in the panel and copies its id and start values into the
     * fields that validateData keeps and UpdateGenDataAsyncTask sends. The remarks box is
     * prefilled with that reading's remarks.
     */
    private void setGenValues(ArrayList<GenReadingModel> genReadingArrayList) {
        mEnginedeatail_tx.setText("PREVIOUS DETAILS OF ENGINE NO: "+ mEngineNo);
        mStartTime_tx.setText(genReadingArrayList.get(0).getStartTime());
        mStartDate_tx.setText(genReadingArrayList.get(0).getStartTimeDate());
        mStartReaing_tx.setText(genReadingArrayList.get(0).getStartReading());
        mDiesel_tx.setText(genReadingArrayList.get(0).getStartPercentDieselInPanel());
        mRemarks_et.setText(genReadingArrayList.get(0).getRemarks());
        mDateTime_et.setHint("End Time");
        mReading_et.setHint("End Reading");
        mGensetReadingId=String.valueOf(genReadingArrayList.get(0).getGensetReadingId());
        // The start time sent back comes from getStartTimeHourly, while the panel above shows
        // getStartTime.
        mStartTime=String.valueOf(genReadingArrayList.get(0).getStartTimeHourly());
        mStartDate=String.valueOf(genReadingArrayList.get(0).getStartTimeDate());
        mStartDieselPercent=String.valueOf(genReadingArrayList.get(0).getStartPercentDieselInPanel());
        mStartReading=String.valueOf(genReadingArrayList.get(0).getStartReading());
        mLoginId=String.valueOf(genReadingArrayList.get(0).getLoginId());
    }

    /**
     * Loads the active generators of the chosen campus by mCampusId and fills the generator
     * spinner.
     */
    public class GeneratorAsyncTask extends AsyncTask {
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        public GeneratorAsyncTask(Activity myContextActivity) {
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
        protected Object doInBackground(Object[] args ) {
            String strUrl = "http://203.0.113.10/SlimVisaApi/api/Genset/GetGensetList?GensetId=0&CentreHeadId=0&CampusId="+mCampusId+"&active=true&HrUserId=";
            HttpCalls httpClass = new HttpCalls();
            mResponse = httpClass.empGetGensetApiCall(myContextActivity, args[0], args[1], strUrl);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Only a null reply is skipped; any other reply is parsed as a list of
            // GeneratorEngineModel.
            if (mResponse != null) {
                generatorArrayList= new ArrayList<>();
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<GeneratorEngineModel>>(){}.getType();
                generatorArrayList = gson.fromJson(mResponse, listType);
                setGeneratorEngineData();
            }
        }
    }
    /**
     * Loads the campuses of the chosen centre for this user; the URL carries the user id from
     * args[0] and mCentreId.
     */
    public class CampusAsyncTask extends AsyncTask {
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        public CampusAsyncTask(Activity myContextActivity) {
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
        protected Object doInBackground(Object[] args ) {
            String strUrl = "http://203.0.113.10/SlimVisaApi/api/Campus/Get?UserId="+args[0]+"&CentreHeadid="+mCentreId;
            HttpCalls httpClass = new HttpCalls();
            mResponse = httpClass.empGetGensetApiCall(myContextActivity, args[0], args[1], strUrl);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (mResponse != null) {
                campusArrayList= new ArrayList<>();
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<CampusModel>>(){}.getType();
                campusArrayList = gson.fromJson(mResponse, listType);
                setCampusData();
            }
        }
    }
    /**
     * Fetches the centre list for the user and role, then calls initializeViews in every case, so
     * the screen is built even when nothing comes back.
     */
    class GensetAsyncTask extends AsyncTask {
        /**
         * This field shadows the activity's centreHeadArrayList; the result reaches the activity
         * only through centreHeadArrayList1.
         */
        private ArrayList<CentreHead> centreHeadArrayList;

        private Activity myContextActivity;
        private ProgressDialog progressDialog;
        private String currentDate, lastMonthDate, resultMessage;

        public GensetAsyncTask(Activity myContextActivity) {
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
        protected Object doInBackground(Object[] args ) {
            HttpCalls httpClass = new HttpCalls();
            centreHeadArrayList = httpClass.empGetCentreHeadApiCall(myContextActivity, args[0], args[1]);
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A non-empty result is handed over through centreHeadArrayList1 before
            // initializeViews reads it. An empty or null result builds the screen with only the
            // placeholder and shows "No data found".
            if (centreHeadArrayList != null && centreHeadArrayList.size() > 0) {
                centreHeadArrayList1 = new ArrayList<>();
                centreHeadArrayList1=centreHeadArrayList;
                initializeViews();
            } else {
                initializeViews();
                Toast.makeText(myContextActivity, "No data found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the device id when READ_PHONE_STATE is held, and otherwise asks for it with request
     * code 1100, leaving deviceIMEINumber null for now.
     */
    private void checkForMarshmellowPermission(Activity mActivity) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1100);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
            deviceIMEINumber = telephonyManager.getDeviceId().toString();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted 1100 request calls the check again, which now takes the granted branch
        // and stores the device id. A denial leaves it null.
        if (requestCode == 1100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkForMarshmellowPermission(this);
        }
    }
}
