/*
 * Lists the non-reflecting records the server returns for one dashboard and institute, filterable
 * by username, with pull-to-refresh and an empty-state message. onCreate reads the dashboard id,
 * header and institute code from the intent extras, sets up the toolbar and list, and calls
 * apiDashBoardViews, which posts them with the stored staff roll number. Its callback rebuilds the
 * row list and either shows the list with a new adapter or, when the data array is empty, shows
 * errorText instead. The search box filters the last fetched rows by username, and a pull-down
 * repeats the same load.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.NonReflectingDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetNonReflectingData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only the refresh listener is implemented, so rows here have no tap action handled by this
 * activity.
 */
public class NonReflectingActivity
        extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Dashboard id from the "value" extra, sent as dashboard_id and handed to the adapter; it
     * stays "" when the extra is null or empty.
     */
    String expanableid = "";
    String userLoginId = "";
    String teacherId = null;
    String notificationId,header,instituteCd;
    HashMap<String, String> hashMap;
    Gson oGson;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Full rows from the last reply; filter always searches this list rather than the filtered
     * one.
     */
    List<GetNonReflectingData> getNonReflectingDataList;
    onItemClick onItemclick;
    NonReflectingDataAdapter nonReflectingDataAdapter;
    /**
     * Empty-state message, shown in place of recyclerView when the reply's data array is empty.
     */
    TextView errorText;
    SwipeRefreshLayout swipeRefreshLayout;
    private SearchView searchView;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must provide swipe_refresh_layout, toolbar, errorText, progressBar and
        // recyclerView, all looked up below.
        setContentView(R.layout.activity_discount);
        // header and instituteCd are read only when "value" is present and non-empty.
        if (getIntent().getExtras().getString("value") != null && !getIntent().getExtras().getString("value").isEmpty()) {
            expanableid = getIntent().getExtras().getString("value");
            header = getIntent().getExtras().getString("header");
            instituteCd = getIntent().getExtras().getString("instituteCd");
        }
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(header);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();
        errorText = (TextView) findViewById(R.id.errorText);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(NonReflectingActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The spinner covers only the first load; both callbacks hide it.
        progressBar.setVisibility(View.VISIBLE);
        apiDashBoardViews(NonReflectingActivity.this);

        // The list request is already queued, so this notification call runs alongside it.
        if (getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(NonReflectingActivity.this, notificationId);
        }

    }

    /**
     * The activity argument is not read; the POST to getactivitydata runs asynchronously and its
     * result is handled in the callback.
     */
    public void apiDashBoardViews(final Activity activity) {

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institute_id",instituteCd);
        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<Object> call = apiService.getactivitydata(hashMap);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Both indicators are cleared first so they stop on every path, including a null
                // body.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // A new list each time keeps refreshes from adding the same rows twice.
                getNonReflectingDataList = new ArrayList<>();
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        // The generic Gson body is turned back into JSON text so org.json can read
                        // ResponseCode, ResponseMsg and data by key.
                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        Log.d("response1", "" + jsonObject.toString());
                        String response_code = jsonObject.getString("ResponseCode");
                        String response_msg = jsonObject.getString("ResponseMsg");
                        // Only the code "0", compared ignoring case, counts as success.
                        if (response_code.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // An empty data array shows errorText and hides the list inside the
                            // SwipeRefreshLayout, which stays visible for pull-to-refresh. A later
                            // non-empty response reverses both.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String modelApp = jsonArray.getJSONObject(i).toString();
                                    // Each array element is serialised to a string and mapped by
                                    // Gson onto GetNonReflectingData.
                                    GetNonReflectingData classMangementData = oGson.fromJson(modelApp, GetNonReflectingData.class);
                                    getNonReflectingDataList.add(classMangementData);
                                }
                                errorText.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // An adapter is created only when rows exist; after an empty reply
                                // the earlier adapter stays attached but hidden, and filter keeps
                                // using it.
                                nonReflectingDataAdapter = new NonReflectingDataAdapter(NonReflectingActivity.this, getNonReflectingDataList,expanableid,onItemclick);
                                recyclerView.setAdapter(nonReflectingDataAdapter);
                            }
                            else
                            {
                                errorText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        }
                        else
                        {
                            // On a non-zero code the toast shows ResponseMsg and the visibility of
                            // the list and errorText is left as it was.
                            Toast.makeText(NonReflectingActivity.this,response_msg,Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A parse error leaves any rows read so far in the list, but no adapter is
                        // attached for them.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure only the indicators are cleared and the message logged; the earlier
                // rows stay on screen.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.d("exception", "" + t.getMessage());
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_main, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint says teacher name; filter matches on getUsername.
        searchView.setQueryHint("Search By Teacher Name");
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                filter(query.toString());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                filter(query.toString());
                return false;
            }
        });

        return true;
    }

    /**
     * Case-insensitive substring match on getUsername over the full list; "ali" keeps "Alina", and
     * an empty query keeps every row. Before the first non-empty reply the adapter is null and the
     * call does nothing.
     */
    void filter(String text) {
        if (getNonReflectingDataList == null || nonReflectingDataAdapter == null) {
            return;
        }
        List<GetNonReflectingData> temp = new ArrayList();
        for (GetNonReflectingData d : getNonReflectingDataList) {
            if (d.getUsername().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        nonReflectingDataAdapter.updateList(temp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar up arrow finishes this activity.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.home) {
            // The menu's own home item opens HRHomeActivityNew; with CLEAR_TOP, activities above
            // an existing copy of it are closed.
            Intent main = new Intent(NonReflectingActivity.this, HRHomeActivityNew.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(main);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Reloads without the centre spinner; the swipe indicator is cleared in either callback.
        apiDashBoardViews(this);
    }
}
