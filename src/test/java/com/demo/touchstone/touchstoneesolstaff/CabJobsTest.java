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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cab jobs: the manager raises a request, the cab admin collaborates, assigns, changes and
 * cancels, the driver sees the route and the employee the pickup.
 */
public class CabJobsTest extends AppTestBase {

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
        stored("101", "Pending", "", "", "", "");
        stored("101", "Approved", "7", "1", "11", "1").addProperty("EmpRemarks", "Board meeting");
        stored("101", "Cancelled", "", "", "", "").addProperty("EmpRemarks", "Called off");

        CabRequestByRMActivity rm = rmScreen();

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
        assertFalse(texts(rm.getWindow().getDecorView()).contains("- Called off"));
    }

    @Test
    public void managerRaisesARequestBetweenNineAndFour() throws Exception {
        hostClockAt(12, 0);
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        runStartedEmployeeListService(home);
        tapMoreItem(home, "Cab Request Status");
        ActivityController<CabRequestByRMActivity> rmController = open(home, CabRequestByRMActivity.class);
        CabRequestByRMActivity rm = rmController.get();
        assertEquals("No requests found", ShadowToast.getTextOfLatestToast());

        View form = openNewRequest(rm);
        // the checks come one at a time, in the form's order
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Select an employee", visibleText(form, R.id.emp_name_validation_tv));
        Spinner employees = (Spinner) form.findViewById(R.id.emp_name_spinner);
        assertEquals("Asha Verma", employees.getAdapter().getItem(1));
        employees.setSelection(1);
        pass(20);
        form.findViewById(R.id.send_btn).performClick();
        assertEquals("Select location", visibleText(form, R.id.from_dest_validation_tv));

        // both places are taken in one visit of the place screen
        form.findViewById(R.id.searchedittext).performClick();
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
        CabRequestByRMActivity reopened = follow(rm, CabRequestByRMActivity.class);
        assertTrue(rm.isFinishing());

        JsonObject stored = server.find("cabRequests", "RequestId", "1");
        String date = ((EditText) form.findViewById(R.id.startDate)).getText().toString();
        String time = ((EditText) form.findViewById(R.id.startTime)).getText().toString();
        assertTrue(time, time.matches("12:0\\d PM"));
        assertEquals("101", stored.get("EmpHrUserId").getAsString());
        assertEquals("201", stored.get("ManagerId").getAsString());
        assertEquals("201", stored.get("AdminId").getAsString());
        assertEquals(time, stored.get("StartTime").getAsString());
        assertEquals("Pending", stored.get("RequestStatus").getAsString());
        View pending = fragment(reopened, PendingRequestsRMFragment.class).getView();
        assertEquals("1 request", text(pending, R.id.listsizetextview));
        List<String> row = texts(row(pending, R.id.pending_req_recyclerview, 0));
        assertTrue(row + " " + date, row.containsAll(java.util.Arrays.asList(
                "North Gate", "City Office", time, "- Client visit", "Asha Verma")));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void newRequestsOpenOnlyFromNineToFour() throws Exception {
        CabRequestByRMActivity rm = rmScreen();
        View add = fragment(rm, PendingRequestsRMFragment.class).getView().findViewById(R.id.fab_add_request);

        hostClockAt(8, 59);
        add.performClick();
        waitFor("the early alert", () -> dialogTexts().contains("Time for requesting a cab starts at 9:00 am"));
        ShadowDialog.getLatestDialog().dismiss();

        hostClockAt(16, 1);
        add.performClick();
        waitFor("the late alert", () -> dialogTexts().contains("Time for requesting a cab ends at 4:00 pm"));
        ShadowDialog.getLatestDialog().dismiss();

        hostClockAt(16, 0);
        add.performClick();
        waitFor("the form", () -> rm.getSupportFragmentManager().findFragmentByTag("add_new_carriage_request") != null);
    }

    // ---------------------------------------------------------------- helpers

    /** Sets the host's time zone so that the local clock reads hour:minute:00 now. */
    private static void hostClockAt(int hour, int minute) {
        long day = 24 * 3600000L;
        long offset = ((hour * 3600000L + minute * 60000L - System.currentTimeMillis() % day) % day + day) % day;
        if (offset > day / 2) {
            offset -= day;
        }
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "host"));
    }

    /** A request as the server keeps it, on Dec 21 2026 at 09:30 AM from North Gate to City Office. */
    private JsonObject stored(String employee, String status, String collaboration, String vehicleType, String vehicle,
                              String sequence) {
        JsonObject r = new JsonObject();
        r.addProperty("RequestId", server.nextId("cabRequests", "RequestId"));
        r.addProperty("EmpHrUserId", employee);
        r.addProperty("ManagerId", "201");
        r.addProperty("AdminId", "201");
        r.addProperty("From", "North Gate");
        r.addProperty("To", "City Office");
        r.addProperty("StartDate", "12/21/2026 00:00:00");
        r.addProperty("EndDate", "12/21/2026 00:00:00");
        r.addProperty("StartTime", "09:30 AM");
        r.addProperty("EndTime", "00:00 AM");
        r.addProperty("EmpRemarks", "Client visit");
        r.addProperty("RequestStatus", status);
        r.addProperty("CollaboratedRequestId", collaboration);
        r.addProperty("VehicleTypeId", vehicleType);
        r.addProperty("VehicleNameId", vehicle);
        r.addProperty("DriverHrUserId", vehicle.isEmpty() ? "" : "301");
        r.addProperty("PickUpSequence", sequence);
        server.table("cabRequests").add(r);
        return r;
    }

    /** Logs in as the manager and opens More, "Cab Request Status". */
    private CabRequestByRMActivity rmScreen() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        tapMoreItem(home, "Cab Request Status");
        return follow(home, CabRequestByRMActivity.class);
    }

    /** Logs in as the cab admin and opens More, "Approve Cab Requests". */
    private CabRequestsAdminActivity adminScreen() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        tapMoreItem(home, "Approve Cab Requests");
        return follow(home, CabRequestsAdminActivity.class);
    }

    private static void tapMoreItem(HRHomeActivityNew home, String name) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        waitFor("the More menu", () -> home.findViewById(R.id.more_menu_recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.more_menu_recyclerview)).getAdapter() != null);
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.more_menu_recyclerview);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            View item = row(menu, i);
            if (name.equals(text(item, R.id.more_menu_title_tv))) {
                item.findViewById(R.id.more_menu_card_view).performClick();
                return;
            }
        }
        throw new AssertionError("no More item " + name);
    }

    /** The login starts the employee list service; the host runs it. */
    private static void runStartedEmployeeListService(Activity from) {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (EmpListForCabService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildIntentService(EmpListForCabService.class, started).create().handleIntent();
                return;
            }
        }
        throw new AssertionError("EmpListForCabService was not started");
    }

    /** Like follow(), keeping the controller so that the test can drive the lifecycle. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(), () -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    private static View openNewRequest(CabRequestByRMActivity rm) throws Exception {
        fragment(rm, PendingRequestsRMFragment.class).getView().findViewById(R.id.fab_add_request).performClick();
        return dialogFragment(rm, "add_new_carriage_request");
    }

    private static View dialogFragment(FragmentActivity activity, String tag) throws Exception {
        waitFor("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Presses OK on the date or time picker, which opens on the current date or time. */
    private static void pick(Activity activity, String tag) throws Exception {
        waitFor("the picker " + tag, () -> {
            activity.getFragmentManager().executePendingTransactions();
            android.app.DialogFragment picker = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
            return picker != null && picker.getDialog() != null;
        });
        android.app.DialogFragment picker = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        pass(20);
    }

    /** Presses OK on the confirmation box showing the given question. */
    private static void confirm(String question) throws Exception {
        waitFor("the question " + question, () -> dialogTexts().contains(question));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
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
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String visibleText(View parent, int id) {
        TextView view = (TextView) parent.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
