/*
 * Shows the confirmed employees held by the application object as a list, or a no-data image and a
 * toast when there are none. Once the view exists, initializeViews reads the list, fills empty
 * strings into missing text fields, shows the count and hands the list to
 * ConfirmedEmpFragmentAdapter.
 */
package com.demo.touchstone.touchstoneesolstaff.MyEmployeesModule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.demo.touchstone.touchstoneesolstaff.DataModels.MyEmployeesListData;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.List;

public class ConfirmedEmpListFragment extends Fragment {

    private List<MyEmployeesListData.ConfirmedEmployeesBean> confirmedEmpList;

    private RecyclerView confirmedRecyclerView;
    private Globals globals;
    private ImageView noDataImage;
    private TextView listSizeTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.confirmed_emp_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeViews(view);
    }

    private void initializeViews(View view) {

        // The employee lists are read from the application object, so this cast requires the app's
        // Application class to be Globals.
        globals = (Globals) (getActivity()).getApplicationContext();

        noDataImage = view.findViewById(R.id.nodataimg4);
        listSizeTextView = view.findViewById(R.id.listsizetextview);

        // When the application holds no list, the field keeps whatever value it had before, which
        // is null on first creation.
        if (globals.getConfirmedEmployeesList() != null) {
            confirmedEmpList = globals.getConfirmedEmployeesList();
        }

        // Null and empty are treated alike: the count label is hidden and the no-data image is
        // shown instead of the list.
        if (confirmedEmpList == null || confirmedEmpList.size() <= 0) {

            listSizeTextView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No confirmed employees found!", Toast.LENGTH_SHORT).show();

        } else {
            // Null designation, joining date, centre, centre head and region values are set to
            // empty strings on the entries themselves, so the adapter can trim those fields.
            for (int i = 0; i < confirmedEmpList.size(); i++) {
                if (confirmedEmpList.get(i).getEmpDesignation() == null) {
                    confirmedEmpList.get(i).setEmpDesignation("");
                }
                if (confirmedEmpList.get(i).getStrDateOfJoining() == null) {
                    confirmedEmpList.get(i).setStrDateOfJoining("");
                }
                if (confirmedEmpList.get(i).getCentreDescription() == null) {
                    confirmedEmpList.get(i).setCentreDescription("");
                }
                if (confirmedEmpList.get(i).getCentreHeadDescription() == null) {
                    confirmedEmpList.get(i).setCentreHeadDescription("");
                }
                if (confirmedEmpList.get(i).getEmployeeRegionDescription() == null) {
                    confirmedEmpList.get(i).setEmployeeRegionDescription("");
                }
            }

            noDataImage.setVisibility(View.GONE);
            listSizeTextView.setVisibility(View.VISIBLE);
            // For example, a list of 12 entries shows "Number of employees: 12".
            listSizeTextView.setText("Number of employees: " + confirmedEmpList.size());

            // The recycler view is set up only when there is data; in the empty case it never gets
            // an adapter.
            confirmedRecyclerView = view.findViewById(R.id.confirmed_rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            confirmedRecyclerView.setLayoutManager(layoutManager);

            ConfirmedEmpFragmentAdapter adapter = new ConfirmedEmpFragmentAdapter(getActivity(), confirmedEmpList);
            confirmedRecyclerView.setAdapter(adapter);
            StaticFunctions.runLayoutAnimationFast(confirmedRecyclerView);
        }
    }
}
