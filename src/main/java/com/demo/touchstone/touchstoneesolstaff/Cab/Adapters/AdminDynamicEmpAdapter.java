/*
 * Shows each employee of one collaborated cab request as a row with name, RM name, address and
 * start time. Each row also has a call-RM button, a cancel button and a pickup-sequence spinner.
 * The constructor copies the incoming rows and builds one spinner adapter, holding a prompt plus
 * choices 1 to 8, that every row shares. Spinner choices go into the static sequenceList, keyed by
 * the outer request position and the row position, so they outlive this adapter and are read back
 * in onBindViewHolder when a row is rebound. Cancelling goes through a confirmation dialog that,
 * when a connection is available, sends the cancel call with status "Cancelled".
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData.CollaboratedBean;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdminDynamicEmpAdapter extends RecyclerView.Adapter<AdminDynamicEmpAdapter.EmpListHolder> {

    private Activity myActivity;
    /**
     * These are overwritten on every bind and click, so they hold only the values of the row
     * handled most recently.
     */
    private String empName, rmName, empAddress, pickUpTime, rmPhone;
    /**
     * Holds its own copy of the rows passed to the constructor, so later changes to the caller's
     * list are not seen here; row positions index into this list.
     */
    private List<CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean> collabIdList = new ArrayList<>();
    private List<List<CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean>> collabReqIdList = new ArrayList<>();
    private String prefix = "";
    private Globals globals;
    private ArrayList<String> sequenceArrayList;
    private final ArrayAdapter<String> seqArrayAdapter;
    private HashMap<String, String> hashMap;
    /**
     * Shared by every instance and public, this holds one map per chosen spinner, with keys
     * "position" (outer request position), "aposition" (row position in this list) and "sequence"
     * (chosen text).
     */
    public static List<HashMap<String, String>> sequenceList = new ArrayList<>();
    private List<String> selectedSequenceList;
    private int mainAdapterPosition;
    private String colabId;
    private StringBuilder stringBuilder;
    private List<String> savePostionSet;

    /**
     * position is the outer request's position and colabId the request ID attached to each cancel
     * button; passing doNotReset as true keeps the choices already stored.
     */
    public AdminDynamicEmpAdapter(Activity mActivity, List<CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean> collabReqIdList, int position, String colabId, boolean doNotReset) {
        myActivity = mActivity;
        this.collabIdList.addAll(collabReqIdList);
        globals = (Globals) mActivity.getApplicationContext();
        sequenceArrayList = new ArrayList<>();
        selectedSequenceList = new ArrayList<>();
        this.mainAdapterPosition = position;
        this.colabId = colabId;
        // Index 0 is the prompt, so each choice's index equals its number: "3" sits at index 3,
        // and the restore loop relies on this through indexOf.
        sequenceArrayList.add(0, "Select Pickup Sequence");
        sequenceArrayList.add(1, "1");
        sequenceArrayList.add(2, "2");
        sequenceArrayList.add(3, "3");
        sequenceArrayList.add(4, "4");
        sequenceArrayList.add(5, "5");
        sequenceArrayList.add(6, "6");
        sequenceArrayList.add(7, "7");
        sequenceArrayList.add(8, "8");
        // Clearing here also wipes the choices of every other adapter, because the list is static.
        if (!doNotReset)
            sequenceList.clear();
        // One adapter instance serves all spinners in this list.
        seqArrayAdapter = new ArrayAdapter<String>(myActivity, android.R.layout.simple_spinner_dropdown_item, sequenceArrayList);
    }

    @Override
    public EmpListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_emp_item_admin, parent, false);
        return new EmpListHolder(v);
    }

    @Override
    public void onBindViewHolder(final EmpListHolder holder, int position) {

        // toString is called on each getter result, so the name, RM name, address and start time
        // must be non-null or binding throws a NullPointerException.
        CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap = collabIdList.get(position);
        empName = hashMap.getEmpName().toString().trim();
        rmName = hashMap.getRMName().toString().trim();
        empAddress = hashMap.getEmployeeAddress().toString().trim();
        pickUpTime = hashMap.getStartTime().toString().trim();
        holder.empNameTextView.setText(empName);
        holder.rmNameTextView.setText(rmName);
        holder.empAddressTextView.setText(empAddress);
        holder.empStartTimeTextView.setText(pickUpTime);
        // The request ID rides on the cancel button's content description and is read back in the
        // button's click handler.
        holder.cancelBtn.setContentDescription(colabId);

        holder.sequenceSpinner.setAdapter(seqArrayAdapter);
        // The spinner's view ID carries the outer position and its content description carries the
        // row position; the selection listener reads both back to build its key.
        holder.sequenceSpinner.setId(mainAdapterPosition);
        holder.sequenceSpinner.setContentDescription(String.valueOf(position));
        // Restore this row's stored choice, since setting the adapter resets the spinner to the prompt.
        for (HashMap<String, String> entry : sequenceList) {
            // A stored entry belongs to this row only if both keys match. For example, outer 2 and
            // row 1 match {"position":"2","aposition":"1"}.
            if (String.valueOf(mainAdapterPosition).equalsIgnoreCase(entry.get("position")) && String.valueOf(position).equalsIgnoreCase(entry.get("aposition"))) {
                // indexOf returns -1 for text that is not among the choices; the guard then skips
                // it and leaves the spinner as it was.
                int index = sequenceArrayList.indexOf(entry.get("sequence"));
                if (index >= 0)
                    holder.sequenceSpinner.setSelection(index);
            }
        }

        holder.callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is looked up again by its bound position at click time, because the
                // fields hold whichever row was bound last.
                CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap = collabIdList.get(position);
                rmName = hashMap.getRMName();
                rmPhone = hashMap.getRMPhoneNumber();
                // TextUtils.isEmpty already rejects both null and empty numbers; when there is no
                // number, only a toast is shown.
                if (!TextUtils.isEmpty(rmPhone) && !"".equalsIgnoreCase(rmPhone)) {
                    StaticFunctions.showCallingConfirmBox(myActivity, "Confirm Call", "Do you want to call " + rmName + " ?", rmPhone);
                } else {
                    Toast.makeText(myActivity, "RM phone number not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap1 = collabIdList.get(position);
                // The acting admin's ID comes from the locally stored "StaffUserId" preference.
                String AdminuserId = Local.fetchDataPrefs(myActivity, "StaffUserId");
                String collab_id = String.valueOf(holder.cancelBtn.getContentDescription());
                confirmationDialogBox(myActivity, hashMap1, position, AdminuserId, collab_id);
            }
        });

        holder.sequenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The keys are read from the spinner itself, so they reflect what the latest bind
                // set on this view.
                int pos = holder.sequenceSpinner.getId();
                String ai = String.valueOf(holder.sequenceSpinner.getContentDescription());
                // Choosing index 0 stores the prompt text itself as the sequence.
                String seqItem = holder.sequenceSpinner.getSelectedItem().toString();
                boolean isExist = false;

                // Update the stored sequence for this row, or add a new entry if none exists
                for (int k = 0; k < sequenceList.size(); k++) {
                    HashMap<String, String> getSequence = sequenceList.get(k);
                    String getSelectedPosition = getSequence.get("position");
                    String getAllPosition = getSequence.get("aposition");
                    String getValue = getSequence.get("sequence");
                    // Every entry with the same outer and row position is overwritten, not just
                    // the first one.
                    if (String.valueOf(pos).equalsIgnoreCase(getSelectedPosition) && ai.equalsIgnoreCase(getAllPosition)) {
                        sequenceList.get(k).put("sequence", seqItem);
                        isExist = true;
                    }
                }
                // For example, outer 0, row 2 and choice "4" add
                // {"position":"0","aposition":"2","sequence":"4"}.
                if (!isExist) {
                    HashMap<String, String> setSequence = new HashMap<>();
                    setSequence.put("position", String.valueOf(pos));
                    setSequence.put("sequence", seqItem);
                    setSequence.put("aposition", ai);
                    sequenceList.add(setSequence);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return collabIdList.size();
    }

    /**
     * Caches the row's views once, so binding does not search the layout again.
     */
    public class EmpListHolder extends RecyclerView.ViewHolder {
        private TextView empNameTextView, rmNameTextView, empAddressTextView, empStartTimeTextView;
        private ImageView callBtn, cancelBtn;
        private Spinner sequenceSpinner;

        public EmpListHolder(View itemView) {
            super(itemView);
            empNameTextView = itemView.findViewById(R.id.emp_name_tv);
            rmNameTextView = itemView.findViewById(R.id.rm_name_tv);
            empAddressTextView = itemView.findViewById(R.id.emp_address_tv);
            empStartTimeTextView = itemView.findViewById(R.id.emp_start_time_tv);
            callBtn = itemView.findViewById(R.id.call_btn_rm);
            cancelBtn = itemView.findViewById(R.id.cancel_btn_rm);
            sequenceSpinner = itemView.findViewById(R.id.seq_spinner);
        }
    }

    /**
     * Shows a confirmation without a title. On OK it checks connectivity, then sends the cancel
     * call with status "Cancelled" and an empty final argument. The dialog is dismissed only if
     * the call returns without throwing. A thrown exception is printed and the dialog stays open.
     * When offline, a no-internet dialog is shown while this one stays open.
     */
    private void confirmationDialogBox(final Activity myActivity, final CollaboratedBean.CollaborateStatusObjBean.CollaboratedRequestIDLisBean hashMap, final int position, final String AdminuserId, final String collab_id) {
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
                        HttpCalls.cancelEmplyeeApiCall(myActivity, hashMap, position, "Cancelled", AdminuserId, collab_id, "");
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
