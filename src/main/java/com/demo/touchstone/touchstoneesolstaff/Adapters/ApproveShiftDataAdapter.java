/*
 * Lists attendance-shift rows, each with a checkbox, and hands a tapped row's details to an
 * onItemClick callback. Checkbox changes are written back into the GetApproveShiftData item
 * through setSelected, and binding restores the box from isSelected. As a result the selection
 * lives in the list and not in recycled views. updateList swaps in a new list and redraws every
 * row.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetApproveShiftData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;

import java.util.List;

public class ApproveShiftDataAdapter extends RecyclerView.Adapter<ApproveShiftDataAdapter.MyViewHolder> {

    List<GetApproveShiftData> dashBoardResponse;
    private Activity context;
    String expanableid;
    /**
     * Receives row taps through onApproveClick; it must be non-null because the click handler
     * calls it without a check.
     */
    onItemClick onItemClick;

    public ApproveShiftDataAdapter(Activity context, List<GetApproveShiftData> requestModels, String expanableid, onItemClick onItemClick) {
        dashBoardResponse = requestModels;
        this.context = context;
        this.expanableid = expanableid;
        this.onItemClick = onItemClick;
    }

    @Override
    public ApproveShiftDataAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.approveshiftitem, parent, false);

        return new ApproveShiftDataAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The views are filled from different fields than their names say: startTime shows
        // getClassname and endTime shows getClassshifted.
        holder.teacherName.setText(dashBoardResponse.get(position).getSname());
        holder.empCode.setText(dashBoardResponse.get(position).getRollno());
        holder.startTime.setText(dashBoardResponse.get(position).getClassname());
        holder.endTime.setText(dashBoardResponse.get(position).getClassshifted());
        // Detach the listener before restoring the state so recycled views don't overwrite the model
        holder.checkbox.setOnCheckedChangeListener(null);
        holder.checkbox.setChecked(dashBoardResponse.get(position).isSelected());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getAdapterPosition is read at click time, so the item updated is the one the
                // holder shows now, not the position it was first bound at.
                dashBoardResponse.get(holder.getAdapterPosition()).setSelected(isChecked);
            }
        });
        holder.leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes remarks, attendance entry id, attendance date, shifted class, class name
                // and student name in that order, which must match the onApproveClick parameters.
                onItemClick.onApproveClick(context, dashBoardResponse.get(position).getShftedremarks(), dashBoardResponse.get(position).getAttEntId(), dashBoardResponse.get(position).getAttendancedt(), dashBoardResponse.get(position).getClassshifted(),dashBoardResponse.get(position).getClassname(),dashBoardResponse.get(position).getSname());

            }
        });
    }

    @Override
    public int getItemCount() {
        return dashBoardResponse.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teacherName;
        public TextView empCode;
        public TextView startTime;
        public TextView endTime;
        LinearLayout leyLayout;
        private CheckBox checkbox;

        public MyViewHolder(View view) {
            super(view);
            teacherName = view.findViewById(R.id.teacherName);
            empCode = view.findViewById(R.id.empCode);
            startTime = view.findViewById(R.id.startTime);
            endTime = view.findViewById(R.id.endTime);
            leyLayout = view.findViewById(R.id.leyLayout);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear at the
     * next redraw; notifyDataSetChanged rebinds all rows with no item animation.
     */
    public void updateList(List<GetApproveShiftData> list) {
        dashBoardResponse = list;
        notifyDataSetChanged();
    }
}
