/*
 * Lists an employee's pickups, taken from the Globals list after filtering out rows that should
 * not be shown. A non-empty "pickupDetailsEmp" extra makes the screen first fetch from the
 * employee pickup API with the stored staff id and render when that call returns. Otherwise it
 * renders from whatever Globals holds. The filter drops cancelled requests and requests with
 * neither a driver nor a cab assigned. The placeholder image appears when nothing survives the
 * filter. Any "notificationId" extra is forwarded to the notification response fetch.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Activities;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.Adapters.EmpPickupListAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.ArrayList;
import java.util.List;

public class PickupDetailsEmpActivity extends AppCompatActivity {

    /**
     * The unfiltered list, as returned by Globals.
     */
    private List<EmpPickupDetailsData> pickUpList;
    /**
     * The filtered copy given to the adapter; the Globals list itself is not changed.
     */
    private List<EmpPickupDetailsData> realPickUpList;
    private RecyclerView pickupListRecyclerView;
    private ImageView noDataImg;
    private Globals globals;
    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_details_emp);
        // Only a non-empty "pickupDetailsEmp" extra defers building the views until the fetch
        // completes.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().getString("pickupDetailsEmp")==null || getIntent().getExtras().getString("pickupDetailsEmp").isEmpty()){
                initializeViews();
            } else {
                String myId = Local.fetchDataPrefs(PickupDetailsEmpActivity.this, "StaffUserId");
                new GetEmpPickupDetailAsyncTasks(this).execute(myId);

            }
        } else {
            initializeViews();
        }
    }
    /**
     * Initializing the views
     */
    private void initializeViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pick Up Details");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ======== for getting backward button to the toolbar layout =======

        noDataImg = (ImageView) findViewById(R.id.nodataimg);
        pickupListRecyclerView = (RecyclerView) findViewById(R.id.pickup_list_rv);
        globals = (Globals) getApplicationContext();
        pickUpList = globals.getEmpPickupList();

        // A fresh list on each call, so rebuilding after the fetch does not append to an earlier
        // filter result.
        realPickUpList = new ArrayList<EmpPickupDetailsData>();

        // =============== keep requests that are not cancelled and have a driver or cab assigned ===============

        for (int i=0; i<pickUpList.size(); i++){
            // Values are trimmed so that whitespace-only names count as empty. The calls assume
            // every getter returns non-null.
            String s1 = pickUpList.get(i).getDrivername().toString().trim();
            String s2 = pickUpList.get(i).getCabnameandno().toString().trim();
            String reqStatus = pickUpList.get(i).getRequestStatus().toString().trim();
            // Status is checked first, so a cancelled row is dropped even if it has a driver. A
            // non-cancelled row is kept when either the driver or the cab is non-empty; for
            // example, an empty driver with a filled cab is still listed.
            if(("Cancelled".equalsIgnoreCase(reqStatus))){
                continue;
            } else if("".equals(s1) && "".equals(s2)) {
                continue;
            } else {
                realPickUpList.add(pickUpList.get(i));
            }
        }

        // Emptiness is tested on the filtered list. A source list whose rows are all cancelled
        // still shows the placeholder.
        if (realPickUpList.size() == 0) {
            noDataImg.setVisibility(View.VISIBLE);
            pickupListRecyclerView.setVisibility(View.GONE);
        } else {
            noDataImg.setVisibility(View.GONE);
            pickupListRecyclerView.setVisibility(View.VISIBLE);
            pickupListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            EmpPickupListAdapter adapter = new EmpPickupListAdapter(this, realPickUpList);
            pickupListRecyclerView.setAdapter(adapter);
            // The adapter is built over realPickUpList, so its positions follow the filtered
            // order.
            adapter.notifyDataSetChanged();
            StaticFunctions.runLayoutAnimationFast(pickupListRecyclerView);
        }


        // ======= when opened from a notification, fetch the latest responses for that notification ===========

        if(getIntent().getStringExtra("notificationId")==null || getIntent().getStringExtra("notificationId").isEmpty()){

        } else {
            // Runs only for a non-empty "notificationId" extra, which is passed to
            // FetchDataFromServer.getResp.
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(PickupDetailsEmpActivity.this, notificationId);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow only closes the screen. The home_menu item opens HRHomeActivityNew with
        // CLEAR_TOP and then closes this screen.
        if(id == android.R.id.home) {
            this.finish();
        }
        if (id == R.id.home) {
            Intent home = new Intent(PickupDetailsEmpActivity.this, HRHomeActivityNew.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }



    class GetEmpPickupDetailAsyncTasks extends AsyncTask {

        private String resultMessage;
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        private String currentDate;
        private String lastMonthDate;

        public GetEmpPickupDetailAsyncTasks(Activity myContextActivity) {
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
            HttpCalls h = new HttpCalls();
            // params[0] is the staff id given to execute. Only the status string is kept; the rows
            // are read from Globals when the views are built.
            String result = h.empPickUpListApiCall(myContextActivity, params[0]);
            resultMessage = result;
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Every outcome rebuilds the views. "no_data" adds a "No Detail" toast, and any other
            // value, including null, adds the connection toast.
            if ("True".equalsIgnoreCase(resultMessage)) {

                initializeViews();

            } else if ("no_data".equalsIgnoreCase(resultMessage)) {

                initializeViews();
                Toast.makeText(myContextActivity, "No Detail" , Toast.LENGTH_SHORT).show();

            } else {
                initializeViews();

                Toast.makeText(myContextActivity, "Kindly make sure connection is viable \n" +
                        "Or try again after some time" , Toast.LENGTH_SHORT).show();

            }
        }
    }
}
