/*
 * Lists the discount requests for one dashboard entry and lets staff approve or reject each one
 * with remarks. onCreate reads the dashboard id, title and institute code from the launching
 * intent. apiDashBoardViews then posts them with the stored staff roll number and builds the
 * adapter from the "data" array of the reply. Tapping a row reaches onDiscountClick through the
 * onItemClick callback and opens a detail dialog; its buttons require remarks, confirm through
 * showDailog, and apiPostData sends the decision and reloads the list on success. The search box
 * filters the already loaded list by name without a new request.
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

import com.demo.touchstone.touchstoneesolstaff.Adapters.DiscountDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetDiscountData;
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

public class DiscountApprovalActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, onItemClick {

    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Dashboard id from the "value" extra; it is sent as dashboard_id by both the list fetch and
     * the approval post, and is handed to the adapter.
     */
    String expanableid = "";
    String userLoginId = "";
    HashMap<String, String> hashMap;
    String header;
    Gson oGson;
    DiscountDataAdapter discountDataAdapter;
    /**
     * Full, unfiltered result of the latest fetch. Each non-null response replaces it, and filter
     * always reads from it, so every search starts from the whole set.
     */
    List<GetDiscountData> getDiscountDataList;
    String teacherId = null;
    String notificationId;
    String instituteCd;

    AlertDialog.Builder dialogBuilder;
    /**
     * Last detail dialog built by showActionDialog; apiPostData dismisses it after a successful
     * save, so it must exist before a post completes.
     */
    AlertDialog alertDialog;

    /**
     * Holds this activity so the anonymous Retrofit callback can pass it to the adapter as the
     * row-click listener.
     */
    onItemClick onItemclick;
    private SearchView searchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        // The three extras are read only when "value" is present and non-empty; otherwise
        // expanableid stays "" and header and instituteCd stay null, and those become the toolbar
        // title and the institute_id sent to the server.
        if (getIntent().getExtras().getString("value") != null && !getIntent().getExtras().getString("value").isEmpty()) {
            expanableid = getIntent().getExtras().getString("value");
            header=getIntent().getExtras().getString("header");
            instituteCd=getIntent().getExtras().getString("instituteCd");
        }

        onItemclick = this;
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Installing the toolbar first is what makes the getSupportActionBar calls below act on
        // it.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(header); // provide compatibility to all the versions
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The spinner is shown before the first fetch, and both callbacks of apiDashBoardViews
        // hide it again.
        progressBar.setVisibility(View.VISIBLE);
        apiDashBoardViews(this);

        // When the screen is opened from a notification, its id is handed to
        // FetchDataFromServer.getResp alongside the list load.
        if(getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);

        }
    }

    /**
     * Starts an asynchronous list request and is used for the first load, for pull-to-refresh and
     * for the reload after a save. Each call reads the roll number from preferences again and
     * builds a fresh parameter map.
     */
    public void apiDashBoardViews(Activity activity) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("dashboard_id", expanableid);
        hashMap.put("institute_id", instituteCd);

        ApiService service = ApiClients.createService(ApiService.class);
        Call call = service.getactivitydata(hashMap);
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Both outcomes stop the spinner and the pull-to-refresh animation, so neither
                // stays on after a failure or an empty body.
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                GetDiscountData getdata;
                // A null body leaves the previous list and adapter on screen unchanged.
                if (response.body() != null) {
                    getDiscountDataList = new ArrayList<>();
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        // The body is turned back into JSON text with Gson so org.json can read
                        // keys by name. This endpoint uses the capitalized keys ResponseCode and
                        // ResponseMsg, unlike the lowercase keys read in apiPostData.
                        String jsnobject = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsnobject);
                        Log.d("response1", "" + jsonObject.toString());
                        String strResponseCode = jsonObject.getString("ResponseCode");
                        String strResponseMsg = jsonObject.getString("ResponseMsg");
                        // Code "0" means success. Any other code shows the server message and
                        // leaves the new list empty.
                        if (strResponseCode.equalsIgnoreCase("0")) {
                            JSONArray myJsonArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < myJsonArray.length(); i++) {
                                // Each array element is serialized again and mapped by Gson onto
                                // GetDiscountData, so the field names in the reply must match that
                                // class.
                                JSONObject jObject = new JSONObject(myJsonArray.getJSONObject(i).toString());

                                getdata = oGson.fromJson(jObject.toString(), GetDiscountData.class);
                                getDiscountDataList.add(getdata);
                            }
                        } else {
                            Toast.makeText(DiscountApprovalActivity.this, strResponseMsg, Toast.LENGTH_SHORT).show();
                        }


                    } catch (
                            JSONException e) {
                        // A parse error ends the loop early, but the adapter below is still built
                        // with the rows added before the error.
                        e.printStackTrace();
                    }

                    // The adapter is recreated for every non-null body, so an empty list (from an
                    // error code or no rows) clears the screen; this activity is passed in as its
                    // click callback.
                    discountDataAdapter = new DiscountDataAdapter(DiscountApprovalActivity.this, getDiscountDataList, expanableid,onItemclick);
                    recyclerView.setAdapter(discountDataAdapter);


                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                Log.d("exception", "" + t.getMessage());
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_main, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        //Get the SearchView and set the searchable configuration
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cast assumes the menu's search item declares a SearchView action view.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The maximum width lets the expanded search field span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search By Name");
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                filter(query.toString());
                // Returning false leaves the SearchView's default submit handling in place after
                // the filter has run.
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
     * Does a case-insensitive substring match on the student name. For example, "ra" keeps "Ravi"
     * and "Kiran" but drops "Anil", and an empty query matches every row, which restores the full
     * list.
     */
    void filter(String text) {
        // nothing to filter until the list has been loaded
        if (getDiscountDataList == null || discountDataAdapter == null) {
            return;
        }
        List<GetDiscountData> temp = new ArrayList();
        for (GetDiscountData d : getDiscountDataList) {
            if (d.getSname().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        // Only the adapter's view is narrowed; getDiscountDataList keeps every row for the next
        // query.
        discountDataAdapter.updateList(temp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow, which closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // R.id.home, the app's own menu item, opens HRHomeActivityNew. CLEAR_TOP removes any
        // activities stacked above an existing instance of it.
        if (item.getItemId() == R.id.home) {
            Intent oIntent = new Intent(DiscountApprovalActivity.this, HRHomeActivityNew.class);
            oIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(oIntent);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the full fetch, whose callbacks clear the refresh indicator.
        apiDashBoardViews(DiscountApprovalActivity.this);
    }


    /**
     * Row taps from the adapter arrive here with the request's fields and open the decision
     * dialog. The other onItemClick methods below have empty bodies on this screen.
     */
    @Override
    public void onDiscountClick(Context oContext, String strdiscountid, String studentId, String studentName, String courseName, String joinningdate,String duration,
                                String discount,String recommendedBy,String discountReason,String recommendedRemarks) {
        showActionDialog(oContext,strdiscountid,studentId,studentName, courseName,joinningdate,duration,discount,recommendedBy,
                discountReason,recommendedRemarks);


    }

    @Override
    public void onBillClick(Context oContext, String enrollmentId, String strSemester, String expenseTypeId, String exepnseBillId,
                            String endDate, String routeName, String ledgeramount, String tocashiercode, String successMsg,
                            String successUrl, String failureUrl, String strStdntHome, String strType, String strMobile,
                            String strCity, String strPincode, String strEmail, String strExtra) {
    }

    @Override
    public void onMigrateClick(Context oContext, String color, String email, String phonenumber, String descntAmnt, String status, String remarks, String responseRemarks, String remarksJson, String phoneNo, String mobileno, String email1, String remark, String response, String extra) {
    }

    @Override
    public void onApproveClick(Context oContext, String strSemester, String enrollmentId, String expenseTypeId, String color, String exepnseBillId, String termEndDate) {

    }

    @Override
    public void onClick(Context oContext, String color, String email, String phonenumber, String value1, String value2, String value3, String value4, String value5, String value6, String value7) {

    }

    @Override
    public void onManagementClick(Context context, String color, String rollNo, String studentname, String branch, String remarks, String responseRemarks, String remarksJson, String phoneNo, String mobileno, String email) {

    }

    /**
     * Shows the request details in EditTexts next to an empty remarks field. Both button listeners
     * capture the discount id for the later post.
     */
    public void showActionDialog(Context oContext, String strdiscountid, String studentId, String studentName, String courseName, String joinningdate,String duration,
                                     String discount,String recommendedBy,String discountReason,String recommendedRemarks) {
        dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.activity_discountdailog, null);
        final TextView sName = (TextView) dialogView.findViewById(R.id.sName);
        final EditText courseName1 = (EditText) dialogView.findViewById(R.id.courseName);
        final EditText duration1 = (EditText) dialogView.findViewById(R.id.durationTxt);
        final EditText joinningdate1 = (EditText) dialogView.findViewById(R.id.joinDateTxt);
        final EditText discount1 = (EditText) dialogView.findViewById(R.id.discountTxt);
        final EditText recommendedBy1 = (EditText) dialogView.findViewById(R.id.recommendedBy);
        final EditText rollNumber1 = (EditText) dialogView.findViewById(R.id.rollNumber);
        final EditText discountReason1 = (EditText) dialogView.findViewById(R.id.reasonTxt);
        final EditText recommendedRemarks1= (EditText) dialogView.findViewById(R.id.recommendedRemarks);
        final EditText remarks = (EditText) dialogView.findViewById(R.id.remarks);


        sName.setText(studentName);
        courseName1.setText(courseName);
        duration1.setText(duration);
        joinningdate1.setText(joinningdate);
        discount1.setText(discount);
        recommendedBy1.setText(recommendedBy);
        rollNumber1.setText(studentId);
        discountReason1.setText(discountReason);
        recommendedRemarks1.setText(recommendedRemarks);

        Button rejectbtn = (Button) dialogView.findViewById(R.id.rejectBtn);
        Button approvebtn = (Button) dialogView.findViewById(R.id.approveBtn);
        rejectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty remarks block both actions, but whitespace-only text is not empty and
                // passes.
                if (remarks.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(DiscountApprovalActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();

                } else {
                    // "R" and "A" are the action codes sent to the server; the last argument only
                    // fills in the wording of the confirmation.
                    String action = "R";
                    showDailog(action, strdiscountid, remarks.getText().toString(), "Reject");
                }
            }
        });
        approvebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (remarks.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(DiscountApprovalActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();

                } else {
                    String action = "A";
                    showDailog(action, strdiscountid, remarks.getText().toString(), "Approve");
                }

            }

        });
        dialogBuilder.setView(dialogView);
        // The created dialog is kept in alertDialog so a successful save can close it. If the user
        // cancels it with back or an outside tap, no decision is sent.
        alertDialog = dialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Sends the decision with the current roll number, dashboard id, action code, discount id and
     * remarks; unlike the list request, it sends no institute_id.
     */
    public void apiPostData(String action, String strdiscountid, String remarks) {
        String staffcode = Local.fetchDataPrefs(this, "StaffRollNo");
        HashMap<String, String> param = new HashMap<>();
        param.put("empcode", staffcode);
        param.put("dashboard_id", expanableid);
        param.put("action", action);
        param.put("discountid", strdiscountid);
        param.put("remarks", remarks);


        ApiService service = ApiClients.createService(ApiService.class);
        Call call = service.savediscountapproval( param);
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String jsnobject = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(jsnobject);
                        Log.d("response1", "" + jsonObject.toString());
                        // This reply is read with the lowercase keys responseCode and responseMsg.
                        // A missing key throws JSONException, which is only logged.
                        String strResponseCode = jsonObject.getString("responseCode");
                        String strResponseMsg = jsonObject.getString("responseMsg");
                        if (strResponseCode.equalsIgnoreCase("0")) {

// On success the detail dialog closes, the list is cleared and the spinner is shown while
// apiDashBoardViews reloads. The decided request therefore disappears if the server no longer
// returns it.
alertDialog.dismiss();
                            recyclerView.setAdapter(null);
                            discountDataAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.VISIBLE);
                            apiDashBoardViews(DiscountApprovalActivity.this);

                            Toast.makeText(DiscountApprovalActivity.this, strResponseMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            // On a non-zero code the detail dialog stays open, so the remarks can
                            // be changed and sent again.
                            Toast.makeText(DiscountApprovalActivity.this, strResponseMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                Log.d("exception", "" + t.getMessage());
                // A network or conversion failure also keeps the detail dialog open and asks the
                // user to retry.
                Toast.makeText(DiscountApprovalActivity.this, "Unable to save. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });


    }

    private void showDailog(String action, String discountid, String remarks1, String MsgTxt) { // confirmation before approving or rejecting
        new AlertDialog.Builder(this)
                .setTitle(header)
                .setMessage("Are you sure you want to " + MsgTxt + " this Data?")

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes posts the decision. No has a null listener, so it just closes
                        // the confirmation and leaves the detail dialog open.
                        apiPostData(action, discountid, remarks1);
                    }
                })

                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

}
