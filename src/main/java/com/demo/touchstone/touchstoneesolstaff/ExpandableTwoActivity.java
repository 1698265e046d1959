/*
 * Shows the second level of a dashboard item as an expandable list of groups and child names,
 * fetched for the institute and sub-item chosen on the previous screen. onCreate installs
 * listeners and an empty adapter. When a non-empty "id" extra arrives, it then reads the header
 * and ids, sets the toolbar, enables pull-to-refresh and calls apiDashBoardData. That method posts
 * the ids to one endpoint and rebuilds the group list, the title-to-children map and the adapter
 * from the reply. Child taps do not navigate.
 */
package com.demo.touchstone.touchstoneesolstaff;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ExpandableTwoAdapter;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardDataTwoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpandableTwoActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ExpandableListView expandableListView;
    private ExpandableTwoAdapter expandableListViewAdapterTwo;

    private List<String> listDataGroup;
    /**
     * Created once in initObjects and reused by every load, so titles from earlier replies remain
     * unless a new reply repeats them.
     */
    private HashMap<String, List<String>> listDataChild;
    ProgressBar progressBar;

    HashMap<String,String> hashMap;
    /**
     * Filled from the extras "header", "value", "id" and "subid" that ExpanableOneActivity puts;
     * all stay null when no non-empty "id" extra arrives.
     */
    String header,dashBoardId,id,subid;

    /**
     * Last non-null reply body, passed to the adapter along with the derived lists.
     */
    List<DashBoardDataTwoResponse> mainResponse ;
    List<String> subdataone ;
    String userLoginId ="";
    String notificationId;

    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expanabletwo);
        // get the listview
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListViewTwo);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);


        // ListView on child click listener
        initListeners();

        // Must precede apiDashBoardData, because listDataChild is created here and the response
        // handler writes into it.
        initObjects();


        // The first load and the toolbar depend only on "id" being non-empty; "header", "subid"
        // and "value" are read without checks.
        if(getIntent().getExtras().getString("id") != null && !getIntent().getExtras().getString("id").isEmpty()){

            header = getIntent().getExtras().getString("header");
            id = getIntent().getExtras().getString("id");
            subid = getIntent().getExtras().getString("subid");
            dashBoardId = getIntent().getExtras().getString("value");

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(header);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            progressBar.setVisibility(View.VISIBLE);

            // Registered only inside this branch, so without an "id" extra, pulling the layout
            // never triggers a reload.
            swipeRefreshLayout.setOnRefreshListener(this);
            apiDashBoardData(ExpandableTwoActivity.this);
        }

        // Independent of the "id" branch; the notification id is handed to
        // FetchDataFromServer.getResp whenever present.
        if(getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()){

            notificationId = getIntent().getStringExtra("notificationId");

            FetchDataFromServer.getResp(ExpandableTwoActivity.this, notificationId);
        }

    }


    public void apiDashBoardData(final Activity activity) {

        // Read from preferences on each call and sent as empcode.
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        listDataGroup = new ArrayList<>();

        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        // Example: extras value "5", id "12", subid "40" produce dashboard_id=5, instituteid=12,
        // id=40 alongside empcode.
        hashMap.put("dashboard_id", dashBoardId);
        hashMap.put("instituteid", id);
        hashMap.put("id", subid);


        ApiService service = ApiClients.createService(ApiService.class);

        Call<List<DashBoardDataTwoResponse>> requestCall;
        // A single endpoint serves this level, with no choice by data type.
        requestCall = service.dashboarddataTwoResponse(hashMap);

        requestCall.enqueue(new Callback<List<DashBoardDataTwoResponse>>() {
            @Override
            public void onResponse(Call<List<DashBoardDataTwoResponse>> call, Response<List<DashBoardDataTwoResponse>> response) {

                // Spinners stop before the body check, so a null body leaves the old list visible
                // with no message.
                ExpandableTwoActivity.this.progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);

                if(response.body() !=null) {

                    subdataone = new ArrayList<>();
                    // Replaced again here, so the groups shown reflect only this reply even though
                    // the map keeps older entries.
                    listDataGroup = new ArrayList<>();

                    mainResponse = new ArrayList<>();
                    mainResponse = response.body();


                    // Example: [{idvalue "Staff", subdata [{name "Present"}]}] gives listDataGroup
                    // ["Staff"] and listDataChild {"Staff": ["Present"]}.
                    for (int p = 0; p < response.body().size(); p++) {
                        listDataGroup.add(mainResponse.get(p).getIdvalue());
                        String header = mainResponse.get(p).getIdvalue();
                        subdataone = new ArrayList<>();

                        for(int t = 0; t < response.body().get(p).getSubdata().size(); t++){

                            subdataone.add(mainResponse.get(p).getSubdata().get(t).getName());

                        }

                        // A repeated title overwrites its earlier children here but appears twice
                        // in listDataGroup.
                        listDataChild.put(header, subdataone);
                    }


                    expandableListViewAdapterTwo = new ExpandableTwoAdapter(ExpandableTwoActivity.this, listDataGroup, listDataChild, mainResponse);

                    // setting list adapter
                    expandableListView.setAdapter(expandableListViewAdapterTwo);

                }

            }


            @Override
            public void onFailure(Call<List<DashBoardDataTwoResponse>> call, Throwable t) {

                ExpandableTwoActivity.this.progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Retrofit reports network or conversion errors here; HTTP error codes still reach
                // onResponse.
                Toast.makeText(ExpandableTwoActivity.this, "Unable to load data, please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initListeners() {
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView listview, View childview, int groupPosition,
                                        int childPosition, long id) {

                // No action is taken, and returning false leaves the click unconsumed.
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (Build.VERSION.SDK_INT < 18) {
            // Places the indicator in the last 120 pixels of the row. For example, with getRight()
            // 1080 and width 1080, the bounds are 960 to 1080.
            expandableListView.setIndicatorBounds(expandableListView.getRight() - 120, expandableListView.getWidth());
        } else {
            expandableListView.setIndicatorBounds(expandableListView.getRight() - 120, expandableListView.getWidth());
        }
    }


    private void initObjects() {

        listDataGroup = new ArrayList<>();
        listDataChild = new HashMap<>();
        // The null reply list marks a placeholder adapter shown until apiDashBoardData installs a
        // real one.
        expandableListViewAdapterTwo = new ExpandableTwoAdapter(this, listDataGroup, listDataChild, null);
        expandableListView.setAdapter(expandableListViewAdapterTwo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes this screen, returning to the previous level.
        if(id == android.R.id.home){

            finish();
        }

        // The home menu item brings HRHomeActivityNew to the top of a cleared stack, then closes
        // this screen.
        if (id == R.id.home){
            Intent h = new Intent(ExpandableTwoActivity.this, HRHomeActivityNew.class);
            h.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(h);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {

        // Reuses the ids captured in onCreate.
        apiDashBoardData(this);
    }
}
