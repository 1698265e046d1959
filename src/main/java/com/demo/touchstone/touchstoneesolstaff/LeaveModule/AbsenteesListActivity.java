/*
 * Shows absentees in two tabs, "Recent" and "Latter", each backed by a coordinator fragment in a
 * ViewPager. When the launching intent carries a non-empty "absenteesList" extra, a background
 * task first calls HttpCalls.getCoordinatorDataForLeaves for the stored StaffUserId behind a
 * progress dialog. The tabs are built once that reply arrives. Without the extra, the tabs are
 * built at once. Building the tabs also forwards a non-empty "notificationId" extra to
 * FetchDataFromServer.getResp.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule;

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
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.AbsentTodayCoordinatorFragment;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments.AbsentTomorrowOnwardsCoordinatorFragment;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class AbsenteesListActivity extends AppCompatActivity {
    /**
     * Index-aligned with PAGES: title i labels fragment i, so both arrays must keep the same
     * length and order.
     */
    private final String[] PAGE_TITLES = new String[]{"Recent", "Latter"};
    private ViewPager leavesListViewPager;
    Globals globals;
    String notificationId;
    /**
     * Kept only so onDestroy can cancel it and close its dialog; it stays null when the activity
     * was opened without the absenteesList extra.
     */
    private absenteesDataListAsyncTasks absenteesTask;
    /**
     * Both fragments are created together with the activity and handed out by
     * MyPagerAdapter.getItem, so each tab always gets the same instance.
     */
    private final Fragment[] PAGES = new Fragment[]{
            new AbsentTodayCoordinatorFragment(),
            new AbsentTomorrowOnwardsCoordinatorFragment()

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absentees_list);
        // Both else branches build the tabs directly; only a non-empty absenteesList extra delays
        // that until the fetch ends.
        if(getIntent().getExtras()!=null) {
            if(getIntent().getExtras().getString("absenteesList")!=null && !getIntent().getExtras().getString("absenteesList").isEmpty()) {
                String StaffUserId = Local.fetchDataPrefs(AbsenteesListActivity.this,"StaffUserId");
                absenteesTask = new absenteesDataListAsyncTasks();
                absenteesTask.execute(StaffUserId);
            } else {
                initializeViews();
            }
        } else {
            initializeViews();
        }
    }

    @Override
    protected void onDestroy() {
        if(absenteesTask!=null) {
            // cancel(false) lets a running request finish but makes AsyncTask call onCancelled
            // instead of onPostExecute, so initializeViews does not run on a destroyed activity.
            // The dialog is dismissed here because onPostExecute, which would normally close it,
            // no longer runs, and a dialog left showing past its activity is reported as a leaked
            // window.
            absenteesTask.cancel(false);
            if(absenteesTask.progressDialog!=null && absenteesTask.progressDialog.isShowing()) {
                absenteesTask.progressDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Called from onCreate or from the task's onPostExecute, after any fetched data has been
     * handled.
     */
    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Absentees");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        globals = (Globals)getApplicationContext();

        leavesListViewPager = (ViewPager) findViewById(R.id.leave_req_list_viewpager);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        leavesListViewPager.setOffscreenPageLimit(2);

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        leavesListViewPager.setAdapter(adapter);

        TabLayout analyticsTabLayout = (TabLayout)findViewById(R.id.leave_req_list_tab_layout);
        analyticsTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // setupWithViewPager creates one tab per page and takes the labels from
        // MyPagerAdapter.getPageTitle.
        analyticsTabLayout.setupWithViewPager(leavesListViewPager);

        // Only runs when the intent carries a non-empty notificationId; the id is passed to
        // FetchDataFromServer.getResp.
        if(getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(AbsenteesListActivity.this,notificationId);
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
        //noinspection SimplifiableIfStatement
         if (id == android.R.id.home) {
            finish();
        }
        if(id == R.id.home) {
            // CLEAR_TOP removes the activities stacked above an existing HRHomeActivityNew in the
            // task, and finish() removes this screen as well.
            Intent intent = new Intent(AbsenteesListActivity.this, HRHomeActivityNew.class);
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

            // position comes from the pager and stays below getCount(), which is PAGES.length.
            return PAGES[position];
        }

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PAGE_TITLES[position];
        }
    }

    /**
     * Raw AsyncTask: params[0] must be the staff user id, and the reply is stored in the response
     * field, which onPostExecute reads instead of its result argument.
     */
    class absenteesDataListAsyncTasks  extends AsyncTask {
        String response=null;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created and shown on the UI thread before doInBackground starts, attached to this
            // activity's window.
            progressDialog = new ProgressDialog(AbsenteesListActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread; params[0].toString() throws if execute was given a null
            // StaffUserId.
            response = HttpCalls.getCoordinatorDataForLeaves(AbsenteesListActivity.this,params[0].toString());
            return response;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if(progressDialog!=null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The reply is compared, ignoring case, with three expected strings, and each of those
            // branches builds the tabs. "true" also records CoordinatorData as ButtonClickedFrom,
            // after the views are set up. "false" and "Exception" show a toast instead.
            if("true".equalsIgnoreCase(response)) {
               //get data into pagerAdapter
                initializeViews();
                Local.saveDataPrefs(AbsenteesListActivity.this, "ButtonClickedFrom", "CoordinatorData");
            } else if("false".equalsIgnoreCase(response)) {
                // no data found ---
                initializeViews();
                Toast.makeText(AbsenteesListActivity.this,"No data to display",Toast.LENGTH_SHORT).show();
            } else if("Exception".equalsIgnoreCase(response)) {
                // exception
                initializeViews();
                Toast.makeText(AbsenteesListActivity.this,"Kindly make sure connection is viable \nOr try again after some time",Toast.LENGTH_SHORT).show();
            }

        }
    }
}
