/*
 * Shows one detail row per GetNonReflectedList item: counsellor, roll number, name, dates, batch,
 * course and class. Each row also has a checkbox. The checkbox state is kept in the item's
 * selected flag rather than in the view, so it survives row recycling and the owner can read the
 * choices back from the list. updateList replaces the list and redraws every row.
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

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetNonReflectedList;
import com.demo.touchstone.touchstoneesolstaff.R;

import java.util.List;

public class NonReflectingListAdapter extends RecyclerView.Adapter<NonReflectingListAdapter.MyViewHolder> {


    private Activity context;
    List<GetNonReflectedList> dashBoardResponse;
    String expanableid;

    public NonReflectingListAdapter(Activity context, List<GetNonReflectedList> dashBoardResponse, String podcast) {
        this.dashBoardResponse = dashBoardResponse;
        this.context = context;
        this.expanableid = podcast;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nonreflectedlistitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.cName.setText(dashBoardResponse.get(position).getCounsellorname());
        holder.rollNo.setText(dashBoardResponse.get(position).getRollno());
        holder.uName.setText(dashBoardResponse.get(position).getName());
        holder.completeDate.setText(dashBoardResponse.get(position).getCompletedate());
        holder.btachName.setText(dashBoardResponse.get(position).getBtachname());
        holder.courseName.setText(dashBoardResponse.get(position).getCoursename());
        holder.className.setText(dashBoardResponse.get(position).getClassname());
        holder.joinDate.setText(dashBoardResponse.get(position).getJoindate());


        // The old listener is removed first, because setChecked would otherwise fire the listener
        // left from the holder's previous row and write this row's state onto that other item.
        holder.checkbox.setOnCheckedChangeListener(null);
        // The checkbox is restored from the item's flag on every bind, so a recycled view shows
        // the right tick for its new row.
        holder.checkbox.setChecked(dashBoardResponse.get(position).isSelected());
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The row is looked up when the box is toggled, not from the captured position, so
                // the flag lands on the item the holder currently shows.
                dashBoardResponse.get(holder.getAdapterPosition()).setSelected(isChecked);

            }
        });

    }

    @Override
    public int getItemCount() {
        return dashBoardResponse.size();
    }

    /**
     * Selection lives on the items, so after this call the rows show the selected flags of the new
     * list's own items; ticks made on the old list do not carry over.
     */
    public void updateList(List<GetNonReflectedList> dashBoardResponse) {
        this.dashBoardResponse = dashBoardResponse;
        notifyDataSetChanged();
    }

    /**
     * Caches the eight text views, the container and the checkbox, found once when the row view is
     * created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cName, rollNo, uName, completeDate, btachName, courseName, className, joinDate;
        LinearLayout leyLayout;
        private CheckBox checkbox;

        public MyViewHolder(View view) {
            super(view);
            cName = view.findViewById(R.id.cName);
            rollNo = view.findViewById(R.id.rollNo);
            uName = view.findViewById(R.id.uName);
            completeDate = view.findViewById(R.id.completeDate);
            btachName = view.findViewById(R.id.btachName);
            courseName = view.findViewById(R.id.courseName);
            className = view.findViewById(R.id.className);
            joinDate = view.findViewById(R.id.joinDate);
            leyLayout = view.findViewById(R.id.leyLayout);
            checkbox = view.findViewById(R.id.checkbox);
        }
    }

}
