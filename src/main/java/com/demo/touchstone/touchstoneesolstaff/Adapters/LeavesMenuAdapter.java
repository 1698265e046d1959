/*
 * Builds a menu of leave-module tiles whose labels, icons and click actions depend only on the
 * size of the supplied list (7 or 11); the strings in the list are never read. On each tap except
 * Dashboard and Daily Task, the tile first checks for a data connection. It then either opens an
 * activity at once or runs a background task that fetches data for the stored HR user id. Two
 * inner AsyncTasks handle the fetches whose results decide the next screen: absentees data and the
 * reporting managers list. Each shows a progress dialog before the call, dismisses it afterwards
 * and only then navigates or shows a toast.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.MyEmpDataListCall;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.empLeaveDataModuleAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.rmLeaveDataModuleAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MyReportingManagerData;
import com.demo.touchstone.touchstoneesolstaff.ExpanableActivity;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.AbsenteesListActivity;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.ApplyCasualLeaveActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ApproveShiftActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.CabinInterviewActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ChangeShiftActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.GrevienceAttendenceActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.RmGrevienceActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose size is neither 7 nor 11 still produces that many rows, but onBindViewHolder sets
 * no text, icon or listener on them.
 */
public class LeavesMenuAdapter extends RecyclerView.Adapter<LeavesMenuAdapter.MyViewHolder> {

    /**
     * Only its size is used, both for the row count and to pick which menu is drawn.
     */
    private List<String> menuItemList;
    private Activity activity;
    /**
     * The HR user id that every network-backed tile sends, either as the task argument or, in
     * GetMyManagersList, read straight from this field.
     */
    private String empHrUserId;

    /**
     * A raw AsyncTask, so params and result are Object; params[0] is the HR user id. The fetch
     * yields a status string: "true" stores CoordinatorData under ButtonClickedFrom and opens
     * AbsenteesListActivity, "false" shows a no-data toast, and "Exception" shows a connection
     * toast. Any other value only dismisses the dialog.
     */
    private class absenteesDataListAsyncTask extends AsyncTask {
        ProgressDialog progressDialog;
        /**
         * Written on the worker thread; onPostExecute does not read this field but its own
         * parameter of the same name, which is the value doInBackground returned.
         */
        String response = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the dialog can be built and shown before the
            // worker thread starts.
            progressDialog =  new ProgressDialog(activity);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the UI thread; params[0].toString() throws if execute was called with no
            // argument or a null one.
            response = HttpCalls.getCoordinatorDataForLeaves(activity , params[0].toString());
            return response;

        }

        @Override
        protected void onPostExecute(Object response) {
            super.onPostExecute(response);
            // The isShowing guard skips dismissing a dialog that is already gone.
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }

            // Concatenating with "" turns a null result into the text "null", so none of the three
            // checks throws and a null result matches no branch.
            if ("true".equalsIgnoreCase(response+"")){
                // The preference is written before the intent fires, so it is already stored when
                // the next screen starts.
                Local.saveDataPrefs(activity, "ButtonClickedFrom", "CoordinatorData");
                Intent intent = new Intent(activity, AbsenteesListActivity.class);
                activity.startActivity(intent);
                // Called right after startActivity so that the fade pair replaces the default
                // transition for this launch.
                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
            }else if ("false".equalsIgnoreCase(response+"")){
                Toast.makeText(activity, "No data to display", Toast.LENGTH_SHORT).show();
            }else if ("Exception".equalsIgnoreCase(response+"")){
                Toast.makeText(activity, "Kindly make sure connection is viable \nOr try again after some time",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holds the three views of one leaves_page_menu_item row; the LinearLayout is the click target
     * for the whole tile.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleNameTextView;
        private LinearLayout cardView;

        public MyViewHolder(View view) {
            super(view);
            cardView = (LinearLayout)view.findViewById(R.id.leave_menu_card_view);
            imageView = (ImageView) view.findViewById(R.id.leave_menu_img_view);
            titleNameTextView = (TextView)view.findViewById(R.id.leave_menu_title_tv);
        }
    }

    /**
     * Only stores the references; nothing is copied or checked here.
     */
    public LeavesMenuAdapter(Activity activity, List<String> menuItemList, String empHrUserId) {
        this.activity = activity;
        this.menuItemList = menuItemList;
        this.empHrUserId = empHrUserId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every tile uses the same layout, so viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leaves_page_menu_item, parent, false);

        return new MyViewHolder(itemView);
    }

    //menuItemList.size() and getItemCount() should be same always
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // List size alone picks the menu. For example, position 4 shows Change Shift with 7 items
        // but Approve Leaves with 11, because the larger menu adds Approve Leaves, Absentees, My
        // Employee List, Shift Change Request and Employees Request Status.
        if (menuItemList.size() == 7) {
            switch (position) {
                case 0:
                    holder.titleNameTextView.setText("DashBoard");
                    holder.imageView.setImageResource(R.mipmap.dashboardicon);
                    // Each case sets a new listener on every bind, so a recycled holder never
                    // keeps the action of the tile it showed before.
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dashboard and Daily Task skip the connection check and both open
                            // ExpanableActivity; they differ only in the extra key and value
                            // passed.
                            Intent intent = new Intent(activity, ExpanableActivity.class);
                            intent.putExtra("dashboard", "Dashboard");
                            activity.startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    holder.titleNameTextView.setText("Daily Task");
                    holder.imageView.setImageResource(R.mipmap.dailytaskicon);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ExpanableActivity.class);
                            intent.putExtra("task", "Daily Task");
                            activity.startActivity(intent);
                        }
                    });
                    break;

                case 2:
                    holder.titleNameTextView.setText("Apply Leave");
                    holder.imageView.setImageResource(R.mipmap.apply_leave);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The connection is checked at tap time, not at bind time, so it
                            // reflects the state when the user touches the tile.
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // A new task instance is made per tap, because an AsyncTask can
                                // run only once. GetMyManagersList ignores this argument and reads
                                // empHrUserId from the adapter.
                                new GetMyManagersList().execute(empHrUserId);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }

                        }
                    });
                    break;
                case 3:
                    holder.titleNameTextView.setText("My Leaves");
                    holder.imageView.setImageResource(R.mipmap.my_leaves);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Fetching and navigation are left to empLeaveDataModuleAsyncTask,
                                // which receives the activity and is started with the HR user id
                                // followed by two "0" strings.
                                new empLeaveDataModuleAsyncTask(activity).execute(empHrUserId, "0", "0");
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;

                case 4:
                    holder.titleNameTextView.setText("Change Shift");
                    holder.imageView.setImageResource(R.mipmap.change_shift);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Change Shift, Attendence Request Status and Cabin Interview open
                                // their screens directly with no fetch; the connection check only
                                // gates navigation.
                                Intent intent = new Intent(activity, ChangeShiftActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
                case 5:
                    holder.titleNameTextView.setText("Attendence Request Status");
                    holder.imageView.setImageResource(R.mipmap.attendence_request_status);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(InternetConnection.isDataConnectionAvailable(activity)){
                                Intent intent = new Intent(activity, GrevienceAttendenceActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                            }else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
                case 6:
                    holder.titleNameTextView.setText("Cabin Interview");
                    holder.imageView.setImageResource(R.mipmap.cabininterviewicon);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                Intent intent = new Intent(activity, CabinInterviewActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
            }
        } else if (menuItemList.size() == 11) {
            switch (position) {
                case 0:
                    holder.titleNameTextView.setText("DashBoard");
                    holder.imageView.setImageResource(R.mipmap.dashboardicon);
                    // Same action as position 0 of the 7-item menu, also without a connection
                    // check.
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ExpanableActivity.class);
                            intent.putExtra("dashboard", "Dashboard");
                            activity.startActivity(intent);
                        }
                    });
                    break;
                case 1:
                    holder.titleNameTextView.setText("Daily Task");
                    holder.imageView.setImageResource(R.mipmap.dailytaskicon);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ExpanableActivity.class);
                            intent.putExtra("task", "Daily Task");
                            activity.startActivity(intent);
                        }
                    });
                    break;

                case 2:
                    holder.titleNameTextView.setText("Apply Leave");
                    holder.imageView.setImageResource(R.mipmap.apply_leave);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Same flow as Apply Leave in the smaller menu: the leave form
                                // opens only after the managers list comes back non-empty.
                                new GetMyManagersList().execute(empHrUserId);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }

                        }
                    });
                    break;
                case 3:
                    holder.titleNameTextView.setText("My Leaves");
                    holder.imageView.setImageResource(R.mipmap.my_leaves);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Same arguments as My Leaves in the smaller menu: the HR user id
                                // and two "0" strings.
                                new empLeaveDataModuleAsyncTask(activity).execute(empHrUserId, "0", "0");
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
                case 4:
                    holder.titleNameTextView.setText("Approve Leaves");
                    holder.imageView.setImageResource(R.mipmap.approve_leaves);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Only the HR user id is passed here, unlike My Leaves, which also
                                // passes two "0" strings.
                                new rmLeaveDataModuleAsyncTask(activity).execute(empHrUserId);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
                case 5:
                    holder.titleNameTextView.setText("Absentees");
                    holder.imageView.setImageResource(R.mipmap.absentees);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // The only tile that uses the absentees inner task; it navigates
                                // only if the fetch answers "true".
                                new absenteesDataListAsyncTask().execute(empHrUserId);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }

                        }
                    });
                    break;
                case 6:
                    holder.titleNameTextView.setText("My Employee List");
                    holder.imageView.setImageResource(R.mipmap.emp_list);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // The fetch and what follows are left to MyEmpDataListCall, which
                                // is built with the activity and given the HR user id.
                                new MyEmpDataListCall(activity).execute(empHrUserId);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
                case 7:
                    holder.titleNameTextView.setText("Change Shift");
                    holder.imageView.setImageResource(R.mipmap.change_shift);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Same direct navigation as Change Shift in the smaller menu, now
                                // at position 7.
                                Intent intent = new Intent(activity, ChangeShiftActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
                case 8:
                    holder.titleNameTextView.setText("Shift Change Request");
                    holder.imageView.setImageResource(R.mipmap.approve_shift);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Shift Change Request opens ApproveShiftActivity without a prior
                                // fetch, like the other direct-navigation tiles.
                                Intent intent = new Intent(activity, ApproveShiftActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                         }
                    });
                    break;
                case 9:
                    holder.titleNameTextView.setText("Attendence Request Status");
                    holder.imageView.setImageResource(R.mipmap.attendence_request_status);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(InternetConnection.isDataConnectionAvailable(activity)){
                                // Same target as position 5 of the smaller menu, shifted to
                                // position 9 here.
                                Intent intent = new Intent(activity, GrevienceAttendenceActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                            }else {
                                AlertDialogs.noInternetDialog(activity);
                            }


                        }
                    });
                    break;
                case 10:
                    holder.titleNameTextView.setText("Employees Request Status");
                    holder.imageView.setImageResource(R.mipmap.employee_request_stauts);
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (InternetConnection.isDataConnectionAvailable(activity)) {
                                // Employees Request Status opens RmGrevienceActivity; the last
                                // tile of the 11-item menu, so valid positions end at 10.
                                Intent intent = new Intent(activity, RmGrevienceActivity.class);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                            } else {
                                AlertDialogs.noInternetDialog(activity);
                            }
                        }
                    });
                    break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, the same value onBindViewHolder switches on, so the
        // two known menus span positions 0 to 6 and 0 to 10.
        return menuItemList.size();
    }

    /**
     * Fetches the reporting managers for empHrUserId on a worker thread. It then opens
     * ApplyCasualLeaveActivity with the list as the "MyManagersList" extra, or shows a toast when
     * no manager came back. The argument passed to execute is never read.
     */
    private class GetMyManagersList extends AsyncTask{
        ProgressDialog progressDialog;
        /**
         * Starts as an empty list and is replaced by the call's result, which may be null;
         * onPostExecute checks for both.
         */
        ArrayList<MyReportingManagerData> managersList = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Written on the worker thread and read in onPostExecute; AsyncTask runs that method
            // on the UI thread only after doInBackground returns, so the read sees this value.
            managersList = new HttpCalls().reportingManagerListCall(activity,empHrUserId);
            // Returns null because the result travels through managersList, not through the result
            // parameter.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // A null list and a list of size 0 both reach the toast branch, so the leave form
            // never opens without at least one manager.
            if (managersList != null && managersList.size() >0) {
                Intent intent = new Intent(activity, ApplyCasualLeaveActivity.class);
                // The ArrayList goes through the putExtra overload that takes a Serializable
                // value.
                intent.putExtra("MyManagersList",managersList);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.fade_from_bottom,R.anim.fade_to_top);
            }else {
                // The dialog is already dismissed at this point, so the toast is the only feedback
                // when no manager is found.
                Toast.makeText(activity,"Reporting Manager Not Found",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
