/*
 * Refreshes the application-wide cab list cache held in Globals, then opens the admin cab requests
 * screen. onPreExecute shows a progress dialog and fetches Globals from the application context.
 * doInBackground reads that field, so the two must run in this order. doInBackground empties any
 * cached list, calls the API, and stores the result in Globals only when it is non-empty.
 * onPostExecute opens the admin screen whether or not cabs were found, and closes the calling
 * activity unless it is HRHomeActivityNew.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.Activities.CabRequestsAdminActivity;
import com.demo.touchstone.touchstoneesolstaff.DataModels.CabsListData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.ArrayList;

public class GetCabsListAsyncTask extends AsyncTask {

    private Activity myContextActivity;
    private ProgressDialog progressDialog;
    /**
     * Package-private. It is written in doInBackground and read afterwards in onPostExecute on the
     * UI thread.
     */
    ArrayList<CabsListData> cabsList;
    private Globals globals;

    public GetCabsListAsyncTask(Activity contextActivity) {
        myContextActivity = contextActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(myContextActivity);
        progressDialog.setMessage("Loading...Please hold a sec");
        progressDialog.show();
        globals = (Globals) myContextActivity.getApplicationContext();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        cabsList = new ArrayList<>();
        if (globals.getCabsList() != null) {
            // From here cabsList and the Globals cache are the same list object, so the clear
            // below empties the shared cache itself.
            cabsList = globals.getCabsList();
        }
        if (cabsList.size() > 0) {
            // The old entries are dropped before the fresh call. If the call returns nothing,
            // Globals keeps this cleared, empty list, or stays null if nothing was cached.
            globals.getCabsList().clear();
        }
        HttpCalls httpCalls = new HttpCalls();
        // The size check on the next line needs this call to return a non-null list.
        cabsList = httpCalls.cabsListApiCall(myContextActivity);
        // Only a non-empty result replaces the cache. For example, a fresh list of 4 cabs is
        // stored, while 0 cabs leaves the cleared cache in place.
        if (cabsList.size() > 0) {
           globals.setCabsList(cabsList);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (cabsList != null) {
            // The caller's simple class name decides whether it is finished. HRHomeActivityNew
            // stays on the back stack, and any other caller is closed so Back does not return to
            // it.
            String callerClassName = myContextActivity.getClass().getSimpleName();
            if (cabsList.size() > 0) {
                // This call runs with that key only when cabs were found, before the admin screen
                // is started.
                Local.fetchDataPrefs(myContextActivity, "fromAdminCancelEmpHttpCalls");
                /*activity transaction*/
                Intent intent = new Intent(myContextActivity, CabRequestsAdminActivity.class);
                myContextActivity.startActivity(intent);
                if (!"HRHomeActivityNew".equalsIgnoreCase(callerClassName)) {
                    myContextActivity.finish();
                }
                // Called right after startActivity and finish so the fade animations replace the
                // default transition.
                myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                /*activity transaction*/
            } else {
                Toast.makeText(myContextActivity, "No cabs found",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(myContextActivity, CabRequestsAdminActivity.class);
                myContextActivity.startActivity(intent);
                if (!"HRHomeActivityNew".equalsIgnoreCase(callerClassName)) {
                    myContextActivity.finish();
                }
                myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
            }
        } else {
            Toast.makeText(myContextActivity, "Carriage list is empty",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
