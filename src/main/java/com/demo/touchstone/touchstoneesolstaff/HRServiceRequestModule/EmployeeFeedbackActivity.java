/*
 * Shows the HR service requests for the staff user id stored in preferences and lets the user open
 * a form to raise a new one. onCreate either builds the screen straight from the lists held in the
 * Globals application object, or, when the launching intent carries a non-empty "employeeFeedback"
 * extra, first runs GetMyGrievanceLists to call the grievance-list API for the last thirty days
 * and builds the screen only after that call returns. initializeViews fills the RecyclerView from
 * Globals and sets the button and category fields, and clickListeners then wires the add button to
 * those fields, so clickListeners must always run after initializeViews.
 */
package com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetFeedbackCategoryList;
import com.demo.touchstone.touchstoneesolstaff.DataModels.FeedbackCategories;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GrievanceResponseListData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EmployeeFeedbackActivity extends AppCompatActivity{

    private RecyclerView grievanceListRecyclerView;  // recyclerview for grievance list
    private ImageView addNewGrievanceImageView;
    /**
     * Taken by reference from Globals in initializeViews and handed to the adapter, so the adapter
     * shows this same list object.
     */
    private List<GrievanceResponseListData> empGrievanceList;
    private ImageView noDataImg;
    private Globals globals;
    /**
     * Display strings for the category picker: a placeholder at index 0 followed by one "category
     * (TAT) " string per offered category; rebuilt on every click of the add button.
     */
    private ArrayList<String> feedbackCategoryList;
    /**
     * Ends up as the Globals category list itself, replaced by globals.getFeedbackCategoryList()
     * each time initializeViews runs.
     */
    private ArrayList<FeedbackCategories> feedbackCategoryListFromGlobals;
    private String notificationId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_employee_feedback);
        // No extras, or a missing or empty employeeFeedback extra, builds the screen at once from
        // cached Globals data; a non-empty extra fetches fresh data first, and the task's
        // onPostExecute then calls initializeViews and clickListeners.
        if (getIntent().getExtras() != null){
            if (getIntent().getExtras().getString("employeeFeedback") != null && !getIntent().getExtras().getString("employeeFeedback").isEmpty()){
                String userId = Local.fetchDataPrefs(this,"StaffUserId");

                // Three arguments with nulls: this is not the two-argument adapter form, and on
                // failure the null tab arguments skip the bottom-navigation switch.
                new GetMyGrievanceLists(this).execute(userId,null,null);
            }else {
                initializeViews();
                clickListeners();
            }
        }else {
            initializeViews();
            clickListeners();
        }
    }

    private void initializeViews(){

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("HR Service Request");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addNewGrievanceImageView = (ImageView) findViewById(R.id.fab);
        noDataImg = (ImageView) findViewById(R.id.nodataimg);
        grievanceListRecyclerView = (RecyclerView) findViewById(R.id.grievance_list_rv);  // recyclerview for grievance list

        // The cast only works when the application class is Globals; it holds the grievance and
        // category lists this screen reads.
        globals = (Globals) getApplicationContext();

        empGrievanceList = globals.getMyGrievanceList();
        // An empty list shows the placeholder image and attaches no adapter here, so the add form
        // later receives whatever getAdapter() returns.
        if (empGrievanceList.size() == 0){
            noDataImg.setVisibility(View.VISIBLE);
            grievanceListRecyclerView.setVisibility(View.GONE);
        }else{
            noDataImg.setVisibility(View.GONE);
            grievanceListRecyclerView.setVisibility(View.VISIBLE);

            grievanceListRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            GrievanceListRVAdapter myAdapter = new GrievanceListRVAdapter(this,empGrievanceList);
            grievanceListRecyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();

            StaticFunctions.runLayoutAnimationFast(grievanceListRecyclerView);
        }



        feedbackCategoryListFromGlobals = new ArrayList<FeedbackCategories>();
        feedbackCategoryList = new ArrayList<String>();
        if(feedbackCategoryListFromGlobals != null && feedbackCategoryListFromGlobals.size()>0){
            feedbackCategoryListFromGlobals.clear();
        }

        // feedbackCategoryList stays the fresh empty list created above, while this field is
        // replaced by the Globals list that clickListeners reads.
        feedbackCategoryListFromGlobals = globals.getFeedbackCategoryList();

        // The notification id is read and forwarded only when the extra is present and non-empty.
        if (getIntent().getStringExtra("notificationId") !=null && !getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(this,notificationId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void clickListeners(){
        addNewGrievanceImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // adding details to Exchange arraylist for passing to grievance category array adapter
                if (feedbackCategoryList != null && feedbackCategoryList.size()>0){
                    feedbackCategoryList.clear();
                }

                int len = feedbackCategoryListFromGlobals.size();
                String categoryText="";
                String tatTime="";
                int categoryId=0;
                // Index 0 is a placeholder and the loop starts at 1, so the first Globals entry is
                // not offered: a Globals list of 4 entries yields the placeholder plus 3 options.
                feedbackCategoryList.add(0,"Select Request / Issue");
                for(int i=1; i<feedbackCategoryListFromGlobals.size(); i++){

                    categoryText = feedbackCategoryListFromGlobals.get(i).getGrievanceCategory();
                    tatTime = feedbackCategoryListFromGlobals.get(i).getTurnAroundTime();
                    categoryId = feedbackCategoryListFromGlobals.get(i).getEmpFeedbackCategoryId();

                    // For example, category "Payroll" with TAT "2 days" becomes "Payroll (2 days)
                    // ", trailing space included.
                    feedbackCategoryList.add((categoryText + " ("+tatTime+") "));
                }
                // The adapter passed on is whatever the RecyclerView holds at click time, not one
                // captured when the listener was set.
                AddNewGrievanceDFragment.newInstance(EmployeeFeedbackActivity.this, "New Grievance Form", feedbackCategoryList,
                        (GrievanceListRVAdapter) grievanceListRecyclerView.getAdapter()).show(getSupportFragmentManager(), "add_new_grievance");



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

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar Up arrow closes this screen.
            finish();
        }

        // The home_menu item starts HRHomeActivityNew with CLEAR_TOP, so an existing instance is
        // brought forward with the activities above it cleared, then closes this screen.
        if (id == R.id.home) {
            Intent intent = new Intent(this,HRHomeActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }else if (item.getItemId() == android.R.id.home) {
            finish();
        }


        // Every path still reaches the superclass, so the value returned comes from there and not
        // from the branches above.
        return super.onOptionsItemSelected(item);
    }

    /****************************************************************************************************************
     * GET GRIEVANCE LIST ASYNCTASK
     ****************************************************************************************************************/
    class GetMyGrievanceLists extends AsyncTask{

        private Activity myContextActivity;
        private String resultMessage;
        private GrievanceListRVAdapter myAdapter;
        private AHBottomNavigation bottomNavigation;
        /**
         * The date window sent to the API, both in MM/dd/yyyy form: today, and the day thirty days
         * earlier.
         */
        private String currentDate, lastMonthDate;
        private Object[] params;
        private ProgressDialog progressDialog;

        public GetMyGrievanceLists(Activity context){
            myContextActivity = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the UI thread before the background call and dismissed in onPostExecute
            // whatever the result.
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            currentDate = format.format(new Date());

            Calendar cal = Calendar.getInstance();
            // Subtracts exactly 30 days, so the window is thirty days rather than one calendar
            // month; Calendar carries it across month and year boundaries.
            cal.add(Calendar.DAY_OF_MONTH,-30);
            lastMonthDate = format.format(cal.getTime());
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            HttpCalls httpCalls = new HttpCalls();

            // Kept so onPostExecute can read the optional bottom-navigation and tab arguments.
            this.params = objects;

            // params can be :
            // 1. (userId, null, null)
            // 2. (userId, myAdapter) - adapter to refresh
            // 3. (userId, bottomNavigation, tabNumber) - tab to select on failure
            if (params.length == 2){
                myAdapter = (GrievanceListRVAdapter) objects[1];
            }

            // objects[0] is the user id; the returned string decides which branch onPostExecute
            // takes.
            resultMessage = httpCalls.myGrievanceListApiCall(myContextActivity,objects[0],lastMonthDate,currentDate);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // Putting the literal first keeps the comparison null-safe: a null result falls
            // through to the final failure branch.
            if ("True".equalsIgnoreCase(resultMessage)){
                if (myAdapter != null){
                    // Both sub-branches start the category task with myAdapter, null or not, and
                    // then build the views on the UI thread.
                    new GetFeedbackCategoryList(myContextActivity).execute(myAdapter);
                    initializeViews();
                    clickListeners();
                }else {
                    new GetFeedbackCategoryList(myContextActivity).execute(myAdapter);
                    initializeViews();
                    clickListeners();
                }
            }else if ("no_data".equalsIgnoreCase(resultMessage)){
                Toast.makeText(myContextActivity, "No feedback", Toast.LENGTH_SHORT).show();

                // Only this path refreshes an existing adapter before the screen is rebuilt.
                if (myAdapter != null){
                    myAdapter.notifyDataSetChanged();
                    new GetFeedbackCategoryList(myContextActivity).execute(myAdapter);
                    initializeViews();
                    clickListeners();
                }else {
                    new GetFeedbackCategoryList(myContextActivity).execute(myAdapter);
                    initializeViews();
                    clickListeners();
                }
            }else {
                // Runs only for the three-argument form with both values set; the tab index is
                // unboxed from the passed Integer.
                if (params.length == 3 && params[1] != null && params[2] != null){ // select the given tab of the bottom navigation
                    bottomNavigation = (AHBottomNavigation) params[1];
                    bottomNavigation.setCurrentItem((int)params[2]);
                }

                // The screen is still built on failure, from whatever Globals already holds,
                // before the connection toast.
                initializeViews();
                clickListeners();
                Toast.makeText(myContextActivity, "Kindly make sure connection is viable \nOr try again after some time", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
