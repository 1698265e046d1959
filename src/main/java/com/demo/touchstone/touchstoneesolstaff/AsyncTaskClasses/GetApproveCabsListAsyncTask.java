/*
 * Asks the server for a manager's cab requests using the first execute argument, then chains into
 * GetCabsListAsyncTask to load the cab list. The HTTP helper returns a status string, which is
 * stored in resultMessage. onPostExecute runs on the UI thread, dismisses the dialog and branches
 * on that string. "True" and "no_data" both lead to the same follow-up task, the latter after a
 * toast. Any other value, including null, shows a server connection dialog instead.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

public class GetApproveCabsListAsyncTask extends AsyncTask {

    private Activity myContextActivity;
    private ProgressDialog progressDialog;
    private String resultMessage;

    public GetApproveCabsListAsyncTask(Activity contextActivity) {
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
        resultMessage = httpCalls.managerCabRequestsApiCall(myContextActivity, params[0]);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Calling equalsIgnoreCase on the literal keeps a null result out of both success branches
        // and sends it to the error dialog.
        if ("True".equalsIgnoreCase(resultMessage)) {
            // The follow-up task is created fresh and started from onPostExecute, which runs on
            // the UI thread, where AsyncTask.execute has to be called.
            GetCabsListAsyncTask getCabsListAsyncTask = new GetCabsListAsyncTask(myContextActivity);
            getCabsListAsyncTask.execute();
        } else if ("no_data".equalsIgnoreCase(resultMessage)) {
            Toast.makeText(myContextActivity, "No requests found",
                    Toast.LENGTH_SHORT).show();
            GetCabsListAsyncTask getCabsListAsyncTask = new GetCabsListAsyncTask(myContextActivity);
            getCabsListAsyncTask.execute();
        } else {
            AlertDialogs.serverConnectionDialog(myContextActivity, "500 SVR TSE");
        }
    }
}
