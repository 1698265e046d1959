package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.ApplyCasualLeaveActivity;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.Leaves;

/** The leave jobs of the Leaves tab, as the employee emp01 (UserId 101) and the manager mgr01 (UserId 201). */
public class LeaveJobsTest extends AppTestBase {

    // helpers

    /** Opens the Leaves tab of the home screen and taps the tile with the given title. */
    static HRHomeActivityNew tapTile(final HRHomeActivityNew home, final String title) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        waitFor("the leave tiles", () -> home.findViewById(R.id.leaves_menu_recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.leaves_menu_recyclerview)).getAdapter() != null);
        RecyclerView menu = home.findViewById(R.id.leaves_menu_recyclerview);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View tile = row(menu, i);
            if (title.equals(((TextView) tile.findViewById(R.id.leave_menu_title_tv)).getText().toString())) {
                tile.findViewById(R.id.leave_menu_card_view).performClick();
                return home;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** The row at a position of a list, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The view of a tab of the leave lists (0 Pending, 1 Approved, 2 Dis-approved, 3 Cancelled). */
    static View tab(FragmentActivity lists, int index) throws Exception {
        final Fragment f = lists.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.leave_req_list_viewpager + ":" + index);
        waitFor("tab " + index, () -> f != null && f.getView() != null);
        return f.getView();
    }

    static String count(View tab) {
        TextView size = tab.findViewById(R.id.listsizetextview);
        return size.getVisibility() == View.VISIBLE ? size.getText().toString() : "none";
    }

    static RecyclerView list(View tab) {
        return tab.findViewById(R.id.leaves_list_recyclerview);
    }

    static String day(int plusDays, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** A stored leave of emp01 sent to mgr01, dates days from today. */
    JsonObject leave(String periodId, int fromDay, int toDay, String start, String end) {
        return Leaves.add(server, "101", "201", periodId, day(fromDay, "MM/dd/yyyy"), day(toDay, "MM/dd/yyyy"),
                start, end, "family function");
    }

    JsonObject approved(JsonObject leave) {
        Leaves.act(server, leave, "1", "201", day(0, "MM/dd/yyyy"), null);
        return leave;
    }

    /** Picks a date in the form's date picker, opened by tapping the field. */
    static void pickDate(Activity form, int fieldId, int plusDays) throws Exception {
        form.findViewById(fieldId).performClick();
        final DatePickerDialog[] picker = new DatePickerDialog[1];
        waitFor("the date picker", () -> (picker[0] = (DatePickerDialog) form.getFragmentManager()
                .findFragmentByTag("Datepickerdialog")) != null && picker[0].getDialog() != null);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        picker[0].onDayOfMonthSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker[0].getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        waitFor("the date picker to close", () -> form.getFragmentManager().findFragmentByTag("Datepickerdialog") == null);
    }

    /** Picks a time in the form's time picker, opened by tapping the field. */
    static void pickTime(Activity form, int fieldId, int hour, int minute) throws Exception {
        form.findViewById(fieldId).performClick();
        final TimePickerDialog[] picker = new TimePickerDialog[1];
        waitFor("the time picker", () -> (picker[0] = (TimePickerDialog) form.getFragmentManager()
                .findFragmentByTag("Timepickerdialog")) != null && picker[0].getDialog() != null);
        ((RadialPickerLayout) picker[0].getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker))
                .setTime(new Timepoint(hour, minute));
        picker[0].getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        waitFor("the time picker to close", () -> form.getFragmentManager().findFragmentByTag("Timepickerdialog") == null);
    }

    static void type(Activity form, int position) throws Exception {
        ((Spinner) form.findViewById(R.id.leavetype_spinner)).setSelection(position);
        waitFor("the leave type", () -> ((Spinner) form.findViewById(R.id.leavetype_spinner)).getSelectedItemPosition() == position);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void submit(Activity form, String phone, String comments) {
        ((EditText) form.findViewById(R.id.phnoedittext)).setText(phone);
        ((EditText) form.findViewById(R.id.empcommentsedittext)).setText(comments);
        form.findViewById(R.id.submitbtn).performClick();
    }

    // jobs

    @Test
    public void employeeAppliesForAFullDayAndSeesItPendingInMyLeaves() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        ApplyCasualLeaveActivity form = follow(tapTile(home, "Apply Leave"), ApplyCasualLeaveActivity.class);
        assertEquals("Rahul Mehta (Centre Manager) ", ((Spinner) form.findViewById(R.id.rm_spinner)).getSelectedItem());
        type(form, 3);
        pickDate(form, R.id.startdateedittext, 2);
        submit(form, "9876501101", "family function");
        waitFor("the toast", () -> " Leave form sent for approval".equals(ShadowToast.getTextOfLatestToast()));
        LeaveRequestListActivity lists = follow(form, LeaveRequestListActivity.class);
        assertTrue(form.isFinishing());

        View pending = tab(lists, 0);
        assertEquals("Number of Requests : 1", count(pending));
        List<String> row = texts(row(list(pending), 0));
        assertTrue(row.toString(), row.contains("Full Day Leave"));
        assertTrue(row.toString(), row.contains(day(2, "MM/dd/yyyy")));
        assertTrue(row.toString(), row.contains("Pending by: "));
        assertTrue(row.toString(), row.contains("family function"));
        JsonObject stored = server.table("leaves").get(0).getAsJsonObject();
        assertEquals("08:30:00", stored.get("StartTime").getAsString());
        assertEquals("201", stored.get("ApproveUserid").getAsString());
    }
}
