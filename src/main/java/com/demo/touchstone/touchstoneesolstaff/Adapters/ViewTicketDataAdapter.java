/*
 * Binds a list of GetViewTicketData records to RecyclerView rows built from the
 * activity_ticket_item layout, with no rating link. onBindViewHolder fills a MyViewHolder with the
 * ticket's texts and status colour and wires the expand arrow. It also sends the reminder button
 * and the View History button to the two callbacks given to the constructor, each with the
 * Activity and the row's ticket ID. The shared isClicked flag decides on each bind whether panels
 * collapse, and every arrow tap rebinds the whole list. The type string given at construction sets
 * the reminder button's label.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewTicketData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickReminder;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickViewHistory;

import java.util.List;

public class ViewTicketDataAdapter extends RecyclerView.Adapter<ViewTicketDataAdapter.MyViewHolder> {
    List<GetViewTicketData> getViewTicketDataList;

    onClickReminder onClickReminder;
    onClickViewHistory clickViewHistory;
    /**
     * This one flag is shared by all rows. True binds them collapsed, and a tap on any row sets
     * it for every row.
     */
    boolean isClicked = true;
    /**
     * This is read only when a row's reminderrepen is "1". It must then be non-null, because
     * equalsIgnoreCase is called on it.
     */
    String type;
    private Activity context;

    public ViewTicketDataAdapter(Activity context, List<GetViewTicketData> getViewTicketDataList, onClickReminder onClickReminder, onClickViewHistory clickViewHistory, String type) {
        this.getViewTicketDataList = getViewTicketDataList;
        this.context = context;
        this.onClickReminder = onClickReminder;
        this.clickViewHistory = clickViewHistory;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every per-position type inflates the same item layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_ticket_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        myViewHolder.status.setText(getViewTicketDataList.get(position).getStatusName());
        myViewHolder.categoryItem.setText(getViewTicketDataList.get(position).getTCategoryName());
        myViewHolder.subCategoryItem.setText(getViewTicketDataList.get(position).getTSubCategoryName());
        myViewHolder.tv_userRemarks.setText(getViewTicketDataList.get(position).getRemarks());
        myViewHolder.tv_lastRemarks.setText(getViewTicketDataList.get(position).getLastremarks());
        myViewHolder.counter.setText(getViewTicketDataList.get(position).getRemindercount());
        // The ID gets a prefix, so a ticket ID of 42 becomes "Ticket ID: 42".
        myViewHolder.ticketId.setText("Ticket ID"+": "+getViewTicketDataList.get(position).getTicketId());

        if (isClicked) {

            myViewHolder.visibleLey.setVisibility(View.GONE);
            myViewHolder.imageView.setBackgroundResource(R.drawable.ic_play_arrow);
            myViewHolder.imageView.getLayoutParams().width = 20;
            myViewHolder.imageView.getLayoutParams().height = 20;
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so every item's status colour must be a form it accepts, such as "#RRGGBB".
            myViewHolder.status.setTextColor(Color.parseColor(getViewTicketDataList.get(position).getStatus_color()));
        }

        // Trace with all rows collapsed: a tap on row 0 opens its panel and sets isClicked false,
        // and the rebind then skips the collapse block, so the panel stays open. A second tap on
        // row 0 closes it and sets isClicked true, and the rebind then collapses every row's
        // panel.
        myViewHolder.moreLey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (myViewHolder.visibleLey.getVisibility() != View.VISIBLE) {

                    myViewHolder.visibleLey.setVisibility(View.VISIBLE);
                    myViewHolder.imageView.setBackgroundResource(R.drawable.ic_drop_down_arrow);
                    myViewHolder.imageView.getLayoutParams().width = 20;
                    myViewHolder.imageView.getLayoutParams().height = 20;
                    myViewHolder.status.setTextColor(Color.parseColor(getViewTicketDataList.get(position).getStatus_color()));
                    isClicked = false;
                    notifyDataSetChanged();
                } else {

                    myViewHolder.visibleLey.setVisibility(View.GONE);
                    myViewHolder.imageView.setBackgroundResource(R.drawable.ic_play_arrow);
                    myViewHolder.imageView.getLayoutParams().width = 20;
                    myViewHolder.imageView.getLayoutParams().height = 20;
                    myViewHolder.status.setTextColor(Color.parseColor(getViewTicketDataList.get(position).getStatus_color()));
                    isClicked = true;
                    notifyDataSetChanged();
                }

            }
        });


        // Only a reminderrepen of "1", in any letter case, shows the button. A type of "C" labels
        // it Reopen Ticket, and any other type labels it Add Reminder.
        if (getViewTicketDataList.get(position).getReminderrepen().equalsIgnoreCase("1")) {
            myViewHolder.addreminder_btn.setVisibility(View.VISIBLE);
            if (type.equalsIgnoreCase("C")) {
                myViewHolder.addreminder_btn.setText("Reopen Ticket");
            } else {
                myViewHolder.addreminder_btn.setText("Add Reminder");
            }
        } else {
            myViewHolder.addreminder_btn.setVisibility(View.GONE);
        }
        // Both labels fire the same onClickReminder call with the ticket ID, status name and
        // subcategory name. The label itself is not passed, and the position is the one captured
        // in this bind.
        myViewHolder.addreminder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onClickReminder.onClick(context,getViewTicketDataList.get(position).getTicketId(),
                        getViewTicketDataList.get(position).getStatusName(),
                        getViewTicketDataList.get(position).getTSubCategoryName());
            }
        });

        // View History is never hidden here. It passes only the Activity and the row's ticket ID.
        myViewHolder.viewhistory_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickViewHistory.onClickView(context,getViewTicketDataList.get(position).getTicketId());
            }
        });


    }

    @Override
    public int getItemCount() {
        return getViewTicketDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position;
        // for example, row 5 has type 5.
        return position;
    }


    /**
     * The views are looked up once per holder, at creation, so each bind only sets text,
     * visibility and listeners on them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView status,
                   categoryItem, subCategoryItem,tv_userRemarks,tv_lastRemarks,ticketId,counter;

        LinearLayout visibleLey, moreLey;
        ImageView imageView;
        Button addreminder_btn,viewhistory_btn;
        public MyViewHolder(View view) {

            super(view);

            status = (TextView) view.findViewById(R.id.status);
            categoryItem = (TextView) view.findViewById(R.id.categoryItem);
            subCategoryItem = (TextView) view.findViewById(R.id.subCategoryItem);
            tv_userRemarks = (TextView) view.findViewById(R.id.tv_userRemarks);
            tv_lastRemarks = (TextView) view.findViewById(R.id.tv_lastRemarks);
            ticketId = (TextView) view.findViewById(R.id.ticketId);
            counter = (TextView) view.findViewById(R.id.counter);
            moreLey = (LinearLayout) view.findViewById(R.id.moreLey);
            visibleLey = (LinearLayout) view.findViewById(R.id.visibleLey);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            addreminder_btn = (Button) view.findViewById(R.id.addreminder_btn);
            viewhistory_btn = (Button) view.findViewById(R.id.viewhistory_btn);

        }
    }
}
