/*
 * Shows admin cab requests in three tabs: pending, collaborated and assigned. Which tab opens
 * first is chosen from values kept in local preferences. Two one-shot flags, each stored as its
 * own key name, are cleared as soon as they are read, so each one steers only the next opening. A
 * lasting "screenclick" value is consulted only when the edit-driver flag is not set. The up arrow
 * closes the screen, and the home menu item returns to the HR home.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Activities;

import android.content.Intent;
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

import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.AssignedRequestsAdminFragment;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.CollabRequestsAdminFragment;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.PendingRequestsAdminFragment;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class CabRequestsAdminActivity extends AppCompatActivity {
    private Globals globals;
    /**
     * Titles pair with PAGES_RM by index (0 Pending, 1 Collaborated, 2 Assigned). The tab indexes
     * chosen below depend on this order.
     */
    private final String[] PAGE_TITLES_RM = {"Pending","Collaborated","Assigned"};
    private final Fragment[] PAGES_RM = {
            new PendingRequestsAdminFragment(), new CollabRequestsAdminFragment(), new AssignedRequestsAdminFragment()
    };
    private ViewPager reqListViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cab_request_by_admin);
        initializeViews();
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
        reqListViewPager = (ViewPager) findViewById(R.id.cab_req_admin_list_viewpager);
        // A limit of 4 exceeds the three pages, so every fragment stays loaded.
        reqListViewPager.setOffscreenPageLimit(4);
        reqListViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.cab_req_admin_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(reqListViewPager);


        // ======= after an admin cancellation, clear the flag and open the collaborated tab ========

        String fromAdminCancelEmpHttpCalls = Local.fetchDataPrefs(CabRequestsAdminActivity.this, "fromAdminCancelEmpHttpCalls");
        String fromAdminEditDriver = Local.fetchDataPrefs(CabRequestsAdminActivity.this, "fromAdminEditDriver");
        String screenKeyName = "screenclick";
        // All three values are read before either flag is cleared.
        String screenClick = Local.fetchDataPrefs(CabRequestsAdminActivity.this, screenKeyName);

        // The flag counts as set only when the stored value equals its own key name. It is reset
        // to an empty string so that later openings do not repeat the jump to tab 1.
        if("fromAdminCancelEmpHttpCalls".equals(fromAdminCancelEmpHttpCalls)){
            String keyname = "fromAdminCancelEmpHttpCalls";
            String value = "";
            Local.saveDataPrefs(CabRequestsAdminActivity.this, keyname, value );
            reqListViewPager.setCurrentItem(1);
        }

        // ============ after editing a driver, clear the flag and open the assigned tab ==============


        if("fromAdminEditDriver".equals(fromAdminEditDriver)){
            String keyname = "fromAdminEditDriver";
            String value = "";
            Local.saveDataPrefs(CabRequestsAdminActivity.this, keyname, value );
            // This check runs after the cancel check, so when both flags are set the assigned tab
            // (2) replaces collaborated (1).
            reqListViewPager.setCurrentItem(2);
        } else if("collaborate".equalsIgnoreCase(screenClick)){
            reqListViewPager.setCurrentItem(1);
        } else if("assigned".equalsIgnoreCase(screenClick)){
            reqListViewPager.setCurrentItem(2);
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
        if(id == android.R.id.home) {
            this.finish();
        }
        if (id == R.id.home) {
            Intent home = new Intent(CabRequestsAdminActivity.this, HRHomeActivityNew.class);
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



}
