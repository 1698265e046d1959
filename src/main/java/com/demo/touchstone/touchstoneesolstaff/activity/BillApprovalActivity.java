/*
 * Shows the bills waiting for approval under one dashboard entry, loaded from the server, and lets
 * staff search them and reject, hold or approve each one with a remark. onCreate reads the
 * dashboard id, title and institute code from the launching intent and calls apiDashBoardViews.
 * That method's callback parses the JSON reply into GetBillData items and installs a new
 * BillDataAdapter; pull-to-refresh and a successful action both reload through the same method.
 * onBillClick, the callback handed to the adapter, opens showActionDialog, and each of its action
 * buttons passes through the confirmation in showDailog before apiPostData sends the action. The
 * fields getBillDataList, billDataAdapter and dialog are shared across these asynchronous
 * callbacks, so filter does nothing until a first load has set them.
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

import com.demo.touchstone.touchstoneesolstaff.Adapters.BillDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetBillData;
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
import retrofit2.Response;

public class BillApprovalActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, onItemClick {
    String header, notificationId;
    String instituteCd;
    /**
     * Dashboard id taken from the "value" extra. It is sent as dashboard_id in both requests and
     * passed to the adapter, and stays an empty string when that extra is missing or empty.
     */
    String expanableid = "";
    String userLoginId = "";
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    private SearchView searchView;
    /**
     * Full, unfiltered result of the latest load. filter always reads from this list and never
     * changes it, so each search runs against the whole set rather than the previous search
     * result.
     */
    List<GetBillData> getBillDataList;
    RecyclerView recyclerView;
    BillDataAdapter billDataAdapter;
    HashMap<String, String> hashMap;
    Gson oGson;
    /**
     * Holds this activity so the adapter's item callbacks land in onBillClick below.
     */
    onItemClick onItemclick;
    String teacherId = null;
    /**
     * The bill detail dialog currently open. apiPostData dismisses it on success, which works
     * because the action buttons only exist inside a dialog that showActionDialog has already
     * stored here.
     */
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        // The three extras are read only when "value" is non-empty; otherwise header and
        // instituteCd stay null and expanableid keeps its empty default.
        if (getIntent().getExtras().getString("value") != null && !getIntent().getExtras().getString("value").isEmpty()) {
            expanableid = getIntent().getExtras().getString("value");
            header = getIntent().getExtras().getString("header");
            instituteCd = getIntent().getExtras().getString("instituteCd");
        }
        onItemclick = this;
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(header);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(BillApprovalActivity.this,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Shown until the load's callback hides it, which happens in both onResponse and
        // onFailure.
        progressBar.setVisibility(View.VISIBLE);
        apiDashBoardViews(BillApprovalActivity.this);
        // The notification id is optional and is passed to FetchDataFromServer.getResp only when
        // it is present and non-empty.
        if (getIntent().getStringExtra("notificationId") != null &&
                !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(BillApprovalActivity.this, notificationId);
        }
    }

    /**
     * Builds the request from the stored staff roll number, expanableid and instituteCd and
     * enqueues it, so the method returns at once and the list is filled later on the callback.
     */
    public void apiDashBoardViews(Activity activity) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institute_id", instituteCd);
        Call<Object> call = ApiClients.createService(ApiService.class).getactivitydata(hashMap);
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Both spinners stop on any response, including error replies, so neither the
                // first load nor a pull-to-refresh stays spinning.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // A fresh list is made before parsing so a reload replaces the previous rows
                // instead of appending to them.
                getBillDataList = new ArrayList<>();
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        // The body arrives as a generic Object, so it is serialised back to JSON
                        // text to be read with org.json.
                        String univerData = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(univerData);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("ResponseCode");
                        String responseMsg = jsonObject.getString("ResponseMsg");
                        // ResponseCode "0" means success. For example,
                        // {"ResponseCode":"0","data":[{...},{...}]} yields two items, while any
                        // other code shows ResponseMsg and leaves the list empty.
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String ManagementInfo = jsonArray.getJSONObject(i).toString();
                                // Each array element is turned back into a string and mapped by
                                // Gson onto GetBillData.
                                GetBillData oReturnCapacityData = oGson.fromJson(ManagementInfo, GetBillData.class);
                                getBillDataList.add(oReturnCapacityData);
                            }
                        } else {
                            Toast.makeText(BillApprovalActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new adapter is created on every load, so billDataAdapter always refers to
                    // the list currently on screen, which is what filter updates.
                    billDataAdapter = new BillDataAdapter(BillApprovalActivity.this,
                            getBillDataList, expanableid, onItemclick);
                    recyclerView.setAdapter(billDataAdapter);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure the previous list and adapter stay as they were; only the spinners
                // stop and the cause is logged.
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
        // Lets the expanded search field use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search By Doc No.");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the SearchView to run its default submit handling after
                // filtering.
                filter(query.toString());
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filters on every keystroke, so the list narrows while typing.
                filter(query.toString());
                return false;
            }
        });
        return true;
    }

    /**
     * Keeps items whose entry id contains the text, ignoring case; for example "ab" matches
     * "DOC-AB12". Empty text matches every item, which restores the full list when the query is
     * cleared.
     */
    void filter(String text) {
        // Nothing to filter until the list has been loaded
        if (getBillDataList == null || billDataAdapter == null) {
            return;
        }
        List<GetBillData> temp = new ArrayList();
        for (GetBillData d : getBillDataList) {
            if (d.getEntryid().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        // The adapter gets a new list and getBillDataList is left untouched for later searches.
        billDataAdapter.updateList(temp);
        //update recyclerview
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement

        if (id == android.R.id.home) {
            this.finish();
        }
        // R.id.home is the app's own menu item, separate from the toolbar's up arrow.
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing HRHomeActivityNew
        // before it is shown.
        if (id == R.id.home) {
            Intent intent = new Intent(this, HRHomeActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {
        // No progress bar is shown here because the swipe indicator is already visible, and the
        // load callback stops it.
        apiDashBoardViews(BillApprovalActivity.this);
    }


    /**
     * Of the onItemClick callbacks, only onBillClick does anything in this screen; this one and
     * the others are left empty.
     */
    @Override
    public void onMigrateClick(Context c, String enrollmentId, String studentName, String coursename,
                               String joindate, String courseduration, String lead_image, String studentFullName,
                               String customData, String f_name, String l_name, String mu, String entryid, String stafF_ROLL_NO,
                               String extra) {
    }

    @Override
    public void onClick(Context context, String migrateFrom, String enrollmentNbr, String
            stdFullName, String coursename, String reason, String remark, String extra1, String extra2,
                        String extra3, String extra4) {

    }

    @Override
    public void onDiscountClick(Context c, String discount, String discountreason, String recommendedby,
                                String recommendedId, String attachfile,
                                String recommendedremark, String doctype, String doctype_name, String entryid,
                                String extra) {


    }

    @Override
    public void onApproveClick(Context context, String pin, String banktransfer, String dgten,
                               String dgtwelve, String aap, String remarks) {

    }

    @Override
    public void onBillClick(Context c, String gst, String reason, String recommendedby,
                            String discount, String attachfile, String recommendedremark,
                            String billpicname, String rollNo, String entryid, String filetype, String billamount,
                            String supplier, String courseduration, String joindate, String studentName,
                            String courseName, String enrollmentNumber, String discountPercent) {
        // Passes every field unchanged; entryid is the id later sent as discountid when an action
        // is posted.
        showActionDialog(c, gst,reason,recommendedby,
                discount, attachfile, recommendedremark,
                billpicname, rollNo, entryid, filetype, billamount,
                supplier, courseduration, joindate, studentName,
                courseName, enrollmentNumber, discountPercent);
    }

    @Override
    public void onManagementClick(Context context, String managementId, String pic, String userId,
                                  String wfmId, String mobile, String email,
                                  String instCode, String unitCode, String divisionCode, String extra) {
    }

    /**
     * Fills the dialog fields with the bill's values and wires four buttons. The document button
     * opens the attachment, and each of the three action buttons requires a remark, then asks for
     * confirmation with action code "R", "H" or "A".
     */
    public void showActionDialog(final Context context, String gst, String reason, String recommendedby,
                                     String discount, String attachfile, String recommendedremark,
                                     String billpicname, String rollNo, String entryid, String filetype
            , String amount, String supplier, String courseduration,
                                     String joindate, String studentName, String courseName, String enrollmentNbr, String discountPercent) {
        dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.billdailoglayout, null);
        TextView sNameTxt = (TextView) dialogView.findViewById(R.id.sName);
        EditText courseNameEdt = (EditText) dialogView.findViewById(R.id.courseName);
        EditText durationEdt = (EditText) dialogView.findViewById(R.id.durationTxt);
        EditText joinDateEdt = (EditText) dialogView.findViewById(R.id.joinDateTxt);
        EditText discountEdt=(EditText)dialogView.findViewById(R.id.discountTxt);
        EditText recommendedbyEdt = (EditText) dialogView.findViewById(R.id.recommendedBy);
        EditText rollNumberEdt = (EditText) dialogView.findViewById(R.id.rollNumber);
        EditText reasonEdt = (EditText) dialogView.findViewById(R.id.reasonTxt);
        EditText recommendedremarkEdt = (EditText) dialogView.findViewById(R.id.recommendedRemarks);
        EditText amountEdt = (EditText) dialogView.findViewById(R.id.amountTxt);
        EditText gstEdt = (EditText) dialogView.findViewById(R.id.gstTxt);
        EditText remarksEdt = (EditText) dialogView.findViewById(R.id.remarks);
        Button reason_btn = (Button) dialogView.findViewById(R.id.rejectBtn);
        Button remarks_btn = (Button) dialogView.findViewById(R.id.approveBtn);
        Button recommended_btn = (Button) dialogView.findViewById(R.id.holdBtn);
        Button docBtn = (Button) dialogView.findViewById(R.id.viewBtn);
        sNameTxt.setText(studentName);
        courseNameEdt.setText(courseName);
        durationEdt.setText(courseduration);
        joinDateEdt.setText(joindate);
        discountEdt.setText(discount);
        recommendedbyEdt.setText(recommendedby);
        rollNumberEdt.setText(rollNo);
        reasonEdt.setText(reason);
        amountEdt.setText(amount);
        gstEdt.setText(gst);
        recommendedremarkEdt.setText(recommendedremark);

        docBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty attachment value shows a toast. Otherwise PdfViewActivity opens with
                // the url and filetype as extras.
                if (attachfile.equalsIgnoreCase("")) {
                    Toast.makeText(context, "No DATA FOUND", Toast.LENGTH_SHORT).show();
                } else {
                    Intent openurl = new
                            Intent(context, PdfViewActivity.class)
                            .putExtra("url", attachfile).putExtra("type", filetype);
                    startActivity(openurl);
                }

            }
        });
        reason_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is read when the button is pressed, so text typed after the dialog
                // opened is what gets sent. Empty text stops the action with a toast.
                if (remarksEdt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(BillApprovalActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();
                } else {
                    showDailog("R", entryid, remarksEdt.getText().toString(), "Reject");
                }
            }
        });
        recommended_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remarksEdt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(BillApprovalActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();
                } else {
                    showDailog("H", entryid, remarksEdt.getText().toString(), "Hold");
                }
            }
        });

        remarks_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remarksEdt.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(BillApprovalActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();
                } else {
                    showDailog("A", entryid, remarksEdt.getText().toString(), "Approve");
                }
            }
        });
        // Each call creates a new builder and dialog, and the dialog field then points at the
        // latest one.
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Posts the action code, the bill's entry id under "discountid" and the remark, along with the
     * staff roll number and dashboard id. The reply is read with the lower-case keys
     * "responseCode" and "responseMsg".
     */
    public void apiPostData(String action, String discountid, String remark) {
        String emp = Local.fetchDataPrefs(BillApprovalActivity.this, "StaffRollNo");
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("empcode", emp);
        hashMap1.put("dashboard_id", expanableid);
        hashMap1.put("action", action);
        hashMap1.put("discountid", discountid);
        hashMap1.put("remarks", remark);
        Call<Object> call1 = ApiClients.createService(ApiService.class).savebillapproval(hashMap1);
        call1.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call1, Response<Object> response) {

                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String univerData = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(univerData);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("responseCode");
                        String responseMsg = jsonObject.getString("responseMsg");
                        // On "0" the detail dialog closes and the list is cleared and reloaded,
                        // with the progress bar shown until the reload's callback hides it. Any
                        // other code only shows the message and leaves the dialog open, so the
                        // user can change the remark and try again.
                        if (responseCode.equalsIgnoreCase("0")) {
                            dialog.dismiss();
                            // Detaching the adapter empties the screen until the reload installs a
                            // fresh one.
                            recyclerView.setAdapter(null);
                            billDataAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.VISIBLE);
                            apiDashBoardViews(BillApprovalActivity.this);
                            Toast.makeText(BillApprovalActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BillApprovalActivity.this, responseMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failed request is only logged; the detail dialog stays open and the user sees
                // no message.
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    /**
     * Asks for confirmation before posting. value fills the question, so "Approve" gives "Are you
     * sure you want to Approve this Data?". Only the yes button calls apiPostData; no closes this
     * prompt and leaves the detail dialog open.
     */
    private void showDailog(String action, String discountid, String remark, String value) {
        new AlertDialog.Builder(this)
                .setTitle(header)
                .setMessage("Are you sure you want to " + value + " this Data?")

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        apiPostData(action, discountid, remark);
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
