/*
 * Presents a dialog form where a staff member picks a grievance category, types remarks and, after
 * confirming, sends the grievance to the server. newInstance must be called first, because it
 * stores the host activity, the spinner labels and the list adapter in static fields that later
 * callbacks read. When the view is created, initializeViews styles the dialog window, loads
 * category objects from the application's Globals, fills the spinner and reads the stored staff
 * user id. onClickListeners wires the spinner, which keeps selectedCatId in step with the chosen
 * item, and the submit button, which validates the input before opening a confirmation dialog.
 * Only that confirmation dialog performs the upload.
 */
package com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.FeedbackCategories;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.ArrayList;

public class AddNewGrievanceDFragment extends DialogFragment {

    /**
     * Static, so every instance shares it; set by newInstance, replaced in onAttach and set to
     * null in onDetach.
     */
    private static Activity myActivity;
    /**
     * Read by spinner position in onItemSelected, so it must line up index for index with
     * feedbackCategoryList.
     */
    private static ArrayList<FeedbackCategories> feedbackCategoryArrayList;
    /**
     * Spinner labels supplied to newInstance; the spinner adapter is built from this list.
     */
    private static ArrayList<String> feedbackCategoryList;
    /**
     * Adapter supplied to newInstance and passed on to sendGrievanceToServer when the grievance is
     * sent.
     */
    private static GrievanceListRVAdapter myAdapter;
    /**
     * selectedCatId and selectedCatDescription are set by the spinner listener, where the empty
     * string stands for the item at position 0.
     */
    private String currentDatenTime, empId, empPunchCode, empName, empCentre,
            empCampus, empRemarks, selectedCatId, selectedCatDescription;
    private EditText empRemarksEditText;
    private Spinner feedbackCategorySpinner;
    private Button sendGrievanceButton;
    private LinearLayout myLinLay;
    private Globals globals;

    public AddNewGrievanceDFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        myActivity = null;
    }

   @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.grievance_form_design, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
        onClickListeners();
    }

    private void initializeViews(View view) {
        // Removes the title bar, applies the dialog animation style and keeps the dialog open when
        // the user taps outside it, so typed remarks are not dropped by a stray touch.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Help_Dialog_Style;
        getDialog().setCanceledOnTouchOutside(false);

        // The application object is cast to Globals, so the app must run with that application
        // class or this throws a ClassCastException.
        globals = ((Globals) myActivity.getApplicationContext());
        feedbackCategoryArrayList = globals.getFeedbackCategoryList();

        //View Initializations
        sendGrievanceButton = view.findViewById(R.id.submitbtn);
        myLinLay = view.findViewById(R.id.mylinlay);
        empRemarksEditText = view.findViewById(R.id.empremarksedittext);
        feedbackCategorySpinner = view.findViewById(R.id.category_spinner);

        // Labels come from the static list stored by newInstance, not from the argument bundle.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(myActivity,
                android.R.layout.simple_spinner_item, feedbackCategoryList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        feedbackCategorySpinner.setAdapter(dataAdapter);

        //Read from SharedPrefs
        empId = Local.fetchDataPrefs(myActivity, "StaffUserId");

    }

    private void onClickListeners() {
        sendGrievanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the length check, so "  a  " becomes "a" (length 1) and is
                // refused, while "ok" passes.
                empRemarks = String.valueOf(empRemarksEditText.getText()).trim();

                // Checks run in order: remarks first, then category. Only when both pass does the
                // confirmation dialog open.
                if (empRemarks.length() < 2) {
                    Snackbar.make(myLinLay, "Please fill in remarks", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                } else if ("".equals(selectedCatId)) {
                    Snackbar.make(myLinLay, "Please select request / issue", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                } else {

                    //Display Dialog Box for Confirmation of the Grievance Submission
                    confirmationDialogBox(myActivity, "Confirm", empId, selectedCatId, empRemarks);

                }
            }
        });

        feedbackCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears both values to the empty string, so the submit check treats it
                // as no category. Otherwise, choosing position 2 reads element 2 of
                // feedbackCategoryArrayList; if its id is 7, selectedCatId becomes "7".
                if (position == 0) {
                    selectedCatId = "";
                    selectedCatDescription = "";
                } else {
                    FeedbackCategories myFeedBackCategory = feedbackCategoryArrayList.get(position);
                    selectedCatId = String.valueOf(myFeedBackCategory.getEmpFeedbackCategoryId());
                    selectedCatDescription = myFeedBackCategory.getGrievanceCategory();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Writes the static activity, list and adapter fields, replacing what any earlier call stored.
     * The bundle carries the title and the list's string form under the keys "title" and
     * "CategoryList".
     */
    public static AddNewGrievanceDFragment newInstance(Activity minMyActivity, String title, ArrayList<String> list, GrievanceListRVAdapter pAdapter) {
        AddNewGrievanceDFragment addNewGrievanceDFragment = new AddNewGrievanceDFragment();
        myActivity = minMyActivity;
        feedbackCategoryList = list;
        myAdapter = pAdapter;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("CategoryList", String.valueOf(list));
        addNewGrievanceDFragment.setArguments(args);
        return addNewGrievanceDFragment;
    }

    /**
     * Opens a second Dialog above the form with the given title and an "Are you sure?" prompt. The
     * grievance is sent only from its OK button.
     */
    private void confirmationDialogBox(final Activity activity, String Title, final String myEmpId, final String selectedCategoryId, final String remarks) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_dialog_box);

        TextView titleTv = dialog.findViewById(R.id.dialog_title);
        TextView confirmTv = dialog.findViewById(R.id.confirm_tv);
        Button okButton = dialog.findViewById(R.id.dialog_ok_btn);

        titleTv.setText(Title);
        confirmTv.setText("Are you sure?");
        dialog.show();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at the moment OK is tapped. Without a connection a
                // no-internet dialog appears and this confirmation stays open.
                if (InternetConnection.isDataConnectionAvailable(activity)) {
                    try {
                        // Sends the id, category, remarks and adapter with three empty strings.
                        // The dialog is dismissed only if the call returns without throwing;
                        // otherwise the error is logged and the dialog stays open.
                        HttpCalls.sendGrievanceToServer(activity, myEmpId, selectedCategoryId, remarks, myAdapter, "", "", "");
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertDialogs.noInternetDialog(activity);
                }

            }
        });
    }
}
