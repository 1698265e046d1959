/*
 * Loads the user's grievance list for the last 30 days, then shows ServiceRequestFragment and
 * starts GetFeedbackCategoryList. Besides showing the progress dialog, onPreExecute builds the
 * date range as MM/dd/yyyy strings, and doInBackground passes them with params[0] to the HTTP
 * helper. The number of execute arguments selects extra behaviour. Two arguments carry an adapter.
 * Three carry a bottom navigation view and an item index to restore on failure. On "True" the
 * fragment is always replaced. On "no_data" an existing adapter is refreshed in place. Any other
 * result resets the tab and shows a connection toast.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.Fragments.ServiceRequestFragment;
import com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.GrievanceListRVAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetMyGrievanceList extends AsyncTask {

    private Activity myContextActivity;
    /**
     * This field is set only when exactly two arguments are passed and is null otherwise. On the
     * "no_data" path, null causes the fragment to be replaced instead of the adapter being
     * refreshed.
     */
    private GrievanceListRVAdapter myAdapter;
    private ProgressDialog progressDialog;
    /**
     * The arguments are kept so onPostExecute, which gets no parameters of its own, can read the
     * navigation view and index.
     */
    private Object[] params;
    private String resultMessage;
    private String currentDate, lastMonthDate;
    private AHBottomNavigation bottomNavigation;

    public GetMyGrievanceList(Activity contextActivity) {
        myContextActivity = contextActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(myContextActivity);
        progressDialog.setMessage("Loading...Please hold a sec");
        progressDialog.show();
        // Both strings are computed on the UI thread before the background call reads them in
        // doInBackground.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date date = new Date();
        currentDate = dateFormat.format(date);
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so the start is always exactly 30
        // days back, whatever the month's length.
        cal.add(Calendar.DATE, -30);
        lastMonthDate = dateFormat.format(cal.getTime());
    }

    @Override
    protected Object doInBackground(Object[] params) {
        HttpCalls httpCalls = new HttpCalls();
        this.params = params;
        if (params.length == 2) {
            // With three arguments params[1] is the navigation view, so the adapter cast is only
            // attempted for length 2.
            myAdapter = (GrievanceListRVAdapter) params[1];
        }
        // The older date is passed before the current one, giving a range from 30 days ago to
        // today.
        resultMessage = httpCalls.myGrievanceListApiCall(myContextActivity, params[0], lastMonthDate, currentDate);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if ("True".equalsIgnoreCase(resultMessage)) {
            // Both branches do the same thing: replace the fragment and start the category task
            // with myAdapter, which may be null.
            if (myAdapter != null) {
                /*fragment transaction*/
                FragmentTransaction transaction = ((FragmentActivity) myContextActivity).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_from_bottom, R.anim.fade_to_top);
                transaction.replace(R.id.framelayout_container, new ServiceRequestFragment(), "HomeFragmentNew");
                // commitAllowingStateLoss lets the replacement go through even if the activity's
                // state has already been saved by the time this task finishes.
                transaction.commitAllowingStateLoss();
                GetFeedbackCategoryList getFeedbackCategories = new GetFeedbackCategoryList(myContextActivity);
                // The category task runs after the fragment swap, and its first argument must be
                // the adapter or null.
                getFeedbackCategories.execute(myAdapter);
                /*fragment transaction*/
            } else {
                /*fragment transaction*/
                FragmentTransaction transaction = ((FragmentActivity) myContextActivity).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_from_bottom, R.anim.fade_to_top);
                transaction.replace(R.id.framelayout_container, new ServiceRequestFragment(), "HomeFragmentNew");
                transaction.commitAllowingStateLoss();
                GetFeedbackCategoryList getFeedbackCategories = new GetFeedbackCategoryList(myContextActivity);
                getFeedbackCategories.execute(myAdapter);
                /*fragment transaction*/
            }
        } else if ("no_data".equalsIgnoreCase(resultMessage)) {
            Toast.makeText(myContextActivity, "No feedback",
                    Toast.LENGTH_SHORT).show();
            if (myAdapter != null) {
                // With an adapter, the screen is refreshed in place and no fragment is replaced.
                myAdapter.notifyDataSetChanged();
                GetFeedbackCategoryList getFeedbackCategories = new GetFeedbackCategoryList(myContextActivity);
                getFeedbackCategories.execute(myAdapter);
            } else {
                /*fragment transaction*/
                FragmentTransaction transaction = ((FragmentActivity) myContextActivity).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_from_bottom, R.anim.fade_to_top);
                transaction.replace(R.id.framelayout_container, new ServiceRequestFragment(), "HomeFragmentNew");
                transaction.commitAllowingStateLoss();
                GetFeedbackCategoryList getFeedbackCategories = new GetFeedbackCategoryList(myContextActivity);
                getFeedbackCategories.execute(myAdapter);
                /*fragment transaction*/
            }
        } else {
            // A call like execute(id, navigation, 2) resets the bottom navigation to item 2 on
            // failure. params[2] must be an Integer for this cast to work.
            if (params.length == 3) {
                bottomNavigation = (AHBottomNavigation) params[1];
                bottomNavigation.setCurrentItem((Integer)params[2]);
            }
            Toast.makeText(myContextActivity, "Kindly make sure connection is viable \nOr try again after some time",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
