/*
 * Hosts the My Employees screen: a toolbar and three swipeable tabs, Provisional, History and
 * Confirmed, each backed by a fragment. When started with a non-empty "myEmployeesList" extra, it
 * first runs MyEmployeesListCalls to fetch the list for the stored staff user id under a progress
 * dialog, and builds the views in onPostExecute; otherwise it builds them at once. initializeViews
 * also opens the History tab when a stored flag asks for it and passes any notification id to
 * FetchDataFromServer.
 */
package com.demo.touchstone.touchstoneesolstaff.MyEmployeesModule;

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
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class MyEmployeesListActivity extends AppCompatActivity {

    /**
     * Titles and pages are matched by index, so both arrays must keep the same order and length;
     * getPageTitle(1) gives "History" for PAGES[1].
     */
    private final String[] PAGE_TITLES = new String[]{"Provisional","History","Confirmed"};
    /**
     * The fragment instances are created with the activity and returned by the pager adapter for
     * their positions.
     */
    private Fragment[] PAGES = new Fragment[]{new ProvisionalEmpListFragment(),new HistoryEmpListFragment(),new ConfirmedEmpListFragment()};

    private ViewPager myEmpListViewPager;
    String notificationId;
    private MyEmployeesListCalls myEmployeesListCalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_employees_list);

        // Without extras, or with a null or empty "myEmployeesList" value, no fetch is made and
        // the tabs are built straight away.
        if(null != getIntent().getExtras())
        {
            if(getIntent().getExtras().getString("myEmployeesList") != null &&
                    !getIntent().getExtras().getString("myEmployeesList").isEmpty()) {

                // The staff user id stored in preferences is the only argument to the background
                // call and is read as objects[0] in doInBackground.
                String userId = Local.fetchDataPrefs(MyEmployeesListActivity.this,"StaffUserId");
                myEmployeesListCalls = new MyEmployeesListCalls(MyEmployeesListActivity.this);
                myEmployeesListCalls.execute(userId);
            }
            else
            {
                initializeViews();
            }
        }
        else {
            initializeViews();
        }

    }

    private void initializeViews() {

        // Set Toolbar
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("My Employees");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String buttonClickedFrom = Local.fetchDataPrefs(MyEmployeesListActivity.this,"ButtonClickedFrom");

        // Get the ViewPager and set it's offscreenPaggeLimit value to 2
        myEmpListViewPager = findViewById(R.id.emp_list_viewpager);
        // With three pages, a limit of 2 keeps the other two pages' fragments alive from any
        // selected tab, so all three stay loaded while switching.
        myEmpListViewPager.setOffscreenPageLimit(2);
        // Set an Adapter on the ViewPager
        myEmpListViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.emp_list_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setupWithViewPager(myEmpListViewPager);

        // The flag selects the History tab (index 1) and is then cleared, so later openings start
        // on the first tab unless the flag is set again.
        if("fromEmpListActivity".equals(buttonClickedFrom)) {

            myEmpListViewPager.setCurrentItem(1, true);

            // Reset data in shared prefs
            Local.saveDataPrefs(MyEmployeesListActivity.this,"ButtonClickedFrom","");
        }

        // Only a non-null, non-empty notification id is passed on to FetchDataFromServer.getResp.
        if(getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(MyEmployeesListActivity.this,notificationId);
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
     * Fetches the employee list in the background. The views are built for every response; any
     * value other than "True" or "no_data" also shows a connection message.
     */
    class MyEmployeesListCalls extends AsyncTask {

        /**
         * Kept on the task so that onDestroy can dismiss it if the activity goes away during the
         * fetch.
         */
        private ProgressDialog progressDialog;
        String response= null;

        private Activity myContextActivity;

        public MyEmployeesListCalls(Activity myContext)
        {
            myContextActivity = myContext;

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // The result string is stored in a field, and onPostExecute reads it to choose which
            // message to show.
            response = new HttpCalls().myEmployeeListApiCall(myContextActivity,objects[0]);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // The dialog is closed before the response is checked, so it goes away in every
            // branch.
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }


            // The match ignores case, and a null response falls through to the last branch because
            // equalsIgnoreCase returns false for null.
            if("True".equalsIgnoreCase(response))
            {
                initializeViews();
                String CLASS_NAME = myContextActivity.getClass().getSimpleName();
            }
            else if("no_data".equalsIgnoreCase(response))
            {
                myContextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        initializeViews();
                        Toast.makeText(myContextActivity, "Employee list is empty", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            else
            {
                myContextActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        initializeViews();
                        Toast.makeText(myContextActivity, "Kindly make sure connection is viable \nOr try again after some time", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask skips onPostExecute, and the dialog is dismissed here, so neither
        // the view building nor the dialog outlives the activity.
        if (myEmployeesListCalls != null) {
            myEmployeesListCalls.cancel(true);
            if (myEmployeesListCalls.progressDialog != null && myEmployeesListCalls.progressDialog.isShowing()) {
                myEmployeesListCalls.progressDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home)
            finish();

        // The app's own home item starts HRHomeActivityNew, clearing activities above it if it is
        // already in the task, and closes this screen; the action bar Up button only closes it.
        switch (item.getItemId())
        {
            case R.id.home:
                Intent intent = new Intent(MyEmployeesListActivity.this,HRHomeActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;

            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
