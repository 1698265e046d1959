/*
 * Lists leave requests in tabs. Employees get three tabs (Pending, Approved, Dis-approved), and a
 * fourth, Cancelled, appears when the stored ButtonClickedFrom preference is exactly
 * "ManagerData". onCreate picks a background fetch from the intent extras: manager data for a
 * non-empty "leaveRequestList", employee data for a non-empty "emp". On a "true" reply, each task
 * saves its own ButtonClickedFrom value before calling initializeViews. initializeViews reads that
 * preference to decide which page set the adapter serves, and it may jump to the Cancelled tab for
 * a cancellation notification. With neither extra, the tabs are built at once from whatever
 * preference is already stored.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule;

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

import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.ApprovedLeavesFragment;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.CancelledLeavesFragment;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.DisapprovedLeavesFragment;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.PendingLeavesFragment;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class LeaveRequestListActivity extends AppCompatActivity {
    /**
     * PAGE_TITLES_EMP is index-aligned with PAGES_EMP, and PAGE_TITLES_MANAGER with PAGES_MANAGER;
     * the first three entries are the same in both sets.
     */
    private final String[] PAGE_TITLES_EMP = new String[]{"Pending","Approved", "Dis-approved"};
    private final String[] PAGE_TITLES_MANAGER = new String[]{"Pending","Approved", "Dis-approved", "Cancelled"};
    private ViewPager leavesListViewPager;
    Globals globals;
    /**
     * Read from preferences in initializeViews and checked by every adapter method, so its value
     * when the adapter is built fixes the number of tabs and their titles.
     */
    private String clickedFrom;
    private String empHrUserId;
    private String notificationId;
    private String notificationMessageBody;
    /**
     * Each array holds its own fragment instances, created with the activity, and the adapter
     * returns them by index.
     */
    private final Fragment[] PAGES_EMP = new Fragment[]{
            new PendingLeavesFragment(),
            new ApprovedLeavesFragment(),
            new DisapprovedLeavesFragment()
    };
    private final Fragment[] PAGES_MANAGER = new Fragment[]{
            new PendingLeavesFragment(),
            new ApprovedLeavesFragment(),
            new DisapprovedLeavesFragment(),
            new CancelledLeavesFragment()
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request_list);
        if(getIntent().getExtras()!=null) {
            // leaveRequestList is checked first, so when both extras are present the manager fetch
            // runs and the emp extra is ignored.
            if(getIntent().getExtras().getString("leaveRequestList")!=null && !getIntent().getExtras().getString("leaveRequestList").isEmpty()) {
                String StaffUserId = Local.fetchDataPrefs(LeaveRequestListActivity.this,"StaffUserId");
                new rmLeaveDataModuleAsyncTasks(LeaveRequestListActivity.this).execute(StaffUserId);
            }  else if(getIntent().getExtras().getString("emp")!=null && !getIntent().getExtras().getString("emp").isEmpty()) {
                String StaffUserId = Local.fetchDataPrefs(LeaveRequestListActivity.this,"StaffUserId");
                // The two "0" strings are passed unchanged as the second and third parameters of
                // getEmpDataForLeaves.
                new empLeaveDataModuleAsyncTasks(LeaveRequestListActivity.this).execute(StaffUserId,"0","0");
            } else {
                initializeViews();
            }
        }  else {
            initializeViews();
        }

    }

    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Leaves");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globals = (Globals)getApplicationContext();

        // Must be read before the adapter is created below, because getCount, getItem and
        // getPageTitle use it from the first layout on.
        clickedFrom = Local.fetchDataPrefs(LeaveRequestListActivity.this,"ButtonClickedFrom");
        notificationMessageBody = Local.fetchDataPrefs(LeaveRequestListActivity.this,"NotificationMessageBody");

        leavesListViewPager = (ViewPager) findViewById(R.id.leave_req_list_viewpager);
        // 4 covers the larger page set, so every tab's fragment stays alive while switching.
        leavesListViewPager.setOffscreenPageLimit(4);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        leavesListViewPager.setAdapter(adapter);

        TabLayout analyticsTabLayout = (TabLayout)findViewById(R.id.leave_req_list_tab_layout);
        analyticsTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        analyticsTabLayout.setupWithViewPager(leavesListViewPager);

        // a cancellation notification opens the "Cancelled" tab
        if("ManagerData".equalsIgnoreCase(clickedFrom)) {
            // Only these two exact message bodies, ignoring case, select the Cancelled tab. The
            // stored body is cleared first so that a later call to initializeViews does not jump
            // there again.
            if(("You have a new leave cancellation request.".equalsIgnoreCase(notificationMessageBody)
                    || ("A leave has been cancelled".equalsIgnoreCase(notificationMessageBody)))) {
                Local.saveDataPrefs(LeaveRequestListActivity.this,"NotificationMessageBody","");
                // Index 3 is Cancelled, which exists only in the manager page set, chosen by the
                // same ManagerData check.
                leavesListViewPager.setCurrentItem(3, true);
            }
        }

        // Only runs when the intent carries a non-empty notificationId; the id is passed to
        // FetchDataFromServer.getResp.
        if(getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(LeaveRequestListActivity.this,notificationId);
        }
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
        // The framework up arrow just finishes this screen. The app's own home id opens
        // HRHomeActivityNew with CLEAR_TOP, which drops the activities above an existing instance,
        // and then finishes this one.
        if (id == android.R.id.home) {
            finish();
        } else if(id == R.id.home) {
            Intent intent = new Intent(LeaveRequestListActivity.this, HRHomeActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Uses equals, so only the exact, case-sensitive value "ManagerData" selects the four
            // manager pages; any other value, including null, gives the employee set.
            if ("ManagerData".equals(clickedFrom)) {
                return PAGES_MANAGER[position];
            } else {
                return PAGES_EMP[position];
            }
        }

        @Override
        public int getCount() {
            if ("ManagerData".equals(clickedFrom)) {
                return PAGES_MANAGER.length;
            } else {
                return PAGES_EMP.length;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if ("ManagerData".equals(clickedFrom)) {
                return PAGE_TITLES_MANAGER[position];
            } else {
                return PAGE_TITLES_EMP[position];
            }
        }
    }
    /**
     * Fetches manager leave data for params[0], passing the fixed "refreshActivity" argument. It
     * keeps the activity it was given for the dialog, the HTTP call and the toasts.
     */
    class rmLeaveDataModuleAsyncTasks  extends AsyncTask {
        private ProgressDialog progressDialog;
        private Activity myActivity;

        public rmLeaveDataModuleAsyncTasks (Activity myActivity) {
            this.myActivity = myActivity;
        }
        String response=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the request starts and is closed at the
            // start of onPostExecute.
            progressDialog = new ProgressDialog(myActivity);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            response = HttpCalls.getManagerDataForLeaves(myActivity,params[0].toString(),"refreshActivity");
            return response;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if(progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // "ManagerData" is saved before initializeViews runs, so clickedFrom picks it up and
            // the adapter serves four tabs. The "false" and "Exception" branches build the views
            // with whatever value was already stored and show a toast.
            if("true".equalsIgnoreCase(response)) {
                Local.saveDataPrefs(myActivity,"ButtonClickedFrom","ManagerData");
                initializeViews();
            } else if("false".equalsIgnoreCase(response)) {
                initializeViews();
                Toast.makeText(myActivity,"No data to display",Toast.LENGTH_SHORT).show();
            } else if("Exception".equalsIgnoreCase(response))  {
                initializeViews();
                Toast.makeText(myActivity,"Kindly make sure connection is viable \nOr try again after some time",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Follows the same flow as the manager task but calls getEmpDataForLeaves with three string
     * parameters taken from params[0] to params[2].
     */
    class empLeaveDataModuleAsyncTasks  extends AsyncTask {
        private ProgressDialog progressDialog;
        private Activity myActivity;

        public empLeaveDataModuleAsyncTasks (Activity myActivity) {
            this.myActivity = myActivity;
        }
        String response=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(myActivity);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            response = HttpCalls.getEmpDataForLeaves(myActivity,params[0].toString(),params[1].toString(),params[2].toString());
            return response;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if(progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Saving EmpData before initializeViews makes clickedFrom differ from ManagerData, so
            // the adapter serves the three employee tabs.
            if("true".equalsIgnoreCase(response)) {
                Local.saveDataPrefs(myActivity,"ButtonClickedFrom","EmpData");
                initializeViews();
            } else if("false".equalsIgnoreCase(response)) {
                initializeViews();
                Toast.makeText(myActivity,"No data to show",Toast.LENGTH_SHORT).show();
            } else if("Exception".equalsIgnoreCase(response))  {
                initializeViews();
                Toast.makeText(myActivity,"Kindly make sure connection is viable \nOr try again after some time",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
