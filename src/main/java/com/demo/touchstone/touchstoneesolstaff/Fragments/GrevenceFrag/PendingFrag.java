/*
 * Lists the signed-in staff member's attendance-regularization records that are still pending.
 * initialize pulls the staff id from preferences, sets a vertical layout manager on the
 * RecyclerView and, when online, launches the inner GrevienceAsyncTask. Its background step stores
 * the raw response in the fragment's mResponse field. Its main-thread step turns that JSON into
 * EmpGrevienceHistoryModel objects and shows them with GreviencePendingAdapter. The Activity
 * captured at attach serves every call, and the lifecycle runs attach before the view is created.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments.GrevenceFrag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Adapters.GrevienceAttendenceAdapter.GreviencePendingAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GrevienceModel.EmpGrevienceHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PendingFrag extends Fragment {

    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private List<EmpGrevienceHistoryModel> mGrevienceHistoryList;
    private String mResponse;
    private String empHrUserId;

    /**
     * Context overload of attach; only an Activity host is stored.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if (context instanceof Activity){
            this.mActivity = (Activity) context;
        }
    }

    // This event fires 1st, before creation of fragment
    @Override
    public void onAttach(Activity activity) {
        // Both overloads set mActivity, so it is filled whichever one the framework invokes.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Same layout and pending_history list as the approved and rejected screens; only the
        // Status value in the request differs.
        View rootView = inflater.inflate(
                R.layout.fragment_approve, container, false);

        initialize(rootView);
        return rootView;

    }

    private void initialize(View rootView) {
        // Must precede the task, since the URL is built from empHrUserId; with id 7 the query
        // becomes Hruserid=7&Managrerid=&Status=pending.
        empHrUserId = Local.fetchDataPrefs(mActivity, "StaffUserId");
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.pending_history);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // When no connection is reported, the task never runs and the user sees only the
        // no-internet dialog.
        if (InternetConnection.isDataConnectionAvailable(mActivity)) {
            try {
                new GrevienceAsyncTask(mActivity).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            AlertDialogs.noInternetDialog(mActivity);
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class GrevienceAsyncTask extends AsyncTask {
        private Activity myContextActivity;
        private ProgressDialog progressDialog;

        public GrevienceAsyncTask(Activity myContextActivity) {
            this.myContextActivity = myContextActivity;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown from the main thread before doInBackground starts and closed in onPostExecute.
            progressDialog = new ProgressDialog(myContextActivity);
            progressDialog.setMessage("Loading...Please hold a sec");
            progressDialog.show();

        }

        @Override
        protected Object doInBackground(Object[] params) {

            String api = "http://203.0.113.10/slimapi/api/AttendanceRegularization?Hruserid=" +
                    empHrUserId + "&Managrerid=&Status=pending";

            HttpCalls httpCalls = new HttpCalls();
            // Blocking call on the worker thread; AsyncTask makes this write visible to
            // onPostExecute, which runs after it.
            mResponse = httpCalls.empShiftHistoryApiCall(myContextActivity, api);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // null means the request failed; any other value is handed to Gson as a JSON array.
            if (mResponse != null) {
                mGrevienceHistoryList = new ArrayList<>();
                Gson gson = new Gson();
                Type listString = new TypeToken<ArrayList<EmpGrevienceHistoryModel>>() {
                }.getType();
                mGrevienceHistoryList = gson.fromJson(mResponse, listString);
                // A fresh adapter replaces any earlier one each time the task completes.
                GreviencePendingAdapter grevienceHistoryAdapter = new GreviencePendingAdapter(mActivity, mGrevienceHistoryList);
                mRecyclerView.setAdapter(grevienceHistoryAdapter);

            } else {
                Toast.makeText(myContextActivity, "request failed", Toast.LENGTH_SHORT).show();

            }
        }
    }

}
