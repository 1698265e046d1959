/*
 * Shows the probation employees still awaiting supervisor approval, taken from the provisional
 * employee list held in the application's Globals object. When the view is created, it fills
 * missing designation, joining date, centre, centre head and region values with empty strings. It
 * then copies each unapproved employee into a ProbationEmployeesBean and hands that filtered list
 * to ProvisionalEmpFragmentAdapter in a vertical RecyclerView. A count label, or a no-data image
 * with a toast, shows whether any rows remain.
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
import java.util.List;

public class ProvisionalEmpListFragment extends Fragment {
    private RecyclerView provisionalRecyclerView;
    /**
     * The source list comes from Globals; probationEmpList holds the filtered copies that are
     * given to the adapter.
     */
    private List<MyEmployeesListData.ProvisionalEmployeesBean> provisionalEmpList;
    private List<MyEmployeesListData.ProbationEmployeesBean> probationEmpList;
    private Globals globals;
    private TextView listSizeTextView;
    private ImageView noDataImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.provisional_emp_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All list loading happens here, once per view creation, after the layout from
        // onCreateView exists.
        initializeViews(view);
    }

    private void initializeViews(View view) {
        // The application context is cast to Globals, so the app's Application class must be
        // Globals, or this throws ClassCastException.
        globals = (Globals) getActivity().getApplicationContext();

        noDataImage = (ImageView)view.findViewById(R.id.nodataimg4);

        listSizeTextView = (TextView)view.findViewById(R.id.listsizetextview);

        // probationEmpList is created only when Globals has a list; a null there leaves both lists
        // null, and the else branch at the end shows the empty state.
        if(globals.getProvisionalEmployeesList()!=null){
            provisionalEmpList = globals.getProvisionalEmployeesList();

            probationEmpList = new ArrayList<>();
        }

        if (provisionalEmpList!=null&&provisionalEmpList.size()>0){
            for (int i=0; i<provisionalEmpList.size(); i++){
                // Null text fields are set to empty strings on the beans returned by Globals, so
                // the adapter can call trim on them, and the copies made below carry the empty
                // values.
                if(provisionalEmpList.get(i).getEmpDesignation()==null){
                    provisionalEmpList.get(i).setEmpDesignation("");
                }
                if(provisionalEmpList.get(i).getStrDateOfJoining()==null){
                    provisionalEmpList.get(i).setStrDateOfJoining("");
                }
                if (provisionalEmpList.get(i).getCentreDescription()==null){
                    provisionalEmpList.get(i).setCentreDescription("");
                }
                if (provisionalEmpList.get(i).getCentreHeadDescription()==null){
                    provisionalEmpList.get(i).setCentreHeadDescription("");
                }
                if (provisionalEmpList.get(i).getEmployeeRegionDescription()==null){
                    provisionalEmpList.get(i).setEmployeeRegionDescription("");
                }

                // Only employees not yet approved by a supervisor are copied, so every copy has
                // isIsApprovedBySupervisor false and the adapter's Submitted branch never runs for
                // this list.
                if (!provisionalEmpList.get(i).isIsApprovedBySupervisor()&&probationEmpList!=null) {
                    // The copy is made field by field from the provisional bean into the probation
                    // bean type that the adapter takes.
                    MyEmployeesListData.ProbationEmployeesBean emp = new MyEmployeesListData.ProbationEmployeesBean();
                    emp.setActive(provisionalEmpList.get(i).isActive());
                    emp.setProbationId(provisionalEmpList.get(i).getProbationId());
                    emp.setEmployeeDeviceId(provisionalEmpList.get(i).getEmployeeDeviceId());
                    emp.setEmploymentStatusDescription(provisionalEmpList.get(i).getEmploymentStatusDescription());
                    emp.setEmploymentTypeId(provisionalEmpList.get(i).getEmploymentTypeId());
                    emp.setEmploymentTypeDescription(provisionalEmpList.get(i).getEmploymentTypeDescription());
                    emp.setEmployeeName(provisionalEmpList.get(i).getEmployeeName());
                    emp.setEmployeeCode(provisionalEmpList.get(i).getEmployeeCode());
                    emp.setEmployeeDeviceId(provisionalEmpList.get(i).getEmployeeDeviceId());
                    emp.setEmployeeDevicePlatform(provisionalEmpList.get(i).getEmployeeDevicePlatform());
                    emp.setEmployeePrimaryMobile(provisionalEmpList.get(i).getEmployeePrimaryMobile());
                    emp.setEmployeeEmailAddress(provisionalEmpList.get(i).getEmployeeEmailAddress());
                    emp.setEmployeeRegionId(provisionalEmpList.get(i).getEmployeeRegionId());
                    emp.setEmployeeRegionDescription(provisionalEmpList.get(i).getEmployeeRegionDescription());
                    emp.setCentreHeadId(provisionalEmpList.get(i).getCentreHeadId());
                    emp.setCentreHeadDescription(provisionalEmpList.get(i).getCentreHeadDescription());
                    emp.setCentreId(provisionalEmpList.get(i).getCentreId());
                    emp.setCentreDescription(provisionalEmpList.get(i).getCentreDescription());
                    emp.setProbationStartDate(provisionalEmpList.get(i).getProbationStartDate());
                    emp.setStrProbationStartDate(provisionalEmpList.get(i).getStrProbationStartDate());
                    emp.setProbationEndDate(provisionalEmpList.get(i).getProbationEndDate());
                    emp.setStrProbationEndDate(provisionalEmpList.get(i).getStrProbationEndDate());
                    emp.setEmployeeId(provisionalEmpList.get(i).getEmployeeId());
                    emp.setManagerId(provisionalEmpList.get(i).getManagerId());
                    emp.setDateOfJoining(provisionalEmpList.get(i).getDateOfJoining());
                    emp.setStrDateOfJoining(provisionalEmpList.get(i).getStrDateOfJoining());
                    emp.setEmpDesignation(provisionalEmpList.get(i).getEmpDesignation());
                    emp.setIsApprovedBySupervisor(provisionalEmpList.get(i).isIsApprovedBySupervisor());
                    emp.setApprovedSupervisorId(provisionalEmpList.get(i).getApprovedSupervisorId());
                    emp.setSupervisorActionDate(provisionalEmpList.get(i).getSupervisorActionDate());
                    emp.setStrSupervisorActionDate(provisionalEmpList.get(i).getStrSupervisorActionDate());

                    probationEmpList.add(emp);
                }
            }

            // A non-empty source in which every employee is already approved lands in the else
            // branch, showing the no-data image and toast.
            if(probationEmpList!=null&&probationEmpList.size()>0) {
                noDataImage.setVisibility(View.GONE);
                listSizeTextView.setVisibility(View.VISIBLE);
            }else{
                listSizeTextView.setVisibility(View.GONE);
                noDataImage.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(), "No provisional employees found!",
                        Toast.LENGTH_SHORT).show();
            }
            // This runs in both branches; when the list is empty the label is hidden, so its text
            // is set but not seen.
            listSizeTextView.setText("Number of employees: "+probationEmpList.size());

            provisionalRecyclerView=(RecyclerView)view.findViewById(R.id.provisional_rv);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            provisionalRecyclerView.setLayoutManager(llm);
            // The adapter is attached even when the filtered list is empty, in which case the
            // RecyclerView shows no rows.
            ProvisionalEmpFragmentAdapter provisionalEmpFragmentAdapter = new ProvisionalEmpFragmentAdapter(getActivity(), probationEmpList);
            provisionalRecyclerView.setAdapter(provisionalEmpFragmentAdapter);

            // Plays the layout animation on the rows of the adapter that was just set.
            StaticFunctions.runLayoutAnimationFast(provisionalRecyclerView);
        }else {
            // Reached when Globals has no list or an empty one; the RecyclerView is never given an
            // adapter on this path.
            listSizeTextView.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No provisional employees found!",
                            Toast.LENGTH_SHORT).show();
        }
    }
}
