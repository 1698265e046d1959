/*
 * Binds each GetProcessingTicket in the list to a row inflated from processticketitem, fills the
 * row's text views, and wires three click targets. One adapter-wide flag, isClicked, drives
 * expanding and collapsing the detail section. A tap on the header updates the tapped row
 * directly, flips the flag and then rebinds every row. The reminder and history buttons do no work
 * themselves: they pass the activity and the row's ticket id (plus the cost centre for reminders)
 * to the callbacks given to the constructor.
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

import com.demo.touchstone.touchstoneesolstaff.DataModels.GetProcessingTicket;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickAction;
import com.demo.touchstone.touchstoneesolstaff.callback.onClickViewHistory;

import java.util.List;

public class ProcessTicketDataAdapter extends RecyclerView.Adapter<ProcessTicketDataAdapter.MyViewHolder> {

    private Activity context;
    List<GetProcessingTicket> getViewTicketDataList;
    /**
     * This is one flag for the whole adapter, not one per row, and true means collapsed. Every
     * bind while it is true hides the detail section. While it is false, binding leaves the
     * section, arrow and status colour as the holder last had them.
     */
    boolean isClicked=true;
    onClickAction onClickReminder;
    onClickViewHistory clickViewHistory;
    String type;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView status,categoryItem,subCategoryItem,ticketId,empNameCode,contact,counter,cityTxt,logTime,tv_userRemarks,tv_lastRemarks;;
        /**
         * moreLey is the tap target that toggles a row; visibleLey is the detail section it shows
         * or hides.
         */
        LinearLayout moreLey,visibleLey;
        ImageView imageView;
         Button viewhistory_btn,addreminder_btn;
        public MyViewHolder(View view) {
            super(view);
            status=(TextView)view.findViewById(R.id.status);
            empNameCode=(TextView)view.findViewById(R.id.empNameCode);
            contact=(TextView)view.findViewById(R.id.contact);
            logTime=(TextView)view.findViewById(R.id.logTime);
            categoryItem=(TextView)view.findViewById(R.id.categoryItem);
            subCategoryItem=(TextView)view.findViewById(R.id.subCategoryItem);
            tv_userRemarks=(TextView)view.findViewById(R.id.tv_userRemarks);
            tv_lastRemarks=(TextView)view.findViewById(R.id.tv_lastRemarks);
            ticketId=(TextView) view.findViewById(R.id.ticketId);
            counter=(TextView)view.findViewById(R.id.counter);
            moreLey=(LinearLayout)view.findViewById(R.id.moreLey);
            visibleLey=(LinearLayout)view.findViewById(R.id.visibleLey);
            imageView=(ImageView)view.findViewById(R.id.imageView);
            addreminder_btn=(Button)view.findViewById(R.id.addreminder_btn);
            viewhistory_btn=(Button)view.findViewById(R.id.viewhistory_btn);
            cityTxt=(TextView)view.findViewById(R.id.cityTxt);
        }
    }
    /**
     * The list reference is stored as given, so getItemCount and every bind read it live; changes
     * show only after the owner notifies the adapter.
     */
    public ProcessTicketDataAdapter(Activity context, List<GetProcessingTicket> getViewTicketDataList, onClickAction onClickReminder, onClickViewHistory clickViewHistory, String type) {
        this.getViewTicketDataList = getViewTicketDataList;
        this.context=context;
        this.onClickReminder = onClickReminder;
        this.clickViewHistory = clickViewHistory;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.processticketitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {
      // Every field reads position i at bind time, and the click listeners below capture the same
      // i, so a tap acts on the ticket bound there last.
      myViewHolder.status.setText(getViewTicketDataList.get(i).getStatusName());
        myViewHolder.categoryItem.setText(getViewTicketDataList.get(i).getTCategoryName());
        myViewHolder.subCategoryItem.setText(getViewTicketDataList.get(i).getTSubCategoryName());
        myViewHolder.tv_userRemarks.setText(getViewTicketDataList.get(i).getRemarks());
        myViewHolder.tv_lastRemarks.setText(getViewTicketDataList.get(i).getLastremarks());
        myViewHolder.counter.setText(getViewTicketDataList.get(i).getLastupdatedate());
       //shows the employee name and code
        myViewHolder.empNameCode.setText(getViewTicketDataList.get(i).getEmpname()+"/"+getViewTicketDataList.get(i).getEmpcode());
        myViewHolder.contact.setText(getViewTicketDataList.get(i).getContactable());
        myViewHolder.logTime.setText(getViewTicketDataList.get(i).getTicklogDate());
        myViewHolder.ticketId.setText(getViewTicketDataList.get(i).getTicketId());
        myViewHolder.cityTxt.setText(getViewTicketDataList.get(i).getCostcenter());
     // In the collapsed look the arrow's layout params are set to 20 by 20, which are pixels.
     // Color.parseColor throws IllegalArgumentException for a string it cannot read as a colour,
     // while a value such as "#FF0000" parses.
     if(isClicked)
     {
         myViewHolder.visibleLey.setVisibility(View.GONE);
         myViewHolder.imageView.setBackgroundResource(R.drawable.ic_play_arrow);
         myViewHolder.imageView.getLayoutParams().width = 20;
         myViewHolder.imageView.getLayoutParams().height = 20;
         myViewHolder.status.setTextColor(Color.parseColor(getViewTicketDataList.get(i).getStatusColor()));
     }
     myViewHolder.moreLey.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // Suppose rows A and B are both collapsed. A tap on A finds the flag true, so it
             // expands A and sets the flag false; the rebind then leaves every section as it is. A
             // later tap on B finds the flag false, so it takes the collapse path for B and sets
             // the flag true. The rebind that follows collapses every row, A included.
             if (isClicked) {
                 myViewHolder.visibleLey.setVisibility(View.VISIBLE);
                 myViewHolder.imageView.setBackgroundResource(R.drawable.ic_drop_down_arrow);
                 myViewHolder.imageView.getLayoutParams().width = 20;
                 myViewHolder.imageView.getLayoutParams().height = 20;
                 myViewHolder.status.setTextColor(Color.parseColor(getViewTicketDataList.get(i).getStatusColor()));
                 isClicked = false;
                notifyDataSetChanged();
             } else {
                 myViewHolder.visibleLey.setVisibility(View.GONE);
                 myViewHolder.imageView.setBackgroundResource(R.drawable.ic_play_arrow);
                 myViewHolder.imageView.getLayoutParams().width = 20;
                 myViewHolder.imageView.getLayoutParams().height = 20;
                 myViewHolder.status.setTextColor(Color.parseColor(getViewTicketDataList.get(i).getStatusColor()));
                 isClicked = true;
               notifyDataSetChanged();
             }
         }
     });
     myViewHolder.addreminder_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             onClickReminder.onClick(context,getViewTicketDataList.get(i).getTicketId(),getViewTicketDataList.get(i).getCostcenter());
         }
     });

        myViewHolder.viewhistory_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               clickViewHistory.onClickView(context,getViewTicketDataList.get(i).getTicketId());
            }
        });

    }
    @Override
    public int getItemCount() {
        return getViewTicketDataList.size();
    }


    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
      return position;
    }
}
