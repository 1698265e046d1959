/*
 * Screen that lists carriage requests awaiting approval, taken from the Globals application object
 * rather than loaded by this activity. onCreate inflates the layout, and initializeViews then sets
 * up the toolbar, picks either the empty-state image or the list, and reads the staff id from
 * preferences. If the launching intent carries a non-empty notificationId, that id is passed to
 * FetchDataFromServer.getResp. The options menu offers the toolbar up arrow and a home item that
 * returns to HRHomeActivityNew.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.List;

public class ApproveCabReqActivity extends AppCompatActivity
{
    private RecyclerView cabRequestListRecyclerView;
    private List<ApproveCabRequestData> cabRequestsList;
    private Globals globals;
    private ImageView noDataImg;
    /**
     * Read from the "StaffUserId" preference in initializeViews.
     */
    private String adminUserId;
    /**
     * Assigned only when the launching intent has a non-empty notificationId extra; it stays null
     * otherwise.
     */
    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_cab_req);
        initializeViews();
    }

    private void initializeViews()
    {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setTitle("Approve Carriage Requests");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        noDataImg = (ImageView)findViewById(R.id.nodataimg);
        cabRequestListRecyclerView = (RecyclerView) findViewById(R.id.cab_request_rv);
        // The application object must be a Globals, or this cast throws ClassCastException.
        globals = (Globals)getApplicationContext();
        // This activity only reads this shared list; a null list would throw at size() below.
        cabRequestsList = globals.getApproveCabRequestList();
        adminUserId = Local.fetchDataPrefs(ApproveCabReqActivity.this,"StaffUserId");
        // An empty list shows the nodataimg image and removes the RecyclerView from layout with
        // GONE.
        if(cabRequestsList.size() == 0){
            noDataImg.setVisibility(View.VISIBLE);
            cabRequestListRecyclerView.setVisibility(View.GONE);
        }else {
            noDataImg.setVisibility(View.GONE);
            cabRequestListRecyclerView.setVisibility(View.VISIBLE);
            cabRequestListRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            // The layout animation runs only when there are rows, after a vertical
            // LinearLayoutManager is attached.
            StaticFunctions.runLayoutAnimationFast(cabRequestListRecyclerView);
        }
        // Both a missing extra and an empty string skip the server call.
        if (getIntent().getStringExtra("notificationId") != null &&
                !getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(ApproveCabReqActivity.this, notificationId);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // android.R.id.home is the toolbar up arrow enabled in initializeViews. R.id.home is the
        // app's own item from home_menu, so the two IDs are different.
        if (id == android.R.id.home)
        {
            finish();
        }else if(id == R.id.home)
        {
            Intent i = new Intent(ApproveCabReqActivity.this, HRHomeActivityNew.class);
            // CLEAR_TOP removes the activities above an existing HRHomeActivityNew instead of
            // stacking a new copy on top, and finish also closes this screen.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }
        // Returns true for every item, so each selection counts as handled, including unknown IDs.
        return true;
    }
}
