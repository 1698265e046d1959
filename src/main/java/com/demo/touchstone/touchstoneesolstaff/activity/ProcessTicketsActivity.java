/*
 * Shows the tickets that the logged-in staff member must process, and lets them act on a ticket or
 * view its history. Each server call sends the employee code read from preferences under
 * "StaffRollNo", parses the untyped reply with org.json and maps each array element with Gson. The
 * activity passes itself to the list adapter as both callbacks. onClick leads to apiAddAction,
 * then showDialogAction, then apiSaveActionList, which reloads the list after a successful save.
 * onClickView leads to apiViewHistory and then showDialogViewHistory.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ProcessTicketDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.Adapters.ViewHIstoryDataAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetProcessingTicket;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetStatusActionData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetStatusActionDataAssign;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewHistoryData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.StatusAction;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickAction;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickViewHistory;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.google.gson.Gson;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as its own onClickAction and onClickViewHistory, so the callbacks handed to
 * ProcessTicketDataAdapter land in onClick and onClickView below.
 */
public class ProcessTicketsActivity extends AppCompatActivity implements onClickAction,onClickViewHistory {
    ProcessTicketDataAdapter viewTicketDataAdapter;
    RecyclerView recyclerView;
    /**
     * Replaced with a new list on every history reply that has a body, then handed to the history
     * dialog.
     */
    ArrayList<GetViewHistoryData> getViewHistoryDataArrayList;
    /**
     * Rebuilt by each ticket-list load and bound to a new adapter, so the list on screen always
     * reflects the latest successful load.
     */
    ArrayList<GetProcessingTicket> getViewTicketDataArrayList;
    /**
     * Holds the statuses from the last action-list reply, in server order; the dialog spinner
     * shows them in that order.
     */
    ArrayList<StatusAction> statusActionArrayList;
    /**
     * Holds the "forwardto" entries from the last action-list reply; the "Forward to" dropdown
     * reads names and ids from it.
     */
    ArrayList<GetStatusActionData> getStatusActionDataArrayList;
    /**
     * Holds the "assginto" entries from the last action-list reply; the "Assgin to" dropdown reads
     * names and ids from it.
     */
    ArrayList<GetStatusActionDataAssign> getStatusActionDataAssigns;
    /**
     * Shared by the list, action and save requests; each shows it before enqueueing and dismisses
     * it in both callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Holds this activity, handed to the adapter so row taps reach onClick.
     */
    onClickAction clickAction;
    onClickViewHistory clickViewHistory;
    /**
     * Rebuilt from scratch before each request, so the field only ever holds the parameters of the
     * latest call.
     */
    HashMap<String, String> hashMap;
    String type;
    Gson oGson;
    TextView txt_tickets;
    /**
     * userLoginId is re-read from preferences before every request, so a changed login is picked
     * up without restarting the screen.
     */
    private String staffLoggedIn,userLoginId,notificationId;
    private Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        // All setup runs here, including the first ticket request, so the list loads on every
        // creation of the activity.
        initUi();
    }

    private void initUi() {
        staffLoggedIn = Local.fetchDataPrefs(this, "StaffLoggedIn");
        // The cast needs the application object to be a Globals instance; otherwise it throws
        // ClassCastException at startup.
        globals = ((Globals) getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setTitle("Process Ticket");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oGson = new Gson();
        clickAction = this;
        clickViewHistory = this;
        // Created once and reused for several requests; the message is set on it before any
        // request shows it.
        progressDialog = new ProgressDialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressDialog.setMessage("Loading...Please hold a sec");

        // The id reaches FetchDataFromServer.getResp only when the extra is both present and
        // non-empty; a missing extra or an empty string skips the call.
        if (getIntent().getStringExtra("notificationId") != null) {
            if (!getIntent().getStringExtra("notificationId").isEmpty()) {
                notificationId = getIntent().getStringExtra("notificationId");
                FetchDataFromServer.getResp(this, notificationId);
            }
        }
        txt_tickets = (TextView) findViewById(R.id.txt_tickets);

        // First load of the list; later reloads come only from apiViewTicketsData being called
        // again after a successful save.
        apiViewTicketsData();
    }

    /**
     * Posts the employee code to the ticket-list endpoint and, when the reply carries ResponseCode
     * "0", binds the "Ticketlist" entries to the RecyclerView. Any other code leaves the new list
     * empty, but it is still bound, so the screen shows no tickets.
     */
    public void apiViewTicketsData() {

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        // Shown before the call is enqueued; each callback dismisses it as its first step, so it
        // does not stay up after success or failure.
        progressDialog.show();
        ApiService service = ApiClients.createService(ApiService.class);
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);

        // The body is typed as Object, so the reply's structure is only checked when it is parsed
        // below.
        Call<Object> result = service.processticketlist(hashMap);

        result.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                // A null body leaves the screen unchanged and shows no message; only a present
                // body is parsed.
                if (response.body() != null) {
                    // A fresh list is made per reply, so a reload replaces the tickets instead of
                    // appending to them.
                    getViewTicketDataArrayList = new ArrayList<>();
                    Log.d("response", "" + (new Gson().toJson(response.body())));

                    try {
                        // Turns the untyped body back into JSON text so org.json can look up
                        // fields by name.
                        String data = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(data);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("ResponseCode");
                        // The message is not used, but getString still throws when "ResponseMsg"
                        // is absent, sending such replies to the catch block.
                        jsonObject.getString("ResponseMsg");

                        // For example, ResponseCode "1" skips the loop, and an empty adapter is
                        // attached below, clearing any tickets shown before.
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Ticketlist");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is turned back into a string and then mapped by
                                // Gson into the model class.
                                String jobj = jsonArray.getJSONObject(i).toString();
                                GetProcessingTicket ticketData = oGson.fromJson(jobj, GetProcessingTicket.class);
                                getViewTicketDataArrayList.add(ticketData);
                            }

                        }
                        // A new adapter is built on every load with both callbacks, so the rows
                        // always call back into this activity.
                        viewTicketDataAdapter = new ProcessTicketDataAdapter(ProcessTicketsActivity.this, getViewTicketDataArrayList, clickAction,clickViewHistory, type);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ProcessTicketsActivity.this, LinearLayoutManager.VERTICAL, false));

                        // The RecyclerView's own size is declared not to depend on the adapter's
                        // contents.
                        recyclerView.setHasFixedSize(true);

                        recyclerView.setAdapter(viewTicketDataAdapter);

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Toast.makeText(ProcessTicketsActivity.this, "Unable to load tickets. Please try again.", Toast.LENGTH_SHORT).show();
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
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; true is returned for every item, so no menu
        // item is passed on.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onClickView(Context context, String TicketID) {
        apiViewHistory(context,TicketID);
    }

    /**
     * Builds the action dialog for one ticket. Choosing a status decides which extra input
     * appears: a dropdown for type "D", a text field for type "T", or neither. The status code and
     * the chosen dropdown id are kept in local holders. The submit button checks them, closes the
     * dialog and calls apiSaveActionList.
     */
    public void showDialogAction(final Context activity, final String TicketID, String CityName, final ArrayList<StatusAction> statusActionArrayList, final ArrayList<GetStatusActionData> getStatusActionDataArrayList, final ArrayList<GetStatusActionDataAssign> getStatusActionDataAssigns) {
        final Dialog dailog = new Dialog(activity);
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailog.setCancelable(true);
        dailog.setContentView(R.layout.actiondailoglayout);

        TextView ticketId = (TextView) dailog.findViewById(R.id.ticketId);
        ticketId.setText(TicketID);
        TextView cityTxt = (TextView) dailog.findViewById(R.id.cityTxt);
        cityTxt.setText(CityName);

        final EditText addActionEt = (EditText) dailog.findViewById(R.id.addActionEt);
        final EditText addReminderEt = (EditText) dailog.findViewById(R.id.addReminderEt);
        // The spinner labels are the status names in the order the server sent them.
        ArrayList<String> statuslist = new ArrayList<String>();
        for(int i=0;i<statusActionArrayList.size();i++){
            statuslist.add(statusActionArrayList.get(i).getStatusName());
        }

        final MaterialSpinner statusName = (MaterialSpinner) dailog.findViewById(R.id.statusName);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, statuslist);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        statusName.setAdapter(dataAdapter);
        statusName.setPaddingSafe(0, 0, 0, 0);
        // The hint text "Status" is the label the listener below treats as no choice.
        statusName.setHint("Status");
        final MaterialSpinner arrayName = (MaterialSpinner) dailog.findViewById(R.id.arrayName);
        // The dropdown list is shared by both spinner listeners. It is cleared and refilled on
        // each status choice.
        final List<String> list = new ArrayList<String>();
        // One-element arrays let the anonymous listeners write values that the submit handler
        // reads later, since captured locals must stay effectively final.
        final String[] heading = new String[1];
        final String[] typeId = new String[1];
        final String[] statusId = new String[1];
        final String[] item = new String[1];
        statusName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Choosing the hint resets every holder to "" and hides both extra inputs, so
                    // the submit check sees no status.
                    if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Status")) {
                        list.clear();
                        heading[0] = "";
                        typeId[0] = "";
                        statusId[0] = "";
                        item[0] = "";
                        arrayName.setVisibility(View.GONE);
                        addActionEt.setVisibility(View.GONE);
                    } else {
                        item[0] = parent.getItemAtPosition(position).toString();
                        // Clearing typeId on every status change stops an id picked under an
                        // earlier status from being sent with a new one.
                        typeId[0] = "";
                    }

                    // The list is cleared before matching, so a "D" status other than the two
                    // named ones shows an empty dropdown.
                    list.clear();
                    for (int i = 0; i < statusActionArrayList.size(); i++) {
                        // Matching uses contains, not equality. If "Close" and "Close Ticket" both
                        // exist, choosing "Close Ticket" matches both, and the later entry sets
                        // statusId and heading.
                        if (item[0].contains(statusActionArrayList.get(i).getStatusName())) {
                            statusId[0] = statusActionArrayList.get(i).getStatus();
                            heading[0] = statusActionArrayList.get(i).getHeading();
                            String typeOf = statusActionArrayList.get(i).getType();
                            // The status type picks the input: "D" shows the dropdown, "T" shows
                            // the text field, and any other type hides both.
                            if (typeOf.equalsIgnoreCase("D")) {
                                arrayName.setVisibility(View.VISIBLE);
                                addActionEt.setVisibility(View.GONE);
                                // Compared, ignoring case, with the literal label "Assgin to" as
                                // it stands; only this label and "Forward to" fill the dropdown.
                                if (item[0].equalsIgnoreCase("Assgin to")) {
                                    list.clear();
                                    Log.d("heading", heading[0]);

                                    // Fills the dropdown with assignee names in server order;
                                    // their ids are looked up again by name when one is picked.
                                    for (int ii = 0; ii < getStatusActionDataAssigns.size(); ii++) {
                                        String empName = getStatusActionDataAssigns.get(ii).getName();

                                        list.add(empName);

                                    }
                                } else if (item[0].equalsIgnoreCase("Forward to")) {
                                    list.clear();
                                    // Resets the heading from the same status entry; it becomes
                                    // the dropdown's hint a few lines below.
                                    heading[0] = statusActionArrayList.get(i).getHeading();

                                    for (int ii = 0; ii < getStatusActionDataArrayList.size(); ii++) {
                                        String fowardName = getStatusActionDataArrayList.get(ii).getName();

                                        list.add(fowardName);

                                    }
                                }

                                // A new adapter is made for the second spinner on each "D" choice,
                                // so it shows only the names for the current status.
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, list);
                                dataAdapter.setDropDownViewResource
                                        (android.R.layout.simple_spinner_dropdown_item);
                                arrayName.setAdapter(dataAdapter);
                                arrayName.setPaddingSafe(0, 0, 0, 0);
                                arrayName.setHint(heading[0]);

                                // Setting a new listener replaces the previous one, so only the
                                // current status's name-to-id lookup stays active.
                                arrayName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String selectedType = parent.getItemAtPosition(position).toString();
                                        // typeId is written here and cleared whenever a status is
                                        // chosen. A name with no match leaves whatever value it
                                        // held before.
                                        if (item[0].equalsIgnoreCase("Assgin to")) {
                                            // The lookup matches by name, ignoring case. If two
                                            // entries share a name, the loop runs to the end and
                                            // the later entry's id wins.
                                            for (int i = 0; i < getStatusActionDataAssigns.size(); i++) {
                                                if (selectedType.equalsIgnoreCase(getStatusActionDataAssigns.get(i).getName())) {
                                                    typeId[0] = getStatusActionDataAssigns.get(i).getId();
                                                }
                                            }
                                        } else if (item[0].equalsIgnoreCase("Forward to")) {
                                            for (int i = 0; i < getStatusActionDataArrayList.size(); i++) {
                                                if (selectedType.equalsIgnoreCase(getStatusActionDataArrayList.get(i).getName())) {
                                                    typeId[0] = getStatusActionDataArrayList.get(i).getId();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            } else if (typeOf.equalsIgnoreCase("T")) {
                                addActionEt.setVisibility(View.VISIBLE);
                                arrayName.setVisibility(View.GONE);
                                String name = statusActionArrayList.get(i).getHeading();
                                String arrayTypeOf = statusActionArrayList.get(i).getArrayname();
                                // An array name of "numeric" gives a number keypad; any other
                                // value gives plain text input.
                                if (arrayTypeOf.equalsIgnoreCase("numeric")) {

                                    addActionEt.setHint(name);
                                    // The grey hint color is set only in the numeric branch; a
                                    // later text status keeps whatever color was set last.
                                    addActionEt.setHintTextColor(Color.parseColor("#9a9a9a"));
                                    addActionEt.setInputType(InputType.TYPE_CLASS_NUMBER);
                                } else {
                                    addActionEt.setHint(name);
                                    addActionEt.setInputType(InputType.TYPE_CLASS_TEXT);
                                }

                            } else {
                                // Statuses that are neither "D" nor "T" need only remarks, so both
                                // extra inputs are hidden.
                                arrayName.setVisibility(View.GONE);
                                addActionEt.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button addReminder = (Button) dailog.findViewById(R.id.btn_dialogAddReminder);

        // Validates in order: a status must be chosen, then the status-specific value, then
        // remarks, each failure showing its own toast.
        addReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the value is what is in the text field at the moment of
                // submit.
                String stringTypeEt = addActionEt.getText().toString().trim();

                // The holders start as null until a status is chosen; mapping them to "" lets the
                // equalsIgnoreCase checks below run.
                if(typeId[0] ==null){
                    typeId[0] ="";
                }
                if(statusId[0] ==null){
                    statusId[0] ="";
                }
                Log.d("ssss", addActionEt.getText().toString().trim());
                // First check whether a status was selected

                if(statusId[0].equalsIgnoreCase("")){
                    Toast.makeText(activity,"Please Select Status!",Toast.LENGTH_SHORT).show();
                }
                else {

                    // "A" and "F" need an id picked from the dropdown, "I" needs the typed value,
                    // and every other code needs only remarks.
                    if (statusId[0].equalsIgnoreCase("A") || statusId[0].equalsIgnoreCase("F") || statusId[0].equalsIgnoreCase("I")) {

                        if (statusId[0].equalsIgnoreCase("A") || statusId[0].equalsIgnoreCase("F")) {

                            if (typeId[0] == "") {
                                Toast.makeText(activity, "Please Select/Enter Value!", Toast.LENGTH_SHORT).show();
                            } else {
                                // Remarks are checked after trimming, so input made only of spaces
                                // counts as empty.
                                if (addReminderEt.getText().toString().trim().equalsIgnoreCase("")) {
                                    Toast.makeText(activity, "Please Enter Remarks!", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The dialog closes before the save request, so a failed save
                                    // means opening the action dialog again.
                                    dailog.dismiss();
                                    apiSaveActionList(TicketID, statusId[0], addReminderEt.getText().toString().trim(), typeId[0]);
                                }
                            }

                        } else if (statusId[0].equalsIgnoreCase("I")) {

                            // For "I" the typed text, not a dropdown id, becomes the value sent
                            // with the save.
                            if (addActionEt.getText().toString().trim().equalsIgnoreCase("")) {
                                Toast.makeText(activity, "Please Select/Enter Value!", Toast.LENGTH_SHORT).show();
                            } else {
                                if (addReminderEt.getText().toString().trim().equalsIgnoreCase("")) {
                                    Toast.makeText(activity, "Please Enter Remarks!", Toast.LENGTH_SHORT).show();
                                } else {
                                    dailog.dismiss();
                                    apiSaveActionList(TicketID, statusId[0], addReminderEt.getText().toString().trim(), stringTypeEt);
                                }
                            }

                        }

                    } else {
                        // Other statuses only need remarks

                        if (addReminderEt.getText().toString().trim().equalsIgnoreCase("")) {
                            Toast.makeText(activity, "Please Enter Remarks!", Toast.LENGTH_SHORT).show();
                        } else {
                            dailog.dismiss();
                            // Statuses other than "A", "F" and "I" send an empty value with the
                            // save.
                            apiSaveActionList(TicketID, statusId[0], addReminderEt.getText().toString().trim(), "");
                        }

                    }
                }
            }
        });

        // The window is sized after show(): full screen width and the height of its content.
        dailog.show();
        dailog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(final Context context, final String TicketId, final String CityName) {

        // Callback from a ticket row's action button; fetches that ticket's action options, and
        // the dialog opens only once they arrive.
        apiAddAction(context,TicketId,CityName);

    }

    /**
     * Loads the statuses, forward-to entries and assign-to entries for a ticket. The dialog opens
     * only when ResponseCode is "0" and all three arrays parse.
     */
    public void apiAddAction(final Context context, final String TicketId, final String CityName) {

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressDialog.show();
        ApiService service = ApiClients.createService(ApiService.class);
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("ticketid", TicketId);
        Call<Object> result = service.Getactionlist(hashMap);
        result.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // All three lists are replaced together, so the dialog never mixes options
                    // from two tickets.
                    statusActionArrayList = new ArrayList<>();
                    getStatusActionDataArrayList = new ArrayList<>();
                    getStatusActionDataAssigns = new ArrayList<>();
                    Log.d("response", "" + (new Gson().toJson(response.body())));
                    try {
                        String data = new Gson().toJson(response.body());

                        JSONObject jsonObject = new JSONObject(data);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("ResponseCode");
                        jsonObject.getString("ResponseMsg");

                        // A non-"0" code shows nothing at all: no dialog and no message.
                        if (responseCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("status");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String jobj = jsonArray.getJSONObject(i).toString();
                                StatusAction statusActionData = oGson.fromJson(jobj, StatusAction.class);
                                statusActionArrayList.add(statusActionData);
                            }
                            // A reply missing "status", "forwardto" or "assginto" throws here or
                            // above, so the user gets the toast and no dialog.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("forwardto");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                String jobj1 = jsonArray1.getJSONObject(i).toString();
                                GetStatusActionData getStatusActionData = oGson.fromJson(jobj1, GetStatusActionData.class);
                                getStatusActionDataArrayList.add(getStatusActionData);
                            }

                            JSONArray jsonArray2 = jsonObject.getJSONArray("assginto");
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                String jobj1 = jsonArray2.getJSONObject(i).toString();
                                GetStatusActionDataAssign getStatusActionDataAssign = oGson.fromJson(jobj1, GetStatusActionDataAssign.class);
                                getStatusActionDataAssigns.add(getStatusActionDataAssign);
                            }

                            // The context passed in from the row is used for the dialog.
                            showDialogAction(context,TicketId,CityName,statusActionArrayList,getStatusActionDataArrayList,getStatusActionDataAssigns);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(ProcessTicketsActivity.this, "Unable to load actions. Please try again.", Toast.LENGTH_SHORT).show();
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
     * Sends one action for a ticket and reloads the list when the server replies with ResponseCode
     * "0". The server's message is shown as a toast in both the success and the non-"0" case.
     */
    public void apiSaveActionList(String TicketID, String status, String remarks, String type) {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressDialog.show();
        ApiService service = ApiClients.createService(ApiService.class);
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        // This endpoint takes "ticket_id", while the action-list request uses "ticketid".
        hashMap.put("ticket_id", TicketID);
        hashMap.put("status", status);
        hashMap.put("remarks", remarks);
        // typevalue carries the dropdown id for "A" or "F", the typed text for "I", or "" for
        // other statuses.
        hashMap.put("typevalue", type);
        Call<Object> result = service.saveactionlist(hashMap);

        result.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // The list is reset here, but only a successful save rebuilds it, through the
                    // reload below.
                    getViewTicketDataArrayList = new ArrayList<>();
                    Log.d("response", "" + (new Gson().toJson(response.body())));

                    try {
                        String data = new Gson().toJson(response.body());

                        JSONObject jsonObject = new JSONObject(data);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("ResponseCode");
                        String ResponseMsg = jsonObject.getString("ResponseMsg");

                        if (responseCode.equalsIgnoreCase("0")) {
                                Toast.makeText(ProcessTicketsActivity.this, ResponseMsg, Toast.LENGTH_SHORT).show();
                                // The reload reuses the shared progress dialog, which was
                                // dismissed above, so it appears again for the second request.
                                apiViewTicketsData();

                        }
                        else {
                            Toast.makeText(ProcessTicketsActivity.this, ResponseMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e1) {
                        // A reply that can't be parsed is only printed; the user sees no message
                        // and the list is not reloaded.
                        e1.printStackTrace();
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
     * Fetches a ticket's history and opens it in a dialog. It uses its own progress dialog on the
     * given context, so the shared one is not touched.
     */
    public void apiViewHistory(final Context context,String TicketId) {

        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
       final ProgressDialog newprogressDialog = new ProgressDialog(context);
        newprogressDialog.show();
        ApiService service = ApiClients.createService(ApiService.class);
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("ticket_id", TicketId);

        Call<Object> result = service.gettickethistory(hashMap);

        result.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                newprogressDialog.dismiss();
                if (response.body() != null) {
                    getViewHistoryDataArrayList = new ArrayList<>();
                    Log.d("response", "" + (new Gson().toJson(response.body())));

                    try {
                        String data = new Gson().toJson(response.body());

                        JSONObject jsonObject = new JSONObject(data);
                        Log.d("response1", "" + jsonObject.toString());
                        String responseCode = jsonObject.getString("ResponseCode");
                        String ResponseMsg = jsonObject.getString("ResponseMsg");

                        if (responseCode.equalsIgnoreCase("0")) {

                            // Each entry is mapped into the history model in server order, which
                            // is the order the dialog lists them.
                            JSONArray jsonArray = jsonObject.getJSONArray("tickethistory");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                String jobj = jsonArray.getJSONObject(i).toString();
                                GetViewHistoryData ticketData = oGson.fromJson(jobj, GetViewHistoryData.class);
                                getViewHistoryDataArrayList.add(ticketData);
                            }
                        }
                        else {
                            // With a non-"0" code the server message is shown, and the dialog
                            // below still opens, with an empty list.
                            Toast.makeText(ProcessTicketsActivity.this, ResponseMsg, Toast.LENGTH_SHORT).show();
                        }

                        // Called outside the code check, so every reply that parses opens the
                        // dialog.
                        showDialogViewHistory(context,getViewHistoryDataArrayList);


                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                newprogressDialog.dismiss();
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    /**
     * Shows the history entries in a full-width dialog that closes on a tap outside it, on back,
     * or on the close icon.
     */
    public void showDialogViewHistory(final Context context, ArrayList<GetViewHistoryData> getViewHistoryDataArrayList1) {
        final Dialog dailog = new Dialog(context);
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailog.setCanceledOnTouchOutside(true);
        dailog.setCancelable(true);
        dailog.setContentView(R.layout.history_view_dailog);
        ImageView close = (ImageView) dailog.findViewById(R.id.close);
        RecyclerView recyclerView1= (RecyclerView)dailog.findViewById(R.id.recyclerView);
        // The layout manager is built on this activity, while the dialog and the adapter use the
        // context passed in.
        recyclerView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView1.setHasFixedSize(true);
        ViewHIstoryDataAdapter viewHIstoryDataAdapter = new ViewHIstoryDataAdapter(context, getViewHistoryDataArrayList1);
        recyclerView1.setAdapter(viewHIstoryDataAdapter);
        dailog.show();
        dailog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The close listener is set after show(); it only needs to exist before the user taps.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });
    }

}
