/*
 * Lists class management entries, each row showing user name, class name, classroom name and batch
 * time on a background colour supplied by the entry. Tapping a row passes the Activity and ten of
 * that entry's fields to the onItemClick callback, but only when the entry's class status is "i"
 * in either case; taps on other rows do nothing. updateList swaps in a new list and redraws every
 * row, and getItemCount and the click handlers then read from that new list.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetClassManagementData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;

import java.util.List;

public class ClsManagementDataAdapter extends RecyclerView.Adapter<ClsManagementDataAdapter.MyViewHolder> {

    List<GetClassManagementData> dashBoardResponse;
    private Activity context;
    String expanableid;
    /**
     * Receives row taps; the adapter opens no screen itself and leaves all navigation to this
     * callback.
     */
    onItemClick onItemClick;

    public ClsManagementDataAdapter(Activity context, List<GetClassManagementData> dashBoardResponse, String expanableid, com.demo.touchstone.touchstoneesolstaff.callback.onItemClick onItemClick) {
        this.dashBoardResponse = dashBoardResponse;
        this.context = context;
        this.expanableid = expanableid;
        this.onItemClick = onItemClick;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interviewdataitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.teacherName.setText(dashBoardResponse.get(position).getUsername());
        // The views are named for an interview layout but carry class data: empCode shows the
        // class name, startTime the classroom and endTime the batch time.
        holder.empCode.setText(dashBoardResponse.get(position).getClassname());
        holder.startTime.setText(dashBoardResponse.get(position).getClassroomname());
        holder.endTime.setText(dashBoardResponse.get(position).getBatchtimename());

        // The colour string must be in a form Color.parseColor accepts, such as "#FF0000", which
        // gives a red background, or a named colour like "green"; any other text throws
        // IllegalArgumentException while the row is bound.
        holder.leyLayout.setBackgroundColor(Color.parseColor(dashBoardResponse.get(position).getCcolor()));
        holder.leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equalsIgnoreCase lets both "i" and "I" through, and the status must be non-null.
                // Only the ten fields listed below reach the callback, in this order, so a change
                // here and a change in the callback signature must be made together.
                if (dashBoardResponse.get(position).getClassstatus().equalsIgnoreCase("i")){
                    onItemClick.onManagementClick(context,dashBoardResponse.get(position).getInstitutecd(),
                            dashBoardResponse.get(position).getClassroomid(),dashBoardResponse.get(position).getBatchtimename(),
                            dashBoardResponse.get(position).getClassname(),dashBoardResponse.get(position).getClassroomname(),
                            dashBoardResponse.get(position).getFloorName(),dashBoardResponse.get(position).getCampusName(),
                            dashBoardResponse.get(position).getClass_date(),dashBoardResponse.get(position).getModulecd(),
                            dashBoardResponse.get(position).getUsername());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return dashBoardResponse.size();
    }


    /**
     * Keeps the given list by reference rather than copying it. notifyDataSetChanged then rebinds
     * every visible row, so row colours and click targets come from the new list.
     */
    public void updateList(List<GetClassManagementData> list){
        dashBoardResponse = list;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teacherName, empCode, startTime,endTime;
        /**
         * The whole-row container, which carries both the entry's background colour and the click
         * listener.
         */
        LinearLayout leyLayout;

        public MyViewHolder(View view) {
            super(view);
            teacherName = (TextView) view.findViewById(R.id.teacherName);
            empCode = (TextView) view.findViewById(R.id.empCode);
            startTime = (TextView) view.findViewById(R.id.startTime);
            endTime = (TextView) view.findViewById(R.id.endTime);
            leyLayout = (LinearLayout) view.findViewById(R.id.leyLayout);
        }
    }
}
