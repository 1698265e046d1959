/*
 * Shows the staff member's HR details as two swipeable tabs, personal and professional. Each tab
 * is a Fragment kept in a fixed array and served by MyPagerAdapter. At creation, the screen jumps
 * to the professional tab when the stored notification body is the probation message, and it
 * clears that message so the jump happens only once. A non-empty notificationId extra is passed to
 * FetchDataFromServer.getResp. Up finishes the screen, and the home menu item opens
 * HRHomeActivityNew.
 */
package com.demo.touchstone.touchstoneesolstaff.ProfileStaff;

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

import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.ProfileFragments.PersonalDetailFragment;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.ProfileFragments.ProDetailFragment;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class StaffProfileViewActivity extends AppCompatActivity {


    /**
     * PAGE_TITLES and PAGES are indexed in parallel: 0 is personal, 1 is professional. A new page
     * needs entries in both arrays, in the same order.
     */
    private final String[] PAGE_TITLES = {"Personal Detail", "Professional Detail"};
    /**
     * The fragments are created once per activity instance, during field initialization.
     */
    private final Fragment[] PAGES = {
            new PersonalDetailFragment(), new ProDetailFragment()
    };
    private ViewPager profileViewPager;
    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);

        initializeViews();

    }

    private void initializeViews() {

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("My HR Detail");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        profileViewPager = (ViewPager) findViewById(R.id.profile_viewpager);
        // A limit of 4 is above the page count of 2, so both fragments stay alive while swiping.
        profileViewPager.setOffscreenPageLimit(4);
        profileViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Read from preferences rather than from the intent. It is compared case-insensitively
        // against the exact probation text.
        String fromNotification = Local.fetchDataPrefs(this, "NotificationMessageBody");

        // A probation notification opens the professional detail page
        if ("Your probation is due in this week".equalsIgnoreCase(fromNotification)) {
            // Cleared before switching pages, so later visits open on the first tab.
            Local.saveDataPrefs(this, "NotificationMessageBody","");
            profileViewPager.setCurrentItem(1, true);
        }

        TabLayout tabLayout = (TabLayout) findViewById(R.id.profile_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(profileViewPager);

        // Same pattern as the intent check elsewhere: a null or empty notificationId skips the
        // fetch.
        if (( getIntent().getStringExtra("notificationId")!= null) && (!getIntent().getStringExtra("notificationId").isEmpty())) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);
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

        if (id == android.R.id.home) {
            finish();
        }
        // The home menu item opens HRHomeActivityNew with CLEAR_TOP and closes this screen.
        if (id == R.id.home) {
                Intent homeIntent = new Intent(this, HRHomeActivityNew.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
        finish();
        } else if (item.getItemId() == android.R.id.home) {

            finish();
        }

        // Returns the superclass result instead of always true.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Position counts and titles come straight from the two arrays, so an out-of-range position
     * throws ArrayIndexOutOfBoundsException.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the preallocated instance for the position rather than creating a new one.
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
}
