/*
 * Fetches leave data for an employee in the background and opens the leave request list when the
 * result is "true". A progress dialog covers the wait. doInBackground stores the text result in
 * the response field and also returns it. onPostExecute closes the dialog and branches on "true",
 * "false" or "Exception", ignoring case.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class empLeaveDataModuleAsyncTask extends AsyncTask {

    private Activity myActivity;
    private ProgressDialog progressDialog;
    String response = null;

    public empLeaveDataModuleAsyncTask(Activity myActivity){
        this.myActivity = myActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(myActivity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        // Needs three non-null execute arguments, because each one is converted with toString
        // before the call.
        response = HttpCalls.getEmpDataForLeaves(myActivity, objects[0].toString(),objects[1].toString(),
                objects[2].toString());
        return response;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if("true".equalsIgnoreCase(response)){
            // The "EmpData" marker is saved under ButtonClickedFrom before the list screen starts,
            // so the value is already in preferences when that screen opens.
            Local.saveDataPrefs(myActivity,"ButtonClickedFrom","EmpData");
            Intent LeaveRequestListIntent = new Intent(myActivity, LeaveRequestListActivity.class);
            // Callers other than HRHomeActivityNew are finished. finish comes before startActivity
            // here, which still launches the intent because finish only schedules the activity's
            // removal.
            if(!"HRHomeActivityNew".equalsIgnoreCase(myActivity.getClass().getSimpleName())){
                myActivity.finish();
            }
            myActivity.startActivity(LeaveRequestListIntent);
            myActivity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
        }else if("false".equalsIgnoreCase(response)){
            Toast.makeText(myActivity, "No data to show", Toast.LENGTH_SHORT).show();
        } else if("Exception".equalsIgnoreCase(response)){
            Toast.makeText(myActivity, "Kindly make sure connection is viable \nOr try again after some time", Toast.LENGTH_SHORT).show();
        }


    }
}
