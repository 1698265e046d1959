/*
 * Loads the students of one classroom for a dashboard entry, lets staff select them one by one or
 * all at once, filter them by name, and submit the selection with remarks. onCreate reads the
 * Intent extras in initUi, which starts apiDashBoardViews. That call parses the JSON reply into
 * GetNonReflectedList rows and installs a fresh adapter. The row list and adapter stay null until
 * that first reply, so the listeners check for null before using them. Submitting packs the
 * selected rows into one string, asks for remarks in a dialog and posts them through apiPostData,
 * which reloads the list on success.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.NonReflectingListAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetNonReflectedList;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HideSoftKeyboard;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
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
import retrofit2.Response;

public class NonReflectingListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    CheckBox checkbox;
    LinearLayout checkLey;
    NonReflectingListAdapter nonReflectingListAdapter;
    /**
     * All rows from the last fetch. Each row's selected flag drives both the select-all box and
     * the submit string, and every response replaces the list with a new one.
     */
    List<GetNonReflectedList> getNonReflectedDataList;
    Gson oGson;
    /**
     * Set from the launching Intent; a field is only assigned when its extra is non-null and
     * non-empty, otherwise it stays null.
     */
    String header, classId, dashId, classroomName,batchTimeName;
    HashMap<String, String> hashMap;
    private SearchView searchView;
    TextView submitTxt;
    AlertDialog.Builder dialogBuilder;
    /**
     * Kept as a field so apiPostData can dismiss the dialog after a successful save.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_reflecting_list);
        initUi();
    }
    private void initUi() {
        // Requires the Intent to carry extras, because getExtras() is dereferenced directly.
        if (getIntent().getExtras().getString("className")!=null&&!getIntent().getExtras().getString("className").isEmpty()) {
            header = getIntent().getExtras().getString("className");
        }
        if (getIntent().getExtras().getString("classId")!=null&&!getIntent().getExtras().getString("classId").isEmpty()) {
            classId = getIntent().getExtras().getString("classId");
        }
        if (getIntent().getExtras().getString("classroomName")!=null&&!getIntent().getExtras().getString("classroomName").isEmpty()) {
            classroomName = getIntent().getExtras().getString("classroomName");
        }
        if (getIntent().getExtras().getString("dashId")!=null&&!getIntent().getExtras().getString("dashId").isEmpty()) {
            dashId = getIntent().getExtras().getString("dashId");
        }
        if (getIntent().getExtras().getString("batchTimeName")!=null&&!getIntent().getExtras().getString("batchTimeName").isEmpty()) {
            batchTimeName= getIntent().getExtras().getString("batchTimeName");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title joins both extras, e.g. header "10A" and classroomName "R1" give "10A(R1)".
        getSupportActionBar().setTitle(header+"("+classroomName+")");
        getSupportActionBar().setSubtitle(batchTimeName);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        checkbox=(CheckBox)findViewById(R.id.checkbox);
        checkLey=(LinearLayout)findViewById(R.id.checkLey);
        submitTxt=(TextView)findViewById(R.id.submitTxt);

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The spinner is shown before the first fetch and hidden in both of its callbacks.
        progressBar.setVisibility(View.VISIBLE);
        // The fetch is asynchronous, so the list and adapter are still null while the listeners
        // below are attached.
        apiDashBoardViews();
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Nothing is loaded yet, so there is nothing to toggle.
                if(getNonReflectedDataList==null||nonReflectingListAdapter==null) return;
                // Walks the full list, not the filtered view: checking marks every loaded row
                // selected, unchecking clears them all, and one notifyDataSetChanged redraws.
                if(isChecked){
                    for(int i=0;i<getNonReflectedDataList.size();i++){
                        getNonReflectedDataList.get(i).setSelected(true);

                    }
                    nonReflectingListAdapter.notifyDataSetChanged();

                }else{
                    for(int i=0;i<getNonReflectedDataList.size();i++){
                        getNonReflectedDataList.get(i).setSelected(false);

                    }
                    nonReflectingListAdapter.notifyDataSetChanged();

                }
            }
        });

        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();

                // Joins the selected rows, e.g. rows I1/S1 and I2/S2 give "I1#S1@I2#S2"; "@" goes
                // only before the second and later entries.
                for(GetNonReflectedList nameModel:getNonReflectedDataList) {
                    if(nameModel.isSelected()) {
                        if (stringBuilder.length() > 0) stringBuilder.append("@");
                        stringBuilder.append(nameModel.getInstitutecd()+"#"+nameModel.getStudentcd());
                    }
                }
                // An empty string means no row is selected, so a toast is shown instead of the
                // dialog.
                if(!stringBuilder.toString().equalsIgnoreCase("")){
                    finalSubmissionDialog(stringBuilder.toString(),dashId,classId);
                    Log.d("data",stringBuilder.toString());
                }else{
                    Toast.makeText(NonReflectingListActivity.this,"Please Select Atleast One",Toast.LENGTH_LONG).show();

                }
            }
        });

    }

    /**
     * Posts classroomid and dashboard_id. It runs on create, on pull-to-refresh and after a
     * successful save. Each reply builds a new list and adapter, which drops any selection and any
     * filter shown on screen.
     */
    public void apiDashBoardViews() {
        hashMap = new HashMap<>();
        hashMap.put("classroomid", classId);
        hashMap.put("dashboard_id", dashId);
        // The Call is raw, so the body is untyped. It is turned back into JSON text with Gson and
        // read with org.json.
        final Call responseCall = ApiClients.createService(ApiService.class).getNonReflecting(hashMap);
        //calling the api
        responseCall.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                getNonReflectedDataList = new ArrayList<>();
                //getting response from Api
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    //getting response from Api
                    try {
                        String resopnseString = new Gson().toJson(response.body());

                        JSONObject oResposne = new JSONObject(resopnseString);
                        Log.d("response1", "" + oResposne.toString());
                        // This reply uses the capitalised keys "ResponseCode" and "ResponseMsg".
                        // Code "0" means success; any other code shows the message and leaves the
                        // list empty.
                        String responseCode = oResposne.getString("ResponseCode");
                        String responseMsg = oResposne.getString("ResponseMsg");
                        //Getting Details From dashboard Data
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray oDataArray = oResposne.getJSONArray("data");
                            for (int i=0; i< oDataArray.length(); i++){
                                JSONObject oObject = oDataArray.getJSONObject(i);
                                // Each array element is mapped to a row by Gson through its JSON
                                // text.
                                GetNonReflectedList getClassManagementData = oGson.fromJson(oObject.toString(),GetNonReflectedList.class);
                                getNonReflectedDataList.add(getClassManagementData);
                            }
                        } else {
                            Toast.makeText(NonReflectingListActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new adapter is made each time and also receives dashId.
                    nonReflectingListAdapter = new NonReflectingListAdapter(NonReflectingListActivity.this,
                            getNonReflectedDataList,dashId);
                    recyclerView.setAdapter(nonReflectingListAdapter);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failed request only stops the indicators; the rows already on screen stay.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.d("exception", "" + t.getMessage());
            }
        });
    }


    /**
     * The Up arrow (android.R.id.home) finishes the screen. The menu's own R.id.home opens
     * HRHomeActivityNew and then finishes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==android.R.id.home){
            finish();
        }
        if (id == R.id.home) {
            Intent mainIntent = new Intent(this, HRHomeActivityNew.class);
            // CLEAR_TOP removes any activities above an existing HRHomeActivityNew in the stack.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();

        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_main, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lets the expanded search box take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search By  Name");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // filter recycler view when query submitted
                filter(query.toString());

                // Returning false leaves the default handling to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // An empty query shows the select-all row again. A non-empty query hides it and
                // clears every row's selection, because submit walks the full list and would
                // otherwise also send rows hidden by the filter.
                if(query.toString().equalsIgnoreCase("")){
                    checkLey.setVisibility(View.VISIBLE);
                }
                else{
                    checkLey.setVisibility(View.GONE);
                    // If the box was checked, this fires its listener, which already clears all
                    // rows. The loop below covers rows that were picked one by one.
                    checkbox.setChecked(false);
                    if(getNonReflectedDataList==null||nonReflectingListAdapter==null) return false;
                    for(int i=0;i<getNonReflectedDataList.size();i++){
                        getNonReflectedDataList.get(i).setSelected(false);
                    }
                    nonReflectingListAdapter.notifyDataSetChanged();
                }
                // It also runs for an empty query: "" is contained in every name, so the full list
                // comes back.
                filter(query.toString());

                return false;
            }
        });
        return true;
    }

    /**
     * Matches names case-insensitively as substrings and hands a new list to adapter.updateList.
     * The master list is left whole, and both lists share the same row objects and their selected
     * flags.
     */
    void filter(String text){
        if(getNonReflectedDataList==null||nonReflectingListAdapter==null) return;
        List<GetNonReflectedList> temp = new ArrayList();
        for(GetNonReflectedList d: getNonReflectedDataList){
            if(d.getName().toLowerCase().contains(text.toLowerCase())){
                temp.add(d);
            }
        }
        //update recyclerview
        nonReflectingListAdapter.updateList(temp);
    }

    @Override
    public void onRefresh() {
        apiDashBoardViews();
    }
    /**
     * Builds a new dialog on every submit. data is the "institute#student@…" string; the dialog is
     * stored in alertDialog so apiPostData can close it.
     */
    public void finalSubmissionDialog(String data, String dashboardId, String classId) {
        dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.nonreflectingdailoglayout, null);
        final EditText remarks = (EditText) dialogView.findViewById(R.id.remarks);
        TextView sName = (TextView) dialogView.findViewById(R.id.sName);
        Button submitBtn = (Button) dialogView.findViewById(R.id.submitBtn);
        sName.setText(header + "(" + classroomName + ")");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remarks that are blank or only whitespace are rejected.
                if (remarks.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(NonReflectingListActivity.this, "Please Enter Remarks", Toast.LENGTH_SHORT).show();
                } else {
                    String remarksStr=remarks.getText().toString().trim();
                    // Strips every listed punctuation character, e.g. "ok, done #1" becomes "ok
                    // done 1". The leading "-" and the "^" that is not first are literal here.
                    String text = remarksStr.replaceAll("[-+.^:,@#&_$;?]","");
                    Toast.makeText(NonReflectingListActivity.this, text, Toast.LENGTH_SHORT).show();
                    apiPostData(data,dashboardId,classId,text);
                }
            }
        });
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();

    }
    /**
     * Adds empcode, read from the stored "StaffRollNo" preference, to the dashboard, classroom,
     * selection and cleaned remarks.
     */
    public void apiPostData(String data, String dashboardId, String classId,String remarks) {
        String rollNo = Local.fetchDataPrefs(this,"StaffRollNo");
        HashMap<String, String> hmap = new HashMap<>();
        hmap.put("empcode",rollNo);
        hmap.put("dashboard_id", dashboardId);
        hmap.put("classroomid", classId);
        hmap.put("requestdata",data);
        hmap.put("remarks",remarks);
        final Call responseCall = ApiClients.createService(ApiService.class).savenonreflecting(hmap);
        //calling the api
        responseCall.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                //getting response from Api
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    //getting response from Api
                    try {
                        String resopnseString = new Gson().toJson(response.body());
                        JSONObject oResposne = new JSONObject(resopnseString);
                        Log.d("response1", "" + oResposne.toString());
                        // The save reply uses lower-case "responseCode" and "responseMsg", unlike
                        // the fetch reply.
                        String responseCode = oResposne.getString("responseCode");
                        String responseMsg = oResposne.getString("responseMsg");
                        // On success it closes the dialog, unchecks select-all, hides the
                        // keyboard, detaches the adapter, shows the spinner and refetches; the new
                        // reply installs a fresh adapter.
                        if (responseCode.equalsIgnoreCase("0")) {
                            alertDialog.dismiss();
                            checkbox.setChecked(false);
                            new HideSoftKeyboard(NonReflectingListActivity.this).hideSoftKeyboard();
                            recyclerView.setAdapter(null);
                            nonReflectingListAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.VISIBLE);
                           apiDashBoardViews();
                            Toast.makeText(NonReflectingListActivity.this, responseMsg, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(NonReflectingListActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // The dialog stays open after a failure, so its submit button can be pressed
                // again.
                Log.d("exception", "" + t.getMessage());
            }
        });
    }
}
