/*
 * Lists the details of one interview room for the logged-in staff member. onCreate reads the
 * "interviewroomid" extra, sets up the list and shows the progress bar, then calls apiCabinDetail.
 * That method sends the stored roll number and the room id through Retrofit's ApiService and binds
 * the returned List<CabinDetail> to CabinDetailAdapter in its callback. The same call is repeated
 * by pull-to-refresh when a connection exists, and whenever an activity result arrives with
 * request code 2. A non-empty "notificationId" extra is also passed to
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
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.CabinDetailAdapter;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.CabinDetail;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CabinDetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView recyclerView;
    String userLoginId;
    HashMap<String, String> hashMap;
    CabinDetailAdapter cabinDetailAdapter;
    ProgressBar progressBar;
    /**
     * Stays null when the extra is missing or empty, and the request map then carries null under
     * "interviewroomid".
     */
    String interviewRoomId;
    SwipeRefreshLayout swipeRefreshLayout;
    String notificationId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabindetails);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Cabin Detail");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Requires the launching intent to carry extras, because getExtras() returns null when it
        // has none.
        if (getIntent().getExtras().getString("interviewroomid") != null && !getIntent().getExtras().getString("interviewroomid").isEmpty()) {
            interviewRoomId = getIntent().getExtras().getString("interviewroomid");
        }


        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CabinDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The progress bar is made visible only here, not inside apiCabinDetail, so reloads after
        // refresh or a returned result show only the swipe spinner or nothing.
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setOnRefreshListener(this);

        apiCabinDetail(this);

        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {


            notificationId = getIntent().getStringExtra("notificationId");

            FetchDataFromServer.getResp(this, notificationId);


        }


    }

    /**
     * Reads the roll number again and builds a fresh parameter map on every call, then enqueues
     * the request asynchronously; Retrofit on Android delivers the callbacks on the main thread,
     * so they can touch views directly.
     */
    public void apiCabinDetail(Activity activity) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("interviewroomid", interviewRoomId);
        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<List<CabinDetail>> call = apiService.cabinDetailResponse(hashMap);
        call.enqueue(new Callback<List<CabinDetail>>() {
            @Override
            public void onResponse(Call<List<CabinDetail>> call, Response<List<CabinDetail>> response) {

                // Both loading indicators are cleared on every outcome, so neither is left
                // spinning.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Retrofit gives a null body for non-success HTTP responses, which leaves the
                // previous list in place without a message; an empty list clears the screen.
                if (response.body() != null) {
                    // A new adapter replaces the old one on each load rather than updating it.
                    cabinDetailAdapter = new CabinDetailAdapter(CabinDetailActivity.this, response.body());
                    recyclerView.setAdapter(cabinDetailAdapter);

                }

            }

            @Override
            public void onFailure(Call<List<CabinDetail>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // Only transport or parsing failures reach this toast; a server error response is
                // silent.
                Toast.makeText(CabinDetailActivity.this, "Unable to load cabin details", Toast.LENGTH_SHORT).show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Any result with request code 2 reloads the list whatever its result code, so changes
        // made in the launched screen show up here.
        if (requestCode == 2) {
            apiCabinDetail(this);

        }
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner is simply stopped and the current list is kept.
        if (InternetConnection.isDataConnectionAvailable(CabinDetailActivity.this)) {
            apiCabinDetail(this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
