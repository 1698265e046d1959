/*
 * Lets staff score a student for an interview slot. Student details arrive as intent extras: roll
 * number, name, class, start and end time, and slot id. On create, the screen shows those details
 * and loads the student's existing scores through the Retrofit call studentScoreResponse into
 * StudentScoreAdapter. Save posts the score chosen in the spinner, together with the slot id,
 * through slotResponse. Both requests send the value stored under the "StaffRollNo" preference as
 * empcode, and each shows the progress bar until its callback runs.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.StudentScoreAdapter;
import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.SlotId;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.StudentScore;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentScoreActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    StudentScoreAdapter studentScoreAdapter;
    /**
     * Request body map, replaced with a new HashMap by each API method before it is filled, so
     * entries from one request never carry into the other.
     */
    HashMap<String, String> hashMap;
    Spinner spinner;
    ProgressBar progressBar;
    TextView txtCampusName, txtCabinName, txtStartTime, txtEndTime;
    Button btnClassName, btnSave;
    /**
     * spinnerValue holds the score text to submit and is set only by the spinner's selection
     * listener.
     */
    String studentName, rollNo, starttime, endtime, classname, slotid, spinnerValue,notificationId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentscore);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Student Score");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerView);
        spinner = findViewById(R.id.spinner);

        progressBar = findViewById(R.id.progressBar);

        txtCampusName = findViewById(R.id.txtCampusName);
        txtCabinName = findViewById(R.id.txtCabinName);
        txtStartTime = findViewById(R.id.txtStartTime);
        txtEndTime = findViewById(R.id.txtEndTime);
        btnClassName = findViewById(R.id.btnClassName);
        btnSave = findViewById(R.id.btnSave);

        // The student fields and header views are filled only when the rollno extra is non-empty;
        // otherwise the fields stay null and the views keep their layout text.
        if (getIntent().getExtras().getString("rollno") != null && !getIntent().getExtras().getString("rollno").isEmpty()) {
            rollNo = getIntent().getExtras().getString("rollno");
            studentName = getIntent().getExtras().getString("studentname");
            classname = getIntent().getExtras().getString("classname");
            starttime = getIntent().getExtras().getString("starttime");
            endtime = getIntent().getExtras().getString("endtime");
            slotid = getIntent().getExtras().getString("slotid");
            txtCampusName.setText(studentName);
            txtCabinName.setText(rollNo);
            txtStartTime.setText(starttime);
            txtEndTime.setText(endtime);
            btnClassName.setText(classname);
        }
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An empty score text blocks the save with a prompt; any other value goes straight
               // to apiSlot.
               if (spinnerValue.equals("")){
                    Toast.makeText(StudentScoreActivity.this,"Please enter score",Toast.LENGTH_SHORT).show();
                }
                else {
                    apiSlot(StudentScoreActivity.this);
                }

            }
        });
        // A Spinner reports its initial selection once laid out, so spinnerValue normally holds
        // the first entry before Save can be pressed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) parent.getChildAt(0)).setHintTextColor(Color.WHITE);
                ((TextView) parent.getChildAt(0)).setTextSize(15);
                // The chosen entry's text is stored, then mapped below; choosing "N/A" therefore
                // sends the string "0".
                spinnerValue = spinner.getItemAtPosition(position).toString();
                // "N/A" is submitted as a score of zero
                if (spinnerValue.equalsIgnoreCase("N/A")){
                    spinnerValue ="0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // setHasFixedSize tells the RecyclerView that adapter content changes don't alter its own
        // size, so it can skip relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Called after the extras are read, because the request sends rollNo as ROLLNO.
        apiStudentScore(this);

        if (getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty()){
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(StudentScoreActivity.this, notificationId);
        }
    }

    /**
     * Posts the staff code from preferences and the student roll number. On failure the progress
     * bar is hidden and a message is shown.
     */
    public void apiStudentScore(final Activity loginActivity) {
        String sharedpref = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressBar.setVisibility(View.VISIBLE);
        hashMap = new HashMap<>();
        hashMap.put("empcode", sharedpref);
        hashMap.put("ROLLNO", rollNo);

        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<List<StudentScore>> call = apiService.studentScoreResponse(hashMap);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so views can be touched there.
        call.enqueue(new Callback<List<StudentScore>>() {
            @Override
            public void onResponse(Call<List<StudentScore>> call, Response<List<StudentScore>> response) {
                progressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for non-2xx responses, so such a reply only hides the
                // progress bar and leaves the list without an adapter or message.
                if (response.body() != null) {
                    studentScoreAdapter = new StudentScoreAdapter(StudentScoreActivity.this, response.body());
                    recyclerView.setAdapter(studentScoreAdapter);

                }
            }

            @Override
            public void onFailure(Call<List<StudentScore>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(StudentScoreActivity.this, "Unable to load scores", Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home)
            finish();
        // The item from home_menu returns to HRHomeActivityNew; CLEAR_TOP removes activities above
        // an existing instance of it, and this screen then finishes.
        if (item.getItemId() == R.id.home) {
            Intent intent = new Intent(StudentScoreActivity.this, HRHomeActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Sends the current spinnerValue as score for slotid, with the staff code from preferences as
     * empcode. The button handler calls it only after checking that the score text isn't empty.
     */
    public void apiSlot(final Activity loginActivity) {
        String sharedpref = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");
        progressBar.setVisibility(View.VISIBLE);
        hashMap = new HashMap<>();
        hashMap.put("empcode", sharedpref);
        hashMap.put("interview_slotid", slotid);
        hashMap.put("score",spinnerValue);

        ApiService apiService = ApiClients.createService(ApiService.class);
        Call<SlotId> call = apiService.slotResponse(hashMap);
        call.enqueue(new Callback<SlotId>() {
            @Override
            public void onResponse(Call<SlotId> call, Response<SlotId> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    // Appending "" turns a null description into the text "null". The screen
                    // closes only when a body arrives, so on failure it stays open.
                    Toast.makeText(StudentScoreActivity.this,response.body().getErrorDesc()+"",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SlotId> call, Throwable t) {
                // onFailure covers network errors and failures to convert the response; the
                // progress bar is hidden and the screen stays open, so Save can be pressed again.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(StudentScoreActivity.this, "Unable to save score", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
