/*
 * Fetches manager leave data in the background and, on "true", opens the leave request list in
 * pending-leave mode. It follows the same order as empLeaveDataModuleAsyncTask: dialog in
 * onPreExecute, response field in doInBackground, and branching in onPostExecute. It differs in
 * taking one argument, passing the fixed "refreshActivity" text, saving "ManagerData" as the
 * source marker, adding the pendingleave extra, and using a left-to-right transition.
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

public class rmLeaveDataModuleAsyncTask extends AsyncTask {

    private Activity myActivity;
    private ProgressDialog progressDialog;
    String response = null;

    public rmLeaveDataModuleAsyncTask(Activity myActivity){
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

        // Only objects[0] is read, and it must be non-null for toString. The second argument is
        // always the literal "refreshActivity".
        response = HttpCalls.getManagerDataForLeaves(myActivity, objects[0].toString(),
                "refreshActivity");
        return response;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if("true".equalsIgnoreCase(response)){
            // Records that the list was opened for manager data, in contrast to the "EmpData"
            // value written by the employee task.
            Local.saveDataPrefs(myActivity,"ButtonClickedFrom","ManagerData");
            Intent LeaveRequestListIntent = new Intent(myActivity, LeaveRequestListActivity.class);
            // Extra key "pendingleave" with value "Pendingleave", readable by the list screen
            // through getStringExtra.
            LeaveRequestListIntent.putExtra("pendingleave","Pendingleave");
            // The caller is finished unless its simple class name is HRHomeActivityNew.
            if(!"HRHomeActivityNew".equalsIgnoreCase(myActivity.getClass().getSimpleName())){
                myActivity.finish();
            }
            myActivity.startActivity(LeaveRequestListIntent);
            myActivity.overridePendingTransition(R.anim.from_left, R.anim.to_right);
        }else if("false".equalsIgnoreCase(response)){
            Toast.makeText(myActivity, "No data to display", Toast.LENGTH_SHORT).show();
        }else if("Exception".equalsIgnoreCase(response)){
            Toast.makeText(myActivity, "Kindly make sure connection is viable \nOr try again after some time", Toast.LENGTH_SHORT).show();
        }


    }
}
