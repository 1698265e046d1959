/*
 * Shows push-notification log entries in a RecyclerView and opens the screen an entry points to
 * when its card is tapped. Each bind reads one NotificationList and shows its message, its date
 * reordered to month-day-year, its time on a 12-hour clock, and a serial number counting from 1. A
 * tap reads the entry's screen string and maps four "class@tag" forms to a plain class name plus a
 * tag. It then loads that class by name and starts it for a result with request code 2, passing
 * the notification id and a screen-specific marker extra. The message, date and time fields are
 * scratch values shared by every row and rewritten on each bind. The screen, tag and id fields are
 * rewritten on each tap.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.NotificationList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushNotificationLogAdapters extends RecyclerView.Adapter<PushNotificationLogAdapters.MyRecyclerViewHolder> {

    private ArrayList<String> myDataSetList;
    /**
     * Scratch values for the row being bound, overwritten on every bind, so they only ever hold
     * the most recently bound row.
     */
    private String messageBody;
    private String messageDate;
    private ArrayList<String> messageBodyList;
    private ArrayList<String> messageDateList;
    private String formattedTime;
    private String formattedDate;
    private Activity activity;
    private List<NotificationList> dataList;
    private Typeface typeface;
    /**
     * Click-time state for the row last tapped; the click handler overwrites all three before use,
     * so nothing carries from one tap to the next.
     */
    private String screenName="";
    private String isvalue = "";
    private String notificationId ="";

    /**
     * Month names here are parsed in the device's default locale. There is no AM/PM marker in the
     * input, so the hour is read on the 24-hour clock.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("dd MMM yyyy HH:mm");
    /**
     * Date text for the row: the same instant as the input, with month name, day and year in that
     * order, using the default locale's month names.
     */
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");
    /**
     * Time text on a 12-hour clock with the locale's marker: an input hour of 14:30 gives 02:30
     * PM, and 00:05 gives 12:05 AM.
     */
    private SimpleDateFormat outputFormatter2 = new SimpleDateFormat("hh:mm a");



    /**
     * Keeps the caller's list by reference, so the row count follows later changes to that list
     * once the caller notifies the adapter.
     */
    public PushNotificationLogAdapters(Activity activity, List<NotificationList> data) {

        this.activity = activity;
        this.dataList = data;
        messageBodyList = new ArrayList<>();
        messageDateList = new ArrayList<>();
    }

    @Override
    public com.demo.touchstone.touchstoneesolstaff.Adapters.PushNotificationLogAdapters.MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_log_item, parent, false);
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        MyRecyclerViewHolder viewHolder = new MyRecyclerViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text and the click
     * listener.
     */
    public class MyRecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView bodyTextView, dateTextView, serialNoTextView;
        private TextView timeTextView;
        private CardView cardView;

        public MyRecyclerViewHolder(View itemView) {
            super(itemView);

            bodyTextView = itemView.findViewById(R.id.bodytextview);
            dateTextView = itemView.findViewById(R.id.datetextview);
            serialNoTextView = itemView.findViewById(R.id.serial_no_tv);
            timeTextView = itemView.findViewById(R.id.timetextview);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {

        if (dataList.size()>0){
            NotificationList data =dataList.get(position);

            messageBody = data.getMessage();
            messageDate = data.getDateTime();
            // The same string is parsed twice, once for the date text and once for the time text.
            // A parse failure is printed and the raw date string is shown with no time.
            try {
                // An input of "… 14:30" yields a Date whose formatted time below reads 02:30 PM;
                // the date output keeps the same day, month and year.
                Date date = inputFormatter1.parse(messageDate);
                formattedDate = outputFormatter1.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                formattedDate = messageDate;
            }
            try {
                Date date = inputFormatter1.parse(messageDate);
                formattedTime = outputFormatter2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                formattedTime = "";
            }
            holder.bodyTextView.setText(messageBody);
            holder.dateTextView.setText(formattedDate);
            holder.timeTextView.setText(formattedTime);
            // The serial number is the adapter position plus one, so the first row shows "1"; it
            // is not taken from the data.
            holder.serialNoTextView.setText(""+(position+1));
        }

        // A new listener replaces the previous one on each bind, and it reads the list at the
        // position captured when the row was bound.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenName =dataList.get(position).getScreen();

                notificationId =dataList.get(position).getInsertUserNotificationId();
                isvalue = "";

                // A null screen value makes the tap do nothing.
                if (screenName != null) {
                    // The four known "class@tag" strings, matched ignoring case, are split into
                    // the class name and a lower-case tag; any other value is used whole as a
                    // class name and the tag stays "".
                    if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.ExpanableActivity@dashboard")) {
                        screenName = "com.demo.touchstone.touchstoneesolstaff.ExpanableActivity";
                        isvalue = "dashboard";
                    }else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.ExpanableActivity@task")) {
                        screenName = "com.demo.touchstone.touchstoneesolstaff.ExpanableActivity";
                        isvalue = "task";
                    }else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity@Approve")) {
                        screenName = "com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity";
                        isvalue = "approve";
                    }else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity@MyLeave")) {
                        screenName = "com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity";
                        isvalue = "myleave";
                    }
                    // Only names under the app's package prefix are loaded, so an entry naming any
                    // other class is ignored.
                    if (screenName.startsWith("com.demo.touchstone.touchstoneesolstaff")) {
                        try {
                            if (!Class.forName(screenName).getName().equals(null)) {
                                // The name must be a fully qualified class name; if it cannot be
                                // found, ClassNotFoundException is printed and no screen starts.
                                Class c = Class.forName(screenName);
                                Intent k = new Intent(activity, c);
                                // Every launched screen receives the notification id, whatever its
                                // class.
                                k.putExtra("notificationId", notificationId);
                                if (isvalue != null) {
                                    if (!isvalue.isEmpty()) {
                                        // Only the dashboard and task tags add an extra here; the
                                        // approve and myleave tags are used further down.
                                        if (isvalue.equalsIgnoreCase("dashboard")) {
                                            k.putExtra("dashboard", "Dashboard");
                                        }else if (isvalue.equalsIgnoreCase("task")) {
                                            k.putExtra("task", "Daily Task");
                                        }
                                    }
                                }
                                // A second chain on the resolved class name adds one marker extra
                                // per known screen; any other class gets only the notification id
                                // and, if tagged, the dashboard or task extra.
                                if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.Cab.Activities.CabRequestByRMActivity")) {

                                    k.putExtra("cabrequest", "Cabrequest");

                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.Cab.Activities.PickUpDetailsDriverActivity")) {

                                    k.putExtra("pickUpDetailsDriver", "PickUpDetailsDriver");

                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.Cab.Activities.PickupDetailsEmpActivity")) {

                                    k.putExtra("pickupDetailsEmp", "PickupDetailsEmp");

                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.EmployeeFeedbackActivity")) {

                                    k.putExtra("employeeFeedback", "EmployeeFeedback");

                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.AbsenteesListActivity")) {

                                    k.putExtra("absenteesList", "AbsenteesList");

                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.ApplyCasualLeaveActivity")) {

                                    k.putExtra("applyCasualLeave", "ApplyCasualLeave");

                                }  else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity")) {


                                    // isvalue is never null here because the click resets it to
                                    // "". Approve gets the leaveRequestList extra; myleave, or the
                                    // plain class name without a tag, gets emp.
                                    if (isvalue.equalsIgnoreCase("approve")) {

                                        k.putExtra("leaveRequestList", "LeaveRequestList");

                                    } else {
                                        k.putExtra("emp", "Emp");

                                    }

                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.MainActivities.GenSetActivity")) {

                                    k.putExtra("genset", "Genset");

                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.MainActivities.MyEmpDataActivity")) {

                                    k.putExtra("myEmpData", "MyEmpData");

                                }else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.MyEmployeesModule.MyEmployeesListActivity")) {

                                    k.putExtra("myEmployeesList", "MyEmployeesList");

                                }
                                // Results come back to the hosting activity's onActivityResult
                                // with request code 2.
                                activity.startActivityForResult(k, 2);
                            }

                        } catch (ClassNotFoundException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
