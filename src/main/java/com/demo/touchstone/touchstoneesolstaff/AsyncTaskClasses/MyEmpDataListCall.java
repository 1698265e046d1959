/*
 * Loads the employee list in the background and, depending on the text result, opens the employee
 * data screen or shows a toast. onPreExecute shows a progress dialog over the calling activity.
 * doInBackground stores the result of the HttpCalls call in the response field. onPostExecute,
 * which runs on the UI thread, dismisses the dialog and branches on that field. The activity given
 * to the constructor hosts the dialog, the call, the navigation and the toasts, so it must still
 * be alive when the task completes.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.MyEmpDataActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

public class MyEmpDataListCall extends AsyncTask {

    private Activity myContextActivity;
    private ProgressDialog progressDialog;
    /**
     * Written on the background thread and read in onPostExecute; it stays null if the call
     * returns null, and null selects the connection toast.
     */
    String response = null;

    public MyEmpDataListCall(Activity  myContextActivity) {
        this.myContextActivity = myContextActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(myContextActivity);
        progressDialog.setMessage("Loading...Please hold a sec");
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Reads only the first execute argument, so execute must be called with at least one
        // argument.
        response = new HttpCalls().myEmployeeListApiCall(myContextActivity, objects[0]);
        // The outcome travels through the response field, so the Object passed to onPostExecute is
        // always null.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // The isShowing check lets the dismiss step cope with a dialog that has already been
        // closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Putting the literal first keeps a null response from throwing. Any other non-null text,
        // for example "false", matches no branch, so only the dialog closes.
        if ("True".equalsIgnoreCase(response)) {
            String className = myContextActivity.getClass().getSimpleName();
            Intent i = new Intent(myContextActivity, MyEmpDataActivity.class);
            myContextActivity.startActivity(i);
            // Called after startActivity so the fade applies to the screen that was just launched.
            myContextActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        } else if ("no_data".equalsIgnoreCase(response)) {
            myContextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(myContextActivity, "Employee list is empty", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (response == null) {
            myContextActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(myContextActivity, "Kindly make sure connection is viable \nOr try again after some time", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
