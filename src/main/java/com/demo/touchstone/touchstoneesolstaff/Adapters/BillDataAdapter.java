/*
 * Lists bills as RecyclerView rows showing party name, entry id, bill number, bill date and
 * amount. A tap on a row forwards that bill's fields to onItemClick.onBillClick. The GetBillData
 * list is held by reference and replaced as a whole by updateList, which rebinds all rows.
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

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetBillData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onItemClick;

import java.util.List;

public class BillDataAdapter extends RecyclerView.Adapter<BillDataAdapter.MyViewHolder> {

    /**
     * Backing list read by every bind and by getItemCount; held by reference, not copied.
     */
    List<GetBillData> dashBoardResponse;
    private Activity context;
    String expanableid;
    /**
     * Callback for row taps; it is used without a null check, so a null callback makes a tap throw
     * NullPointerException.
     */
    onItemClick onItemClick;

    public BillDataAdapter(Activity context, List<GetBillData> requestModels, String expanableid, onItemClick onItemClick) {
        dashBoardResponse = requestModels;
        this.context = context;
        this.expanableid = expanableid;
        this.onItemClick = onItemClick;
    }

    @Override
    public BillDataAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.billitem, parent, false);

        return new BillDataAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // View names do not match their content: rollNo shows the entry id, courseDuration the
        // bill number, joinDate the bill date and discount the amount.
        holder.sName.setText(dashBoardResponse.get(position).getPartyName());
        holder.rollNo.setText(dashBoardResponse.get(position).getEntryid());
        holder.courseDuration.setText(dashBoardResponse.get(position).getBillno());
        holder.joinDate.setText(dashBoardResponse.get(position).getBilldate());
        holder.discount.setText(dashBoardResponse.get(position).getAmount());
        holder.leyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends eighteen bill fields after the activity, by position, so reordering either
                // this call or onBillClick's parameters silently swaps values. Both getAmount and
                // getBillamount are passed, and only getAmount is shown in the row.
                onItemClick.onBillClick(context, dashBoardResponse.get(position).getGst(), dashBoardResponse.get(position).getBillamount(), dashBoardResponse.get(position).getBilldate(), dashBoardResponse.get(position).getBillno(), dashBoardResponse.get(position).getBillpicpath(), dashBoardResponse.get(position).getBillremarks(), dashBoardResponse.get(position).getBillstatus(), dashBoardResponse.get(position).getCostcenter(), dashBoardResponse.get(position).getEntryid(), dashBoardResponse.get(position).getFiletype(), dashBoardResponse.get(position).getAmount(), dashBoardResponse.get(position).getInstitutecd(), dashBoardResponse.get(position).getLoginname(), dashBoardResponse.get(position).getLuserdt(), dashBoardResponse.get(position).getPartyName(), dashBoardResponse.get(position).getPaymenttypename(), dashBoardResponse.get(position).getPopicpath(), dashBoardResponse.get(position).getTpono());

            }
        });
    }

    @Override
    public int getItemCount() {
        return dashBoardResponse.size();
    }

    /**
     * Resolves the row's five text views and the clickable container once, when the view is
     * inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sName;
        public TextView courseDuration;
        public TextView joinDate;
        public TextView discount;
        public TextView rollNo;
        LinearLayout leyLayout;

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

    /**
     * Replaces the adapter's reference with the given list and rebinds every row; the list must be
     * non-null because getItemCount calls size on it.
     */
    public void updateList(List<GetBillData> list) {
        dashBoardResponse = list;
        notifyDataSetChanged();
    }
}
