/*
 * Shows one row per LeaveHistoryResponse record in a RecyclerView. onCreateViewHolder inflates the
 * activity_employleavehistory layout, MyViewHolder looks up its five TextViews once per row view,
 * and onBindViewHolder copies the record at the row's position into them.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.LeaveHistoryResponse;

import java.util.List;

public class LeaveHistoryAdapter extends RecyclerView.Adapter<LeaveHistoryAdapter.MyViewHolder> {

    String datatype;
    /**
     * The caller's list is held by reference, and getItemCount reads its size, so a null list
     * fails at the first layout pass.
     */
    List<LeaveHistoryResponse> leaveHistoryResponse;

    private Activity context;

    public LeaveHistoryAdapter(Activity context,List<LeaveHistoryResponse> leaveHistoryResponse) {
        this.leaveHistoryResponse = leaveHistoryResponse;
        this.context = context;
    }

    @Override
    public LeaveHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_employleavehistory, parent, false);

        return new LeaveHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The getters map to differently named views: getUL fills reading, getL fills writing,
        // getHD fills listening and getSL fills speaking.
        holder.reading.setText(leaveHistoryResponse.get(position).getUL());
        holder.writing.setText(leaveHistoryResponse.get(position).getL());
        holder.listening.setText(leaveHistoryResponse.get(position).getHD());
        holder.speaking.setText(leaveHistoryResponse.get(position).getSL());

        holder.date.setText(leaveHistoryResponse.get(position).getMonthName());

    }

    @Override
    public int getItemCount() {
        return leaveHistoryResponse.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView date,reading,writing,listening,speaking;

        public MyViewHolder(View view) {
            super(view);

            date = view.findViewById(R.id.date);
            reading = view.findViewById(R.id.reading);
            writing = view.findViewById(R.id.writing);
            listening = view.findViewById(R.id.listening);
            speaking = view.findViewById(R.id.speaking);

        }
    }




}
