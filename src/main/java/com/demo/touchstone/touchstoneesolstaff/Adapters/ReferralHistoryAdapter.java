/*
 * Shows referral history in a RecyclerView. Each row shows the name, mobile number and referral
 * status of the list element at its position. The list is public and is held by reference, so any
 * code that swaps or changes it must notify the adapter before the rows update.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetRerralHistoryData;
import com.demo.touchstone.touchstoneesolstaff.R;

import java.util.List;

public class ReferralHistoryAdapter extends RecyclerView.Adapter<ReferralHistoryAdapter.MyView> {

    public List<GetRerralHistoryData> list;
    private Context context;
    public ReferralHistoryAdapter( Context context ,List<GetRerralHistoryData> horizontalList) {
        this.list = horizontalList;
        this.context = context;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referralitem, parent, false);

        return new MyView(itemView);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyView holder, final int position) {
        // Binding only sets three texts and adds no listeners, so a recycled row keeps nothing
        // from the position it showed before.
        holder.name.setText(list.get(position).getName());
        holder.mobile.setText(list.get(position).getMobileNo());
        holder.status.setText(list.get(position).getReferralStatus());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three text views once per inflated row so that binding only sets their text.
     */
    public class MyView extends RecyclerView.ViewHolder {

        public TextView name, mobile, status;


        public MyView(View view) {
            super(view);



            name = (TextView) view.findViewById(R.id.name);
            mobile = (TextView) view.findViewById(R.id.mobile);
            status = (TextView) view.findViewById(R.id.status);

        }
    }
}
