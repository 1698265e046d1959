/*
 * Password recovery form: the user enters a user id and picks a date of birth, and both go to
 * HttpCalls.forgotPassword. The date field cannot take focus, so tapping it opens a date picker,
 * and this activity's onDateSet writes the chosen date back into it. Submitting checks the data
 * connection first, then the two fields. If the activity was opened from a notification, its id is
 * passed to FetchDataFromServer.getResp.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class ForgotPasswordActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    private EditText userIdEditText;
    private EditText dobEditText;
    private TextView validationMessageTextView;
    private String userId;
    private String dateOfBirth;
    private Button submitBtn;
    private String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        initializeViews();
        clickListeners();
    }

    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Forgot Password");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        userIdEditText = (EditText) findViewById(R.id.useridedittext);
        dobEditText = (EditText) findViewById(R.id.dateofbirtheditext);
        validationMessageTextView=(TextView)findViewById(R.id.validationmessagetv);
        // Turning off focus keeps the keyboard from opening, so the date can only be set through
        // the picker.
        dobEditText.setFocusable(false);
        submitBtn = (Button) findViewById(R.id.submitbtn);

        if(getIntent().getStringExtra("notificationId")!=null && !getIntent().getStringExtra("notificationId").isEmpty())
        {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(ForgotPasswordActivity.this,notificationId);
        }
    }

    private void clickListeners() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection, a dialog is shown and the fields are not even checked.
                if (InternetConnection.isDataConnectionAvailable(ForgotPasswordActivity.this)) {
                    submitTheData();
                }else
                    AlertDialogs.noInternetDialog(ForgotPasswordActivity.this);
            }
        });

        dobEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog();
            }
        });
    }

    /**
     * Both values are trimmed; if either is empty, a message is shown and nothing is sent.
     * Otherwise the message is hidden and the request is handed to HttpCalls.
     */
    private void submitTheData() {
        userId = userIdEditText.getText().toString().trim();
        dateOfBirth = dobEditText.getText().toString().trim();
        if("".equals(userId) || "".equals(dateOfBirth)){
            validationMessageTextView.setVisibility(View.VISIBLE);
            validationMessageTextView.setText("Please fill in the credentials");
        }else {
            validationMessageTextView.setVisibility(View.GONE);
            new HttpCalls().forgotPassword(ForgotPasswordActivity.this, userId, dateOfBirth);
        }

    }

    /**
     * Opens a picker preset to today with the day view shown first; the result arrives in
     * onDateSet below.
     */
    private void datePickerDialog(){
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                ForgotPasswordActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(),"Datepickerdialog");
        dpd.setThemeDark(false);
        dpd.vibrate(true);
        dpd.showYearPickerFirst(false);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
       // Builds the date as month/day/year without padding; the zero-based monthOfYear is raised
       // by one, so the first month on day 7 gives "1/7/" plus the year.
       dateOfBirth = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
        dobEditText.setText(dateOfBirth);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id= item.getItemId();

        // The Up arrow only finishes this screen; the home menu item below returns to the login
        // screen.
        if(id==android.R.id.home){
            finish();
        }
        if(id==R.id.home){
            Intent intent=new Intent(ForgotPasswordActivity.this,LoginStaffActivity.class);
            // CLEAR_TOP removes the activities above the login screen from the back stack before
            // this one finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fade_from_bottom,R.anim.fade_to_top);
        }

        // The method reports every menu item as handled, so none are passed on to the superclass.
        return true;
    }
}
