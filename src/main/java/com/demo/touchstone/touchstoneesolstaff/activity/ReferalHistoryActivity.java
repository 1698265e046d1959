/*
 * Shows the referrals for the user id stored under "StaffUserId": on creation it posts that id as
 * JSON to a referral-list endpoint. With response code "0" each entry of the UserReferralSaveobj
 * array becomes a GetRerralHistoryData holding name, mobile number and status, and the list feeds
 * a ReferralHistoryAdapter on a vertical RecyclerView; any other code shows the server message in
 * errorTxt. The request runs once per onCreate, and the OkHttp callback hands all view work to the
 * UI thread through runOnUiThread.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ReferralHistoryAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetRerralHistoryData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReferalHistoryActivity extends AppCompatActivity {

    private RecyclerView referralHistory_rv;
    ReferralHistoryAdapter referralHistoryAdapter;
    /**
     * Created empty in intiUi before the request and filled only in the success branch, where it
     * is handed to the adapter.
     */
    ArrayList<GetRerralHistoryData> arrayListReferralData;
    private TextView errorTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referal_history);
        // Replaces the main thread's StrictMode policy with one that permits every operation, so
        // no thread-policy violation is flagged on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Runs after setContentView because it looks up the toolbar and list views from this
        // layout.
        intiUi();
    }

    /**
     * Order matters: the views and the list must exist before getRerralHistoryApi queues the call,
     * because its callback writes into all of them.
     */
    private void intiUi() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Referral HIstory");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        referralHistory_rv = (RecyclerView) findViewById(R.id.referralHistory_rv);
        errorTxt = (TextView) findViewById(R.id.errorTxt);
        arrayListReferralData = new ArrayList<GetRerralHistoryData>();
        getRerralHistoryApi();
    }

    private void getRerralHistoryApi() {

        // The stored user id is the only field in the request body, sent as {"UserId": ...}.
        String userId = Local.fetchDataPrefs(this, "StaffUserId");
        if (InternetConnection.isDataConnectionAvailable(this)) {
            try {
                final ProgressDialog progressDialog = new ProgressDialog(ReferalHistoryActivity.this);
                progressDialog.setMessage("Loading...Please hold a sec");
                progressDialog.show();
                try {

                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(45, TimeUnit.SECONDS)
                            .writeTimeout(45, TimeUnit.SECONDS)
                            .readTimeout(45, TimeUnit.SECONDS)
                            .build();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("UserId", userId);
                    MediaType TEXT = MediaType.parse("application/json; charset=utf-8");
                    RequestBody body = RequestBody.create(TEXT, String.valueOf(jsonObject));

                    Request request = new Request.Builder()
                            .url("http://203.0.113.10/FeedbackApi/api/UseReferral/GetUserReferral?")
                            .post(body)
                            .build();

                    // Callbacks run on an OkHttp worker thread; parsing and adapter setup are
                    // posted to the UI thread below.
                    client.newCall(request).enqueue(new okhttp3.Callback() {
                        String serverResponse = null;

                        @Override
                        public void onFailure(Call call, IOException e) {
                            // isDestroyed needs API 17, so older devices dismiss the dialog
                            // without checking whether the activity is still alive.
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
                                    AlertDialogs.serverConnectionDialog(ReferalHistoryActivity.this, "00FL TS");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // Dismissed before the status check so the dialog closes whatever the
                            // outcome.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Non-2xx: an alert is queued, the response is closed and an
                            // IOException is thrown back to OkHttp; the list stays empty.
                            if (!response.isSuccessful()) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogs.serverConnectionDialog(ReferalHistoryActivity.this, "01FL TS");
                                    }
                                });
                                response.close();
                                throw new IOException("Unexpected code" + response);
                            } else {
                                // Only exactly 200 is parsed; string() reads and consumes the body
                                // on the worker thread.
                                if (response.code() == 200) {
                                    serverResponse = response.body().string();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Logs the raw body under the tag "response".
                                                Log.d("response", serverResponse);
                                                JSONObject jsonObject = new JSONObject(serverResponse);
                                                String Responsecode = jsonObject.getString("Responsecode");
                                                String responseTextMsg = jsonObject.getString("ResponseMsg");

                                                if (Responsecode.equalsIgnoreCase("0")) {
                                                    // getJSONArray throws JSONException if the key is
                                                    // missing or not an array, which lands in the catch
                                                    // below.
                                                    JSONArray jsonArray = jsonObject.getJSONArray("UserReferralSaveobj");
                                                    // Each element needs string fields Name, MobileNo
                                                    // and ReferralStatus. If, say, the second of three
                                                    // lacks ReferralStatus, the first is already in the
                                                    // list, the loop stops, no adapter is attached and
                                                    // the error dialog shows.
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        GetRerralHistoryData rerralHistoryData = new GetRerralHistoryData();
                                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                        rerralHistoryData.setName(jsonObject1.getString("Name"));
                                                        rerralHistoryData.setMobileNo(jsonObject1.getString("MobileNo"));
                                                        rerralHistoryData.setReferralStatus(jsonObject1.getString("ReferralStatus"));
                                                        arrayListReferralData.add(rerralHistoryData);
                                                    }
                                                    // Layout manager, divider and adapter are attached
                                                    // only after every entry parsed; a "0" response with
                                                    // an empty array attaches an adapter with no rows
                                                    // and writes nothing to errorTxt.
                                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ReferalHistoryActivity.this);

                                                    referralHistory_rv.setLayoutManager(linearLayoutManager);
                                                    referralHistory_rv.addItemDecoration(new DividerItemDecoration(referralHistory_rv.getContext(),
                                                            DividerItemDecoration.VERTICAL));
                                                    referralHistory_rv.setAdapter(new ReferralHistoryAdapter(ReferalHistoryActivity.this, arrayListReferralData));
                                                } else {
                                                    // A non-zero code shows the server's message instead
                                                    // of a list.
                                                    errorTxt.setText(responseTextMsg);
                                                    errorTxt.setVisibility(View.VISIBLE);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                AlertDialogs.serverConnectionDialog(ReferalHistoryActivity.this, "02EX TS");
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches failures while building the request; this runs on the UI thread, so
                    // the dialog is shown directly.
                    e.printStackTrace();
                    AlertDialogs.serverConnectionDialog(this, "02EX TS");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No request is made and the list stays empty.
            AlertDialogs.noInternetDialog(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow returns to the previous screen.
        if (id == android.R.id.home) {
            finish();
        }
        // The menu item R.id.home opens the home screen, finishes this one and sets a fade
        // transition.
        if (id == R.id.home) {
            startActivity(new Intent(this, HRHomeActivityNew.class));
            finish();
            overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        }
        // Every item is reported as handled, so none reaches the superclass.
        return true;
    }
}
