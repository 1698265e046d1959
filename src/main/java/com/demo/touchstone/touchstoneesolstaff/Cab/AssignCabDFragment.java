/*
 * Lets a user pick a carriage type, one carriage of that type and a driver, then, after an "Are
 * you sure?" confirmation, sends an assign or an update request through HttpCalls. The choices
 * come from the first CabsListData entry held by the Globals application object, and each spinner
 * puts a prompt at position 0, so spinner position p maps to list index p-1. Listeners store the
 * chosen IDs in fields that isFormValidated checks and the assign button passes on. newInstance
 * starts a fresh assignment, while newInstance1 carries current names for preselection and the
 * "edit driver" marker.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.CabsListData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AssignCabDFragment extends DialogFragment {

    private Spinner cabTypeSpinner;
    private List<CabsListData.VehicleBean> cabTypesList;
    private ArrayList<String> cabTypeArrayList = new ArrayList<>();
    private ArrayAdapter cabTypeArrayAdapter;
    private ArrayAdapter driverNameArrayAdapter;
    private RadioGroup cabNameRadioGroup;
    private RadioButton[] radioButton;
    /**
     * Static, so every instance shares it; both factories and initializeViews overwrite it, and
     * onDetach may clear it.
     */
    private static Activity myActivity;
    private Button assignButton;

    private String adminUserId;
    private String selectedCabType;
    private int selectedCabTypePosition;
    /**
     * Holds the chosen carriage's ID, or "no" when carriages are listed but none is checked, or ""
     * when the chosen type has no carriages.
     */
    private String selectedCabNameId;
    private String selectedDriverId;
    private String selectedDriverName;
    private int selectedDriverPosition;

    private String empUserIds;
    private String rmIds;
    private String requestIds;
    private String selectedCabTypeId;
    private String myCollabId;
    private Spinner driverNameSpinner;
    private List<CabsListData.DriverBean> driverNameList;
    private ArrayList<String> driverNameArrayList = new ArrayList<>();
    private ArrayList<String> driverIdArrayList = new ArrayList<>();
    private ArrayList<CabsListData> cabsList;
    private Globals globals;
    private String sequence;
    private TextView cabTypeValidationTv;
    private TextView cabNameValidationTv;
    private TextView driverNameValidationTv;
    private String vehicleType;
    private String driverName;
    private String vehicleName;
    /**
     * Compared case-insensitively with "edit driver" to choose the update call over the assign
     * call.
     */
    private String editDriver;
    private String actionID;
    private String sequenceForEdit;
    private String pickUpSequence;
    private String pickUpTime;

    private SimpleDateFormat sdf =new SimpleDateFormat("HH:mm");

    /**
     * Factory for a new assignment. It leaves out keys such as vehicleType and driverName, so
     * initializeViews reads them as null and nothing is preselected.
     */
    public static AssignCabDFragment newInstance(Activity activity, String title, String adminUserId, String myCollabId, String employeeUserIds, String rmUserIds, String requestIds, String sequence) {
        AssignCabDFragment frag = new AssignCabDFragment();
        myActivity = activity;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("AdminUserId", adminUserId);
        args.putString("myCollabId", myCollabId);
        args.putString("empIds", employeeUserIds);
        args.putString("rmId", rmUserIds);
        args.putString("reqIds", requestIds);
        args.putString("sequence", sequence);
        frag.setArguments(args);
        return frag;
    }
    /**
     * Factory for editing an existing assignment. It puts no empIds, rmId or sequence, so those
     * fields read as null and the update call receives null employee and RM IDs. vehicleType,
     * vehicleName and driverName are display names that are matched against the lists to preselect
     * the current choices.
     */
    public static AssignCabDFragment newInstance1(Activity activity, String title, String adminUserId, String myCollabId, String vehicleTypeId,
                                                  String vehicleNamID, String driverUserId, String actionID, String requestIds, String startTime, String pickupSequence, String driverName, String vehicleName, String vehicleType, String editDriver, String pickUpTime) {
        AssignCabDFragment frag = new AssignCabDFragment();
        myActivity = activity;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("AdminUserId", adminUserId);
        args.putString("myCollabId", myCollabId);
        args.putString("vehicleTypeId", vehicleTypeId);
        args.putString("vehicleNameId", vehicleNamID);
        args.putString("actionID", actionID);
        args.putString("driverHrUserId", driverUserId);
        args.putString("vehicleTypeId", vehicleTypeId);
        args.putString("startTime", startTime);
        args.putString("pickupSequence", pickupSequence);
        args.putString("reqIds", requestIds);
        args.putString("driverName", driverName);
        args.putString("vehicleName", vehicleName);
        args.putString("vehicleType", vehicleType);
        args.putString("editDriver", editDriver);
        args.putString("pickUpTime", pickUpTime);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.approve_cabs_item, container);
    }

    /**
     * Order matters: the two later calls attach listeners to views that initializeViews looks up
     * and fills.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeViews(view);
        checkSelectedCategory(view);
        onClickListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the shared reference only while it still points at this fragment's host, so an
        // activity stored by another instance stays in place.
        if (myActivity == getActivity()) {
            myActivity = null;
        }
    }

    private void initializeViews(View view) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;
        this.adminUserId = getArguments().getString("AdminUserId");
        this.myCollabId = getArguments().getString("myCollabId");

        this.empUserIds = getArguments().getString("empIds");
        this.rmIds = getArguments().getString("rmId");
        this.requestIds = getArguments().getString("reqIds");
        this.sequence = getArguments().getString("sequence");

        this.vehicleType = getArguments().getString("vehicleType");
        this.driverName = getArguments().getString("driverName");
        this.vehicleName = getArguments().getString("vehicleName");
        this.editDriver = getArguments().getString("editDriver");
        this.pickUpTime = getArguments().getString("pickUpTime");
        this.sequenceForEdit = getArguments().getString("pickupSequence");

        this.actionID = getArguments().getString("actionID");

        // Replaces the activity the factory stored with the real host; its Application object is
        // cast to Globals to reach the shared carriage data.
        myActivity = getActivity();
        globals = (Globals) myActivity.getApplicationContext();

        cabTypeSpinner = (Spinner) view.findViewById(R.id.cab_type_spinner);
        driverNameSpinner = (Spinner) view.findViewById(R.id.driver_name_spinner);
        cabNameRadioGroup = (RadioGroup) view.findViewById(R.id.cab_name_radio_group_one);
        assignButton = (Button) view.findViewById(R.id.assign_btn);

        cabTypeValidationTv = (TextView) view.findViewById(R.id.cab_type_validation_tv);
        cabNameValidationTv= (TextView) view.findViewById(R.id.cab_name_validation_tv);
        driverNameValidationTv= (TextView) view.findViewById(R.id.driver_name_validation_tv);

        this.cabsList = new ArrayList<>();
        cabTypesList = new ArrayList<>();
        driverNameArrayList = new ArrayList<>();
        driverIdArrayList = new ArrayList<>();
        driverNameList = new ArrayList<>();

        ArrayList<CabsListData> cabsList = globals.getCabsList();
        // Only entry 0 of the global list is read. Its vehicle list feeds the type spinner and its
        // driver list feeds the driver spinner.
        if (cabsList != null && globals.getCabsList().size() > 0) {
            this.cabsList = globals.getCabsList();
            cabTypesList = this.cabsList.get(0).getVehicle();
            driverNameList = this.cabsList.get(0).getDriver();

            // These prompt rows sit at index 0 and shift every real entry by one; changeViews and
            // extractDriverNameId subtract 1 to undo the shift.
            cabTypeArrayList.add(0, "Kindly select a carriage type : ");
            driverNameArrayList.add(0, "Kindly select a driver : ");
            for (int i = 0; i < cabTypesList.size(); i++) {
                String vehicleType = cabTypesList.get(i).getVehicleType().toString().trim();
                this.cabTypeArrayList.add(vehicleType);
            }
            cabTypeArrayAdapter = new ArrayAdapter(myActivity, android.R.layout.simple_spinner_dropdown_item, cabTypeArrayList);
            cabTypeSpinner.setAdapter(this.cabTypeArrayAdapter);
            // getPosition looks up the exact vehicleType string. For example, with rows ["Kindly
            // select a carriage type : ", "Sedan", "Van"] and vehicleType "Van" it gives 2.
            // Spinner reports selections after layout, so the listener set in
            // checkSelectedCategory still receives this one and builds the radio buttons.
            int spinnerPostion = cabTypeArrayAdapter.getPosition(vehicleType);
            cabTypeSpinner.setSelection(spinnerPostion);
        }

        // driverNameList is filled in the block above, and stays empty when globals holds no
        // CabsListData entry.
        for (int i = 0; i < driverNameList.size(); i++) {
            String driverName = driverNameList.get(i).getName();
            String driverId = driverNameList.get(i).getID();
            this.driverNameArrayList.add(driverName);
            this.driverIdArrayList.add(driverId);
        }
        driverNameArrayAdapter = new ArrayAdapter(myActivity, android.R.layout.simple_spinner_dropdown_item, driverNameArrayList);
        driverNameSpinner.setAdapter(this.driverNameArrayAdapter);
        // Matches the passed driver name ignoring case. When several rows match, the last one
        // wins; a null name, as from newInstance, leaves the prompt selected.
        for (int i = 0; i < driverNameArrayList.size(); i++) {
            String driverNameInList = driverNameArrayList.get(i);
            if(driverName != null) {
                if (driverName.equalsIgnoreCase(driverNameInList)) {
                    driverNameSpinner.setSelection(i);
                }
            }
        }
    }


    private void checkSelectedCategory(final View view) {
        cabTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {

                // Position 0 is the prompt row; changeViews hides the carriage group for it and
                // clears selectedCabTypeId.
                selectedCabType = parent.getSelectedItem().toString();
                selectedCabTypePosition = parent.getSelectedItemPosition();
                changeViews(view, selectedCabTypePosition);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                cabNameRadioGroup.setVisibility(View.GONE);
            }
        });

        driverNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDriverName = parent.getSelectedItem().toString();
                selectedDriverPosition = parent.getSelectedItemPosition();
                // Converts the position to an ID right away, which keeps selectedDriverId in step
                // with each selection before validation reads it.
                extractDriverNameId(selectedDriverPosition);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void extractDriverNameId(int selectedDriverPosition) {
        // Position 0 is the prompt, so it maps to "" and fails validation. Position p above 0
        // reads driverNameList at p-1; for example, position 3 gives the third driver.
        if(selectedDriverPosition > 0) {
            selectedDriverId = driverNameList.get(selectedDriverPosition - 1).getID();
        }
        else{
            selectedDriverId = "";
        }
    }

    private void changeViews(View view, int selectedCabTypePosition) {
        // removeAllViews drops the previous type's buttons, so switching types never leaves old
        // carriages in the group.
        cabNameRadioGroup = (RadioGroup) view.findViewById(R.id.cab_name_radio_group_one);
        if (selectedCabTypePosition > 0) {
            cabNameRadioGroup.setVisibility(View.VISIBLE);
            cabNameRadioGroup.removeAllViews();
            createRadioButton(selectedCabTypePosition);
            // For example, position 2 reads vehicle index 1 and stores its vehicleTypeID as text.
            selectedCabTypeId = String.valueOf(cabsList.get(0).getVehicle().get(selectedCabTypePosition-1).getVehicleTypeID());

        } else if(selectedCabTypePosition == 0){
            // Choosing the prompt resets the type ID to "", which isFormValidated reports as a
            // missing carriage type.
            cabNameRadioGroup.setVisibility(View.GONE);
            cabNameRadioGroup.removeAllViews();
            selectedCabTypeId="";
        }
    }

    private void createRadioButton(int selectedCabTypePosition) {
        // selectedCabTypePosition is at least 1 here, because changeViews calls this method only
        // for positions above 0.
        int vehicleNameCount = cabTypesList.get(selectedCabTypePosition-1).getVehicleName().size();
        // "no" marks that carriages exist but none has been picked yet
        for (int i = 0; i < vehicleNameCount; i++) {
            selectedCabNameId = "no";
        }
        radioButton = new RadioButton[vehicleNameCount];
        for (int i = 0; i < vehicleNameCount; i++) {
            radioButton[i] = new RadioButton(myActivity);
            // Each button's ID equals its index in getVehicleName(); the checked-change listener
            // relies on this to read the carriage ID back.
            radioButton[i].setId(i);
            radioButton[i].setText(cabTypesList.get(selectedCabTypePosition - 1).getVehicleName().get(i).getName());
            // In edit mode the carriage whose name equals the passed vehicleName starts checked.
            // RadioGroup picks up a checked child in addView and reports it to the checked-change
            // listener, so selectedCabNameId gets that carriage's ID without a tap.
            if (cabTypesList.get(selectedCabTypePosition - 1).getVehicleName().get(i).getName().equals(vehicleName)) {
                radioButton[i].setChecked(true);
            }
            cabNameRadioGroup.addView(radioButton[i]);
        }

        // An empty carriage list gives "", while a non-empty one gives "no" unless the current
        // carriage was checked above. isFormValidated rejects both, with the same carriage message.
        if(vehicleNameCount == 0){
            selectedCabNameId = "";
        }
    }

    private void onClickListeners() {
        cabNameRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is a button ID set in createRadioButton. For example, checking the
                // third button (ID 2) reads carriage index 2 of the type at
                // selectedCabTypePosition.
                if(cabNameRadioGroup !=  null){
                    int radioID = group.getCheckedRadioButtonId();
                    int checkedRadioButtonID = group.getCheckedRadioButtonId();
                    selectedCabNameId = cabTypesList.get(selectedCabTypePosition-1).getVehicleName().get(checkedId).getID();
                }

            }
        });

        assignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                validate form
                if(isFormValidated()) {
                    // editDriver, pickUpTime and sequenceForEdit serve the update path, and
                    // sequence serves the assign path.
                    confirmationDialogBox(myActivity, "Confirm", adminUserId, empUserIds, rmIds, selectedCabTypeId, selectedCabNameId, selectedDriverId, requestIds, myCollabId, sequence,editDriver,pickUpTime, sequenceForEdit);
                }
            }
        });
    }

//    validate
    private boolean isFormValidated() {
        // Checks run in the order type, carriage, driver. Only the first failure shows its
        // message, and the other two messages are hidden, so at most one error is visible at a
        // time.
        boolean isValid = false;

        if(selectedCabTypeId == null || "".equals(selectedCabTypeId)){
            isValid = false;
            cabTypeValidationTv.setVisibility(View.VISIBLE);
            cabTypeValidationTv.setText("Kindly select a carriage type");
            driverNameValidationTv.setVisibility(View.GONE);
            cabNameValidationTv.setVisibility(View.GONE);
        }
        else if(selectedCabTypeId != null || !"".equals(selectedCabTypeId)){
            cabTypeValidationTv.setVisibility(View.GONE);
            driverNameValidationTv.setVisibility(View.GONE);
            cabNameValidationTv.setVisibility(View.GONE);
            if(selectedCabNameId == null || "".equals(selectedCabNameId) ||  "no".equals(selectedCabNameId)){
                isValid = false;
                cabNameValidationTv.setVisibility(View.VISIBLE);
                cabNameValidationTv.setText("Kindly select a carriage");
                cabTypeValidationTv.setVisibility(View.GONE);
                driverNameValidationTv.setVisibility(View.GONE);
            }
            else if(selectedCabNameId != null || !"".equals(selectedCabNameId)){
                cabNameValidationTv.setVisibility(View.GONE);
                cabTypeValidationTv.setVisibility(View.GONE);
                driverNameValidationTv.setVisibility(View.GONE);

                if (selectedDriverId == null || "".equals(selectedDriverId)) {
                    isValid = false;
                    driverNameValidationTv.setVisibility(View.VISIBLE);
                    driverNameValidationTv.setText("Kindly select a driver");
                    cabTypeValidationTv.setVisibility(View.GONE);
                    cabNameValidationTv.setVisibility(View.GONE);
                } else if (selectedDriverId != null || !"".equals(selectedDriverId)) {
                    driverNameValidationTv.setVisibility(View.GONE);
                    cabNameValidationTv.setVisibility(View.GONE);
                    cabTypeValidationTv.setVisibility(View.GONE);
                    // This is the only path that returns true: it is reached when the type,
                    // carriage and driver IDs are all non-empty.
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    private void confirmationDialogBox(final Activity myActivity, final String title, final String adminUserId, final String employeeUserIds,
                                       final String rmUserIds, final String cabTypeId, final String cabTypeNameId, final String driverId,
                                       final String reqIds, final String myCollabId, final String sequence, final String editDriver, final String pickUpTime, final String sequenceForEdit) {
        // Built on the passed activity, so it opens as a separate window above this dialog
        // fragment.
        final Dialog dialog = new Dialog(myActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);
        TextView titleTv = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView confirmTv = (TextView) dialog.findViewById(R.id.confirm_tv);
        Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);
        titleTv.setText(title);
        confirmTv.setText("Are you sure?");
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a data connection nothing is sent, and the confirmation stays open
                // behind the no-internet alert.
                if (InternetConnection.isDataConnectionAvailable(myActivity)) {
                    try {
                        // Only the update call receives sequenceForEdit and pickUpTime; the assign
                        // call receives sequence instead.
                        if("edit driver".equalsIgnoreCase(editDriver)){
                            HttpCalls.updateDriverAndCab(myActivity, adminUserId, employeeUserIds, rmUserIds, cabTypeId, cabTypeNameId, driverId, reqIds, myCollabId,sequenceForEdit,pickUpTime);
                        }
                        else {
                            HttpCalls.assignCarriageApiCall(myActivity, adminUserId, employeeUserIds, rmUserIds, cabTypeId, cabTypeNameId, driverId, reqIds, myCollabId, sequence);
                        }
                        // Runs only when the HttpCalls method returns without throwing. An
                        // exception is printed and leaves the confirmation open for another try.
                        // This fragment itself is not dismissed here.
                        dialog.dismiss();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(myActivity);
                }
            }
        });
    }
}
