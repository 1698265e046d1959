/*
 * Shows student interview scores in a RecyclerView. Each row shows the interview date, score and
 * teacher name of one StudentScore, read from the list at bind time. The list is held by
 * reference, and the row count is its size.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.StudentScore;

import java.util.List;

public class StudentScoreAdapter extends RecyclerView.Adapter<StudentScoreAdapter.MyViewHolder> {

    private Activity context;
    private List<StudentScore> response;

    public StudentScoreAdapter(Activity context, List<StudentScore> response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_studentscore, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Caches the row's views once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtInterviewDate, txtScore, txtTeacherName;
        LinearLayout llView;

        public MyViewHolder(View view) {
            super(view);

            // itemView is the inherited field that super(view) has already set to this same view,
            // so these lookups and the one below search the same row.
            txtInterviewDate = (TextView) itemView.findViewById(R.id.txtInterviewDate);
            txtScore = (TextView) itemView.findViewById(R.id.txtScore);
            txtTeacherName = (TextView) itemView.findViewById(R.id.txtTeacherName);
            llView = (LinearLayout) view.findViewById(R.id.llView);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind reads the element afresh at the given position, so a recycled holder is fully
        // overwritten for its three texts.
        holder.txtInterviewDate.setText(response.get(position).getInterviewDate());
        holder.txtScore.setText(response.get(position).getScore());
        holder.txtTeacherName.setText(response.get(position).getTeachername());
    }

    @Override
    public int getItemCount() {
        return response.size();
    }
}
