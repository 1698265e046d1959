/*
 * Lists class-management rows for the dashboard id and institute code passed in the launching
 * intent, and lets staff reassign a classroom's teacher. The list request fills
 * getClassManagementDataList and a fresh ClsManagementDataAdapter, which the search box narrows by
 * username. A row click calls onManagementClick, which fetches that classroom's teacher list and
 * only then opens showActionDialog with a teacher spinner. Choosing a spinner entry stores that
 * teacher's empcode in teacherId, and confirming the save posts it through apiPostData. A
 * successful save dismisses the dialog and reloads the list.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ClsManagementDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetClassManagementData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetTeacherData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
 * Implements three listener interfaces so the activity itself handles pull-to-refresh, adapter row
 * callbacks and spinner selection; of the onItemClick methods only onManagementClick has a body
 * here.
 */
public class ClassManagementActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, onItemClick, AdapterView.OnItemSelectedListener {
    RecyclerView recyclerView;
    /**
     * Dashboard id taken from the "value" extra and sent as dashboard_id in all three requests; it
     * stays "" when that extra is absent or empty.
     */
    String expanableid = "";
    HashMap<String, String> hashMap;
    String userLoginId = "";
    ProgressBar progressBar;
    ClsManagementDataAdapter clsManagementDataAdapter;
    /**
     * Full, unfiltered result of the last list load; filter always reads from this list and hands
     * only the matching subset to the adapter.
     */
    List<GetClassManagementData> getClassManagementDataList;
    Gson oGson;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Points at this activity and is handed to each new adapter, so a row click comes back to
     * onManagementClick.
     */
    onItemClick onItemclick;
    /**
     * getTeacherDataList is rebuilt on every teacher-list response and is searched by
     * onItemSelected to turn a chosen name into an empcode.
     */
    List<GetTeacherData> getTeacherDataList, getGetTeacherDataList;
    AlertDialog alertDialog;
    AlertDialog.Builder dialogBuilder;
    /**
     * stringArrayList holds the teacher names in the same order as getTeacherDataList and backs
     * the spinner adapter in showActionDialog.
     */
    ArrayList<String> stringArrayList, getStringArrayList;
    /**
     * teacherId starts null and receives the empcode of the teacher picked in the spinner;
     * apiPostData sends it under the "teacherid" key.
     */
    String header, instituteCd, teacherId = null;
    String notificationId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classmanagement);

        // getExtras() must be non-null, so the activity has to be started with extras. header and
        // instituteCd are read only when "value" is non-empty; otherwise they stay null.
        if (getIntent().getExtras().getString("value") != null) {
            if (!getIntent().getExtras().getString("value").isEmpty()) {
                expanableid = getIntent().getExtras().getString("value");
                header = getIntent().getExtras().getString("header");
                instituteCd = getIntent().getExtras().getString("instituteCd");
            }
        }
        onItemclick = this;
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the header extra as the title; the title is null when the extras were skipped
        // above.
        getSupportActionBar().setTitle(header);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The progress bar stays visible until the first list response or failure hides it.
        progressBar.setVisibility(View.VISIBLE);
        apiDashBoardViews(this);

        // A non-empty notificationId extra is handed to FetchDataFromServer.getResp; that call is
        // made after the list request is queued and does not wait for it.
        if (getIntent().getStringExtra("notificationId") != null) {
            if (!getIntent().getStringExtra("notificationId").isEmpty()) {
                notificationId = getIntent().getStringExtra("notificationId");
                FetchDataFromServer.getResp(ClassManagementActivity.this, notificationId);
            }
        }
    }

    /**
     * Loads the main list using the StaffRollNo preference, expanableid and instituteCd. It is
     * called from onCreate, from pull-to-refresh and after a successful save, and each call
     * replaces both the list and the adapter.
     */
    public void apiDashBoardViews(final Activity activity) {

        userLoginId = Local.fetchDataPrefs(this.getApplicationContext(), "StaffRollNo");

        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institute_id", instituteCd);

        final ApiService stringCall = ApiClients.createService(ApiService.class);
        Call<Object> call = stringCall.getactivitydata(hashMap);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // Both loading indicators are cleared before the body is inspected, so the refresh
                // spinner stops whatever the outcome.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The list is replaced even when the body is null; in that case no new adapter is
                // set, so the rows already on screen stay.
                getClassManagementDataList = new ArrayList<>();
                if (response.body() != null) {

                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {


                        // The body arrives as a Gson-built Object, so it is serialized back to
                        // JSON text to be read with org.json.
                        String jsonData = new Gson().toJson(response.body());
                        JSONObject obj1 = new JSONObject(jsonData);
                        Log.d("response1", "" + obj1.toString());

                        String responseCode = obj1.getString("ResponseCode");
                        String responseMsg = obj1.getString("ResponseMsg");


                        // A ResponseCode of "0" means success. Each element of "data" goes through
                        // Gson into a GetClassManagementData; any other code shows ResponseMsg and
                        // leaves the list empty.
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray array = obj1.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject dataObject = array.getJSONObject(i);
                                String responseObject = dataObject.toString();
                                GetClassManagementData getDashboardData = oGson.fromJson(responseObject, GetClassManagementData.class);
                                getClassManagementDataList.add(getDashboardData);
                            }

                        } else {

                            Toast.makeText(ClassManagementActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        // A JSONException, such as a missing ResponseCode key, is only logged; the
                        // adapter below is still built from whatever rows were parsed before the
                        // error.
                        e.printStackTrace();
                    }

                    // A new adapter is built on each load and is given the dashboard id and the
                    // click callback.
                    clsManagementDataAdapter = new ClsManagementDataAdapter(ClassManagementActivity.this, getClassManagementDataList, expanableid, onItemclick);
                    recyclerView.setAdapter(clsManagementDataAdapter);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // On network failure the indicators are hidden and the current rows stay as they
                // were.
                Log.d("exception", "" + t.getMessage());

            }
        });

    }

    private SearchView searchView;

    @Override
    public boolean onCreateOptionsMenu(Menu menu2) {
        getMenuInflater().inflate(R.menu.search_main, menu2);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The SearchView is the action view of the search menu item and is bound to this
        // activity's searchable configuration.
        searchView = (SearchView) menu2.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // listening to search query text change
        searchView.setQueryHint("Search By Teacher Name");
        // Both submit and text-change run filter, so the list narrows on every keystroke.
        // Returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query2) {
                // filter recycler view when query submitted
                filter(query2.toString());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query2) {
                // filter recycler view when text is changed
                filter(query2.toString());
                return false;
            }
        });
        return true;
    }

    /**
     * Case-insensitive substring match on getUsername. For example, "an" keeps both "Ann" and
     * "Joanne", and an empty query keeps every row, which restores the full list. The null guard
     * covers typing before the first load has finished.
     */
    void filter(String text) {
        if (getClassManagementDataList == null || clsManagementDataAdapter == null) {
            return;
        }
        List<GetClassManagementData> temp2 = new ArrayList<>();
        for (GetClassManagementData d : getClassManagementDataList) {
            if (d.getUsername().toLowerCase().contains(text.toLowerCase())) {
                temp2.add(d);
            }
        }
        //update recyclerview
        clsManagementDataAdapter.updateList(temp2);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the toolbar's up arrow and just closes this screen. R.id.home is an
        // app menu item that opens HRHomeActivityNew; with CLEAR_TOP, activities above an existing
        // instance of it are closed.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        if (id == R.id.home) {
            Intent intent = new Intent(ClassManagementActivity.this, HRHomeActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Re-runs the list load. The replacement adapter shows every row even if search text is
        // still in the box.
        apiDashBoardViews(this);
    }

    @Override
    public void onManagementClick(Context context, String instResponseCode, String classroomid, String startTime, String centerName, String classroomName, String floorName, String campusName, String cabinName, String module, String teacherName) {
        apiDashBoardViews(context, instResponseCode, classroomid, startTime, centerName, classroomName, floorName, campusName, cabinName, module, teacherName);
    }

    /**
     * Sends the row's institute code under "institutecd" together with the classroom id. The
     * remaining row fields are not part of the request and are only passed on to showActionDialog.
     */
    public void apiDashBoardViews(final Context context, String instResponseCode, final String classroomid, final String startTime, final String centerName, final String classroomName, final String floorName, final String campusName, final String cabinName, final String module, final String teacherName) {

        String userLoginId = Local.fetchDataPrefs(context, "StaffRollNo");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institutecd", instResponseCode);
        hashMap.put("classroomid", classroomid);

        final ApiService stringCall = ApiClients.createService(ApiService.class);
        Call<Object> call = stringCall.getteacherlist(hashMap);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // All four teacher lists are reset before the body check, so a failed or empty
                // reply never leaves names from an earlier classroom in place.
                getTeacherDataList = new ArrayList<>();
                stringArrayList = new ArrayList<>();
                getStringArrayList = new ArrayList<>();
                getGetTeacherDataList = new ArrayList<>();
                if (response.body() != null) {

                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {


                        String jsonData = new Gson().toJson(response.body());
                        JSONObject obj1 = new JSONObject(jsonData);
                        Log.d("response1", "" + obj1.toString());

                        String responseCode = obj1.getString("ResponseCode");
                        String responseMsg = obj1.getString("ResponseMsg");


                        // For each element the code reads teacherid, teachername and empcode, and
                        // adds the name to stringArrayList at the same index. The dialog opens
                        // only after the whole array has parsed with code "0".
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray array = obj1.getJSONArray("teacherlist");
                            for (int i = 0; i < array.length(); i++) {
                                GetTeacherData getTeacherData = new GetTeacherData();
                                JSONObject dataObject = array.getJSONObject(i);
                                getTeacherData.setTeacherid(dataObject.getString("teacherid"));
                                getTeacherData.setTeachername(dataObject.getString("teachername"));
                                getTeacherData.setEmpcode(dataObject.getString("empcode"));
                                stringArrayList.add(dataObject.getString("teachername"));
                                getTeacherDataList.add(getTeacherData);
                            }

                            showActionDialog(context, startTime, centerName, classroomName, floorName, campusName, cabinName, module, teacherName, classroomid);

                        } else {

                            Toast.makeText(context, responseMsg, Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        // If any teacher entry lacks one of the three keys, parsing stops, no
                        // dialog opens and a toast is shown instead.
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load teacher list", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // Network failure is only logged, so the user sees no dialog and no message.
                Log.d("exception", "" + t.getMessage());

            }
        });

    }

    /**
     * Fills read-only fields from the clicked row. The room line joins three parts, e.g. "R1" /
     * "F2" / "Main" becomes "R1/F2/Main". The spinner is preselected to the row's current teacher;
     * getPosition returns -1 when that name is not in the list.
     */
    public void showActionDialog(final Context context, String startTime, String centerName, String classroomName, String floorName, String campusName, String cabinName, String module, String teacherName, final String classroomid) {
        dialogBuilder = new AlertDialog.Builder(ClassManagementActivity.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.managementdailog, null);
        EditText centerName1 = (EditText) dialogView.findViewById(R.id.centerName);
        EditText cabinName1 = (EditText) dialogView.findViewById(R.id.cabinName);
        EditText startTime1 = (EditText) dialogView.findViewById(R.id.startTime);
        EditText module1 = (EditText) dialogView.findViewById(R.id.module);
        EditText classRommName1 = (EditText) dialogView.findViewById(R.id.classRoomName);
        TextView teacherName1 = (TextView) dialogView.findViewById(R.id.teacherName);
        teacherName1.setText(teacherName);
        centerName1.setText(centerName);
        cabinName1.setText(cabinName);
        startTime1.setText(startTime);
        module1.setText(module);
        classRommName1.setText(classroomName + "/" + floorName + "/" + campusName);
        Spinner spinnerTeacher = (Spinner) dialogView.findViewById(R.id.spinnerTeacher);
        Spinner spinnerTime = (Spinner) dialogView.findViewById(R.id.spinnerTime);
        Button btnSfbmit = (Button) dialogView.findViewById(R.id.submitbtn);
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, stringArrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerTeacher.setAdapter(adapter);
        int spinnerPosition = adapter.getPosition(teacherName);
        spinnerTeacher.setSelection(spinnerPosition);
        // The activity's onItemSelected turns the chosen name into teacherId, which the submit
        // button then sends.
        spinnerTeacher.setOnItemSelectedListener(this);
        btnSfbmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Submit does not post directly: it opens a yes/no confirmation and passes action
                // "E" and this classroom id along.
                showDailog("E", classroomid);

            }
        });

        dialogBuilder.setView(dialogView);
        // The dialog is kept in a field so that apiPostData can dismiss it once the save succeeds.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Posts the save with the current teacherId, so the value sent is whatever the spinner
     * selected last.
     */
    public void apiPostData(String action, String classroomid) {

        String userLoginId = Local.fetchDataPrefs(this, "StaffRollNo");

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("action", action);
        hashMap.put("classroomid", classroomid);
        hashMap.put("teacherid", teacherId);

        final ApiService stringCall = ApiClients.createService(ApiService.class);
        Call<Object> call = stringCall.saveclassmangement(hashMap);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.body() != null) {

                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {


                        String jsonData = new Gson().toJson(response.body());
                        JSONObject obj1 = new JSONObject(jsonData);
                        Log.d("response1", "" + obj1.toString());

                        // This reply is read with the lowercase keys "responseCode" and
                        // "responseMsg"; if either key is missing, a JSONException is raised and
                        // the toast below is shown.
                        String responseCode = obj1.getString("responseCode");
                        String responseMsg = obj1.getString("responseMsg");


                        if (responseCode.equalsIgnoreCase("0")) {

                            // On success the dialog closes, the old rows are removed by clearing
                            // the adapter, and the progress bar stays up until apiDashBoardViews
                            // sets a new adapter with the reloaded list.
                            alertDialog.dismiss();
                            recyclerView.setAdapter(null);
                            clsManagementDataAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.VISIBLE);
                            apiDashBoardViews(ClassManagementActivity.this);
                            Toast.makeText(ClassManagementActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ClassManagementActivity.this, responseMsg, Toast.LENGTH_SHORT).show();

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ClassManagementActivity.this, "Unable to read save response", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // On failure the event is only logged and the edit dialog stays open, so the user
                // can submit again.
                Log.d("exception", "" + t.getMessage());

            }
        });

    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.spinnerTeacher) {

            for (int i = 0; i < getTeacherDataList.size(); i++) {
                // Matches by exact name, and the loop does not stop at the first hit. Example:
                // choosing "Ann" with "Ann" and "Joanne" in the list gives Ann's empcode.
                if (getTeacherDataList.get(i).getTeachername().equals(parent.getItemAtPosition(position).toString())) {
                    teacherId = getTeacherDataList.get(i).getEmpcode();
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onApproveClick(Context context, String responseCode, String demand_id, String amount, String type, String invoicetype, String status) {

    }

    @Override
    public void onBillClick(Context context, String admitDate, String studentName, String course, String branch, String fatherName, String state, String feeHead, String feeHead_Amount, String finalAmount, String totalInstallPaid, String remainingInstall, String installType, String gSTNo, String cGST1stInstall, String sGST1stInstall, String totalGST, String finalTotAmount, String remarks) {

    }

    @Override
    public void onClick(Context context, String admitDate, String studentName, String course, String branch, String fatherName, String state, String finalAmount, String totalInstallPaid, String remainingInstall, String installType) {

    }

    @Override
    public void onDiscountClick(Context context, String studentName, String admitDate, String reg_course, String reg_branch, String regNo, String rollNo, String name, String discPer, String reason, String location) {

    }

    @Override
    public void onMigrateClick(Context context, String student_id, String request_detail_id, String admission_number_id, String newadmission_number_id, String approve_status, String feeHead, String feeHead_Amount, String paidAmount, String studentName, String iNVType, String txtTranStart, String txnAppointMent_date, String branchCd, String remarks) {

    }
    /**
     * Confirmation step between the edit dialog and the network save, titled with the screen
     * header. Only the positive button leads to apiPostData, so a save needs two taps.
     */
    private void showDailog(final String action, final String classroomid) {

        new AlertDialog.Builder(this)
                .setTitle(header)
                .setMessage("Are you sure you want to Save this Data?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        apiPostData(action,classroomid);

                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
