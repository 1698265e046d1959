/*
 * Shows one dashboard entry as an expandable list of groups and their sub-item names, loaded from
 * the server for the logged-in staff member. onCreate wires the list listeners and an empty
 * adapter. When a non-empty "value" extra arrives, it then sets the toolbar title and calls
 * apiDashBoardData, and pull-to-refresh calls the same method again. apiDashBoardData picks the
 * dashboard or task endpoint from the "datatype" extra, turns the reply into group titles and a
 * title-to-children map, and installs a new adapter. Tapping a child opens ExpandableTwoActivity
 * with the ids it needs to load the next level.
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

import com.demo.touchstone.touchstoneesolstaff.Adapters.ExpandableOneAdapter;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardDataResponse;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.Subdatum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpanableOneActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ExpandableListView expandableListView;
    private ExpandableOneAdapter expandableListViewAdapterOne;

    /**
     * Group titles in list order; apiDashBoardData replaces this with a new list before each
     * request and fills it from the reply.
     */
    private List<String> listDataGroup;
    /**
     * Maps each group title to its child names. It is created once in initObjects and reused by
     * every load, so a title seen again overwrites its earlier children while titles from earlier
     * loads stay in the map.
     */
    private HashMap<String, List<String>> listDataChild;
    ProgressBar progressBar;
    HashMap<String,String> hashMap;

    /**
     * Last non-null reply body; the adapter and the child click listener both read sub-item ids
     * and values from it by position.
     */
    List<DashBoardDataResponse> mainResponse ;
    List<List<Subdatum>> subdata ;
    List<String> subdataone ;
    /**
     * Dashboard id from the "value" extra, sent as dashboard_id and forwarded to the next screen;
     * it stays "" when that extra is missing.
     */
    String expanableid="",header;
    String dataType;
    String userLoginId ="";
    String notificationId;


    SwipeRefreshLayout swipeRefreshLayout;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expanableone);


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListViewOne);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Set before the extras check, so a pull always calls apiDashBoardData, even when no
        // "value" extra arrived and expanableid is still "".
        swipeRefreshLayout.setOnRefreshListener(this);
        // ListView on child click listener
        initListeners();
        
        // Must run before apiDashBoardData, because it creates listDataChild, which the response
        // handler writes into. It also gives the list an empty adapter until data arrives.
        initObjects();

        // Only a non-empty "value" extra sets up the toolbar and starts the first load; otherwise
        // the list stays empty.
        if(getIntent().getExtras().getString("value") != null && !getIntent().getExtras().getString("value").isEmpty()){

            expanableid = getIntent().getExtras().getString("value");
            header = getIntent().getExtras().getString("header");
            // A null value is treated like any non-"Dashboard" value by apiDashBoardData.
            dataType = getIntent().getExtras().getString("datatype");

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(header);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Hidden again in both onResponse and onFailure.
            progressBar.setVisibility(View.VISIBLE);
            apiDashBoardData(ExpanableOneActivity.this);
        }

        // Checked independently of "value", so an intent carrying both loads the list and also
        // passes the notification id to FetchDataFromServer.getResp.
        if(getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()){

            notificationId = getIntent().getStringExtra("notificationId");

            FetchDataFromServer.getResp(ExpanableOneActivity.this, notificationId);
        }

    }

    public void apiDashBoardData(final Activity activity) {

        // The roll number is read from preferences on every call, including refreshes, and sent as
        // empcode.
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");

        listDataGroup = new ArrayList<>();
        hashMap =  new HashMap<>();
        hashMap.put("empcode",userLoginId);
        hashMap.put("dashboard_id",expanableid);

        ApiService service = ApiClients.createService(ApiService.class);

        Call<List<DashBoardDataResponse>> requestCall;

        // The match ignores case, so "dashboard" or "DASHBOARD" also selects the dashboard
        // endpoint.
        if("Dashboard".equalsIgnoreCase(dataType)) {
            requestCall = service.dashboarddataResponse(hashMap);
        }else{
            requestCall = service.taskdataResponse(hashMap);
        }

        requestCall.enqueue(new Callback<List<DashBoardDataResponse>>() {
            @Override
            public void onResponse(Call<List<DashBoardDataResponse>> call, Response<List<DashBoardDataResponse>> response) {

                // Both spinners stop before the body check, so an HTTP error with a null body
                // leaves the previous list on screen with no message.
                ExpanableOneActivity.this.progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);

                if(response.body() !=null) {
                    subdata = new ArrayList<>();

                    subdataone = new ArrayList<>();

                    mainResponse = new ArrayList<>();
                    mainResponse = response.body();


                    // Example: a reply [{idvalue "Leave", subdata [{name "Pending"}, {name
                    // "Approved"}]}] yields listDataGroup ["Leave"] and listDataChild {"Leave":
                    // ["Pending", "Approved"]}.
                    for (int p = 0; p < response.body().size(); p++) {
                        listDataGroup.add(mainResponse.get(p).getIdvalue());
                        String header = mainResponse.get(p).getIdvalue();
                        subdataone = new ArrayList<>();

                        for(int t = 0; t < response.body().get(p).getSubdata().size(); t++){

                            subdataone.add(mainResponse.get(p).getSubdata().get(t).getName());

                        }

                        // If two groups share a title, the later children replace the earlier ones
                        // here, while listDataGroup keeps both titles.
                        listDataChild.put(header, subdataone);
                    }


                    // Unlike the placeholder from initObjects, this adapter receives the reply
                    // list itself.
                    expandableListViewAdapterOne = new ExpandableOneAdapter(ExpanableOneActivity.this, listDataGroup, listDataChild, mainResponse);

                    // setting list adapter
                    expandableListView.setAdapter(expandableListViewAdapterOne);
                }
            }


            @Override
            public void onFailure(Call<List<DashBoardDataResponse>> call, Throwable t) {
                ExpanableOneActivity.this.progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Retrofit calls onFailure for network or conversion errors; HTTP error codes
                // arrive in onResponse instead.
                Toast.makeText(ExpanableOneActivity.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * The adapter gets a null reply list, so the view has an adapter before any data exists.
     */
    private void initObjects() {

        listDataGroup = new ArrayList<>();
        listDataChild = new HashMap<>();
        expandableListViewAdapterOne = new ExpandableOneAdapter(this, listDataGroup, listDataChild, null);
        expandableListView.setAdapter(expandableListViewAdapterOne);

    }

    private void initListeners() {
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView listview, View childview, int groupPosition,
                                        int childPosition, long id) {

                // Navigates only when the child's value is not "0" (ignoring case) and its id is
                // non-empty. For example, value "3" with id "17" opens the next screen, while
                // value "0" does nothing.
                if(!mainResponse.get(groupPosition).getSubdata().get(childPosition).getValue().equalsIgnoreCase("0") &&
                        mainResponse.get(groupPosition).getSubdata().get(childPosition).getId() != null && !mainResponse.get(groupPosition).getSubdata().get(childPosition).getId().isEmpty()) {

                    Intent intent = new Intent(ExpanableOneActivity.this, ExpandableTwoActivity.class);
                    // The group title becomes the next screen's toolbar title.
                    intent.putExtra("header", mainResponse.get(groupPosition).getIdvalue());
                    intent.putExtra("value", expanableid);
                    // sending id numbers and values
                    intent.putExtra("id", mainResponse.get(groupPosition).getId());
                    // The group id and child id travel as "id" and "subid"; ExpandableTwoActivity
                    // sends them as instituteid and id.
                    intent.putExtra("subid", mainResponse.get(groupPosition).getSubdata().get(childPosition).getId());

                    startActivity(intent);

                }

                // Returning false leaves the click unconsumed, so the list's default child
                // handling still runs.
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
            // Places the group indicator in the last 140 pixels of the row. For example, with
            // getRight() 1080 and width 1080, the bounds are 940 to 1080.
            expandableListView.setIndicatorBounds(expandableListView.getRight() - 140, expandableListView.getWidth());
        } else {
            expandableListView.setIndicatorBounds(expandableListView.getRight() - 140, expandableListView.getWidth());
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

        // The toolbar up arrow just closes this screen.
        if(id == android.R.id.home){

            finish();
        }
        // The home menu item clears the stack above HRHomeActivityNew and opens it, then closes
        // this screen.
        if (id == R.id.home){
            Intent h = new Intent(ExpanableOneActivity.this, HRHomeActivityNew.class);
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

        // Reloads with the expanableid and dataType captured in onCreate.
        apiDashBoardData(this);
    }
}
