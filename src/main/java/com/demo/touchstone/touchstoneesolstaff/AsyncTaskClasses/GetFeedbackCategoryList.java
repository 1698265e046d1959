/*
 * Makes sure the feedback category list is in the Globals cache, calling the server only when the
 * cache is null or empty. onPreExecute must run first because it shows the progress dialog and
 * fetches Globals, which doInBackground reads. doInBackground also takes the adapter from the
 * first execute argument. onPostExecute dismisses the dialog and shows a toast when the list is
 * null or empty; it does not touch the adapter.
 */
package com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.FeedbackCategories;
import com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.GrievanceListRVAdapter;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;

import java.util.ArrayList;

public class GetFeedbackCategoryList extends AsyncTask {

    private Activity myContextActivity;
    private ProgressDialog progressDialog;
    ArrayList<FeedbackCategories> categoryList;
    private Globals globals;
    private GrievanceListRVAdapter myAdapter;

    public GetFeedbackCategoryList(Activity contextActivity) {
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
        categoryList = new ArrayList<>();
        // The first execute argument must be a GrievanceListRVAdapter or null, otherwise this cast
        // throws.
        myAdapter = (GrievanceListRVAdapter) params[0];
        if (globals.getFeedbackCategoryList() != null) {
            categoryList = globals.getFeedbackCategoryList();
        }
        // A cache with 5 entries skips the network entirely, while a cache that is null or holds 0
        // entries triggers the call.
        if (categoryList.size() <= 0) {
            HttpCalls httpCalls = new HttpCalls();
            categoryList = httpCalls.feedbackCategoriesApiCall(myContextActivity);
            // The result is cached even when it is empty, so the next run sees size 0 and calls
            // the server again.
            globals.setFeedbackCategoryList(categoryList);
        }
        return null;

    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Null and empty lists get different toasts, and a non-empty list shows nothing.
        if (categoryList != null) {
            if (categoryList.size() <= 0) {
                Toast.makeText(myContextActivity, "Category List is empty. Please try again later.",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(myContextActivity, "Category list is empty",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
