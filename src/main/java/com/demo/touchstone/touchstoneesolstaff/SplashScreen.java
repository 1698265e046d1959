/*
 * Shows a full-screen splash, starts FetchDataService, and after five seconds routes the user from
 * flags stored in preferences. The delayed runnable checks "IsMaintenance" first, then
 * "StaffLoggedIn" and "StaffActive". It opens the maintenance, home or login screen, or hands an
 * inactive staff member to StaticFunctions.deActivateUser. onDestroy drops the pending runnable,
 * so no routing happens once the splash is gone.
 */
package com.demo.touchstone.touchstoneesolstaff;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.MaintenanceActivity;
import com.demo.touchstone.touchstoneesolstaff.Services.FetchDataService;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

public class SplashScreen extends AppCompatActivity {

    private Button goButton;

    private Handler handler;

    /**
     * Read from preferences inside the delayed runnable, not at creation.
     */
    private String isStaffActive;


    // Intent to start service which will run in background
    private Intent mServiceIntent;
    /**
     * Sent to FetchDataService as the "title" extra.
     */
    private String title = "service";

    /**
     * This default is overwritten by the preference read when the runnable fires.
     */
    private String isMaintenance = "False";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        hideStatusBar();

        initializeViews();
    }

    /**
     * Hide status bar and action bar
     */
    private void hideStatusBar() {
        // Below API 16 the window fullscreen flag is used; newer versions set the system UI
        // fullscreen flag and also hide the platform action bar when one exists.
        if(Build.VERSION.SDK_INT<16){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = getActionBar();
            if (actionBar != null){
                actionBar.hide();
            }
        }
    }

    private void initializeViews() {

        // Started before the delay is scheduled, so the service runs during the splash wait.
        startServiceToFetchDataInBackground();
        // After a delay, route to maintenance, home or login screen
        handler = new Handler();
        // Preferences are read only when this runs, five seconds after onCreate, so the stored
        // values at that moment decide the route.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String isLoggedIn = Local.fetchDataPrefs(SplashScreen.this, "StaffLoggedIn");

                // User is active or not
                isStaffActive = Local.fetchDataPrefs(SplashScreen.this, "StaffActive");

                isMaintenance = Local.fetchDataPrefs(SplashScreen.this, "IsMaintenance");


                // Maintenance mode takes precedence over any login state; the comparison ignores
                // case.
                if (isMaintenance != null && "True".equalsIgnoreCase(isMaintenance)){
                    Intent i = new Intent(SplashScreen.this, MaintenanceActivity.class);
                    startActivity(i);
                    finish();
                }else {

                    // A null or missing StaffLoggedIn fails this test and falls through to the
                    // login screen.
                    if ("True".equalsIgnoreCase(isLoggedIn)) {

                        // If StaffActive is null for a logged-in user, the login screen opens so
                        // that a new login stores it.
                        if (isStaffActive != null) {

                            // Only the exact text "True", in any case, counts as active; any other
                            // non-null value deactivates the user.
                            if ("True".equalsIgnoreCase(isStaffActive)) {
                                Intent i = new Intent(SplashScreen.this, HRHomeActivityNew.class);
                                startActivity(i);
                                finish();
                            } else {
                                // deActivateUser clears the session and opens the login screen in
                                // place of the splash.
                                StaticFunctions.deActivateUser(SplashScreen.this);
                            }

                        } else {
                            Intent i = new Intent(SplashScreen.this, LoginStaffActivity.class);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        Intent i = new Intent(SplashScreen.this, LoginStaffActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes everything posted to this handler, here just the routing
            // runnable, so leaving before five seconds opens no further screen.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     *  fetch data in background
     */
    private void startServiceToFetchDataInBackground(){

        // Built on the application context, so the service intent does not hold this activity.
        mServiceIntent = new Intent(getApplicationContext(), FetchDataService.class);
        mServiceIntent.putExtra("title", title);
        startService(mServiceIntent);
    }
}
