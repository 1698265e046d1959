/*
 * Shows a manager's list of shift change requests. On creation it sets up the toolbar and a
 * vertical list, reads the stored staff user id and, if a data connection is available, runs
 * ShiftHistoryAsyncTask to fetch JSON from the server and bind it through ApproveShiftAdapter. The
 * task writes the response into the activity field mResponse on the background thread and reads it
 * back in onPostExecute on the UI thread. A non-empty "notificationId" extra is also passed to
 * FetchDataFromServer.getResp. The toolbar either closes the screen or returns to
 * HRHomeActivityNew.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ApproveShiftAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ShiftHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ApproveShiftActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    /**
     * Raw response body, filled by doInBackground; null on return means the request gave nothing,
     * which leads to the "request failed" toast instead of a list.
     */
    private String mResponse;
    private List<ShiftHistoryModel> mShiftHistoryList;
    /**
     * Read from the "StaffUserId" preference before the task starts, so doInBackground can use it
     * as the ManagerId query value.
     */
    private String empHrUserId;
    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_shift);
        initialize();
    }

    private void initialize() {
        //Tool Bar set to the top
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Shift Change Request");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Employee HR User Id
        empHrUserId = Local.fetchDataPrefs(this, "StaffUserId");

        //RecyclerView add to set the data on Adapter.
        mRecyclerView = findViewById(R.id.shift_history);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        //Check for internet connection
        if (InternetConnection.isDataConnectionAvailable(ApproveShiftActivity.this)) {

            // Any exception from building or starting the task is only printed, leaving the list
            // empty with no message.
            try {

                //Executing the AsyncTask to show History Shift request.
                new ShiftHistoryAsyncTask(ApproveShiftActivity.this).execute();

            } catch (Exception E) {
                E.printStackTrace();
            }

        } else {
            AlertDialogs.noInternetDialog(ApproveShiftActivity.this);
        }
        // Runs whether or not the connection check passed, so the notification lookup and the
        // history fetch can be in flight at the same time.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {


            notificationId = getIntent().getStringExtra("notificationId");

            FetchDataFromServer.getResp(this, notificationId);


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the toolbar's up arrow and just closes this screen; R.id.home is
        // the item from home_menu and restarts HRHomeActivityNew with CLEAR_TOP so the screens
        // above it are removed. Every item still falls through to the superclass call at the end.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.home) {


            Intent nextActivity = new Intent(this, HRHomeActivityNew.class);
            nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextActivity);
            finish();

        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Raw AsyncTask that keeps the activity it was given so it can show a progress dialog and
     * toasts there; its result travels through mResponse rather than the return value.
     */
    @SuppressLint("StaticFieldLeak")
    public class ShiftHistoryAsyncTask extends AsyncTask {
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        public ShiftHistoryAsyncTask(Activity myContextActivity) {
            this.myContextActivity = myContextActivity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread in onPreExecute, before the background request starts, so
            // it covers the whole request.
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            //URL for Shift History
            String myFullUrl = "http://203.0.113.10/slimapi/api/ShiftTime?ManagerId=" + empHrUserId + "&hrmuserid=0";

            HttpCalls request = new HttpCalls();
            //Response from the server.
            mResponse = request.empShiftHistoryApiCall(myContextActivity, myFullUrl);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // The dialog is dismissed before the response is checked, so it closes on success and
            // on failure alike.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            //Data set on Recycler View if response generated successfully.
            if (mResponse != null) {
                mShiftHistoryList = new ArrayList<>();

                //Gson to convert json data and set that data into POJO class.
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // ShiftHistoryModel objects rather than untyped maps.
                Type mArrayList = new TypeToken<ArrayList<ShiftHistoryModel>>() {
                }.getType();
                // A body that is not a JSON array of shift records makes Gson throw here on the UI
                // thread; an empty array gives an empty list.
                mShiftHistoryList = gson.fromJson(mResponse, mArrayList);
                ApproveShiftAdapter mAdapter = new ApproveShiftAdapter(ApproveShiftActivity.this, mShiftHistoryList);
                mRecyclerView.setAdapter(mAdapter);
            } else
                Toast.makeText(myContextActivity, "request failed", Toast.LENGTH_SHORT).show();
        }
    }
}
