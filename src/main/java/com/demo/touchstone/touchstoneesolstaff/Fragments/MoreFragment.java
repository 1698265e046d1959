/*
 * Builds the "More" tab: a RecyclerView of menu entries with icons, a logout link and the app's
 * version name. initializeViews reads several flags from local preferences, picks either the
 * reporting-manager menu or the employee menu, and passes it to MoreMenuAdapter together with the
 * user id, manager flag, role and processing-ticket flag. Both menu builders append to the
 * menuItemList field, which initializeViews replaces with an empty list first, so they have to run
 * only after that reset. Logout is handed to a confirmation dialog that receives the Globals
 * application object.
 */
package com.demo.touchstone.touchstoneesolstaff.Fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.Adapters.MoreMenuAdapter;
import com.demo.touchstone.touchstoneesolstaff.DataModels.MoreMenuList;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;

import java.util.ArrayList;

public class MoreFragment extends Fragment {
    private View view;
    /**
     * Shared by both menu builders and reset in initializeViews; each builder returns this same
     * list instance rather than a new one.
     */
    ArrayList<MoreMenuList> menuItemList;
    private RecyclerView moreMenuRecyclerView;
    private TextView logoutTextView, versionNumberTextView;
    private String isReportingManager;
    private String employeeRole;
    private String isCabAdmin;
    private String empHrUserId;
    private Globals globals;
    private String genSet;
    private String processticket;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewMore = inflater.inflate(R.layout.fragment_new_more, container, false);
        return viewMore;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initializeViews();
        onClickListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private void initializeViews() {
        moreMenuRecyclerView = (RecyclerView) view.findViewById(R.id.more_menu_recyclerview);
        logoutTextView = (TextView) view.findViewById(R.id.logout_tv);
        versionNumberTextView = (TextView) view.findViewById(R.id.version_no_tv);
        // The application context is cast to Globals, so the app's Application class has to be
        // Globals, or this line throws ClassCastException.
        globals = (Globals) getActivity().getApplicationContext();
        menuItemList = new ArrayList<>();
        empHrUserId = Local.fetchDataPrefs(getActivity(), "StaffUserId");
        isReportingManager = Local.fetchDataPrefs(getActivity(), "IsReportingManager");
        employeeRole = Local.fetchDataPrefs(getActivity(), "StaffRole");
        isCabAdmin = Local.fetchDataPrefs(getActivity(), "IsCabAdmin");
        genSet = Local.fetchDataPrefs(getActivity(), "GENSET");
        processticket = Local.fetchDataPrefs(getActivity(), "processticket");
        // String.valueOf makes a missing preference log as "null" instead of failing.
        Log.e("isReportingManager", String.valueOf(isReportingManager));
        // Only a case-insensitive "true" selects the manager menu. When no user id is stored,
        // neither branch sets an adapter and the list stays empty, but the version text is still
        // filled in.
        if ("true".equalsIgnoreCase(isReportingManager)) {
            if (empHrUserId != null) {
                initiateAdapter(menuForReportingManager(), empHrUserId, true, employeeRole, processticket);
            }
        } else {
            if (empHrUserId != null) {
                initiateAdapter(menuForEmployee(), empHrUserId, false, employeeRole, processticket);
            }
        }
        String versionNumber = versionNumberOfApp();
        // If the version lookup fails, the method returns null, and string concatenation then
        // shows "Version : null".
        versionNumberTextView.setText("Version : " + versionNumber);
    }

    private void onClickListeners() {
        logoutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutIntent();
            }
        });

        moreMenuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }

    /**
     * MENU FOR EMPLOYEE WHO IS NOT A REPORTING MANAGER
     */
    private ArrayList<MoreMenuList> menuForEmployee() {
        // The role and flag checks ignore case. For example, with role "driver", GENSET "false"
        // and processticket "1", the list is About us, Refer a Friend, FAQ's, Change Password,
        // Pick Up Details, Ticket and Processing Ticket, which is 7 entries.
        menuItemList.add(new MoreMenuList("About us", R.mipmap.about_us));
        menuItemList.add(new MoreMenuList("Refer a Friend", R.drawable.ic_gifbox_with_ribbon_on_top));
        menuItemList.add(new MoreMenuList("FAQ's", R.mipmap.faq));
        menuItemList.add(new MoreMenuList("Change Password", R.mipmap.change_passwordnew));
        if ("Driver".equalsIgnoreCase(employeeRole)) {
            menuItemList.add(new MoreMenuList("Pick Up Details", R.mipmap.pick_up_detail));
        }
        if ("true".equalsIgnoreCase(genSet)) {
            menuItemList.add(new MoreMenuList("Genset", R.mipmap.generator));
        }
        menuItemList.add(new MoreMenuList("Ticket", R.mipmap.ticket_icon));

        // processticket has to be exactly "1", since ignoring case changes nothing for digits;
        // null or any other value hides the entry.
        if ("1".equalsIgnoreCase(processticket)) {
            menuItemList.add(new MoreMenuList("Processing Ticket", R.mipmap.processing_icon));
        }

        return menuItemList;
    }

    /**
     * MENU FOR REPORTING MANAGER
     */
    private ArrayList<MoreMenuList> menuForReportingManager() {
        // Six entries are always present. For example, with IsCabAdmin "TRUE", GENSET missing and
        // processticket "0", the list gains Approve Cab Requests, Pick Up Details and Ticket, for
        // 9 entries.
        menuItemList.add(new MoreMenuList("About us", R.mipmap.about_us));
        menuItemList.add(new MoreMenuList("Refer a Friend", R.drawable.ic_gifbox_with_ribbon_on_top));
        menuItemList.add(new MoreMenuList("FAQ's", R.mipmap.faq));
        menuItemList.add(new MoreMenuList("Change Password", R.mipmap.change_passwordnew));
        menuItemList.add(new MoreMenuList("Cab Request Status", R.mipmap.my_cab_requests));
        menuItemList.add(new MoreMenuList("Probation Approval", R.mipmap.probation_of_employees));
        if ("True".equalsIgnoreCase(isCabAdmin)) {
            menuItemList.add(new MoreMenuList("Approve Cab Requests", R.mipmap.approve_cab_request));
        }
        // Unlike in the employee menu, Pick Up Details is shown to every reporting manager
        // whatever their role.
        menuItemList.add(new MoreMenuList("Pick Up Details", R.mipmap.pick_up_detail));
        if ("true".equalsIgnoreCase(genSet)) {
            menuItemList.add(new MoreMenuList("Genset", R.mipmap.generator));
        }
        menuItemList.add(new MoreMenuList("Ticket", R.mipmap.ticket_icon));

        if ("1".equalsIgnoreCase(processticket)) {
            menuItemList.add(new MoreMenuList("Processing Ticket", R.mipmap.processing_icon));
        }

        return menuItemList;
    }

    private void logoutIntent() {
        // This method only opens the confirmation dialog with its title and message; any logout
        // work happens inside AlertDialogs.
        AlertDialogs.showAlertDialogWithTwoButtonsForLogout(getActivity(), "Logout Confirmation", "Are you sure?", globals);
    }

    private void initiateAdapter(ArrayList<MoreMenuList> menuItemList, String userId, boolean isManager, String roll, String processticket) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        moreMenuRecyclerView.setLayoutManager(linearLayoutManager);
        // Besides the list and user id, the adapter receives the manager flag, role and
        // processing-ticket flag as read in initializeViews.
        MoreMenuAdapter moreMenuAdapter = new MoreMenuAdapter(getActivity(), menuItemList, userId, isManager, roll, processticket);
        moreMenuRecyclerView.setAdapter(moreMenuAdapter);
        StaticFunctions.runLayoutAnimationFast(moreMenuRecyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private String versionNumberOfApp() {
        String versionName = null;
        int versionCode = -1;
        try {
            // Flag 0 requests only the basic package info. On NameNotFoundException the stack
            // trace is printed and versionName stays null, which is what the method then returns.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
