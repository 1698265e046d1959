/*
 * Covers the Leaves tab's jobs: applying for leave, the employee's own lists, the manager's
 * approval and cancellation, the absentee lists, the leave history reached from the attendance
 * calendar, and the checks the form runs before sending. Leaves are seeded through stub.Leaves
 * into the server's leaves table, with dates given as days from today so the tests run on any
 * date. The list screens put each status in a view-pager tab; tab() finds a tab's fragment by the
 * pager's tag and row() binds a fresh row from the list's own adapter. After an action, a list
 * screen is often finished and reopened, so the tests follow to the new LeaveRequestListActivity
 * before reading counts. The leave type positions used are 1 Short Leave, 2 Half Day, 3 Full Day
 * and 4 Multi-day, stored as period ids 4, 2, 1 and 3.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.AbsenteesListActivity;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.ApplyCasualLeaveActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LeaveHistoryActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchInCalenderActivityNew;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchTimeHistoryActivityNew;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Leaves;

/** The leave jobs of the Leaves tab, as the employee emp01 (UserId 101) and the manager mgr01 (UserId 201). */
public class LeaveJobsTest extends AppTestBase {

    // helpers

    /** Opens the Leaves tab of the home screen and taps the tile with the given title. */
    static HRHomeActivityNew tapTile(final HRHomeActivityNew home, final String title) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        // Right after the tab switch, the tile list or its adapter may not exist yet, so the test
        // polls until both are there.
        waitFor("the leave tiles", () -> home.findViewById(R.id.leaves_menu_recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.leaves_menu_recyclerview)).getAdapter() != null);
        RecyclerView menu = home.findViewById(R.id.leaves_menu_recyclerview);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Tiles are bound through row(), so a tile is found even when it is not laid out on
            // screen.
            View tile = row(menu, i);
            if (title.equals(((TextView) tile.findViewById(R.id.leave_menu_title_tv)).getText().toString())) {
                tile.findViewById(R.id.leave_menu_card_view).performClick();
                return home;
            }
        }
        // Reached only when no tile title equals the given title exactly.
        throw new AssertionError("no tile " + title);
    }

    /** The row at a position of a list, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates a view holder of the right view type and binds it at the position, without
        // layout or scrolling. The returned view is not attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The view of a tab of the leave lists (0 Pending, 1 Approved, 2 Dis-approved, 3 Cancelled). */
    static View tab(FragmentActivity lists, int index) throws Exception {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>". The fragment
        // is looked up once, before the wait, so the tab's fragment must already exist; the wait
        // is only for its view.
        final Fragment f = lists.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.leave_req_list_viewpager + ":" + index);
        waitFor("tab " + index, () -> f != null && f.getView() != null);
        return f.getView();
    }

    static String count(View tab) {
        TextView size = tab.findViewById(R.id.listsizetextview);
        // The count label is hidden when a tab has no leaves, and "none" stands for that case in
        // the asserts.
        return size.getVisibility() == View.VISIBLE ? size.getText().toString() : "none";
    }

    static RecyclerView list(View tab) {
        return tab.findViewById(R.id.leaves_list_recyclerview);
    }

    static String day(int plusDays, String pattern) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so a day two days from the 30th of a 31-day
        // month lands on the 1st of the next.
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** A stored leave of emp01 sent to mgr01, dates days from today. */
    JsonObject leave(String periodId, int fromDay, int toDay, String start, String end) {
        // Stores a leave applied by UserId 101 and sent to manager 201, with the same remark every
        // time.
        return Leaves.add(server, "101", "201", periodId, day(fromDay, "MM/dd/yyyy"), day(toDay, "MM/dd/yyyy"),
                start, end, "family function");
    }

    JsonObject approved(JsonObject leave) {
        // Action "1" by manager 201, dated today, is the approval that approved() applies; the
        // tests use "3" for dis-approval.
        Leaves.act(server, leave, "1", "201", day(0, "MM/dd/yyyy"), null);
        return leave;
    }

    /** Picks a date in the form's date picker, opened by tapping the field. */
    static void pickDate(Activity form, int fieldId, int plusDays) throws Exception {
        form.findViewById(fieldId).performClick();
        // A one-element array lets the lambda store the picker it finds, so the test can use it
        // after the wait.
        final DatePickerDialog[] picker = new DatePickerDialog[1];
        waitFor("the date picker", () -> (picker[0] = (DatePickerDialog) form.getFragmentManager()
                .findFragmentByTag("Datepickerdialog")) != null && picker[0].getDialog() != null);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        // Selects the day in the picker as if it were tapped; month is the zero-based Calendar
        // month, which the picker takes.
        picker[0].onDayOfMonthSelected(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker[0].getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        // Waits until the picker has gone, so a later tap on a date field opens a fresh dialog.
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
        // As with dates, the next pick needs the previous dialog removed first.
        waitFor("the time picker to close", () -> form.getFragmentManager().findFragmentByTag("Timepickerdialog") == null);
    }

    static void type(Activity form, int position) throws Exception {
        ((Spinner) form.findViewById(R.id.leavetype_spinner)).setSelection(position);
        // The selection goes through the spinner's listener, so the wait lasts until the spinner
        // reports the new position.
        waitFor("the leave type", () -> ((Spinner) form.findViewById(R.id.leavetype_spinner)).getSelectedItemPosition() == position);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void submit(Activity form, String phone, String comments) {
        ((EditText) form.findViewById(R.id.phnoedittext)).setText(phone);
        ((EditText) form.findViewById(R.id.empcommentsedittext)).setText(comments);
        // Submit runs the form's checks; on failure the message shows on screen, on success the
        // form sends the leave to the server.
        form.findViewById(R.id.submitbtn).performClick();
    }

    // jobs

    @Test
    public void employeeAppliesForAFullDayAndSeesItPendingInMyLeaves() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        ApplyCasualLeaveActivity form = follow(tapTile(home, "Apply Leave"), ApplyCasualLeaveActivity.class);
        // The reporting manager spinner already holds emp01's manager.
        assertEquals("Rahul Mehta (Centre Manager) ", ((Spinner) form.findViewById(R.id.rm_spinner)).getSelectedItem());
        // Position 3 is Full Day, which needs only a start date.
        type(form, 3);
        pickDate(form, R.id.startdateedittext, 2);
        submit(form, "9876501101", "family function");
        // The toast text starts with a space, which the comparison keeps.
        waitFor("the toast", () -> " Leave form sent for approval".equals(ShadowToast.getTextOfLatestToast()));
        LeaveRequestListActivity lists = follow(form, LeaveRequestListActivity.class);
        // After sending, the form finishes and the leave lists open.
        assertTrue(form.isFinishing());

        View pending = tab(lists, 0);
        assertEquals("Number of Requests : 1", count(pending));
        List<String> row = texts(row(list(pending), 0));
        assertTrue(row.toString(), row.contains("Full Day Leave"));
        assertTrue(row.toString(), row.contains(day(2, "MM/dd/yyyy")));
        assertTrue(row.toString(), row.contains("Pending by: "));
        assertTrue(row.toString(), row.contains("family function"));
        JsonObject stored = server.table("leaves").get(0).getAsJsonObject();
        // The form filled the full day's start time 08:30 itself, and the leave went to manager
        // 201.
        assertEquals("08:30:00", stored.get("StartTime").getAsString());
        assertEquals("201", stored.get("ApproveUserid").getAsString());
    }

    @Test
    public void employeeSeesPendingApprovedAndDisapprovedTabsInMyLeaves() throws Exception {
        leave("4", 1, 1, "10:15:00", "12:45:00");
        approved(leave("2", 3, 3, "08:30:00", "13:00:00"));
        // Action "3" dis-approves this third leave, so each of the three tabs holds exactly one
        // row.
        Leaves.act(server, leave("3", 5, 7, "08:30:00", "18:00:00"), "3", "201", day(0, "MM/dd/yyyy"), null);
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        LeaveRequestListActivity lists = follow(tapTile(home, "My Leaves"), LeaveRequestListActivity.class);

        TabLayout tabs = lists.findViewById(R.id.leave_req_list_tab_layout);
        // The employee's lists have three tabs; the manager's lists, as used below, have a fourth,
        // Cancelled.
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Pending", "Approved", "Dis-approved"};
        int[] colours = {R.color.material_pending_yellow, R.color.material_approve_green, R.color.material_disapprove_red};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertEquals("Number of Requests : 1", count(tab(lists, i)));
            View row = row(list(tab(lists, i)), 0);
            assertEquals(day(0, "MM/dd/yyyy"), text(row, R.id.apply_date_tv));
            // Each status row's action label is painted in that status's colour.
            assertEquals(lists.getResources().getColor(colours[i]),
                    ((ColorDrawable) row.findViewById(R.id.leave_action_tv).getBackground()).getColor());
        }
        List<String> pending = texts(row(list(tab(lists, 0)), 0));
        assertTrue(pending.toString(), pending.containsAll(Arrays.asList("Short Leave", day(1, "MM/dd/yyyy"),
                "10:15 AM", "12:45 PM", "Pending by: ", "Rahul Mehta")));
        List<String> approved = texts(row(list(tab(lists, 1)), 0));
        assertTrue(approved.toString(), approved.containsAll(Arrays.asList("Half Day Leave", "First Half", "Approved by: ")));
        List<String> rejected = texts(row(list(tab(lists, 2)), 0));
        assertTrue(rejected.toString(), rejected.containsAll(Arrays.asList("Multi-day Leave",
                day(5, "MM/dd/yyyy") + " - (08:30 AM)", day(7, "MM/dd/yyyy") + " - (06:00 PM)", "Rejected by: ")));
    }

    @Test
    public void employeeAsksToCancelAnApprovedLeaveAndTheManagerSeesItUnderCancelled() throws Exception {
        JsonObject leave = approved(leave("1", 4, 4, "08:30:00", "18:00:00"));
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        LeaveRequestListActivity lists = follow(tapTile(home, "My Leaves"), LeaveRequestListActivity.class);
        // Only the approved tab is used, since the cancel icon is taken from its row.
        row(list(tab(lists, 1)), 0).findViewById(R.id.cancel_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cancel Request", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        dialog.findViewById(R.id.btn_send).performClick();
        // Sending without remarks is refused and the dialog stays open.
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.cancel_remarks_et)).setText("plans changed");
        dialog.findViewById(R.id.btn_send).performClick();
        waitFor("the toast", () -> "Request sent!".equals(ShadowToast.getTextOfLatestToast()));
        LeaveRequestListActivity refreshed = follow(lists, LeaveRequestListActivity.class);
        // Once cancellation is requested, the leave no longer counts under Approved.
        assertEquals("none", count(tab(refreshed, 1)));
        // The request flag is read on the same object that was seeded, which shows the server
        // changed that row.
        assertTrue(leave.get("IsRequestForCancel").getAsBoolean());

        home = LoginTest.logIn("mgr01", "Mgr12345");
        lists = follow(tapTile(home, "Approve Leaves"), LeaveRequestListActivity.class);
        // The manager sees the request in the fourth tab, Cancelled, with the employee's remarks.
        assertEquals("Number of Requests : 1", count(tab(lists, 3)));
        List<String> row = texts(row(list(tab(lists, 3)), 0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Asha Verma", "plans changed", "Full Day Leave")));
    }

    @Test
    public void managerApprovesAndDisapprovesAndTheEmployeeSeesTheNewStatus() throws Exception {
        leave("1", 2, 2, "08:30:00", "18:00:00");
        leave("4", 3, 3, "14:00:00", "16:30:00");
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        LeaveRequestListActivity lists = follow(tapTile(home, "Approve Leaves"), LeaveRequestListActivity.class);
        assertEquals("Number of Requests : 2", count(tab(lists, 0)));

        // Each decision reopens the list screen, so the returned screen is used for the counts
        // that follow.
        lists = decide(lists, 0, R.id.btn_approve, "Are you sure you want to approve the leave?");
        // The approved leave moves from Pending to Approved.
        assertEquals("Number of Requests : 1", count(tab(lists, 0)));
        assertEquals("Number of Requests : 1", count(tab(lists, 1)));
        lists = decide(lists, 0, R.id.btn_disapprove, "Are you sure you want to dis-approve the leave?");
        assertEquals("none", count(tab(lists, 0)));
        assertEquals("Number of Requests : 1", count(tab(lists, 2)));
        // The second leave seeded, userleaveId 2, was the pending row left after the approval, and
        // it was dis-approved with ActionId 3 by manager 201.
        assertTrue(server.log().toString(), server.log().toString().contains("ApproveLeave?userleaveId=2&ActionId=3&ManagerId=201"));

        home = LoginTest.logIn("emp01", "Emp12345");
        lists = follow(tapTile(home, "My Leaves"), LeaveRequestListActivity.class);
        assertTrue(texts(row(list(tab(lists, 1)), 0)).contains("Approved by: "));
        assertTrue(texts(row(list(tab(lists, 2)), 0)).contains("Rejected by: "));
    }

    /** Taps a pending row, then the dialog's button and OK; returns the list screen it reopens. */
    static LeaveRequestListActivity decide(LeaveRequestListActivity lists, int position, int button, String question) throws Exception {
        // A tap on a pending row opens a dialog fragment tagged show_fragment.
        row(list(tab(lists, 0)), position).performClick();
        final FragmentActivity host = lists;
        waitFor("the leave dialog", () -> host.getSupportFragmentManager().findFragmentByTag("show_fragment") != null);
        DialogFragment dialog = (DialogFragment) lists.getSupportFragmentManager().findFragmentByTag("show_fragment");
        assertEquals("Asha Verma", text(dialog.getView(), R.id.empnametv));
        // The approve or dis-approve button opens a confirmation dialog, whose question is checked
        // before OK is tapped.
        dialog.getView().findViewById(button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(question, text(confirm.getWindow().getDecorView(), R.id.confirm_tv));
        confirm.findViewById(R.id.dialog_ok_btn).performClick();
        // OK finishes the old list screen and opens a new one.
        LeaveRequestListActivity reopened = follow(lists, LeaveRequestListActivity.class);
        assertTrue(lists.isFinishing());
        return reopened;
    }

    @Test
    public void managerCancelsALeaveWhoseCancellationWasRequested() throws Exception {
        JsonObject leave = approved(leave("1", 6, 6, "08:30:00", "18:00:00"));
        // Marks the cancellation request directly on the stored row instead of going through the
        // employee's screen.
        leave.addProperty("IsRequestForCancel", true);
        leave.addProperty("CancelledRemarks", "plans changed");
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        LeaveRequestListActivity lists = follow(tapTile(home, "Approve Leaves"), LeaveRequestListActivity.class);
        row(list(tab(lists, 3)), 0).findViewById(R.id.cancel_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's first two texts are its title and question.
        assertEquals(Arrays.asList("Cancel Leave", "Are you sure you want to cancel the leave?"), texts(dialog.findViewById(R.id.dialog_title).getRootView()).subList(0, 2));
        dialog.findViewById(R.id.btn_send).performClick();
        waitFor("the toast", () -> "Leave cancelled!".equals(ShadowToast.getTextOfLatestToast()));
        lists = follow(lists, LeaveRequestListActivity.class);
        View row = row(list(tab(lists, 3)), 0);
        // Once cancelled, the row hides its cancel icon and shows the Cancelled status.
        assertEquals(View.GONE, row.findViewById(R.id.cancel_icon).getVisibility());
        assertTrue(texts(row).toString(), texts(row).containsAll(Arrays.asList("Cancelled", "Rahul Mehta")));
        // The cancellation is sent with ActionId 4 by manager 201.
        assertTrue(server.log().toString(), server.log().toString().contains("CancelLeave?userleaveId=1&ActionId=4&ManagerId=201"));
    }

    @Test
    public void managerSeesAbsenteesOfTodayTomorrowAndLater() throws Exception {
        // This and the next five lines seed approved leaves: a full day today, a multi-day
        // spanning today, a half day tomorrow, a multi-day five to eight days ahead, a multi-day
        // in the past and a short leave yesterday.
        approved(leave("1", 0, 0, "08:30:00", "18:00:00"));
        approved(leave("3", -2, 2, "08:30:00", "18:00:00"));
        approved(leave("2", 1, 1, "13:30:00", "18:00:00"));
        approved(leave("3", 5, 8, "08:30:00", "18:00:00"));
        approved(leave("3", -5, -1, "08:30:00", "18:00:00"));
        approved(leave("4", -1, -1, "10:00:00", "12:30:00"));
        // A full day today that is still pending, so it must not be listed.
        leave("1", 0, 0, "08:30:00", "18:00:00");
        // Another employee, UserId 301, with a full day today under the same manager.
        Leaves.add(server, "301", "201", "1", day(0, "MM/dd/yyyy"), day(0, "MM/dd/yyyy"), "08:30:00", "18:00:00", "");
        // Index 7 is UserId 301's row, added after the seven leaves above, and it is approved
        // here.
        Leaves.act(server, server.table("leaves").get(7).getAsJsonObject(), "1", "201", day(0, "MM/dd/yyyy"), null);
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        final AbsenteesListActivity absentees = follow(tapTile(home, "Absentees"), AbsenteesListActivity.class);
        waitFor("the absentee lists", () -> absentees.findViewById(R.id.co_disapproved_recyclerview) != null
                && absentees.findViewById(R.id.co_approved_recyclerview) != null);

        RecyclerView today = absentees.findViewById(R.id.co_approved_recyclerview);
        RecyclerView tomorrow = absentees.findViewById(R.id.co_approved2_recyclerview);
        RecyclerView later = absentees.findViewById(R.id.co_disapproved_recyclerview);
        // Today lists the three approved leaves that cover today: the two of emp01 and UserId
        // 301's. The past, pending and future leaves are left out.
        assertEquals(Arrays.asList("Full Day Leave", "Multi-day Leave", "Full Day Leave"), periods(today));
        assertEquals(Arrays.asList("Asha Verma", "Teacher", "North Centre", "Full Day Leave"), texts(row(today, 0)));
        // The third row belongs to UserId 301, so other employees' leaves are listed too.
        assertTrue(texts(row(today, 2)).contains("Suresh Kumar"));
        assertEquals(Arrays.asList("Half Day Leave"), periods(tomorrow));
        // Only the multi-day leave five to eight days ahead is under later; the past ones appear
        // nowhere.
        assertEquals(Arrays.asList("Multi-day Leave"), periods(later));
    }

    static List<String> periods(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // The loop condition checks for a missing adapter, so a list that was never filled gives
        // an empty result instead of an exception.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), R.id.emp_leave_period_tv));
        }
        return out;
    }

    @Test
    public void leaveHistoryFromTheAttendanceCalendarShowsMonthRowsOfApprovedLeavesAndUnsanctionedDays() throws Exception {
        // leaves about the first day of the month three months back, one of them across it
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -3);
        // Moving back three months before setting day 1 gives the first of that month.
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Runs from two days before the first to one day after, so the leave counts two days in
        // each month.
        approved(Leaves.add(server, "101", "201", "3", from(first, -2, "MM/dd/yyyy"), from(first, 1, "MM/dd/yyyy"), "08:30:00", "18:00:00", ""));
        approved(Leaves.add(server, "101", "201", "2", from(first, 9, "MM/dd/yyyy"), from(first, 9, "MM/dd/yyyy"), "08:30:00", "13:00:00", ""));
        approved(Leaves.add(server, "101", "201", "4", from(first, 13, "MM/dd/yyyy"), from(first, 13, "MM/dd/yyyy"), "10:00:00", "12:30:00", ""));
        // Still pending, so it is left out of the history.
        Leaves.add(server, "101", "201", "1", from(first, 19, "MM/dd/yyyy"), from(first, 19, "MM/dd/yyyy"), "08:30:00", "18:00:00", "");
        // no punches 5 and 6 days ago: one of them at least is a working day, so unsanctioned
        JsonArray punches = server.table("punches");
        // Goes backwards so that removing a row does not shift the rows still to be checked.
        for (int i = punches.size() - 1; i >= 0; i--) {
            String date = punches.get(i).getAsJsonObject().get("Date").getAsString();
            if (date.equals(day(-5, "yyyy-MM-dd")) || date.equals(day(-6, "yyyy-MM-dd"))) {
                punches.remove(i);
            }
        }
        HRHomeActivityNew home = AttendanceJobsTest.home("emp01", "Emp12345").get();
        home.findViewById(R.id.history).performClick();
        Activity punchList = follow(home, PunchTimeHistoryActivityNew.class);
        // The toolbar's home item on the punch list leads to the attendance calendar.
        shadowOf(punchList).clickMenuItem(R.id.home);
        Activity calendar = follow(punchList, PunchInCalenderActivityNew.class);
        calendar.findViewById(R.id.leaveHistory_tx).performClick();
        final LeaveHistoryActivity history = follow(calendar, LeaveHistoryActivity.class);
        final RecyclerView rows = history.findViewById(R.id.recyclerView);
        waitFor("the history rows", () -> rows.getAdapter() != null);

        List<List<String>> expected = new ArrayList<>();
        // Columns are month, unsanctioned days, full-leave days, half days and short leaves. The
        // earlier month has the multi-day leave's two days.
        expected.add(Arrays.asList(from(first, -2, "MMM yyyy"), "0", "2", "0", "0"));
        // The month of the first has the other two multi-day days, the half day on day 10 and the
        // short leave on day 14; the pending day 20 is not counted.
        expected.add(Arrays.asList(from(first, 0, "MMM yyyy"), "0", "2", "1", "1"));
        // then each month with the UL days of the day records that the calendar shows
        SimpleDateFormat month = new SimpleDateFormat("MMM yyyy", Locale.US);
        Map<Date, Integer> unsanctioned = new TreeMap<>();
        for (PunchModel record : ((Globals) RuntimeEnvironment.getApplication()).getPunchModelList()) {
            if ("UL".equals(record.getCODE())) {
                // Every day record coded UL counts toward its month. Cutting the first three
                // characters, a two-digit day and a space, leaves "MMM yyyy" to parse.
                unsanctioned.merge(month.parse(record.getDate().substring(3)), 1, Integer::sum);
            }
        }
        assertFalse(unsanctioned.isEmpty());
        // The TreeMap is keyed by month date, so the unsanctioned months come in order of time
        // after the two leave months.
        for (Map.Entry<Date, Integer> m : unsanctioned.entrySet()) {
            expected.add(Arrays.asList(month.format(m.getKey()), String.valueOf(m.getValue()), "0", "0", "0"));
        }
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.add(texts(row(rows, i)));
        }
        assertEquals(expected, shown);
    }

    static String from(Calendar day, int plusDays, String pattern) {
        // Clones first so the shared start date is not moved by each call.
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // rules

    static ApplyCasualLeaveActivity openForm(HRHomeActivityNew home) throws Exception {
        return follow(tapTile(home, "Apply Leave"), ApplyCasualLeaveActivity.class);
    }

    static void snackbar(final Activity form, final String message) throws Exception {
        // The message may be in a snackbar or anywhere else, so any text in the window counts.
        waitFor("the message " + message, () -> texts(form.getWindow().getDecorView()).contains(message));
    }

    static void sent(ApplyCasualLeaveActivity form) throws Exception {
        submit(form, "9876501101", "family function");
        // A valid send finishes the form and opens the lists; follow fails if they don't open.
        follow(form, LeaveRequestListActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void eachLeaveTypeSendsItsPeriodIdAndTheTimesTheFormFillsIn() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        ApplyCasualLeaveActivity form = openForm(home);
        type(form, 1);
        pickDate(form, R.id.startdateedittext, 1);
        pickTime(form, R.id.starttimeedittext, 10, 15);
        // For a short leave, the form copies the start date to the end date.
        assertEquals(text(form, R.id.startdateedittext), text(form, R.id.enddateedittext));
        assertEquals("10:15 AM", text(form, R.id.starttimeedittext));
        // The end time is the start plus 2 h 30 min: 10:15 AM gives 12:45 PM.
        assertEquals("12:45 PM", text(form, R.id.endtimeedittext));
        sent(form);

        form = openForm(home);
        type(form, 2);
        pickDate(form, R.id.startdateedittext, 2);
        form.findViewById(R.id.firsthalfradiobtn).performClick();
        // First half fills 08:30 AM to 01:00 PM.
        assertEquals(Arrays.asList("08:30 AM", "01:00 PM"), Arrays.asList(text(form, R.id.starttimeedittext), text(form, R.id.endtimeedittext)));
        form.findViewById(R.id.secondhalfradiobtn).performClick();
        // Second half fills 01:30 PM to 06:00 PM, and this is the half sent.
        assertEquals(Arrays.asList("01:30 PM", "06:00 PM"), Arrays.asList(text(form, R.id.starttimeedittext), text(form, R.id.endtimeedittext)));
        sent(form);

        form = openForm(home);
        type(form, 4);
        pickDate(form, R.id.startdateedittext, 3);
        pickTime(form, R.id.starttimeedittext, 9, 0);
        pickDate(form, R.id.enddateedittext, 5);
        pickTime(form, R.id.endtimeedittext, 17, 30);
        sent(form);

        // Stored rows in the order sent: period ids 4, 2 and 3, dates as MM/dd/yyyy, and times in
        // 24-hour form with seconds.
        String[][] expected = {
                {"4", day(1, "MM/dd/yyyy"), day(1, "MM/dd/yyyy"), "10:15:00", "12:45:00"},
                {"2", day(2, "MM/dd/yyyy"), day(2, "MM/dd/yyyy"), "13:30:00", "18:00:00"},
                {"3", day(3, "MM/dd/yyyy"), day(5, "MM/dd/yyyy"), "09:00:00", "17:30:00"}};
        String[] fields = {"LeavePeriodId", "StartDate", "EndDate", "StartTime", "EndTime"};
        assertEquals(3, server.table("leaves").size());
        for (int i = 0; i < 3; i++) {
            for (int f = 0; f < fields.length; f++) {
                assertEquals(fields[f], expected[i][f], server.table("leaves").get(i).getAsJsonObject().get(fields[f]).getAsString());
            }
        }
        String save = "";
        // Keeps the last StaffLeaveSave request in the log, which is the multi-day leave.
        for (String request : server.log()) {
            save = request.contains("StaffLeaveSave") ? request : save;
        }
        // The request is URL-encoded in the log, so it is decoded before the text match.
        save = URLDecoder.decode(save, "UTF-8");
        // The request itself carries Leavetypeid 1, dates without zero padding and 12-hour times,
        // while the stored row keeps its own formats.
        assertTrue(save, save.contains("Leavetypeid=1&StartDate=" + day(3, "M/d/yyyy") + "&EndDate=" + day(5, "M/d/yyyy")
                + "&StartTime=09:00 AM&EndTime=05:30 PM&LeaveRemarks=family function&ReportingManager=201&LeavePeriodId=3"));

        form = openForm(home);
        type(form, 1);
        pickDate(form, R.id.startdateedittext, 1);
        // 11:00 to 1:30 PM on day 1 overlaps the short leave already sent for 10:15 AM to 12:45
        // PM.
        pickTime(form, R.id.starttimeedittext, 11, 0);
        submit(form, "9876501101", "again");
        // The refusal comes back as a dialog with this service code text.
        waitFor("the server dialog", () -> dialogTexts().contains("Service Code : 200 \nPlease contact admin."));
        // No row was added for the refused leave.
        assertEquals(3, server.table("leaves").size());
    }

    @Test
    public void theFormChecksItsFieldsInOrder() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        ApplyCasualLeaveActivity form = openForm(home);
        submit(form, "", "");
        snackbar(form, "Please select leave type");
        type(form, 1);
        pickDate(form, R.id.startdateedittext, 1);
        // Changing the leave type clears the date already picked.
        type(form, 4);
        assertEquals("", text(form, R.id.startdateedittext));
        submit(form, "", "");
        snackbar(form, "Please select start date");
        pickDate(form, R.id.startdateedittext, 3);
        submit(form, "", "");
        snackbar(form, "Please select start time");
        pickTime(form, R.id.starttimeedittext, 9, 0);
        submit(form, "", "");
        snackbar(form, "Please select end date");
        pickDate(form, R.id.enddateedittext, 4);
        submit(form, "", "");
        snackbar(form, "Please select end time");
        pickTime(form, R.id.endtimeedittext, 18, 0);
        submit(form, "", "");
        snackbar(form, "Please enter emergency contact number");
        // The number has ten digits but is refused anyway, so the check tests more than the
        // length.
        submit(form, "6876501101", "");
        snackbar(form, "Please enter valid 10 digit contact number");
        submit(form, "9876501101", "");
        snackbar(form, "Please enter comments");
        // None of the refused submits reached the server.
        assertEquals(0, server.table("leaves").size());
        sent(form);
        assertEquals(1, server.table("leaves").size());
    }

    @Test
    public void withoutAReportingManagerTheFormDoesNotOpen() throws Exception {
        // mgr01 has no reporting manager, so the Apply Leave tile does not open the form.
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        tapTile(home, "Apply Leave");
        waitFor("the toast", () -> "Reporting Manager Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void leaveListsSortLeavesByStatusAndARefreshDropsCancelledRowsThatAreGone() throws Exception {
        leave("1", 1, 1, "08:30:00", "18:00:00");
        approved(leave("1", 2, 2, "08:30:00", "18:00:00"));
        Leaves.act(server, leave("1", 3, 3, "08:30:00", "18:00:00"), "3", "201", day(0, "MM/dd/yyyy"), null);
        approved(leave("1", 4, 4, "08:30:00", "18:00:00")).addProperty("IsRequestForCancel", true);
        JsonObject cancelled = approved(leave("1", 5, 5, "08:30:00", "18:00:00"));
        // Setting action 4 with its description makes this approved leave a cancelled one.
        cancelled.addProperty("LeaveActionId", "4");
        cancelled.addProperty("LeaveActionDescription", "Cancelled");

        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        LeaveRequestListActivity lists = follow(tapTile(home, "My Leaves"), LeaveRequestListActivity.class);
        for (int i = 0; i < 3; i++) {
            // The employee's three tabs each hold one leave; the leaves asked to be cancelled and
            // already cancelled appear in neither.
            assertEquals("Number of Requests : 1", count(tab(lists, i)));
        }
        // The approved tab shows the plain approved leave of day 2, not the day-4 one with a
        // cancellation request.
        assertEquals(day(2, "MM/dd/yyyy"), text(row(list(tab(lists, 1)), 0), R.id.fd_start_date_tv));

        home = LoginTest.logIn("mgr01", "Mgr12345");
        lists = follow(tapTile(home, "Approve Leaves"), LeaveRequestListActivity.class);
        // The manager's Cancelled tab shows both the requested and the already cancelled leave.
        String[] counts = {"Number of Requests : 1", "Number of Requests : 1", "Number of Requests : 1", "Number of Requests : 2"};
        for (int i = 0; i < 4; i++) {
            assertEquals(counts[i], count(tab(lists, i)));
        }

        // Index 4 is removed before 3, so the second removal still hits the requested leave rather
        // than a shifted row.
        server.table("leaves").remove(4);
        server.table("leaves").remove(3);
        lists = follow(tapTile(home, "Approve Leaves"), LeaveRequestListActivity.class);
        // Reopened from the same home, the Cancelled tab is empty once both rows are gone from the
        // server.
        assertEquals("none", count(tab(lists, 3)));
    }

    @Test
    public void pendingRowsShowTheSectionOfTheirPeriod() throws Exception {
        leave("1", 2, 2, "08:30:00", "18:00:00");
        leave("2", 3, 3, "08:30:00", "13:00:00");
        leave("2", 4, 4, "13:30:00", "18:00:00");
        leave("3", 5, 7, "09:00:00", "17:30:00");
        leave("4", 8, 8, "15:40:00", "18:10:00");
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        LeaveRequestListActivity lists = follow(tapTile(home, "Approve Leaves"), LeaveRequestListActivity.class);
        // The five leaves above, one per kind, come back in the order they were added.
        RecyclerView pending = list(tab(lists, 0));
        String[][] expected = {
                {"Full Day Leave", day(2, "MM/dd/yyyy")},
                {"Half Day Leave", "First Half", day(3, "MM/dd/yyyy")},
                {"Half Day Leave", "Second Half", day(4, "MM/dd/yyyy")},
                {"Multi-day Leave", day(5, "MM/dd/yyyy") + " - (09:00 AM)", day(7, "MM/dd/yyyy") + " - (05:30 PM)"},
                {"Short Leave", day(8, "MM/dd/yyyy"), "03:40 PM", "06:10 PM"}};
        // The section each row must show: full day, half day twice, multi-day, then short.
        int[] sections = {R.id.full_day_rel_lay, R.id.half_day_rel_lay, R.id.half_day_rel_lay, R.id.long_leave_rel_lay, R.id.short_leave_rel_lay};
        for (int i = 0; i < expected.length; i++) {
            View row = row(pending, i);
            List<String> shown = texts(row);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList(expected[i])));
            assertTrue(shown.toString(), shown.contains("Asha Verma"));
            for (int section : new int[]{R.id.full_day_rel_lay, R.id.half_day_rel_lay, R.id.long_leave_rel_lay, R.id.short_leave_rel_lay}) {
                // Exactly one section is visible in each row; the other three are gone.
                assertEquals(section == sections[i] ? View.VISIBLE : View.GONE, row.findViewById(section).getVisibility());
            }
        }
    }
}
