/*
 * Binds a list of EmpGrevienceHistoryModel entries to RecyclerView rows inflated from
 * grevience_emp_adapter, showing each entry's date, punch times, shift times, required status,
 * both sets of remarks, name and enter date as plain text. onCreateViewHolder inflates a row and
 * MyView looks up its widgets once; onBindViewHolder then copies one model's fields into them and
 * gives only the final row a bottom margin. The list is held by reference, so a caller that
 * changes it must notify the adapter for the rows to update.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters.GrevienceAttendenceAdapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GrevienceModel.EmpGrevienceHistoryModel;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.List;

public class GreviencePendingAdapter extends RecyclerView.Adapter<GreviencePendingAdapter.MyView> {

    /**
     * Backs both getItemCount and onBindViewHolder; the bind position indexes straight into it.
     */
    public List<EmpGrevienceHistoryModel> list;
    String mResponse;
    private Activity context;
    private String inTimeStr = null, outTimeStr = null;
    String empHrUserId;

    public GreviencePendingAdapter(Activity context, List<EmpGrevienceHistoryModel> horizontalList) {
        this.list = horizontalList;
        this.context = context;
        empHrUserId = Local.fetchDataPrefs(context, "StaffUserId");


    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(GreviencePendingAdapter.MyView holder, int position) {

        // extra space below the last item
        if ((position + 1) == getItemCount()) {
            // The last row, where position + 1 equals the count, gets 75 dp converted to pixels
            // with the system density: at density 2.0 that is 150 px, at 3.0 it is 225 px, and the
            // int cast drops any fraction.
            setBottomMargin(holder.itemView, (int) (75 * Resources.getSystem().getDisplayMetrics().density));
        } else {
            // Rows are recycled, so every other row must reset its margin to 0, or a view that
            // once held the last item would keep the extra space.
            setBottomMargin(holder.itemView, 0);
        }
        final EmpGrevienceHistoryModel model = list.get(position);

        holder.dateTv.setText(model.getDate());
        holder.inTimeTv.setText(model.getInTime());
        holder.outTimeTv.setText(model.getOutTime());
        holder.shiftInTv.setText(model.getShiftStartTime());
        holder.shiftOutTv.setText(model.getShiftEndTime());
        holder.requiredStatus.setText(model.getRequiredWorkStatus());
        holder.empRemarks.setText(model.getUserRemarks());
        holder.rmRemarks.setText(model.getManagerRemark());
        holder.rmName.setText(model.getName());
        holder.actionDate.setText(model.getEnterDate());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public GreviencePendingAdapter.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grevience_emp_adapter, parent, false);

        return new GreviencePendingAdapter.MyView(itemView);
    }

    public class MyView extends RecyclerView.ViewHolder {


        /**
         * Filled once per inflated row so that binding does not repeat the view lookups.
         */
        public TextView dateTv, inTimeTv, outTimeTv, shiftInTv, shiftOutTv, empRemarks, requiredStatus, rmRemarks, rmName, actionDate;
        public Button approveBtn, rejectBtn;
        public RelativeLayout reqLayout;


        public MyView(View view) {

            super(view);

            dateTv = view.findViewById(R.id.date_tx);
            inTimeTv = view.findViewById(R.id.p_in_time_tx);
            outTimeTv = view.findViewById(R.id.out_time_tx);
            shiftInTv = view.findViewById(R.id.shift_in_tx);
            shiftOutTv = view.findViewById(R.id.shift_out_tx);
            requiredStatus = view.findViewById(R.id.req_status_tx);
            empRemarks = view.findViewById(R.id.remarks_tx);
            rmRemarks = view.findViewById(R.id.rm_remarks_tx);
            rmName = view.findViewById(R.id.rm_name_tx);
            actionDate = view.findViewById(R.id.action_date_tx);
            approveBtn = view.findViewById(R.id.approve_btn);
            rejectBtn = view.findViewById(R.id.disapprove_btn);
            reqLayout = view.findViewById(R.id.status_lay);

        }
    }

    /**
     * Changes only the bottom margin and keeps the other three; if the row's layout params are not
     * MarginLayoutParams, the call does nothing. requestLayout is needed because editing the
     * params object in place does not trigger a new layout pass by itself.
     */
    public static void setBottomMargin(View view, int bottomMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, bottomMargin);
            view.requestLayout();
        }
    }

}
