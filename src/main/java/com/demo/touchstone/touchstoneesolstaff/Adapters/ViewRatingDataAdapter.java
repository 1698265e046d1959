/*
 * Binds a list of GetViewTicketData records to RecyclerView rows built from the ratingitemview
 * layout. Each row shows a ticket's status, category, subcategory, remarks, reminder count and ID,
 * and has a details panel that opens and closes. The constructor stores the list, the Activity and
 * three callbacks. onBindViewHolder fills a MyViewHolder and wires its controls to those
 * callbacks, passing the Activity and the row's ticket ID. A single isClicked flag, shared by all
 * rows, decides whether a bind collapses the panel, and each expand or collapse tap sets that flag
 * and rebinds the whole list.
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
import com.demo.touchstone.touchstoneesolstaff.callback.onClickViewRating;

import java.util.List;

public class ViewRatingDataAdapter extends RecyclerView.Adapter<ViewRatingDataAdapter.MyViewHolder> {
    List<GetViewTicketData> getViewTicketDataList;

    onClickReminder onClickReminder;
    onClickViewHistory clickViewHistory;
    onClickViewRating onClickViewRating;
    /**
     * Shared by every row. True makes each bind collapse the details panel. False makes the bind
     * skip that block, so the holder's panel visibility and status colour stay as they were.
     */
    boolean isClicked = true;
    String type;
    private Activity context;

    public ViewRatingDataAdapter(Activity context, List<GetViewTicketData> getViewTicketDataList, onClickReminder onClickReminder, onClickViewHistory clickViewHistory, String type,
                                 onClickViewRating onClickViewRating) {
        this.getViewTicketDataList = getViewTicketDataList;
        this.context = context;
        this.onClickReminder = onClickReminder;
        this.clickViewHistory = clickViewHistory;
        this.onClickViewRating = onClickViewRating;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The same layout is inflated whatever viewType is passed in, so the distinct types
        // returned by getItemViewType all get identical rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ratingitemview, parent, false);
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
        // The ID gets a prefix, so ticket 42 shows as "Ticket ID: 42".
        myViewHolder.ticketId.setText("Ticket ID"+": "+getViewTicketDataList.get(position).getTicketId());

        if (isClicked) {

            myViewHolder.visibleLey.setVisibility(View.GONE);
            myViewHolder.imageView.setBackgroundResource(R.drawable.ic_play_arrow);
            myViewHolder.imageView.getLayoutParams().width = 20;
            myViewHolder.imageView.getLayoutParams().height = 20;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each item's status colour must be in a form such as "#RRGGBB".
            myViewHolder.status.setTextColor(Color.parseColor(getViewTicketDataList.get(position).getStatus_color()));
        }

        // The tap works from this row's current panel visibility, then sets the shared flag and
        // calls notifyDataSetChanged, which rebinds every row. Expanding sets isClicked false, so
        // the rebind leaves open panels open. Collapsing sets it true, so the rebind collapses
        // every row's panel, not just this one.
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


        // These listeners use the position captured in this bind to look up the ticket ID. Every
        // rebind replaces them with new ones.
        myViewHolder.ratingTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onClickViewRating.onClickRating(context,getViewTicketDataList.get(position).getTicketId());
            }
        });


        // A reminderrepen of "1", in any letter case, shows the button labelled Reopen Ticket, and
        // any other value hides it. The View History label is set in both branches.
        if (getViewTicketDataList.get(position).getReminderrepen().equalsIgnoreCase("1")) {
            myViewHolder.addreminder_btn.setVisibility(View.VISIBLE);
            myViewHolder.viewhistory_btn.setText("View History");
            myViewHolder.addreminder_btn.setText("Reopen Ticket");
        } else {
            myViewHolder.addreminder_btn.setVisibility(View.GONE);
            myViewHolder.viewhistory_btn.setText("View History");
        }
        // This fires onClickReminder with the ticket ID, status name and subcategory name. It is
        // the same call the ticket adapter makes from its reminder button.
        myViewHolder.addreminder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onClickReminder.onClick(context,getViewTicketDataList.get(position).getTicketId(),
                        getViewTicketDataList.get(position).getStatusName(),
                        getViewTicketDataList.get(position).getTSubCategoryName());
            }
        });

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
        // Returning the position as the view type puts each row in its own type. RecyclerView
        // therefore reuses a holder only for the same type, which here means the same position;
        // for example, row 3 has type 3.
        return position;
    }


    /**
     * Each child view is looked up once, when the holder is created, so a bind only sets values.
     * ratingTicket is the one view this holder has beyond the ticket adapter's holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView status,
                categoryItem, subCategoryItem, tv_userRemarks, tv_lastRemarks, ticketId, counter;

        LinearLayout visibleLey, moreLey;
        ImageView imageView;
        Button addreminder_btn, viewhistory_btn;
        public TextView ratingTicket;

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
            ratingTicket = (TextView) view.findViewById(R.id.ratingTicket);

        }
    }
}
