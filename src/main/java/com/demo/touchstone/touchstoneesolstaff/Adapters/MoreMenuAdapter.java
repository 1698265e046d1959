/*
 * Shows the "more" menu entries as rows of icon and title, and handles a tap by comparing the
 * entry's title text, ignoring case, with a fixed set of labels. Some labels open a screen with a
 * fade animation. The others first check for a data connection, then start a background task keyed
 * by the HR user id, or show the no-internet dialog instead. "Pick Up Details" picks its task by
 * the employee role passed to the constructor, and "Genset" reads a role id from stored
 * preferences. A title that matches no label does nothing.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.About.AboutTouchstone;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GensetAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetApproveCabsListAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetEmpPickupDetailAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetMyCabRequestList;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetPickUpDetailAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.MyEmployeesListCall;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MoreMenuList;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.HelpFaqActivity;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.ChangePasswordStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.activity.ProcessTicketsActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.ReferalFriendActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.TicketGeneration;

import java.util.ArrayList;

public class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuAdapter.MyViewHolder>{
    private ArrayList<MoreMenuList> menuItemList;
    /**
     * Shared by every click branch that opens a screen and overwritten on each such tap; it only
     * carries the most recent navigation intent.
     */
    private Intent intent;
    private Activity activity;
    private String processticket;
    /**
     * Passed as the first or only argument to every background task started from this menu.
     */
    private String empHrUserId;
    /**
     * employeeRole comes from the constructor and decides the pick-up task; empRoleId is filled
     * from preferences only when "Genset" is tapped.
     */
    private String empRoleId, employeeRole;
    private boolean menuForRM = false;

    public MoreMenuAdapter(Activity context, ArrayList<MoreMenuList> moreMenuItemList, String empHrUserId,
                           boolean menuForRM, String employeeRole, String processticket) {
        this.activity = context;
        this.menuItemList = moreMenuItemList;
        this.empHrUserId = empHrUserId;
        this.menuForRM = menuForRM;
        this.employeeRole = employeeRole;
        this.processticket = processticket;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_page_menu_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // getMenuIcon is used as a drawable resource id, and the title is shown as the visible
        // label that the click handler later matches against.
        holder.imageView.setImageResource(menuItemList.get(position).getMenuIcon());
        holder.titleNameTextView.setText(menuItemList.get(position).getMenuName().toString());
        // A new listener is set on each bind and replaces the one left by the holder's previous
        // row, so a recycled row routes taps by the position it was last bound to.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Labels are checked top to bottom and the first match wins; because the check
                // ignores case, a title such as "ABOUT US" also opens the About screen.
                if (menuItemList.get(position).getMenuName().equalsIgnoreCase("About us")) {
                    intent = new Intent(activity, AboutTouchstone.class);
                    activity.startActivity(intent);
                    // overridePendingTransition is called straight after startActivity so that the
                    // fade animations apply to this transition.
                    activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);

                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Refer a Friend")) {
                    intent = new Intent(activity, ReferalFriendActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);

                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("FAQ's")) {
                    intent = new Intent(activity, HelpFaqActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);

                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Change Password")) {
                    intent = new Intent(activity, ChangePasswordStaffActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);

                }  else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Cab Request Status")) {

                    // When there is no connection, no task is created; only the dialog is shown.
                    if (InternetConnection.isDataConnectionAvailable(activity)) {
                        new GetMyCabRequestList(activity).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }

                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Probation Approval")) {


                    if (InternetConnection.isDataConnectionAvailable(activity)) {
                        new MyEmployeesListCall(activity).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }

                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Pick Up Details")) {

                    if (InternetConnection.isDataConnectionAvailable(activity)) {
                        // The constant comes first, so a null role does not throw and falls
                        // through to the employee pick-up task; a role of "DRIVER" or "driver"
                        // selects the driver task.
                        if ("Driver".equalsIgnoreCase(employeeRole)) {
                            new GetPickUpDetailAsyncTask(activity).execute(empHrUserId);
                        } else {
                            new GetEmpPickupDetailAsyncTask(activity).execute(empHrUserId);
                        }
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }
                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Genset")) {

                    if (InternetConnection.isDataConnectionAvailable(activity)) {
                        // The role id stored at login under "RoleId" is sent as the second task
                        // argument. TextUtils.isEmpty treats both null and "" as missing, and
                        // either case shows the toast and skips the request.
                        empRoleId = Local.fetchDataPrefs(activity, "RoleId");
                        if (!TextUtils.isEmpty(empRoleId)) {
                            // Argument order is HR user id first, then the role id.
                            new GensetAsyncTask(activity).execute(empHrUserId, empRoleId);
                        } else {
                            Toast.makeText(activity, "employee Role id not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }

                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Ticket")) {


                    // "Ticket" and "Processing Ticket" are separate labels, and an exact
                    // case-insensitive match is required, so each opens only its own screen.
                    intent = new Intent(activity, TicketGeneration.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);

                }

                else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Processing Ticket")) {

                    intent = new Intent(activity, ProcessTicketsActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);

                } else if (menuItemList.get(position).getMenuName().equalsIgnoreCase("Approve Cab Requests")) {

                    if (InternetConnection.isDataConnectionAvailable(activity)) {

                        // The "screenclick" key is removed from the "DataPrefs" store before the
                        // approvals task starts, so the task never sees a value left by an earlier
                        // run; apply updates the in-memory preferences at once and writes to disk
                        // in the background.
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("DataPrefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.remove("screenclick");
                        editor.apply();

                        new GetApproveCabsListAsyncTask(activity).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(activity);
                    }

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return menuItemList.size();
    }

    /**
     * Finds the row's clickable container, icon and title once, when the row view is created, so
     * binds do not repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titleNameTextView;
        private ImageView imageView;
        private LinearLayout cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.more_menu_card_view);
            imageView = itemView.findViewById(R.id.more_menu_img_view);
            titleNameTextView = itemView.findViewById(R.id.more_menu_title_tv);
        }
    }

    /**
     * Changes only the bottom margin and keeps the other three; for example, margins of 8,8,8,8
     * with bottomMargin 0 become 8,8,8,0.
     */
    public static void setBottomMargin(View view, int bottomMargin) {
        // A view whose layout params are null, or not margin params, is left unchanged, because
        // instanceof is false for both.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, bottomMargin);
            // The new margin takes effect only on the next layout pass, which this call requests.
            view.requestLayout();
        }
    }

}
