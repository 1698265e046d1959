/*
 * Lists shift records for one dashboard entry and lets the user approve checked rows in bulk, or
 * approve or reject one row through a detail dialog. onCreate reads the intent extras and calls
 * apiDashBoardViews, which fills getApproveShiftDataList and attaches a new
 * ApproveShiftDataAdapter. The approve button, the select-all checkbox and the search view all act
 * on that shared list, and filter hands the adapter a matching subset. Every action passes through
 * the showDailog confirmation to apiPostData, and a successful post clears the list view and calls
 * apiDashBoardViews again.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ApproveShiftDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetApproveShiftData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.HideSoftKeyboard;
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
 * Of the onItemClick callbacks, only onApproveClick does anything. The others have empty bodies.
 */
public class ApproveClassShiftingActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, onItemClick {

    private SearchView searchView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Gson oGson;
    /**
     * Shared by the button, checkbox and search handlers. Each server response assigns a fresh
     * list, and each adapter keeps the list instance it was built with.
     */
    List<GetApproveShiftData> getApproveShiftDataList = new ArrayList<GetApproveShiftData>();
    ApproveShiftDataAdapter approveShiftDataAdapter;
    com.demo.touchstone.touchstoneesolstaff.callback.onItemClick onItemclick;
    /**
     * expanableid goes to the server as dashboard_id in both requests and is passed to the
     * adapter. header becomes the toolbar title and the confirmation title.
     */
    String expanableid = "", header;
    String userLoginId = "", instituteCd;
    HashMap<String, String> hashMap;
    LinearLayout leyMain;
    LinearLayout checkLey;
    TextView errorText;
    TextView approveBtn;
    CheckBox checkbox;
    AlertDialog.Builder dialogBuilder;
    /**
     * Holds the most recent single-row action dialog so that apiPostData can dismiss it after a
     * "D" request.
     */
    AlertDialog dialog;
    String teacherId = null;
    String notificationId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approveshift);
        // The extras are read only when "value" is present and non-empty. Otherwise expanableid
        // stays "", and header and instituteCd stay null, so the title is null and institute_id is
        // sent as null. getExtras() must be non-null here.
        if (getIntent().getExtras().getString("value") != null && !getIntent().getExtras().getString("value").isEmpty()) {
            expanableid = getIntent().getExtras().getString("value");
            header = getIntent().getExtras().getString("header");
            instituteCd=getIntent().getExtras().getString("instituteCd");

        }
        // Given to the adapter so that row taps call back into onApproveClick on this activity.
        onItemclick = this;
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(header);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();
        approveBtn = (TextView) findViewById(R.id.approveBtn);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        errorText = (TextView) findViewById(R.id.errorText);
        checkLey = (LinearLayout) findViewById(R.id.checkLey);
        leyMain = (LinearLayout) findViewById(R.id.leyMain);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        progressBar.setVisibility(View.VISIBLE);
        // Loading starts before the button, checkbox and search listeners exist. Those handlers
        // use getApproveShiftDataList, which stays empty until the first response arrives.
        apiDashBoardViews(this);
        // When the screen is opened from a notification, its id is passed to
        // FetchDataFromServer.getResp alongside the normal list load.
        if(getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this,notificationId);
        }


        // Bulk approval joins the attEntId of every selected row with ", ". Example: selected ids
        // 12 and 15 give "12, 15", which is sent as a single att_ent_id with action "A" and
        // reqfrom "H".
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();
                for (GetApproveShiftData approveShiftModel : getApproveShiftDataList) {
                    if (approveShiftModel.isSelected() == true) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(approveShiftModel.getAttEntId());
                    }
                }
                // An empty string means no row was selected, so no request is made.
                if (!stringBuilder.toString().equalsIgnoreCase("")) {
                    showDailog("A", stringBuilder.toString(), "Approve", "H");
                } else {
                    Toast.makeText(ApproveClassShiftingActivity.this, "Please Select Atleast One", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Select-all sets or clears the selected flag on every list item and then redraws. It does
        // nothing before the first non-empty load has created an adapter.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (approveShiftDataAdapter == null) {
                    return;
                }
                if (b == true) {
                    for (int i = 0; i < getApproveShiftDataList.size(); i++) {
                        GetApproveShiftData approveShiftModel = getApproveShiftDataList.get(i);
                        approveShiftModel.setSelected(true);
                        getApproveShiftDataList.get(i).setSelected(true);
                    }
                    approveShiftDataAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < getApproveShiftDataList.size(); i++) {
                        GetApproveShiftData approveShiftModel = getApproveShiftDataList.get(i);
                        approveShiftModel.setSelected(false);
                        getApproveShiftDataList.get(i).setSelected(false);
                    }
                    approveShiftDataAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the list request from StaffRollNo in preferences (sent as empcode) and the
     * expanableid and instituteCd taken from the intent. The result arrives asynchronously in the
     * callback below.
     */
    public void apiDashBoardViews(Activity homeScreenActivity) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<String, String>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institute_id", instituteCd);

        // The call uses raw Call and Callback types. The body is serialised back to JSON with Gson
        // and then parsed with org.json, so the field names must match the server's JSON keys.
        Call call = ApiClients.createService(ApiService.class).getactivitydata(hashMap);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response arg1) {
                // The full-screen spinner and the swipe indicator are both cleared on every
                // response, whether or not it carries a usable body.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The list is reset before the body is checked. A null body, a non-"0" code or a
                // parse error therefore leaves it empty, while any adapter attached earlier keeps
                // showing its own rows.
                getApproveShiftDataList = new ArrayList<GetApproveShiftData>();
                if (arg1.body() != null) {
                    Log.d("response", "" + new Gson().toJson(arg1.body()));
                    try {
                        String jsonData = new Gson().toJson(arg1.body());
                        JSONObject mainObject = new JSONObject(jsonData);
                        Log.d("response1", "" + mainObject.toString());
                        // Here the keys are capitalised ("ResponseCode", "ResponseMsg"), unlike in
                        // apiPostData. getString throws JSONException if a key is absent, and that
                        // exception goes to the catch below.
                        String code = mainObject.getString("ResponseCode");
                        String msg = mainObject.getString("ResponseMsg");
                        // "0" is the success code. Any other code shows the server message as a
                        // toast and leaves the screen unchanged.
                        if (code.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = mainObject.getJSONArray("data");
                            // The adapter is rebuilt only when rows exist. With an empty result
                            // the previous adapter stays attached and only the error text and main
                            // layout switch, and until a non-empty result arrives
                            // approveShiftDataAdapter is null.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    JSONObject jresponse = jsonArray.getJSONObject(i);
                                    String Main = jresponse.toString();
                                    // Each array element is turned back into a string and mapped
                                    // by Gson onto GetApproveShiftData, so the element keys must
                                    // match that model's fields.
                                    GetApproveShiftData mModel = oGson.fromJson(Main, GetApproveShiftData.class);
                                    getApproveShiftDataList.add(mModel);
                                }
                                errorText.setVisibility(View.GONE);
                                leyMain.setVisibility(View.VISIBLE);
                                approveShiftDataAdapter = new ApproveShiftDataAdapter(ApproveClassShiftingActivity.this, getApproveShiftDataList, expanableid, onItemclick);
                                recyclerView.setAdapter(approveShiftDataAdapter);
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                                leyMain.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(ApproveClassShiftingActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable arg1) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.d("exception", "" + arg1.getMessage());
            }


        });


    }

    /**
     * Sets up the toolbar search view with a name hint. Its listeners reset selection and narrow
     * the visible rows through filter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search By Name");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Submit and text change behave the same way. Any non-empty query hides the
                // select-all row and clears every selection, so a bulk approve after searching
                // covers only rows checked after the filter was applied. Clearing the query shows
                // the select-all row again.
                if (newText.toString().equalsIgnoreCase("")) {
                    checkLey.setVisibility(View.VISIBLE);
                } else {
                    checkLey.setVisibility(View.GONE);
                    // Unchecking fires the checkbox listener, which already clears the flags if
                    // the box was checked. The loop below also clears them when the box was
                    // already unchecked.
                    checkbox.setChecked(false);
                    for (int i = 0; i < getApproveShiftDataList.size(); i++) {
                        GetApproveShiftData approveShiftModel = getApproveShiftDataList.get(i);
                        approveShiftModel.setSelected(false);
                        getApproveShiftDataList.get(i).setSelected(false);
                    }
                    if (approveShiftDataAdapter != null) {
                        approveShiftDataAdapter.notifyDataSetChanged();
                    }
                }
                filter(newText.toString());
                return false;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                // Fires on each keystroke, so every edit to a non-empty query drops all current
                // selections before filtering.
                if (newText.toString().equalsIgnoreCase("")) {
                    checkLey.setVisibility(View.VISIBLE);
                } else {
                    checkLey.setVisibility(View.GONE);
                    checkbox.setChecked(false);
                    for (int i = 0; i < getApproveShiftDataList.size(); i++) {
                        GetApproveShiftData approveShiftModel = getApproveShiftDataList.get(i);
                        approveShiftModel.setSelected(false);
                        getApproveShiftDataList.get(i).setSelected(false);
                    }
                    if (approveShiftDataAdapter != null) {
                        approveShiftDataAdapter.notifyDataSetChanged();
                    }
                }
                filter(newText.toString());
                return false;
            }
        });
        return true;
    }

    /**
     * Matches case-insensitively on getSname against the full list, so narrowing and widening the
     * query both work. Example: "ra" keeps "Rahul" and "Tara". An empty query keeps every row,
     * because contains("") is true. A row with a null name would throw NullPointerException.
     */
    void filter(String text) {
        if (approveShiftDataAdapter == null) {
            return;
        }
        List<GetApproveShiftData> temp = new ArrayList();
        for (GetApproveShiftData d : getApproveShiftDataList) {
            if (d.getSname().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        // Only the adapter's view of the rows changes. getApproveShiftDataList keeps every row, so
        // select-all and bulk approve still work over all of them.
        approveShiftDataAdapter.updateList(temp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow (android.R.id.home) just closes this screen.
        if (id == android.R.id.home) {
            finish();
        }
        // The menu's own R.id.home item opens HRHomeActivityNew with CLEAR_TOP and NEW_TASK, then
        // closes this screen.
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

    @Override
    public void onRefresh() {
        apiDashBoardViews(this);
    }

    @Override
    public void onClick(Context context, String id, String classroomName, String cabinetName, String subject_name, String tech_name, String centerremark, String approveRemark, String diff, String time, String shiftTime) {

    }

    @Override
    public void onBillClick(Context context, String empno, String absentdate, String tentative_work_permit_from, String sname, String empname, String designame, String rm_type, String status, String statusImg, String adm_oth_remark, String adm_oth_status, String classname, String icard, String qual, String depname, String inst_nm, String extraField1, String extraField2) {

    }

    @Override
    public void onMigrateClick(Context context, String attEntId, String cabinName, String teacherName, String startTime, String endTime, String approvedRemark, String teacherRemark, String note, String viewRemark, String batchName1, String batchName2, String shiftFrom, String module, String extraField) {

    }

    /**
     * Called by the adapter for a tapped row, passing that row's details on to the action dialog.
     */
    @Override
    public void onApproveClick(Context context, String module, String attEntId, String startTime, String cabinName, String centerName, String teacherName) {
        showActionDialog(context, module, attEntId, startTime, cabinName, centerName, teacherName);
    }


    /**
     * Fills the dialog fields with the row's teacher, center, cabin, start time and module. Both
     * buttons go through the confirmation with reqfrom "D", so a successful post dismisses this
     * dialog. Each call replaces the stored dialog reference.
     */
    public void showActionDialog(Context context, String module, String att_ent_id, String startTime, String cabinName, String centerName, String teacherName) {
        dialogBuilder = new AlertDialog.Builder(ApproveClassShiftingActivity.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.approveshiftdata, null);
        EditText centerNameText = (EditText) dialogView.findViewById(R.id.centerName);
        EditText cabinNameText = (EditText) dialogView.findViewById(R.id.cabinName);
        EditText startTimeText = (EditText) dialogView.findViewById(R.id.startTime);
        EditText moduleText = (EditText) dialogView.findViewById(R.id.module);
        EditText classRoomNameText = (EditText) dialogView.findViewById(R.id.classRoomName);
        TextView teaherNameText = (TextView) dialogView.findViewById(R.id.teacherName);
        teaherNameText.setText(teacherName);
        centerNameText.setText(centerName);
        cabinNameText.setText(cabinName);
        startTimeText.setText(startTime);
        moduleText.setText(module);
        Button rejectBtn = (Button) dialogView.findViewById(R.id.rejectBtn);
        Button approveBtn = (Button) dialogView.findViewById(R.id.approveBtn);
        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDailog("R", att_ent_id, "Reject", "D");
            }
        });
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDailog("A", att_ent_id, "Approve", "D");
            }
        });
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        dialog.show();

    }


    @Override
    public void onDiscountClick(Context context, String mobileNumber, String fatherMobileNumber, String number4, String total, String feesRemaining, String totalFees, String recieptNumber, String feesBuddhi, String feesDepositEntryId, String action) {

    }

    @Override
    public void onManagementClick(Context context, String module1, String module2, String module3, String editTitle, String ApproveBtn, String module5, String editCondition, String hodRemark, String placementId, String empRollNumber) {

    }

    /**
     * action is "A" or "R". att_ent_id is either one id or the comma-joined list from the bulk
     * button. reqfrom is "D" for the row dialog and "H" for the bulk button, and decides the
     * cleanup after success. Unlike the list request, this one sends no institute_id.
     */
    public void apiPostData(String action, String att_ent_id, String reqfrom) {
        String staffrollno = Local.fetchDataPrefs(this, "StaffRollNo");
        HashMap<String, String> hashmap = new HashMap();
        hashmap.put("empcode", staffrollno);
        hashmap.put("dashboard_id", expanableid);
        hashmap.put("action", action);
        hashmap.put("att_ent_id", att_ent_id);
        Call call = ApiClients.createService(ApiService.class).saveshifting(hashmap);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response arg1) {
                if (arg1.body() != null) {
                    Log.d("response", "" + new Gson().toJson(arg1.body()));
                    try {
                        String jsonData = new Gson().toJson(arg1.body());
                        JSONObject mainObject = new JSONObject(jsonData);
                        Log.d("response1", "" + mainObject.toString());
                        // Here the keys are lower-camel ("responseCode", "responseMsg"). A missing
                        // key throws JSONException, which is only printed below.
                        String responseCode = mainObject.getString("responseCode");
                        String responseMsg = mainObject.getString("responseMsg");
                        if (responseCode.equalsIgnoreCase("0")) {
                            // A "D" request relies on dialog having been set by
                            // showActionDialog.
                            if (reqfrom.equalsIgnoreCase("D")) {
                                dialog.dismiss();
                            } else {
                                // After a bulk approval the select-all box is unchecked and the
                                // keyboard is hidden, because no dialog is involved.
                                checkbox.setChecked(false);
                                HideSoftKeyboard hideSoftKeyboard = new HideSoftKeyboard(ApproveClassShiftingActivity.this);
                                hideSoftKeyboard.hideSoftKeyboard();
                            }
                            // The adapter is detached and the spinner shown while
                            // apiDashBoardViews reloads, so rows that have already been actioned
                            // are not shown. The reload attaches a new adapter only if rows
                            // remain.
                            recyclerView.setAdapter(null);
                            approveShiftDataAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.VISIBLE);
                            apiDashBoardViews(ApproveClassShiftingActivity.this);
                            Toast.makeText(ApproveClassShiftingActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            // When the server rejects the request, only its message is shown. The
                            // dialog and the selections stay as they were.
                            Toast.makeText(ApproveClassShiftingActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable arg1) {
                // A failed post is only logged. Any open action dialog stays open, and no reload
                // happens.
                Log.d("exception", "" + arg1.getMessage());
            }


        });


    }

    /**
     * Asks for confirmation using header as the title. Example: actionTxt "Approve" gives "Are you
     * sure you want to Approve this Data?". Yes forwards all the arguments to apiPostData, and No
     * simply closes the prompt.
     */
    private void showDailog(final String action, final String att_ent_id, final String actionTxt, final String reqfrom) {
        new AlertDialog.Builder(this)
                .setTitle(header)
                .setMessage("Are you sure you want to " + actionTxt + " this Data?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        apiPostData(action, att_ent_id, reqfrom);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }
}
