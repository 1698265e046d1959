/*
 * Collects one referral (name, email, two mobile numbers, remarks) from a form, checks the fields
 * in a fixed order, and posts them as a JSON object to a remote save endpoint with OkHttp. initUi
 * binds the views and wires the submit button to checkValidation, which shows one validation
 * message per failed attempt and calls apiCallMethod only after every check passes. The network
 * callback runs on an OkHttp background thread, so each view change is posted back with
 * runOnUiThread. A server response code of "0" clears the form and shows the success text; any
 * other code shows the error text. The history button and the options menu lead to other screens.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for submitting a referral; the form fields and their paired validation text views are
 * bound once in initUi and reused for every submission.
 */
public class ReferalFriendActivity extends AppCompatActivity {

    private Button submit_btn;
    private String staffLoggedIn;
    private Globals globals;

    private EditText nameEdt;
    private EditText emailEdt;
    private EditText mobileEdt;
    private EditText mobileAlternateEdt;
    private EditText remarkEdt;
    private LinearLayout history_ley;
    /**
     * Each input has a matching text view; checkValidation makes one of them visible and hides the
     * other four, so at most one field message shows at a time.
     */
    private TextView nameEdt_validation_tv;
    /**
     * The success and error views report the server outcome rather than the local checks; a
     * response sets one visible and the other gone.
     */
    private TextView success_validation_tv;
    private TextView error_validation_tv;
    private TextView emailEdt_validation_tv;
    private TextView mobileEdt_validation_tv;
    private TextView mobileAlternateEdt_validation_tv;
    private TextView remarkEdt_validation_tv;
    private ProgressDialog rotateLoading;
    /**
     * Opens ReferalHistoryActivity; wired in initUi.
     */
    Button historyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi runs, because every findViewById there looks up
        // views in this layout.
        setContentView(R.layout.activity_referal_friend);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installing the toolbar as the support action bar is what makes getSupportActionBar
        // return it on the next lines; the up arrow enabled below then reaches
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Refer a Friend");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUi();


    }

    /**
     * Binds every view field and both click listeners; the fields must be assigned here before any
     * tap can reach checkValidation or apiCallMethod, which read them directly.
     */
    private void initUi() {

        staffLoggedIn = Local.fetchDataPrefs(this, "StaffLoggedIn");
        globals = (Globals) getApplicationContext();
        submit_btn = findViewById(R.id.submit_btn);
        nameEdt = findViewById(R.id.nameEdt);
        emailEdt = findViewById(R.id.emailEdt);
        mobileEdt = findViewById(R.id.mobileEdt);
        mobileAlternateEdt = findViewById(R.id.mobileAlternateEdt);
        remarkEdt = findViewById(R.id.remarkEdt);

        nameEdt_validation_tv = (TextView) findViewById(R.id.nameEdt_validation_tv);
        emailEdt_validation_tv = (TextView) findViewById(R.id.emailEdt_validation_tv);
        mobileEdt_validation_tv = (TextView) findViewById(R.id.mobileEdt_validation_tv);
        mobileAlternateEdt_validation_tv = (TextView) findViewById(R.id.mobileAlternateEdt_validation_tv);
        remarkEdt_validation_tv = (TextView) findViewById(R.id.remarkEdt_validation_tv);


        success_validation_tv = (TextView) findViewById(R.id.success_validation_tv);
        error_validation_tv = (TextView) findViewById(R.id.error_validation_tv);
        historyBtn = findViewById(R.id.historyBtn);

        // Submit only runs the checks; the request is reached through checkValidation when all of
        // them pass.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidation();
            }
        });

        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain explicit intent with no extras; the history screen reads the user id from
                // stored preferences itself.
                Intent i = new Intent(ReferalFriendActivity.this, ReferalHistoryActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Checks stop at the first failure, in this order: name present, email present, email format,
     * mobile present, mobile length 10, alternate present, alternate length 10, remarks present.
     * Example: name and a valid email filled and mobile "98765" fails the length test (5 != 10),
     * so only the mobile message shows and no request is sent.
     */
    private void checkValidation() {
        // Comparing with "" is only an emptiness test, so a name made of spaces passes.
        if (nameEdt.getText().toString().equalsIgnoreCase("")) {
            nameEdt_validation_tv.setText("Please enter Name");
            nameEdt_validation_tv.setVisibility(View.VISIBLE);
            emailEdt_validation_tv.setVisibility(View.GONE);
            mobileEdt_validation_tv.setVisibility(View.GONE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
        } else if (emailEdt.getText().toString().equalsIgnoreCase("")) {
            emailEdt_validation_tv.setText("Please enter Email");
            nameEdt_validation_tv.setVisibility(View.GONE);
            emailEdt_validation_tv.setVisibility(View.VISIBLE);
            mobileEdt_validation_tv.setVisibility(View.GONE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
        } else if (!isValidEmail(emailEdt.getText().toString())) {
            emailEdt_validation_tv.setText("Please enter Valid Email");
            nameEdt_validation_tv.setVisibility(View.GONE);
            emailEdt_validation_tv.setVisibility(View.VISIBLE);
            mobileEdt_validation_tv.setVisibility(View.GONE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
        } else if (mobileEdt.getText().toString().equalsIgnoreCase("")) {
            mobileEdt_validation_tv.setText("Please enter Mobile No.");
            nameEdt_validation_tv.setVisibility(View.GONE);
            emailEdt_validation_tv.setVisibility(View.GONE);
            mobileEdt_validation_tv.setVisibility(View.VISIBLE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
        } else if (mobileEdt.getText().toString().length() != 10) {
            mobileEdt_validation_tv.setText("Please enter Ten Digits Mobile No.");
            nameEdt_validation_tv.setVisibility(View.GONE);
            emailEdt_validation_tv.setVisibility(View.GONE);
            mobileEdt_validation_tv.setVisibility(View.VISIBLE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
        } else if (mobileAlternateEdt.getText().toString().equalsIgnoreCase("")) {
            mobileAlternateEdt_validation_tv.setText("Please enter Alternative Mobile No.");
            nameEdt_validation_tv.setVisibility(View.GONE);
            emailEdt_validation_tv.setVisibility(View.GONE);
            mobileEdt_validation_tv.setVisibility(View.GONE);
            mobileAlternateEdt_validation_tv.setVisibility(View.VISIBLE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
        } else if (mobileAlternateEdt.getText().toString().length() != 10) {
            mobileAlternateEdt_validation_tv.setText("Please enter Ten Digits Alternative Mobile No.");
            nameEdt_validation_tv.setVisibility(View.GONE);
            emailEdt_validation_tv.setVisibility(View.GONE);
            mobileEdt_validation_tv.setVisibility(View.GONE);
            mobileAlternateEdt_validation_tv.setVisibility(View.VISIBLE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
        } else if (remarkEdt.getText().toString().equalsIgnoreCase("")) {
            remarkEdt_validation_tv.setText("Please enter Remarks");
            nameEdt_validation_tv.setVisibility(View.GONE);
            emailEdt_validation_tv.setVisibility(View.GONE);
            mobileEdt_validation_tv.setVisibility(View.GONE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            remarkEdt_validation_tv.setVisibility(View.VISIBLE);
        } else {
            // Reached only when all eight checks pass.
            apiCallMethod();
        }


    }

    /**
     * Reads all fields into final locals so the callback and request body use the values as they
     * were at submit time. The user id comes from preferences under "StaffUserId". Without a data
     * connection no request is built and only the no-internet dialog is shown.
     */
    private void apiCallMethod() {
        final String name = nameEdt.getText().toString();
        final String email = emailEdt.getText().toString();
        final String mobileNo = mobileEdt.getText().toString();
        final String alternativeMobileNo = mobileAlternateEdt.getText().toString();
        final String remarks = remarkEdt.getText().toString();
        String userId = Local.fetchDataPrefs(this, "StaffUserId");
        if (InternetConnection.isDataConnectionAvailable(this)) {
            try {
                // The dialog is shown before the call is queued and closed in whichever callback
                // runs.
                final ProgressDialog progressDialog = new ProgressDialog(ReferalFriendActivity.this);
                progressDialog.setMessage("Loading...Please hold a sec");
                progressDialog.show();
                try {

                    // A new client is built per submission, each phase (connect, write, read)
                    // allowed up to 45 seconds.
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(45, TimeUnit.SECONDS)
                            .writeTimeout(45, TimeUnit.SECONDS)
                            .readTimeout(45, TimeUnit.SECONDS)
                            .build();
                    // Key names are what the save endpoint receives, e.g. {"Name":...,
                    // "EmailId":..., "MobileNo":..., "AlternativeMobileNo":..., "Remarks":...,
                    // "UserId":...}.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("Name", name);
                    jsonObject.put("EmailId", email);
                    jsonObject.put("MobileNo", mobileNo);
                    jsonObject.put("AlternativeMobileNo", alternativeMobileNo);
                    jsonObject.put("Remarks", remarks);
                    jsonObject.put("UserId", userId);
                    MediaType TEXT = MediaType.parse("application/json; charset=utf-8");
                    // String.valueOf calls JSONObject.toString, giving compact JSON text sent as
                    // UTF-8.
                    RequestBody body = RequestBody.create(TEXT, String.valueOf(jsonObject));

                    Request request = new Request.Builder()
                            .url("http://203.0.113.10/FeedbackApi/api/UseReferral/UserReferral_Save?")
                            .post(body)
                            .build();

                    // enqueue returns at once; the callbacks below run on an OkHttp worker thread,
                    // which is why each UI update goes through runOnUiThread.
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        // Holds the body text read on the worker thread so the UI runnable can
                        // parse it later.
                        String serverResponse = null;

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // isDestroyed exists only from API 17, so older devices skip that
                            // check; on newer ones the dialog is dismissed only while the activity
                            // is still alive.
                            if (Build.VERSION.SDK_INT >= 17) {
                                if (!isDestroyed()) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } else {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogs.serverConnectionDialog(ReferalFriendActivity.this, "00FL TS");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // Dismissed before the status check so the dialog closes for both
                            // success and failure codes.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // isSuccessful covers 2xx codes; otherwise an alert is queued, the
                            // response is closed and an IOException is thrown back to OkHttp.
                            if (!response.isSuccessful()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogs.serverConnectionDialog(ReferalFriendActivity.this, "01FL TS");
                                    }
                                });
                                response.close();
                                throw new IOException("Unexpected code" + response);
                            } else {
                                // Only exactly 200 is parsed; another 2xx code such as 204 leaves
                                // the form as it was.
                                if (response.code() == 200) {
                                    // string() reads and consumes the whole body, so it is called
                                    // once here on the worker thread.
                                    serverResponse = response.body().string();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The body must hold string fields Responsecode and
                                                // ResponseMsg; getString throws JSONException if
                                                // either is missing, handled below.
                                                JSONObject jsonObject = new JSONObject(serverResponse);
                                                String Responsecode = jsonObject.getString("Responsecode");
                                                String responseTextMsg = jsonObject.getString("ResponseMsg");

                                                // Code "0" is success; clearing the fields means an
                                                // immediate second tap on submit fails the name
                                                // check.
                                                if (Responsecode.equalsIgnoreCase("0")) {
                                                    nameEdt.setText("");
                                                    emailEdt.setText("");
                                                    mobileEdt.setText("");
                                                    mobileAlternateEdt.setText("");
                                                    remarkEdt.setText("");
                                                    success_validation_tv.setText(responseTextMsg);
                                                    success_validation_tv.setVisibility(View.VISIBLE);
                                                    error_validation_tv.setVisibility(View.GONE);
                                                    Toast.makeText(ReferalFriendActivity.this, responseTextMsg, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    error_validation_tv.setText(responseTextMsg);
                                                    success_validation_tv.setVisibility(View.GONE);
                                                    error_validation_tv.setVisibility(View.VISIBLE);
                                                    Toast.makeText(ReferalFriendActivity.this, responseTextMsg, Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                error_validation_tv.setText("Unable to process server response");
                                                success_validation_tv.setVisibility(View.GONE);
                                                error_validation_tv.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertDialogs.serverConnectionDialog(this, "02EX TS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No request is made; the form keeps its contents.
            AlertDialogs.noInternetDialog(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Supplies the R.id.home item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow simply closes this screen and returns to the previous one.
        if (id == android.R.id.home) {
            finish();
        }
        // The menu item R.id.home is a different id from android.R.id.home; it opens the home
        // screen, finishes this one and sets a fade animation for the switch.
        if (id == R.id.home) {
            startActivity(new Intent(this, HRHomeActivityNew.class));
            finish();
            overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        }
        // Returns true for every item, so no selection is passed on to the superclass.
        return true;
    }

    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
