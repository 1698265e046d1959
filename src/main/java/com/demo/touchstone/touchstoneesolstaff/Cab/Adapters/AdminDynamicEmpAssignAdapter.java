/*
 * Lists the employees already assigned under one collaborated cab request, and each row shows
 * name, RM name, pickup sequence, address and start time. Each row lets the user call the RM or
 * the employee after a confirmation box. A cancel action confirms first and then sends the cancel
 * call flagged "assigned". An edit action opens EditApprovedRequestByAdmin as a dialog. The
 * request ID passed to the constructor is attached to each row's cancel image and read back by
 * both the cancel and edit handlers.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.EditApprovedRequestByAdmin;
import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData.CollaboratedBean;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdminDynamicEmpAssignAdapter extends RecyclerView.Adapter<AdminDynamicEmpAssignAdapter.EmpListHolder> {

    private Activity myActivity;
    /**
     * These are overwritten on every bind and click, so they hold only the row handled most
     * recently.
     */
    private String empName, rmName, pickUpSeq, empAddress, startTime, empPhone;
    /**
     * Holds its own copy of the constructor's rows; row positions index into this list.
     */
    private List<CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean> dynamicEmpList = new ArrayList<>();
    List<HashMap<String, String>> listttt;
    HashMap<String, String> dynamicEmpL;
    private List<String> collabIdList;
    private SimpleDateFormat sdf;
    private String strDateFormat, colabId;
    private int position1;
    private String rmPhone;

    /**
     * collabId is the request that every row belongs to; it is later attached to each cancel
     * image.
     */
    public AdminDynamicEmpAssignAdapter(Activity mActivity, List<CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean> dynamicemp, String collabId) {
        myActivity = mActivity;
        this.dynamicEmpList.addAll(dynamicemp);
        collabIdList = new ArrayList<>();
        colabId = collabId;
        strDateFormat = "HH:mm a";
        sdf = new SimpleDateFormat(strDateFormat);
    }

    @Override
    public AdminDynamicEmpAssignAdapter.EmpListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_emp_item_admin_assign, parent, false);
        return new AdminDynamicEmpAssignAdapter.EmpListHolder(v);
    }

    @Override
    public void onBindViewHolder(AdminDynamicEmpAssignAdapter.EmpListHolder holder, final int position) {
        CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean dynamicemplist = dynamicEmpList.get(position);

        empName = dynamicemplist.getEmpName();
        rmName = dynamicemplist.getRMName();
        rmPhone = dynamicemplist.getRMPhoneNumber();
        startTime = dynamicemplist.getStartTime();
        pickUpSeq = dynamicemplist.getPickUpSequence();
        empAddress = dynamicemplist.getEmployeeAddress();

        holder.empNameTextView.setText(empName);
        holder.rmNameTextView.setText(rmName);
        holder.pickUpSequenceTextView.setText(pickUpSeq);
        holder.empAddressTextView.setText(empAddress);
        // Appending "" makes a null start time display as the text "null".
        holder.starTimeTextView.setText(startTime + "");

        holder.callBtnRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is looked up again by its bound position at click time, because the
                // shared fields hold whichever row was bound last.
                CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap = dynamicEmpList.get(position);
                rmName = hashMap.getRMName();
                rmPhone = hashMap.getRMPhoneNumber();
                // TextUtils.isEmpty already rejects both null and empty numbers; without a number,
                // only a toast is shown.
                if (!TextUtils.isEmpty(rmPhone) && !"".equalsIgnoreCase(rmPhone)) {
                    StaticFunctions.showCallingConfirmBox(myActivity, "Confirm Call", "Do you want to call " + rmName + " ?", rmPhone);
                } else {
                    Toast.makeText(myActivity, "RM phone number not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // This uses the employee's own phone number and shows a separate toast when that number is
        // absent.
        holder.callBtnEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap = dynamicEmpList.get(position);
                empName = hashMap.getEmpName();
                empPhone = hashMap.getEmployeePhoneNumber();
                if (!TextUtils.isEmpty(empPhone) && !"".equalsIgnoreCase(empPhone)) {
                    StaticFunctions.showCallingConfirmBox(myActivity, "Confirm Call", "Do you want to call " + empName + " ?", empPhone);
                } else {
                    Toast.makeText(myActivity, "Employee phone number not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The request ID travels on the cancel image, and the edit handler reads it from there
        // too.
        holder.cancel_img.setContentDescription(colabId);
        holder.cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap = dynamicEmpList.get(position);
                String AdminuserId = Local.fetchDataPrefs(myActivity, "StaffUserId");
                String collab_id = String.valueOf(holder.cancel_img.getContentDescription());
                // "assigned" is forwarded as the last argument of the cancel call, where
                // AdminDynamicEmpAdapter passes an empty string.
                confirmationDialogBox(myActivity, hashMap, position, AdminuserId, collab_id, "assigned");
            }
        });

        holder.edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap = dynamicEmpList.get(position);
                String AdminuserId = Local.fetchDataPrefs(myActivity, "StaffUserId");
                // The ID is read from cancel_img, not edit_img, because only the cancel image
                // carries the request ID.
                String collab_id = String.valueOf(holder.cancel_img.getContentDescription());
                try {
                    // The cast needs the activity to be a FragmentActivity. Otherwise the
                    // ClassCastException is caught below and printed, and no editor opens.
                    FragmentManager fragmentManager = ((FragmentActivity) myActivity).getSupportFragmentManager();
                    // Opens the editor titled "Update Carriage" for this row's data, with the
                    // admin ID and request ID, under the tag "update_carriage".
                    EditApprovedRequestByAdmin.newInstance(myActivity, "Update Carriage", AdminuserId, hashMap, collab_id).show(fragmentManager, "update_carriage");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dynamicEmpList.size();
    }

    /**
     * Caches the row's views once, so binding does not search the layout again.
     */
    public class EmpListHolder extends RecyclerView.ViewHolder {
        private TextView empNameTextView, rmNameTextView, pickUpSequenceTextView, starTimeTextView, empAddressTextView;
        private ImageView callBtnRM, callBtnEmp, cancel_img, edit_img;

        public EmpListHolder(View itemView) {
            super(itemView);
            empNameTextView = itemView.findViewById(R.id.emp_name_tv);
            rmNameTextView = itemView.findViewById(R.id.rm_name_tv);
            pickUpSequenceTextView = itemView.findViewById(R.id.pick_up_seq_tv);
            starTimeTextView = itemView.findViewById(R.id.start_time_tv);
            empAddressTextView = itemView.findViewById(R.id.emp_address_tv);
            callBtnRM = itemView.findViewById(R.id.call_btn_rm);
            callBtnEmp = itemView.findViewById(R.id.call_btn_emp);
            cancel_img = itemView.findViewById(R.id.cancel_img);
            edit_img = itemView.findViewById(R.id.edit_img);
        }
    }

    /**
     * Works like the dialog in AdminDynamicEmpAdapter but forwards cancelled as the final
     * argument. The dialog is dismissed only when the call returns without throwing. When offline,
     * a no-internet dialog appears while this one stays open.
     */
    private void confirmationDialogBox(final Activity myActivity, final CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap, final int position, final String AdminuserId, final String collab_id, String cancelled) {
        final Dialog confirmDialog = new Dialog(myActivity);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(R.layout.confirmation_dialog_box);
        TextView confirmTitle = confirmDialog.findViewById(R.id.dialog_title);
        TextView confirmMessage = confirmDialog.findViewById(R.id.confirm_tv);
        Button confirmButton = confirmDialog.findViewById(R.id.dialog_ok_btn);
        confirmTitle.setText("Confirm");
        confirmMessage.setText("Are you sure you want to cancel the request?");
        confirmDialog.show();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetConnection.isDataConnectionAvailable(myActivity)) {
                    try {
                        HttpCalls.cancelEmplyeeApiCall(myActivity, hashMap, position, "Cancelled", AdminuserId, collab_id, cancelled);
                        confirmDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(myActivity);
                }
            }
        });
    }
}
