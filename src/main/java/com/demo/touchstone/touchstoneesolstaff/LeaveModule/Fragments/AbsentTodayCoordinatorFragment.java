/*
 * Shows two collapsible lists of coordinator leave records, one for today and one for tomorrow,
 * read from the application-wide Globals object. onCreateView only inflates the layout.
 * onViewCreated then binds the views, fills each RecyclerView only when its list has entries, and
 * afterwards wires the two header taps. Each header tap toggles either its list or its no-data
 * image, depending on whether the matching list is empty. Both lists must already be held by
 * Globals before this fragment's view is created.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters.AbsentTodayFragmentAdapter;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters.AbsentTomorrowFragmentAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.List;

public class AbsentTodayCoordinatorFragment extends Fragment {

    private Globals globals;
    private TextView todayTextView;
    private TextView tomorrowTextView;
    private LinearLayout todayLinLay;
    private LinearLayout tomorrowLinLay;
    private ImageView noDataImgView1;
    private ImageView noDataImgView2;
    private NestedScrollView scrollView;
    private RecyclerView recyclerViewToday, recyclerViewTomorrow;
    /**
     * Both list references are captured once in initializeViews and reused by the click listeners,
     * so their sizes at tap time decide which view a header toggles.
     */
    List<ManagerDataForLeave> coordinatorListToday;
    List<ManagerDataForLeave> coordinatorListTomorrow;


    public AbsentTodayCoordinatorFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cordinator_approved, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initializeViews must run before clickListeners, because the listeners dereference the
        // text views, layouts, image views and lists that it assigns.
        initializeViews(view);
        clickListeners();
    }

    private void initializeViews(View view) {
        // The cast assumes the app's Application class is Globals; any other class makes this
        // throw ClassCastException.
        globals = (Globals) getActivity().getApplicationContext();

        todayTextView       = view.findViewById(R.id.tv_today);
        tomorrowTextView    = view.findViewById(R.id.tv_tomorrow);
        todayLinLay         = view.findViewById(R.id.today_linlay);
        tomorrowLinLay      = view.findViewById(R.id.tmrw_linlay);
        scrollView          = view.findViewById(R.id.nested_scroll_view);

        Local.fetchDataPrefs(getActivity(),"ButtonClickedFrom");

        coordinatorListToday = globals.getCordinatorDataForAbsentToday();
        coordinatorListTomorrow = globals.getCordinatorDataForAbsentTomorrow();
        recyclerViewToday         = view.findViewById(R.id.co_approved_recyclerview);
        recyclerViewTomorrow = view.findViewById(R.id.co_approved2_recyclerview);
        noDataImgView1 = view.findViewById(R.id.nodataimg);
        noDataImgView2 = view.findViewById(R.id.nodataimg2);

        // The list must be non-null, or size() throws NullPointerException. An empty list leaves
        // this RecyclerView with no layout manager or adapter, and the today tap handler then
        // never makes it visible.
        if (coordinatorListToday.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewToday.setLayoutManager(layoutManager);
            AbsentTodayFragmentAdapter absentFragmentAdapter = new AbsentTodayFragmentAdapter(getActivity(), coordinatorListToday);
            recyclerViewToday.setAdapter(absentFragmentAdapter);
            // The entry animation runs once here when the list is filled; the tap handler replays
            // it each time the list is shown again.
            StaticFunctions.runLayoutAnimation(recyclerViewToday);

        }




        if (coordinatorListTomorrow.size()!= 0) {
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
            recyclerViewTomorrow.setLayoutManager(layoutManager2);
            AbsentTomorrowFragmentAdapter absentTomorrowFragmentAdapter = new AbsentTomorrowFragmentAdapter(getActivity(), coordinatorListTomorrow);
            recyclerViewTomorrow.setAdapter(absentTomorrowFragmentAdapter);
            StaticFunctions.runLayoutAnimation(recyclerViewTomorrow);

        }

    }

    private void clickListeners() {
        /*
         * Today's OnClickListener
         */
        todayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example with three entries and the list currently GONE: the first tap shows it
                // and replays the animation, and the second tap hides it. The container is forced
                // visible and the no-data image hidden on every tap.
                if (coordinatorListToday.size() > 0)
                {
                    todayLinLay.setVisibility(View.VISIBLE);
                    noDataImgView1.setVisibility(View.GONE);
                    if (recyclerViewToday.getVisibility() == View.GONE) {
                        recyclerViewToday.setVisibility(View.VISIBLE);
                        StaticFunctions.runLayoutAnimation(recyclerViewToday);

                    } else {
                        recyclerViewToday.setVisibility(View.GONE);

                    }
                }
                else {
                    // With no entries the list is kept hidden and each tap flips only the no-data
                    // image, so repeated taps alternate between showing and hiding the empty-state
                    // picture.
                    todayLinLay.setVisibility(View.VISIBLE);
                    recyclerViewToday.setVisibility(View.GONE);
                    if (noDataImgView1.getVisibility() == View.GONE) {
                        noDataImgView1.setVisibility(View.VISIBLE);


                    } else {
                        noDataImgView1.setVisibility(View.GONE);

                    }


                }
            }
        });


        /*
         * Tomorrow's OnClickListener
         */
        tomorrowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggling rules as the today header, applied to the tomorrow list, its
                // container and the second no-data image.
                if (coordinatorListTomorrow.size() > 0)
                {


                    tomorrowLinLay.setVisibility(View.VISIBLE);
                    noDataImgView2.setVisibility(View.GONE);
                    if (recyclerViewTomorrow.getVisibility() == View.GONE) {
                        recyclerViewTomorrow.setVisibility(View.VISIBLE);
                        StaticFunctions.runLayoutAnimation(recyclerViewTomorrow);

                    } else {
                        recyclerViewTomorrow.setVisibility(View.GONE);

                    }
                }
                else {

                    tomorrowLinLay.setVisibility(View.VISIBLE);
                    recyclerViewTomorrow.setVisibility(View.GONE);
                    if (noDataImgView2.getVisibility() == View.GONE) {
                        noDataImgView2.setVisibility(View.VISIBLE);


                    } else {
                        noDataImgView2.setVisibility(View.GONE);

                    }
                }

            }
        });


    }
}
