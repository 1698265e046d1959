/*
 * Shows the logged-in staff member's tickets, fetched from the server, and lets the user rate a
 * ticket, reopen it or view its history. initUi reads the staff roll number from preferences and
 * posts it as "empcode" to the ticket-feedback list endpoint. The "Ticketlist" array is parsed
 * into GetViewTicketData models and bound to a RecyclerView through ViewRatingDataAdapter, which
 * is given this activity as all three of its click callbacks. Those callbacks open dialogs. A
 * successful rating or reopen request (ResponseCode "0") reloads the list. The request fields
 * hashMap and userLoginId, the shared progressDialog and the ticket list are overwritten by each
 * request method in turn.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ViewHIstoryDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.Adapters.ViewRatingDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewHistoryData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewTicketData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickReminder;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickViewHistory;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickViewRating;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fetches View Tickets data
 */
public class ViewRatingActivity extends AppCompatActivity implements onClickReminder,onClickViewHistory,onClickViewRating {
    /**
     * Activity-level list of ticket rows. It gets a new adapter each time apiViewTicketsData
     * receives a non-empty list.
     */
    RecyclerView recyclerView;
    TextView txt_tickets;
    /**
     * Handed to the adapter as it stands; nothing in this class assigns it after declaration.
     */
    String type="";
    private Globals globals;
    /**
     * notificationId is set only when the launching intent carries a non-empty "notificationId"
     * extra.
     */
    private String staffLoggedIn, userLoginId,notificationId;
    /**
     * Each response handler in this class, including rating and reopen, starts by replacing it
     * with a new empty list. Only apiViewTicketsData fills it.
     */
    ArrayList<GetViewTicketData> getViewTicketDataArrayList;
    Gson oGson;
    /**
     * Rebuilt from scratch on every successful non-empty list load rather than updated in place.
     */
    ViewRatingDataAdapter viewTicketDataAdapter;
    /**
     * Holds this activity as the reminder callback. It is assigned in initUi before the first
     * adapter is built from it.
     */
    onClickReminder onClickReminder;
    onClickViewHistory clickViewHistory;
    /**
     * Shared by apiViewTicketsData, apiSaveRating and apiReOpen. Each shows it before enqueueing
     * and dismisses it in both onResponse and onFailure, so it never stays up after a call ends.
     */
    ProgressDialog progressDialog;
    /**
     * Request parameters. Every api method replaces the map before filling it, so keys such as
     * "star" from an earlier call are never sent with a later one.
     */
    HashMap<String, String> hashMap;
    /**
     * Filled by apiViewHistory and then passed to showDialogViewHistory, whose parameter has the
     * same name and shadows this field.
     */
    ArrayList<GetViewHistoryData> getViewHistoryDataArrayList;
    /**
     * Holds this activity as the rating callback that the adapter receives.
     */
    onClickViewRating onClickViewrating;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, because every findViewById there looks inside it.
        setContentView(R.layout.activity_view);
        initUi();
    }

    /**
     * Wires the toolbar, callbacks and views, then starts the first fetch. The callback fields and
     * progressDialog must be assigned before apiViewTicketsData runs, since its response builds
     * the adapter from them.
     */
    private void initUi() {
        staffLoggedIn = Local.fetchDataPrefs(ViewRatingActivity.this, "StaffLoggedIn");
        // The cast succeeds only if the application object is a Globals; otherwise it throws
        // ClassCastException.
        globals = (Globals) getApplicationContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The support action bar is the toolbar just passed to setSupportActionBar, so it is
        // present here.
        getSupportActionBar().setTitle("Ticket Rating");
        oGson = new Gson();
        onClickReminder=this;
        clickViewHistory=this;
        onClickViewrating=this;
        progressDialog=new ProgressDialog(ViewRatingActivity.this);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        progressDialog.setMessage("Loading...Please hold a sec");
        // The null check runs first so that isEmpty is never called on a missing extra. Both
        // checks must pass before the id is handed to FetchDataFromServer.getResp.
        if (getIntent().getStringExtra("notificationId")!=null&&!getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId=getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this,notificationId);

        }
        txt_tickets=(TextView)findViewById(R.id.txt_tickets);
        apiViewTicketsData();
    }

    /**
     * Loads the staff member's tickets and binds them to recyclerView. The roll number is re-read
     * from preferences on every call, so reloads after a rating or reopen use the current value.
     */
    public void apiViewTicketsData() {

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressDialog.show();
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);

        /**
         * method to call api to get staff view tickets data.
         *
         * @param hashMap  contains params to be send
         */
        ApiClients.createService(ApiService.class).gettickfeedlistlist(hashMap).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                // A null body, which Retrofit returns for non-2xx responses, leads only to the
                // progress dialog being dismissed. The current list stays on screen.
                if (response.body() != null) {
                    // A fresh list makes sure a reload replaces the previous rows instead of
                    // appending to them.
                    getViewTicketDataArrayList = new ArrayList<>();
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String result = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(result);
                        Log.d("response1", "" + jsonObject.toString());
                        String rescode = jsonObject.getString("ResponseCode");
                        String resmsg = jsonObject.getString("ResponseMsg");
                        // The "Ticketlist" array is read only when ResponseCode is "0"
                        // (case-insensitive). Any other code leaves the list empty, and the size
                        // check below then closes the activity.
                        if (rescode.equalsIgnoreCase("0")) {
                            JSONArray jArray = jsonObject.getJSONArray("Ticketlist");
                            GetViewTicketData getViewTicketData;
                            String json;
                            for (int i = 0; i < jArray.length(); i++) {
                                json = jArray.getJSONObject(i).toString();
                                // Each element is turned back into a string and mapped by Gson
                                // onto GetViewTicketData, so field names must match that model.
                                getViewTicketData = oGson.fromJson(json, GetViewTicketData.class);
                                getViewTicketDataArrayList.add(getViewTicketData);
                            }
                        }
                        // Example: three tickets produce a new adapter and vertical layout. Zero
                        // tickets, or a non-"0" code, call finish(), which includes a reload after
                        // the last ticket is rated.
                        if (getViewTicketDataArrayList.size() > 0) {
                            viewTicketDataAdapter = new ViewRatingDataAdapter(ViewRatingActivity.this, getViewTicketDataArrayList, onClickReminder,clickViewHistory,type,onClickViewrating);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ViewRatingActivity.this, LinearLayoutManager.VERTICAL, false));
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setAdapter(viewTicketDataAdapter);
                        }else {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network or conversion failures are logged only; the user sees no message.
                progressDialog.dismiss();
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public void onClick(Context context,String ticketNo,String priority,String problemType) {

        showDialogReminder(context,ticketNo,priority,problemType);


    }

    @Override
    public void onClickView(Context context,String ticketNo) {

        apiViewHistory(context,ticketNo);
    }

    /**
     * Reuses the add_reminder_dialog layout with the button relabelled for reopening. The ticket
     * number, priority and problem type are shown as plain text.
     */
    public void showDialogReminder(final Context activity, String ticketNo,String priority,String problemType) {
        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);

        dialog.setContentView(R.layout.add_reminder_dialog);

        TextView ticketId = (TextView) dialog.findViewById(R.id.ticketId);
        TextView status = (TextView) dialog.findViewById(R.id.status);
        TextView subCatTxt = (TextView) dialog.findViewById(R.id.subCatTxt);
        final EditText addReminderEt=(EditText)dialog.findViewById(R.id.addReminderEt);
        ticketId.setText(ticketNo);
        status.setText(priority);
        subCatTxt.setText(problemType);
        Button btn_dialogAddReminder = (Button) dialog.findViewById(R.id.btn_dialogAddReminder);
        btn_dialogAddReminder.setText("Reopen Ticket");


        btn_dialogAddReminder.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // The text is trimmed first, so input of only spaces counts as blank. The toast
                // leaves the dialog open for another try.
                if(addReminderEt.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(activity,"Please Add Remarks",Toast.LENGTH_SHORT).show();
                }else {
                    // The dialog closes right after the request is queued; the server's message
                    // arrives later as a toast from apiReOpen.
                    apiReOpen(addReminderEt.getText().toString().trim(),ticketNo);
                    dialog.dismiss();
                }
            }

        });


        dialog.show();


        // Stretches the dialog to full screen width, with height fitted to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Builds the rating dialog for one ticket. The listener keeps ratingStar and the remarks
     * field's visibility in step with the bar.
     */
    public void showDialogRating(final Context activity,String ticketId) {
        final Dialog dialog = new Dialog(activity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(true);

        dialog.setContentView(R.layout.ratingticket);

        final android.widget.RatingBar ratingBar=(android.widget.RatingBar)dialog.findViewById(R.id.ratingBar);
        final EditText addReminderEt=(EditText)dialog.findViewById(R.id.addReminderEt);
        Button btn_dialogAddReminder = (Button) dialog.findViewById(R.id.btn_dialogAddReminder);
        // start from the bar's shown rating so a submit without touching the bar still has a value
        final String[] ratingStar = new String[]{String.valueOf(ratingBar.getRating())};
        ratingBar.setOnRatingBarChangeListener(new android.widget.RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(android.widget.RatingBar ratingBar, float v, boolean b) {
               // remarks are only asked for ratings of three stars or less
               if (v<=3)
               {
                   addReminderEt.setVisibility(View.VISIBLE);
               }
               else
               {
                   addReminderEt.setVisibility(View.GONE);
               }
                // The float is stored in string form, for example 4.0f becomes "4.0". That exact
                // string is later sent as "star".
                ratingStar[0] =String.valueOf(v);
            }
        });


        btn_dialogAddReminder.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // The stored string is parsed back for the check. "4.0" or "4.5" submits at once
                // with empty remarks. "3.0" or "2.5" requires remarks, which matches the
                // listener's v <= 3 test.
                if (Double.parseDouble(ratingStar[0])>3.0){
                    // High ratings always send an empty remarks value, even if the field holds
                    // text.
                    apiSaveRating("",ticketId,ratingStar[0]);
                    dialog.dismiss();
                }else {

                    if(addReminderEt.getText().toString().trim().equalsIgnoreCase("")){
                        Toast.makeText(activity,"Please Add Remarks",Toast.LENGTH_SHORT).show();
                    }else {

                        apiSaveRating(addReminderEt.getText().toString().trim(),ticketId,ratingStar[0]);
                        dialog.dismiss();
                    }

                }

            }

        });


        dialog.show();


        // Stretches the dialog to full screen width, with height fitted to its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Posts empcode, ticket_id, star and remarks. The star is the string kept by the rating
     * dialog.
     */
    public void apiSaveRating(final String remarks, String ticketId, String star) {

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressDialog.show();
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("ticket_id", ticketId);
        hashMap.put("star", star);
        hashMap.put("remarks", remarks);

        /**
         * method to call api to save the staff's rating for a ticket.
         *
         * @param hashMap  contains params to be send
         */
        ApiClients.createService(ApiService.class).addrating(hashMap).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // Cleared here; the reload started on success refills it.
                    getViewTicketDataArrayList = new ArrayList<>();
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String result = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(result);
                        Log.d("response1", "" + jsonObject.toString());
                        String rescode = jsonObject.getString("ResponseCode");
                        String resmsg = jsonObject.getString("ResponseMsg");
                        if (rescode.equalsIgnoreCase("0")) {
                            Toast.makeText(ViewRatingActivity.this, resmsg, Toast.LENGTH_SHORT).show();
                            // On success, the list is reloaded, which shows progressDialog again
                            // and rebuilds the adapter. If no tickets remain, the reload closes
                            // the activity.
                            apiViewTicketsData();
                        } else {
                           // Any non-"0" code only shows the server's message; the list is not
                           // reloaded.
                           Toast.makeText(ViewRatingActivity.this, resmsg, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Log.d("exception", "" + t.getMessage());
            }
        });

    }

    /**
     * Same request and response handling as apiSaveRating without "star". Remarks are required to
     * be non-blank by showDialogReminder before this is reached.
     */
    public void apiReOpen(final String remarks, String ticketId) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressDialog.show();
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("ticket_id", ticketId);
        hashMap.put("remarks", remarks);

        /**
         * method to call api to reopen a ticket.
         *
         * @param hashMap  contains params to be send
         */
        ApiClients.createService(ApiService.class).reopenticket(hashMap).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    getViewTicketDataArrayList = new ArrayList<>();
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String result = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(result);
                        Log.d("response1", "" + jsonObject.toString());
                        String rescode = jsonObject.getString("ResponseCode");
                        String resmsg = jsonObject.getString("ResponseMsg");
                        if (rescode.equalsIgnoreCase("0")) {
                            Toast.makeText(ViewRatingActivity.this, resmsg, Toast.LENGTH_SHORT).show();
                            // A successful reopen reloads the list the same way a saved rating
                            // does.
                            apiViewTicketsData();
                        } else {
                            Toast.makeText(ViewRatingActivity.this, resmsg, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    /**
     * Fetches one ticket's history and then opens the history dialog. It uses its own
     * ProgressDialog on the passed context instead of the shared one.
     */
    public void apiViewHistory(final Context context, String ticketId) {

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        final ProgressDialog newprogressDialog = new ProgressDialog(context);
        newprogressDialog.show();
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("ticket_id", ticketId);

        /**
         * method to call api to get a ticket's history.
         *
         * @param hashMap  contains params to be send
         */
        ApiClients.createService(ApiService.class).gettickethistory(hashMap).enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                newprogressDialog.dismiss();
                if (response.body() != null) {
                    // Rebuilt for each request, so the dialog never shows history from another
                    // ticket.
                    getViewHistoryDataArrayList = new ArrayList<>();
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String result = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(result);
                        Log.d("response1", "" + jsonObject.toString());
                        String rescode = jsonObject.getString("ResponseCode");
                        String resmsg = jsonObject.getString("ResponseMsg");
                        if (rescode.equalsIgnoreCase("0")) {
                            // History rows come from the "tickethistory" array and are mapped one
                            // by one onto GetViewHistoryData.
                            JSONArray jArray = jsonObject.getJSONArray("tickethistory");
                            GetViewHistoryData getViewHistoryData;
                            String json;
                            for (int i = 0; i < jArray.length(); i++) {
                                json = jArray.getJSONObject(i).toString();
                                getViewHistoryData = oGson.fromJson(json, GetViewHistoryData.class);
                                getViewHistoryDataArrayList.add(getViewHistoryData);
                            }
                        } else {
                            // A non-"0" code shows the server's message but does not stop the
                            // dialog.
                            Toast.makeText(ViewRatingActivity.this, resmsg, Toast.LENGTH_SHORT).show();

                        }
                        // Runs for both response codes. For example, code "1" produces a toast
                        // followed by an empty history dialog.
                        showDialogViewHistory(context,getViewHistoryDataArrayList);

                    } catch (JSONException e) {
                        // A JSONException here skips the dialog entirely, after the progress
                        // dialog has already been dismissed.
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Failures are logged only; no history dialog is shown.
                newprogressDialog.dismiss();
                Log.d("exception", "" + t.getMessage());
            }
        });

    }

    /**
     * Shows the history in its own list. The local recyclerView shadows the field, so the
     * activity's ticket list is not touched.
     */
    public void showDialogViewHistory(final Context context, ArrayList<GetViewHistoryData> getViewHistoryDataArrayList) {
        final Dialog dialog = new Dialog(context);
        RecyclerView recyclerView;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can be closed by tapping outside it, by Back, or by the close icon wired
        // below.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.setContentView(R.layout.history_view_dailog);
        ImageView img_cancel = (ImageView) dialog.findViewById(R.id.close);
        recyclerView=(RecyclerView)dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(ViewRatingActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The adapter gets the passed context while the layout manager uses the activity; both are
        // the same when the adapter passes the activity in.
        recyclerView.setAdapter(new ViewHIstoryDataAdapter(context, getViewHistoryDataArrayList));


        dialog.show();


        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The listener is attached after show(); it stays valid because the view belongs to this
        // dialog.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickRating(Context activity, String ticketId) {
        showDialogRating(activity,ticketId);

    }
}
