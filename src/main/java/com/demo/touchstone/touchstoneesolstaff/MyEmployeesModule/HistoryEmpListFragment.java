/*
 * Builds the History tab from the provisional employees held by the application object, keeping
 * only those approved by their supervisor. initializeViews reads the provisional list and fills
 * empty strings into missing text fields. It then copies each approved entry into a new history
 * bean, reverses the result and hands it to provisionalEmpHistoryFragmentAdapter. A no-data image
 * and toast appear when either the source list or the filtered list is empty.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * History contains those provisional employees who are already approved by their supervisor.
 */

public class HistoryEmpListFragment extends Fragment {

    /**
     * Source list read from the application object; the history list below is derived from it each
     * time the view is built.
     */
    private List<MyEmployeesListData.ProvisionalEmployeesBean> provisionalEmpList;
    /**
     * Holds filtered copies of the approved entries; a new empty list is made whenever the
     * application holds a source list, so approvals from an earlier build are not added twice.
     */
    private List<MyEmployeesListData.ProvisionalEmployeesHistoryBean> provisionalEmpListHistory;

    private RecyclerView provisionalRecyclerView;
    private Globals globals;
    private ImageView noDataImage;
    private TextView listSizeTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_emp_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeViews(view);
    }

    private void initializeViews(View view) {

        // The lists come from the application object, so this cast requires the app's Application
        // class to be Globals.
        globals = (Globals) (getActivity()).getApplicationContext();

        noDataImage = view.findViewById(R.id.nodataimg4);
        listSizeTextView = view.findViewById(R.id.listsizetextview);

        // When the application has no list, both fields keep their earlier values, which are null
        // on first creation.
        if (globals.getProvisionalEmployeesList() != null) {
            provisionalEmpList = globals.getProvisionalEmployeesList();
            provisionalEmpListHistory = new ArrayList<>();
        }

        // An empty source list leaves nothing to filter, so the same message is shown as for an
        // empty history.
        if (provisionalEmpList == null || provisionalEmpList.size() <= 0) {

            listSizeTextView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No provisional employees history found!", Toast.LENGTH_SHORT).show();

        } else {
            // Null text fields are set to empty strings before copying, so history beans get empty
            // strings rather than null for designation, joining date, centre, centre head and
            // region.
            for (int i = 0; i < provisionalEmpList.size(); i++) {
                if (provisionalEmpList.get(i).getEmpDesignation() == null) {
                    provisionalEmpList.get(i).setEmpDesignation("");
                }
                if (provisionalEmpList.get(i).getStrDateOfJoining() == null) {
                    provisionalEmpList.get(i).setStrDateOfJoining("");
                }
                if (provisionalEmpList.get(i).getCentreDescription() == null) {
                    provisionalEmpList.get(i).setCentreDescription("");
                }
                if (provisionalEmpList.get(i).getCentreHeadDescription() == null) {
                    provisionalEmpList.get(i).setCentreHeadDescription("");
                }
                if (provisionalEmpList.get(i).getEmployeeRegionDescription() == null) {
                    provisionalEmpList.get(i).setEmployeeRegionDescription("");
                }

                // Only supervisor-approved entries enter history; the others are skipped. The copy
                // builds a separate ProvisionalEmployeesHistoryBean field by field, so the history
                // list holds its own bean objects rather than the source ones.
                if (provisionalEmpList.get(i).isIsApprovedBySupervisor() &&
                        provisionalEmpListHistory != null) {
                    MyEmployeesListData.ProvisionalEmployeesHistoryBean bean = new
                            MyEmployeesListData.ProvisionalEmployeesHistoryBean();

                    bean.setActive(provisionalEmpList.get(i).isActive());
                    bean.setProbationId(provisionalEmpList.get(i).getProbationId());
                    bean.setEmployeeDeviceId(provisionalEmpList.get(i).getEmployeeDeviceId());
                    bean.setEmploymentStatusDescription(provisionalEmpList.get(i).getEmploymentStatusDescription());
                    bean.setEmploymentTypeId(provisionalEmpList.get(i).getEmploymentTypeId());
                    bean.setEmploymentTypeDescription(provisionalEmpList.get(i).getEmploymentTypeDescription());
                    bean.setEmployeeName(provisionalEmpList.get(i).getEmployeeName());
                    bean.setEmployeeCode(provisionalEmpList.get(i).getEmployeeCode());
                    bean.setEmployeeDeviceId(provisionalEmpList.get(i).getEmployeeDeviceId());
                    bean.setEmployeeDevicePlatform(provisionalEmpList.get(i).getEmployeeDevicePlatform());
                    bean.setEmployeePrimaryMobile(provisionalEmpList.get(i).getEmployeePrimaryMobile());
                    bean.setEmployeeEmailAddress(provisionalEmpList.get(i).getEmployeeEmailAddress());

                    bean.setEmployeeRegionId(provisionalEmpList.get(i).getEmployeeRegionId());
                    bean.setEmployeeRegionDescription(provisionalEmpList.get(i).getEmployeeRegionDescription());

                    bean.setCentreHeadId(provisionalEmpList.get(i).getCentreHeadId());
                    bean.setCentreHeadDescription(provisionalEmpList.get(i).getCentreHeadDescription());

                    bean.setCentreId(provisionalEmpList.get(i).getCentreId());
                    bean.setCentreDescription(provisionalEmpList.get(i).getCentreDescription());

                    bean.setProbationStartDate(provisionalEmpList.get(i).getProbationStartDate());
                    bean.setStrProbationStartDate(provisionalEmpList.get(i).getStrProbationStartDate());

                    bean.setProbationEndDate(provisionalEmpList.get(i).getProbationEndDate());
                    bean.setStrProbationEndDate(provisionalEmpList.get(i).getStrProbationEndDate());

                    bean.setEmployeeId(provisionalEmpList.get(i).getEmployeeId());
                    bean.setManagerId(provisionalEmpList.get(i).getManagerId());

                    bean.setDateOfJoining(provisionalEmpList.get(i).getDateOfJoining());
                    bean.setStrDateOfJoining(provisionalEmpList.get(i).getStrDateOfJoining());
                    bean.setEmpDesignation(provisionalEmpList.get(i).getEmpDesignation());

                    // Approval flag, approving supervisor and action date are copied too; the flag
                    // was true at the filter above.
                    bean.setIsApprovedBySupervisor(provisionalEmpList.get(i).isIsApprovedBySupervisor());
                    bean.setApprovedSupervisorId(provisionalEmpList.get(i).getApprovedSupervisorId());
                    bean.setSupervisorActionDate(provisionalEmpList.get(i).getSupervisorActionDate());
                    bean.setStrSupervisorActionDate(provisionalEmpList.get(i).getStrSupervisorActionDate());

                    provisionalEmpListHistory.add(bean);
                }
            }

            // The filtered list is checked on its own: a non-empty source with no approvals, e.g.
            // 4 provisional employees none approved, still ends with the no-data image and toast.
            if (provisionalEmpListHistory == null || provisionalEmpListHistory.size() <= 0) {
                listSizeTextView.setVisibility(View.GONE);
                noDataImage.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "No provisional employees history found!", Toast.LENGTH_SHORT).show();
            } else {
                noDataImage.setVisibility(View.GONE);
                listSizeTextView.setVisibility(View.VISIBLE);
            }

            // The count is set even in the empty case, where the label is hidden; e.g. 5 entries
            // with 2 approved show "Number of employees: 2".
            listSizeTextView.setText("Number of employees: " + provisionalEmpListHistory.size());

            // Reversal puts the last approved entry in source order at the top: history built as
            // [entry 1, entry 3] is shown as [entry 3, entry 1].
            Collections.reverse(provisionalEmpListHistory);

            // The recycler view is set up even when history is empty; its adapter then gets an
            // empty list while the no-data image shows.
            provisionalRecyclerView = view.findViewById(R.id.provisional_rv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            provisionalRecyclerView.setLayoutManager(layoutManager);

            provisionalEmpHistoryFragmentAdapter adapter = new provisionalEmpHistoryFragmentAdapter(
                    getActivity(), provisionalEmpListHistory);
            provisionalRecyclerView.setAdapter(adapter);
            StaticFunctions.runLayoutAnimationFast(provisionalRecyclerView);
        }
    }

}
