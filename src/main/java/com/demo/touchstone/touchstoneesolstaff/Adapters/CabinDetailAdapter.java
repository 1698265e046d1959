/*
 * Lists interview slots and opens StudentScoreActivity for the tapped one. Each row shows roll
 * number, student name, start and end times, and a class-name button. Both the whole row and the
 * button build the same Intent with six extras from the CabinDetail item. They launch it with
 * request code 2, so the hosting activity receives the result in onActivityResult with that code.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.StudentScoreActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.CabinDetail;

import java.util.List;

public class CabinDetailAdapter extends RecyclerView.Adapter<CabinDetailAdapter.MyViewHolder> {

    /**
     * Held by reference; the adapter has no method to replace it, so a new list needs a new
     * adapter.
     */
    private List<CabinDetail> response;
    private Activity context;

    public CabinDetailAdapter(Activity context, List<CabinDetail> response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cabindetails, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Text views show fields other than their names: txtCampusName holds the roll number and
        // txtCabinName the student name.
        holder.txtCampusName.setText(response.get(position).getRollno());
        holder.txtCabinName.setText(response.get(position).getSname());
        holder.txtStartTime.setText(response.get(position).getStartTime());
        holder.txtEndTime.setText(response.get(position).getEndTime());
        holder.btnClassName.setText(response.get(position).getClassname());

        holder.llView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys rollno, studentname, classname, starttime, endtime and slotid are the
                // names the launched activity sees; changing one here means changing it in both
                // click handlers.
                Intent detailsIntent = new Intent(context, StudentScoreActivity.class);
                detailsIntent.putExtra("rollno", response.get(position).getRollno());
                detailsIntent.putExtra("studentname", response.get(position).getSname());
                detailsIntent.putExtra("classname", response.get(position).getClassname());
                detailsIntent.putExtra("starttime", response.get(position).getStartTime());
                detailsIntent.putExtra("endtime", response.get(position).getEndTime());
                detailsIntent.putExtra("slotid", response.get(position).getInterviewSlotid());
                // startActivityForResult is called on the Activity passed to the constructor, so
                // the result returns to that activity with request code 2, not to this adapter.
                context.startActivityForResult(detailsIntent, 2);

            }
        });

        // The button consumes its own click, so the row handler does not also fire; it repeats the
        // row handler so that either target opens the same screen.
        holder.btnClassName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailsIntent = new Intent(context, StudentScoreActivity.class);
                detailsIntent.putExtra("rollno", response.get(position).getRollno());
                detailsIntent.putExtra("studentname", response.get(position).getSname());
                detailsIntent.putExtra("classname", response.get(position).getClassname());
                detailsIntent.putExtra("starttime", response.get(position).getStartTime());
                detailsIntent.putExtra("endtime", response.get(position).getEndTime());
                detailsIntent.putExtra("slotid", response.get(position).getInterviewSlotid());
                context.startActivityForResult(detailsIntent, 2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    /**
     * Holds the row's four text views, the class-name button and the clickable row container,
     * found once per inflated view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtCampusName;
        public TextView txtCabinName;
        public TextView txtStartTime;
        public TextView txtEndTime;
        Button btnClassName;
        LinearLayout llView;

        public MyViewHolder(View view) {
            super(view);
            txtCampusName = view.findViewById(R.id.txtCampusName);
            txtCabinName = view.findViewById(R.id.txtCabinName);
            txtStartTime = view.findViewById(R.id.txtStartTime);
            txtEndTime = view.findViewById(R.id.txtEndTime);
            btnClassName = view.findViewById(R.id.btnClassName);
            llView = view.findViewById(R.id.llView);

        }
    }

}
