/*
 * Lists discount records; each row shows the student name, roll number, course and duration joined
 * by a slash, join date and discount. Tapping a row passes the Activity and ten fields of that
 * record to the callback's onDiscountClick, including login name, reason and remarks that the row
 * itself does not display. updateList replaces the list and rebinds every row, and later clicks
 * read from the new list.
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

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetDiscountData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;

import java.util.List;

public class DiscountDataAdapter extends RecyclerView.Adapter<DiscountDataAdapter.MyViewHolder> {

    List<GetDiscountData> dashBoardResponse;
    private Activity context;
    String expanableid;
    /**
     * Receives row taps; the adapter leaves to this callback everything that happens after a tap.
     */
    onItemClick onItemClick;

    public DiscountDataAdapter(Activity context, List<GetDiscountData> dashBoardResponse, String expanableid, com.demo.touchstone.touchstoneesolstaff.callback.onItemClick onItemClick) {
        this.dashBoardResponse = dashBoardResponse;
        this.context = context;
        this.expanableid = expanableid;
        this.onItemClick = onItemClick;
    }


    @NonNull
    @Override
    public DiscountDataAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.discountitem, parent, false);

        return new DiscountDataAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountDataAdapter.MyViewHolder holder, final int position) {
        holder.sName.setText(dashBoardResponse.get(position).getSname());
        holder.rollNo.setText(dashBoardResponse.get(position).getRollno());
        // Joins the two fields with a slash, for example "BCA" and "3 Years" give "BCA/3 Years";
        // because this is string concatenation, a null part shows as the word "null".
        holder.courseDuration.setText(dashBoardResponse.get(position).getCoursename()+"/"+dashBoardResponse.get(position).getDurationname());
        holder.joinDate.setText(dashBoardResponse.get(position).getJoindate());
        holder.discount.setText(dashBoardResponse.get(position).getDiscount());

        holder.leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arguments are matched by position only, in the order discount id, roll
                // number, name, course, join date, duration, discount, login name, reason and
                // remarks, so any reordering must be matched in the callback.
                onItemClick.onDiscountClick(context,
                        dashBoardResponse.get(position).getDiscountid(),
                        dashBoardResponse.get(position).getRollno(),
                        dashBoardResponse.get(position).getSname(),
                        dashBoardResponse.get(position).getCoursename(),
                        dashBoardResponse.get(position).getJoindate(),
                        dashBoardResponse.get(position).getDurationname(),
                        dashBoardResponse.get(position).getDiscount(),
                        dashBoardResponse.get(position).getLoginname(),
                        dashBoardResponse.get(position).getReason(),
                        dashBoardResponse.get(position).getRecRemarks());
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return dashBoardResponse.size();
    }


    /**
     * Keeps the given list by reference, and notifyDataSetChanged redraws all rows, so the
     * displayed text and the data given to the callback both follow the new list.
     */
    public void updateList(List<GetDiscountData> list){
        dashBoardResponse = list;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sName, rollNo, courseDuration,joinDate,discount;
        LinearLayout leyLayout;

        /**
         * Each id is bound to the field with the same name, even though the lookups run in a
         * different order from the field declarations.
         */
        public MyViewHolder(View view) {
            super(view);
            sName = (TextView) view.findViewById(R.id.sName);
            courseDuration = (TextView) view.findViewById(R.id.courseDuration);
            joinDate = (TextView) view.findViewById(R.id.joinDate);
            discount = (TextView) view.findViewById(R.id.discount);
            rollNo = (TextView) view.findViewById(R.id.rollNo);
            leyLayout = (LinearLayout) view.findViewById(R.id.leyLayout);
        }
    }
}
