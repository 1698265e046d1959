/*
 * Shows the attendance regularization requests with status rejected for the stored staff user id,
 * fetched from the server and displayed in a RecyclerView. onCreateView inflates the shared layout
 * and calls initialize. initialize reads the user id, configures the list and starts
 * GrevienceAsyncTask when a data connection exists; otherwise it shows a no-internet dialog. The
 * task displays a progress dialog and stores the server reply in mResponse from a background
 * thread. On the main thread it dismisses the dialog and binds the parsed models through
 * RmGrevienceActionAdapter, or shows a failure toast when the reply is null.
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

import com.demo.touchstone.touchstoneesolstaff.Adapters.GrevienceAttendenceAdapter.RmGrevienceActionAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GrevienceModel.RmGrevienceHistoryModel;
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

public class RmRejectedFragment extends Fragment {
    /**
     * Host activity set by both onAttach overloads; it serves as the context for preferences,
     * dialogs, the layout manager and the adapter.
     */
    private Activity mActivity;
    /**
     * empHrUserId is filled in initialize before the task runs; mResponse is shared between
     * doInBackground, which writes it, and onPostExecute, which reads it.
     */
    private String empHrUserId,mResponse;
    private RecyclerView mRecyclerView;
    private List<RmGrevienceHistoryModel>mGrevienceHistoryList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is stored only if the context is an Activity; the Activity overload below
        // stores the same object.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same layout as the pending screen; the pending_history RecyclerView id is looked up from
        // it.
        View view = inflater.inflate(R.layout.fragment_approve, container, false);
        initialize(view);
        return view;
    }

    private void initialize(View view) {
        //get user id from sharedpref
        empHrUserId = Local.fetchDataPrefs(mActivity, "StaffUserId");
        mRecyclerView = view.findViewById(R.id.pending_history);
        // Built from a context alone, the layout manager stacks rows vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        //call Api for rm_rejected history
        if (InternetConnection.isDataConnectionAvailable(mActivity)) {
            try {
                // A failure to start the task is logged only; no list is shown then.
                new GrevienceAsyncTask(mActivity).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertDialogs.noInternetDialog(mActivity);
        }

    }

    /**
     * Non-static inner class, so it reaches the fragment's mResponse and mRecyclerView. As a raw
     * AsyncTask its params and result are Object, and it always returns null.
     */
    @SuppressLint("StaticFieldLeak")
    public class GrevienceAsyncTask extends AsyncTask {

        private ProgressDialog progressDialog;
        private Activity myContextActivity;

        public GrevienceAsyncTask(Activity activity) {
            this.myContextActivity = activity;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread before the request, so the message shows while the fetch
            // runs.
            progressDialog = new ProgressDialog(myContextActivity);
            String loadingMsg = "Loading...Please hold a sec";
            progressDialog.setMessage(loadingMsg);
            progressDialog.show();

        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Requests status rejected, with the stored user id as the manager id and an empty HR
            // user id parameter.
            String url= "http://203.0.113.10/slimapi/api/AttendanceRegularization?Hruserid=&Managrerid="+ empHrUserId +"&Status=rejected";
            HttpCalls httpcalls = new HttpCalls();
            // Executed off the main thread; the reply is kept in the field, not returned.
            mResponse=httpcalls.empShiftHistoryApiCall(myContextActivity,url);
            return null;
        }

        @Override
        protected void onPostExecute(Object aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses only a dialog that is still showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Null is treated as a failed request; any other string is parsed.
            if(mResponse!=null) {
                //Set data to recycler View
                mGrevienceHistoryList = new ArrayList<>();
                Gson gson = new Gson();
                // The TypeToken keeps the generic type so Gson yields model objects; a JSON array
                // of two entries gives a two-element list.
                Type listType = new TypeToken<ArrayList<RmGrevienceHistoryModel>>() {}.getType();
                mGrevienceHistoryList =  gson.fromJson(mResponse, listType);
                // Each completed load sets a new adapter on the list.
                RmGrevienceActionAdapter adapter = new RmGrevienceActionAdapter(mActivity,mGrevienceHistoryList);
                mRecyclerView.setAdapter(adapter);
            }else{
                Toast.makeText(myContextActivity, "request failed", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
