/*
 * Shows a list of Cabin records as rows of campus name, cabin name, start time and end time, and
 * opens CabinDetailActivity for the row that is tapped. The Activity given to the constructor both
 * builds and starts that Intent. The list is kept by reference and read by position on every bind
 * and every click, so its size is the row count.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.CabinDetailActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.Cabin;

import java.util.List;

public class CabinInterviewAdapter extends RecyclerView.Adapter<CabinInterviewAdapter.MyViewHolder> {
    /**
     * Used both to build the detail Intent and to start it; because it is an Activity, it can
     * start the new screen without a new-task flag.
     */
    private Activity context;
    private List<Cabin> response;

    public CabinInterviewAdapter(Activity context, List<Cabin> response) {
        this.context = context;
        this.response = response;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params while leaving it to the RecyclerView to attach the row.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cabin, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.txtCampusName.setText(response.get(position).getCampusName());
        holder.btnCabinName.setText(response.get(position).getInterviewcabinname());
        holder.txtStartDate.setText(response.get(position).getStartTime());
        holder.txtEndDate.setText(response.get(position).getEndTime());

        // The row container and the cabin-name button get the same handler, because a Button takes
        // its own taps and they would not reach llView. Both send the row's interview room id
        // under the key "interviewroomid", so the detail screen must look up that exact key.
        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, CabinDetailActivity.class);
                in.putExtra("interviewroomid", response.get(position).getInterviewroomid());
                context.startActivity(in);
            }
        });


        holder.btnCabinName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in1 = new Intent(context, CabinDetailActivity.class);
                in1.putExtra("interviewroomid", response.get(position).getInterviewroomid());
                context.startActivity(in1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return response.size();
    }

    /**
     * Looks up the five views once per inflated row, so binding a recycled row only sets text and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtCampusName, txtStartDate, txtEndDate;
        Button btnCabinName;
        LinearLayout llView;


        public MyViewHolder(View view) {
            super(view);
            txtCampusName = (TextView) view.findViewById(R.id.txtCampusName);
            btnCabinName = (Button) view.findViewById(R.id.btnCabinName);
            // The fields named StartDate and EndDate are bound to the txtStartTime and txtEndTime
            // ids, and they show the start and end time strings.
            txtStartDate = (TextView) view.findViewById(R.id.txtStartTime);
            txtEndDate = (TextView) view.findViewById(R.id.txtEndTime);
            llView = (LinearLayout) view.findViewById(R.id.llView);
        }
    }
}
