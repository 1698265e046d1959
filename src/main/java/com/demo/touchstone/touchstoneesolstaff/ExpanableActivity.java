/*
 * Loads and lists dashboard or task entries for the signed-in staff member, whose code is read
 * from preferences under "StaffRollNo". onCreate puts the intent's "dashboard" or "task" extra
 * into dataType, which becomes the toolbar title and picks the loader: apiDashBoardViews for
 * "dashboard", apiDashBoardNew otherwise. Pull-to-refresh makes the same choice. apiDashBoardNew
 * also fills the institute lists and primary institute that the header's dialog shows. Choosing a
 * different institute there calls apiSaveInstitute, which reloads through apiDashBoardNew when it
 * succeeds. Every loader callback rebuilds the shared lists and adapter on the main thread.
 */
package com.demo.touchstone.touchstoneesolstaff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.DashBoardAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetInstituteList;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.DashBoardResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpanableActivity extends AppCompatActivity  implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays "" when the intent has no extras, and since "" is not "dashboard" the task loader runs
     * in that case.
     */
    String dataType="";
    /**
     * Cost-center names for the dialog, kept in the same order as getInstituteListArrayList so a
     * tapped position matches an entry there; a new list replaces it on each loader response.
     */
    ArrayList<String>getInstituteList = new ArrayList<String>();
    RecyclerView recyclerView;
    ProgressBar progressBar;
    DashBoardAdapter dashBoardAdapter;
    ArrayList<DashBoardResponse> dashBoardResponseArrayList;
    ArrayList<GetInstituteList> getInstituteListArrayList;
    String userLoginId = "";
    HashMap<String, String> hashMap;
    Gson oGson;
    LinearLayout leyLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    /**
     * instituteCd is written by institute taps and read by apiSaveInstitute.
     */
    String instituteCd,notificationId;
    /**
     * Only institutePrimaryId starts as ""; institutePrimary is null until apiDashBoardNew parses
     * "pinstitutename".
     */
    String institutePrimary, institutePrimaryId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expanable);
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        if(getIntent().getExtras()!=null) {
            // A non-empty "dashboard" extra wins; otherwise the "task" extra is used, even if it
            // is empty.
            if( getIntent().getExtras().getString("dashboard")!=null && !getIntent().getExtras().getString("dashboard").isEmpty()){
                dataType =  getIntent().getExtras().getString("dashboard");
            }else {
                dataType=getIntent().getExtras().getString("task");
            }
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(dataType);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar=(ProgressBar)  findViewById(R.id.progressBar);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        leyLayout=(LinearLayout) findViewById(R.id.leyLayout);
        oGson=new Gson();
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(ExpanableActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
       // Shown here and again inside each loader; every response and failure callback hides it.
       progressBar.setVisibility(View.VISIBLE);
        // The dashboard loader gets no institute data, so the institute header is hidden in that
        // mode.
        if(dataType.equalsIgnoreCase("dashboard")){
            apiDashBoardViews(ExpanableActivity.this);
            leyLayout.setVisibility(View.GONE);
        }else {
            apiDashBoardNew(ExpanableActivity.this);
        }

        // Only a non-empty "notificationId" extra is stored and passed on; an absent or empty one
        // skips the call.
        if(getIntent().getStringExtra("notificationId")!=null &&!getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId=getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(ExpanableActivity.this,notificationId);
        }

        leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever primary name the last successful apiDashBoardNew response set.
                showChangeInstituteDialog(institutePrimary);
            }
        });

    }


    /**
     * Posts {"empcode": roll number}, converts the body back to JSON with Gson and expects a
     * top-level array, mapping each element to a DashBoardResponse.
     */
    public void apiDashBoardViews(Activity activity) {
        progressBar.setVisibility(View.VISIBLE);
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        Call loginCall = ApiClients.createService(ApiService.class).dashBoardResponse(hashMap);
        loginCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // The three lists are replaced on every response, even one with a null body, so
                // after this call the institute dialog lists nothing.
                dashBoardResponseArrayList=new ArrayList<DashBoardResponse>();
                getInstituteListArrayList=new ArrayList<GetInstituteList>();
                getInstituteList=new ArrayList<String>();
                // With a null body the indicators are cleared but the recycler keeps its earlier
                // adapter.
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String responseData = new Gson().toJson(response.body());
                        // A body that is not a JSON array throws here; the catch only prints it,
                        // leaving the earlier list on screen.
                        JSONArray result = new JSONArray(responseData);
                        String responseMessage = "";
                        for (int i = 0; i < result.length(); i++) {
                            responseMessage = String.valueOf(result.getJSONObject(i));
                            DashBoardResponse dashBoardResponse = oGson.fromJson(responseMessage, DashBoardResponse.class);
                            dashBoardResponseArrayList.add(dashBoardResponse);
                        }
                        // institutePrimaryId is set only by apiDashBoardNew, so in dashboard mode
                        // it is still "": the screens ask for every institute.
                        dashBoardAdapter=new DashBoardAdapter(ExpanableActivity.this,dashBoardResponseArrayList,dataType,institutePrimaryId);
                        recyclerView.setAdapter(dashBoardAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    /**
     * Posts the same empcode map but expects an object with ResponseCode, ResponseMsg,
     * pinstitutename, pinstitute, and on success tasklist and institutelist arrays. getString and
     * getJSONArray throw on a missing key, which skips every later step.
     */
    public void apiDashBoardNew(Activity activity) {
        progressBar.setVisibility(View.VISIBLE);
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        Call loginCall = ApiClients.createService(ApiService.class).dashBoardResponseNew(hashMap);
        loginCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                dashBoardResponseArrayList=new ArrayList<DashBoardResponse>();
                getInstituteListArrayList=new ArrayList<GetInstituteList>();
                getInstituteList=new ArrayList<String>();
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        if(dataType.equalsIgnoreCase("dashboard")){

                        }
                        String responseData = new Gson().toJson(response.body());
                        JSONObject result = new JSONObject(responseData);
                        Log.d("response1", "" + result.toString());
                        String responseCode=result.getString("ResponseCode");
                        String responseMsg=result.getString("ResponseMsg");
                        // Read before the ResponseCode check, so a non-zero code still updates the
                        // primary institute name and id.
                        institutePrimary=result.getString("pinstitutename");
                        institutePrimaryId=result.getString("pinstitute");
                        String responseMessage = "";
                        // "0" is success; any other code only shows ResponseMsg as a toast and
                        // leaves the list and subtitle unchanged.
                        if(responseCode.equalsIgnoreCase("0")){
                            JSONArray taskList=result.getJSONArray("tasklist");
                            for (int i = 0; i < taskList.length(); i++) {
                                responseMessage = String.valueOf(taskList.getJSONObject(i));
                                DashBoardResponse dashBoardResponse = oGson.fromJson(responseMessage, DashBoardResponse.class);
                                dashBoardResponseArrayList.add(dashBoardResponse);
                            }
                            // The adapter receives the freshly parsed primary institute id along
                            // with the task entries.
                            dashBoardAdapter=new DashBoardAdapter(ExpanableActivity.this,dashBoardResponseArrayList,dataType,institutePrimaryId);
                            recyclerView.setAdapter(dashBoardAdapter);
                            JSONArray instituteList=result.getJSONArray("institutelist");
                            // An empty institutelist hides the header; no code shown here makes it
                            // visible again, so it stays hidden after later reloads.
                            if(instituteList.length()>0) {
                                for (int i = 0; i < instituteList.length(); i++) {
                                    responseMessage = String.valueOf(instituteList.getJSONObject(i));
                                    GetInstituteList dashBoardResponse = oGson.fromJson(responseMessage, GetInstituteList.class);
                                    getInstituteListArrayList.add(dashBoardResponse);
                                }

                                // Copies names by index, so the dialog entry at position k shows
                                // the cost center of element k.
                                for (int j = 0; j < getInstituteListArrayList.size(); j++) {
                                    getInstituteList.add(getInstituteListArrayList.get(j).getCostcenter());
                                }
                            }else {
                                leyLayout.setVisibility(View.GONE);
                            }
                            // The primary institute name appears as the toolbar subtitle.
                            getSupportActionBar().setSubtitle(institutePrimary);
                        }else{
                            Toast.makeText(ExpanableActivity.this,responseMsg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            finish();
        }
        if (id == R.id.home) {
            Intent home = new Intent(ExpanableActivity.this, HRHomeActivityNew.class);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
            finish();
        }
        else{
            if(item.getItemId() == android.R.id.home){
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        if(dataType.equalsIgnoreCase("dashboard")){
            apiDashBoardViews(ExpanableActivity.this);
            leyLayout.setVisibility(View.GONE);
        }else {
            apiDashBoardNew(ExpanableActivity.this);
        }
    }


    /**
     * Builds a new dialog on every call. Its ArrayAdapter wraps the getInstituteList object that
     * exists at this moment, so a later reload, which assigns a new list, does not change a dialog
     * that is already open.
     */
    public void showChangeInstituteDialog(String title) {
        dialogBuilder = new AlertDialog.Builder(ExpanableActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.changeinstitutelayout, null);
        ListView listView = (ListView) dialogView.findViewById(R.id.dialogList);
        TextView titel = (TextView) dialogView.findViewById(R.id.titleName);
        titel.setText(title);
        listView.setAdapter(new ArrayAdapter(ExpanableActivity.this, android.R.layout.simple_list_item_1, getInstituteList));
        dialogBuilder.setView(dialogView);
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for(int i=0;i<getInstituteListArrayList.size();i++){
                    // Matching uses equals, so the last cost center whose name equals the
                    // tapped text supplies the code. If none matches, instituteCd keeps the value
                    // from an earlier tap.
                    if(getInstituteListArrayList.get(i).getCostcenter().equals(parent.getItemAtPosition(position).toString())){
                        instituteCd=getInstituteListArrayList.get(i).getInstitutecd();
                    }
                }
                // Example: with primary "Main Campus", tapping "main campus" matches
                // case-insensitively and only closes the dialog; tapping "City Campus" saves that
                // institute's code.
                if(!parent.getItemAtPosition(position).toString().equalsIgnoreCase(institutePrimary)){
                    apiSaveInstitute(instituteCd);
                }
                // alertDialog is assigned below before show(), so it holds this dialog by the time
                // any tap arrives.
                alertDialog.dismiss();
            }
        });

        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Posts empcode and institutecd to savesetinstitute; on ResponseCode "0" it empties the
     * recycler and reloads through apiDashBoardNew, which brings the new primary institute and
     * task list. It never touches the swipe indicator.
     */
    public void apiSaveInstitute(String instituteCode) {
        progressBar.setVisibility(View.VISIBLE);
        userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        hashMap = new HashMap<>();
        hashMap.put("empcode", userLoginId);
        hashMap.put("institutecd", instituteCode);
        Call loginCall = ApiClients.createService(ApiService.class).savesetinstitute(hashMap);
        loginCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    Log.d("response", "" + new Gson().toJson(response.body()));
                    try {
                        String responseData = new Gson().toJson(response.body());
                        JSONObject result = new JSONObject(responseData);
                        Log.d("response1", "" + result.toString());
                        String responseCode=result.getString("ResponseCode");
                        String responseMsg=result.getString("ResponseMsg");
                        if(responseCode.equalsIgnoreCase("0")){
                            // Detaching the adapter clears the old tasks from view while the
                            // reload is in flight.
                            recyclerView.setAdapter(null);
                            dashBoardAdapter.notifyDataSetChanged();
                            apiDashBoardNew(ExpanableActivity.this);
                        }else{
                            Toast.makeText(ExpanableActivity.this,responseMsg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.d("exception", "" + t.getMessage());
            }
        });
    }

    /**
     * Lists every entry of getInstituteListArrayList by cost center; tapping a row's title stores
     * its institute code in instituteCd and shows it in a toast without saving it to the server.
     */
    class ChangeInstituteAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return getInstituteListArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return getInstituteListArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the index of the first element equal to this item, which is the position
            // itself unless an earlier element is equal to it.
            return getInstituteListArrayList.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            // Inflates a fresh row on every call, ignoring convertView, so rows are never
            // recycled.
            convertView = inflater.inflate(R.layout.instiutechangeitem, parent, false);
            // get TextView and ImageView
            TextView title = (TextView) convertView.findViewById(R.id.title);
            ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
            title.setText(getInstituteListArrayList.get(position).getCostcenter());
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the captured final position, so each listener reads the entry its row
                    // was built for.
                    instituteCd=getInstituteListArrayList.get(position).getInstitutecd();
                    Toast.makeText(ExpanableActivity.this,instituteCd,Toast.LENGTH_SHORT).show();
                }
            });
            return convertView;
        }
    }
}
