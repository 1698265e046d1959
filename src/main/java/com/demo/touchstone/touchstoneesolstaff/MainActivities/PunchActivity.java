/*
 * Lets a staff member punch in or out by flipping a switch. The switch and label start from the
 * first entry of the app-wide punch list in Globals. A flip is checked against GPS being on and
 * then confirmed, after which one location fix is taken and posted to the server with the user id,
 * campus, device id and Wi-Fi IP. The reply is shown, and dismissing it reloads the punch list in
 * the background, stores it reversed in Globals and restarts this screen so it is rebuilt from the
 * new data.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.SingleShotLocationProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PunchActivity extends AppCompatActivity {

    /**
     * mPunchIn and mPunchOut hold the times of the first punch entry and decide which question
     * confirmDialog asks. deviceIMEINumber stays null until phone-state permission has been
     * granted.
     */
    private String deviceIMEINumber, notificationId,mPunchIn,mPunchOut;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute; it is null
     * when the request threw.
     */
    private String mResponse;
    private TextView mLabelText;
    private List<PunchModel> mPunchList;
    /**
     * Set by the location callback just before UpdatePunchAsyncTask is started, and read by that
     * task when it builds the request.
     */
    private SingleShotLocationProvider.GPSCoordinates mLocation;
    /**
     * Shown in getLocation and dismissed only in UpdatePunchAsyncTask.onPostExecute, so it covers
     * both the location fix and the upload.
     */
    private ProgressDialog progressDialog;
    private Globals globals;
    private String empHrUserId, centreId;
    private SwitchCompat mSwitchCompat;
    private static final String TAG ="GPS";
    LocationManager locationManager;
    boolean isGPS = false;
    /**
     * Set by the NO button of the confirm dialog so that the listener ignores the one change it
     * triggers when the switch is set back.
     */
    private boolean isCanceled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        initialize();
        checkForMarshmellowPermission(PunchActivity.this);



    }

    private void initialize() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Punch");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globals = (Globals) getApplicationContext();
        empHrUserId = Local.fetchDataPrefs(PunchActivity.this, "StaffUserId");
        centreId = Local.fetchDataPrefs(PunchActivity.this, "StaffCenterId");
        mPunchList = globals.getPunchModelList();

        mSwitchCompat = (SwitchCompat) findViewById(R.id.punch_switch);
        mLabelText = (TextView) findViewById(R.id.label);
        // setLabel may call setChecked, and it runs before the listener is attached, so the
        // starting position never opens the GPS check or the confirm dialog.
        setLabel();

        mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // When the flag is set, this change is the revert from the NO button. It is
                // swallowed and the flag is cleared, so the next real flip is handled again.
                if (!isCanceled) {
                    isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGPS) {
                        Log.d(TAG, "Connection off");
                        showSettingsAlert();
                        // Without GPS the switch is put back to where it was, because no punch can
                        // be sent without a location fix.
                        if(isChecked)
                            mSwitchCompat.setChecked(false);
                        else
                            mSwitchCompat.setChecked(true);

                    }else {
                         // isChecked is passed on so that the NO button knows which way to put the
                         // switch back.
                         confirmDialog(isChecked);
                    }
                }else{
                    isCanceled = false;
                }

            }
        });


        // A non-empty notificationId extra is handed to FetchDataFromServer. An empty or missing
        // extra is skipped.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(PunchActivity.this, notificationId);
        }
    }

    private void confirmDialog(final boolean isChecked) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PunchActivity.this);
        builder.setTitle("Confirm Punch");
        // The message follows the first entry's times. For example, in "09:10" with out empty
        // gives the Punch OUT question, while both filled or both empty give Punch IN. An out time
        // with no in time sets no message.
        if(!TextUtils.isEmpty(mPunchIn) && !TextUtils.isEmpty(mPunchOut)){
            builder.setMessage("Do you want to Punch IN? You can Punch IN at at your reporting campus only?");
        }
        else if(!TextUtils.isEmpty(mPunchIn) && TextUtils.isEmpty(mPunchOut)){
            builder.setMessage("Do you want to Punch OUT? You can Punch OUT at at your reporting campus only?");
        }else if(TextUtils.isEmpty(mPunchIn) && TextUtils.isEmpty(mPunchOut)){
            builder.setMessage("Do you want to Punch IN? You can Punch IN at at your reporting campus only?");
        }

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The switch stays in its new position while the location is fetched and the punch
                // is sent.
                getLocation();


                dialog.dismiss();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag must be set before setChecked, since setChecked calls the listener
                // again straight away.
                isCanceled = true;
                if(isChecked)
                    mSwitchCompat.setChecked(false);
                else
                    mSwitchCompat.setChecked(true);

            }
        });
        builder.show();
    }

    /**
     * Reads the times from the first entry of the punch list, sets the label text and sets the
     * switch to checked only for the "in but not out" case.
     */
    private void setLabel() {
        // With a null or empty list, the label and switch are left unchanged and both times stay
        // null, so a later confirm asks to Punch IN.
        if(mPunchList!=null && mPunchList.size()>0){
            mPunchIn = mPunchList.get(0).getInTime();
            mPunchOut = mPunchList.get(0).getOutTime();

            if(!TextUtils.isEmpty(mPunchIn) && !TextUtils.isEmpty(mPunchOut)){
                mLabelText.setText("You already punch in at "+ mPunchIn +" and out at "+mPunchOut +".Do you want to Punch IN again ?");
                mSwitchCompat.setChecked(false);
            }
            else if(!TextUtils.isEmpty(mPunchIn) && TextUtils.isEmpty(mPunchOut)){
                mLabelText.setText("You have punch in at "+ mPunchIn );
                mSwitchCompat.setChecked(true);
            } else if(TextUtils.isEmpty(mPunchIn) && TextUtils.isEmpty(mPunchOut)){
                mLabelText.setText("Punch IN - OUT Timings are are not available.You can punch IN - OUT at your reporting campus");
                mSwitchCompat.setChecked(false);
            }
        }
    }

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     **/
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is not Enabled!");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to turn on GPS?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location settings. By this point the switch has already been
                // put back, so the user has to flip it again after turning GPS on.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
    private void getLocation() {
        // Kept in the field rather than a local because the upload task dismisses it once the
        // server has replied.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...Please hold a sec");
        progressDialog.show();
        SingleShotLocationProvider.requestSingleUpdate(this, new SingleShotLocationProvider.LocationCallback() {
            @Override
            public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
                Log.d("Location", "my location is " + location.toString());
                mLocation = location;
                // The upload starts only from inside the callback, so mLocation is always set
                // before doInBackground reads it.
                new UpdatePunchAsyncTask(PunchActivity.this).execute();

            }
        });

    }

    private void showToast(SingleShotLocationProvider.GPSCoordinates location) {
        Toast.makeText(this, "latitute : " + location.latitude, Toast.LENGTH_SHORT).show();
        Toast.makeText(this, "longitute : " + location.longitude, Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows the server reply as it is. Pressing OK starts a reload of the punch list, which ends
     * by restarting this screen.
     */
    private void showResponse(String response) {

        AlertDialog alertDialog = new AlertDialog.Builder(PunchActivity.this).create();
        alertDialog.setMessage(response);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                new AttendanceAsyncTask(PunchActivity.this).execute();

            }
        });

        alertDialog.show();

    }

    private void checkForMarshmellowPermission(Activity myContextActivity) {

        // Request code 1100 is matched in onRequestPermissionsResult. If permission is still
        // missing, the device id is not read here.
        if (ContextCompat.checkSelfPermission(myContextActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(myContextActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 1100);
        }else{

            TelephonyManager tm = (TelephonyManager) myContextActivity.getSystemService(Context.TELEPHONY_SERVICE);
            deviceIMEINumber = tm.getDeviceId();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When permission is granted, this method runs again and now takes the else branch that
        // reads the device id. A denial leaves deviceIMEINumber null.
        if (requestCode == 1100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkForMarshmellowPermission(PunchActivity.this);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every menu item, but only the home/up item closes the screen.
        return true;
    }


    /**
     * Posts one punch on a background thread and shows the result on the UI thread. It uses the
     * outer activity's fields for its input and output.
     */
    public class UpdatePunchAsyncTask extends AsyncTask {

        private Activity myContextActivity;

        public UpdatePunchAsyncTask(Activity activity) {
            myContextActivity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Object doInBackground(Object[] params) {

            HttpCalls calls = new HttpCalls();

            JSONObject jObj = new JSONObject();
            try {
                // The Wi-Fi connection's integer address is formatted as a dotted IPv4 string.
                String ipAddress = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getIpAddress());
                Date currentDate = Calendar.getInstance().getTime();

                // Latitude and longitude come from the fix saved in getLocation. The user and
                // campus ids come from the preferences read in initialize.
                jObj.put("Lat", mLocation.latitude);
                jObj.put("hrmuserid", empHrUserId);
                jObj.put("TimeDate", currentDate);
                jObj.put("Text1", "android");
                jObj.put("Text2", "");
                jObj.put("Text3", "");
                jObj.put("Long", mLocation.longitude);
                jObj.put("Campus", centreId);
                // Android's JSONObject drops a key whose value is null, so UDID is left out when
                // no device id was read.
                jObj.put("UDID", deviceIMEINumber);
                jObj.put("IP", ipAddress);


                String updateUrl = "http://203.0.113.10/slimapi/api/appPunch";
                // The reply is stored in mResponse because doInBackground returns null and
                // onPostExecute reads the field instead.
                mResponse = calls.updatePunchData(myContextActivity, updateUrl, jObj);



            } catch (Exception e) {
                // Any exception while building or sending the request ends in the failure toast
                // below.
                mResponse = null;
                e.printStackTrace();
            }


            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null or empty reply counts as failure and shows a toast; any other text goes to
            // showResponse.
            if (mResponse != null && mResponse.length() > 0) {

                showResponse(mResponse);
            } else {
                Toast.makeText(myContextActivity, "Failure, Please use right " +
                        "readings while updating the data ", Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Reloads the punch list for the current user into Globals and then replaces this screen with
     * a fresh instance.
     */
    public class AttendanceAsyncTask extends AsyncTask{

        private Activity myContextActivity;
        /**
         * This dialog is separate from the activity's progressDialog field, which belongs to the
         * punch upload.
         */
        private ProgressDialog progressDialog;
        public AttendanceAsyncTask(Activity activity){
            myContextActivity = activity;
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
            ArrayList<PunchModel> punchModelList;
            HttpCalls httpCalls = new HttpCalls();
            punchModelList = httpCalls.punchListCall(PunchActivity.this.getApplicationContext(), empHrUserId);

            // A null or empty result leaves the list in Globals unchanged, so the restarted screen
            // shows the previous data.
            if (punchModelList!=null && punchModelList.size() > 0) {
                // The old list in Globals is cleared before it is replaced.
                if (globals.getPunchModelList().size() > 0) {
                    globals.getPunchModelList().clear();
                }

                // The list is reversed because setLabel reads index 0. For example, a server order
                // of A, B, C becomes C, B, A, so C's times drive the label.
                Collections.reverse(punchModelList);
                globals.setPunchModelList(punchModelList);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The screen is restarted even when the reload failed, because the new instance runs
            // initialize and setLabel again from whatever Globals holds.
            Intent intent = new Intent(myContextActivity, PunchActivity.class);
            myContextActivity.startActivity(intent);
            myContextActivity.overridePendingTransition(
                    R.anim.fade_from_bottom,
                    R.anim.fade_to_top
            );
            // The old instance is finished so that only the restarted screen remains on the back
            // stack.
            myContextActivity.finish();
        }
    }
}
