/*
 * Lists a driver's pickups from the list held in the application-wide Globals object, and shows a
 * placeholder image when that list is empty. A non-empty "pickUpDetailsDriver" extra makes the
 * screen first run a background call to the driver pickup API with the stored staff id, then
 * render when that call returns. Otherwise it renders straight from whatever Globals already
 * holds. Rendering also forwards any "notificationId" extra to the notification response fetch.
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

import com.demo.touchstone.touchstoneesolstaff.Cab.Adapters.DriverPickupListAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.DriverPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.List;

public class PickUpDetailsDriverActivity extends AppCompatActivity {
    private List<DriverPickupDetailsData> pickUpList;
    private RecyclerView pickupListRecyclerView;
    private ImageView noDataImg;
    private Globals globals;

    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up_details_driver);
        // There are three launch paths; only a non-empty "pickUpDetailsDriver" extra defers
        // building the views until the fetch completes.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().getString("pickUpDetailsDriver")==null || getIntent().getExtras().getString("pickUpDetailsDriver").isEmpty()){
                initializeViews();
            } else {
                String myId = Local.fetchDataPrefs(PickUpDetailsDriverActivity.this, "StaffUserId");
                // Views are built in onPostExecute, so until the call returns only the progress
                // dialog is on screen.
                new GetPickUpDetailAsyncTasks(this).execute(myId);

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
        // The list is read from Globals, not from the task, which returns only a status string.
        // The size check below assumes Globals returns a non-null list.
        pickUpList = globals.getPickupList();

        // Both views are toggled together, so exactly one of the placeholder and the list is
        // visible.
        if (pickUpList.size() == 0) {
            noDataImg.setVisibility(View.VISIBLE);
            pickupListRecyclerView.setVisibility(View.GONE);
        } else {
            noDataImg.setVisibility(View.GONE);
            pickupListRecyclerView.setVisibility(View.VISIBLE);
            pickupListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            DriverPickupListAdapter adapter = new DriverPickupListAdapter(this, pickUpList);
            pickupListRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Runs only when the adapter has rows to animate.
            StaticFunctions.runLayoutAnimationFast(pickupListRecyclerView);
        }


        // ======= when opened from a notification, fetch the latest responses for that notification ===========

        if(getIntent().getStringExtra("notificationId")==null || getIntent().getStringExtra("notificationId").isEmpty()){

        } else {
            // Runs only for a non-empty "notificationId" extra, which is passed on to
            // FetchDataFromServer.getResp.
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(PickUpDetailsDriverActivity.this, notificationId);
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
            Intent home = new Intent(PickUpDetailsDriverActivity.this, HRHomeActivityNew.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    class GetPickUpDetailAsyncTasks extends AsyncTask {

        private String resultMessage;
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        private String currentDate;
        private String lastMonthDate;

        public GetPickUpDetailAsyncTasks(Activity myContextActivity) {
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
            // params[0] is the staff id given to execute, delivered as Object because of the raw
            // AsyncTask type.
            String result = h.driverPickUpListApiCall(myContextActivity, params[0]);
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
