/*
 * Shows the migration requests the server returns for one dashboard and institute, filters them by
 * student name, and lets the user approve or reject one with remarks. onCreate reads the dashboard
 * id, header and institute code from the intent extras, then apiDashBoardViews posts them with the
 * stored staff roll number and rebuilds the list and adapter from the reply's "data" array. A row
 * tap comes back through onMigrateClick, which opens a detail dialog; its Approve or Reject button
 * asks for confirmation through showDailog, and confirming sends the action through apiPostData,
 * which on success closes the dialog and reloads the list. The dashboard id, the unfiltered list,
 * the adapter and the open dialog are fields shared by these steps.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.MigrationDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetMigrationData;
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
 * Of the onItemClick callbacks, only onMigrateClick does anything here; the others are empty
 * bodies that the interface requires.
 */
public class MigrationApprovalActivity
        extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener,onItemClick
{
    /**
     * Dashboard id from the "value" extra, sent as dashboard_id with both the list request and the
     * approval request and handed to the adapter; it stays "" when the extra is null or empty.
     */
    String expanableid = "";
    String userLoginId = "";
    String teacherId = null;
    /**
     * header is the toolbar title and the confirmation dialog title; instituteCd goes only into
     * the list request as institute_id.
     */
    String notificationId,header,instituteCd;
    /**
     * Request body of the latest list load, replaced on every call.
     */
    HashMap<String, String> hashMap;
    Gson oGson;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Full unfiltered rows from the last list response; filter always searches this list, so
     * clearing the query brings every row back.
     */
    List<GetMigrationData> getMigrationDataList;
    /**
     * Points at this activity so the adapter's row taps reach onMigrateClick.
     */
    onItemClick onItemclick;
    MigrationDataAdapter migrationDataAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private SearchView searchView;
    AlertDialog.Builder dialogBuilder;
    /**
     * The detail dialog currently shown, kept so apiPostData can dismiss it after a successful
     * save.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migrateclass);
        // header and instituteCd are read only when "value" is present and non-empty; otherwise
        // expanableid stays "" and the other two stay null.
        if (getIntent().getExtras().getString("value") != null && !getIntent().getExtras().getString("value").isEmpty()) {
            expanableid = getIntent().getExtras().getString("value");
            header = getIntent().getExtras().getString("header");
            instituteCd = getIntent().getExtras().getString("instituteCd");
        }
        // Must be set before the first load, because the adapter built in onResponse receives it.
        onItemclick = this;
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(header);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(MigrationApprovalActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The spinner covers only the first load; both network callbacks hide it, and
        // pull-to-refresh uses the swipe indicator instead.
        progressBar.setVisibility(View.VISIBLE);
        apiDashBoardViews(MigrationApprovalActivity.this);

        // The list request is already queued, so this notification call runs alongside it rather
        // than after it.
        if (getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(MigrationApprovalActivity.this, notificationId);
        }

    }

    /**
     * The activity argument is not read; the method works on this activity's fields and returns at
     * once, as the POST to getactivitydata runs asynchronously and its result arrives in the
     * callback below.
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
                // A new list each time keeps repeated refreshes from adding the same rows twice.
                getMigrationDataList = new ArrayList<>();
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        // Gson gives the body as a generic Object, so it is turned back into JSON
                        // text and parsed with org.json to read fields by key, e.g.
                        // {"ResponseCode":"0","ResponseMsg":"…","data":[{…}]}.
                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        Log.d("response1", "" + jsonObject.toString());
                        String response_code = jsonObject.getString("ResponseCode");
                        String response_msg = jsonObject.getString("ResponseMsg");
                        // Only the code "0", compared ignoring case, counts as success; any other
                        // code shows ResponseMsg as a toast and leaves the list empty.
                        if (response_code.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i=0;i<jsonArray.length();i++) {
                                String modelApp = jsonArray.getJSONObject(i).toString();
                                // Each array element is serialised to a string and mapped by Gson
                                // onto GetMigrationData.
                                GetMigrationData classMangementData = oGson.fromJson(modelApp, GetMigrationData.class);
                                getMigrationDataList.add(classMangementData);
                            }
                        }
                        else
                        {
                            Toast.makeText(MigrationApprovalActivity.this,response_msg,Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A missing key or wrong type ends parsing here; rows parsed before the
                        // error stay in the list and the adapter is still built below.
                        e.printStackTrace();
                    }
                    // Built after every non-null body, including an error code or an empty array,
                    // so the screen always shows the latest reply's rows.
                    migrationDataAdapter = new MigrationDataAdapter(MigrationApprovalActivity.this, getMigrationDataList,expanableid,onItemclick);
                    recyclerView.setAdapter(migrationDataAdapter);
                }
            }

            // On a network or conversion failure the indicators are cleared and the message
            // logged; the previous list and adapter stay as they were.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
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
        // Integer.MAX_VALUE lets the expanded search field span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search By Student Name");
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                filter(query.toString());
                // Returning false leaves the SearchView's default submit handling in place.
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
     * Case-insensitive substring match on getSname over the full list; "ram" keeps "Ramesh", and
     * an empty query keeps every row because contains("") is true. Before the first reply the
     * adapter is null and the call does nothing.
     */
    void filter(String text) {
        if (getMigrationDataList == null || migrationDataAdapter == null) {
            return;
        }
        List<GetMigrationData> temp = new ArrayList();
        for (GetMigrationData d : getMigrationDataList) {
            if (d.getSname().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        migrationDataAdapter.updateList(temp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar up arrow finishes this activity.
        if (id == android.R.id.home) {
            finish();
        }
        // The menu's own home item opens HRHomeActivityNew and closes this activity.
        if (id == R.id.home) {
            Intent main = new Intent(MigrationApprovalActivity.this, HRHomeActivityNew.class);
            // With CLEAR_TOP, if HRHomeActivityNew is already in the task, the activities above it
            // are closed instead of a second copy being stacked.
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
        // Reloads without the centre spinner; the swipe indicator is shown by the layout and
        // cleared in either callback.
        apiDashBoardViews(this);
    }

    @Override
    public void onManagementClick(Context context, String sno, String collection_rpt_head, String value1, String value2,
                                  String value3, String value4, String value5, String value6, String value7,
                                  String value8) {


    }

    @Override
    public void onMigrateClick(Context context, String reason, String counsellorName, String sName, String fName, String startDate,
                               String endDate, String feeAdjust, String enterBy, String courseName, String birthDate, String migrateRollNo,
                               String rollNo, String migrationRemarks, String mig_id) {
        // Row fields from the adapter are passed on unchanged.
        showActionDialog(context,reason,counsellorName,sName,fName,startDate,endDate,feeAdjust,enterBy,courseName,birthDate,migrateRollNo,
                rollNo,migrationRemarks,mig_id);
    }

    /**
     * Fills a custom dialog with the row's fields; the buttons send only mig_id and the remarks
     * the user types, so edits to the other fields are not sent.
     */
    public void showActionDialog(Context context, String reason, String counsellorName, String sName,
                                     String fName, String startDate, String endDate, String feeAdjust, String enterBy,
                                     String courseName, String birthDate, String migrateRollNo, String rollNo,
                                     String migrationRemarks, final String mig_id) {
        dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.migratedailoglayout, null);

        final TextView sNameTxt = dialogView.findViewById(R.id.sName);
        final EditText reasonEdt = dialogView.findViewById(R.id.migrationReason);
        final EditText counsellorEdt = dialogView.findViewById(R.id.counsellorName);
        final EditText fNameEdt = dialogView.findViewById(R.id.fName);
        final EditText startDateEdt = dialogView.findViewById(R.id.startDate);
        final EditText endDateEdt = dialogView.findViewById(R.id.endDate);
        final EditText rollNoEdt = dialogView.findViewById(R.id.rollNo);
        final EditText feeAdjustEdt = dialogView.findViewById(R.id.feeAdjust);
        final EditText enterByEdt = dialogView.findViewById(R.id.enterBy);
        final EditText courseNameEdt = dialogView.findViewById(R.id.courseName);
        final EditText birthDateEdt = dialogView.findViewById(R.id.birthDate);
        final EditText migrateRollNoEdt = dialogView.findViewById(R.id.migrateRollNo);
        final EditText migrationRemarksEdt = dialogView.findViewById(R.id.migrationRemarks);
        // The remarks box is left empty; a reply must be typed before either button proceeds.
        final EditText remarksEdt = dialogView.findViewById(R.id.remarks);

        sNameTxt.setText(sName);
        reasonEdt.setText(reason);
        counsellorEdt.setText(counsellorName);
        fNameEdt.setText(fName);
        startDateEdt.setText(startDate);
        endDateEdt.setText(endDate);
        rollNoEdt.setText(rollNo);
        feeAdjustEdt.setText(feeAdjust);
        enterByEdt.setText(enterBy);
        courseNameEdt.setText(courseName);
        birthDateEdt.setText(birthDate);
        migrateRollNoEdt.setText(migrateRollNo);
        migrationRemarksEdt.setText(migrationRemarks);

        Button rejectBtn = dialogView.findViewById(R.id.rejectBtn);
        Button approveBtn = dialogView.findViewById(R.id.approveBtn);

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty entry is blocked; the text is not trimmed, so spaces alone
                // pass.
                if(remarksEdt.getText().toString().equalsIgnoreCase("") )
                {
                    Toast.makeText(MigrationApprovalActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();

                }
                else {
                    // "R" is the action code sent for a reject, and "Reject" is the word put into
                    // the confirmation message.
                    showDailog("R", mig_id, remarksEdt.getText().toString(),"Reject");
                }
            }
        });

        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(remarksEdt.getText().toString().equalsIgnoreCase("") )
                {
                    Toast.makeText(MigrationApprovalActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();

                }
                else {
                    // "A" is the action code sent for an approval.
                    showDailog("A", mig_id, remarksEdt.getText().toString(),"Approve");
                }
            }
        });

        dialogBuilder.setView(dialogView);

        // Kept in the field so apiPostData can dismiss it; opening another row replaces the
        // reference.
        alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Posts empcode, dashboard_id, action, mig_id and remarks to savemigrationapproval;
     * institute_id is not sent, and the local userLoginId leaves the field of the same name
     * unchanged.
     */
    public void apiPostData(String E, String mig_id,String remarks)
    {
        String userLoginId = "";
        userLoginId = Local.fetchDataPrefs(this, "StaffRollNo");

        HashMap<String,String> hashMap = new HashMap<>();

        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id",expanableid);
        hashMap.put("action",E);
        hashMap.put("mig_id",mig_id);
        hashMap.put("remarks",remarks);

        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<Object>call = apiService.savemigrationapproval(hashMap);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.body() != null) {
                    Log.d("response" , ""+new Gson().toJson(response.body()));
                    try {
                        String json = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(json);
                        Log.d("response1" , ""+jsonObject.toString());
                        // This reply is read with the keys "responseCode" and "responseMsg", which
                        // begin with a lowercase letter.
                        String response_code = jsonObject.getString("responseCode");
                        String response_msg = jsonObject.getString("responseMsg");
                        if ( response_code.equalsIgnoreCase("0") )
                        {
                            // On success the detail dialog closes, the old rows are detached so
                            // they vanish at once, and the spinner shows while apiDashBoardViews
                            // reloads the list.
                            alertDialog.dismiss();
                            recyclerView.setAdapter(null);
                            migrationDataAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.VISIBLE);
                            apiDashBoardViews(MigrationApprovalActivity.this);
                            Toast.makeText(MigrationApprovalActivity.this,response_msg,Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // On any other code the detail dialog stays open, so the user can
                            // retry or cancel.
                            Toast.makeText(MigrationApprovalActivity.this,response_msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed gets a generic toast, and the detail
                        // dialog stays open.
                        Toast.makeText(MigrationApprovalActivity.this,"Something went wrong, please try again",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failed request is only logged; the detail dialog stays open and no message is
                // shown.
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    /**
     * Confirmation step: Yes sends the captured action, mig_id and remarks through apiPostData,
     * and No only closes this dialog.
     */
    private void showDailog(final String E, final String mig_id, final String remarks, String verb)
    {
        new AlertDialog.Builder(this)
                .setTitle(this.header)
                .setMessage("Are you sure you want to "+verb+" this Data?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        apiPostData(E,mig_id,remarks);
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onApproveClick(Context context, String exam_short_name, String class_id, String exam_id, String date_from, String date_to, String finalexamid) {

    }

    @Override
    public void onDiscountClick(Context context, String rollno, String smsNo, String Address, String sname, String discount, String fine, String adjustment, String baseTotal, String totalAmount, String expid) {

    }

    @Override
    public void onBillClick(Context context, String rollno, String address, String session, String advance, String arrears, String baseTotal, String classId, String className, String discountTotal, String feeGenerationNo, String fine, String monthName, String parentDetail, String paymentMode, String semester, String sname, String totalAmount, String billDate) {

    }

    @Override
    public void onClick(Context context, String classId, String dept_id, String dept_name, String subject_name, String contnet_aim, String end_date, String start_date, String state, String EMPCODE, String contentId) {

    }
}
