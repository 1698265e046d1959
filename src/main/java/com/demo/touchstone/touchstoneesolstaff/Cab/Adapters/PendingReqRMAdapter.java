/*
 * Shows cab requests as RecyclerView rows, each with a button to call the named employee after a
 * confirm dialog. onBindViewHolder copies the route, start date and time, remarks and employee
 * name of the item at the row's position into the row, reformatting the date on the way. Rows only
 * display data and offer the call; there is no selection state and no click handling on the row
 * itself.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.MyCabRequestsData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PendingReqRMAdapter extends RecyclerView.Adapter<PendingReqRMAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * Replaced in the constructor by the caller's list object, which is read on each bind and
     * count. After changing that list, the caller must notify the adapter.
     */
    private List<MyCabRequestsData> pendingCabRequestList = new ArrayList<>();
    /**
     * Scratch fields shared by all rows and overwritten on each bind.
     */
    private String fromDestination,toDestination,startDate,startTime,empRemarks,empName,empPhone,formattedStartDate;

    /**
     * DateFormat.parse reads from the start of the text and ignores anything after the match, so a
     * date with a trailing time still parses here. The output gives the abbreviated month name,
     * day and year in the default locale.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("MM/dd/yyyy");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");

    public PendingReqRMAdapter(Activity activity, List<MyCabRequestsData> pendingCabRequestList) {
        this.activity = activity;
        this.pendingCabRequestList=pendingCabRequestList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_cab_list_rm, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        fromDestination = pendingCabRequestList.get(position).getFrom().toString().trim();
        toDestination = pendingCabRequestList.get(position).getTo().toString().trim();
        // Each value is turned into a string and trimmed, so a null value throws here.
        startDate = pendingCabRequestList.get(position).getStartDate().toString().trim();
        // A start date that fails to parse is logged and shown as received.
        try {
            Date sDate=inputFormatter1.parse(startDate);
             formattedStartDate=outputFormatter1.format(sDate);
        } catch (ParseException e) {
            formattedStartDate = startDate;
            e.printStackTrace();
        }
        startTime = pendingCabRequestList.get(position).getStartTime().toString().trim();
        empRemarks = pendingCabRequestList.get(position).getEmpRemarks().toString().trim();
        empName =pendingCabRequestList.get(position).getEmployeeName().toString().trim();

        holder.fromDestTextView.setText(fromDestination);
        holder.toDestTextView.setText(toDestination);
        holder.startDateTextView.setText(formattedStartDate);
        holder.startTimeTextView.setText(startTime);
        // The remarks are shown after a leading dash and a space.
        holder.empRemarksTextView.setText("- "+empRemarks);
        holder.employeeNameTextView.setText(empName);




        holder.callImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The phone number and name are read again at click time from the captured
                // position, because later binds may have left the shared fields holding another
                // row's values.
                empPhone = pendingCabRequestList.get(position).getEmployeePhoneNumber().toString().trim();
                empName = pendingCabRequestList.get(position).getEmployeeName().trim();

                StaticFunctions.showCallingConfirmBox(activity, "Confirm Call", "Do you want to call " + empName + " ?", empPhone);
            }
        });
    }



    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now.
        return pendingCabRequestList.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated and reused when it is recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView fromDestTextView,toDestTextView,startDateTextView,startTimeTextView,empRemarksTextView,employeeNameTextView;
        private ImageView callImage;

        public MyViewHolder(View itemView) {
            super(itemView);

            fromDestTextView = (TextView) itemView.findViewById(R.id.from_dest_tv);
            toDestTextView = (TextView) itemView.findViewById(R.id.to_dest_tv);
            employeeNameTextView = (TextView) itemView.findViewById(R.id.emp_name_tv);
            empRemarksTextView = (TextView) itemView.findViewById(R.id.emp_remarks_tv);
            startDateTextView = (TextView) itemView.findViewById(R.id.start_date_tv);
            startTimeTextView = (TextView) itemView.findViewById(R.id.start_time_tv);
            callImage=(ImageView) itemView.findViewById(R.id.call_btn);
        }
    }
}
