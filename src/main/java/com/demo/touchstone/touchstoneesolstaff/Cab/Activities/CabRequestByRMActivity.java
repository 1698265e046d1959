/*
 * Shows a manager's cab requests in two swipeable tabs, pending and assigned, each backed by a
 * fragment held in a fixed array. If the activity is launched with a non-empty "cabrequest" extra,
 * it first runs a background task that calls the cab-request API with the staff id stored in local
 * preferences. In that case it builds the tabs only after the task finishes, whatever the result;
 * otherwise it builds them at once. Building the tabs also forwards any "notificationId" extra to
 * the notification response fetch. The running task is kept in a field so that onDestroy can
 * cancel it and close its progress dialog.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.AssignedRequestsRMFragment;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.PendingRequestsRMFragment;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class CabRequestByRMActivity extends AppCompatActivity {
    private Globals globals;
    /**
     * Titles pair with PAGES_RM by index (0 "Pending" with the pending fragment, 1 "Assigned" with
     * the assigned one), so both arrays must keep the same length and order.
     */
    private final String[] PAGE_TITLES_RM = {"Pending","Assigned"};
    private final Fragment[] PAGES_RM = {
            new PendingRequestsRMFragment(), new AssignedRequestsRMFragment()
    };
    private ViewPager reqListViewPager;

    String notificationId;

    /**
     * Stays null unless the "cabrequest" path started a fetch, and is set back to null in
     * onDestroy.
     */
    private GetMyCabRequestLists cabRequestTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_request_by_rm);
        // There are three launch paths: no extras, extras without a non-empty "cabrequest", or a
        // non-empty "cabrequest". Only the last one defers building the views until the fetch
        // completes.
        if(getIntent().getExtras()!=null){
            if(getIntent().getExtras().getString("cabrequest")==null || getIntent().getExtras().getString("cabrequest").isEmpty()){
                initializeViews();
            } else {
                String chk = getIntent().getExtras().getString("cabrequest");
                // The id passed to the API comes from local preferences, not from the intent.
                String myId = Local.fetchDataPrefs(CabRequestByRMActivity.this, "StaffUserId");
                cabRequestTask = new GetMyCabRequestLists(this);
                cabRequestTask.execute(myId);

            }
        } else {
            initializeViews();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling with true interrupts the background call. A cancelled AsyncTask does not run
        // onPostExecute, so the dialog is dismissed here instead of being left attached to a
        // destroyed activity.
        if (cabRequestTask != null) {
            cabRequestTask.cancel(true);
            if (cabRequestTask.progressDialog != null && cabRequestTask.progressDialog.isShowing()) {
                cabRequestTask.progressDialog.dismiss();
            }
            cabRequestTask = null;
        }
        super.onDestroy();
    }


    /**
     * Initializing the views
     */
    private void initializeViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Cab Requests");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ======== for getting backward button to the toolbar layout =======

        globals = (Globals) getApplicationContext();
        reqListViewPager = (ViewPager) findViewById(R.id.cab_req_rm_list_viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        reqListViewPager.setOffscreenPageLimit(2);
        reqListViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.cab_req_rm_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager creates one tab per adapter page and labels it from getPageTitle.
        tabLayout.setupWithViewPager(reqListViewPager);


        // ======= when opened from a notification, fetch the latest responses for that notification ===========

        if(getIntent().getStringExtra("notificationId")==null || getIntent().getStringExtra("notificationId").isEmpty()){

        } else {
            // Runs only for a non-empty "notificationId" extra. The id is kept in the field and
            // handed to FetchDataFromServer.getResp.
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(CabRequestByRMActivity.this, notificationId);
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
        // android.R.id.home is the toolbar's up arrow and just closes this screen.
        if(id == android.R.id.home) {
            this.finish();
        }
        // R.id.home is the item inflated from home_menu. It opens HRHomeActivityNew with
        // CLEAR_TOP, so activities above an existing home instance are removed, and then this
        // screen closes.
        if (id == R.id.home) {
            Intent home = new Intent(CabRequestByRMActivity.this, HRHomeActivityNew.class);
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serves pages directly from PAGES_RM, so the page count and titles follow the two arrays.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PAGES_RM[position];
        }

        @Override
        public int getCount() {
            return PAGES_RM.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PAGE_TITLES_RM[position];
        }
    }


    /*============================ Async task that loads the user's cab requests ===================*/

    class GetMyCabRequestLists extends AsyncTask {

        /**
         * Set by doInBackground and read only in onPostExecute, which AsyncTask runs after the
         * background work on the UI thread.
         */
        private String resultMessage;
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        public GetMyCabRequestLists(Activity myContextActivity) {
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
            // params[0] is the staff id given to execute; the raw AsyncTask type delivers it as
            // Object. Only the returned status string is kept.
            String result = h.myCabRequestsApiCall(myContextActivity, params[0]);
            resultMessage = result;
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // All three outcomes ("True", "no_data", and anything else, including null) build the
            // views. Only the last one also shows the connection toast.
            if ("True".equalsIgnoreCase(resultMessage)) {

                initializeViews();


            } else if ("no_data".equalsIgnoreCase(resultMessage)) {

                initializeViews();

            } else {
                initializeViews();

                Toast.makeText(myContextActivity, "Kindly make sure connection is viable \n" +
                        "Or try again after some time" , Toast.LENGTH_SHORT).show();

            }
        }
    }



}
