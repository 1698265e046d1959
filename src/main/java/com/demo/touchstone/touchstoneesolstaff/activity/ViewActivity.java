/*
 * Shows a staff member's tickets of one status in a list and handles the actions on each ticket.
 * On creation it reads a status code from the launching intent, labels the screen "Open Tickets"
 * or "Closed Tickets", and requests the ticket list using the staff roll number stored in
 * preferences. The list adapter receives this activity as both callback interfaces: onClick opens
 * a remarks dialog, and onClickView fetches that ticket's history into a second dialog. Submitted
 * remarks add a reminder when the status is open and reopen the ticket otherwise, and a successful
 * reply reloads the list. Every server call runs asynchronously through Retrofit and parses the
 * reply the same way, with ResponseCode "0" meaning success.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ViewHIstoryDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.Adapters.ViewTicketDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewHistoryData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewTicketData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickReminder;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickViewHistory;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both adapter callbacks itself, so row events come back into this activity's dialog
 * and request methods.
 */
public class ViewActivity extends AppCompatActivity implements onClickReminder,onClickViewHistory{
    /**
     * Shared Gson instance that maps each JSON array entry to a ticket or history model.
     */
    Gson oGson;
    /**
     * Progress dialog reused by the list, reminder and reopen calls; the history call builds its
     * own instead.
     */
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    /**
     * Staff roll number, read again from preferences before every request.
     */
    private  String userLoginId;
    private  String notificationId;
    private String staffLoggedIn;
    ViewTicketDataAdapter viewTicketDataAdapter;
    ArrayList<GetViewTicketData> getViewTicketDataArrayList;
    ArrayList<GetViewHistoryData> getViewHistoryDataArrayList;
    /**
     * Holds this activity as the reminder callback so the anonymous Retrofit callback can hand it
     * to the adapter; the field name matches the interface name.
     */
    onClickReminder onClickReminder;
    onClickViewHistory clickViewHistory;
    TextView txt_tickets;
    /**
     * Status code from the intent: "O" (case-insensitive) selects open-ticket behaviour, and any
     * other value selects closed-ticket behaviour. It is also sent as the "status" request
     * parameter.
     */
    String type;
    /**
     * Request parameter map, replaced by a new map before each call.
     */
    HashMap<String,String> hashMap;
    private Globals globals;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        initUi();
    }

    private void initUi() {
        staffLoggedIn = Local.fetchDataPrefs(ViewActivity.this,"StaffLoggedIn");

        // The cast requires the application object to be a Globals; otherwise it throws
        // ClassCastException.
        globals = ((Globals) getApplicationContext());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because a toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setTitle("View Ticket");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        oGson = new Gson();
        onClickReminder = this;
        clickViewHistory = this;

        progressDialog = new ProgressDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressDialog.setMessage("Loading...Please hold a sec");

        // Only a non-null, non-empty "notificationId" extra triggers the call, which receives this
        // activity and the id before the list loads.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId =  getIntent().getStringExtra("notificationId");

            FetchDataFromServer.getResp(this, notificationId);

        }

        txt_tickets = (TextView) findViewById(R.id.txt_tickets);

        // The intent must supply "type": a missing extra leaves null, and the equalsIgnoreCase
        // call below then throws NullPointerException.
        type = getIntent().getStringExtra("type");

        if (type.equalsIgnoreCase("O")){
            txt_tickets.setText("Open Tickets");
        }else {
            txt_tickets.setText("Closed Tickets");
        }

        apiViewTicketsData();
    }

    /**
     * Posts empcode and status, then rebuilds the list from "Ticketlist" on success. Called at
     * start-up and after any successful reminder or reopen.
     */
    public void apiViewTicketsData(){

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");

        // Shown before the call is queued and dismissed first thing in both callbacks, so it never
        // outlives the request.
        progressDialog.show();
        hashMap = new HashMap<>();
        hashMap.put("empcode",userLoginId);
        hashMap.put("status",type);

        Call<Object> call = ApiClients.createService(ApiService.class).getticklist(hashMap);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                // A null body leaves the current list and adapter as they were.
                if (response.body() != null) {
                    // A new list per response, so a reload replaces the rows instead of appending
                    // to them.
                    getViewTicketDataArrayList = new ArrayList<>();

                    Log.d("response", "" + new Gson().toJson(response.body()));

                    try {
                        // The body is declared as Object, so it is turned back into JSON text
                        // before org.json parses it.
                        String responsString = new Gson().toJson(response.body());
                        JSONObject jObject = new JSONObject(responsString);

                        Log.d("response1", "" + jObject.toString());

                        // getString throws JSONException when the key is absent, which skips to
                        // the catch without attaching any adapter.
                        String ResponseCode = jObject.getString("ResponseCode");
                        // The reply must also contain ResponseMsg, or the same catch path skips
                        // the list update.
                        jObject.getString("ResponseMsg");

                        // Any code other than "0" (for example "1") still reaches the adapter
                        // below with an empty list, so the screen shows no rows.
                        if (ResponseCode.equalsIgnoreCase("0")){
                            JSONArray jResultsArray = jObject.getJSONArray("Ticketlist");

                            for (int i = 0; i < jResultsArray.length(); i++) {

                                // Each entry is serialised to a string and mapped by Gson, so
                                // field matching follows the GetViewTicketData model.
                                String vo = jResultsArray.getJSONObject(i).toString();
                                GetViewTicketData oItem = oGson.fromJson(vo, GetViewTicketData.class);
                                getViewTicketDataArrayList.add(oItem);
                            }
                        }

                        // A new adapter and layout manager are attached on every load. The adapter
                        // receives the status code together with both callbacks.
                        viewTicketDataAdapter = new ViewTicketDataAdapter(ViewActivity.this,getViewTicketDataArrayList,onClickReminder,clickViewHistory,type);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ViewActivity.this, LinearLayoutManager.VERTICAL, false));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(viewTicketDataAdapter);


                    } catch (JSONException e) {
                        // A malformed reply is only logged; the progress dialog is already gone,
                        // so the screen stays as it was.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure is only logged, and the user sees just the dialog closing.
                progressDialog.dismiss();
                Log.d("exception", "" + t.getMessage());
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity. Every item is reported as handled, because the
        // method returns true in all cases.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return true;
    }

    @Override
    public void onClick(Context context,String ticketId, String status, String subCategory) {
        showDialogReminder( context,  ticketId,  status,  subCategory);
    }

    @Override
    public void onClickView(Context context,String ticketId) {
        apiViewHistory(context,ticketId);
    }

    /**
     * Builds the dialog on the context the adapter supplied. Both the button label and the request
     * the button sends are chosen by type.
     */
    public void showDialogReminder(final Context activity, final String ticketId, String status, String subCategory){

        final Dialog dialog = new Dialog(activity);
        // Android requires window features to be requested before setContentView, so this must
        // come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.add_reminder_dialog);
        TextView ticketIdTxt = (TextView)dialog.findViewById(R.id.ticketId);
        TextView statusTxt = (TextView) dialog.findViewById(R.id.status);
        TextView subCatTxt = (TextView) dialog.findViewById(R.id.subCatTxt);

        final EditText addReminderEt = (EditText) dialog.findViewById(R.id.addReminderEt);

        ticketIdTxt.setText(ticketId);
        statusTxt.setText(status);
        subCatTxt.setText(subCategory);

        Button btn_dialogAddReminder = (Button) dialog.findViewById(R.id.btn_dialogAddReminder);

        if (type.equalsIgnoreCase("O"))
        {
            btn_dialogAddReminder.setText("Add Reminder");
        }else {
            btn_dialogAddReminder.setText("Reopen Ticket");
        }

        btn_dialogAddReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty or whitespace-only remarks get a toast, and the dialog stays open for
                // another try.
                if (addReminderEt.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(activity, "Please Add Remarks",Toast.LENGTH_SHORT).show();
                }else {
                    if (type.equalsIgnoreCase("O"))
                    {
                        // The trimmed remark text and the ticket id are sent.
                        apiAddReminder(addReminderEt.getText().toString().trim(),ticketId);
                    }else {
                        apiReOpen(addReminderEt.getText().toString().trim(),ticketId);
                    }

                    // The dialog closes as soon as the request is queued, without waiting for the
                    // server's answer.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        // Runs after show() so the shown window is stretched to full width and wraps its content
        // height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts empcode, ticket_id and remarks to the add-reminder endpoint. Either outcome toasts the
     * server's ResponseMsg, and only code "0" reloads the list.
     */
    public void apiAddReminder(String remarks,String ticketId){

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");

        progressDialog.show();

        hashMap = new HashMap<>();
        hashMap.put("empcode",userLoginId);
        hashMap.put("ticket_id",ticketId);
        hashMap.put("remarks",remarks);

        Call<Object> call = ApiClients.createService(ApiService.class).addreminder(hashMap);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    getViewTicketDataArrayList = new ArrayList<>();

                    Log.d("response", "" + new Gson().toJson(response.body()));

                    try {
                        String responsString = new Gson().toJson(response.body());
                        JSONObject jObject = new JSONObject(responsString);

                        Log.d("response1", "" + jObject.toString());

                        String ResponseCode = jObject.getString("ResponseCode");
                        String ResponseMsg = jObject.getString("ResponseMsg");

                        if (ResponseCode.equalsIgnoreCase("0")) {

                            Toast.makeText(ViewActivity.this,ResponseMsg,Toast.LENGTH_SHORT).show();
                            // The reload shows the shared progress dialog again and replaces the
                            // adapter with fresh data.
                            apiViewTicketsData();

                        }
                        else {
                            Toast.makeText(ViewActivity.this,ResponseMsg,Toast.LENGTH_SHORT).show();
                        }
                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Log.d("exception","" + t.getMessage());
            }
        });
    }

    /**
     * Same request shape and reply handling as apiAddReminder, sent to the reopen endpoint
     * instead. Success toasts the message and reloads the list.
     */
    public void apiReOpen(String remarks,String ticketId){

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");

        progressDialog.show();

        hashMap = new HashMap<>();
        hashMap.put("empcode",userLoginId);
        hashMap.put("ticket_id",ticketId);
        hashMap.put("remarks",remarks);

        Call<Object> call = ApiClients.createService(ApiService.class).reopenticket(hashMap);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    getViewTicketDataArrayList = new ArrayList<>();

                    Log.d("response", "" + new Gson().toJson(response.body()));

                    try {
                        String responsString = new Gson().toJson(response.body());
                        JSONObject jObject = new JSONObject(responsString);

                        Log.d("response1", "" + jObject.toString());

                        String ResponseCode = jObject.getString("ResponseCode");
                        String ResponseMsg = jObject.getString("ResponseMsg");

                        if (ResponseCode.equalsIgnoreCase("0")) {

                            Toast.makeText(ViewActivity.this,ResponseMsg,Toast.LENGTH_SHORT).show();
                            // Reloads with the current type, so the list is fetched again for the
                            // same status.
                            apiViewTicketsData();

                        }else {
                            Toast.makeText(ViewActivity.this,ResponseMsg,Toast.LENGTH_SHORT).show();
                        }
                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog.dismiss();
                Log.d("exception","" + t.getMessage());
            }
        });
    }

    /**
     * Posts empcode and ticket_id and collects "tickethistory" entries into a new list, then shows
     * them in a dialog.
     */
    public void apiViewHistory(final Context context, String ticketId){

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");

        // A separate progress dialog on the caller's context, shown without a message.
        final ProgressDialog progressDialog1 = new ProgressDialog(context);
        progressDialog1.show();

        hashMap = new HashMap<>();
        hashMap.put("empcode",userLoginId);
        hashMap.put("ticket_id",ticketId);

        Call<Object> call = ApiClients.createService(ApiService.class).gettickethistory(hashMap);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog1.dismiss();
                if (response.body() != null) {
                    // A new list per response, so an earlier history never leaks into this
                    // ticket's dialog.
                    getViewHistoryDataArrayList = new ArrayList<>();

                    Log.d("response", "" + new Gson().toJson(response.body()));

                    try {
                        String responsString = new Gson().toJson(response.body());
                        JSONObject jObject = new JSONObject(responsString);

                        Log.d("response1", "" + jObject.toString());

                        String ResponseCode = jObject.getString("ResponseCode");
                        String ResponseMsg = jObject.getString("ResponseMsg");

                        if (ResponseCode.equalsIgnoreCase("0"))
                        {
                            JSONArray jResultsArray = jObject.getJSONArray("tickethistory");

                            for (int i = 0; i < jResultsArray.length(); i++) {

                                String vo = jResultsArray.getJSONObject(i).toString();
                                GetViewHistoryData oItem = oGson.fromJson(vo, GetViewHistoryData.class);
                                getViewHistoryDataArrayList.add(oItem);
                            }
                        }
                        else {
                            // A non-"0" code toasts the server message and leaves the history list
                            // empty.
                            Toast.makeText(ViewActivity.this,ResponseMsg,Toast.LENGTH_SHORT).show();
                        }
                         // Runs for both branches, so a failed lookup still opens the dialog with
                         // no rows.
                         showDialogViewHistory(context,getViewHistoryDataArrayList);
                    }

                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                progressDialog1.dismiss();
                Log.d("exception","" + t.getMessage());
            }
        });
    }

    /**
     * The parameter hides the field of the same name, so the list shown is the one passed in.
     */
    public void showDialogViewHistory(Context context, ArrayList<GetViewHistoryData> getViewHistoryDataArrayList){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog can be closed by tapping outside, with back, or with the close icon.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.history_view_dailog);
        ImageView closseBtn  = (ImageView) dialog.findViewById(R.id.close);

        // This local RecyclerView belongs to the dialog layout and hides the field, so the ticket
        // list is not touched.
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(ViewActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ViewHIstoryDataAdapter(context,getViewHistoryDataArrayList));

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Attached after show(), which is fine because the listener only needs to be set before
        // the user taps.
        closseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
