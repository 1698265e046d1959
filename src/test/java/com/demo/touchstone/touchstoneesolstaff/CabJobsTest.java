/*
 * Robolectric tests that walk the cab request flow across roles, backed by the test server's
 * cabRequests and cabCollaborations tables. Each test seeds rows with stored() and
 * collaboration(), logs in, and reaches a screen through the More menu or a push-style intent. It
 * then drives that screen's forms, pickers and confirmation dialogs and checks both the server
 * rows and the tab the screen reopens on. After a submit, the tests expect the screen to start a
 * fresh copy of itself, which follow() picks up. Rules that depend on the time of day are driven
 * by hostClockAt(), which swaps the JVM default time zone, so keepHostZone and restoreHostZone
 * bracket every test.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.Cab.Activities.CabRequestByRMActivity;
import com.demo.touchstone.touchstoneesolstaff.Cab.Activities.CabRequestsAdminActivity;
import com.demo.touchstone.touchstoneesolstaff.Cab.Activities.PickUpDetailsDriverActivity;
import com.demo.touchstone.touchstoneesolstaff.Cab.Activities.PickupDetailsEmpActivity;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.AssignedRequestsAdminFragment;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.AssignedRequestsRMFragment;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.CollabRequestsAdminFragment;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.PendingRequestsAdminFragment;
import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.PendingRequestsRMFragment;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;
import com.demo.touchstone.touchstoneesolstaff.Utils.SearchPlaceActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The cab jobs: the manager raises a request, the cab admin collaborates, assigns, changes and
 * cancels, the driver sees the route and the employee the pickup.
 */
public class CabJobsTest extends AppTestBase {

    /**
     * The default zone as it was before the test. hostClockAt() replaces the default for the whole
     * JVM, so without the restore a shifted clock would leak into later tests.
     */
    private TimeZone hostZone;

    @Before
    public void keepHostZone() {
        hostZone = TimeZone.getDefault();
    }

    @After
    public void restoreHostZone() {
        TimeZone.setDefault(hostZone);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void managerSeesPendingAndAssignedRequestsButNotCancelledOnes() throws Exception {
        // Three requests for employee 101: a bare pending one, an approved one under a literal
        // group id with vehicle type 1, vehicle 11 and sequence 1, and a cancelled one. Each
        // carries its own remark so the assertions can tell which row reached which tab.
        stored("101", "Pending", "", "", "", "");
        stored("101", "Approved", "7", "1", "11", "1").addProperty("EmpRemarks", "Board meeting");
        stored("101", "Cancelled", "", "", "", "").addProperty("EmpRemarks", "Called off");

        CabRequestByRMActivity rm = rmScreen();

        // Only the pending request is listed here. Its row shows the route, the stored date and
        // time reformatted as "Dec 21 2026" and "09:30 AM", and the remark prefixed with a dash.
        View pending = fragment(rm, PendingRequestsRMFragment.class).getView();
        assertEquals("1 request", text(pending, R.id.listsizetextview));
        List<String> pendingRow = texts(row(pending, R.id.pending_req_recyclerview, 0));
        assertTrue(pendingRow.toString(), pendingRow.containsAll(java.util.Arrays.asList(
                "North Gate", "City Office", "Dec 21 2026", "09:30 AM", "- Client visit", "Asha Verma")));
        View assigned = fragment(rm, AssignedRequestsRMFragment.class).getView();
        assertEquals("1 request", text(assigned, R.id.listsizetextview));
        List<String> assignedRow = texts(row(assigned, R.id.assigned_cab_recyclerview, 0));
        assertTrue(assignedRow.toString(), assignedRow.containsAll(java.util.Arrays.asList(
                "Board meeting", "Suresh Kumar", "Sedan -> DL 01 AB 1234")));
        // The cancelled request's remark must appear nowhere on the screen, so cancelled requests
        // are left out of every tab.
        assertFalse(texts(rm.getWindow().getDecorView()).contains("- Called off"));
    }

    @Test
    public void managerRaisesARequestBetweenNineAndFour() throws Exception {
        // Noon lies inside the nine-to-four window, so the add button opens the form rather than
        // an alert. The time picker will also open at about 12:00 PM.
        hostClockAt(12, 0);
        // Uses the local logIn, which runs the employee list service before the form is opened.
        HRHomeActivityNew home = logIn("mgr01", "Mgr12345");
        tapMoreItem(home, "Cab Request Status");
        ActivityController<CabRequestByRMActivity> rmController = open(home, CabRequestByRMActivity.class);
        CabRequestByRMActivity rm = rmController.get();
        // With the table empty, the screen reports that there are no requests with a toast.
        assertEquals("No requests found", ShadowToast.getTextOfLatestToast());

        View form = openNewRequest(rm);
        // the checks come one at a time, in the form's order
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Select an employee", visibleText(form, R.id.emp_name_validation_tv));
        // The first employee sits at index 1 of the spinner.
        Spinner employees = (Spinner) form.findViewById(R.id.emp_name_spinner);
        assertEquals("Asha Verma", employees.getAdapter().getItem(1));
        employees.setSelection(1);
        // Gives the selection time to be delivered before the next click reads it.
        pass(20);
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Select location", visibleText(form, R.id.from_dest_validation_tv));

        // both places are taken in one visit of the place screen
        form.findViewById(R.id.searchedittext).performClick();
        // The RM screen is paused and stopped while the place screen runs, and restarted after
        // that screen finishes. This way, whatever the RM screen does on coming back to the
        // foreground runs before the two fields are read.
        rmController.pause().stop();
        ActivityController<SearchPlaceActivity> search = open(rm, SearchPlaceActivity.class);
        ((EditText) search.get().findViewById(R.id.pickup_place_et)).setText("North Gate");
        ((EditText) search.get().findViewById(R.id.drop_place_et)).setText("City Office");
        search.get().findViewById(R.id.done_btn).performClick();
        assertTrue(search.get().isFinishing());
        search.pause().stop().destroy();
        rmController.restart().start().resume();
        pass(20);
        assertEquals("North Gate", ((EditText) form.findViewById(R.id.fromedittext)).getText().toString());
        assertEquals("City Office", ((EditText) form.findViewById(R.id.toedittext)).getText().toString());

        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Select date", visibleText(form, R.id.start_date_validation_tv));
        form.findViewById(R.id.startDate).performClick();
        // OK accepts the picker's default, which is today's date; the time picker below likewise
        // opens on the current time.
        pick(rm, "Datepickerdialog");
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Select time", visibleText(form, R.id.start_time_validation_tv));
        form.findViewById(R.id.startTime).performClick();
        pick(rm, "Timepickerdialog");
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Enter the purpose", visibleText(form, R.id.remarks_validation_tv));
        ((EditText) form.findViewById(R.id.empremarksedittext)).setText("Client visit");
        form.findViewById(R.id.send_btn).performClick();

        confirm("Are you sure?");
        waitFor("the toast Sent", () -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful send the screen finishes and starts a new copy of itself, and the
        // rest of the test reads that copy.
        CabRequestByRMActivity reopened = follow(rm, CabRequestByRMActivity.class);
        assertTrue(rm.isFinishing());

        // The table was empty, so the new request is expected to be stored as request 1.
        JsonObject stored = server.find("cabRequests", "RequestId", "1");
        String date = ((EditText) form.findViewById(R.id.startDate)).getText().toString();
        String time = ((EditText) form.findViewById(R.id.startTime)).getText().toString();
        // The clock was set to 12:00, so the picked time falls between 12:00 and 12:09 PM, which
        // allows for the minutes the test itself takes.
        assertTrue(time, time.matches("12:0\\d PM"));
        // Employee 101 is the one chosen at spinner index 1. The manager's own id, 201, is stored
        // as both manager and admin.
        assertEquals("101", stored.get("EmpHrUserId").getAsString());
        assertEquals("201", stored.get("ManagerId").getAsString());
        assertEquals("201", stored.get("AdminId").getAsString());
        assertEquals(time, stored.get("StartTime").getAsString());
        assertEquals("Pending", stored.get("RequestStatus").getAsString());
        View pending = fragment(reopened, PendingRequestsRMFragment.class).getView();
        assertEquals("1 request", text(pending, R.id.listsizetextview));
        List<String> row = texts(row(pending, R.id.pending_req_recyclerview, 0));
        // The date only goes into the failure message; the row's date format is not asserted here.
        assertTrue(row + " " + date, row.containsAll(java.util.Arrays.asList(
                "North Gate", "City Office", time, "- Client visit", "Asha Verma")));
    }

    @Test
    public void adminSeesPendingCollaboratedAndAssignedTabs() throws Exception {
        stored("101", "Pending", "", "", "", "");
        // A pending request inside a group belongs to the collaborated tab, a pending one without
        // a group to the pending tab, and an approved grouped one to the assigned tab. So each tab
        // counts exactly one.
        String pendingTrip = collaboration();
        stored("401", "Pending", pendingTrip, "", "", "");
        stored("101", "Approved", collaboration(), "1", "11", "1");
        // Blanks the mobile number of staff 201, who is the manager on every stored request, for
        // the call check at the end.
        server.find("staff", "UserId", "201").addProperty("MobileNo", "");

        CabRequestsAdminActivity admin = adminScreen();

        // The admin screen opens on tab 0, pending.
        assertEquals(0, ((ViewPager) admin.findViewById(R.id.cab_req_admin_list_viewpager)).getCurrentItem());
        View pending = fragment(admin, PendingRequestsAdminFragment.class).getView();
        assertEquals("Number of requests: 1", text(pending, R.id.listsizetextview));
        assertTrue(texts(row(pending, R.id.pending_req_recyclerview, 0)).containsAll(java.util.Arrays.asList(
                "North Gate", "City Office", "Dec 21 2026", "09:30 AM", "- Client visit", "Rahul Mehta", "Asha Verma")));
        View collaborated = fragment(admin, CollabRequestsAdminFragment.class).getView();
        assertEquals("Number of requests: 1", text(collaborated, R.id.listsizetextview));
        View collabEmployee = row(row(collaborated, R.id.collab_req_recyclerview, 0), R.id.admin_dynamic_emp_rv, 0);
        assertTrue(texts(collabEmployee).containsAll(java.util.Arrays.asList("Neha Rao", "Rahul Mehta", "North Gate", "09:30 AM")));
        View assigned = fragment(admin, AssignedRequestsAdminFragment.class).getView();
        assertEquals("Number of requests: 1", text(assigned, R.id.listsizetextview));
        assertTrue(texts(row(assigned, R.id.assigned_req_recyclerview, 0)).containsAll(java.util.Arrays.asList(
                "Dec 21 2026", "Suresh Kumar", "Sedan -> DL 01 AB 1234", "Asha Verma", "1")));

        // the manager has no phone number on record
        collabEmployee.findViewById(R.id.call_btn_rm).performClick();
        assertEquals("RM phone number not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminCollaboratesTheSelectedPendingRequests() throws Exception {
        stored("101", "Pending", "", "", "", "");
        stored("401", "Pending", "", "", "", "");
        CabRequestsAdminActivity admin = adminScreen();
        View pending = fragment(admin, PendingRequestsAdminFragment.class).getView();
        View collaborate = pending.findViewById(R.id.collab_btn);

        // a long press starts the selection, taps then toggle rows; deselecting the last one ends it
        row(pending, R.id.pending_req_recyclerview, 0).findViewById(R.id.cab_req__list_lin_lay).performLongClick();
        // The long press alone makes the collaborate button appear.
        waitFor("the collaborate button", () -> collaborate.getVisibility() == View.VISIBLE);
        row(pending, R.id.pending_req_recyclerview, 1).findViewById(R.id.cab_req__list_lin_lay).performClick();
        waitFor("the second row selected", () -> row(pending, R.id.pending_req_recyclerview, 1)
                .findViewById(R.id.check_box).getVisibility() == View.VISIBLE);
        row(pending, R.id.pending_req_recyclerview, 1).findViewById(R.id.cab_req__list_lin_lay).performClick();
        row(pending, R.id.pending_req_recyclerview, 0).findViewById(R.id.cab_req__list_lin_lay).performClick();
        // Deselecting both rows ends selection mode, which hides the button.
        waitFor("the button hidden", () -> collaborate.getVisibility() == View.GONE);
        // Once selection mode is over, a plain tap selects nothing, so the button stays hidden.
        row(pending, R.id.pending_req_recyclerview, 1).findViewById(R.id.cab_req__list_lin_lay).performClick();
        pass(20);
        assertEquals(View.GONE, collaborate.getVisibility());

        // Selection starts again with a long press on row 0, and a tap adds row 1, so both
        // requests are selected.
        row(pending, R.id.pending_req_recyclerview, 0).findViewById(R.id.cab_req__list_lin_lay).performLongClick();
        row(pending, R.id.pending_req_recyclerview, 1).findViewById(R.id.cab_req__list_lin_lay).performClick();
        waitFor("the collaborate button", () -> collaborate.getVisibility() == View.VISIBLE);
        collaborate.performClick();
        confirm("Are you sure?");
        waitFor("the toast Sent", () -> "Sent".equals(ShadowToast.getTextOfLatestToast()));

        // After collaborating, the new screen opens on tab 1, collaborated.
        CabRequestsAdminActivity reopened = follow(admin, CabRequestsAdminActivity.class);
        assertEquals(1, ((ViewPager) reopened.findViewById(R.id.cab_req_admin_list_viewpager)).getCurrentItem());
        // Both requests must share one non-empty group id. That moves them out of the pending tab
        // (its empty-state image shows) and into a single trip with two employees.
        String group = server.find("cabRequests", "RequestId", "1").get("CollaboratedRequestId").getAsString();
        assertFalse(group.isEmpty());
        assertEquals(group, server.find("cabRequests", "RequestId", "2").get("CollaboratedRequestId").getAsString());
        assertEquals(View.VISIBLE, fragment(reopened, PendingRequestsAdminFragment.class).getView().findViewById(R.id.nodataimg).getVisibility());
        View trip = row(fragment(reopened, CollabRequestsAdminFragment.class).getView(), R.id.collab_req_recyclerview, 0);
        assertEquals(2, ((RecyclerView) trip.findViewById(R.id.admin_dynamic_emp_rv)).getAdapter().getItemCount());
    }

    @Test
    public void adminAssignsAVehicleAndADriverWithPickupSequences() throws Exception {
        // Both pending requests share one group, so they appear as one trip in the collaborated
        // tab.
        String trip = collaboration();
        stored("101", "Pending", trip, "", "", "");
        stored("401", "Pending", trip, "", "", "");
        CabRequestsAdminActivity admin = adminScreen();
        View row = row(fragment(admin, CollabRequestsAdminFragment.class).getView(), R.id.collab_req_recyclerview, 0);

        // every employee needs a pickup sequence
        row.findViewById(R.id.assign_btn).performClick();
        assertEquals("Kindly select pickup sequence", ShadowToast.getTextOfLatestToast());
        // the rows' sequence spinners carry the trip's position as their id
        spinnerIn(row(row, R.id.admin_dynamic_emp_rv, 0)).setSelection(1);
        pass(20);
        row.findViewById(R.id.assign_btn).performClick();
        // With only one of the two employees sequenced, assign still does not open the carriage
        // dialog.
        assertNull(admin.getSupportFragmentManager().findFragmentByTag("assign_carriage"));
        // The second employee gets selection 2; with both set, the next click opens the dialog.
        spinnerIn(row(row, R.id.admin_dynamic_emp_rv, 1)).setSelection(2);
        pass(20);
        row.findViewById(R.id.assign_btn).performClick();

        // type, then vehicle, then driver
        View form = dialogFragment(admin, "assign_carriage");
        form.findViewById(R.id.assign_btn).performClick();
        assertEquals("Kindly select a carriage type", visibleText(form, R.id.cab_type_validation_tv));
        ((Spinner) form.findViewById(R.id.cab_type_spinner)).setSelection(1);
        pass(20);
        form.findViewById(R.id.assign_btn).performClick();
        assertEquals("Kindly select a carriage", visibleText(form, R.id.cab_name_validation_tv));
        RadioGroup vehicles = (RadioGroup) form.findViewById(R.id.cab_name_radio_group_one);
        assertEquals("DL 01 AB 1234", ((RadioButton) vehicles.getChildAt(0)).getText().toString());
        vehicles.getChildAt(0).performClick();
        form.findViewById(R.id.assign_btn).performClick();
        assertEquals("Kindly select a driver", visibleText(form, R.id.driver_name_validation_tv));
        ((Spinner) form.findViewById(R.id.driver_name_spinner)).setSelection(1);
        pass(20);
        form.findViewById(R.id.assign_btn).performClick();
        confirm("Are you sure?");
        waitFor("the toast Sent", () -> "Sent".equals(ShadowToast.getTextOfLatestToast()));

        CabRequestsAdminActivity reopened = follow(admin, CabRequestsAdminActivity.class);
        // Assigning reopens the screen on tab 2, assigned.
        assertEquals(2, ((ViewPager) reopened.findViewById(R.id.cab_req_admin_list_viewpager)).getCurrentItem());
        // Each request keeps the sequence picked for its row: request 1 gets 1 and request 2 gets
        // 2. Both become Approved with vehicle 11 and driver 301.
        for (String[] expected : new String[][]{{"1", "1"}, {"2", "2"}}) {
            JsonObject r = server.find("cabRequests", "RequestId", expected[0]);
            assertEquals("Approved", r.get("RequestStatus").getAsString());
            assertEquals(expected[1], r.get("PickUpSequence").getAsString());
            assertEquals("11", r.get("VehicleNameId").getAsString());
            assertEquals("301", r.get("DriverHrUserId").getAsString());
        }
        assertTrue(texts(row(fragment(reopened, AssignedRequestsAdminFragment.class).getView(), R.id.assigned_req_recyclerview, 0))
                .containsAll(java.util.Arrays.asList("Sedan -> DL 01 AB 1234", "Suresh Kumar", "Asha Verma", "Neha Rao")));
    }

    @Test
    public void adminCancelsOneEmployeeOfAnAssignedTrip() throws Exception {
        String trip = collaboration();
        stored("101", "Approved", trip, "1", "11", "1");
        stored("401", "Approved", trip, "1", "11", "2");
        CabRequestsAdminActivity admin = adminScreen();
        View row = row(fragment(admin, AssignedRequestsAdminFragment.class).getView(), R.id.assigned_req_recyclerview, 0);

        // Cancels only the first employee of the trip, which is request 1.
        row(row, R.id.admin_dynamic_emp_rv, 0).findViewById(R.id.cancel_img).performClick();
        confirm("Are you sure you want to cancel the request?");
        waitFor("the toast", () -> "Successfully Cancelled".equals(ShadowToast.getTextOfLatestToast()));

        CabRequestsAdminActivity reopened = follow(admin, CabRequestsAdminActivity.class);
        assertEquals(2, ((ViewPager) reopened.findViewById(R.id.cab_req_admin_list_viewpager)).getCurrentItem());
        assertEquals("Cancelled", server.find("cabRequests", "RequestId", "1").get("RequestStatus").getAsString());
        // The trip stays in the assigned tab with one employee left, the other member of the
        // group.
        View trip2 = row(fragment(reopened, AssignedRequestsAdminFragment.class).getView(), R.id.assigned_req_recyclerview, 0);
        assertEquals(1, ((RecyclerView) trip2.findViewById(R.id.admin_dynamic_emp_rv)).getAdapter().getItemCount());
        assertTrue(texts(row(trip2, R.id.admin_dynamic_emp_rv, 0)).contains("Neha Rao"));
    }

    @Test
    public void adminChangesTheVehicleOfATripStartingFromTheCurrentOnes() throws Exception {
        stored("101", "Approved", collaboration(), "1", "11", "1");
        CabRequestsAdminActivity admin = adminScreen();
        View form = editFirstAssignedTrip(admin);
        Spinner types = (Spinner) form.findViewById(R.id.cab_type_spinner);
        RadioGroup vehicles = (RadioGroup) form.findViewById(R.id.cab_name_radio_group_one);
        // The edit form starts from the trip's current type, vehicle and driver.
        assertEquals("Sedan", types.getSelectedItem());
        assertTrue(((RadioButton) vehicles.getChildAt(0)).isChecked());
        assertEquals("Suresh Kumar", ((Spinner) form.findViewById(R.id.driver_name_spinner)).getSelectedItem());

        // Type index 2 fills the radio group with that type's vehicles, and the first of them is
        // vehicle 21.
        types.setSelection(2);
        pass(20);
        assertEquals("DL 02 CD 5678", ((RadioButton) vehicles.getChildAt(0)).getText().toString());
        vehicles.getChildAt(0).performClick();
        form.findViewById(R.id.assign_btn).performClick();
        confirm("Are you sure?");

        CabRequestsAdminActivity reopened = follow(admin, CabRequestsAdminActivity.class);
        assertEquals(2, ((ViewPager) reopened.findViewById(R.id.cab_req_admin_list_viewpager)).getCurrentItem());
        JsonObject r = server.find("cabRequests", "RequestId", "1");
        // Only the vehicle fields change; the stored start time stays 09:30 AM.
        assertEquals("2", r.get("VehicleTypeId").getAsString());
        assertEquals("21", r.get("VehicleNameId").getAsString());
        assertEquals("09:30 AM", r.get("StartTime").getAsString());
        assertTrue(texts(row(fragment(reopened, AssignedRequestsAdminFragment.class).getView(), R.id.assigned_req_recyclerview, 0))
                .contains("Van -> DL 02 CD 5678"));
    }

    @Test
    public void adminKeepsTheCurrentVehicleOfATrip() throws Exception {
        stored("101", "Approved", collaboration(), "1", "11", "1");
        CabRequestsAdminActivity admin = adminScreen();
        View form = editFirstAssignedTrip(admin);
        // Submitting the edit form untouched leaves vehicle 11 in place.
        form.findViewById(R.id.assign_btn).performClick();
        confirm("Are you sure?");
        follow(admin, CabRequestsAdminActivity.class);
        assertEquals("11", server.find("cabRequests", "RequestId", "1").get("VehicleNameId").getAsString());
    }

    /** Opens the first trip of the admin's assigned tab for editing and returns the form. */
    private static View editFirstAssignedTrip(CabRequestsAdminActivity admin) throws Exception {
        row(fragment(admin, AssignedRequestsAdminFragment.class).getView(), R.id.assigned_req_recyclerview, 0)
                .findViewById(R.id.edit_img).performClick();
        View form = dialogFragment(admin, "assign_carriage");
        // Gives the form time to fill in the trip's current values before the caller reads them.
        pass(20);
        return form;
    }

    @Test
    public void adminChangesOneEmployeesPickupTimeAndSequence() throws Exception {
        String trip = collaboration();
        stored("101", "Approved", trip, "1", "11", "1");
        stored("401", "Approved", trip, "1", "11", "2");
        CabRequestsAdminActivity admin = adminScreen();
        View row = row(fragment(admin, AssignedRequestsAdminFragment.class).getView(), R.id.assigned_req_recyclerview, 0);
        // Opens the edit form for request 1 alone.
        row(row, R.id.admin_dynamic_emp_rv, 0).findViewById(R.id.edit_img).performClick();

        // The form opens with no time set. Time is checked first, and the pickup sequence after
        // it, with the sequence error shown as a toast.
        View form = dialogFragment(admin, "update_carriage");
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Select time", visibleText(form, R.id.start_time_validation_tv));
        form.findViewById(R.id.startTime).performClick();
        pick(admin, "Timepickerdialog");
        String time = ((EditText) form.findViewById(R.id.startTime)).getText().toString();
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Please select pickup sequence", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.emp_name_spinner)).setSelection(3);
        pass(20);
        form.findViewById(R.id.send_btn).performClick();
        confirm("Are you sure?");

        CabRequestsAdminActivity reopened = follow(admin, CabRequestsAdminActivity.class);
        assertEquals(2, ((ViewPager) reopened.findViewById(R.id.cab_req_admin_list_viewpager)).getCurrentItem());
        JsonObject r = server.find("cabRequests", "RequestId", "1");
        assertEquals(time, r.get("StartTime").getAsString());
        assertEquals("3", r.get("PickUpSequence").getAsString());
        assertEquals("2", server.find("cabRequests", "RequestId", "2").get("PickUpSequence").getAsString());
        View trip2 = row(fragment(reopened, AssignedRequestsAdminFragment.class).getView(), R.id.assigned_req_recyclerview, 0);
        assertTrue(texts(row(trip2, R.id.admin_dynamic_emp_rv, 0)).containsAll(java.util.Arrays.asList("Asha Verma", "3", time)));
    }

    @Test
    public void driverSeesTheRouteWithSequenceAndStatus() throws Exception {
        String trip = collaboration();
        stored("101", "Approved", trip, "1", "11", "1");
        // The second employee is cancelled but still listed on the driver's route.
        stored("401", "Cancelled", trip, "1", "11", "2");
        HRHomeActivityNew home = logIn("drv01", "Drv12345");

        // More, "Pick Up Details" fetches the driver's routes and opens his screen
        tapMoreItem(home, "Pick Up Details");
        // The driver screen's list gets its adapter only after the routes arrive, hence the wait.
        RecyclerView routes = (RecyclerView) follow(home, PickUpDetailsDriverActivity.class).findViewById(R.id.pickup_list_rv);
        waitFor("the routes", () -> routes.getAdapter() != null);
        assertTrue(texts(row(routes, 0)).containsAll(java.util.Arrays.asList("Dec 21 2026", "North Gate", "City Office")));

        // a push naming the driver's screen opens it, and the screen fetches the routes itself
        Intent push = new Intent(home, PickUpDetailsDriverActivity.class).putExtra("pickUpDetailsDriver", "PickUpDetailsDriver");
        PickUpDetailsDriverActivity driver = Robolectric.buildActivity(PickUpDetailsDriverActivity.class, push).setup().get();
        RecyclerView trips = (RecyclerView) driver.findViewById(R.id.pickup_list_rv);
        waitFor("the routes", () -> trips.getAdapter() != null);
        View card = row(trips, 0);
        assertTrue(texts(card).containsAll(java.util.Arrays.asList("Dec 21 2026", "North Gate", "City Office")));
        View first = row(card, R.id.driver_dynamic_emp_rv, 0);
        View second = row(card, R.id.driver_dynamic_emp_rv, 1);
        assertTrue(texts(first).containsAll(java.util.Arrays.asList("Asha Verma", "North Gate", "09:30 AM", "1", "Approved")));
        assertTrue(texts(second).containsAll(java.util.Arrays.asList("Neha Rao", "2", "Cancelled")));
        // Status cells are coloured by status, green for Approved and grey for Cancelled. They are
        // compared as ColorDrawable backgrounds.
        int green = driver.getResources().getColor(R.color.material_approve_green);
        int grey = driver.getResources().getColor(R.color.grey_out_dark);
        assertEquals(green, ((android.graphics.drawable.ColorDrawable) first.findViewById(R.id.req_status_tv).getBackground()).getColor());
        assertEquals(grey, ((android.graphics.drawable.ColorDrawable) second.findViewById(R.id.req_status_tv).getBackground()).getColor());
    }

    @Test
    public void employeeSeesTheAssignedCabOnly() throws Exception {
        // Of an approved, a pending and a cancelled request for employee 101, only the approved
        // one becomes a pickup.
        stored("101", "Approved", collaboration(), "1", "11", "1");
        stored("101", "Pending", "", "", "", "");
        stored("101", "Cancelled", collaboration(), "2", "21", "1");
        PickupDetailsEmpActivity pickups = employeePickups();

        RecyclerView list = (RecyclerView) pickups.findViewById(R.id.pickup_list_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        // Dates show here as MM/dd/yyyy, unlike the month-name format of the manager and admin
        // tabs.
        assertTrue(texts(row(list, 0)).containsAll(java.util.Arrays.asList(
                "12/21/2026", "09:30 AM", "North Gate", "City Office", "Sedan -> DL 01 AB 1234", "Suresh Kumar")));
    }

    @Test
    public void callAsksFirstThenDialsTheDriver() throws Exception {
        stored("101", "Approved", collaboration(), "1", "11", "1");
        PickupDetailsEmpActivity pickups = employeePickups();

        row((RecyclerView) pickups.findViewById(R.id.pickup_list_rv), 0).findViewById(R.id.call_btn_driver).performClick();
        waitFor("the question", () -> dialogTexts().containsAll(java.util.Arrays.asList("Confirm Call", "Do you want to call Suresh Kumar ?")));
        // Nothing is started until the question is answered.
        assertNull(shadowOf(pickups).getNextStartedActivity());
        ((android.support.v7.app.AlertDialog) dialog("Confirm Call")).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand the started intent out of the wait.
        final Intent[] started = new Intent[1];
        waitFor("the dialler", () -> (started[0] = shadowOf(pickups).getNextStartedActivity()) != null);
        Intent dial = started[0];
        // ACTION_DIAL with a tel: URI opens the dialer with the driver's number filled in; it does
        // not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876503301", dial.getData().toString());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void newRequestsOpenOnlyFromNineToFour() throws Exception {
        // rmScreen logs in without running the employee list service, which this rule does not
        // need.
        CabRequestByRMActivity rm = rmScreen();
        View add = fragment(rm, PendingRequestsRMFragment.class).getView().findViewById(R.id.fab_add_request);

        // The window is checked when the button is clicked, so the zone is shifted after the
        // screen has opened. 08:59 is one minute early.
        hostClockAt(8, 59);
        add.performClick();
        waitFor("the early alert", () -> dialogTexts().contains("Time for requesting a cab starts at 9:00 am"));
        dialog("Time for requesting a cab starts at 9:00 am").dismiss();

        hostClockAt(16, 1);
        add.performClick();
        waitFor("the late alert", () -> dialogTexts().contains("Time for requesting a cab ends at 4:00 pm"));
        dialog("Time for requesting a cab ends at 4:00 pm").dismiss();

        // Exactly 16:00 still opens the form, so four o'clock itself is allowed while 16:01 is
        // refused.
        hostClockAt(16, 0);
        add.performClick();
        waitFor("the form", () -> rm.getSupportFragmentManager().findFragmentByTag("add_new_carriage_request") != null);
    }

    @Test
    public void cancellingFromTheCollaboratedTabReopensOnIt() throws Exception {
        String trip = collaboration();
        stored("101", "Pending", trip, "", "", "");
        stored("401", "Pending", trip, "", "", "");
        CabRequestsAdminActivity admin = adminScreen();
        View row = row(fragment(admin, CollabRequestsAdminFragment.class).getView(), R.id.collab_req_recyclerview, 0);

        // Cancels the second employee, request 2, from its collaborated trip.
        row(row, R.id.admin_dynamic_emp_rv, 1).findViewById(R.id.cancel_btn_rm).performClick();
        confirm("Are you sure you want to cancel the request?");
        waitFor("the toast", () -> "Successfully Cancelled".equals(ShadowToast.getTextOfLatestToast()));

        CabRequestsAdminActivity reopened = follow(admin, CabRequestsAdminActivity.class);
        // Cancelling from this tab reopens the screen on tab 1, whereas a cancel from the assigned
        // tab reopens on tab 2.
        assertEquals(1, ((ViewPager) reopened.findViewById(R.id.cab_req_admin_list_viewpager)).getCurrentItem());
        assertEquals("Cancelled", server.find("cabRequests", "RequestId", "2").get("RequestStatus").getAsString());
        // The preference must exist and hold an empty string after the reopen; the null default
        // would mean it was never written.
        assertEquals("", reopened.getSharedPreferences("DataPrefs", 0).getString("fromAdminCancelEmpHttpCalls", null));
        View trip2 = row(fragment(reopened, CollabRequestsAdminFragment.class).getView(), R.id.collab_req_recyclerview, 0);
        assertEquals(1, ((RecyclerView) trip2.findViewById(R.id.admin_dynamic_emp_rv)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Sets the host's time zone so that the local clock reads hour:minute:00 now. */
    private static void hostClockAt(int hour, int minute) {
        // currentTimeMillis() % day is the UTC time of day. The offset is the target minus that
        // value, wrapped into 0..day. For example, UTC 20:00 with a target of 08:59 gives -11:01,
        // which wraps to +12:59.
        long day = 24 * 3600000L;
        long offset = ((hour * 3600000L + minute * 60000L - System.currentTimeMillis() % day) % day + day) % day;
        // Offsets above twelve hours are made negative so the zone stays within plus or minus
        // twelve hours. The +12:59 above becomes -11:01.
        if (offset > day / 2) {
            offset -= day;
        }
        // Twelve hours is 43,200,000 ms, so the int cast cannot overflow. A zone with this raw
        // offset and no daylight rule makes local time exactly hour:minute at the moment of the
        // call, and it then advances with the real clock.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "host"));
    }

    /** A request as the server keeps it, on Dec 21 2026 at 09:30 AM from North Gate to City Office. */
    private JsonObject stored(String employee, String status, String collaboration, String vehicleType, String vehicle,
                              String sequence) {
        JsonObject r = new JsonObject();
        // The tests expect the first stored row to be request 1 and the second to be request 2.
        r.addProperty("RequestId", server.nextId("cabRequests", "RequestId"));
        r.addProperty("EmpHrUserId", employee);
        r.addProperty("ManagerId", "201");
        r.addProperty("AdminId", "201");
        r.addProperty("From", "North Gate");
        r.addProperty("To", "City Office");
        // Stored as "12/21/2026 00:00:00". The screens show it as "Dec 21 2026" or "12/21/2026".
        r.addProperty("StartDate", "12/21/2026 00:00:00");
        r.addProperty("EndDate", "12/21/2026 00:00:00");
        r.addProperty("StartTime", "09:30 AM");
        r.addProperty("EndTime", "00:00 AM");
        r.addProperty("EmpRemarks", "Client visit");
        r.addProperty("RequestStatus", status);
        r.addProperty("CollaboratedRequestId", collaboration);
        r.addProperty("VehicleTypeId", vehicleType);
        r.addProperty("VehicleNameId", vehicle);
        // Driver 301 is attached only when a vehicle is given, so pending rows have no driver.
        r.addProperty("DriverHrUserId", vehicle.isEmpty() ? "" : "301");
        r.addProperty("PickUpSequence", sequence);
        server.table("cabRequests").add(r);
        // The row is returned so that callers can add fields such as EmpRemarks after it is
        // stored.
        return r;
    }

    /**
     * Adds a group row owned by admin 201 and returns its id, for passing to stored().
     */
    private String collaboration() {
        JsonObject c = new JsonObject();
        c.addProperty("CollaboratedRequestId", server.nextId("cabCollaborations", "CollaboratedRequestId"));
        c.addProperty("AdminUserId", "201");
        server.table("cabCollaborations").add(c);
        return c.get("CollaboratedRequestId").getAsString();
    }

    /** Logs in; the host runs the employee list service that the login starts. */
    private static HRHomeActivityNew logIn(String user, String password) throws Exception {
        // Unlike a bare LoginTest.logIn, this also runs the employee list service that the login
        // started.
        HRHomeActivityNew home = LoginTest.logIn(user, password);
        runStartedEmployeeListService(home);
        return home;
    }

    /** Logs in as the employee and opens the pickup screen as a push naming it does. */
    private PickupDetailsEmpActivity employeePickups() throws Exception {
        HRHomeActivityNew home = logIn("emp01", "Emp12345");
        Intent push = new Intent(home, PickupDetailsEmpActivity.class).putExtra("pickupDetailsEmp", "PickupDetailsEmp");
        // Builds the screen directly with the push extra instead of going through a menu, then
        // waits for its list adapter.
        PickupDetailsEmpActivity pickups = Robolectric.buildActivity(PickupDetailsEmpActivity.class, push).setup().get();
        waitFor("the pickups", () -> ((RecyclerView) pickups.findViewById(R.id.pickup_list_rv)).getAdapter() != null);
        return pickups;
    }

    /** Logs in as the manager and opens More, "Cab Request Status". */
    private CabRequestByRMActivity rmScreen() throws Exception {
        // Calls LoginTest.logIn directly, so unlike adminScreen it does not run the employee list
        // service.
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        tapMoreItem(home, "Cab Request Status");
        return follow(home, CabRequestByRMActivity.class);
    }

    /** Logs in as the cab admin and opens More, "Approve Cab Requests". */
    private CabRequestsAdminActivity adminScreen() throws Exception {
        // The same manager account is used, and its More menu also offers the admin item.
        HRHomeActivityNew home = logIn("mgr01", "Mgr12345");
        tapMoreItem(home, "Approve Cab Requests");
        return follow(home, CabRequestsAdminActivity.class);
    }

    private static void tapMoreItem(HRHomeActivityNew home, String name) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        waitFor("the More menu", () -> home.findViewById(R.id.more_menu_recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.more_menu_recyclerview)).getAdapter() != null);
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.more_menu_recyclerview);
        // Each position is scrolled into view first because row() waits for a bound holder, which
        // exists only for laid-out rows.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            View item = row(menu, i);
            if (name.equals(text(item, R.id.more_menu_title_tv))) {
                item.findViewById(R.id.more_menu_card_view).performClick();
                return;
            }
        }
        // Fails the test when no menu title matches exactly.
        throw new AssertionError("no More item " + name);
    }

    /** The login starts the employee list service; the host runs it. */
    private static void runStartedEmployeeListService(Activity from) {
        Intent started;
        // Drains the queue of started services, discarding other services, until the employee list
        // service is found. Its handleIntent then runs on the test thread.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (EmpListForCabService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(EmpListForCabService.class, started).create().handleIntent();
                return;
            }
        }
        // Reached when the queue empties without that service.
        throw new AssertionError("EmpListForCabService was not started");
    }

    /** Like follow(), keeping the controller so that the test can drive the lifecycle. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls, because the start can come later than the click that caused it.
        waitFor("an activity started from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        // A start of any other activity fails the test here rather than later.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // setup() takes the activity through create, start and resume to visible; the controller
        // is returned so the test can drive its lifecycle further.
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    private static View openNewRequest(CabRequestByRMActivity rm) throws Exception {
        fragment(rm, PendingRequestsRMFragment.class).getView().findViewById(R.id.fab_add_request).performClick();
        return dialogFragment(rm, "add_new_carriage_request");
    }

    private static View dialogFragment(FragmentActivity activity, String tag) throws Exception {
        // The fragment can be found as soon as it is added, but its view exists only after it is
        // created, so both are awaited.
        waitFor("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Presses OK on the date or time picker, which opens on the current date or time. */
    private static void pick(Activity activity, String tag) throws Exception {
        waitFor("the picker " + tag, () -> {
            // The pickers are platform DialogFragments held by the framework fragment manager, not
            // the support one. Pending transactions are run so that a picker just shown can be
            // found by tag.
            activity.getFragmentManager().executePendingTransactions();
            android.app.DialogFragment picker = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
            return picker != null && picker.getDialog() != null;
        });
        android.app.DialogFragment picker = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // OK accepts the value the picker opened with.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        pass(20);
    }

    /** Presses OK on the confirmation box showing the given question. */
    private static void confirm(String question) throws Exception {
        waitFor("the question " + question, () -> dialogTexts().contains(question));
        // Presses the OK button inside the confirmation box that carries the question.
        dialog(question).findViewById(R.id.dialog_ok_btn).performClick();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first attached support fragment of the type, or throws AssertionError when
        // there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(View parent, int listId, int position) throws Exception {
        return row((RecyclerView) parent.findViewById(listId), position);
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null until the row is bound and laid out, hence
        // the wait.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String visibleText(View parent, int id) {
        TextView view = (TextView) parent.findViewById(id);
        // Returns null when the view is not VISIBLE, so a hidden validation message fails the
        // equality check instead of matching stale text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static Spinner spinnerIn(View view) {
        // Depth-first and in pre-order: returns the first Spinner in the tree, or null when there
        // is none.
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Spinner found = spinnerIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Needs an exact text match; the first match in pre-order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
