/*
 * Lets a logged-in staff member raise a support ticket. On start it asks the server for the staff
 * member's institutes, ticket categories, subcategories and open-ticket count, and fills the
 * spinners from them. As the spinners change, each choice is stored as an id in institutecd, catID
 * and subCatId. On submit, validateData checks those ids and the two text fields in a fixed order,
 * and only then does apiTicketsSaveData send everything in one request and show the server's
 * message in a dialog. A popup on the history view opens ViewActivity for open or closed tickets.
 */
package com.demo.touchstone.touchstoneesolstaff.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetInstitute;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetTicketCategory;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetTicketSubCategory;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for clicks, spinner selections and popup menu items, so each callback
 * dispatches on which view or item fired it.
 */
public class TicketGeneration extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, PopupMenu.OnMenuItemClickListener {



    MaterialSpinner centerName,categorySpinner,subCategorySpinner;
    LinearLayout history_menu;
    TextView mobileAlternateEdt_validation_tv,remarkEdt_validation_tv,cat_validation_tv,catSub_validation_tv,instituteTxt;
    Button submit_btn;
    EditText et_contactNo,et_remarks;
    /**
     * An empty string means nothing has been chosen yet; validateData tests for exactly that, and
     * onItemSelected fills these with ids from the lists fetched by apiTicketsData.
     */
    String  catID ="",subCatId ="";
    private String confirmPassword, newPassword ,notificationId;
    ProgressDialog progressDialog;
    private String userLoginId,staffLoggedIn;
    Gson oGson;
    /**
     * institutecd follows the same empty-means-unchosen rule; openticket holds the count text
     * shown in the popup's first label.
     */
    String institutecd ="", openticket;
    /**
     * Parsed server lists. Institute and category rows are built in the same order as these lists,
     * so a spinner position is used directly as an index into them.
     */
    ArrayList<GetInstitute> getInstituteArrayList;
    ArrayList<GetTicketCategory> getTicketCategoryArrayList;
    ArrayList<GetTicketSubCategory> getTicketSubCategoryArrayList;
    HashMap<String,String> hashMap;
    private Globals globals;
    RelativeLayout rlCenterTxt;
    /**
     * Display strings for the spinners. They are created fresh in each apiTicketsData response,
     * while subCatString is cleared and refilled on every category change.
     */
    ArrayList<String>catString,subCatString,cityString;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_generation);

        initUi();
    }

    /**
     * Binds the views, sets up the toolbar with an up arrow, and queues the ticket-data request
     * before attaching the listeners.
     */
    private void initUi() {

        rlCenterTxt= findViewById(R.id.rlCenterTxt);
        globals = ((Globals) this.getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ticket");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        history_menu= findViewById(R.id.history_menu);
        history_menu.setOnClickListener(this);
        centerName = findViewById(R.id.centerName);
        instituteTxt = findViewById(R.id.instituteTxt);
        categorySpinner = findViewById(R.id.categorySpinner);
        subCategorySpinner = findViewById(R.id.subCategorySpinner);
        submit_btn= findViewById(R.id.submit_btn);
        mobileAlternateEdt_validation_tv = findViewById(R.id.mobileAlternateEdt_validation_tv);
        remarkEdt_validation_tv = findViewById(R.id.remarkEdt_validation_tv);
        et_contactNo = findViewById(R.id.et_contactNo);
        et_remarks = findViewById(R.id.et_remarks);
        cat_validation_tv = findViewById(R.id.cat_validation_tv);
        catSub_validation_tv = findViewById(R.id.catSub_validation_tv);
        oGson = new Gson();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...Please hold a sec");



        // A non-empty notificationId extra means the screen was opened from a notification; its id
        // is passed to FetchDataFromServer.getResp before the ticket data loads.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);
        }

        apiTicketsData();

        // The spinners have no rows until the response arrives, so selections only reach
        // onItemSelected after the data has been filled in.
        submit_btn.setOnClickListener(this);
        categorySpinner.setOnItemSelectedListener(this);
        subCategorySpinner.setOnItemSelectedListener(this);
        centerName.setOnItemSelectedListener(this);

    }

    /**
     * Checks run in a fixed order and only the first failure is reported. A missing city, category
     * or subcategory gives a toast, while a bad contact number or empty remarks show inline text
     * and hide the other messages. The ticket is sent only when every check passes.
     */
    private void validateData() {


         if (institutecd.equalsIgnoreCase("")){
            Toast.makeText(this, "PLease Select Atlest One City", Toast.LENGTH_SHORT).show();
        }
        else if (catID.equalsIgnoreCase("")){
            Toast.makeText(this, "Please Select Atleast One Category", Toast.LENGTH_SHORT).show();
        }
        else if (subCatId.equalsIgnoreCase("")){
            Toast.makeText(this, "Please Select Atleast One Sub Category", Toast.LENGTH_SHORT).show();
        }
        // accepts a 2-4 digit extension or a 10 digit mobile number
        else if (et_contactNo.getText().toString().trim().length() != 2 && et_contactNo.getText().toString().trim().length() != 3 && et_contactNo.getText().toString().trim().length() != 4 &&  et_contactNo.getText().toString().trim().length() != 10){
            // Length is taken after trimming, so " 1234 " (4 characters) passes, while "12345" (5)
            // and "987654321" (9) land here.
            mobileAlternateEdt_validation_tv.setText("Enter the valid extension or Mobile No.");
            mobileAlternateEdt_validation_tv.setVisibility(View.VISIBLE);
            remarkEdt_validation_tv.setVisibility(View.GONE);
            cat_validation_tv.setVisibility(View.GONE);
            catSub_validation_tv.setVisibility(View.GONE);
        }
        else if (et_remarks.getText().toString().equalsIgnoreCase("")){
            remarkEdt_validation_tv.setText("Please Enter Remarks");
            remarkEdt_validation_tv.setVisibility(View.VISIBLE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            cat_validation_tv.setVisibility(View.GONE);
            catSub_validation_tv.setVisibility(View.GONE);
        }else {

            // Earlier inline errors are hidden before sending, so a previous failure message does
            // not stay on screen.
            remarkEdt_validation_tv.setVisibility(View.GONE);
            mobileAlternateEdt_validation_tv.setVisibility(View.GONE);
            apiTicketsSaveData();
        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar up arrow simply closes this screen.
        if (id == android.R.id.home){
            finish();
        }

        if (item.getItemId() == R.id.home)
        {

            // The comparison starts from the literal and ignores case, so a null staffLoggedIn
            // counts as not logged in and leads to the login screen.
            if ("True".equalsIgnoreCase(staffLoggedIn))
            {
                Intent intent = new Intent(this, HRHomeActivityNew.class);
                // CLEAR_TOP removes the activities above an existing instance of the target in the
                // task, and finish() drops this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            else
            {
                Intent intent = new Intent(this, LoginStaffActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        }
        // Returns true for every item, so any menu item is treated as handled here.
        return true;
    }


    /**
     * Builds a fresh two-item popup on each tap, using ids i1 and i2 that onMenuItemClick matches.
     * The first label embeds openticket from the last response.
     */
    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.getMenu().add(1,R.id.i1,1,"Open Tickets ("+openticket+")");
        popup.getMenu().add(1,R.id.i2,2,"Closed Tickets");
        popup.show();
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity: the history view opens the popup and the submit button
        // runs validation.
        if (view == history_menu){
            showMenu(view);
        }

        if (view == submit_btn){
            validateData();
        }
    }

    /**
     * Reads the staff roll number saved in preferences and sends it as empcode. The progress
     * dialog stays up until either callback dismisses it. Retrofit delivers callbacks on the
     * Android main thread, so the views are updated directly.
     */
    public void apiTicketsData()
    {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressDialog.show();
        hashMap = new HashMap<>();
        hashMap.put("empcode",userLoginId);
        Call<Object> call = ApiClients.createService(ApiService.class).getticket(hashMap);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressDialog.dismiss();
                if (response.body() != null){
                    // Lists and label strings are rebuilt for each non-null body, so the adapter
                    // helpers, which only append, never see stale entries.
                    getInstituteArrayList = new ArrayList<>();
                    getTicketCategoryArrayList = new ArrayList<>();
                    getTicketSubCategoryArrayList = new ArrayList<>();
                    catString = new ArrayList<>();
                    subCatString = new ArrayList<>();
                    cityString = new ArrayList<>();

                    Log.d("response",""+new Gson().toJson(response.body()));
                    try {
                        // The body arrives as a generic Object, so Gson turns it back into JSON
                        // text and org.json reparses it so fields can be read by name.
                        String mRawResp = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(mRawResp);

                        Log.d("response1",""+jsonObject.toString());

                        // getString throws JSONException when a key is absent, which skips the
                        // rest of the block, including the category adapter. openticket is read
                        // before the code check, so the popup count updates even when the code is
                        // not "0".
                        String responseCode=jsonObject.getString("ResponseCode");
                        jsonObject.getString("ResponseMsg");
                           openticket = jsonObject.getString("openticket");

                        // "0" is the success code; any other code leaves all three lists empty.
                        if (responseCode.equalsIgnoreCase("0")){

                            JSONArray data = jsonObject.getJSONArray("institute");
                            for (int i = 0; i < data.length(); ++i) {
                                // Each element is reserialised and mapped onto its model class by
                                // Gson; the same pattern repeats for categories and subcategories.
                                JSONObject o2 = (JSONObject) data.getJSONObject(i);
                                String mResponseObj = o2.toString();
                                GetInstitute oGetInstitute = oGson.fromJson(mResponseObj, GetInstitute.class);
                                getInstituteArrayList.add(oGetInstitute);
                            }

                            // With exactly one institute, the choice is made for the user: its
                            // cost centre is shown as text and institutecd is set here, since no
                            // spinner selection will happen. With zero or several institutes, the
                            // spinner is shown and institutecd stays empty until a row is picked,
                            // so zero institutes blocks submission.
                            if (getInstituteArrayList.size() ==1){
                                rlCenterTxt.setVisibility(View.VISIBLE);
                                centerName.setVisibility(View.GONE);
                                instituteTxt.setVisibility(View.VISIBLE);
                                instituteTxt.setText(getInstituteArrayList.get(0).getCostcenter());

                                institutecd = getInstituteArrayList.get(0).getInstitutecd();


                            }
                            else {
                                rlCenterTxt.setVisibility(View.GONE);
                                centerName.setVisibility(View.VISIBLE);
                                cityAdapter(getInstituteArrayList);
                            }

                            JSONArray category = jsonObject.getJSONArray("category");
                            for (int i = 0; i < category.length(); ++i) {
                                JSONObject o2 = (JSONObject) category.getJSONObject(i);
                                String mResponseObj = o2.toString();
                                GetTicketCategory oGetTicket = oGson.fromJson(mResponseObj, GetTicketCategory.class);
                                getTicketCategoryArrayList.add(oGetTicket);
                            }

                            // Subcategories for every category are kept together in one list;
                            // subCatAdapter filters them by catID when a category is chosen.
                            JSONArray subCategory = jsonObject.getJSONArray("subcategory");
                            for (int i = 0; i < subCategory.length(); ++i) {
                                JSONObject o2 = (JSONObject) subCategory.getJSONObject(i);
                                String mResponseObj = o2.toString();
                                GetTicketSubCategory oGetTicketSub = oGson.fromJson(mResponseObj, GetTicketSubCategory.class);
                                getTicketSubCategoryArrayList.add(oGetTicketSub);
                            }

                        }
                        // Runs whatever the response code is, so with a code other than "0" the
                        // category spinner gets an empty adapter.
                        catAdapter(getTicketCategoryArrayList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure the dialog is closed and the error is logged; the spinners stay empty
                // and no retry is made.
                progressDialog.dismiss();
                Log.d("exception","" + t.getMessage());
            }
        });
    }

    /**
     * Appends category names in list order, so spinner row n is category n; setPaddingSafe then
     * clears the spinner's padding.
     */
    private void catAdapter(ArrayList<GetTicketCategory> getTicketCategoryArrayList) {


        for (int i = 0; i < getTicketCategoryArrayList.size(); i++) {
            catString.add(getTicketCategoryArrayList.get(i).getT_category_name());

        }

        ArrayAdapter arrayAdapter= new ArrayAdapter(this, android.R.layout.simple_spinner_item, catString);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(arrayAdapter);
        categorySpinner.setPaddingSafe(0,0,0,0);
    }
    /**
     * Appends institute cost-centre names in list order, keeping row n aligned with institute n
     * for the position lookup in onItemSelected.
     */
    private void cityAdapter(ArrayList<GetInstitute> getInstituteArrayList) {


        for (int i = 0; i < getInstituteArrayList.size(); i++) {
            cityString.add(getInstituteArrayList.get(i).getCostcenter());

        }
        ArrayAdapter arrayAdapter= new ArrayAdapter(this, android.R.layout.simple_spinner_item, cityString);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        centerName.setAdapter(arrayAdapter);
        centerName.setPaddingSafe(0,0,0,0);
    }


    /**
     * Dispatches on the spinner's id. Negative positions, which have no matching list entry, are
     * ignored in every case.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int datePosition, long l) {

        switch (adapterView.getId()){
            case R.id.categorySpinner:
                if (datePosition>= 0) {
                    // The position indexes the category list directly because catAdapter built the
                    // rows in the same order.
                    catID = getTicketCategoryArrayList.get(datePosition).getT_category_id();
                    // Picking a category rebuilds the subcategory choices and clears subCatId, so
                    // a subcategory must be picked again under the new category.
                    subCatId = "";
                    subCatAdapter(getTicketSubCategoryArrayList);
                }

                break;

            case R.id.subCategorySpinner:

                if (datePosition >= 0) {
                    // Subcategory rows are a filtered subset, so the position does not match the
                    // full list. Instead, the id is found by comparing names case-insensitively
                    // across every subcategory, and the last match wins. For example, with entries
                    // "Wifi" (id 4) and "WIFI" (id 9), subCatId becomes 9.
                    String strSubCat = adapterView.getSelectedItem().toString();
                    for (int i = 0; i < getTicketSubCategoryArrayList.size(); i++) {

                        if (getTicketSubCategoryArrayList.get(i).getT_sub_category_name().equalsIgnoreCase(strSubCat)) {

                            subCatId = getTicketSubCategoryArrayList.get(i).getT_sub_category_id();

                        }
                    }
                }
                break;

            case R.id.centerName:

                    if (datePosition>= 0) {
                        // The position maps straight onto the institute list built by cityAdapter.
                        institutecd = getInstituteArrayList.get(datePosition).getInstitutecd();
                    }

                break;

        }

    }

    /**
     * Clears and refills the shared subCatString with the names whose category id equals catID,
     * ignoring case and keeping server order, then installs a new adapter. A category with no
     * subcategories gives an empty spinner, so subCatId stays empty and validation stops
     * submission.
     */
    private void subCatAdapter(ArrayList<GetTicketSubCategory> getTicketSubCategoryArrayList) {

                subCatString.clear();

                for (int i = 0; i < getTicketSubCategoryArrayList.size(); i++) {

                    if (getTicketSubCategoryArrayList.get(i).getT_category_id().equalsIgnoreCase(catID)){

                        subCatString.add(getTicketSubCategoryArrayList.get(i).getT_sub_category_name());

                    }
                }

                ArrayAdapter arrayAdapter= new ArrayAdapter(this, android.R.layout.simple_spinner_item, subCatString);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                subCategorySpinner.setAdapter(arrayAdapter);
                subCategorySpinner.setPaddingSafe(0,0,0,0);


    }


    /**
     * No action is taken, so the last chosen ids are kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }




    /**
     * Sends the staff code, the three chosen ids, and the trimmed remarks and contact number as
     * one request. It is called only from validateData after all checks pass.
     */
    public void apiTicketsSaveData()
    {
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressDialog.show();
        hashMap = new HashMap<>();
        hashMap.put("empcode",userLoginId);
        hashMap.put("institutecd",institutecd);
        hashMap.put("t_category_id",catID);
        hashMap.put("t_sub_category_id",subCatId);
        hashMap.put("remarks",et_remarks.getText().toString().trim());
        hashMap.put("contactable",et_contactNo.getText().toString().trim());
        Call<Object> call = ApiClients.createService(ApiService.class).generateticket(hashMap);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                progressDialog.dismiss();
                // isDestroyed keeps a dialog from being built for an activity that was torn down
                // while the request was in flight.
                if (response.body() != null && !isDestroyed()){

                    Log.d("response",""+new Gson().toJson(response.body()));
                    try {
                        String mRawResp = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(mRawResp);

                        Log.d("response1",""+jsonObject.toString());

                        String responseCode=jsonObject.getString("ResponseCode");
                        String responseMsg=jsonObject.getString("ResponseMsg");
                                   // ticketid is read before the code check. If it is missing,
                                   // it is empty, and the dialog still appears.
                                   String  ticketid = jsonObject.optString("ticketid");

                        // Success shows a dialog whose ok button closes this screen. Any other
                        // code shows the same message but keeps the form so it can be resubmitted.
                        // For example, the message "Saved" with ticketid 42 displays "Saved
                        // (42)".
                        if (responseCode.equalsIgnoreCase("0")){


                            alertDailog(   responseMsg+"  "+"("+ticketid+")");

                        }
                        else {

                            alertDailogD(   responseMsg+"  "+"("+ticketid+")");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                Log.d("exception","" + t.getMessage());
            }
        });
    }

    /**
     * Opens ViewActivity with type "O" for open tickets or "C" for closed ones, and returns false
     * for other ids so they are not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()){

            case R.id.i1:

                Intent intent1 = new Intent(TicketGeneration.this,ViewActivity.class).putExtra("type","O");
                startActivity(intent1);


                return true;
            case R.id.i2:

                Intent intent = new Intent(TicketGeneration.this,ViewActivity.class).putExtra("type","C");
                startActivity(intent);

                return true;

            default:
                return false;
        }
    }


    /**
     * Dialog for a successful submit: ok cancels it and finishes the activity, returning to the
     * previous screen.
     */
    private void alertDailog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(
                "ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Dialog for a rejected submit: ok only closes it, leaving the entered values and chosen ids
     * in place.
     */
    private void alertDailogD(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(
                "ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }


}
