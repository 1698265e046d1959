package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.support.v4.app.Fragment;

import com.demo.touchstone.touchstoneesolstaff.Fragments.GrevenceFrag.RmApprovedFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.GrevenceFrag.RmPendingFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.GrevenceFrag.RmRejectedFragment;

/**
 * The attendance regularisation requests of the manager's employees in three tabs: pending,
 * approved and rejected, on the employee's screen. Each tab's fragment loads its list itself for
 * the stored "StaffUserId" as manager; acting on a pending request reopens this screen to reload it.
 */
public class RmGrevienceActivity extends GrevienceAttendenceActivity {

    @Override
    protected Fragment[] pages() {
        return new Fragment[]{new RmPendingFragment(), new RmApprovedFragment(), new RmRejectedFragment()};
    }

    @Override
    protected String title() {
        return "Employees Request Status";
    }
}
