/*
 * Shows the app's launcher label and installed version name under a toolbar whose up arrow closes
 * the screen. onCreate inflates the layout, then initializeViews sets up the action bar and fills
 * both text views, asking versionNumberOfApp for the version text.
 */
package com.demo.touchstone.touchstoneesolstaff.About;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;

/**
 * "About us" page of the More menu: the app's name and the installed version.
 */
public class AboutTouchstone extends AppCompatActivity {

    private TextView appNameTextView;
    private TextView appVersionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because findViewById only finds views of the inflated
        // layout.
        initializeViews();
    }

    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above.
        getSupportActionBar().setTitle("About us");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appNameTextView = (TextView) findViewById(R.id.app_name_tv);
        appVersionTextView = (TextView) findViewById(R.id.app_version_tv);

        // The name is the application label, the same one the launcher shows.
        appNameTextView.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // If the package lookup fails, versionNumberOfApp returns null and the concatenation shows
        // "Version null".
        appVersionTextView.setText("Version " + versionNumberOfApp());
    }

    private String versionNumberOfApp() {
        String versionName = null;
        try {
            // The app looks up its own package with flags 0, which asks for no extra details;
            // versionName comes from the manifest.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home, and finish returns to the screen
        // that opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
