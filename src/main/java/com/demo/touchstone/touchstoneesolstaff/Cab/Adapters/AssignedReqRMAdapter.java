/*
 * Lists assigned cab requests, one row per MyCabRequestsData, showing route, start date and time,
 * employee remarks, employee and driver names, and the vehicle. Each bind copies the row's values
 * into adapter-wide fields and then into the views. Two call icons open a confirmation dialog
 * through StaticFunctions, for the employee or for the driver. The number is read from the list
 * again at click time, because those fields may hold another row's values. Every value read during
 * a bind is trimmed, so each getter must return non-null or binding throws.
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

public class AssignedReqRMAdapter extends RecyclerView.Adapter<AssignedReqRMAdapter.CabRequestListHolder> {

    /**
     * The constructor replaces this empty default with the caller's own list, so the adapter reads
     * that list directly.
     */
    private List<MyCabRequestsData> assignedRequestList = new ArrayList<>();
    private Activity activity;
    /**
     * Shared by every row; each bind overwrites them, so they reflect only the last row bound.
     */
    private String
            fromDestination,
            toDestination,
            empName,
            empPhone,
            empRemarks,
            startDate,
            formattedStartDate,
            driverPhone,
            startTime
            ,driverName,
    cabType,cabName;


    /**
     * Start dates are parsed as date only, with no time part, and shown as abbreviated month, day
     * and year.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("MM/dd/yyyy");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");

    public AssignedReqRMAdapter(Activity activity, List<MyCabRequestsData> approvedReqList) {
        this.activity = activity;
        this.assignedRequestList = approvedReqList;
    }

    //Create View Holder and inflate xml view
    @Override
    public CabRequestListHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.assigned_cab_list_rm, viewGroup, false);
        return new CabRequestListHolder(v);
    }


    @Override
    public void onBindViewHolder(CabRequestListHolder viewHolder, final int position) {
        // Calling trim on each value means a null from any of these getters throws a
        // NullPointerException during bind.
        fromDestination = assignedRequestList.get(position).getFrom().toString().trim();
        toDestination = assignedRequestList.get(position).getTo().toString().trim();
        startDate = assignedRequestList.get(position).getStartDate().toString().trim();
        startTime = assignedRequestList.get(position).getStartTime().toString().trim();
        empRemarks = assignedRequestList.get(position).getEmpRemarks().toString().trim();
        empName = assignedRequestList.get(position).getEmployeeName().toString().trim();
        empPhone = assignedRequestList.get(position).getEmployeePhoneNumber().toString().trim();
        driverName = assignedRequestList.get(position).getDriverName().toString().trim();
        driverPhone = assignedRequestList.get(position).getDriverPhoneNumber().toString().trim();
        cabType = assignedRequestList.get(position).getVehicleTypeDescription().toString().trim();
        cabName = assignedRequestList.get(position).getVehicleName().toString().trim();
        // If parsing fails, formattedStartDate falls back to this row's unformatted start date.
        try {
            // SimpleDateFormat is lenient by default and parse(String) ignores trailing text, so a
            // month like 13 rolls into the next year instead of failing, and extra text after the
            // date is dropped.
            Date date = inputFormatter1.parse(startDate);
            formattedStartDate = outputFormatter1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            formattedStartDate = startDate;
        }
        viewHolder.fromDestTextView.setText(fromDestination);
        viewHolder.toDestTextView.setText(toDestination);
        viewHolder.startDateTextView.setText(formattedStartDate);
        viewHolder.startTimeTextView.setText(startTime);
        viewHolder.empRemarksTextView.setText(empRemarks);
        viewHolder.employeeNameTextView.setText(empName);
        viewHolder.driverNametextView.setText(driverName);
        // Vehicle is shown as "type -> name".
        viewHolder.cabNameTextView.setText(cabType+" -> "+cabName);


        viewHolder.callImageEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again at click time, since empPhone and empName may hold another row's
                // values by now.
                empPhone = assignedRequestList.get(position)
                        .getEmployeePhoneNumber()
                        .toString()
                        .trim();

                empName = assignedRequestList.get(position).getEmployeeName().trim();

                // The number is passed to the confirmation box as read, with no empty check here.
                StaticFunctions.showCallingConfirmBox(
                        activity, "Confirm Call", "Do you want to call " + empName + " ?", empPhone);

            }
        });

        viewHolder.callImageDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                driverName = assignedRequestList.get(position)
                        .getDriverName()
                        .toString()
                        .trim();

                // The driver's number is taken from this row's data, not from the shared
                // driverPhone field.
                driverPhone = assignedRequestList.get(position).getDriverPhoneNumber().trim();

                StaticFunctions.showCallingConfirmBox(
                        activity, "Confirm Call", "Do you want to call " + driverName + " ?", driverPhone);
            }
        });


    }


    @Override
    public int getItemCount() {
        // The row count equals the size of the caller's list.
        return assignedRequestList.size();
    }


    public class CabRequestListHolder extends RecyclerView.ViewHolder {

        private TextView
                employeeNameTextView,
                fromDestTextView, toDestTextView,
                empRemarksTextView,
                startDateTextView,
                startTimeTextView,
                cabNameTextView,
                driverNametextView;
        private ImageView
                callImageEmp,
        callImageDriver;

        /**
         * The view ids must exist in assigned_cab_list_rm, the layout inflated in
         * onCreateViewHolder.
         */
        public CabRequestListHolder(View view) {
            super(view);

            fromDestTextView = (TextView) view.findViewById(R.id.from_dest_tv);
            toDestTextView = (TextView) view.findViewById(R.id.to_dest_tv);
            employeeNameTextView =  (TextView) view.findViewById(R.id.emp_name_tv);
            empRemarksTextView =  (TextView) view.findViewById(R.id.emp_remarks_tv);
            startDateTextView =  (TextView) view.findViewById(R.id.start_date_tv);
            startTimeTextView =  (TextView) view.findViewById(R.id.start_time_tv);
            cabNameTextView = (TextView) view.findViewById(R.id.cab_name_tv);
            driverNametextView = (TextView)view.findViewById(R.id.driver_name_tv);


            callImageEmp = (ImageView) view.findViewById(R.id.call_btn_emp);
            callImageDriver = (ImageView) view.findViewById(R.id.call_btn_driver);

        }
    }

}
