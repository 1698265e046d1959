/*
 * Shows one summary row per GetNonReflectingData item: user name, class, classroom, batch time and
 * the non-ref value. Tapping a row opens NonReflectingListActivity with that row's class,
 * classroom id, classroom name and batch time. The id given to the constructor as stype is also
 * sent, under "dashId". updateList swaps in a new list and redraws every row.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetNonReflectingData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.activity.NonReflectingListActivity;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;

import java.util.List;

public class NonReflectingDataAdapter extends RecyclerView.Adapter<NonReflectingDataAdapter.MyViewHolder> {


    private Activity context;
    List<GetNonReflectingData> dashBoardResponse;
    /**
     * Set once from the constructor's stype argument and sent unchanged as "dashId" for every row
     * tapped.
     */
    String expanableid;

    onItemClick onItemClick;

    public NonReflectingDataAdapter(Activity context, List<GetNonReflectingData> dashBoardResponse, String stype
    ,onItemClick onItemClick) {
        this.dashBoardResponse = dashBoardResponse;
        this.context = context;
        this.expanableid = stype ;
        this.onItemClick = onItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nonreflectingitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull NonReflectingDataAdapter.MyViewHolder holder, final int position) {
                // Views are filled by position, not by their ids: rollNo shows the class name,
                // courseDuration the classroom name, joinDate the batch time, and discount the
                // non-ref value.
                holder.sName.setText(dashBoardResponse.get(position).getUsername());
                holder.rollNo.setText(dashBoardResponse.get(position).getClassname());
                holder.courseDuration.setText(dashBoardResponse.get(position).getClassroomname());
                holder.joinDate.setText(dashBoardResponse.get(position).getBatchtimename());
                holder.discount.setText(dashBoardResponse.get(position).getNonref());

        // position is captured at bind time, so the extras come from the item at that index when
        // the tap happens.
        holder.leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    context.startActivity(new Intent(context, NonReflectingListActivity.class)
                            .putExtra("className",dashBoardResponse.get(position).getClassname())
                            .putExtra("classId",dashBoardResponse.get(position).getClassroomid())
                            .putExtra("classroomName",dashBoardResponse.get(position).getClassroomname())
                            .putExtra("batchTimeName",dashBoardResponse.get(position).getBatchtimename())
                            .putExtra("dashId",expanableid));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashBoardResponse.size();
    }

    /**
     * Keeps the given list by reference, with no copy, and notifyDataSetChanged makes every
     * visible row rebind from it.
     */
    public void updateList(List<GetNonReflectingData> dashBoardResponse) {
        this.dashBoardResponse = dashBoardResponse;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sName, courseDuration,joinDate,discount,rollNo;
        LinearLayout leyLayout ;

        public MyViewHolder(View view) {
            super(view);
                sName = view.findViewById(R.id.sName);
                courseDuration = view.findViewById(R.id.courseDuration);
                joinDate = view.findViewById(R.id.joinDate);
                discount = view.findViewById(R.id.discount);
                rollNo = view.findViewById(R.id.rollNo);
                leyLayout = view.findViewById(R.id.leyLayout);
        }
    }

}
