/*
 * Shows one employee's leave history in a vertical list. onCreate takes the employee id from the
 * "empid" intent extra, or falls back to the stored "StaffUserId", then calls apiLeaveHistory.
 * That method posts the id through the Retrofit ApiService and puts the returned list into a
 * LeaveHistoryAdapter. The progress bar is visible from the request until either callback hides
 * it.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.LeaveHistoryAdapter;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClient;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.LeaveHistoryResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveHistoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    LeaveHistoryAdapter leaveHistoryAdapter;
    HashMap<String, String> hashMap;
    String empid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leavehistory);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Marks the RecyclerView as having a fixed size, so adapter content changes do not resize
        // it.
        recyclerView.setHasFixedSize(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Leave History");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A non-empty "empid" extra selects another employee; without one, the logged-in user's
        // stored id is used.
        if (getIntent().getStringExtra("empid") != null && !getIntent().getStringExtra("empid").isEmpty()) {
            empid = getIntent().getStringExtra("empid");
        } else {
            empid = Local.fetchDataPrefs(getApplicationContext(), "StaffUserId");
        }

        apiLeaveHistory(this);

    }

    /**
     * Builds a one-entry map {"userId": empid} for the request. The call is enqueued, so it
     * returns at once, and the list is filled later in onResponse.
     */
    public void apiLeaveHistory(Activity activity) {

        progressBar.setVisibility(View.VISIBLE);
        hashMap = new HashMap<>();
        hashMap.put("userId", empid);
        Call<List<LeaveHistoryResponse>> listCall = ApiClient.createService(ApiService.class).leaveHistoryResponse(hashMap);

        listCall.enqueue(new Callback<List<LeaveHistoryResponse>>() {
            @Override
            public void onResponse(Call<List<LeaveHistoryResponse>> call, Response<List<LeaveHistoryResponse>> response) {
                progressBar.setVisibility(View.GONE);
                // A null body leaves the list empty and shows no message; only onFailure shows a
                // toast.
                if (response.body() != null) {
                    leaveHistoryAdapter = new LeaveHistoryAdapter(LeaveHistoryActivity.this, response.body());
                    recyclerView.setAdapter(leaveHistoryAdapter);

                }
            }

            @Override
            public void onFailure(Call<List<LeaveHistoryResponse>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LeaveHistoryActivity.this, "Unable to load leave history", Toast.LENGTH_SHORT).show();
            }
        });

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
        // The up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
        }

        // The home menu item opens HRHomeActivityNew with CLEAR_TOP and NEW_TASK, then finishes
        // this screen.
        if (id == R.id.home) {
            Intent intent = new Intent(this, HRHomeActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
