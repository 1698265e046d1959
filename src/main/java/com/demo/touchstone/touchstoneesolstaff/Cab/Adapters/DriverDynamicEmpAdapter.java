/*
 * Lists the employees assigned to one driver pickup, showing name, address, pickup time, sequence
 * and request status. The status cell is grey for "Cancelled" and green otherwise. The call button
 * asks for confirmation through StaticFunctions before dialing the employee's number.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.DriverPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.ArrayList;
import java.util.List;

public class DriverDynamicEmpAdapter extends RecyclerView.Adapter<DriverDynamicEmpAdapter.EmpListHolder> {
    private Activity dActivity;
    /**
     * These fields hold the values of whichever row was bound last, not of any particular row.
     */
    private String empName;
    private String empAddress;
    private String empPhone;
    private String pickupTime;
    private String pickUpSequence;
    private String requestStatus;
    private List<DriverPickupDetailsData.AssignedRequestsBean> dynamicEmpList = new ArrayList<>();

    public class EmpListHolder extends RecyclerView.ViewHolder {
        private TextView empNameTextView;
        private TextView empAddressTextview;
        private TextView pickupTimeTextView,pickupSeqTextView;
        private ImageView callBtn;
        private TextView requestStatusTv;

        public EmpListHolder(View view) {
            super(view);
            empNameTextView = (TextView) view.findViewById(R.id.emp_name_tv);
            empAddressTextview = (TextView) view.findViewById(R.id.emp_address_tv);
            pickupTimeTextView = (TextView) view.findViewById(R.id.pickup_time_tv);
            pickupSeqTextView =(TextView)view.findViewById(R.id.pickup_seq_tv);
            requestStatusTv = (TextView)view.findViewById(R.id.req_status_tv);
            callBtn = (ImageView)view.findViewById(R.id.call_btn);
        }
    }

    /**
     * Keeps the caller's list reference, so the parent's assigned-request list is the one
     * displayed.
     */
    public DriverDynamicEmpAdapter(Activity activity, List<DriverPickupDetailsData.AssignedRequestsBean> dynamicEmpListResponse) {
        this.dActivity = activity;
        this.dynamicEmpList = dynamicEmpListResponse;

    }

    @Override
    public EmpListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_emp_item, parent, false);
        return new EmpListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final EmpListHolder holder, final int position) {
        // Every getter used here must return non-null, since toString() on null throws during
        // binding.
        empName=dynamicEmpList.get(position).getEmpName().toString().trim();
        empAddress=dynamicEmpList.get(position).getEmployeeAddress().toString().trim();
        empPhone=dynamicEmpList.get(position).getEmployeePhoneNumber().toString().trim();
        pickupTime=dynamicEmpList.get(position).getStartTime().toString().trim();
        pickUpSequence=dynamicEmpList.get(position).getSequence().toString().trim();
        requestStatus = dynamicEmpList.get(position).getRequestStatus().toString().trim();

        // Case-insensitive match: "cancelled" and "CANCELLED" are greyed as well.
        if("Cancelled".equalsIgnoreCase(requestStatus)){
            holder.requestStatusTv.setBackgroundColor(dActivity.getResources().getColor(R.color.grey_out_dark));
        }else{
            holder.requestStatusTv.setBackgroundColor(dActivity.getResources().getColor(R.color.material_approve_green));
        }


        holder.empNameTextView.setText(empName);
        holder.empAddressTextview.setText(empAddress);
        holder.pickupTimeTextView.setText(pickupTime);
        holder.pickupSeqTextView.setText(pickUpSequence);
        holder.requestStatusTv.setText(requestStatus);

        holder.callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reread via the captured position because the shared fields may have been
                // overwritten by later binds by the time of the click.
                empPhone=dynamicEmpList.get(position).getEmployeePhoneNumber().toString().trim();
                empName=dynamicEmpList.get(position).getEmpName().toString().trim();

            StaticFunctions.showCallingConfirmBox(dActivity,"Confirm Call","Do you want to call "+empName+" ?",empPhone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dynamicEmpList.size();
    }
}
