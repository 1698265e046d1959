package com.demo.touchstone.touchstoneesolstaff.MainActivities;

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

import com.demo.touchstone.touchstoneesolstaff.Fragments.GrevenceFrag.PendingFrag;
import com.demo.touchstone.touchstoneesolstaff.Fragments.GrevenceFrag.ApproveFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.GrevenceFrag.RejectFragment;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;

/**
 * The employee's own attendance regularisation requests in three tabs: pending, approved and
 * rejected. Each tab's fragment loads its list itself for the stored "StaffUserId".
 */
public class GrevienceAttendenceActivity extends AppCompatActivity {
    /**
     * Titles are matched to PAGES by index, so both arrays must keep the same length and order.
     */
    private final String[] PAGE_TITLES = new String[]{"Pending", "Approved", "Rejected"};
    private ViewPager grevienceViewPager;
    private String notificationId;
    private Fragment[] PAGES;

    /** The tabs' fragments, in the order of PAGE_TITLES. */
    protected Fragment[] pages() {
        return new Fragment[]{new PendingFrag(), new ApproveFragment(), new RejectFragment()};
    }

    protected String title() {
        return "Attendence Request Status";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grevience_attendence);
        PAGES = pages();
        initializeViews();
    }

    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        grevienceViewPager = (ViewPager) findViewById(R.id.grevience_viewpager);
        // A limit of 3 keeps every page alive, so each list is fetched once per opening.
        grevienceViewPager.setOffscreenPageLimit(3);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        grevienceViewPager.setAdapter(adapter);

        TabLayout grevienceTabLayout = (TabLayout) findViewById(R.id.grevience_tab_layout);
        grevienceTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        grevienceTabLayout.setupWithViewPager(grevienceViewPager);

        // Opened from a push message or the notification log, the screen reports the message as
        // read, like the other tab screens.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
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
        // The up arrow just closes this screen; the home_menu item goes back to HRHomeActivityNew,
        // clearing screens above it.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.home) {
            Intent intent = new Intent(this, HRHomeActivityNew.class);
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
