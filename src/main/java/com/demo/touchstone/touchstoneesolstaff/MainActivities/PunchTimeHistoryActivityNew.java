/*
 * Shows the punch records from the Globals application object in a swipeable list, with the first
 * record's shift times shown as received. Rows are bound by PunchAdapterNew. ItemTouchHelper sends
 * swipes to a SwipeController, and an item decoration lets the controller draw on the list each
 * frame. Clicking the right-hand swipe button opens a full-screen dialog listing attendance status
 * labels with their codes. A non-empty notificationId extra is forwarded to
 * FetchDataFromServer.getResp, as on the older punch screen.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.Adapters.PunchAdapterNew;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.SwipeController;
import com.demo.touchstone.touchstoneesolstaff.Utils.SwipeControllerActions;

import java.util.List;

public class PunchTimeHistoryActivityNew extends AppCompatActivity{

    private List<PunchModel> mPunchList;
    private RecyclerView mRecyclerView;
    private TextView mShiftIn, mShiftOut;
    /**
     * Assigned in initialize before the item decoration that draws through it is added, so onDraw
     * never sees it unset.
     */
    SwipeController swipeController = null;

    String notificationId;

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

        mPunchList = ((Globals) this.getApplicationContext()).getPunchModelList();

        // The adapter is given the same list object read from Globals a line earlier.
        PunchAdapterNew punchAdapter = new PunchAdapterNew(this, mPunchList);

        mRecyclerView = findViewById(R.id.recyclerview);
        mShiftIn = findViewById(R.id.shift_in);
        mShiftOut = findViewById(R.id.shift_out);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(punchAdapter);



        // The callback receives the adapter position of the row whose right-hand swipe button was
        // clicked.
        swipeController = new SwipeController(new SwipeControllerActions() {

            @Override
            public void onRightClicked(int position) {
                showInfoDialog(position);

            }
        });

        // Without attaching the helper to the RecyclerView, swipe gestures never reach
        // swipeController.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(mRecyclerView);

        // Lets the swipe controller draw its buttons under swiped rows
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });

        SetShiftTime();

        if (getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(PunchTimeHistoryActivityNew.this, notificationId);
        }
    }

    /**
     * Builds a full-screen, untitled dialog on a transparent background and fills its ListView
     * with twelve status labels, each with its short code in brackets.
     */
    private void showInfoDialog(int position){
        String[] status = {"FULL DAY LEAVE (L)","HALF DAY LEAVE (HD)", "SHORT LEAVE (SL)", "UNSANCTIONED LEAVE (UL)", "UNSANCTIONED HALF DAY (UHD)",
                "UNSANCTIONED SHORT LEAVE (USL)", "LATE COMING UP TO 10 MIN. (LA)", "LATE COMING UP TO 2 MIN. (LP)", "STATUS PENDING (SP)", "PRESENT (P)",  "HOLIDAY (HO)", "WEEK OFF (WO)"};

        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.status_dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = null;
        if (window != null) {
            wlp = window.getAttributes();
        }
        if (wlp != null) {
            wlp.gravity = Gravity.CENTER;
            // Centers the window and clears the blur-behind flag; setLayout below then stretches
            // it to fill the screen.
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        }
        if (window != null) {
            window.setAttributes(wlp);
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // ArrayAdapter with only a layout resource requires status_dialog_list to be a single
        // TextView, into which each label's text is placed.
        ArrayAdapter<String> campusArrayAdapter = new ArrayAdapter<String>(PunchTimeHistoryActivityNew.this, R.layout.status_dialog_list, status);

        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        final ListView status_list = (ListView) dialog.findViewById(R.id.status_list);


        // The cancel icon inside the layout dismisses the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        status_list.setAdapter(campusArrayAdapter);

        dialog.show();
    }

    /**
     * Copies the first record's shift start and end straight into the header, with no
     * reformatting; on a null or empty list both views keep their layout text.
     */
    private void SetShiftTime() {

        String startTime, endTime;

        if (mPunchList != null && mPunchList.size() > 0) {
            PunchModel punchModel = mPunchList.get(0);

            startTime = punchModel.getShiftStartTime();
            endTime = punchModel.getShiftEndTime();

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


        if (item.getItemId() == R.id.home) {
            // Opens the newer calendar screen with an empty phoneNumberPrimary extra; the up arrow
            // in the next branch closes this screen instead.
            startActivity(new Intent(PunchTimeHistoryActivityNew.this, PunchInCalenderActivityNew.class).putExtra("phoneNumberPrimary",""));
        }
        else if (item.getItemId() == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }



}
