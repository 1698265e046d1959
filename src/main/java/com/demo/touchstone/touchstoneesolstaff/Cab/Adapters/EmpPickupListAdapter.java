/*
 * Lists an employee's own cab pickups, showing date, time, route, vehicle and driver. The date and
 * time are shown exactly as received, with no reformatting. Vehicle type and name are combined
 * into one label. The call button asks for confirmation through StaticFunctions before calling the
 * driver's mobile number.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.EmpPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.ArrayList;
import java.util.List;

public class EmpPickupListAdapter extends RecyclerView.Adapter<EmpPickupListAdapter.EmpPickupListHolder> {
    private Activity myActivity;
    private List<EmpPickupDetailsData> pickUpList = new ArrayList<>();

    public class EmpPickupListHolder extends RecyclerView.ViewHolder {
        private TextView startDateTextView;
        private TextView fromDestTextView;
        private TextView toDestTextView;
        private TextView startTimeTextView;
        private TextView cabNameTextView, driverNameTextView;
        private ImageView callButton;

        public EmpPickupListHolder(View view) {
            super(view);
            startDateTextView = (TextView) view.findViewById(R.id.pickup_date_tv);
            fromDestTextView = (TextView) view.findViewById(R.id.from_dest_tv);
            toDestTextView = (TextView) view.findViewById(R.id.to_dest_tv);
            startTimeTextView = (TextView) view.findViewById(R.id.pickup_time_tv);
            cabNameTextView = (TextView) view.findViewById(R.id.cab_name_tv);
            driverNameTextView = (TextView) view.findViewById(R.id.driver_name_tv);
            callButton = (ImageView) view.findViewById(R.id.call_btn_driver);

        }
    }

    /**
     * Keeps the caller's list; getItemCount follows its size.
     */
    public EmpPickupListAdapter(Activity activity, List<EmpPickupDetailsData> pickUpListResponse) {
        myActivity = activity;
        pickUpList = pickUpListResponse;

    }

    @Override
    public EmpPickupListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_list_item_emp, parent, false);
        return new EmpPickupListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EmpPickupListHolder holder, final int position) {
        String startDate, fromDestination, toDestination, startTime, cabTyp, driverName;
        // Each getter must return non-null, since toString() on null throws while binding.
        startDate = pickUpList.get(position).getPickupdate().toString().trim();
        fromDestination = pickUpList.get(position).getPickuplocation().toString().trim();
        toDestination = pickUpList.get(position).getDestinationlocation().toString().trim();
        startTime = pickUpList.get(position).getPickuptime().toString().trim();
        cabTyp = pickUpList.get(position).getVehicleName().toString().trim();
        String vType = pickUpList.get(position).getVehicleType().toString().trim();

        // For example, type "Sedan" and name "Cab1" produce the label "Sedan -> Cab1".
        String vehicleInfo = vType + " -> " + cabTyp;

        driverName = pickUpList.get(position).getDrivername().toString().trim();
        "".equals(driverName);

        holder.startDateTextView.setText(startDate);
        holder.startTimeTextView.setText(startTime);
        holder.fromDestTextView.setText(fromDestination);
        holder.toDestTextView.setText(toDestination);
        holder.cabNameTextView.setText(vehicleInfo);
        holder.driverNameTextView.setText(driverName);

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Number and name are read when tapped, using the position captured at bind time.
                String driverMobileNo = pickUpList.get(position).getDrivermobileno().toString().trim();
                String dName = pickUpList.get(position).getDrivername().toString().trim();
                StaticFunctions.showCallingConfirmBox(myActivity, "Confirm Call", "Do you want to call " + dName + " ?", driverMobileNo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pickUpList.size();
    }
}
