/*
 * Shows the shift start and end times from the punch records held in the Globals application
 * object, reformatted to hours and minutes with AM/PM. initialize sets up the toolbar and reads
 * the shared punch list. It gives the RecyclerView a layout manager and fills the two shift views
 * from the first record. When the screen is opened with a non-empty notificationId extra, it
 * passes that id to FetchDataFromServer.getResp. The menu's own home item opens the punch calendar
 * screen, while the toolbar up arrow closes this one.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.SimpleDateFormat;
import java.util.List;

public class PunchTimeHistoryActivity extends AppCompatActivity{

    /**
     * Punch records shared through the Globals application object; only the first record is read,
     * for its shift times.
     */
    private List<PunchModel> mPunchList;
    private RecyclerView mRecyclerView;
    private TextView mShiftIn, mShiftOut;

    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_punch_time_history);

        initialize();

    }

    private void initialize() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Punch Data");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This is the list held by the application object, not a copy made here; it may be null or
        // empty, and SetShiftTime then leaves the shift views unchanged.
        mPunchList = ((Globals) this.getApplicationContext()).getPunchModelList();

        mRecyclerView = findViewById(R.id.recyclerview);
        mShiftIn = findViewById(R.id.shift_in);
        mShiftOut = findViewById(R.id.shift_out);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);

        SetShiftTime();

        // The server call happens only when the extra is present and non-empty.
        if (getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(PunchTimeHistoryActivity.this, notificationId);
        }
    }

    /**
     * Converts the first record's shift start and end from "MM/dd/yyyy hh:mm:ss a" to "hh:mm a"
     * through StaticFunctions.ChangeFormatOfDateTime. For example, in an English locale
     * "03/14/2019 09:05:00 AM" becomes "09:05 AM".
     */
    private void SetShiftTime() {

        // Both formats are built without a locale, so they use the device's default locale for the
        // AM/PM markers.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");

        String startTime, endTime;

        if (mPunchList != null && mPunchList.size() > 0) {
            PunchModel punchModel = mPunchList.get(0);

            startTime = punchModel.getShiftStartTime();
            endTime = punchModel.getShiftEndTime();

            // Newer platforms parse the default locale's AM/PM markers, which may differ from "AM"/"PM"
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                String[] amPm = inputFormat.getDateFormatSymbols().getAmPmStrings();
                // Index 0 of getAmPmStrings is the AM marker and index 1 is PM, so the literal
                // "AM" and "PM" are swapped for the markers the parser expects; in an English
                // locale the text is unchanged.
                startTime = startTime.replace("AM", amPm[0]).replace("PM", amPm[1]);
                endTime = endTime.replace("AM", amPm[0]).replace("PM", amPm[1]);

            }

            startTime = StaticFunctions.ChangeFormatOfDateTime(inputFormat, startTime, outputFormat);
            endTime = StaticFunctions.ChangeFormatOfDateTime(inputFormat, endTime, outputFormat);

            mShiftIn.setText(startTime);
            mShiftOut.setText(endTime);

        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.punch_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // R.id.home is the item inflated from punch_menu, which differs from android.R.id.home,
        // the up arrow enabled in initialize; both branches then fall through to the superclass
        // handler.
        if (item.getItemId() == R.id.home) {
            startActivity(new Intent(PunchTimeHistoryActivity.this, PunchInCalenderActivity.class));
        }
        else if (item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
