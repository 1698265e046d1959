/*
 * Shows shift-change history in a RecyclerView. Each row shows the action status, shift start,
 * shift end and effective date from one ShiftHistoryModel. An empty start or end time is shown as
 * "n/a". The constructor accepts only a ChangeShiftActivity but stores it as a plain Activity.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ShiftHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ChangeShiftActivity;
import com.demo.touchstone.touchstoneesolstaff.R;

import java.util.List;

public class ShiftChnageHistoryAdapter extends RecyclerView.Adapter<ShiftChnageHistoryAdapter.MyView> {

    public List<ShiftHistoryModel> list;
    private Activity context;
    /**
     * Scratch text for the row being bound, overwritten on every bind; it only ever holds the last
     * bound row's values.
     */
    private String inTimeStr=null,outTimeStr=null;

    public ShiftChnageHistoryAdapter(ChangeShiftActivity context, List<ShiftHistoryModel> horizontalList) {
        this.list = horizontalList;
        this.context = context;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shift_history_adapter, parent, false);

        return new MyView(itemView);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyView holder, final int position) {
        ShiftHistoryModel shiftHistoryModel = list.get(position);

        // Only an exactly empty string becomes "n/a": "" shows n/a and "09:00" shows as is. A null
        // start time fails this equals check and goes to setText unchanged.
        if("".equals(shiftHistoryModel.getStartTime()))
        {
            inTimeStr="n/a";
        }else{
            inTimeStr=shiftHistoryModel.getStartTime();

        }
        // The end time follows the same rule as the start time, so each side falls back to "n/a"
        // on its own.
        if("".equals(shiftHistoryModel.getEndTime()))
        {
            outTimeStr="n/a";
        }else{
            outTimeStr=shiftHistoryModel.getEndTime();
        }

        // The status and effective date are shown as stored, with no fallback for empty values.
        holder.statusTv.setText(shiftHistoryModel.getActionStatus());
        holder.shiftInTv.setText(inTimeStr);
        holder.shiftOutTv.setText(outTimeStr);
        holder.effectiveDateTv.setText(shiftHistoryModel.getEffectiveDate());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyView extends RecyclerView.ViewHolder {

        public TextView shiftInTv, shiftOutTv, statusTv,effectiveDateTv;


        public MyView(View view) {
            super(view);



            shiftInTv = (TextView) view.findViewById(R.id.shift_in_tx);
            shiftOutTv = (TextView) view.findViewById(R.id.shift_out_tx);
            statusTv = (TextView) view.findViewById(R.id.status_tx);
            effectiveDateTv = (TextView) view.findViewById(R.id.effective_date_tx);

        }
    }
}
