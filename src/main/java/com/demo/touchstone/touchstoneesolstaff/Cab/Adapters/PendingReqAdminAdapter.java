/*
 * Shows pending cab requests as RecyclerView rows and lets the user select several of them by
 * request id. onBindViewHolder fills each row from the item at its position. It greys out and
 * checks rows whose id is in multiSelect_ReqIdList, and it attaches the call, click and long-click
 * listeners. A long click opens multi-select mode, and later plain clicks toggle ids in and out
 * until the list is empty, which closes the mode. Most selection changes are posted as a sticky
 * LongClickListenerEvent on the default EventBus, and every change is followed by
 * notifyDataSetChanged so all visible rows are rebound against the new selection.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.LongClickListenerEvent;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Selection state lives in the adapter, not in the items, so it survives row recycling.
 * isMultiSelect says whether plain clicks toggle selection, and multiSelect_ReqIdList holds the
 * trimmed request ids that are selected.
 */
public class PendingReqAdminAdapter extends RecyclerView.Adapter<PendingReqAdminAdapter.MyViewHolder> {
    private Activity activity;
    private List<ApproveCabRequestData.UnCollaboratedBean> pendingCabRequestList = new ArrayList<>();
    /**
     * These strings are scratch fields shared by all rows and overwritten each time a row is
     * bound. The call listener reads the phone number and name again for its own position rather
     * than relying on them.
     */
    private String fromDestination,toDestination,startDate,startTime,rMRemarks,rmName,empName,empPhone,rmPhoneNo,requestId,collabReuqestId,formattedStartDate;
    private boolean isMultiSelect = false;

    /**
     * Ids are stored and compared after trim, so an id with surrounding spaces matches its trimmed
     * form. A new list replaces this one on each long click that starts multi-select.
     */
    private List<String> multiSelect_ReqIdList = new ArrayList<>();
    private Vibrator mVibe;
    private ApproveCabRequestData selectedList = new ApproveCabRequestData();
    /**
     * The input pattern expects month/day/year followed by a 24-hour time with seconds. The output
     * drops the time and writes the abbreviated month name, day and year in the device's default
     * locale.
     */
    private SimpleDateFormat inputFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    private SimpleDateFormat outputFormatter1 = new SimpleDateFormat("MMM dd yyyy");

    /**
     * The adapter keeps the caller's list object itself, so the caller must call a notify method
     * after changing it. The vibrator service is looked up once here for long-click feedback.
     */
    public PendingReqAdminAdapter(Activity activity, List<ApproveCabRequestData.UnCollaboratedBean> pendingCabRequestList) {
        this.activity = activity;
        this.pendingCabRequestList=pendingCabRequestList;
        mVibe = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pending_cab_list_admin, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Each value is turned into a string and trimmed, so a null value throws here. All values
        // come from the item at the bound position.
        fromDestination = pendingCabRequestList.get(position).getFrom().toString().trim();
        toDestination = pendingCabRequestList.get(position).getTo().toString().trim();
        startDate = pendingCabRequestList.get(position).getStartDate().toString().trim();
        startTime = pendingCabRequestList.get(position).getStartTime().toString().trim();
        rMRemarks = pendingCabRequestList.get(position).getEmpRemarks().toString().trim();
        rmName = pendingCabRequestList.get(position).getRMName().toString().trim();
        empName =pendingCabRequestList.get(position).getEmpName().toString().trim();
        rmPhoneNo =pendingCabRequestList.get(position).getRMPhoneNumber().toString().trim();

        // A start date without the time part does not match the input pattern, so it fails to
        // parse, is logged and is shown as received.
        try {
            Date sDate=inputFormatter1.parse(startDate);
            formattedStartDate=outputFormatter1.format(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
            formattedStartDate = startDate;
        }

        holder.fromDestTextView.setText(fromDestination);
        holder.toDestTextView.setText(toDestination);
        holder.startDateTextView.setText(formattedStartDate);
        holder.startTimeTextView.setText(startTime);
        // The remarks are shown after a leading dash and a space.
        holder.rmRemarksTextView.setText("- "+rMRemarks);
        holder.rmNameTextView.setText(rmName);
        holder.empNameTexView.setText(empName);




        // Selected rows are greyed out and show a check mark
        if (multiSelect_ReqIdList.contains(pendingCabRequestList.get(position).getRequestId().toString().trim())) {
            holder.linLay1.setBackgroundColor(activity.getResources().getColor(R.color.grey_out_dark));
            holder.linLay1.setAlpha(.8f);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.linLay1.setBackgroundColor(activity.getResources().getColor(R.color.white));
            holder.linLay1.setAlpha(1.0f);
            holder.checkBox.setVisibility(View.GONE);
        }


        holder.callImageRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The number and name are read again at click time from the captured position,
                // because later binds may have left the shared fields holding another row's
                // values.
                rmPhoneNo = pendingCabRequestList.get(position).getRMPhoneNumber().toString().trim();
                rmName =pendingCabRequestList.get(position).getRMName().toString().trim();

                StaticFunctions.showCallingConfirmBox(activity, "Confirm Call", "Do you want to call " + rmName + " ?", rmPhoneNo);
            }
        });


        holder.linLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside multi-select mode, a plain click does nothing.
                if (isMultiSelect) {
                    if (multiSelect_ReqIdList.size() > 0) {
                        if (multiSelect_ReqIdList.contains(pendingCabRequestList.get(position).getRequestId().toString().trim())) {
                            // Toggling a row off removes its id. Removing the last id ends
                            // multi-select mode and posts false; otherwise the event is posted
                            // with true and the remaining ids.
                            multiSelect_ReqIdList.remove(pendingCabRequestList.get(position).getRequestId().toString().trim());
                            if (multiSelect_ReqIdList.size() == 0) {
                                isMultiSelect = false;
                                EventBus.getDefault().postSticky(new LongClickListenerEvent(activity, false, multiSelect_ReqIdList));
                            } else {
                                EventBus.getDefault().postSticky(new LongClickListenerEvent(activity, true, multiSelect_ReqIdList));
                            }
                            // Rebinding all rows redraws the grey background and check mark for
                            // the new selection.
                            notifyDataSetChanged();
                        } else {
                            // Toggling a row on adds its id and posts the event again with true.
                            multiSelect_ReqIdList.add(pendingCabRequestList.get(position).getRequestId().toString().trim());
                            EventBus.getDefault().postSticky(new LongClickListenerEvent(activity, true, multiSelect_ReqIdList));
                            notifyDataSetChanged();
                        }

                    } else {
                        // An empty list while still in multi-select mode is reset here: this row
                        // goes back to white and the mode ends, with no event posted.
                        holder.linLay1.setBackgroundColor(activity.getResources().getColor(R.color.white));
                        holder.linLay1.setAlpha(1.0f);
                        holder.checkBox.setVisibility(View.GONE);
                        isMultiSelect = false;
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // A long click starts multi-select mode with this row selected
        holder.linLay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long click while already in multi-select mode changes nothing, but it still
                // refreshes the list and consumes the event.
                if (!isMultiSelect) {
                    // Each selection round starts with a fresh list, so no ids from an earlier
                    // round carry over.
                    multiSelect_ReqIdList = new ArrayList<>();
                    isMultiSelect = true;
                    // Vibrates for 30 milliseconds to signal that the mode started.
                    mVibe.vibrate(30);
                    multiSelect_ReqIdList.add(pendingCabRequestList.get(position).getRequestId().toString().trim());
                    EventBus.getDefault().postSticky(new LongClickListenerEvent(activity, true, multiSelect_ReqIdList));

                }
                notifyDataSetChanged();
                // Returning true marks the long click as handled, so the plain click listener does
                // not also run for it.
                return true;
            }
        });
    }



    @Override
    public int getItemCount() {
        // Counts the caller's list as it is now.
        return pendingCabRequestList.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated and reused when it is recycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView fromDestTextView,toDestTextView,startDateTextView,startTimeTextView,
                rmRemarksTextView,rmNameTextView,empNameTexView;
        private RelativeLayout linLay ;
        private LinearLayout linLay1;
        private CheckBox checkBox;
        private ImageView callImageRM,callImageEmp;

        public MyViewHolder(View itemView) {
            super(itemView);

            fromDestTextView = (TextView) itemView.findViewById(R.id.from_dest_tv);
            toDestTextView = (TextView) itemView.findViewById(R.id.to_dest_tv);
            rmNameTextView = (TextView) itemView.findViewById(R.id.rm_name_tv);
            empNameTexView = (TextView) itemView.findViewById(R.id.emp_name_tv);
            rmRemarksTextView = (TextView) itemView.findViewById(R.id.rm_remarks_tv);
            startDateTextView = (TextView) itemView.findViewById(R.id.start_date_tv);
            startTimeTextView = (TextView) itemView.findViewById(R.id.start_time_tv);
            linLay = (RelativeLayout) itemView.findViewById(R.id.cab_req__list_lin_lay);
            linLay1 = (LinearLayout) itemView.findViewById(R.id.lin_lay1);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            // The check box is for display only: its visibility follows the selection list, and
            // the user cannot toggle it directly.
            checkBox.setEnabled(false);
            callImageRM = (ImageView) itemView.findViewById(R.id.call_btn_rm);
            callImageEmp = (ImageView) itemView.findViewById(R.id.call_btn_emp);
        }
    }
}
