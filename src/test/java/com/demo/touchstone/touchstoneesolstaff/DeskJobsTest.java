/*
 * Exercises the manager's school desks reached from the "DashBoard" and "Daily Task" tiles of the
 * Leaves tab. Each job test logs in through openBoard, opens a tile with openTile and waits for
 * rows loaded from the stub server. It then drives the row dialog or the checkboxes, answers the
 * confirmation, and checks the toast, the last logged request to the save endpoint and the record
 * the server holds. The static helpers handle the RecyclerView: row lays the list out before
 * scanning its children, and tap clicks the row or its first clickable child. The later tests
 * check the shared rules: the extras each tile passes, the validation toasts that block saves, the
 * action codes, and search filtering.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.activity.ApproveClassShiftingActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.BillApprovalActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.ClassManagementActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.DiscountApprovalActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.InterviewManagementActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.MigrationApprovalActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.NonReflectingActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.NonReflectingListActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.PdfViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


/** The school desks: DashBoard and Daily Task tiles of the Leaves tab and the screens they open. */
public class DeskJobsTest extends AppTestBase {

    // ---- helpers

    /** Logs in as the manager and opens a tile of the Leaves tab ("DashBoard" or "Daily Task"). */
    static ExpanableActivity openBoard(String tile) throws Exception {
        // Logs in as the manager account, whose empcode M201 is later looked up on the server.
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        // The recycler is checked for null first because row lays it out and would throw on a null
        // list. The tile row is then awaited, since the menu fills after the tab switch.
        waitFor("the Leaves menu", () -> home.findViewById(R.id.leaves_menu_recyclerview) != null
                && row((RecyclerView) home.findViewById(R.id.leaves_menu_recyclerview), tile) != null);
        tap(row((RecyclerView) home.findViewById(R.id.leaves_menu_recyclerview), tile));
        final ExpanableActivity board = follow(home, ExpanableActivity.class);
        // "Class Shifting" appears on both boards, so its row marks that either board's tiles have
        // loaded.
        waitFor("the tiles", () -> row(list(board), "Class Shifting") != null);
        return board;
    }

    /** Taps a tile of the board and launches the screen it starts. */
    static <T extends Activity> T openTile(ExpanableActivity board, String tile, Class<T> screen) throws Exception {
        tap(row(list(board), tile));
        // follow launches the screen the tap started, so the returned activity is the one opened
        // from this board.
        return follow(board, screen);
    }

    static RecyclerView list(Activity a) {
        // Every desk screen and both boards keep their rows under the same R.id.recyclerView id,
        // so a single lookup serves them all.
        return a.findViewById(R.id.recyclerView);
    }

    /** Lays the list out and returns the first row showing the text, or null. */
    static View row(RecyclerView list, String text) {
        // A RecyclerView that is not attached to a window has no children until it is measured and
        // laid out. An exact 1080 by 6000 pixel size is forced so that rows get bound, but rows
        // that would fall below 6000 px are not created and cannot be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains compares whole texts of the row, so "Room 10" would not match a row showing
            // "Room 101".
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static List<String> rowTexts(RecyclerView list) {
        // Called only for its layout side effect; the returned row is ignored, and afterwards the
        // children are the bound rows.
        row(list, "");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts of all rows are flattened in row order. On the boards each tile row shows a
            // single text, so the result reads as the tile names.
            out.addAll(texts(list.getChildAt(i)));
        }
        return out;
    }

    /** Clicks the row (or the first view under it that has a click listener). */
    static void tap(View view) {
        // A row with its own click listener is clicked directly; otherwise only its direct
        // children are tried, one level deep.
        if (view.hasOnClickListeners()) {
            view.performClick();
            return;
        }
        // A view without listeners that is not a ViewGroup fails here with a ClassCastException
        // rather than the AssertionError below.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).hasOnClickListeners()) {
                group.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap in " + texts(view));
    }

    /**
     * The id must name an EditText inside the dialog currently shown, or the cast fails.
     */
    static void type(int id, String text) {
        ((EditText) dialogView(id)).setText(text);
    }

    /** Answers "yes" to the confirmation "Are you sure you want to <verb> this Data?". */
    static void confirm(String verb) throws Exception {
        String question = "Are you sure you want to " + verb + " this Data?";
        waitFor("the confirmation", () -> dialogTexts().contains(question));
        // android.R.id.button1 is the positive button of an AlertDialog, so this answers yes.
        dialog(question).findViewById(android.R.id.button1).performClick();
    }

    static void search(Activity a, String query) throws Exception {
        // The search item exists only once the toolbar menu is inflated, hence the wait. setQuery
        // with submit set to false only changes the query text, so the filtering the tests expect
        // must follow text changes, not a submit.
        waitFor("the search menu", () -> ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search) != null);
        ((SearchView) ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView())
                .setQuery(query, false);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Counts logged requests containing "/endpoint?". For example, a line with
     * "/saveshifting.asp?action=R" counts once for "saveshifting.asp". The leading slash keeps a
     * longer endpoint name that merely ends in the same text from being counted.
     */
    int calls(String endpoint) {
        int n = 0;
        for (String line : server.log()) {
            n += line.contains("/" + endpoint + "?") ? 1 : 0;
        }
        return n;
    }

    String lastCall(String endpoint) {
        // Stays null when no request matched. Callers call contains on the result, so a missing
        // request fails with a NullPointerException.
        String last = null;
        for (String line : server.log()) {
            last = line.contains("/" + endpoint + "?") ? line : last;
        }
        return last;
    }

    // ---- one test per job

    @Test
    public void dashboardTilesAreColouredAndADeskOpensWithEveryInstitute() throws Exception {
        ExpanableActivity board = openBoard("DashBoard");
        assertEquals("Dashboard", board.getSupportActionBar().getTitle());
        // Eight tiles in this exact order; rowTexts would also catch an extra text in any tile
        // row.
        assertEquals(Arrays.asList("Interview Rooms", "Class Management", "Class Shifting", "Migration Approval",
                "Discount Approval", "Bill Approval", "Non Reflecting", "Admissions"), rowTexts(list(board)));
        TextView migration = row(list(board), "Migration Approval").findViewById(R.id.txtViews);
        // The "Migration Approval" tile is drawn in orange, #EF6C00.
        assertEquals(Color.parseColor("#EF6C00"), migration.getCurrentTextColor());

        final MigrationApprovalActivity desk = openTile(board, "Migration Approval", MigrationApprovalActivity.class);
        waitFor("the migrations", () -> row(list(desk), "Anaya Sen") != null);
        assertEquals("Migration Approval", desk.getSupportActionBar().getTitle());
        // A screen opened from the DashBoard sends an empty institute_id. The parameter is
        // accepted either mid-query, followed by "&", or at the end.
        assertTrue(lastCall("getactivitydata.asp").contains("institute_id=&") || lastCall("getactivitydata.asp").endsWith("institute_id="));
    }

    @Test
    public void dailyTaskShowsThePrimaryInstituteAndChoosingAnotherSavesItAndReloads() throws Exception {
        final ExpanableActivity board = openBoard("Daily Task");
        assertEquals("Daily Task", board.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Today's Interviews", "Class Shifting", "Fee Follow-up"), rowTexts(list(board)));
        // The subtitle shows the manager's primary institute before any choice is made.
        assertEquals("North Campus", board.getSupportActionBar().getSubtitle());

        board.findViewById(R.id.leyLayout).performClick();
        waitFor("the institute list", () -> dialogTexts().containsAll(Arrays.asList("North Campus", "South Campus")));
        android.widget.ListView institutes = dialogView(R.id.dialogList);
        // Position 1 is the second entry of the dialog list, "South Campus".
        institutes.performItemClick(null, 1, 1);
        waitFor("the new subtitle", () -> "South Campus".equals(board.getSupportActionBar().getSubtitle()));
        // The choice is saved twice over: the request carries institutecd=12, and the server's
        // record for M201 now holds pinstitute 12.
        assertTrue(lastCall("savesetinstitute.asp").contains("institutecd=12"));
        assertEquals("12", server.find("deskStaff", "empcode", "M201").get("pinstitute").getAsString());

        // a screen opened from a Daily Task tile asks for the primary institute only
        final ApproveClassShiftingActivity shifts = openTile(board, "Class Shifting", ApproveClassShiftingActivity.class);
        // Only rows of the primary institute are loaded, so a shift row that the DashBoard screen
        // lists stays absent here.
        waitFor("the shifts", () -> row(list(shifts), "Kabir Singh") != null);
        assertNull(row(list(shifts), "Aarav Shah"));
    }

    @Test
    public void drillDownShowsGroupsPerInstituteAndAChildOpensItsItems() throws Exception {
        ExpanableActivity board = openBoard("DashBoard");
        final ExpanableOneActivity one = openTile(board, "Admissions", ExpanableOneActivity.class);
        final ExpandableListView groups = one.findViewById(R.id.expandableListViewOne);
        // Two groups, one per institute, show that the data has arrived.
        waitFor("the groups", () -> groups.getExpandableListAdapter().getGroupCount() == 2);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        assertEquals("North Campus", adapter.getGroup(0));
        assertEquals("Enquiries", adapter.getChild(0, 0));
        View enquiries = adapter.getChildView(0, 0, false, null, groups);
        // A child view shows the item name and its count.
        assertEquals(Arrays.asList("Enquiries", "3"), texts(enquiries));
        // The Admissions drill-down requests its data with dashboard_id=108.
        assertTrue(lastCall("getdashboarddata.asp").contains("dashboard_id=108"));

        // The group must be expanded first: getFlatListPosition finds no flat position for a child
        // of a collapsed group.
        groups.expandGroup(0);
        // The packed position of child 0 of group 0 is turned into its flat list position, so the
        // click goes to that child as a real tap would.
        groups.performItemClick(enquiries, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        final ExpandableTwoActivity two = follow(one, ExpandableTwoActivity.class);
        final ExpandableListView items = two.findViewById(R.id.expandableListViewTwo);
        waitFor("the items", () -> items.getExpandableListAdapter().getGroupCount() == 2);
        // The second screen is titled with the institute of the tapped child's group.
        assertEquals("North Campus", two.getSupportActionBar().getTitle());
        assertEquals("Class 5", items.getExpandableListAdapter().getGroup(0));
        // The first class group holds two items; the assertion on the next line checks the second
        // of them.
        assertEquals(2, items.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Neha Joshi", items.getExpandableListAdapter().getChild(0, 1));
        assertEquals("Class 6", items.getExpandableListAdapter().getGroup(1));
    }

    @Test
    public void interviewRoomSwapShowsTheNewTeacherAfterTheReload() throws Exception {
        final InterviewManagementActivity rooms = openTile(openBoard("DashBoard"), "Interview Rooms", InterviewManagementActivity.class);
        waitFor("the rooms", () -> row(list(rooms), "Ravi Kumar") != null);
        assertEquals(Arrays.asList("Ravi Kumar", "E501", "10:00", "12:00"), texts(row(list(rooms), "Ravi Kumar")));
        // A room with a teacher assigned is drawn with the light green background #C8E6C9.
        assertEquals(Color.parseColor("#C8E6C9"), ((ColorDrawable) row(list(rooms), "Ravi Kumar").getBackground()).getColor());

        tap(row(list(rooms), "Ravi Kumar"));
        waitFor("the room dialog", () -> dialogTexts().contains("Cabin 1"));
        // Opening the dialog requests the teacher list for this room, id 301.
        assertTrue(lastCall("getteacherlist.asp").contains("interviewroomid=301"));
        Spinner teacher = dialogView(R.id.spinnerTeacher);
        Spinner slot = dialogView(R.id.spinnerTime);
        // The dialog preselects the room's current teacher and the "10 Min" slot.
        assertEquals("Ravi Kumar", teacher.getSelectedItem());
        assertEquals("10 Min", slot.getSelectedItem());
        teacher.setSelection(1);
        slot.setSelection(2);
        // The pause lets the new spinner selections take effect before Swap is tapped.
        pass(100);
        dialogView(R.id.swapBtn).performClick();
        confirm("Swap");
        waitFor("the swapped room", () -> row(list(rooms), "Meena Iyer") != null && row(list(rooms), "Ravi Kumar") == null);
        assertEquals("Teacher Swapped Successfully", toast());
        String save = lastCall("Inserviewsave.asp");
        // Teacher index 1 goes out as empcode=E502 and slot index 2 as interview_time=20, with
        // action=E for an edit. The endpoint is spelled exactly as the app calls it.
        assertTrue(save, save.contains("empcode=E502") && save.contains("action=E") && save.contains("teacherid=T1") && save.contains("interview_time=20"));
        // The server record of room 301 now holds the 20-minute slot.
        assertEquals("20", server.find("interviewRooms", "interviewroomid", "301").get("interview_time").getAsString());
    }

    @Test
    public void classManagementGivesAnIdleClassAnotherTeacher() throws Exception {
        final ClassManagementActivity classes = openTile(openBoard("DashBoard"), "Class Management", ClassManagementActivity.class);
        waitFor("the classes", () -> row(list(classes), "Room 101") != null);
        assertEquals(Arrays.asList("Arjun Das", "Class 5 A", "Room 101", "Morning 08:00-10:00"), texts(row(list(classes), "Room 101")));

        tap(row(list(classes), "Room 102"));   // an active class does not react
        tap(row(list(classes), "Room 101"));
        waitFor("the class dialog", () -> dialogTexts().contains("Room 101/First Floor/North Campus"));
        assertEquals(1, calls("getteacherlist.asp"));
        Spinner teacher = dialogView(R.id.spinnerTeacher);
        assertEquals("Arjun Das", teacher.getSelectedItem());
        // Index 0 selects the teacher whose name then appears in the reloaded row.
        teacher.setSelection(0);
        pass(100);
        dialogView(R.id.submitbtn).performClick();
        confirm("Save");
        waitFor("the new teacher", () -> row(list(classes), "Ravi Kumar") != null);
        assertEquals("Teacher Assigned Successfully", toast());
        assertTrue(lastCall("saveclassmangement.asp").contains("action=E"));
        // After the assignment the class's status on the server is "a".
        assertEquals("a", server.find("classes", "classroomid", "401").get("classstatus").getAsString());
    }

    @Test
    public void classShiftsTickedAndApprovedLeaveTheListUntilItIsEmpty() throws Exception {
        final ApproveClassShiftingActivity shifts = openTile(openBoard("DashBoard"), "Class Shifting", ApproveClassShiftingActivity.class);
        waitFor("the shifts", () -> row(list(shifts), "Kabir Singh") != null);
        // Only the first four texts are compared; the row shows further texts after them.
        assertEquals(Arrays.asList("Aarav Shah", "R1001", "Class 5 A", "Class 5 B"), texts(row(list(shifts), "Aarav Shah")).subList(0, 4));

        row(list(shifts), "Aarav Shah").findViewById(R.id.checkbox).performClick();
        row(list(shifts), "Kabir Singh").findViewById(R.id.checkbox).performClick();
        shifts.findViewById(R.id.approveBtn).performClick();
        confirm("Approve");
        waitFor("the rest", () -> row(list(shifts), "Diya Patel") != null && row(list(shifts), "Aarav Shah") == null);
        // The ticked ids are joined as "501, 503" and URL-encoded to 501%2C%20503. Either the "&"
        // or the end of the query closes the parameter.
        assertTrue(lastCall("saveshifting.asp").contains("att_ent_id=501%2C%20503&") || lastCall("saveshifting.asp").endsWith("att_ent_id=501%2C%20503"));
        assertEquals("Approved Successfully", toast());

        ((CheckBox) shifts.findViewById(R.id.checkbox)).setChecked(true);
        shifts.findViewById(R.id.approveBtn).performClick();
        confirm("Approve");
        // Once the list is empty, the error text is shown and the main layout is hidden.
        waitFor("the empty text", () -> shifts.findViewById(R.id.errorText).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shifts.findViewById(R.id.leyMain).getVisibility());
        // The last shift, 502, is stored with state "A".
        assertEquals("A", server.find("classShifts", "att_ent_id", "502").get("state").getAsString());
    }

    @Test
    public void migrationApprovedWithRemarksLeavesThePendingList() throws Exception {
        final MigrationApprovalActivity desk = openTile(openBoard("DashBoard"), "Migration Approval", MigrationApprovalActivity.class);
        waitFor("the migrations", () -> row(list(desk), "Rohan Mehra") != null);
        // A migration row shows name, two codes and the amount.
        assertEquals(Arrays.asList("Rohan Mehra", "R2001", "R3001", "1500"), texts(row(list(desk), "Rohan Mehra")));
        tap(row(list(desk), "Rohan Mehra"));
        waitFor("the detail", () -> dialogTexts().containsAll(Arrays.asList("Family relocated", "Sanjay Mehra", "Class 8 Science")));
        type(R.id.remarks, "Fee checked");
        dialogView(R.id.approveBtn).performClick();
        confirm("Approve");
        waitFor("the list without it", () -> row(list(desk), "Anaya Sen") != null && row(list(desk), "Rohan Mehra") == null);
        assertEquals("Approved Successfully", toast());
        assertTrue(lastCall("savemigrationapproval.asp").contains("mig_id=601"));
        // The remark typed in the dialog is stored on migration 601.
        assertEquals("Fee checked", server.find("migrations", "mig_id", "601").get("approved_remarks").getAsString());
    }

    @Test
    public void discountRejectedWithRemarksLeavesThePendingList() throws Exception {
        final DiscountApprovalActivity desk = openTile(openBoard("DashBoard"), "Discount Approval", DiscountApprovalActivity.class);
        waitFor("the discounts", () -> row(list(desk), "Myra Kapoor") != null);
        assertEquals(Arrays.asList("Vivaan Roy", "R2101", "Class 9 Maths/1 Year", "10-04-2026", "10%"), texts(row(list(desk), "Vivaan Roy")));
        tap(row(list(desk), "Vivaan Roy"));
        waitFor("the detail", () -> dialogTexts().containsAll(Arrays.asList("Sibling studying", "Asha Verma", "Elder brother in Class 11")));
        type(R.id.remarks, "Not eligible");
        dialogView(R.id.rejectBtn).performClick();
        confirm("Reject");
        waitFor("the list without it", () -> row(list(desk), "Myra Kapoor") != null && row(list(desk), "Vivaan Roy") == null);
        assertEquals("Rejected Successfully", toast());
        // The discount reject goes out with action=R, and the stored state of discount 701 becomes
        // "R".
        assertTrue(lastCall("savediscountapproval.asp").contains("action=R"));
        assertEquals("R", server.find("discounts", "discountid", "701").get("state").getAsString());
    }

    @Test
    public void billDialogShowsAmountAndGstInTheirFieldsViewOpensTheFileAndHoldLeavesTheList() throws Exception {
        final BillApprovalActivity desk = openTile(openBoard("DashBoard"), "Bill Approval", BillApprovalActivity.class);
        waitFor("the bills", () -> row(list(desk), "City Electricals") != null);
        assertEquals(Arrays.asList("Sharma Stationers", "801", "INV-3345", "12-12-2026", "11800"), texts(row(list(desk), "Sharma Stationers")));
        tap(row(list(desk), "Sharma Stationers"));
        waitFor("the detail", () -> dialogTexts().contains("Sharma Stationers"));
        // The dialog splits the row's total into separate fields: amount 11800 and GST 1800.
        assertEquals("11800", ((EditText) dialogView(R.id.amountTxt)).getText().toString());
        assertEquals("1800", ((EditText) dialogView(R.id.gstTxt)).getText().toString());

        dialogView(R.id.viewBtn).performClick();
        // View starts the PDF screen with the bill's file URL and type "pdf" as extras, rather
        // than opening the file itself.
        Intent view = shadowOf(desk).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("http://203.0.113.20:801/BillUploads/bill-5001.pdf", view.getStringExtra("url"));
        assertEquals("pdf", view.getStringExtra("type"));

        type(R.id.remarks, "Waiting for the delivery note");
        dialogView(R.id.holdBtn).performClick();
        confirm("Hold");
        waitFor("the list without it", () -> row(list(desk), "City Electricals") != null && row(list(desk), "Sharma Stationers") == null);
        assertEquals("Put On Hold Successfully", toast());
        String save = lastCall("savebillapproval.asp");
        // A hold is sent with action=H, and the bill id 801 travels in the discountid parameter.
        assertTrue(save, save.contains("action=H") && save.contains("discountid=801"));
    }

    @Test
    public void nonReflectingStudentsTickedAndSubmittedLeaveTheirClass() throws Exception {
        final NonReflectingActivity classes = openTile(openBoard("DashBoard"), "Non Reflecting", NonReflectingActivity.class);
        waitFor("the classes", () -> row(list(classes), "Room 101") != null);
        assertEquals(Arrays.asList("Arjun Das", "Class 5 A", "Room 101", "Morning 08:00-10:00", "2"), texts(row(list(classes), "Room 101")));
        tap(row(list(classes), "Room 101"));
        final NonReflectingListActivity students = follow(classes, NonReflectingListActivity.class);
        // The title combines class and room, as "Class 5 A(Room 101)", and the subtitle shows the
        // time slot.
        assertEquals("Class 5 A(Room 101)", students.getSupportActionBar().getTitle());
        assertEquals("Morning 08:00-10:00", students.getSupportActionBar().getSubtitle());
        waitFor("the students", () -> row(list(students), "Diya Patel") != null);

        row(list(students), "Diya Patel").findViewById(R.id.checkbox).performClick();
        students.findViewById(R.id.submitTxt).performClick();
        waitFor("the remark dialog", () -> dialogTexts().contains("Class 5 A(Room 101)"));
        // The remark is padded and punctuated on purpose. The save must carry it as "Parents
        // called rejoined": trimmed, with the semicolon, hyphen and full stop dropped and spaces
        // encoded as %20.
        type(R.id.remarks, "  Parents called; re-joined.  ");
        dialogView(R.id.submitBtn).performClick();
        waitFor("the list without her", () -> row(list(students), "Aarav Shah") != null && row(list(students), "Diya Patel") == null);
        String save = lastCall("savenonreflecting.asp");
        // requestdata pairs the class id and the student code as "11#S2", with the "#" encoded as
        // %23.
        assertTrue(save, save.contains("requestdata=11%23S2") && save.contains("remarks=Parents%20called%20rejoined"));
        assertEquals("Parents called rejoined", server.find("nonReflecting", "studentcd", "S2").get("remarks").getAsString());
        assertEquals("Saved Successfully", toast());
    }

    // ---- the rules the jobs rest on

    @Test
    public void eachActionOpensItsScreenAndOthersTheDrillDown() throws Exception {
        ExpanableActivity board = openBoard("DashBoard");
        String[] tiles = {"Interview Rooms", "Class Management", "Class Shifting", "Migration Approval", "Discount Approval",
                "Bill Approval", "Non Reflecting", "Admissions"};
        Class<?>[] screens = {InterviewManagementActivity.class, ClassManagementActivity.class, ApproveClassShiftingActivity.class,
                MigrationApprovalActivity.class, DiscountApprovalActivity.class, BillApprovalActivity.class,
                NonReflectingActivity.class, ExpanableOneActivity.class};
        // Each tap's intent is checked in turn, one per iteration. The first seven tiles open
        // action screens with an empty instituteCd and no datatype; the eighth, Admissions, opens
        // the drill-down with datatype "Dashboard" and no instituteCd.
        for (int i = 0; i < tiles.length; i++) {
            tap(row(list(board), tiles[i]));
            Intent next = shadowOf(board).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(tiles[i], next.getStringExtra("header"));
            assertEquals(i < 7 ? "" : null, next.getStringExtra("instituteCd"));
            assertEquals(i < 7 ? null : "Dashboard", next.getStringExtra("datatype"));
        }
    }

    @Test
    public void savesWaitForRemarksAndTicks() throws Exception {
        ExpanableActivity board = openBoard("DashBoard");
        final BillApprovalActivity bills = openTile(board, "Bill Approval", BillApprovalActivity.class);
        waitFor("the bills", () -> row(list(bills), "City Electricals") != null);
        tap(row(list(bills), "City Electricals"));
        waitFor("the detail", () -> dialogTexts().contains("City Electricals"));
        dialogView(R.id.viewBtn).performClick();
        // The second bill has no file, so View only shows "No DATA FOUND".
        assertEquals("No DATA FOUND", toast());
        // With empty remarks, approve, reject and hold each stop at the same toast.
        for (int id : new int[] {R.id.approveBtn, R.id.rejectBtn, R.id.holdBtn}) {
            dialogView(id).performClick();
            assertEquals("Please Enter Remarks", toast());
        }

        final ApproveClassShiftingActivity shifts = openTile(board, "Class Shifting", ApproveClassShiftingActivity.class);
        waitFor("the shifts", () -> row(list(shifts), "Kabir Singh") != null);
        shifts.findViewById(R.id.approveBtn).performClick();
        // Approving with no row ticked stops at the toast.
        assertEquals("Please Select Atleast One", toast());

        final NonReflectingActivity classes = openTile(board, "Non Reflecting", NonReflectingActivity.class);
        waitFor("the classes", () -> row(list(classes), "Room 201") != null);
        tap(row(list(classes), "Room 201"));
        final NonReflectingListActivity students = follow(classes, NonReflectingListActivity.class);
        waitFor("the students", () -> row(list(students), "Kabir Singh") != null);
        students.findViewById(R.id.submitTxt).performClick();
        assertEquals("Please Select Atleast One", toast());
        ((CheckBox) students.findViewById(R.id.checkbox)).setChecked(true);
        students.findViewById(R.id.submitTxt).performClick();
        waitFor("the remark dialog", () -> dialogTexts().contains("Class 7 A(Room 201)"));
        // Remarks made only of spaces count as empty.
        type(R.id.remarks, "   ");
        dialogView(R.id.submitBtn).performClick();
        assertEquals("Please Enter Remarks", toast());

        // After a pause, zero requests to all three save endpoints prove that none of the blocked
        // actions reached the server.
        pass(500);
        assertEquals(0, calls("savebillapproval.asp") + calls("saveshifting.asp") + calls("savenonreflecting.asp"));
    }

    @Test
    public void absentAndSingleRejectSendTheirActionCodes() throws Exception {
        ExpanableActivity board = openBoard("DashBoard");
        final InterviewManagementActivity rooms = openTile(board, "Interview Rooms", InterviewManagementActivity.class);
        waitFor("the rooms", () -> row(list(rooms), "Kavita Rao") != null);
        tap(row(list(rooms), "Kavita Rao"));
        waitFor("the room dialog", () -> dialogTexts().contains("Cabin 3"));
        pass(100);
        dialogView(R.id.submitbtn).performClick();
        // This room's dialog offers Absent through the submit button, and the save goes out with
        // action=D.
        confirm("Absent");
        waitFor("the absent colour", () -> row(list(rooms), "Kavita Rao") != null
                && ((ColorDrawable) row(list(rooms), "Kavita Rao").getBackground()).getColor() == Color.parseColor("#FFCDD2"));
        assertTrue(lastCall("Inserviewsave.asp").contains("action=D"));
        assertEquals("Marked Absent Successfully", toast());

        final ApproveClassShiftingActivity shifts = openTile(board, "Class Shifting", ApproveClassShiftingActivity.class);
        waitFor("the shifts", () -> row(list(shifts), "Diya Patel") != null);
        tap(row(list(shifts), "Diya Patel"));
        waitFor("the shift dialog", () -> dialogTexts().contains("Diya Patel"));
        // A single shift is rejected from its own row dialog rather than through the checkboxes.
        dialogView(R.id.rejectBtn).performClick();
        confirm("Reject");
        waitFor("the list without her", () -> row(list(shifts), "Aarav Shah") != null && row(list(shifts), "Diya Patel") == null);
        String save = lastCall("saveshifting.asp");
        assertTrue(save, save.contains("action=R") && save.contains("att_ent_id=502"));
        assertEquals("R", server.find("classShifts", "att_ent_id", "502").get("state").getAsString());
    }

    @Test
    public void searchesFilterTheLoadedRows() throws Exception {
        ExpanableActivity board = openBoard("DashBoard");
        final InterviewManagementActivity rooms = openTile(board, "Interview Rooms", InterviewManagementActivity.class);
        waitFor("the rooms", () -> row(list(rooms), "Kavita Rao") != null);
        search(rooms, "meena");
        // The lower-case query matches the name regardless of case, leaving exactly one row.
        assertEquals(Arrays.asList("Meena Iyer", "E502", "12:00", "14:00"), rowTexts(list(rooms)));

        final BillApprovalActivity bills = openTile(board, "Bill Approval", BillApprovalActivity.class);
        waitFor("the bills", () -> row(list(bills), "City Electricals") != null);
        // Searching by a number keeps only the bill row showing it.
        search(bills, "802");
        assertNull(row(list(bills), "Sharma Stationers"));
        assertNotNull(row(list(bills), "City Electricals"));

        final ApproveClassShiftingActivity shifts = openTile(board, "Class Shifting", ApproveClassShiftingActivity.class);
        waitFor("the shifts", () -> row(list(shifts), "Kabir Singh") != null);
        ((CheckBox) shifts.findViewById(R.id.checkbox)).setChecked(true);
        search(shifts, "diya");
        // While a query is active, the checkLey layout is hidden and the ticks are cleared, so the
        // matching row's checkbox is unticked.
        assertEquals(View.GONE, shifts.findViewById(R.id.checkLey).getVisibility());
        assertFalse(((CheckBox) row(list(shifts), "Diya Patel").findViewById(R.id.checkbox)).isChecked());
        assertNull(row(list(shifts), "Aarav Shah"));
        // An empty query restores the layout and all rows.
        search(shifts, "");
        assertEquals(View.VISIBLE, shifts.findViewById(R.id.checkLey).getVisibility());
        assertNotNull(row(list(shifts), "Aarav Shah"));
    }
}
