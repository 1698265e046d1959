/*
 * Shows the current user's provisional and confirmed employees from a list cached in the Globals
 * application object, with the same search and copy-number behaviour as the manager list. When the
 * intent carries a non-empty myEmpData extra, onCreate first runs MyEmpDataListCalls with the
 * StaffUserId preference and calls initialize only when that background call returns. Otherwise
 * initialize runs at once. initialize does all view lookup, listener wiring and adapter creation,
 * and runs again whenever the search text becomes empty. Item taps come back through
 * onClick(Context, String) to a dialog that copies the number.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.EmpDataListAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyEmployeesListData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.callback.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the header icons and for list-item taps.
 */
public class MyEmpDataActivity extends AppCompatActivity implements View.OnClickListener, OnItemClickListener {

    private RecyclerView empListRecyclerView;
    EmpDataListAdapter mRecyclerViewAdapter;
    private ImageView imgSearch, imgCross;
    private ImageView imgBack;
    private EditText etSearch;
    private RelativeLayout rlMainHeader, rlSearch, rlMyEmployees;
    /**
     * Search source set by getEmployNameList; filter iterates it directly.
     */
    private List<String> allDataList_repeat;
    OnItemClickListener onItemClickListener;
    String phoneNumber;
    boolean ischeck = false;
    /**
     * The application context cast to Globals, assigned in initialize.
     */
    private Globals globals;
    private String notificationId;


    /**
     * Replaced in initialize by the lists from the cached MyEmployeesListData when one exists.
     */
    List<MyEmployeesListData.ProvisionalEmployeesBean> provisionalList = new ArrayList<>();
    List<MyEmployeesListData.ConfirmedEmployeesBean> confirmedList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_employees_list2);
        // Extras with an empty or missing myEmpData go straight to initialize; a non-empty one
        // starts a fresh fetch first.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("myEmpData") == null || getIntent().getExtras().getString("myEmpData").isEmpty()) {
                initialize();
            } else {
                // The stored StaffUserId preference is the id passed to the background call.
                String managerId = Local.fetchDataPrefs(this, "StaffUserId");
                new MyEmpDataListCalls(MyEmpDataActivity.this).execute(managerId);
            }
        } else
            initialize();

        // initialize() may still be pending on the background list call
        etSearch = findViewById(R.id.etSearch);
        // Every edit, including setText("") from the icons, goes through filterData, so clearing
        // the field runs initialize again.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }

        });
    }

    /**
     * Rebuilds the whole screen state: views, listeners, lists and a new adapter. It runs from
     * onCreate, from the three outcomes handled in onPostExecute, and from passData on an empty
     * query, so each of those paths reattaches listeners and replaces the adapter.
     */
    private void initialize() {
        onItemClickListener = this;
        globals = (Globals) getApplicationContext();
        rlMainHeader = findViewById(R.id.rlmainHeader);
        rlSearch = findViewById(R.id.rlSearch);
        rlMyEmployees = findViewById(R.id.rlMyEmployees);
        imgBack = findViewById(R.id.imgBack);
        imgSearch = findViewById(R.id.imgSearch);
        imgCross = findViewById(R.id.imgCross);
        etSearch = findViewById(R.id.etSearch);
        imgCross.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        empListRecyclerView = findViewById(R.id.emp_list_recycler_view);
        provisionalList = new ArrayList<>();
        confirmedList = new ArrayList<>();

        // Reads element 0 of the cached list, cast to MyEmployeesListData; with no cache both
        // lists stay empty and an empty adapter is attached.
        if (globals.getMyEmployeesList() != null && globals.getMyEmployeesList().size() > 0) {
            provisionalList = ((MyEmployeesListData) globals.getMyEmployeesList().get(0)).getProvisionalEmployees();
            confirmedList = ((MyEmployeesListData) globals.getMyEmployeesList().get(0)).getConfirmedEmployees();
        }


        mRecyclerViewAdapter = new EmpDataListAdapter(MyEmpDataActivity.this, provisionalList, confirmedList, onItemClickListener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        empListRecyclerView.setLayoutManager(mLayoutManager);
        empListRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Because initialize runs again on empty searches, FetchDataFromServer.getResp is called
        // again each time while the notificationId extra is present.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this, notificationId);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * imgSearch and imgCross get this listener only once initialize has run.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgSearch:
                // Clearing the field on open also passes through the watcher and runs initialize
                // again.
                etSearch.setText("");
                rlMyEmployees.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                break;

            case R.id.imgCross:
                // Both this setText and the filterData call lead to passData with empty text.
                etSearch.setText("");
                filterData("");
                rlMyEmployees.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    void filterData(String value) {
        passData(value);
    }

    /**
     * Empty text rebuilds from the Globals cache through initialize, with no server call; other
     * text filters locally.
     */
    public void passData(String value) {
        if (value.equals("")) {
            initialize();
        } else {
            filter(value);
        }
    }

    // method for search string value from the emp name list
    private void filter(String text) {
        List<String> temp = new ArrayList();
        // Same trimmed, case-insensitive substring rule: the query "an " matches "Anita" because
        // both sides lowercase to "an" and "anita".
        for (String d : allDataList_repeat) {
            if (d.toLowerCase().trim().contains(text.toLowerCase().trim())) {
                temp.add(d);
            }
        }
        mRecyclerViewAdapter.filterList(temp, "value");
    }

    /**
     * Keeps the passed list reference itself as the search source.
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
     * OK copies the field's current text, edited or not, then confirms with a toast.
     */
    public void withEditText(String phoneNumber) {
        final Dialog dialog = new Dialog(MyEmpDataActivity.this);
        dialog.setContentView(R.layout.customdialog);
        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
        final EditText editTxt = (EditText) dialog.findViewById(R.id.editTxt);
        editTxt.setText(phoneNumber);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(MyEmpDataActivity.this.CLIPBOARD_SERVICE);
                clipboard.setText(editTxt.getText());
                Toast.makeText(getApplicationContext(), "Copy Done!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }


    /**
     * Fetches the employee list off the main thread, then runs initialize on the main thread; the
     * id is the first argument given to execute.
     */
    class MyEmpDataListCalls extends AsyncTask {

        private Activity myContextActivity;
        private ProgressDialog progressDialog;
        /**
         * Result string from HttpCalls, written in doInBackground and read in onPostExecute, which
         * AsyncTask runs after the background step finishes.
         */
        String response = null;

        public MyEmpDataListCalls(Activity myContextActivity) {
            super();
            this.myContextActivity = myContextActivity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Bound to the activity passed to the constructor and dismissed in onPostExecute.
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            HttpCalls httpCalls = new HttpCalls();
            // params[0] is the StaffUserId value from onCreate; the method returns null, so the
            // outcome lives only in response.
            response = httpCalls.myEmployeeListApiCall(myContextActivity, params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The dialog is dismissed before any result branch runs.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Matching ignores case, so "true" also counts as success; initialize then reads
            // whatever Globals holds.
            if ("True".equalsIgnoreCase(response)) {
                myContextActivity.getClass().getSimpleName();
                initialize();

            } else if ("no_data".equalsIgnoreCase(response)) {
                // onPostExecute already runs on the main thread, so runOnUiThread runs this at
                // once rather than posting it.
                myContextActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        initialize();
                        Toast.makeText(myContextActivity, "Employee list is empty", Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (response == null) {
                // A null result shows a connection message. Any other string matches no branch, so
                // initialize does not run and the icons and adapter stay unset.
                myContextActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        initialize();
                        Toast.makeText(myContextActivity, "Kindly make sure connection is viable \nOr try again after some time", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
