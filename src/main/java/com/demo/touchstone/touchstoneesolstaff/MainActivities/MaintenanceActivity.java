package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.demo.touchstone.touchstoneesolstaff.R;

/**
 * Shown instead of the app while the "IsMaintenance" preference is "True". SplashScreen and the
 * home screen's tabs open it without extras and finish themselves, so it offers no way onward.
 */
public class MaintenanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
    }
}
