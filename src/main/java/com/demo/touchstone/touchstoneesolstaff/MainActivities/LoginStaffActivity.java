/*
 * Staff login screen. It pre-fills the saved login id, toggles password masking and checks that
 * both fields are filled before starting LoginAsyntask. The task calls HttpCalls.login with client
 * type "Android Staff" and branches on the reply string. After a "Valid" reply, the "StaffActive"
 * and "StaffUserType" values stored in preferences decide the next step. An inactive user has the
 * stored data cleared. An active "Staff" user has the device token sent, login state saved,
 * EmpListForCabService started and the home screen opened. Other replies restore the typed values
 * and show an error dialog.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.firebase.iid.FirebaseInstanceId;

public class LoginStaffActivity extends AppCompatActivity {

    private EditText userLoginIdEditText;
    private EditText passwordEditText;
    private TextView forgotPasswordTextView;
    private Button loginButton;
    private CheckBox showPasswordCheckBox;
    private TextView userIdTypeFaceTv, passwordTypeFaceTv;
    private Typeface fontAwesomeIconTypeFace;
    private String userLoginId;
    private String password;
    private ProgressDialog progressDialog;
    private Globals globals;
    private String notificationId;
    private Intent mServiceIntent;
    private Intent empListServiceIntent;
    private String title="counting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initializeViews();
        clickListeners();
    }

    private void initializeViews() {
        userLoginIdEditText = (EditText) findViewById(R.id.useridedittext);
        passwordEditText = (EditText) findViewById(R.id.passwordedittext);
        forgotPasswordTextView = (TextView) findViewById(R.id.forgotpasswordtextview);
        loginButton = (Button) findViewById(R.id.btn_login);
        userIdTypeFaceTv = (TextView) findViewById(R.id.uidtextview);
        passwordTypeFaceTv = (TextView) findViewById(R.id.pwdtextview);
        fontAwesomeIconTypeFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        userIdTypeFaceTv.setTypeface(fontAwesomeIconTypeFace);
        passwordTypeFaceTv.setTypeface(fontAwesomeIconTypeFace);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.showPwdCheckbox);
        globals = (Globals) getApplicationContext();

        // Pre-fills the id field only when a login id was stored earlier.
        userLoginId = Local.fetchDataPrefs(this, "StaffLoginId");
        if (userLoginId != null) {
            userLoginIdEditText.setText(userLoginId);
        }

        // Starts unchecked so the password is masked when the screen opens.
        showPasswordCheckBox.setChecked(false);
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Plain text class alone shows the characters; the unchecked branch adds the
                    // password variation to mask them again.
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT);

                } else {
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        // When opened from a notification with a non-empty "notificationId", that id is passed to
        // FetchDataFromServer.getResp.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);
        }
    }

    private void clickListeners() {
        forgotPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginStaffActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty. The user
                // id is checked first, so only one error shows at a time.
                userLoginId = userLoginIdEditText.getText().toString().trim();
                password = passwordEditText.getText().toString().trim();
                if (userLoginId == null || userLoginId.length() == 0) {
                    userLoginIdEditText.setError("Fill User Id");
                } else if (password == null || password.length() == 0) {
                    passwordEditText.setError("Fill Password");
                }  else {
                    if (InternetConnection.isDataConnectionAvailable(LoginStaffActivity.this)) {
                        // Passed as varargs: doInBackground reads the id at strings[0] and the
                        // password at strings[1].
                        new LoginAsyntask().execute(userLoginId, password);
                    } else
                        AlertDialogs.noInternetDialog(LoginStaffActivity.this);
                }

            }
        });
    }

    public class LoginAsyntask extends AsyncTask<String, Void, String> {

        private String firstTimeChangePassword;
        HttpCalls httpCalls;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(LoginStaffActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // A new HttpCalls instance is created for each login attempt.
            httpCalls = new HttpCalls();

        }

        @Override
        protected String doInBackground(String... strings) {
            String response = null;
            String userLoginId = strings[0];
            String password = strings[1];
            String deviceId = FirebaseInstanceId.getInstance().getToken();

            // Any exception from login leaves response null, which onPostExecute handles with the
            // connection-error dialog.
            try {
                response = httpCalls.login(LoginStaffActivity.this, userLoginId, password, "Android Staff");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String resp) {
            super.onPostExecute(resp);
            // Dismisses the progress dialog only if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // These values are read only after the login call has returned.
            String userType = Local.fetchDataPrefs(LoginStaffActivity.this, "StaffUserType");
            String isStaffActive = Local.fetchDataPrefs(LoginStaffActivity.this, "StaffActive");

            if ("Valid".equalsIgnoreCase(resp)) {
                // A missing "StaffActive" value lets the user through. Only a stored value other
                // than "True" (case-insensitive), such as "False", denies access.
                if (isStaffActive != null && !"True".equalsIgnoreCase(isStaffActive)) {
                    AlertDialogs.showAlertDialog(LoginStaffActivity.this, "Permission Denied!", "You are not authorized to log in. Please contact admin ");
                    // Clears stored data, badge count and notification preferences so the denied
                    // user's session state is removed.
                    Local.clearDataPrefs(LoginStaffActivity.this);
                    Local.clearBadgeCount(LoginStaffActivity.this);
                    Local.clearNotificationPrefs(LoginStaffActivity.this);
                } else {
                    // The device token is sent whenever the user is active, even if the user type
                    // turns out not to be "Staff".
                    new SendDeviceIdAsyncTask().execute();
                    if ("Staff".equalsIgnoreCase(userType)) {
                        // The trimmed password entered on this attempt is stored next to the
                        // logged-in flag.
                        Local.saveDataPrefs(LoginStaffActivity.this, "StaffLoggedIn", "True");
                        Local.saveDataPrefs(LoginStaffActivity.this, "StaffPassword", password);
                        startEmpListService();
                        Intent intent = new Intent(LoginStaffActivity.this, HRHomeActivityNew.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the home
                        // screen does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                    } else {
                        Toast.makeText(LoginStaffActivity.this, "User type not defined!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if ("Invalid User Id and Password. Please contact admin".equalsIgnoreCase(resp)) {
                userLoginIdEditText.setText(userLoginId);
                passwordEditText.setText(password);
                AlertDialogs.showAlertDialog(LoginStaffActivity.this, "Incorrect credentials", "User Id and password does not match. Please contact admin");
            } else if ("Server_Connection_Error".equalsIgnoreCase(resp)) {
                // Each error string gets its own code label, shown through serverConnectionDialog.
                AlertDialogs.serverConnectionDialog(LoginStaffActivity.this, "500 SVR TSE");
                userLoginIdEditText.setText(userLoginId);
                passwordEditText.setText(password);
            } else if ("no_data".equalsIgnoreCase(resp)) {
                AlertDialogs.serverConnectionDialog(LoginStaffActivity.this, "00 API TSE");
                userLoginIdEditText.setText(userLoginId);
                passwordEditText.setText(password);
            } else if (resp == null) {
                userLoginIdEditText.setText(userLoginId);
                passwordEditText.setText(password);
                AlertDialogs.connectionErrorDialog(LoginStaffActivity.this);
            }
        }

        /**
         * Reads the outer userLoginId and password fields when doInBackground runs, not when the
         * task is created.
         */
        private class SendDeviceIdAsyncTask extends AsyncTask {
            HttpCalls sendDeviceIdApiCall = new HttpCalls();

            @Override
            protected Object doInBackground(Object[] params) {
                // The Firebase token is fetched on the background thread just before it is sent.
                String deviceId = FirebaseInstanceId.getInstance().getToken();
                sendDeviceIdApiCall.sendDeviceId(getApplicationContext(), userLoginId, password, deviceId, "Android Staff");
                return null;
            }
        }
    }

    /**
     * Starts EmpListForCabService with extra "title" set to "service".
     */
    public void startEmpListService() {
        empListServiceIntent = new Intent(this, EmpListForCabService.class);
        empListServiceIntent.putExtra("title", "service");
        startService(empListServiceIntent);

    }
    @Override
    public void onBackPressed() {
        // Closes this screen after the default back handling.
        super.onBackPressed();
        finish();
    }
}
