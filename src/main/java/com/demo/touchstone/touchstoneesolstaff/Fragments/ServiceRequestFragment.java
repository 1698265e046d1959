/*
 * Shows the staff member's HR requests and lets them raise a new one. When the view is created,
 * the request list and the feedback categories are taken from the Globals application object. An
 * empty request list shows a placeholder image; otherwise the list is bound to
 * GrievanceListRVAdapter with a count label. The add button turns the stored categories into
 * display strings and opens AddNewGrievanceDFragment with them and the same adapter. On the first
 * resume, a one-time guided tour points at the add button and then shows a closing message.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.DataModels.FeedbackCategories;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GrievanceResponseListData;
import com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.AddNewGrievanceDFragment;
import com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.GrievanceListRVAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

import java.util.ArrayList;
import java.util.List;

public class ServiceRequestFragment extends Fragment {
    private View view;
    private FloatingActionButton addServiceRequestFab;
    private RecyclerView grievanceListRecyclerView;
    private GrievanceListRVAdapter grievanceListRVAdapter;
    private List<GrievanceResponseListData> empGrievanceList;
    private ArrayList<String> feedbackCategoryList;
    private Globals globals;
    private ArrayList<FeedbackCategories> feedbackCategoryListFromGlobals;
    private TextView listSizeTextView;

    private ImageView noDataImg;
    private AHBottomNavigation bottomNavigation;
    /**
     * Set in either onAttach overload, so it holds the host activity from attach time on.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is stored. findViewById here searches the host's own layout, so
        // bottomNavigation is null when that layout has no bottom_navigation view.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            bottomNavigation = (AHBottomNavigation) mActivity.findViewById(R.id.bottom_navigation);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View serviceRequestView = inflater.inflate(R.layout.fragment_new_service_request, container, false);
        return serviceRequestView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initializeViews();
        clickListeners();
    }

    private void initializeViews() {
        noDataImg = (ImageView) view.findViewById(R.id.nodataimg);
        grievanceListRecyclerView = (RecyclerView) view.findViewById(R.id.grievance_list_rv);
        addServiceRequestFab = (FloatingActionButton) view.findViewById(R.id.fab_add_request);
        listSizeTextView = (TextView) view.findViewById(R.id.listsizetextview);
        // Requires the Application class to be Globals, because the cast throws otherwise.
        globals = (Globals) getActivity().getApplicationContext();
        empGrievanceList = globals.getMyGrievanceList();
        grievanceListRVAdapter = new GrievanceListRVAdapter(getActivity(), empGrievanceList);
        // size() is called directly, so getMyGrievanceList has to return a list, not null. The
        // adapter above is created in both branches because the add dialog receives it even when
        // the list is empty.
        if (empGrievanceList.size() == 0) {
            noDataImg.setVisibility(View.VISIBLE);
            listSizeTextView.setVisibility(View.GONE);
            grievanceListRecyclerView.setVisibility(View.GONE);
        } else {
            noDataImg.setVisibility(View.GONE);
            listSizeTextView.setVisibility(View.VISIBLE);
            // For example, three stored requests show "Number of Requests: 3".
            listSizeTextView.setText("Number of Requests: " + empGrievanceList.size());
            grievanceListRecyclerView.setVisibility(View.VISIBLE);
            grievanceListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            grievanceListRecyclerView.setAdapter(grievanceListRVAdapter);
            // The layout animation starts after the adapter is attached, so the first rows that
            // are drawn play it.
            grievanceListRVAdapter.notifyDataSetChanged();
            StaticFunctions.runLayoutAnimationFast(grievanceListRecyclerView);
        }
        feedbackCategoryListFromGlobals = new ArrayList<>();
        feedbackCategoryList = new ArrayList<>();
        if (feedbackCategoryListFromGlobals != null && feedbackCategoryListFromGlobals.size() > 0) {
            feedbackCategoryListFromGlobals.clear();
        }
        // The field ends up pointing at the list returned by Globals, and the click handler reads
        // it later, when the add button is pressed.
        feedbackCategoryListFromGlobals = globals.getFeedbackCategoryList();
    }

    private void clickListeners() {
        addServiceRequestFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The display list is rebuilt on every press, so it is cleared first to avoid
                // repeating the entries from an earlier press.
                if (feedbackCategoryList != null && feedbackCategoryList.size() > 0) {
                    feedbackCategoryList.clear();
                }
                // size() is called on the category list, so Globals has to have returned a
                // non-null list or the press throws here.
                int categorySize = feedbackCategoryListFromGlobals.size();
                // Entry 0 is always a prompt, and the loop then appends one "category (turnaround)
                // " string per category from index 1 on. For example, with categories A, B and C
                // whose turnarounds are "1 day", "2 days" and "3 days", the result is the prompt,
                // "B (2 days) " and "C (3 days) ", three items. With zero or one category, only
                // the prompt remains.
                feedbackCategoryList.add(0, "Select Request / Issue");
                for (int i = 1; i < feedbackCategoryListFromGlobals.size(); i++) {
                    String adminGrievanceCategory = (feedbackCategoryListFromGlobals.get(i)).getGrievanceCategory();
                    String adminGrievTurnAroundTime = (feedbackCategoryListFromGlobals.get(i)).getTurnAroundTime();
                    String adminGrvCategoryId = String.valueOf((feedbackCategoryListFromGlobals.get(i)).getEmpFeedbackCategoryId());
                    feedbackCategoryList.add(adminGrievanceCategory + " (" + adminGrievTurnAroundTime + ") ");
                }
                try {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // The same adapter instance that is bound to the RecyclerView is handed to the
                    // dialog. Any exception from building or showing the dialog is caught and
                    // printed, which leaves the screen unchanged.
                    AddNewGrievanceDFragment addNewGrievanceDFragment = AddNewGrievanceDFragment.newInstance(getActivity(), "New Grievance Form", feedbackCategoryList, grievanceListRVAdapter);
                    addNewGrievanceDFragment.show(fragmentManager, "add_new_grievance");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The help flag is saved before the tour starts, so later resumes skip the tour even if
        // the user never finishes it.
        boolean isSavedKey = Local.fetchHelpPrefs(getActivity(), "HrFrag");
        if (!isSavedKey) {
            Local.saveHelpPrefs(getActivity(), "HrFrag", true);
            showMultiHelp(getActivity());
        }
    }

    /**
     * Static, so it needs only an activity; the add button has to be in that activity's view
     * hierarchy already, because forView looks it up with activity.findViewById.
     */
    public static void showMultiHelp(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        // relativeTarget is both the icon of the first step and the size basis for the bounds
        // rect. For example, with a 48x48 intrinsic icon on a 1080x1920 display, the rect becomes
        // left 540, top 960, right 636, bottom 1056.
        Drawable relativeTarget = ContextCompat.getDrawable(activity, R.mipmap.plus);
        Drawable achievedTarget = ContextCompat.getDrawable(activity, R.mipmap.ic_launcher);
        // In order to use the bounds feature, we must use a bounds rect rather than a bounds bitmap (particularly for icons)
        Rect iconTargetBound = new Rect(0, 0,
                relativeTarget.getIntrinsicWidth() * 2,
                relativeTarget.getIntrinsicHeight() * 2);
        // Center the final target on the screen
        iconTargetBound.offset(display.getWidth() / 2,
                display.getHeight() / 2);

        // The sequence shows its targets in order: first the add button with its styling, then the
        // bounds rect with the closing message. Both are set not cancelable, so tapping outside
        // them does not end the tour.
        new TapTargetSequence(activity)
                .targets(
                        TapTarget.forView(activity.findViewById(R.id.fab_add_request), "Hr Request", "Click on this button to send request to HR ")
                                // All options below are optional
                                .outerCircleColor(R.color.dark_red)      // Specify a color for the outer circle
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(20)                  // Specify the size (in sp) of the title text
                                .titleTextColor(R.color.white)      // Specify the color of the title text
                                .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                                .descriptionTextColor(R.color.red)  // Specify the color of the description text
                                .textColor(R.color.white)            // Specify a color for both the title and description text
                                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                                .dimColor(R.color.black)            // If set, will dim behind the view with 30% opacity of the given color
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                                .icon(relativeTarget)                     // Specify a custom drawable to draw as the target
                                .targetRadius(60),
                        TapTarget.forBounds(iconTargetBound, "Congrats", "You completed all steps now ready to go")
                                .cancelable(false)
                                .icon(achievedTarget))
                .listener(new TapTargetSequence.Listener() {
                    // This listener will tell us when interesting(tm) events happen in regards
                    // to the sequence
                    @Override
                    public void onSequenceFinish() {
                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                }).start();
    }
}
