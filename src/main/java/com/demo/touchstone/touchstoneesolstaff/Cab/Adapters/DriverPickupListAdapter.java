/*
 * Shows a driver's pickups, one card per collaborated request. Each card's date and route come
 * from that pickup's first assigned request. A nested DriverDynamicEmpAdapter lists all of its
 * assigned requests. Dates are reformatted from month/day/year with time to an abbreviated month
 * form, and the raw text is kept when parsing fails.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.DriverPickupDetailsData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverPickupListAdapter extends RecyclerView.Adapter<DriverPickupListAdapter.DriverPickupListHolder> {
    /**
     * Replaced by the list passed to the constructor; this holds the rows actually shown.
     */
    List<DriverPickupDetailsData> pickUpList = new ArrayList<>();
    private String formattedStartDate;
    private DriverDynamicEmpAdapter dynEmpListRVAdapter;
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");
    Activity myActivity;

    public class DriverPickupListHolder extends RecyclerView.ViewHolder {
        private TextView startDateTextView;
        private TextView fromDestTextView;
        private TextView toDestTextView;
        private LinearLayoutManager myLayoutManager;
        private RecyclerView dynamicEmpListRV;

        public DriverPickupListHolder(View view) {
            super(view);
            startDateTextView = (TextView) view.findViewById(R.id.current_date_tv);
            fromDestTextView = (TextView) view.findViewById(R.id.from_dest_tv);
            toDestTextView = (TextView) view.findViewById(R.id.to_dest_tv);
            dynamicEmpListRV = (RecyclerView) view.findViewById(R.id.driver_dynamic_emp_rv);
            // This layout manager is replaced with a fresh vertical one on every bind.
            myLayoutManager = new LinearLayoutManager(myActivity);
            dynamicEmpListRV.setLayoutManager(myLayoutManager);
        }
    }

    public DriverPickupListAdapter(Activity activity, List<DriverPickupDetailsData> pickUpListResponse) {
        myActivity = activity;
        pickUpList = pickUpListResponse;

    }

    @Override
    public DriverPickupListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_list_item, parent, false);
        return new DriverPickupListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DriverPickupListHolder holder, int position) {
        String startDate, fromDestination, toDestination, collabId;
        collabId = pickUpList.get(position).getCollaboratedRequestId().toString().trim();
        // Expects each pickup to have at least one assigned request, since element 0 supplies the
        // date and route.
        startDate = pickUpList.get(position).getAssignedRequests().get(0).getStartDate().toString().trim();
        try {
            Date startDateParsed = inputFormatter1.parse(startDate);
            formattedStartDate = outputFormatter1.format(startDateParsed);
        } catch (ParseException e) {
            e.printStackTrace();
            // Falls back to the unparsed string so the card still shows a date.
            formattedStartDate = startDate;
        }
        fromDestination = pickUpList.get(position).getAssignedRequests().get(0).getFrom().toString().trim();
        toDestination = pickUpList.get(position).getAssignedRequests().get(0).getTo().toString().trim();


        // The header texts and nested list are set only inside this branch.
        if (collabId != null) {
            holder.startDateTextView.setText(formattedStartDate);
            holder.fromDestTextView.setText(fromDestination);
            holder.toDestTextView.setText(toDestination);

            // A new child adapter is built per bind, over this pickup's own assigned-request list.
            dynEmpListRVAdapter = new DriverDynamicEmpAdapter(myActivity, pickUpList.get(position).getAssignedRequests());
            holder.dynamicEmpListRV.setLayoutManager(new LinearLayoutManager(myActivity, LinearLayoutManager.VERTICAL, false));
            holder.dynamicEmpListRV.setAdapter(dynEmpListRVAdapter);
            dynEmpListRVAdapter.notifyDataSetChanged();
            StaticFunctions.runLayoutAnimationFast(holder.dynamicEmpListRV);
        }
    }

    @Override
    public int getItemCount() {
        return pickUpList.size();
    }
}
