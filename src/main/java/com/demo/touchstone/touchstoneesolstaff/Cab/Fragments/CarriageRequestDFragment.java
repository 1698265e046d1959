/*
 * Shows a dialog form in which a staff user picks an employee, pickup and drop locations, a date,
 * a time and a purpose, and sends them as a cab request. onViewCreated wires the views, fills the
 * employee spinner from the list held by the Globals application object, and attaches the picker
 * and button listeners. If that list is missing or empty, it starts EmpListForCabService and
 * retries five seconds later. Locations come in through the static fromDestination and
 * mToDestination fields; onResume copies them into instance fields, and onDestroyView and
 * onDestroy clear them. Send runs isFormValidated, which also captures the form values into
 * fields, and only then opens a confirmation dialog whose OK button passes those values to
 * HttpCalls.sendCarriageRequestToServer.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.RMEmployeeListModel;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.SearchPlaceActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/*
 * Carriage Request Dialog Fragment
 * */

public class CarriageRequestDFragment extends DialogFragment {

    private EditText fromDestinationEditText, toDestinationEditText;
    /**
     * These are static, so every instance shares them; onResume reads them each time the dialog
     * comes back into view, and both lifecycle teardowns reset them to null.
     */
    public static String fromDestination, mToDestination;

    /**
     * These are the per-instance copies of the locations that validation and the request actually
     * use; onResume sets them to "" unless both static locations are present.
     */
    public String toDestination, currentDestination;
    private CardView mFromCrad, mToCard;
    private TextView fromDestValidationTv, toDestValidationTv, startDateValidationTv, startTimeValidationTv, remarksValidationTv;
    private TextView searchPlaceTextView;

    /**
     * isFormValidated fills these just before the confirmation dialog is built; endDate and
     * endTime are never entered by the user.
     */
    private String selectedEmpName, startDate, endDate, startTime, endTime, empRemarks;
    private EditText empRemarksEditText;
    private EditText startDateEditText;
    private EditText startTimeEditText;
    private Button sendButton;
    private Activity myActivity;
    

    private Globals globals;
    /**
     * These are the spinner labels: index 0 is always the placeholder prompt, and spinner position
     * k (k > 0) names empNameList entry k - 1.
     */
    private ArrayList<String> empNameArrayList = new ArrayList<>();
    private ArrayAdapter empNameArrayAdapter;
    private Spinner empNameSpinner;

    private int selectedEmpNamePosition;
    /**
     * This is the employee id sent with the request: "" when the placeholder or nothing is
     * selected, otherwise the id of the chosen employee.
     */
    private String selectedEmpNameId;
    /**
     * It stays null unless the global model carries at least one admin entry, and it is passed to
     * the request as is.
     */
    public String adminUserId;

    private DatePickerDialog.OnDateSetListener startDateListener;
    private TimePickerDialog.OnTimeSetListener startTimeListener;
    private DatePickerDialog.OnDateSetListener endDateListener;
    private TimePickerDialog.OnTimeSetListener endTimeListener;
    public String managerId = null;
    private Intent empListServiceIntent;

    private List<RMEmployeeListModel.CabEmployeeListObjBean> empNameList;
    private List<RMEmployeeListModel.CabAdminListObjBean> adminIdList;

    /**
     * This creates a new fragment and puts the title in its arguments bundle under the key
     * "title".
     */
    public CarriageRequestDFragment newInstance(Activity myActivity, String title) {
        CarriageRequestDFragment frag = new CarriageRequestDFragment();
        this.myActivity = myActivity;
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cab_request_new2, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before listeners are attached, because onClickListeners dereferences
        // the search, send and spinner views.
        initializeViews(view);
        onClickListeners();
    }

    private void initializeViews(View view) {
        // Removes the dialog's title bar and applies the custom enter and exit animation style to
        // its window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;

        // The application context is cast to Globals, so the app's Application class must be
        // Globals or this line throws ClassCastException.
        globals = ((Globals) myActivity.getApplicationContext());
        globals.getRmEmployeesList();
        // This reads the same "StaffUserId" preference that the send button later reads as the
        // requester id.
        managerId = Local.fetchDataPrefs(myActivity, "StaffUserId");

        fromDestinationEditText = (EditText) view.findViewById(R.id.fromedittext);
        toDestinationEditText = (EditText) view.findViewById(R.id.toedittext);
        empRemarksEditText = (EditText) view.findViewById(R.id.empremarksedittext);
        startDateEditText = (EditText) view.findViewById(R.id.startDate);
        mFromCrad = (CardView) view.findViewById(R.id.from_card);
        mToCard = (CardView) view.findViewById(R.id.to_card);
        
        empNameSpinner = (Spinner) view.findViewById(R.id.emp_name_spinner);
        // The date, time and location fields are made non-focusable so they cannot be typed into;
        // dates and times come only from the pickers and locations only from the static fields.
        startDateEditText.setFocusable(false);
        startTimeEditText = (EditText) view.findViewById(R.id.startTime);
        startTimeEditText.setFocusable(false);

        fromDestValidationTv = (TextView) view.findViewById(R.id.from_dest_validation_tv);
        toDestValidationTv = (TextView) view.findViewById(R.id.to_dest_validation_tv);
        startDateValidationTv = (TextView) view.findViewById(R.id.start_date_validation_tv);
        startTimeValidationTv = (TextView) view.findViewById(R.id.start_time_validation_tv);
        remarksValidationTv = (TextView) view.findViewById(R.id.remarks_validation_tv);
        searchPlaceTextView = (TextView) view.findViewById(R.id.searchedittext);
        empNameValidationTv = (TextView) view.findViewById(R.id.emp_name_validation_tv);


        fromDestinationEditText.setFocusable(false);
        toDestinationEditText.setFocusable(false);

        // These start as empty lists, so the null check in setEmpListAdapter only fails if the
        // model returns a null list.
        empNameList = new ArrayList<>();
        adminIdList = new ArrayList<>();
        // The prompt is inserted before any names so that it sits at position 0, which the spinner
        // listener treats as "no employee".
        empNameArrayList.add(0, "Kindly select an employee : ");
        // Uses the employee list held in the application context, otherwise starts the service to fetch it
        if (globals.getRmEmployeesList() != null) {
            // With a cached, non-empty list the spinner is filled at once. In every other case the
            // service is started, and the spinner is filled five seconds later from whatever
            // Globals then holds.
            if (globals.getRmEmployeesList().size() > 0) {
                // Only the first model object in the global list is used, both here and in
                // getAdminDynamically.
                empNameList = ((RMEmployeeListModel) globals.getRmEmployeesList().get(0)).getCabEmployeeListObj();
                setEmpListAdapter();
            } else {
                startEmpListService(myActivity);
                // The retry is a fixed 5000 ms delay on the main thread; if the service has not
                // filled Globals by then, setEmpListAdapter shows the "Could not fetch" toast
                // instead of retrying again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmpListAdapter();
                    }
                }, 5000);
            }
        } else {
            startEmpListService(myActivity);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setEmpListAdapter();
                }
            }, 5000);
        }

        // The send button must be bound before onViewCreated calls onClickListeners.
        sendButton = (Button) view.findViewById(R.id.send_btn);

        // The click handlers only look up the picker listeners when tapped, so creating those
        // listeners afterwards in initialiseDateSetListeners still works.
        dateClickListeners();
        timeClickListeners();
        initialiseDateSetListeners();
    }

    /* Starts the service for employees list for cab request, acting as a back up*/
    public void startEmpListService(Activity myActivity) {
        // The intent is kept in a field and carries "service" under the same "title" extra key
        // used for the fragment's arguments.
        empListServiceIntent = new Intent(myActivity, EmpListForCabService.class);
        empListServiceIntent.putExtra("title", "service");
        myActivity.startService(empListServiceIntent);
    }

    /**
     * Copies the first admin's id, trimmed, into adminUserId; when the global list or its admin
     * list is null or empty, adminUserId keeps its previous value.
     */
    private void getAdminDynamically() {
        // We are fetching the admin from the data being recieved from the server
        if (globals.getRmEmployeesList() != null) {
            if (globals.getRmEmployeesList().size() > 0) {
                adminIdList = ((RMEmployeeListModel) globals.getRmEmployeesList().get(0)).getCabAdminListObj();
                if (adminIdList != null && adminIdList.size() > 0) {
                    adminUserId = adminIdList.get(0).getAdminUserId().toString().trim();
                }
            }
        }
    }

    // Fills the employee spinner from the global employee list
    private void setEmpListAdapter() {
        // The admin id is refreshed on each fill, so it tracks the same global data as the
        // employee names.
        getAdminDynamically();
        if (empNameList != null) {
            if (globals.getRmEmployeesList() != null && globals.getRmEmployeesList().size() > 0) {
                // empNameList is reloaded from Globals before names are appended, so the list the
                // spinner shows and the list used for position-to-id lookups are the same. This
                // matters on the delayed path, where the list was empty when the dialog opened.
                empNameList = ((RMEmployeeListModel) globals.getRmEmployeesList().get(0)).getCabEmployeeListObj();
                // Each employee's trimmed name is appended after the placeholder; a list of 3
                // employees gives 4 spinner rows, at positions 0 to 3.
                for (int i = 0; i < empNameList.size(); i++) {
                    String empName = empNameList.get(i).getEmployeeName().toString().trim();
                    empNameArrayList.add(empName);
                }
                empNameArrayAdapter = new ArrayAdapter(myActivity, android.R.layout.simple_spinner_dropdown_item, empNameArrayList);
                empNameSpinner.setAdapter(empNameArrayAdapter);
            } else {
                // This shows when Globals still has no employee data, for example when the service
                // has not finished within the five-second delay.
                Toast.makeText(myActivity, "Code: 500 SVR TS, Kindly refresh \nCould not fetch employees list", Toast.LENGTH_SHORT).show();
            }
        } else {
            // This is reached only when the model returned a null employee list.
            Toast.makeText(myActivity, "Code: 500 SVR TS, Kindly refresh \nor contact the admin", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This label is bound in initializeViews and shown only by isFormValidated when no employee is
     * chosen.
     */
    private TextView empNameValidationTv;

    private void onClickListeners() {
        searchPlaceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the place search screen. The chosen locations come back only through
                // the static fields that onResume reads when this dialog resumes.
                Intent intent = new Intent(myActivity, SearchPlaceActivity.class);
                startActivity(intent);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The requester id is read fresh from preferences on each press. If it is null or
                // empty, isFormValidated returns false without showing any message.
                String empId = Local.fetchDataPrefs(myActivity, "StaffUserId");
                // Validation must run first because it also stores the date, time and remarks
                // fields passed on the next line.
                if (isFormValidated(empId)) {
                    confirmationDialogBox(myActivity, "Confirm", selectedEmpNameId, currentDestination, toDestination, startDate, endDate, startTime, endTime, empRemarks, empId, adminUserId);
                }
            }
        });

        empNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedEmpName = parent.getSelectedItem().toString();
                selectedEmpNamePosition = parent.getSelectedItemPosition();
                // Because of the placeholder, the spinner is one row ahead of empNameList;
                // selecting position 2 reads empNameList.get(1).
                if (selectedEmpNamePosition > 0) {
                    // Subtracting the array index due to the default value set i.e "Kindly select an employee : "
                    selectedEmpNameId = empNameList.get(position - 1).getEmployeeUserId().toString().trim();
                } else if (selectedEmpNamePosition == 0) {
                    // Clearing both values makes isFormValidated reject the form with "Select an
                    // employee".
                    selectedEmpNameId = "";
                    selectedEmpName = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Treated like choosing the placeholder: no employee is selected.
                selectedEmpNameId = "";
                selectedEmpName = "";
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static locations so a later dialog does not show locations from this
        // one.
        super.onDestroyView();
        // Setting these values to null
        fromDestination = null;
        mToDestination = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Both locations must be present for either to show. Example: a from location of "A" with
        // an empty to location clears and hides both cards and sets both instance copies to "".
        super.onResume();
        // Upon resume checks if the fromDestination/ToDestination is null( by using temorary static variables)
        // Sets the values by enabling the visibilty of certain views
        if (!(fromDestination == null || TextUtils.isEmpty(fromDestination)) &&
                (!(mToDestination == null || TextUtils.isEmpty(mToDestination)))) {
            fromDestValidationTv.setVisibility(View.GONE);
            currentDestination = fromDestination;
            fromDestinationEditText.setVisibility(View.VISIBLE);
            mFromCrad.setVisibility(View.VISIBLE);
            fromDestinationEditText.setText(fromDestination);
            toDestValidationTv.setVisibility(View.GONE);
            toDestination = mToDestination;
            toDestinationEditText.setVisibility(View.VISIBLE);
            mToCard.setVisibility(View.VISIBLE);
            toDestinationEditText.setText(mToDestination);
        } else {
            // Resetting to "" (not null) keeps the later emptiness checks in isFormValidated
            // consistent.
            fromDestinationEditText.setText("");
            currentDestination = "";
            fromDestinationEditText.setVisibility(View.GONE);
            mFromCrad.setVisibility(View.GONE);
            toDestinationEditText.setText("");
            toDestinationEditText.setVisibility(View.GONE);
            mToCard.setVisibility(View.GONE);
            toDestination = "";
        }

    }

    /**
     * Returns true only when every required value is present. Fields are checked in this order:
     * requester id, employee, from, to, date, time and remarks; the first missing one shows its
     * own label and hides the others.
     */
    private boolean isFormValidated(String empId) {
        // These values are saved to fields here as a side effect, and the send handler then passes
        // them on.
        startDate = startDateEditText.getText().toString().trim();
       // endDate is read from the start date field, so it always equals startDate.
       endDate = startDateEditText.getText().toString().trim();
        startTime = startTimeEditText.getText().toString().trim();
        // The end time is a fixed value, so the request always carries "00:00 AM" as its end time.
        endTime = "00:00 AM";

        empRemarks = empRemarksEditText.getText().toString().trim();
        if (!(empId == null || "".equals(empId))) {
            if (!(selectedEmpName == null || "".equals(selectedEmpName))) {
                // The location checks use the instance copies set by onResume, not the text shown
                // in the location fields.
                if (!(currentDestination == null || "".equals(currentDestination))) {
                    hideValidationTexts();
                    if (!(toDestination == null || "".equals(toDestination))) {
                        hideValidationTexts();
                        // The date text is already trimmed and non-null, so only the empty string
                        // needs checking.
                        if (!("".equals(startDate))) {
                            startDateValidationTv.setVisibility(View.GONE);
                            startTimeValidationTv.setVisibility(View.GONE);
                            remarksValidationTv.setVisibility(View.GONE);
                            fromDestValidationTv.setVisibility(View.GONE);
                            if (!("".equals(endDate))) {
                                startDateValidationTv.setVisibility(View.GONE);
                                startTimeValidationTv.setVisibility(View.GONE);
                                remarksValidationTv.setVisibility(View.GONE);
                                fromDestValidationTv.setVisibility(View.GONE);
                                if (!("".equals(startTime))) {
                                    startDateValidationTv.setVisibility(View.GONE);
                                    startTimeValidationTv.setVisibility(View.GONE);
                                    remarksValidationTv.setVisibility(View.GONE);
                                    fromDestValidationTv.setVisibility(View.GONE);
                                    if (!("".equals(endTime))) {
                                        startDateValidationTv.setVisibility(View.GONE);
                                        startTimeValidationTv.setVisibility(View.GONE);
                                        remarksValidationTv.setVisibility(View.GONE);
                                        fromDestValidationTv.setVisibility(View.GONE);
                                        // The purpose is required: whitespace-only remarks trim to
                                        // "" and are rejected.
                                        if (!("".equals(empRemarks))) {
                                            startDateValidationTv.setVisibility(View.GONE);
                                            startTimeValidationTv.setVisibility(View.GONE);
                                            remarksValidationTv.setVisibility(View.GONE);
                                            fromDestValidationTv.setVisibility(View.GONE);
                                            return true;
                                        } else {
                                            fromDestValidationTv.setVisibility(View.GONE);
                                            empNameValidationTv.setVisibility(View.GONE);
                                            startDateValidationTv.setVisibility(View.GONE);
                                            startTimeValidationTv.setVisibility(View.GONE);
                                            toDestValidationTv.setVisibility(View.GONE);
                                            remarksValidationTv.setVisibility(View.VISIBLE);
                                            remarksValidationTv.setText("Enter the purpose");
                                            return false;
                                        }
                                    } else {
                                        return false;
                                    }
                                } else {
                                    fromDestValidationTv.setVisibility(View.GONE);
                                    empNameValidationTv.setVisibility(View.GONE);
                                    startDateValidationTv.setVisibility(View.GONE);
                                    remarksValidationTv.setVisibility(View.GONE);
                                    toDestValidationTv.setVisibility(View.GONE);
                                    startTimeValidationTv.setVisibility(View.VISIBLE);
                                    startTimeValidationTv.setText("Select time");
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        } else {
                            fromDestValidationTv.setVisibility(View.GONE);
                            empNameValidationTv.setVisibility(View.GONE);
                            startTimeValidationTv.setVisibility(View.GONE);
                            remarksValidationTv.setVisibility(View.GONE);
                            toDestValidationTv.setVisibility(View.GONE);
                            startDateValidationTv.setVisibility(View.VISIBLE);
                            startDateValidationTv.setText("Select date");
                            return false;
                        }
                    } else {
                        fromDestValidationTv.setVisibility(View.GONE);
                        empNameValidationTv.setVisibility(View.GONE);
                        startDateValidationTv.setVisibility(View.GONE);
                        startTimeValidationTv.setVisibility(View.GONE);
                        remarksValidationTv.setVisibility(View.GONE);
                        // The drop location card is made visible again so its error label has a
                        // visible container, since onResume hides the card when no location is
                        // set.
                        mToCard.setVisibility(View.VISIBLE);
                        toDestValidationTv.setVisibility(View.VISIBLE);
                        toDestValidationTv.setText("Select drop location");
                        return false;
                    }
                } else {
                    toDestValidationTv.setVisibility(View.GONE);
                    empNameValidationTv.setVisibility(View.GONE);
                    startDateValidationTv.setVisibility(View.GONE);
                    startTimeValidationTv.setVisibility(View.GONE);
                    remarksValidationTv.setVisibility(View.GONE);
                    // Likewise, the pickup card is made visible so the "Select location" label can
                    // be seen.
                    mFromCrad.setVisibility(View.VISIBLE);
                    fromDestValidationTv.setVisibility(View.VISIBLE);
                    fromDestValidationTv.setText("Select location");
                    return false;
                }
            } else {
                // This branch is reached when the spinner still shows the placeholder or nothing
                // is selected.
                empNameValidationTv.setVisibility(View.VISIBLE);
                fromDestValidationTv.setVisibility(View.GONE);
                startTimeValidationTv.setVisibility(View.GONE);
                remarksValidationTv.setVisibility(View.GONE);
                toDestValidationTv.setVisibility(View.GONE);
                startDateValidationTv.setVisibility(View.GONE);
                empNameValidationTv.setText("Select an employee");
                return false;
            }
        }
        // Reached only when the requester id is null or empty; no validation label is shown in
        // that case.
        return false;

    }

    /**
     * This hides four of the six validation labels; the drop location and employee labels are left
     * as they are.
     */
    private void hideValidationTexts() {
        startDateValidationTv.setVisibility(View.GONE);
        startTimeValidationTv.setVisibility(View.GONE);
        remarksValidationTv.setVisibility(View.GONE);
        fromDestValidationTv.setVisibility(View.GONE);
    }

    /**
     * Shows a plain dialog with a title and "Are you sure?"; the request is sent only from its OK
     * button. Every value is captured as final when the dialog opens, so form edits made
     * afterwards are not sent.
     */
    private void confirmationDialogBox(final Activity activity, String mActivityTitle, final String empUserId, final String fromDest, final String toDest, final String startDate, final String endDate, final String startTime, final String endTime, final String empRemarks, final String myUserid, final String adminId) {
        // This is a separate Dialog on the activity, not a child of this fragment, so it stays
        // open until OK succeeds or the user dismisses it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);
        TextView activityTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView confirmTv = (TextView) dialog.findViewById(R.id.confirm_tv);
        final Button okButton = (Button) dialog.findViewById(R.id.dialog_ok_btn);
        activityTitle.setText(mActivityTitle);
        confirmTv.setText("Are you sure?");
        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked on each OK press; when offline, a no-internet alert is
                // shown and the confirmation dialog stays open so the user can retry.
                if (InternetConnection.isDataConnectionAvailable(activity)) {
                    try {
                        HttpCalls.sendCarriageRequestToServer(activity, empUserId, fromDest, toDest
                                , startDate, endDate, startTime, endTime, empRemarks, myUserid, adminId);
                        // The dialog is dismissed only after the send call returns without
                        // throwing.
                        dialog.dismiss();
                    } catch (Exception e) {
                        // If the send call throws, the exception is only printed and the
                        // confirmation dialog stays open.
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(activity);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static locations again when the fragment itself is destroyed, not just its
        // view.
        fromDestination = null;
        mToDestination = null;
    }

    /**
     * Both a tap and gaining focus open the date picker, and only once startDateListener exists.
     */
    private void dateClickListeners() {
        startDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startDateListener != null) {
                    datePickerDialog(startDateListener);
                }
            }
        });

        startDateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (startDateListener != null) {
                        datePickerDialog(startDateListener);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as the date field: a tap or gaining focus opens the time picker once its
     * listener exists.
     */
    private void timeClickListeners() {
        startTimeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTimeListener != null) {
                    timePickerDialog(startTimeListener);
                }
            }
        });

        startTimeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (startTimeListener != null) {
                        timePickerDialog(startTimeListener);
                    }
                }
            }
        });
    }

    private void datePickerDialog(DatePickerDialog.OnDateSetListener dialogListener) {
        Calendar now = Calendar.getInstance();
        // The picker opens on today's date and reports the chosen date to the given listener.
        DatePickerDialog dpd = DatePickerDialog.newInstance(dialogListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The picker is shown through the activity's framework FragmentManager, not this
        // fragment's child manager.
        dpd.show(myActivity.getFragmentManager(), "Datepickerdialog");
        dpd.setThemeDark(false);
        dpd.vibrate(true);
        dpd.showYearPickerFirst(true);
    }

    private void timePickerDialog(TimePickerDialog.OnTimeSetListener dialogListener) {
        Calendar now = Calendar.getInstance();
        // The picker opens on the current time; the final false selects 12-hour mode, which
        // matches the AM/PM text written by startTimeListener.
        TimePickerDialog tpd = TimePickerDialog.newInstance(dialogListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), false);
        tpd.show(myActivity.getFragmentManager(), "Timepickerdialog");
        tpd.setThemeDark(false);
        tpd.vibrate(true);
    }

    private void initialiseDateSetListeners() {
        /*
         * Managing the date listeners
         * It has defined date listener which acts as a handler so take
         * action when the date is selected from the picker dailog
         * */
        startDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added: month 0, day 5 and year Y
                // become "1/5/Y". The text is written to the field, and isFormValidated reads it
                // back.
                startDate = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                startDateEditText.setText(startDate);
            }
        };
        startTimeListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                /*
                 * Converting the time into appropriate form
                 * Ex 17:55 to 05:55 PM
                 * */
                if (view.getCurrentItemShowing() == 0) {

                }

                // Hours 12 to 23 are PM and hours 0 to 11 are AM.
                boolean isPM = (hourOfDay >= 12);
                // The hour is converted to 12-hour form, with 0 and 12 both shown as 12: 17:55
                // becomes "05:55 PM", 0:07 becomes "12:07 AM" and 12:30 becomes "12:30 PM". Only
                // the field text is set here; startTime is captured from it during validation.
                startTimeEditText.setText(String.format("%02d:%02d %s", (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12, minute, isPM ? "PM" : "AM"));
            }
        };
    }

    private void changeVisibility(TextView view) {}

}
