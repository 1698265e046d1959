/*
 * Fetches a list of centre-head records in the background and, when at least one comes back, opens
 * the genset screen with that list. onPreExecute shows a progress dialog on the UI thread.
 * doInBackground hands the first two execute arguments to the HTTP helper and keeps the returned
 * list in a field. onPostExecute dismisses the dialog and then reads that field.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GensetModel.CentreHead;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.GenSetActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

import java.util.ArrayList;

public class GensetAsyncTask extends AsyncTask {

    private Activity myContextActivity;
    private ProgressDialog progressDialog;
    private String resultMessage;
    private String currentDate, lastMonthDate;
    private ArrayList<CentreHead> centreHeadArrayList;

    public GensetAsyncTask(Activity contextActivity) {
        myContextActivity = contextActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog=new ProgressDialog(myContextActivity);
        progressDialog.setMessage("Loading...Please hold a sec");
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        HttpCalls httpCalls=new HttpCalls();
        // Both params[0] and params[1] are passed through unchanged, so execute must be called
        // with at least two arguments or this indexing throws.
        centreHeadArrayList=httpCalls.empGetCentreHeadApiCall(myContextActivity, params[0],
                params[1]);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null list and an empty list both end in the same toast, so the genset screen is only
        // opened when there is at least one entry to show.
        if (centreHeadArrayList!=null &&
                centreHeadArrayList.size() > 0) {
            Intent intent = new Intent(myContextActivity,
                    GenSetActivity.class);
            // The list travels as an intent extra under the key "LIST", which the genset screen
            // has to read under the same key.
            intent.putExtra("LIST", centreHeadArrayList);
            myContextActivity.startActivity(intent);
            myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        } else {
            Toast.makeText(myContextActivity, "No data found",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
