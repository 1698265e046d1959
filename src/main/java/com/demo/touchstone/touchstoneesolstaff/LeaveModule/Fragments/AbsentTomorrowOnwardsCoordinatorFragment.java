/*
 * Displays coordinator leave records for tomorrow onwards in one list read from Globals, or a
 * no-data image when that list is empty. onCreateView only inflates the layout, and onViewCreated
 * hands the view to initializeViews. initializeViews chooses between the two states once, and
 * nothing here refreshes them later.
 */
package com.demo.touchstone.touchstoneesolstaff.LeaveModule.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.demo.touchstone.touchstoneesolstaff.DataModels.ManagerDataForLeave;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveAdapters.AbsentTmrwOnwardsFragmentAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.List;

public class AbsentTomorrowOnwardsCoordinatorFragment extends Fragment {

    private Globals globals;
    private RecyclerView recyclerView;
    private ImageView noDataImgView;


    public AbsentTomorrowOnwardsCoordinatorFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cordinator_disapproved, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews(view);
    }

    private void initializeViews(View view) {
        // Requires the Application class to be Globals, otherwise the cast throws
        // ClassCastException.
        globals = (Globals) getActivity().getApplicationContext();
        Local.fetchDataPrefs(getActivity(),"ButtonClickedFrom");

        // The list must be non-null, because size() is called on it below.
        List<ManagerDataForLeave> coordinatorList = globals.getCordinatorDataForAbsentTmrwOnwards();


        recyclerView = view.findViewById(R.id.co_disapproved_recyclerview);
        noDataImgView = view.findViewById(R.id.nodataimg);
        // An empty list shows only the no-data image and leaves the RecyclerView without an
        // adapter. Otherwise the layout manager is attached before the adapter, so the rows can be
        // measured when the animation runs.
        if (coordinatorList.size() == 0){
            noDataImgView.setVisibility(View.VISIBLE);
        }
        else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            AbsentTmrwOnwardsFragmentAdapter ctmrwOnwardFragmentAdapter =new AbsentTmrwOnwardsFragmentAdapter(getActivity(), coordinatorList);
            recyclerView.setAdapter(ctmrwOnwardFragmentAdapter);
            StaticFunctions.runLayoutAnimation(recyclerView);
        }
    }


}
