/*
 * Shows a ticket's history entries in a RecyclerView. Each row shows old and new status, update
 * date and time, assignee, remarks and updater. A header (moreLey) toggles a details section
 * (visibleLey) and swaps an arrow icon between a play shape and a drop-down shape. One isClicked
 * flag is shared by all rows, and the most recent tap on any row sets it. Each position is given
 * its own view type, so RecyclerView reuses a holder only for the same position. This lets a row
 * keep its open or closed state and its icon when it scrolls back.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewHistoryData;
import com.demo.touchstone.touchstoneesolstaff.R;

import java.util.ArrayList;
import java.util.List;

public class ViewHIstoryDataAdapter extends RecyclerView.Adapter<ViewHIstoryDataAdapter.MyViewHolder> {

    List<GetViewHistoryData> getViewTicketDataList;
    private Context context;
    /**
     * Starts true and is shared across all rows; each header tap sets it, false after opening and
     * true after closing, whichever row was tapped.
     */
    boolean isClicked = true;

    //---------Constructor----------//
    public ViewHIstoryDataAdapter(Context context, ArrayList<GetViewHistoryData> getViewTicketDataList) {
        // Keeps the caller's list by reference.
        this.getViewTicketDataList = getViewTicketDataList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_history_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches every view a row needs once per inflated row, including the header, the details
     * section and the arrow icon.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView status, date, time, assignto, remarks, updateby,newStatus;
        LinearLayout moreLey, visibleLey;
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);

            status = (TextView) itemView.findViewById(R.id.status);
            date = (TextView) itemView.findViewById(R.id.date);
            time = (TextView) itemView.findViewById(R.id.time);
            assignto = (TextView) itemView.findViewById(R.id.assignto);
            remarks = (TextView) itemView.findViewById(R.id.remarks);
            updateby = (TextView) itemView.findViewById(R.id.updateby);
            newStatus = (TextView) itemView.findViewById(R.id.newStatus);
            moreLey = (LinearLayout) itemView.findViewById(R.id.moreLey);
            visibleLey = (LinearLayout) itemView.findViewById(R.id.visibleLey);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int position) {
        myViewHolder.status.setText(getViewTicketDataList.get(position).getOldStatus());
        myViewHolder.date.setText(getViewTicketDataList.get(position).getUpdatedate());
        myViewHolder.time.setText(getViewTicketDataList.get(position).getUpdatetime());

        myViewHolder.assignto.setText(getViewTicketDataList.get(position).getAssginto());
        myViewHolder.remarks.setText(getViewTicketDataList.get(position).getRemarks());
        myViewHolder.newStatus.setText(getViewTicketDataList.get(position).getNewStatus());
        myViewHolder.updateby.setText(getViewTicketDataList.get(position).getUpddateby());

        // With the flag true, binding resets the icon to the play arrow at 30 by 30 pixels. With
        // it false, for example right after some row was opened, the icon keeps whatever it showed
        // before.
        if (isClicked) {
            myViewHolder.imageView.setBackgroundResource(R.drawable.ic_play_arrow);
            myViewHolder.imageView.getLayoutParams().width = 30;
            myViewHolder.imageView.getLayoutParams().height = 30;
        }

        //--------below click for more details layout show/hide------//
        myViewHolder.moreLey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as closed, so
                // the first tap on a closed section opens it and the next one hides it with GONE.
                if (myViewHolder.visibleLey.getVisibility() != View.VISIBLE) {
                    myViewHolder.visibleLey.setVisibility(View.VISIBLE);
                    myViewHolder.imageView.setBackgroundResource(R.drawable.ic_drop_down_arrow);
                    myViewHolder.imageView.getLayoutParams().width = 30;
                    myViewHolder.imageView.getLayoutParams().height = 30;
                    // Clearing the flag stops later binds from resetting icons to the play arrow
                    // until some row is closed again.
                    isClicked=false;
                } else {
                    myViewHolder.visibleLey.setVisibility(View.GONE);
                    myViewHolder.imageView.setBackgroundResource(R.drawable.ic_play_arrow);
                    myViewHolder.imageView.getLayoutParams().width = 30;
                    myViewHolder.imageView.getLayoutParams().height = 30;
                    isClicked=true;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return getViewTicketDataList.size();
    }

    /**
     * Returning the position makes every row its own view type. With 5 entries, types 0 to 4 each
     * keep separate holders, so a holder is only ever bound to one position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
