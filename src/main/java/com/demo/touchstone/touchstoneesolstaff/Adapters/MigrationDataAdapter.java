/*
 * Lists migration records in a RecyclerView, four fields per row, and forwards a tapped row's full
 * record to the onItemClick callback given at construction. updateList swaps the backing list and
 * redraws every row.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetMigrationData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;

import java.util.List;

public class MigrationDataAdapter extends RecyclerView.Adapter<MigrationDataAdapter.MyViewHolder> {

    /**
     * Backing records: updateList replaces the reference without copying, and the list's size is
     * the row count.
     */
    List<GetMigrationData> dashBoardResponse;
    onItemClick onItemClick;
    private Activity context;
    String expanableid;

    public MigrationDataAdapter(Activity context, List<GetMigrationData> dashBoardResponse,String expanableid,onItemClick onItemClick) {
        this.dashBoardResponse = dashBoardResponse;
        this.context = context;
        this.expanableid=expanableid;
        this.onItemClick=onItemClick;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.interviewdataitem, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * A row's tap sends fourteen fields of its record to the callback. The record is captured at
     * bind time, so the tap sends the record the row shows.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The view names do not match the data: teacherName shows sname, empCode rollno, startTime
        // newrollno and endTime migratedfee.
        holder.teacherName.setText(dashBoardResponse.get(position).getSname());
        holder.empCode.setText(dashBoardResponse.get(position).getRollno());
        holder.startTime.setText(dashBoardResponse.get(position).getNewrollno());
        holder.endTime.setText(dashBoardResponse.get(position).getMigratedfee());
        final GetMigrationData item = dashBoardResponse.get(position);

        holder.leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Arguments follow the callback's parameter order: description, counsellorname,
                // sname, fname, joindate, enddate, migratedfee, username, coursename, bdate,
                // newrollno, rollno, remarks and migId.
                onItemClick.onMigrateClick(context,item.getDescription(),
                        item.getCounsellorname(),
                        item.getSname(),
                        item.getFname(),
                        item.getJoindate(),
                        item.getEnddate(),
                        item.getMigratedfee(),
                        item.getUsername(),
                        item.getCoursename(),item.getBdate(),
                        item.getNewrollno(),
                        item.getRollno(),
                        item.getRemarks(),
                        item.getMigId());

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list throws here, so the constructor and updateList need a non-null list.
        return dashBoardResponse.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teacherName, empCode, startTime, endTime;
        LinearLayout leyLayout;

        public MyViewHolder(View itemview) {
            super(itemview);
            this.teacherName = itemview.findViewById(R.id.teacherName);
            this.empCode = itemview.findViewById(R.id.empCode);
            this.startTime = itemview.findViewById(R.id.startTime);
            this.endTime = itemview.findViewById(R.id.endTime);
            this.leyLayout = itemview.findViewById(R.id.leyLayout);
        }
    }

    /**
     * Keeps the caller's list as given and redraws every row; later edits to that list appear
     * after the next redraw.
     */
    public void updateList(List<GetMigrationData> data) {
        dashBoardResponse = data;
        notifyDataSetChanged();
    }
}
