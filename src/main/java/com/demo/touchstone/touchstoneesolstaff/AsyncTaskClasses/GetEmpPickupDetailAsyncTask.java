/*
 * Requests an employee's pickup details in the background using the first execute argument, then
 * moves to PickupDetailsEmpActivity. The HTTP helper returns a status string that onPostExecute
 * checks after dismissing the progress dialog. "True" and "no_data" both open the details screen,
 * the latter after a "No Detail" toast. Any other value, null included, only shows a connection
 * toast and leaves the user on the current screen.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.Activities.PickupDetailsEmpActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

public class GetEmpPickupDetailAsyncTask extends AsyncTask {

    private Activity myContextActivity;
    private ProgressDialog progressDialog;
    private String resultMessage;
    private String currentDate, lastMonthDate;

    public GetEmpPickupDetailAsyncTask(Activity contextActivity) {
        myContextActivity = contextActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(myContextActivity);
        progressDialog.setMessage("Loading...Please hold a sec");
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        HttpCalls httpCalls = new HttpCalls();
        // Only params[0] is read, so execute needs at least one argument.
        resultMessage = httpCalls.empPickUpListApiCall(myContextActivity, params[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Comparing from the literal side means a null result falls through to the final else
        // branch.
        if ("True".equalsIgnoreCase(resultMessage)) {
            Intent intent = new Intent(myContextActivity,
                    PickupDetailsEmpActivity.class);
            // The caller's simple name is captured so HRHomeActivityNew stays on the back stack
            // while any other caller is finished, keeping Back from returning to it.
            String callerClassName = myContextActivity.getClass().getSimpleName();
            myContextActivity.startActivity(intent);
            if (!"HRHomeActivityNew".equalsIgnoreCase(callerClassName)) {
                myContextActivity.finish();
            }
            // Called after startActivity and finish so the fade animations replace the default
            // transition for both.
            myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        } else if ("no_data".equalsIgnoreCase(resultMessage)) {
            Toast.makeText(myContextActivity, "No Detail",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(myContextActivity,
                    PickupDetailsEmpActivity.class);
            String callerClassName = myContextActivity.getClass().getSimpleName();
            myContextActivity.startActivity(intent);
            if (!"HRHomeActivityNew".equalsIgnoreCase(callerClassName)) {
                myContextActivity.finish();
            }
            myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        } else {
            // No screen change happens on this path, so the user can retry from where they are.
            Toast.makeText(myContextActivity, "Kindly make sure connection is viable \nOr try again after some time",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
