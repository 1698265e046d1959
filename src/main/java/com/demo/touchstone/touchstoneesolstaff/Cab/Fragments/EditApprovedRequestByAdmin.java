/*
 * Dialog that lets an admin re-submit an approved collaborated cab request with a pickup sequence
 * and start time. newInstance copies the request's ids, vehicle, driver and start time into the
 * arguments, and initializeViews reads them back, wires the views and fills the sequence spinner.
 * onResume reads the pickup and drop places from static fields of CarriageRequestDFragment, and
 * these are cleared again when the view or fragment is destroyed. Pressing send validates the
 * staff user id, time and sequence, then a confirmation dialog calls HttpCalls.updateDriverAndCab
 * with the stored values.
 */
package com.demo.touchstone.touchstoneesolstaff.Cab.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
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

import com.demo.touchstone.touchstoneesolstaff.DataModels.ApproveCabRequestData;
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

/**
 * This class belongs to, edit approve request by
 * admin fragment
 *
 */
public class EditApprovedRequestByAdmin extends DialogFragment
{
    /**
     * The click and focus handlers open a picker only when the matching listener is non-null;
     * initialiseDateSetListeners assigns only startTimeListener.
     */
    private DatePickerDialog.OnDateSetListener endDateListener, startDateListener;
    private TimePickerDialog.OnTimeSetListener endTimeListener, startTimeListener;
    /**
     * Filled by onResume from CarriageRequestDFragment; an empty string means no place was set.
     */
    public String currentDestination, toDestination;
    private Button sendButton;
    private EditText fromDestinationEditText, toDestinationEditText, startDateEditText, startTimeEditText, searchPlaceEditText,
            empRemarksEditText;
    private TextView startDateValidationTv, startTimeValidationTv, fromDestValidationTv, toDestValidationTv,
            remarksValidationTv, empNameValidationTv;
    /**
     * startTime from the arguments is overwritten by isFormValidated with the time field's text
     * before any send. sequence holds the spinner's current row text.
     */
    private String startTime, sequence, vehicleTypeId, vehicleNameId, driverHrUserId, actionId;
    /**
     * This is static and shared by every instance. It is set by newInstance and again when the
     * views are created, and all later context use goes through it.
     */
    private static Activity myActivity;
    private Spinner sequenceSpinner;
    /**
     * Copied from the arguments and passed unchanged to updateDriverAndCab.
     */
    private String rmIds, empUserIds, requestIds, myCollabId;
    private ArrayAdapter sequenceArrayAdapter;
    private List<RMEmployeeListModel.CabEmployeeListObjBean> empNameList;
    private List<RMEmployeeListModel.CabAdminListObjBean> adminIdList;
    private Globals globals;
    /**
     * Index of the chosen spinner row, where 0 is the prompt row.
     */
    private int selectedEmpNamePosition;
    private Intent empListServiceIntent;
    /**
     * adminUserId starts from the arguments and is replaced by getAdminDynamically when an admin
     * list is loaded. This field, not the adminId parameter, is what the update sends.
     */
    public String adminUserId, managerId = null;
    private ArrayList<String> sequenceArrayList = new ArrayList<>();


    public EditApprovedRequestByAdmin()
    {

    }

    /**
     * Instantiates a new instance of this fragment
     */
    public static EditApprovedRequestByAdmin newInstance(Activity activity, String title,
                                                         String adminId, ApproveCabRequestData.CollaboratedBean.CollaborateStatusObjBean
            .CollaboratedRequestIDLisBean requests, String collabId)
    {
        EditApprovedRequestByAdmin fragmentDemo = new EditApprovedRequestByAdmin();
        // Stored in the static field so it is available before the view exists; initializeViews
        // later replaces it with getActivity().
        myActivity = activity;
        Bundle argumentBundle = new Bundle();
        argumentBundle.putString("title", title);
        argumentBundle.putString("AdminUserId", adminId);
        argumentBundle.putString("myCollabId", collabId);
        // requests must not be null. Each getter's value is stored as a string argument and read
        // back under the same key in initializeViews.
        argumentBundle.putString("empIds", requests.getEmpHrUserId());
        argumentBundle.putString("rmId", requests.getRMUserId());
        argumentBundle.putString("reqIds", requests.getRequestId());
        argumentBundle.putString("sequence", requests.getPickUpSequence());
        argumentBundle.putString("VehicleTypeId", requests.getVehicleTypeId());
        argumentBundle.putString("VehicleNameId", requests.getVehicleNameId());
        argumentBundle.putString("DriverHrUserId", requests.getDriverHrUserId());
        argumentBundle.putString("StartTime", requests.getStartTime());
        // The action is fixed to "Approved" for every instance built here.
        argumentBundle.putString("ActionID", "Approved");
        fragmentDemo.setArguments(argumentBundle);
        return fragmentDemo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.edit_request, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Views must exist before onClickListeners attaches handlers to them, so this order is
        // required.
        initializeViews(view);
        onClickListeners();
    }

    private void initializeViews(View view)
    {
        // Hides the dialog's title bar and sets its window animation style.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;
        adminUserId = getArguments().getString("AdminUserId");
        myCollabId = getArguments().getString("myCollabId");
        empUserIds = getArguments().getString("empIds");
        rmIds = getArguments().getString("rmId");
        requestIds = getArguments().getString("reqIds");
        vehicleTypeId = getArguments().getString("VehicleTypeId");
        vehicleNameId = getArguments().getString("VehicleNameId");
        driverHrUserId = getArguments().getString("DriverHrUserId");
        startTime = getArguments().getString("StartTime");
        actionId = getArguments().getString("ActionID");
        // Replaces the static reference set by newInstance with the activity this fragment is
        // attached to.
        myActivity = getActivity();
        globals = (Globals) myActivity.getApplicationContext();
        // The result is discarded; the list is fetched again in the checks below.
        globals.getRmEmployeesList();
        // To get the current user's staff user Id
        managerId= Local.fetchDataPrefs(myActivity, "StaffUserId");
        fromDestinationEditText = (EditText) view.findViewById(R.id.fromedittext);
        toDestinationEditText = (EditText) view.findViewById(R.id.toedittext);
        empRemarksEditText = (EditText) view.findViewById(R.id.empremarksedittext);
        startDateEditText = (EditText) view.findViewById(R.id.startDate);
        sequenceSpinner = (Spinner) view.findViewById(R.id.emp_name_spinner);
        // The date, time and place fields are not focusable, so they change only through their
        // click handlers and pickers.
        startDateEditText.setFocusable(false);
        startTimeEditText = (EditText) view.findViewById(R.id.startTime);
        startTimeEditText.setFocusable(false);
        fromDestValidationTv = (TextView) view.findViewById(R.id.from_dest_validation_tv);
        toDestValidationTv = (TextView) view.findViewById(R.id.to_dest_validation_tv);
        startDateValidationTv = (TextView) view.findViewById(R.id.start_date_validation_tv);
        startTimeValidationTv = (TextView) view.findViewById(R.id.start_time_validation_tv);
        remarksValidationTv = (TextView) view.findViewById(R.id.remarks_validation_tv);
        searchPlaceEditText = (EditText) view.findViewById(R.id.searchedittext);
        empNameValidationTv = (TextView) view.findViewById(R.id.emp_name_validation_tv);
        searchPlaceEditText.setFocusable(false);
        fromDestinationEditText.setFocusable(false);
        toDestinationEditText.setFocusable(false);
        empNameList = new ArrayList<>();
        adminIdList = new ArrayList<>();
        // Runs after the arguments are read, so a loaded admin list can override the admin id from
        // the arguments.
        getAdminDynamically();
        // When cached employees exist, the spinner is filled at once. Otherwise
        // EmpListForCabService is started and the spinner is filled after a fixed 3000 ms delay on
        // this thread's handler.
        if (globals.getRmEmployeesList() != null && globals.getRmEmployeesList().size() > 0)
        {
            empNameList = globals.getRmEmployeesList().get(0).getCabEmployeeListObj();
            setEmpListAdapter();
        } else
        {
            startEmpListService(myActivity);
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    setEmpListAdapter();
                }
            }, 3000);
        }
        sendButton = (Button) view.findViewById(R.id.send_btn);
        dateClickListeners();
        timeClickListeners();
        initialiseDateSetListeners();
    }

    /**
     * Starts EmpListForCabService with a "title" extra of "service".
     */
    public void startEmpListService(Activity myActivity)
    {
        empListServiceIntent = new Intent(myActivity, EmpListForCabService.class);
        empListServiceIntent.putExtra("title", "service");
        myActivity.startService(empListServiceIntent);
    }

    /**
     * Returns without change when the employee list is null or empty. Otherwise, the first entry's
     * admin list supplies the id of its first admin, trimmed.
     */
    private void getAdminDynamically()
    {
        // The employee list may not be loaded yet
        if (globals.getRmEmployeesList() == null || globals.getRmEmployeesList().size() == 0)
        {
            return;
        }
        adminIdList = globals.getRmEmployeesList().get(0).getCabAdminListObj();
        if (adminIdList != null && adminIdList.size() > 0)
        {
            adminUserId = adminIdList.get(0).getAdminUserId().toString().trim();
        }
    }

    /**
     * Pickup sequence adapter
     */
    private void setEmpListAdapter()
    {
        // The rows are fixed: a prompt at index 0 and sequences 1 to 8 at indices 1 to 8, so a
        // row's position equals its sequence number.
        List<String> sequenceStrings = new ArrayList<>();
        sequenceStrings.add(0, "Select Pickup Sequence");
        sequenceStrings.add(1, "1");
        sequenceStrings.add(2, "2");
        sequenceStrings.add(3, "3");
        sequenceStrings.add(4, "4");
        sequenceStrings.add(5, "5");
        sequenceStrings.add(6, "6");
        sequenceStrings.add(7, "7");
        sequenceStrings.add(8, "8");
        sequenceArrayAdapter = new ArrayAdapter<String>(myActivity, android.R.layout.simple_spinner_dropdown_item, sequenceStrings);
        sequenceSpinner.setAdapter(sequenceArrayAdapter);
    }

    /**
     *
     * All the click listeners
     */
    private void onClickListeners()
    {
        // Opens SearchPlaceActivity; when it returns, onResume runs again and re-reads the static
        // destination fields.
        searchPlaceEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(myActivity, SearchPlaceActivity.class);
                startActivity(intent);
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The staff id is read from preferences again at send time rather than taken from
                // managerId.
                String mStaffUserId= Local.fetchDataPrefs(myActivity, "StaffUserId");
                if (isFormValidated(mStaffUserId))
                {
                    // Pass all the required variables to confirmation dialog box
                    confirmationDialogBox(myActivity, "Confirm", currentDestination, toDestination, startTime,
                            mStaffUserId, adminUserId);
                }
            }
        });
        sequenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The selected row's text becomes sequence. Choosing the prompt stores the prompt
                // text, which validation rejects.
                sequence = parent.getSelectedItem().toString();
                selectedEmpNamePosition = parent.getSelectedItemPosition();
                if ("Select Pickup Sequence".equals(sequence))
                {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
                // An empty string makes validation fail until a row is picked.
                sequence = "";
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the shared static places means the next dialog's onResume starts with empty
        // destinations.
        CarriageRequestDFragment.fromDestination = null;
        CarriageRequestDFragment.mToDestination = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A null static value hides the field and sets the matching destination to an empty
        // string; a non-null value shows the field and copies the value.
        if (CarriageRequestDFragment.fromDestination != null)
        {
            currentDestination = CarriageRequestDFragment.fromDestination;
            fromDestinationEditText.setVisibility(View.VISIBLE);
            fromDestinationEditText.setText(CarriageRequestDFragment.fromDestination);
        } else
        {
            fromDestinationEditText.setText("");
            currentDestination = "";
            fromDestinationEditText.setVisibility(View.GONE);
        }
        if (CarriageRequestDFragment.mToDestination != null)
        {
            toDestination = CarriageRequestDFragment.mToDestination;
            toDestinationEditText.setVisibility(View.VISIBLE);
            toDestinationEditText.setText(CarriageRequestDFragment.mToDestination);
        } else
        {
            toDestinationEditText.setText("");
            toDestinationEditText.setVisibility(View.GONE);
            toDestination = "";
        }
    }

    /**
     * To validate all the form fields
     *
     * @return true if the form is valid
     */
    private boolean isFormValidated(String managerId)
    {
        // The time is read from the field on each call, so only the currently displayed value
        // counts.
        startTime = startTimeEditText.getText().toString().trim();

        // Checks run in order and stop at the first failure. A null or empty staff id fails
        // silently, an empty time shows "Select time" under the time field, and a missing sequence
        // shows a toast.
        if (managerId == null || "".equals(managerId))
        {
            return false;
        } else
        {
            if ("".equals(startTime))
            {
                fromDestValidationTv.setVisibility(View.GONE);
                empNameValidationTv.setVisibility(View.GONE);
                startDateValidationTv.setVisibility(View.GONE);
                remarksValidationTv.setVisibility(View.GONE);
                toDestValidationTv.setVisibility(View.GONE);
                startTimeValidationTv.setVisibility(View.VISIBLE);
                startTimeValidationTv.setText("Select time");
                return false;
            } else
            {
                // TextUtils.isEmpty covers both null, before any spinner callback, and the empty
                // string set by onNothingSelected.
                if (TextUtils.isEmpty(sequence) || "Select Pickup Sequence".equalsIgnoreCase(sequence))
                {
                    Toast.makeText(myActivity,"Please select pickup sequence",Toast.LENGTH_SHORT).show();
                    return false;
                } else
                {
                    hideValidationTexts();
                    return true;
                }
            }
        }
    }

    /**
     * To hide all the validation texts
     */
    private void hideValidationTexts()
    {
        // Hides four of the validation labels; empNameValidationTv and toDestValidationTv keep
        // their visibility.
        startDateValidationTv.setVisibility(View.GONE);
        startTimeValidationTv.setVisibility(View.GONE);
        remarksValidationTv.setVisibility(View.GONE);
        fromDestValidationTv.setVisibility(View.GONE);
    }

    // To show confirmation dialog box
    private void confirmationDialogBox(final Activity activity, String title, String currentDest, String toDest, final String startTime, String traineeStaffUserId, String adminId)
    {
        // A new Dialog is built on each call, and only its OK button gets a handler here.
        Dialog confirmationDialog = new Dialog(activity);
        confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmationDialog.setContentView(R.layout.confirmation_dialog_box);
        TextView titleTextView = (TextView) confirmationDialog.findViewById(R.id.dialog_title);
        TextView confirmationTextView = (TextView) confirmationDialog.findViewById(R.id.confirm_tv);
        Button okButton = (Button) confirmationDialog.findViewById(R.id.dialog_ok_btn);
        titleTextView.setText(title);
        confirmationTextView.setText("Are you sure?");
        final Dialog finalConfirmationDialog = confirmationDialog;
        confirmationDialog.show();
        okButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a connection, the no-internet dialog is shown and the confirmation stays
                // open.
                if (InternetConnection.isDataConnectionAvailable(activity))
                {
                    try
                    {
                        // The sequence is checked again here; if it fails, a toast is shown and
                        // the dialog stays open.
                        if (TextUtils.isEmpty(sequence) || "Select Pickup Sequence".equalsIgnoreCase(sequence))
                        {
                            Toast.makeText(activity,"Please select pickup sequence",Toast.LENGTH_SHORT).show();
                        } else
                        {
                            // Sends the stored fields; the title and destination parameters are
                            // not used. The dialog is dismissed only when this call returns
                            // without throwing.
                            HttpCalls.updateDriverAndCab(activity, adminUserId, empUserIds, rmIds, vehicleTypeId,vehicleNameId, driverHrUserId,
                                    requestIds, myCollabId, sequence, startTime);
                            finalConfirmationDialog.dismiss();
                        }
                    } catch (Exception e)
                    {
                        // Exceptions are printed, and the user is told the update failed.
                        e.printStackTrace();
                        Toast.makeText(activity, "Unable to update the request", Toast.LENGTH_SHORT).show();
                    }
                } else
                {
                    AlertDialogs.noInternetDialog(activity);
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Applies the same clearing as onDestroyView when the fragment itself is destroyed.
        CarriageRequestDFragment.fromDestination = null;
        CarriageRequestDFragment.mToDestination = null;
    }


    /**
     * To get starting date
     */
    private void dateClickListeners()
    {
        startDateEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the date picker only when startDateListener is set; the focus handler
                // below uses the same guard.
                if (startDateListener != null)
                {
                    datePickerDialog(startDateListener);
                }
            }
        });
        startDateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus)
                {
                    if (startDateListener != null)
                    {
                        datePickerDialog(startDateListener);
                    }
                }
            }
        });
    }

    /**
     * To get starting time
     */
    private void timeClickListeners()
    {
        startTimeEditText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (startTimeListener != null)
                {
                    timePickerDialog(startTimeListener);
                }
            }
        });

        startTimeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View view, boolean hasFocus)
            {
                if (hasFocus)
                {
                    if (startTimeListener != null)
                    {
                        timePickerDialog(startTimeListener);
                    }
                }
            }
        });
    }


    /**
     * To initialize date picker dialog
     */

    private void datePickerDialog(DatePickerDialog.OnDateSetListener onDateSetListener)
    {
        // Opens on today's date with the year list shown first. It is shown through the activity's
        // platform fragment manager before the theme and vibration are set.
        final Calendar currentDate = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(onDateSetListener, currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH));
        dpd.show(myActivity.getFragmentManager(), "Datepickerdialog");
        dpd.setThemeDark(false);
        dpd.vibrate(true);
        dpd.showYearPickerFirst(true);
    }

    /**
     * To initialize time picker dialog
     */
    private void timePickerDialog(TimePickerDialog.OnTimeSetListener onTimeSetListener)
    {
        final Calendar currentTime = Calendar.getInstance();
        // Starts at the current hour, minute and second; the false argument selects 12-hour mode.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(onTimeSetListener, currentTime.get(Calendar.HOUR_OF_DAY),
                currentTime.get(Calendar.MINUTE), currentTime.get(Calendar.SECOND), false);
        timePickerDialog.show(myActivity.getFragmentManager(), "Timepickerdialog");
        timePickerDialog.setThemeDark(false);
        timePickerDialog.vibrate(true);

    }

    /**
     * To initialise listeners
     */
    private void initialiseDateSetListeners()
    {

        startTimeListener = new TimePickerDialog.OnTimeSetListener()
        {
            @Override
            public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second)
            {
                // The return value of this call is unused.
                view.getCurrentItemShowing();
                String AM_PM = "AM";
                // Converts the 24-hour value to 12-hour text: 0 gives 12 AM, 12 gives 12 PM and 15
                // gives 3 PM. For example, hour 15 and minute 5 become "03:05 PM".
                if (hourOfDay >= 12)
                {
                    AM_PM = "PM";
                }else
                {
                    AM_PM = "AM";
                }
                if(hourOfDay == 12 || hourOfDay == 0)
                    hourOfDay = 12;
                else
                    hourOfDay = hourOfDay % 12;

                // Hour and minute are zero-padded to two digits; isFormValidated only checks that
                // this text is non-empty.
                startTimeEditText.setText(String.format("%02d:%02d %s", hourOfDay, minute, AM_PM));
            }
        };
    }
}
