/*
 * Shows the employees under one manager, fetched through a Retrofit call, and lets the user search
 * them and copy a phone number. onCreate reads the manager id and name from the intent, shows the
 * progress bar and starts apiManagerData. The callback of that call builds a new
 * ManagerListAdapter from the first element of the response. Each edit of the search field goes
 * through filterData and passData: empty text reloads from the server, and other text filters
 * allDataList_repeat, which stays null until getEmployNameList supplies names. Tapping an item
 * reaches onClick(Context, String), which opens a dialog that copies the number to the clipboard.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.ManagerListAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.OnItemClickListener;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClient;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel.ConfirmedEmployee;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel.ManagerDatum;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.ManagerModel.ProvisionalEmployee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own click listener for the header icons and, through OnItemClickListener, for taps
 * on list items.
 */
public class ManagerListActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {


    private RecyclerView empListRecyclerView;
    /**
     * Replaced by a new instance on every successful response and null until the first one, which
     * filter checks for.
     */
    ManagerListAdapter mRecyclerViewAdapter;
    private ImageView imgSearch, imgCross;
    private ImageView imgBack;
    private EditText etSearch;
    private RelativeLayout rlMainHeader, rlSearch, rlMyEmployees;
    /**
     * Names searched by filter; it is the very list getEmployNameList last received, and null
     * before that.
     */
    private List<String> allDataList_repeat;
    ProgressBar progressBar;
    /**
     * Set to this in onCreate and handed to each new adapter, so item taps come back to
     * onClick(Context, String).
     */
    OnItemClickListener onItemClickListener;
    /**
     * managerId is sent as the managerId field of every request; without a non-empty managerid
     * extra it stays null.
     */
    String phoneNumber, managerId, managerName;
    TextView txtMyEmployees;
    /**
     * Request parameters, rebuilt by each apiManagerData call.
     */
    HashMap<String, String> hashMap;
    List<ProvisionalEmployee> provisionalList;
    List<ConfirmedEmployee> confirmedList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager);
        initialize();
        onItemClickListener = this;

        // When the extra is missing or empty, managerName is not read and the header keeps the
        // text the layout gives it.
        if (getIntent().getStringExtra("managerid") != null && !getIntent().getStringExtra("managerid").isEmpty()) {
            managerId = getIntent().getStringExtra("managerid");
            managerName = getIntent().getStringExtra("managername");
            txtMyEmployees.setText(managerName);
        }

        // This is hidden again in onResponse or onFailure.
        progressBar.setVisibility(View.VISIBLE);
        // The load runs asynchronously, so onCreate attaches the search watcher before any data
        // arrives.
        apiManagerData(ManagerListActivity.this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including those made by setText in onClick, so each one
                // either reloads or filters.
                filterData(s.toString());
            }

        });
    }

    private void initialize() {
        progressBar = findViewById(R.id.progressBar);
        txtMyEmployees = findViewById(R.id.txtMyEmployees);
        rlMainHeader = findViewById(R.id.rlmainHeader);
        rlSearch = findViewById(R.id.rlSearch);
        rlMyEmployees = findViewById(R.id.rlMyEmployees);
        imgBack = findViewById(R.id.imgBack);
        imgSearch = findViewById(R.id.imgSearch);
        imgCross = findViewById(R.id.imgCross);
        etSearch = findViewById(R.id.etSearch);
        // The three header icons share the onClick(View) switch below.
        imgCross.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        empListRecyclerView = findViewById(R.id.emp_list_recycler_view);
        // Empty lists until the first response replaces them.
        provisionalList = new ArrayList<>();
        confirmedList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;


            case R.id.imgSearch:
                // Clears any previous query when the search bar opens; the watcher sees the empty
                // text and reloads the full list.
                etSearch.setText("");
                rlMyEmployees.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                break;


            case R.id.imgCross:
                // Clearing the field and then calling filterData("") both lead to passData with an
                // empty string before the header returns.
                etSearch.setText("");
                filterData("");
                rlMyEmployees.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Posts the filter map and, on success, shows the provisional and confirmed employees of the
     * first returned ManagerDatum. The list fields are reset to empty first, so a failed call
     * leaves them empty while the recycler view keeps whatever adapter it already had.
     */
    public void apiManagerData(Activity activity) {
        provisionalList = new ArrayList<>();
        confirmedList = new ArrayList<>();
        hashMap = new HashMap<>();
        // Every filter other than managerId is sent as "0"; a request for manager "12" carries
        // regionId, centreheadId, centreId, employeetypeId and employeestatusId all as "0", and
        // managerId as "12".
        hashMap.put("regionId", "0");
        hashMap.put("centreheadId", "0");
        hashMap.put("centreId", "0");
        hashMap.put("employeetypeId", "0");
        hashMap.put("employeestatusId", "0");
        hashMap.put("managerId", managerId);

        ApiClient.createService(ApiService.class)
                .managerResponse(hashMap)
                .enqueue(new retrofit2.Callback<List<ManagerDatum>>() {
                    @Override
                    public void onResponse(Call<List<ManagerDatum>> call, Response<List<ManagerDatum>> response) {
                        // The bar is hidden before the body check, so it also disappears when the
                        // body is null and nothing is shown.
                        progressBar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            // Only element 0 of the response list is read; any further elements
                            // are ignored.
                            provisionalList = response.body().get(0).getProvisionalEmployees();
                            confirmedList = response.body().get(0).getConfirmedEmployees();
                            // A fresh adapter and layout manager are attached on each success,
                            // including reloads started by an empty search.
                            mRecyclerViewAdapter = new ManagerListAdapter(ManagerListActivity.this, provisionalList, confirmedList, onItemClickListener);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            empListRecyclerView.setLayoutManager(mLayoutManager);
                            empListRecyclerView.setAdapter(mRecyclerViewAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ManagerDatum>> call, Throwable t) {
                        // On a network or conversion failure the spinner is hidden and a toast is
                        // shown, with no retry.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Unable to load employees", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Entry point for both the search watcher and the cross icon.
     */
    void filterData(String value) {
        passData(value);
    }

    public void passData(String value) {
        // An empty query does not filter locally but refetches from the server, and the progress
        // bar is not shown for it.
        if (value.equals("")) {
            apiManagerData(ManagerListActivity.this);
        } else {
            filter(value);
        }
    }

    // method for search string value from the emp name list
    private void filter(String text) {
        // Both are filled asynchronously; until they exist a query is ignored rather than failing.
        if (allDataList_repeat == null || mRecyclerViewAdapter == null) {
            return;
        }
        List<String> temp = new ArrayList();
        for (String d : allDataList_repeat) {
            // Case-insensitive substring match with both sides trimmed: the query " Ra" matches
            // "Ravi Kumar" because they become "ra" and "ravi kumar".
            if (d.toLowerCase().trim().contains(text.toLowerCase().trim())) {
                temp.add(d);
            }
        }
        // Passes the matching names with the fixed "value" argument; how they are displayed is up
        // to ManagerListAdapter.
        mRecyclerViewAdapter.filterList(temp, "value");
    }

    /**
     * Keeps the given list reference itself as the search source, so later changes to that list
     * are seen by filter.
     */
    public void getEmployNameList(Activity context, List<String> emp_name_list) {
        allDataList_repeat = new ArrayList<>();
        allDataList_repeat = emp_name_list;
    }

    @Override
    public void onClick(Context context, String number) {
        phoneNumber = number;
        Log.d("number", "" + phoneNumber);
        withEditText(phoneNumber);

    }

    /**
     * Shows the number in an editable field; OK copies whatever the field holds at that moment, so
     * an edited number is what reaches the clipboard.
     */
    public void withEditText(String phoneNumber) {
        final Dialog dialog = new Dialog(ManagerListActivity.this);
        dialog.setContentView(R.layout.customdialog);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        final EditText editTxt = (EditText) dialog.findViewById(R.id.editTxt);
        editTxt.setText(phoneNumber);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // CLIPBOARD_SERVICE is a static Context constant, here reached through the
                // instance.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(ManagerListActivity.this.CLIPBOARD_SERVICE);
                clipboard.setText(editTxt.getText());
                Toast.makeText(getApplicationContext(), "Copy Done!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }
}
