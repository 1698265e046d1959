/*
 * Fetches the current user's cab requests in the background using the first execute argument, then
 * opens CabRequestByRMActivity. The HTTP helper returns a status string that onPostExecute checks
 * after dismissing the progress dialog. "True" and "no_data" both open the requests screen, the
 * latter after a "No requests found" toast. Any other value, null included, shows only a
 * connection toast.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.Activities.CabRequestByRMActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

public class GetMyCabRequestList extends AsyncTask {

    private Activity myContextActivity;
    private ProgressDialog progressDialog;
    private String resultMessage;

    public GetMyCabRequestList(Activity contextActivity) {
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
        // Only params[0] is read, so execute must be given at least one argument.
        resultMessage = httpCalls.myCabRequestsApiCall(myContextActivity, params[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Comparing from the literal side keeps a null result out of both navigation branches.
        if ("True".equalsIgnoreCase(resultMessage)) {/*activity transaction*/
            Intent intent = new Intent(myContextActivity, CabRequestByRMActivity.class);
            // The caller's simple name decides whether it is finished: HRHomeActivityNew is kept
            // on the back stack, and any other caller is closed so Back does not land on it.
            String callerClassName = myContextActivity.getClass().getSimpleName();
            myContextActivity.startActivity(intent);
            if (!"HRHomeActivityNew".equalsIgnoreCase(callerClassName)) {
                myContextActivity.finish();
            }
            // Called immediately after startActivity and finish so the fade animations take the
            // place of the default transition.
            myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        /*activity transaction*/
        } else if ("no_data".equalsIgnoreCase(resultMessage)) {
            Toast.makeText(myContextActivity, "No requests found",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(myContextActivity, CabRequestByRMActivity.class);
            String callerClassName = myContextActivity.getClass().getSimpleName();
            myContextActivity.startActivity(intent);
            if (!"HRHomeActivityNew".equalsIgnoreCase(callerClassName)) {
                myContextActivity.finish();
            }
            myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        } else {
            // On this path no activity is started or finished, so the caller stays visible for a
            // retry.
            Toast.makeText(myContextActivity, "Kindly make sure connection is viable \nOr try again after some time",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
