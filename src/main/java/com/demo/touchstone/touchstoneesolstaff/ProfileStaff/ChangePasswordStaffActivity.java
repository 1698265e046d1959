/*
 * Lets a staff user set a new password, either while logged in, where the current password must
 * also be typed and must match the one stored in preferences, or without a login, using the token
 * and user id held in the application-wide Globals. The "StaffLoggedIn" preference, read once in
 * initializeAllViews, decides which fields are shown, which validation branch the button runs and
 * where ChangePasswordAsync takes its credentials from. A valid form opens a confirmation dialog,
 * and its OK button starts ChangePasswordAsync. That task sends the request off the UI thread and,
 * when the server answers "true", clears the stored preferences and restarts the app at the login
 * screen.
 */
package com.demo.touchstone.touchstoneesolstaff.ProfileStaff;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ForgotPassword;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class ChangePasswordStaffActivity extends AppCompatActivity {

    private EditText newPasswordEditText, confirmPasswordEditText, currentPasswordEdittext;
    private TextView currPassValidationTV, newPassValidationTV, confirmPassValidationTV;
    /**
     * These are fields rather than locals because ChangePasswordAsync reads newPassword in
     * doInBackground, so the request sends the value captured at the last button click.
     */
    private String newPassword, confirmPassword;
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog rotateLoading;
    private Globals globals;
    private Button changePasswordButton;
    private CheckBox showPasswordCheckBox;
    /**
     * staffLoggedIn holds the raw preference string and is compared case-insensitively with
     * "true". Any other value, null included, is treated as not logged in.
     */
    private String staffLoggedIn, notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_staff);

        initializeAllViews();
        clickListeners();
    }

    private void initializeAllViews() {

        // Read only here, so a later change to the preference does not affect this screen until it
        // is created again.
        staffLoggedIn = Local.fetchDataPrefs(this, "StaffLoggedIn");

        // The application object must be a Globals instance, or this cast throws
        // ClassCastException.
        globals = ((Globals) getApplicationContext());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Change Password");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        newPasswordEditText = (EditText) findViewById(R.id.newpassedittext);
        confirmPasswordEditText = (EditText) findViewById(R.id.retypepassedittext);
        currentPasswordEdittext = (EditText) findViewById(R.id.currntpsswrdedittext);
        changePasswordButton = (Button) findViewById(R.id.change_pwd_btn);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.showPwdCheckbox);

        currPassValidationTV = (TextView) findViewById(R.id.curr_pass_validation_tv);
        newPassValidationTV = (TextView) findViewById(R.id.new_pass_validation_tv);
        confirmPassValidationTV = (TextView) findViewById(R.id.confirm_pass_validation_tv);

        // Users coming from forgot password are not logged in and have no current password to enter
        if (!"true".equalsIgnoreCase(staffLoggedIn)) {
            currentPasswordEdittext.setVisibility(View.GONE);
            currPassValidationTV.setVisibility(View.GONE);
        }

        // Only a non-null, non-empty notificationId extra is passed on to
        // FetchDataFromServer.getResp. Without the extra, nothing is fetched.
        if (( getIntent().getStringExtra("notificationId")!= null) && (!getIntent().getStringExtra("notificationId").isEmpty())) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);
        }

    }

    private void clickListeners() {

        changePasswordButton.setOnClickListener(new View.OnClickListener() {

            // These are fields of the anonymous listener, not locals, and they are refreshed on
            // every click.
            String currentPassword, savedCurrentPassword;

            @Override
            public void onClick(View view) {
                newPassword = newPasswordEditText.getText().toString();
                confirmPassword = confirmPasswordEditText.getText().toString();
                currentPassword = currentPasswordEdittext.getText().toString();
                // The typed current password is checked only against this stored copy, on the
                // device, before any request is sent.
                savedCurrentPassword = Local.fetchDataPrefs(ChangePasswordStaffActivity.this, "StaffPassword");

                // When logged in, the checks run in this order: current password empty, current
                // password wrong, new password empty, new password shorter than 6 characters,
                // confirmation differs. Only the first failure is shown, and each branch hides the
                // other two labels. Example: with a correct current password, "abc12" (5 chars)
                // shows the length message, while "abc123" passes on to the match check.
                if ("true".equalsIgnoreCase(staffLoggedIn)) {
                    if (currentPassword.length() == 0) {
                        currPassValidationTV.setText("Please enter current password");
                        currPassValidationTV.setVisibility(View.VISIBLE);
                        newPassValidationTV.setVisibility(View.GONE);
                        confirmPassValidationTV.setVisibility(View.GONE);
                    } else {
                        if (!savedCurrentPassword.equals(currentPassword)) {
                            currPassValidationTV.setVisibility(View.VISIBLE);
                            newPassValidationTV.setVisibility(View.GONE);
                            confirmPassValidationTV.setVisibility(View.GONE);
                            currPassValidationTV.setText("Please enter correct current password");
                        } else {
                            if (newPassword.length() == 0) {
                                currPassValidationTV.setVisibility(View.GONE);
                                newPassValidationTV.setVisibility(View.VISIBLE);
                                confirmPassValidationTV.setVisibility(View.GONE);
                                newPassValidationTV.setText("Please enter new password");
                            } else if (newPassword.length() < 6) {
                                currPassValidationTV.setVisibility(View.GONE);
                                newPassValidationTV.setVisibility(View.VISIBLE);
                                confirmPassValidationTV.setVisibility(View.GONE);
                                newPassValidationTV.setText("Please enter more than 5 characters");
                            } else if (!newPassword.equals(confirmPassword)) {
                                currPassValidationTV.setVisibility(View.GONE);
                                newPassValidationTV.setVisibility(View.GONE);
                                confirmPassValidationTV.setVisibility(View.VISIBLE);
                                confirmPassValidationTV.setText("Password not matched!");
                            } else if (newPassword.equals(confirmPassword) && savedCurrentPassword.equals(currentPassword)) {
                                currPassValidationTV.setVisibility(View.GONE);
                                newPassValidationTV.setVisibility(View.GONE);
                                confirmPassValidationTV.setVisibility(View.GONE);
                                showChangePasswordDialog();
                            }
                        }
                    }
                } else {
                    if (newPassword.length() == 0) {
                        newPassValidationTV.setVisibility(View.VISIBLE);
                        confirmPassValidationTV.setVisibility(View.GONE);
                        newPassValidationTV.setText("Please enter new password");
                    } else if (newPassword.length() < 6) {
                        newPassValidationTV.setVisibility(View.VISIBLE);
                        confirmPassValidationTV.setVisibility(View.GONE);
                        newPassValidationTV.setText("Please enter more than 5 characters");
                    } else if (!newPassword.equals(confirmPassword)) {
                        newPassValidationTV.setVisibility(View.GONE);
                        confirmPassValidationTV.setVisibility(View.VISIBLE);
                        confirmPassValidationTV.setText("Password not matched!");
                    } else if (newPassword.equals(confirmPassword)) {
                        newPassValidationTV.setVisibility(View.GONE);
                        confirmPassValidationTV.setVisibility(View.GONE);
                        if (InternetConnection.isDataConnectionAvailable(ChangePasswordStaffActivity.this)) {
                            showChangePasswordDialog();
                        } else {
                            AlertDialogs.noInternetDialog(ChangePasswordStaffActivity.this);
                        }
                    }
                }
            }
        });

        // This is called before the listener is attached, so it does not change any input type.
        // The layout's own input types apply until the first toggle.
        showPasswordCheckBox.setChecked(false);
        showPasswordCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows plain text in all three fields, including the current-password
                // field even when it is hidden. Unchecked restores the masked text-password
                // variation.
                if (b) {
                    newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    currentPasswordEdittext.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    currentPasswordEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    private void showChangePasswordDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.multi_purpose_dialog);
        dialog.show();

        TextView content_TextView = (TextView) dialog.findViewById(R.id.content_text);
        TextView dialog_TitleTextView = (TextView) dialog.findViewById(R.id.dialog_title);
        content_TextView.setText("Are you sure you want to change password?");
        dialog_TitleTextView.setText("Change Password");

        Button ok_button = (Button) dialog.findViewById(R.id.dialog_ok_btn);
        Button dismissButton = (Button) dialog.findViewById(R.id.dialog_dismis_btn);

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first. Connectivity is checked again because it may have
                // changed while the dialog was open.
                dialog.dismiss();
                if (InternetConnection.isDataConnectionAvailable(ChangePasswordStaffActivity.this)) {
                    new ChangePasswordAsync().execute();
                } else {
                    AlertDialogs.noInternetDialog(ChangePasswordStaffActivity.this);
                }
            }
        });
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

        // android.R.id.home is the toolbar up arrow, which simply closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        // R.id.home is the app's own menu item. It goes to the HR home screen when logged in and
        // to the login screen otherwise. CLEAR_TOP removes any activities above the target if it
        // is already in the task. The method always returns true, so the event is treated as
        // handled.
        if (id == R.id.home) {
            if ("true".equalsIgnoreCase(staffLoggedIn)) {
                Intent homeIntent = new Intent(this, HRHomeActivityNew.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
            } else {
                Intent homeIntent = new Intent(this, LoginStaffActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
            }
        }
        return true;
    }

    /**
     * A raw AsyncTask. message, token, userid and detailsMissing are written in doInBackground and
     * read in onPostExecute, which AsyncTask runs on the UI thread after the background step.
     */
    private class ChangePasswordAsync extends AsyncTask {

        String message, token, userid;
        /**
         * Set only when the forgot-password details cannot be read. In that case no request is
         * sent and message stays null.
         */
        boolean detailsMissing;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rotateLoading = new ProgressDialog(ChangePasswordStaffActivity.this);
            rotateLoading.setMessage("Loading...Please wait");
            rotateLoading.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // Logged-in users take their token and user id from preferences. Otherwise they come
            // from the first entry of the Globals forgot-password list. Any exception there, such
            // as an empty list or a wrong element type, sets detailsMissing and ends the task
            // early.
            if ("true".equalsIgnoreCase(staffLoggedIn)) {
                token = Local.fetchDataPrefs(ChangePasswordStaffActivity.this, "StaffToken");
                userid = Local.fetchDataPrefs(ChangePasswordStaffActivity.this, "StaffUserId");
            } else {
                try {
                    token = ((ForgotPassword) globals.getForgotPasswordDetails().get(0)).getTokeno();
                    userid = ((ForgotPassword) globals.getForgotPasswordDetails().get(0)).getHrUserId();
                } catch (Exception e) {
                    e.printStackTrace();
                    detailsMissing = true;
                    return null;
                }
            }
            // The result string decides the outcome in onPostExecute. Only an exact,
            // case-sensitive "true" counts as success.
            message = HttpCalls.changePassword(ChangePasswordStaffActivity.this, newPassword, token, userid);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The progress dialog is dismissed before branching, so every outcome closes it.
            rotateLoading.dismiss();

            if ("true".equals(message)) {
                Local.fetchDataPrefs(ChangePasswordStaffActivity.this, "changePasswordOnLogin");

                newPasswordEditText.setText("");
                confirmPasswordEditText.setText("");
                currentPasswordEdittext.setText("");
                // Runs before the login screen is started, so LoginStaffActivity sees the
                // preferences as Local.clearDataPrefs leaves them.
                Local.clearDataPrefs(ChangePasswordStaffActivity.this);
                Toast.makeText(ChangePasswordStaffActivity.this, "Password has been changed Successfully!", Toast.LENGTH_LONG).show();
                Intent login = new Intent(ChangePasswordStaffActivity.this, LoginStaffActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the whole task, so Back cannot return
                // to this screen or to the home screen.
                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login);
                finish();
                // Called right after finish so the custom fade animation applies to this
                // transition.
                overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
            } else if (detailsMissing) {
                Toast.makeText(ChangePasswordStaffActivity.this, "Password reset details not found. Please request a password reset again.", Toast.LENGTH_LONG).show();
            } else {
                AlertDialogs.connectionErrorDialog(ChangePasswordStaffActivity.this);
            }
        }

        /**
         * These overrides only delegate to super. Nothing in this task publishes progress or
         * handles cancellation itself.
         */
        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(Object o) {
            super.onCancelled(o);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
