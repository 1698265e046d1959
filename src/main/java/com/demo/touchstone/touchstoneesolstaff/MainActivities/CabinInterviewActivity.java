/*
 * Lists cabin interviews for the logged-in staff member. onCreate finds the views, sets up the
 * vertical list and pull-to-refresh, then calls apiCabinInterview. That method sends the stored
 * roll number as "empcode" through Retrofit's cabinResponse and binds the returned List<Cabin> to
 * CabinInterviewAdapter in its callback. Pull-to-refresh repeats the same call only when a data
 * connection exists. A non-empty "notificationId" extra is also passed to
 * FetchDataFromServer.getResp.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.demo.touchstone.touchstoneesolstaff.Adapters.CabinInterviewAdapter;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.Cabin;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CabinInterviewActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    String userLoginId;
    HashMap<String, String> hashMap;
    CabinInterviewAdapter cabinInterviewAdapter;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    String notificationId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabin);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Cabin Interview");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // All views must be looked up before apiCabinInterview runs, because it and its callbacks
        // use progressBar, swipeRefreshLayout and recyclerView.
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        progressBar = findViewById(R.id.progressBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CabinInterviewActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The first load does not check connectivity; without a network it ends in onFailure,
        // which only hides the indicators.
        apiCabinInterview(this);
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {


            notificationId = getIntent().getStringExtra("notificationId");

            FetchDataFromServer.getResp(this, notificationId);


        }
    }

    /**
     * Shows the progress bar on every call, including refreshes, so it can appear together with
     * the swipe spinner until a callback hides both.
     */
    public void apiCabinInterview(Activity activity) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressBar.setVisibility(View.VISIBLE);
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<List<Cabin>> call = apiService.cabinResponse(hashMap);
        call.enqueue(new Callback<List<Cabin>>() {
            @Override
            public void onResponse(Call<List<Cabin>> call, Response<List<Cabin>> response) {
                progressBar.setVisibility(View.GONE);

                swipeRefreshLayout.setRefreshing(false);
                // A null body, which Retrofit gives for non-success HTTP responses, leaves the
                // current list unchanged.
                if (response.body() != null) {
                    cabinInterviewAdapter = new CabinInterviewAdapter(CabinInterviewActivity.this, response.body());
                    recyclerView.setAdapter(cabinInterviewAdapter);
                }
            }

            @Override
            public void onFailure(Call<List<Cabin>> call, Throwable t) {
                // A failure gives no message, so an offline first load just shows an empty list.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes this screen, while home_menu's R.id.home restarts HRHomeActivityNew
        // with CLEAR_TOP; every item then goes on to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.home) {


            Intent nextActivity = new Intent(this, HRHomeActivityNew.class);
            nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(nextActivity);
            finish();

        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRefresh() {
        // When offline, refreshing only stops the spinner and keeps whatever list is already
        // shown.
        if (InternetConnection.isDataConnectionAvailable(CabinInterviewActivity.this)) {
            apiCabinInterview(this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
