/*
 * Shows a list of interview rooms loaded from the server and lets staff swap a room's teacher and
 * slot time or mark the teacher absent. onCreate and pull-to-refresh call the one-argument
 * apiDashBoardViews, which fills getInterviewLists and builds the adapter; the adapter is given
 * this activity as its onItemClick. onClick calls the longer apiDashBoardViews overload to load
 * teachers and slots, then showActionDialog builds two spinners from those lists. Spinner choices
 * are stored in the empcode and time fields. Swap and Absent pass through a confirmation in
 * showDailog to apiPostData, which posts those fields and reloads the list on success.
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

import com.demo.touchstone.touchstoneesolstaff.Adapters.InterviewDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetInterviewList;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetTeacherData;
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

public class InterviewManagementActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, onItemClick, AdapterView.OnItemSelectedListener {

    /**
     * Rows from the last successful list load. Each response replaces the list rather than
     * appending to it, and filter reads it as the unfiltered source.
     */
    List<GetInterviewList> getInterviewLists;
    /**
     * Teacher objects kept in the same order as the names in stringArrayList, so a selected
     * spinner label can be mapped back to an empcode.
     */
    List<GetTeacherData> getTeacherDataList;
    /**
     * Slot objects kept in the same order as the labels in getStringArrayList, so a selected
     * time_name can be mapped back to its interview_time value.
     */
    List<GetTeacherData> getGetTeacherDataList;
    HashMap<String, String> hashMap;
    SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<String> stringArrayList;
    ArrayList<String> getStringArrayList;
    InterviewDataAdapter interviewDataAdapter;
    RecyclerView recyclerView;
    /**
     * expanableid comes from the "value" extra. It is sent as dashboard_id in both fetches and
     * also handed to the adapter; it stays "" when that extra is absent.
     */
    String expanableid = "", userLoginId = "", instituteCd, header, notificationId;
    ProgressBar progressBar;
    onItemClick onItemclick;
    /**
     * Set only by onItemSelected and sent by apiPostData. Each stays null until a spinner
     * selection is reported, and it keeps its last value between dialogs.
     */
    String empcode = null, time = null;
    private SearchView searchView;
    AlertDialog.Builder dialogBuilder;
    /**
     * Kept in a field so apiPostData can dismiss the dialog after a successful save.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);
        // The launching intent must carry extras. header and instituteCd are read only when
        // "value" is non-empty; otherwise both stay null.
        if (getIntent().getExtras().getString("value") != null && !getIntent().getExtras().getString("value").isEmpty()) {
            expanableid = (getIntent().getExtras().getString("value"));
            header = (getIntent().getExtras().getString("header"));
            instituteCd = (getIntent().getExtras().getString("instituteCd"));
        }
        onItemclick = this;
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(header);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The spinner stays visible until the first response or failure hides it.
        progressBar.setVisibility(View.VISIBLE);
        apiDashBoardViews(InterviewManagementActivity.this);
        // notificationId is optional; it is passed on only when present and non-empty.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);
        }


    }

    /**
     * Builds the list request from the stored StaffRollNo preference, expanableid and instituteCd.
     * The key for the institute here is "institute_id".
     */
    public void apiDashBoardViews(Activity activity) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institute_id", instituteCd);
        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<Object> objectCall = apiService.getInterviewData(hashMap);
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // Both indicators are cleared before parsing and also in onFailure, so the first
                // load and a pull-to-refresh end the same way whatever the outcome.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // A fresh list on every response keeps a refresh from duplicating rows.
                getInterviewLists = new ArrayList<>();
                // Retrofit gives a null body for unsuccessful HTTP responses. In that case the
                // current adapter and rows are left as they are.
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        // The body arrives as a generic Object, so it is written back to JSON text
                        // to let org.json read it by key.
                        String jsonStr = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("ResponseCode");
                        String message = jsonObject.getString("ResponseMsg");
                        // Only "0" counts as success; any other code just shows ResponseMsg.
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArr = jsonObject.getJSONArray("data");
                            // Each getString throws JSONException if its key is missing, and that
                            // ends the loop. Rows added before then are kept: if the third item
                            // lacks "freeslot", the first two are still shown, because the adapter
                            // is built after the catch.
                            for (int i = 0; i < jsonArr.length(); i++) {

                                GetInterviewList getInterviewList = new GetInterviewList();
                                JSONObject jsonObj = jsonArr.getJSONObject(i);
                                getInterviewList.setInterviewroomid(jsonObj.getString("interviewroomid"));
                                getInterviewList.setStatus(jsonObj.getString("status"));
                                getInterviewList.setInstitutecd(jsonObj.getString("institutecd"));
                                getInterviewList.setInterviewcabincd(jsonObj.getString("interviewcabincd"));
                                getInterviewList.setTeacherid(jsonObj.getString("teacherid"));
                                getInterviewList.setInterviewcabinname(jsonObj.getString("interviewcabinname"));
                                getInterviewList.setStartTime(jsonObj.getString("start_time"));
                                getInterviewList.setEndTime(jsonObj.getString("end_time"));
                                getInterviewList.setTeachername(jsonObj.getString("teachername"));
                                getInterviewList.setEmpcode(jsonObj.getString("empcode"));
                                getInterviewList.setClasslevelname(jsonObj.getString("classlevelname"));
                                getInterviewList.setBaseclasslevelname(jsonObj.getString("baseclasslevelname"));
                                getInterviewList.setInterviewTime(jsonObj.getString("interview_time"));
                                getInterviewList.setCcolor(jsonObj.getString("ccolor"));
                                getInterviewList.setCampusName(jsonObj.getString("campus_name"));
                                getInterviewList.setTotalslot(jsonObj.getString("totalslot"));
                                getInterviewList.setFreeslot(jsonObj.getString("freeslot"));
                                getInterviewList.setDoneslot(jsonObj.getString("doneslot"));
                                getInterviewLists.add(getInterviewList);
                            }
                        } else {
                            Toast.makeText(InterviewManagementActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The adapter is rebuilt even when the code was non-zero. An empty list then
                    // replaces the old rows.
                    interviewDataAdapter = new InterviewDataAdapter(InterviewManagementActivity.this, getInterviewLists, expanableid, onItemclick);
                    recyclerView.setAdapter(interviewDataAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    /**
     * Runs when a row is tapped. It sends the room and institute (key "institutecd") and carries
     * the remaining row values through to showActionDialog untouched. interviewroomid1 and
     * teacherid are the values the dialog later posts.
     */
    public void apiDashBoardViews(Context context, String instituteCd, String interviewroomid, String teachername, String campusName, String interviewcabinname, String startTime, String endTime, String interviewTime, String interviewroomid1, String teacherid) {
        final String empCode = Local.fetchDataPrefs(context, "StaffRollNo");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("empcode", empCode);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institutecd", instituteCd);
        hashMap.put("interviewroomid", interviewroomid);
        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<Object> objectCall = apiService.getInterviewteacherData(hashMap);
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<Object> call, @NonNull Response<Object> response) {
                // All four lists are recreated per response, so the dialog never mixes options
                // from two rooms.
                getTeacherDataList = new ArrayList<>();
                stringArrayList = new ArrayList<>();
                getStringArrayList = new ArrayList<>();
                getGetTeacherDataList = new ArrayList<>();
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String jsonStr = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("ResponseCode");
                        String message = jsonObject.getString("ResponseMsg");
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArr = jsonObject.getJSONArray("teacherlist");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                GetTeacherData getTeacherData = new GetTeacherData();
                                JSONObject jsonObj = jsonArr.getJSONObject(i);
                                getTeacherData.setTeacherid(jsonObj.getString("teacherid"));
                                getTeacherData.setTeachername(jsonObj.getString("teachername"));
                                getTeacherData.setEmpcode(jsonObj.getString("empcode"));
                                // The name is added in the same iteration as its object, which
                                // keeps index k of stringArrayList and getTeacherDataList pointing
                                // at the same teacher.
                                stringArrayList.add(jsonObj.getString("teachername"));
                                getTeacherDataList.add(getTeacherData);
                            }
                            JSONArray jsonArr1 = jsonObject.getJSONArray("Slotlist");
                            for (int i = 0; i < jsonArr1.length(); i++) {
                                GetTeacherData getTeacherData1 = new GetTeacherData();
                                JSONObject jsonObj1 = jsonArr1.getJSONObject(i);
                                getTeacherData1.setInterview_time(jsonObj1.getString("interview_time"));
                                getTeacherData1.setTime_name(jsonObj1.getString("time_name"));
                                // time_name becomes the visible label, while interview_time is
                                // kept on the object as the value that gets posted.
                                getStringArrayList.add(jsonObj1.getString("time_name"));
                                getGetTeacherDataList.add(getTeacherData1);
                            }
                            // The dialog opens only after both arrays parse. A missing
                            // "teacherlist" or "Slotlist" throws, so no dialog appears.
                            showActionDialog(context, teachername, campusName, interviewcabinname, startTime, endTime, interviewTime, interviewroomid1, teacherid);
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<Object> call, @NonNull Throwable t) {
                // A failed request is only logged; the user sees no dialog or message.
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; add items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_main, menu);
        // Retrieve the SearchView and plug it into SearchManager
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The action_search item's view is cast to the support SearchView, so the menu must
        // declare that class for this item.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search By Name");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView also run its default submit handling after
                // filtering.
                filter(query.toString());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke, not only on submit.
                filter(newText.toString());
                return false;
            }
        });

        return true;
    }

    /**
     * Case-insensitive substring match on teacher name. The query "ali" keeps "Alice" and
     * "Khalid". An empty query matches every row, because contains("") is true. A new list is
     * built each time and getInterviewLists is never changed, so clearing the query restores all
     * rows. Before the first load finishes, the method does nothing.
     */
    void filter(String text) {
        if (getInterviewLists == null || interviewDataAdapter == null) {
            return;
        }
        List<GetInterviewList> temp = new ArrayList<>();
        for (GetInterviewList d : getInterviewLists) {
            if (d.getTeachername().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        interviewDataAdapter.updateList(temp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow reports android.R.id.home and simply closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        // The app's own R.id.home item returns to HRHomeActivityNew. CLEAR_TOP removes any
        // activities stacked above it, and this one is finished as well.
        if (item.getItemId() == R.id.home) {
            Intent i = new Intent(this, HRHomeActivityNew.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        apiDashBoardViews(InterviewManagementActivity.this);
    }

    /**
     * Reads stringArrayList and getStringArrayList, so it must run after the teacher and slot
     * fetch has filled them, as apiDashBoardViews does on success.
     */
    public void showActionDialog(final Context context, String teacherName, String campusName
            , String interviewcabinname, String startTime, String endTime, String interviewTime, String interviewRoomId, String teacherId) {
        dialogBuilder = new AlertDialog.Builder(InterviewManagementActivity.this);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.custom_dialogteacher, null);
        final EditText centerName = (EditText) dialogView.findViewById(R.id.centerName);
        final EditText cabinName = (EditText) dialogView.findViewById(R.id.cabinName);
        final EditText startTm = (EditText) dialogView.findViewById(R.id.startTime);
        final EditText endTm = (EditText) dialogView.findViewById(R.id.endTime);
        final TextView teacherNamia = (TextView) dialogView.findViewById(R.id.teacherName);

        teacherNamia.setText(teacherName);
        centerName.setText(campusName);
        cabinName.setText(interviewcabinname);
        startTm.setText(startTime);
        endTm.setText(endTime);
        final Spinner teacherSpinner = (Spinner) dialogView.findViewById(R.id.spinnerTeacher);
        final Spinner timeSpinner = (Spinner) dialogView.findViewById(R.id.spinnerTime);
        Button swapbTN = (Button) dialogView.findViewById(R.id.swapBtn);
        Button absentBtn = (Button) dialogView.findViewById(R.id.submitbtn);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, stringArrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        teacherSpinner.setAdapter(arrayAdapter);
        // Preselects the row's current teacher by finding a label equal to teacherName.
        teacherSpinner.setSelection(arrayAdapter.getPosition(teacherName));

        ArrayAdapter<String> arrayAdapterTime = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, getStringArrayList);
        arrayAdapterTime.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeSpinner.setAdapter(arrayAdapterTime);
        Log.d("time", interviewTime + " Min");
        // Slot labels are matched with " Min" appended. An interviewTime of "30" selects the label
        // "30 Min" only if the server sent exactly that text.
        timeSpinner.setSelection(arrayAdapterTime.getPosition(interviewTime + " Min"));

        // Both spinners share this activity as listener, and onItemSelected tells them apart by
        // view id.
        timeSpinner.setOnItemSelectedListener(this);
        teacherSpinner.setOnItemSelectedListener(this);

        swapbTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "E" is the action code posted for a swap. Room and teacher ids are the tapped
                // row's; the new teacher and time travel through the empcode and time fields.
                showDailog("E", interviewRoomId, teacherId, "Swap");
            }
        });
        absentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "D" is the action code posted for marking the teacher absent.
                showDailog("D", interviewRoomId, teacherId, "Absent");
            }
        });
        dialogBuilder.setView(dialogView);
        // Stored in the field so apiPostData can dismiss it later.
        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int id = adapterView.getId();
        switch (id) {
            case R.id.spinnerTeacher:
                // Linear scan with no early exit, so with duplicate names the last match wins. If
                // nothing matches, empcode keeps its previous value.
                for (int k = 0; k < getTeacherDataList.size(); k++) {
                    if (getTeacherDataList.get(k).getTeachername().equals(adapterView.getItemAtPosition(i).toString())) {
                        empcode = getTeacherDataList.get(k).getEmpcode();
                    }
                }
                break;
            case R.id.spinnerTime:
                // Same mapping for the time spinner: the label found is turned into its
                // interview_time value, and time is unchanged when no label matches.
                for (int k = 0; k < getGetTeacherDataList.size(); k++) {
                    if (getGetTeacherDataList.get(k).getTime_name().equals(adapterView.getItemAtPosition(i).toString())) {
                        time = getGetTeacherDataList.get(k).getInterview_time();
                    }
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(Context context, String instituteCd, String interviewroomid, String teachername, String campusName, String interviewcabinname, String startTime, String endTime, String interviewTime, String interviewroomid1, String teacherid) {
        // Forwards the tapped row's values to the teacher and slot fetch.
        apiDashBoardViews(context, instituteCd, interviewroomid, teachername, campusName, interviewcabinname, startTime, endTime, interviewTime, interviewroomid1, teacherid);
    }

    @Override
    public void onManagementClick(Context context, String teacherId, String userName, String instituteCdMapp, String mobilemapped, String emailmapped, String address, String logo, String userdefineid, String designation, String extra) {

    }

    @Override
    public void onApproveClick(Context context, String requestId, String leaveId, String empcode, String leavestartdate, String leaveenddate, String extra) {

    }

    @Override
    public void onMigrateClick(Context context, String transferstuserid, String transferCenter, String actionid, String rollno, String userdefineid, String userdefinename, String discountId, String discountvalue, String discountApplyOn, String discounttypename, String remarks, String classlevelid, String extra1, String extra2) {

    }

    @Override
    public void onDiscountClick(Context context, String studId, String cliId, String stuName, String admissDate, String campCd, String admissNo, String status, String approve, String discApprove, String extra) {

    }

    @Override
    public void onBillClick(Context context, String billJuniorId, String rollNo, String basicFee, String admissFee, String yearlyFee, String demand, String total, String recAmt, String dueAmt, String spAmt, String insFees, String otherFees, String billDate, String billVouncher, String status, String adminssNo, String stuName, String extra) {

    }

    /**
     * Asks for confirmation before posting. msg fills the sentence, so "Swap" gives "Are you sure
     * you want to Swap this Data?". Choosing no just closes the prompt, and the action dialog
     * stays open.
     */
    private void showDailog(final String action, final String interviewRoomId, final String teacherId, String msg) {
        new AlertDialog.Builder(InterviewManagementActivity.this)
                .setTitle("INTERVIEW MANAGEMENT ")
                .setMessage("Are you sure you want to " + msg + " this Data?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        apiPostData(action, interviewRoomId, teacherId);
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Posts whatever empcode and time the spinners last set, together with the row's room and
     * teacher ids and the action code.
     */
    public void apiPostData(String action, String interviewroomid, String teacherid) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("empcode", empcode);
        hashMap.put("interviewroomid", interviewroomid);
        hashMap.put("action", action);
        hashMap.put("teacherid", teacherid);
        hashMap.put("interview_time", time);
        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<Object> objectCall = apiService.Inserviewsave(hashMap);
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String jsonStr = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Log.d("response1", "" + jsonObject.toString());
                        // The keys here are lowercase ("responseCode", "responseMsg"), unlike the
                        // capitalised keys read by the fetches. getString is case-sensitive, so a
                        // reply in the other form throws and nothing else happens.
                        String responseCode = jsonObject.getString("responseCode");
                        String message = jsonObject.getString("responseMsg");
                        if (responseCode.equalsIgnoreCase("0")) {
                            // After a successful save, the dialog is closed and the list is
                            // cleared and reloaded from the server. This way the row shows the
                            // saved teacher and time. dialog is the field set by
                            // showActionDialog.
                            dialog.dismiss();
                            // Detaching the adapter empties the list on screen while the reload
                            // runs.
                            recyclerView.setAdapter(null);
                            interviewDataAdapter.notifyDataSetChanged();
                            // Shown again because the reload's onResponse or onFailure is what
                            // hides it.
                            progressBar.setVisibility(View.VISIBLE);
                            apiDashBoardViews(InterviewManagementActivity.this);
                            Toast.makeText(InterviewManagementActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            // On a non-zero code, the action dialog stays open so the user can try
                            // another choice.
                            Toast.makeText(InterviewManagementActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                // Failure is only logged, and the action dialog remains open.
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

}
