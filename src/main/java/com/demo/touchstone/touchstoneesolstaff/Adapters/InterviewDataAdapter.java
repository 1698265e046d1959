/*
 * Lists interview slots, one row per item, with teacher name, employee code, times and a
 * background colour taken from the item. A row tap passes that item's fields to the onItemClick
 * callback. updateList swaps in a new list and redraws everything.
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

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetInterviewList;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;

import java.util.List;

public class InterviewDataAdapter extends RecyclerView.Adapter<InterviewDataAdapter.MyViewHolder> {
    List<GetInterviewList> dashBoardResponse;
    private Activity context;
    /**
     * Stored from the constructor but not read by any method here.
     */
    String expanableid;
    onItemClick onItemClick;
    public InterviewDataAdapter(Activity context, List<GetInterviewList> dashBoardResponse,
                                String expanable, onItemClick onItemClick) {
        this.dashBoardResponse = dashBoardResponse;
        this.context = context;
        this.expanableid = expanable;
        this.onItemClick=onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.interviewdataitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.teacherName.setText(dashBoardResponse.get(position).getTeachername());
        holder.empCode.setText(dashBoardResponse.get(position).getEmpcode());
        holder.startTime.setText(dashBoardResponse.get(position).getStartTime());
        holder.endTime.setText(dashBoardResponse.get(position).getEndTime());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // and null fails too, so each item needs a valid colour such as "#RRGGBB".
        holder.leyLayout.setBackgroundColor(Color.parseColor(dashBoardResponse.get(position).getCcolor()));
        // The list is read at tap time with the position captured at bind, so after updateList the
        // tap reads the new list.
        holder.leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Eleven arguments in the callback's order; the interview room id is passed twice,
                // third and tenth.
                onItemClick.onClick(context,
                        dashBoardResponse.get(position).getInstitutecd(),
                        dashBoardResponse.get(position).getInterviewroomid(),
                        dashBoardResponse.get(position).getTeachername(),
                        dashBoardResponse.get(position).getCampusName(),
                        dashBoardResponse.get(position).getInterviewcabinname(),
                        dashBoardResponse.get(position).getStartTime(),
                        dashBoardResponse.get(position).getEndTime(),
                        dashBoardResponse.get(position).getInterviewTime(),
                        dashBoardResponse.get(position).getInterviewroomid(),
                        dashBoardResponse.get(position).getTeacherid()
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashBoardResponse.size();
    }

    /**
     * Keeps the given list itself and redraws every row, so the caller's list becomes the
     * adapter's data.
     */
    public void updateList(List<GetInterviewList> filterdNames) {
        this.dashBoardResponse = filterdNames;
        notifyDataSetChanged();
    }

    /**
     * Holds the four text views and the clickable, coloured layout of one interviewdataitem row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teacherName, empCode, startTime, endTime;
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
