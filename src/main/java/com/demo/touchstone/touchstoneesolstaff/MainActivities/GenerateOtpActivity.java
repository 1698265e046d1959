/*
 * Runs a password-reset step: the user asks the server for a one-time code, types it or has it
 * filled in, and is sent on to ChangePasswordStaffActivity when it matches. The Generate button
 * starts GenerateOtpAsyntask. That task reads the first forgot-password record from the app-wide
 * Globals and calls HttpCalls.generateOTP. On "True" it reveals the input field and saves the send
 * time under "startTime". Every edit to the input compares the text with the "otp" value held by
 * Local and with the minutes elapsed since "startTime". A local receiver, live only between
 * onResume and onPause, writes incoming "otp" broadcasts into the field, which starts that same
 * check.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ForgotPassword;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.ChangePasswordStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.Calendar;
import java.util.Date;

public class GenerateOtpActivity extends AppCompatActivity {

    private TextView textview;
    private Button genrarateOtpButton;
    private EditText enterOtpEditText;
    private ProgressDialog progressDialog;
    private Globals globals;
    /**
     * Set only when the launching intent carries a non-empty "notificationId" extra, and then
     * passed to FetchDataFromServer.getResp.
     */
    String notificationId;
    /**
     * Whole minutes since the saved send time. It starts at 0, is rewritten by
     * calculateTheTimeDifferce, and is read right after that call in afterTextChanged.
     */
    private int diffInMinutes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_otp);
        initializeAllViews();
        clickListeners();
    }

    private void initializeAllViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Generate OTP");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The application object must be a Globals instance, or this cast throws.
        globals = (Globals) getApplicationContext();
        textview = (TextView) findViewById(R.id.textView17);
        genrarateOtpButton = (Button) findViewById(R.id.btn_otp);
        enterOtpEditText = (EditText) findViewById(R.id.input_otp);
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);
        }
    }

    private void clickListeners() {
        genrarateOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task is started only when a data connection is reported; otherwise only the
                // no-internet dialog is shown.
                if (InternetConnection.isDataConnectionAvailable(GenerateOtpActivity.this)) {
                    new GenerateOtpAsyntask().execute();
                } else {
                    AlertDialogs.noInternetDialog(GenerateOtpActivity.this);
                }
            }
        });
        enterOtpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Compare the entered OTP with the stored one and check it is not older than 15 minutes
            @Override
            public void afterTextChanged(Editable editable) {
                String storedOTP = Local.fetchUserIdNToken(GenerateOtpActivity.this, "otp");
                String enteredOtp = enterOtpEditText.getText().toString();
                // Must run before the comparison below so the age check sees the current elapsed
                // time and not a value left from an earlier keystroke.
                calculateTheTimeDifferce();
                // Integer minutes make the limit inclusive. A code sent at 10:00:00 and matched at
                // 10:15:59 gives 959000 / 60000 = 15 and is accepted; at 10:16:00 it gives 16 and
                // is refused.
                if (storedOTP.equals(enteredOtp) && diffInMinutes <= 15) {
                    Toast toast = Toast.makeText(GenerateOtpActivity.this, "OTP matched!", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    Intent goToResetPwd = new Intent(GenerateOtpActivity.this, ChangePasswordStaffActivity.class);
                    startActivity(goToResetPwd);
                    finish();
                    overridePendingTransition(R.anim.from_left, R.anim.to_right);
                    // Clearing the field calls afterTextChanged again, this time with an empty
                    // string.
                    enterOtpEditText.setText("");

                } else {
                    // This runs on every keystroke, so a code that is only partly typed also shows
                    // the error until it is complete.
                    enterOtpEditText.setError("Please enter correct OTP");
                }
            }
        });
    }

    /**
     * Works out the minutes between the stored "startTime" and now. If the stored value is missing
     * or not a number, parsing fails and the method returns early, leaving diffInMinutes
     * unchanged.
     */
    private void calculateTheTimeDifferce() {
        long oldTime = 0;
        try {
            oldTime = Long.parseLong(Local.fetchUserIdNToken(getApplicationContext(), "startTime"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The Calendar round-trip gives back the same milliseconds, so the difference is simply
        // current time minus stored time.
        Calendar oldDate = Calendar.getInstance();
        oldDate.setTimeInMillis(oldTime);
        long newTime = System.currentTimeMillis();
        Calendar newDate = Calendar.getInstance();
        newDate.setTimeInMillis(newTime);

        long milliseconds = 0;

        try {
            long d1 = oldDate.getTimeInMillis();
            long d2 = newDate.getTimeInMillis();
            milliseconds = d2 - d1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Integer division truncates: 90000 ms gives 1 minute and 59999 ms gives 0.
        diffInMinutes = (int) (milliseconds / (60 * 1000));
        System.out.println("Number of days difference is: " + diffInMinutes);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, login is opened again explicitly and this screen is
        // finished.
        Intent goToBackSc = new Intent(GenerateOtpActivity.this, LoginStaffActivity.class);
        startActivity(goToBackSc);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow (android.R.id.home) only closes this screen.
        if (id == android.R.id.home) {
            finish();
        }

        // The menu item R.id.home is separate from android.R.id.home. It reopens login with
        // CLEAR_TOP, dropping any activities above it.
        if (id == R.id.home) {
            Intent intent = new Intent(this, LoginStaffActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        }

        return true;
    }

    /**
     * Raw AsyncTask: its inputs are read on the UI thread in onPreExecute, and the server reply is
     * kept in message for onPostExecute.
     */
    private class GenerateOtpAsyntask extends AsyncTask {
        private String loginId;
        private String token;
        private String phoneNo;
        private String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GenerateOtpActivity.this);
            progressDialog.setMessage("Loading, please wait...");
            progressDialog.show();
            // Requires Globals to hold at least one ForgotPassword entry; only index 0 is used for
            // phone, token and login id.
            phoneNo = ((ForgotPassword) globals.getForgotPasswordDetails().get(0)).getPhoneNo();
            token = ((ForgotPassword) globals.getForgotPasswordDetails().get(0)).getTokeno();
            loginId = ((ForgotPassword) globals.getForgotPasswordDetails().get(0)).getUserLoginId();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the UI thread. Only the returned string is kept and is interpreted in
            // onPostExecute.
            message = HttpCalls.generateOTP(GenerateOtpActivity.this, loginId, token);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            super.onPostExecute(o);
            progressDialog.dismiss();
            Date currentDate = new Date();
            long time = currentDate.getTime();

            // Three outcomes: "True" means sent, "exception" means a connection error, and
            // anything else, including null, is treated as a failed generation.
            if ("True".equals(message)) {
                long startTime = System.currentTimeMillis();
                String countryCode = globals.getUserMobileNumber();

                // A literal "null" string or an empty string counts as no registered number.
                if (!"null".equalsIgnoreCase(countryCode) && !"".equals(countryCode)) {
                    enterOtpEditText.setVisibility(View.VISIBLE);
                    //Getting the last three digits
                    String str = countryCode.substring(Math.max(countryCode.length() - 3, 0));
                    AlertDialogs.showAlertDialog(GenerateOtpActivity.this, "OTP", "OTP has been sent to mobile no ending with  *******" + str
                            + "\n Please enter OTP to continue");
                    // The validity window starts only after a successful send to a registered
                    // number.
                    counterTime();
                } else {
                    AlertDialogs.showAlertDialog(GenerateOtpActivity.this, "Mobile no", "You are not registered with mobile number, Please contact Admin to register");
                }
            } else if ("exception".equals(message)) {
                AlertDialogs.connectionErrorDialog(GenerateOtpActivity.this);
            } else {
                AlertDialogs.showAlertDialog(GenerateOtpActivity.this, "OTP", "Unable to generate OTP, Please try again");
            }
        }

        private void counterTime() {
            long savedTime = System.currentTimeMillis();
            // Saved as a long under "startTime"; calculateTheTimeDifferce reads it back through
            // fetchUserIdNToken and parses it.
            Local.saveLongForForgetPassword(GenerateOtpActivity.this, "startTime", savedTime);
        }
    }

    // Register/Unregister broadcast receiver
    @Override
    public void onResume() {
        // Registered here and removed in onPause, so broadcasts reach the field only while this
        // screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    // Broadcast receiver
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                // Writing the text fires afterTextChanged, so a broadcast code is checked and can
                // complete the flow with no typing.
                enterOtpEditText.setText(message);
            }
        }
    };
}
