/*
 * Drives the app's attendance, shift-change, regularisation, team-list and probation screens end
 * to end under Robolectric. Each test starts at the login screen and talks to the stub server that
 * the base class starts before every test. Static helpers stand in for the system and the user:
 * home logs in and runs the started service, follow-based helpers turn each started intent into a
 * built activity, and row and rows force a tall layout so every list row is bound before its texts
 * are read. Data is arranged either by editing the server's tables directly or by sending HTTP
 * requests through call, and results are checked both in those tables and on screen. Many flows
 * confirm an answer dialog and then follow the same activity, because the app starts that screen
 * again to show the reloaded data.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ApproveShiftActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ChangeShiftActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.GrevienceAttendenceActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ManagerListActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.MyEmpDataActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchInCalenderActivityNew;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchTimeHistoryActivityNew;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.RmGrevienceActivity;
import com.demo.touchstone.touchstoneesolstaff.MyEmployeesModule.MyEmployeesListActivity;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.google.gson.JsonObject;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;
import com.roomorama.caldroid.DateGridFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The attendance and team jobs, from the login screen, against the stub server. */
public class AttendanceJobsTest extends AppTestBase {

    // ---- helpers: the host's part and the user's taps

    /** Logs in, runs the service the login starts (it loads the own punch list) and lets the home card fill. */
    static ActivityController<HRHomeActivityNew> home(String user, String password) throws Exception {
        // A fresh login screen is built on each call, which lets one test log in twice.
        final LoginStaffActivity login = Robolectric.buildActivity(LoginStaffActivity.class).setup().get();
        LoginTest.typeAndLogin(login, user, password);
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda keeps it in
        // next[0], and the home activity is later built from that same intent.
        waitFor("the home screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        Intent service;
        // Drains every service the app started. Only EmpListForCabService is run, synchronously
        // through handleIntent, and any other started service is dropped.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(EmpListForCabService.class.getName())) {
                Robolectric.buildIntentService(EmpListForCabService.class, service).create().handleIntent();
            }
        }
        // Built from the login's own intent so its extras reach the home screen; setup takes it
        // through create, start and resume.
        ActivityController<HRHomeActivityNew> home = Robolectric.buildActivity(HRHomeActivityNew.class, next[0]).setup();
        // Advances the main looper clock by 1100 ms, so tasks the home screen posted with delays
        // up to that have run before the caller reads the screen.
        pass(1100);
        return home;
    }

    /** Opens the punch screen from home (or its reload); the phone-state permission it asks for is left unanswered. */
    static PunchActivity punchScreen(Activity from) throws Exception {
        // Only the home screen needs the tap. A punch screen passed in has already started its own
        // reload, which follow picks up.
        if (from instanceof HRHomeActivityNew) {
            from.findViewById(R.id.punch).performClick();
        }
        PunchActivity punch = follow(from, PunchActivity.class);
        // The permission request shows up as a started activity. Taking it off the queue here
        // means a later follow from this punch screen sees the next PunchActivity and not this
        // prompt.
        Intent ask = shadowOf(punch).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        return punch;
    }

    /** The device's part: location allowed, and its location manager (the test sets GPS and the fix). */
    static LocationManager location() {
        // Both location permissions are granted on the application so the app's checks pass
        // without a prompt. Whether GPS is on or off is left to each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Delivers a GPS fix once the app has asked for one. */
    static void fix(LocationManager lm) throws Exception {
        // A fix simulated before the app registers for GPS updates would reach no listener, so
        // this waits for the request first.
        waitFor("the location request", () -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.61);
        here.setLongitude(77.21);
        here.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the listeners registered for GPS.
        shadowOf(lm).simulateLocation(here);
    }

    static PunchTimeHistoryActivityNew history(HRHomeActivityNew home) throws Exception {
        // The history tile on home starts the history screen, which follow then builds.
        home.findViewById(R.id.history).performClick();
        return follow(home, PunchTimeHistoryActivityNew.class);
    }

    /** A list of a screen, once the screen's request has filled it. */
    static RecyclerView loaded(Activity a, int id) throws Exception {
        RecyclerView rv = a.findViewById(id);
        // A null adapter means the screen's request has not answered yet. The wait keeps running
        // the looper, and the background threads meanwhile.
        waitFor("the list", () -> rv.getAdapter() != null);
        return rv;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Day format used by the app's lists and labels and by dayOf. daysAgo formats with Locale.US
     * so month abbreviations stay English whatever the default locale is.
     */
    static final String DAY = "dd MMM yyyy";

    static String today() {
        return daysAgo(0, DAY);
    }

    /**
     * A negative days value gives a future day: daysAgo(-2, ...) is two days ahead, as the
     * shift-change and probation arrangements use.
     */
    static String daysAgo(int days, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /** Lays a list out tall enough to bind every row, and returns the row showing the text. */
    static View row(RecyclerView rv, String text) {
        // Row texts and children share indexes because rows reads the children in order, so entry
        // i of all is child i of the list.
        List<List<String>> all = rows(rv);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // The message lists every row's texts, showing what the list held when no row matched.
        throw new AssertionError("no row showing " + text + " in " + all);
    }

    static List<List<String>> rows(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        // An exact 1080 by 3000 pixel measure and layout gives the list room to bind and attach
        // every row before the children are read. Rows below 3000 pixels would not be children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    /** Taps a tile of the Leaves tab (index 1) or an entry of the More tab (index 3). */
    static void menu(HRHomeActivityNew home, int tab, String title) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(tab);
        // Tab 1 uses the Leaves list and card ids; any other tab index falls back to the More list
        // and card ids.
        final int list = tab == 1 ? R.id.leaves_menu_recyclerview : R.id.more_menu_recyclerview;
        // The tab's list can only be found once the selected page's view is in the hierarchy, so
        // this waits rather than reading it at once.
        waitFor("the menu", () -> home.findViewById(list) != null);
        // The click goes to the card view inside the row, not to the row itself.
        row((RecyclerView) home.findViewById(list), title).findViewById(tab == 1 ? R.id.leave_menu_card_view : R.id.more_menu_card_view).performClick();
    }

    /** The newest alert: the app's questions and answers, not the prompts it shows over them. */
    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void yes() {
        // Presses the positive button of the newest alert, then runs 10 ms of the main looper so
        // any work the click posts has run before the test goes on.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(10);
    }

    /** A list in a tab screen's page (the pager adds each page under its own tag). */
    static RecyclerView page(AppCompatActivity a, int pager, int index, int list) throws Exception {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so index is the page position.
        final String tag = "android:switcher:" + pager + ":" + index;
        // Both the fragment and its view are required, because the fragment can be added before
        // its view is created.
        waitFor("page " + index, () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        final RecyclerView rv = a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(list);
        // A page's list gets its adapter only when its request answers, as with loaded.
        waitFor("the list of page " + index, () -> rv.getAdapter() != null);
        return rv;
    }

    /** Selects a spinner item the way a tap does, and lets the selection reach the listener. */
    static void choose(Spinner spinner, String item) {
        // Items are compared with equals, so the adapter must hold the strings themselves; the
        // first equal item wins.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                // pass(10) lets a selection notice posted to the main looper reach the listener
                // before the test taps send.
                pass(10);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /** Taps a day in a calendar screen's month grid. */
    static void tapDay(AppCompatActivity a, Date day) throws Exception {
        CaldroidFragment cal = (CaldroidFragment) a.getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
        // moveToDate pages the calendar to the day's month, and pass(10) lets the pager build its
        // grids.
        cal.moveToDate(day);
        pass(10);
        DateTime target = CalendarHelper.convertDateToDateTime(day);
        for (DateGridFragment grid : cal.getFragments()) {
            List<DateTime> dates = grid.getGridAdapter().getDatetimeList();
            // Each grid shows whole weeks, including days from the neighbouring months. At most
            // six leading cells belong to the previous month, so cell 15 always lies in the grid's
            // own month. This picks the grid of the target month rather than a neighbour that also
            // lists the date.
            if (grid.getGridAdapter().getDatetimeList().get(15).getMonth().equals(target.getMonth()) && dates.contains(target)) {
                int position = dates.indexOf(target);
                // Calls the fragment's own date click listener as a tap on that cell would, with
                // the cell position as both position and id and a null clicked view.
                cal.getDateItemClickListener().onItemClick(grid.getGridView(), null, position, position);
                pass(10);
                return;
            }
        }
        throw new AssertionError("no grid for " + day);
    }

    /**
     * Parses the DAY format into a Date at local midnight; any other format throws ParseException.
     */
    static Date dayOf(String ddMMMyyyy) throws Exception {
        return new SimpleDateFormat(DAY, Locale.US).parse(ddMMMyyyy);
    }

    /** Arranges data the way the app would: a request to the stub server. */
    static String call(String method, String path, String json) throws Exception {
        // Every path is relative to slimapi/api/. The request reaches the stub server because the
        // base class sets the server up as the HTTP proxy before each test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://203.0.113.10/slimapi/api/" + path).openConnection();
        c.setRequestMethod(method);
        // A null json sends no body, as the GET calls do. Otherwise the body is written as UTF-8
        // JSON before the response is read.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        // The \A delimiter makes the whole body a single token. An empty body returns an empty
        // string, and an error status makes getInputStream throw.
        java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    /** An employee's request on a day (category 17 time, 18 attendance), as the history screen sends it. */
    static void request(int userId, int days, String category, String statusId, String remarks) throws Exception {
        // Every value in the body is sent as a string. UserPunchId joins the user id with that day
        // in yyyyMMdd, so request(101, 4, ...) names user 101's punch record from four days before
        // today.
        call("POST", "Grievance?", "{\"UserId\":\"" + userId + "\",\"EmpFeedbackCategoryId\":\"" + category + "\",\"Remarks\":\"" + remarks
                + "\",\"UserPunchId\":\"" + userId + "-" + daysAgo(days, "yyyyMMdd") + "\",\"AttendanceStatusId\":\"" + statusId + "\"}");
    }

    // ---- jobs

    @Test
    public void punchInFromHomeShowsTheAnswerAndTheCardTime() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        LocationManager lm = location();
        // With GPS on, the switch leads to the confirmation rather than to the GPS warning tested
        // further down.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Before any punch today the home card shows n/a for the in time.
        assertEquals("n/a", text(home.get(), R.id.punch_in_time));

        PunchActivity punch = punchScreen(home.get());
        SwitchCompat sw = punch.findViewById(R.id.punch_switch);
        // Off means there is no punch in yet today.
        assertFalse(sw.isChecked());

        // The click asks for confirmation first. The location is only requested after yes, so the
        // fix is delivered after it.
        sw.performClick();
        assertTrue(dialogTexts().toString().contains("Do you want to Punch IN?"));
        yes();
        fix(lm);
        // The answer dialog appears once the app has the fix and the server has answered.
        waitFor("the punch answer", () -> dialogTexts().toString().contains("Punch IN recorded at"));
        yes();

        // Confirming the answer makes the punch screen start itself again, and the reload is
        // followed the same way as the first opening.
        punch = punchScreen(punch);
        // The newest entry of the punches table is the punch just recorded, and its Time must
        // appear word for word in the label.
        String in = server.table("punches").get(server.table("punches").size() - 1).getAsJsonObject().get("Time").getAsString();
        assertEquals("You have punch in at " + in, text(punch, R.id.label));
        assertTrue(((SwitchCompat) punch.findViewById(R.id.punch_switch)).isChecked());

        // Pausing and resuming home makes it read the punch again, so the card now shows the same
        // time and today's date.
        home.pause().resume();
        assertEquals(in, text(home.get(), R.id.punch_in_time));
        assertEquals(today(), text(home.get(), R.id.current_date_tv));
    }

    @Test
    public void historyListsTheRecordsSwipeOpensTheLegendAndARowReportsADiscrepancy() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("emp01", "Emp12345");
        PunchTimeHistoryActivityNew history = history(home.get());
        RecyclerView rv = history.findViewById(R.id.recyclerview);
        // Yesterday's row holds exactly the date, in time, out time and status P, in that order.
        assertEquals(Arrays.asList(daysAgo(1, DAY), "09:00", "17:30", "P"), texts(row(rv, daysAgo(1, DAY))));

        View row = row(rv, daysAgo(2, DAY));
        swipeLeft(rv, row);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at x 1040 on the swiped row's middle height, 50 ms apart, make a tap on the
        // revealed area near the right edge of the 1080-pixel-wide list.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1040, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1040, y, 0));
        // The legend list is in the newest dialog, and its ninth entry is the pending-status line.
        ListView legend = ShadowDialog.getLatestDialog().findViewById(R.id.status_list);
        assertEquals("STATUS PENDING (SP)", legend.getAdapter().getItem(8));

        // The day four days back carries status SP, so the report dialog opens instead of a
        // refusal toast.
        View pending = row(rv, daysAgo(4, DAY));
        assertEquals("SP", ((TextView) pending.findViewById(R.id.status_tv)).getText().toString());
        pending.performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        choose((Spinner) report.findViewById(R.id.time_type_spinner), "Attendance Regulate");
        choose((Spinner) report.findViewById(R.id.attendence_type_spinner), "Present");
        ((EditText) report.findViewById(R.id.cancel_remarks_et)).setText("Forgot to punch out");
        report.findViewById(R.id.btn_send).performClick();
        // The toast shows the server's answer as raw JSON, quotes included. String.valueOf turns a
        // missing toast into the text null, so the wait simply keeps going.
        waitFor("the answer", () -> "\"Record Inserted Succesfully.\"".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The sent report appears on the first page of the employee's request screen, with the
        // recorded punch-in 08:58, the chosen status and the remarks.
        menu(home.get(), 1, "Attendence Request Status");
        GrevienceAttendenceActivity requests = follow(home.get(), GrevienceAttendenceActivity.class);
        RecyclerView pendingList = page(requests, R.id.grevience_viewpager, 0, R.id.pending_history);
        List<String> card = texts(row(pendingList, daysAgo(4, DAY)));
        assertTrue(card.toString(), card.containsAll(Arrays.asList("08:58", "Present", "Forgot to punch out")));
    }

    /** Drags a row to the left past the swipe button, lets go, and lets the list draw. */
    static void swipeLeft(RecyclerView rv, View row) {
        // Aims at the vertical middle of the row as rows laid it out.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 40 pixels take the finger from x 1000 to 600, 400 pixels to the left.
            // Drawing after each move lets the list's drawing code run at every offset.
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 1000 - i * 40, y, 0));
            draw(rv);
        }
        // Lifting at 600 after 120 ms ends the drag where the last move left it.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 600, y, 0));
        // 400 ms of looper time lets any settling animation finish before the final draw.
        pass(400);
        draw(rv);
    }

    static void draw(View v) {
        // Draws into a throwaway bitmap of the view's size. The view must already be laid out with
        // a non-zero size, or createBitmap throws.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void ownCalendarColoursEachDayAndShowsATappedDay() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("emp01", "Emp12345");
        PunchTimeHistoryActivityNew history = history(home.get());
        // The home menu item of the history screen opens the user's own calendar.
        shadowOf(history).clickMenuItem(R.id.home);
        PunchInCalenderActivityNew calendar = follow(history, PunchInCalenderActivityNew.class);
        assertEquals("Attendance", calendar.getSupportActionBar().getTitle());

        CaldroidFragment cal = (CaldroidFragment) calendar.getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
        // The records come from the application object, which the login's service filled.
        List<PunchModel> records = ((Globals) RuntimeEnvironment.getApplication()).getPunchModelList();
        assertEquals(9, records.size());
        for (PunchModel record : records) {
            // Each record's day must have a ColorDrawable background in the calendar's map; a day
            // without one gives null and fails on getColor.
            ColorDrawable background = (ColorDrawable) cal.getBackgroundForDateTimeMap().get(CalendarHelper.convertDateToDateTime(dayOf(record.getDate())));
            // The record's colour string, parsed by Color.parseColor, must equal the painted
            // colour. The record's date is the failure message.
            assertEquals(record.getDate(), Color.parseColor(record.getCOLOUR()), background.getColor());
        }
        // Tapping yesterday fills the three labels under the calendar from that day's record.
        tapDay(calendar, dayOf(daysAgo(1, DAY)));
        assertEquals("Punch In Time: 09:00", text(calendar, R.id.punch_in_time));
        assertEquals("Punch Out Time: 17:30", text(calendar, R.id.punch_out_time));
        assertEquals("Status: P", text(calendar, R.id.status_tx));
    }

    @Test
    public void shiftChangeComputesTheEndFromTheWorkingHoursAndListsTheRequest() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("emp01", "Emp12345");
        menu(home.get(), 1, "Change Shift");
        ChangeShiftActivity shift = follow(home.get(), ChangeShiftActivity.class);
        // The working hours come from the current shift: 09:00 to 17:30 is 8 hours 30 minutes.
        assertEquals("Working Hours: 8:30", text(shift, R.id.working_hours));
        // Waiting for the history list makes sure the screen's requests have answered before the
        // form is opened.
        loaded(shift, R.id.shift_history);

        shift.findViewById(R.id.change_shift_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.shift_in).performClick();
        // The picker is a framework DialogFragment; executing the pending transactions adds it, so
        // it can be found by its tag.
        shift.getFragmentManager().executePendingTransactions();
        TimePickerDialog clock = (TimePickerDialog) shift.getFragmentManager().findFragmentByTag("Timepickerdialog");
        // Sets 12:30 on the dial directly, and OK then hands the time back to the form.
        find(clock.getView(), RadialPickerLayout.class).setTime(new Timepoint(12, 30));
        clock.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        assertEquals("12:30", ((TextView) form.findViewById(R.id.shift_in)).getText().toString());
        // The form computes the end as start plus working hours: 12:30 plus 8:30 is 21:00. It is
        // written 21:0 because the form does not pad the minutes, while the saved list row reads
        // 21:00.
        assertEquals("21:0", ((TextView) form.findViewById(R.id.shift_out)).getText().toString());

        form.findViewById(R.id.date_tx).performClick();
        shift.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) shift.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow meets the rule that the effective date is today or later, which is tested on
        // its own further down.
        picker.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        ((EditText) form.findViewById(R.id.cancel_remarks_et)).setText("Afternoon classes");
        form.findViewById(R.id.btn_send).performClick();
        // The server's answer is shown in a dialog as raw JSON with quotes, and yes confirms it.
        waitFor("the answer", () -> dialogTexts().contains("\"Record Saved Sucessfully.\""));
        yes();

        // After confirming, the shift screen starts itself again, so the new request is read from
        // the reloaded list.
        shift = follow(shift, ChangeShiftActivity.class);
        RecyclerView history = loaded(shift, R.id.shift_history);
        // The pending row shows the effective date in DAY format, the new times and Pending.
        assertEquals(Arrays.asList(new SimpleDateFormat(DAY, Locale.US).format(tomorrow.getTime()), "12:30", "21:00", "Pending"),
                texts(row(history, "Pending")));
    }

    /**
     * Searches depth first, children in order and the root included, and returns the first view of
     * the type, or null when there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void managerApprovesAShiftChange() throws Exception {
        // Arranges a shift change for user 101 from 10:00 to 18:30, effective two days ahead. The
        // date and the remark are URL-encoded, with spaces as %20.
        call("GET", "ShiftTime?UserId=101&StartTime=10:00&EndTime=18:30&EffectiveDate=" + daysAgo(-2, "dd%20MMM%20yyyy") + "&Remark=Bus%20timing", null);
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        menu(home.get(), 1, "Shift Change Request");
        ApproveShiftActivity approve = follow(home.get(), ApproveShiftActivity.class);
        RecyclerView list = loaded(approve, R.id.shift_history);
        View request = row(list, "Asha Verma");
        // The request row shows the old and new times, the remark and Pending.
        assertTrue(texts(request).containsAll(Arrays.asList("09:00", "17:30", "10:00", "18:30", "Bus timing", "Pending")));
        request.findViewById(R.id.approve_btn).performClick();
        // Approving asks first, and the server's answer then comes as a separate dialog.
        assertTrue(dialogTexts().contains("Do you really want to approve?"));
        yes();
        waitFor("the answer", () -> dialogTexts().contains("\"Shift change approved.\""));
        yes();

        approve = follow(approve, ApproveShiftActivity.class);
        RecyclerView after = loaded(approve, R.id.shift_history);
        View done = row(after, "Asha Verma");
        assertTrue(texts(done).contains("Approved"));
        // After the reload the approved request is still listed, now with status_lay gone.
        assertEquals(View.GONE, done.findViewById(R.id.status_lay).getVisibility());
    }

    @Test
    public void ownAttendanceRequestsAreListedByStatus() throws Exception {
        // Three requests from user 101: two days back with category 17 and status 0, four days
        // back with category 18 and status 10, and five days back with category 18 and status 7.
        request(101, 2, "17", "0", "Reader was down");
        request(101, 4, "18", "10", "Forgot to punch out");
        request(101, 5, "18", "7", "Bus was late");
        // Manager 201 answers the first request with action 1 and the second with action 2;
        // feedback ids follow the order in which the requests were stored.
        call("GET", "AttendanceRegularization?ManagerId=201&EmpFeedbackId=1&ActionId=1&Remarks=Checked", null);
        call("GET", "AttendanceRegularization?ManagerId=201&EmpFeedbackId=2&ActionId=2&Remarks=Not%20seen", null);
        ActivityController<HRHomeActivityNew> home = home("emp01", "Emp12345");
        menu(home.get(), 1, "Attendence Request Status");
        GrevienceAttendenceActivity requests = follow(home.get(), GrevienceAttendenceActivity.class);
        // Expected card per page: the unanswered request on page 0, the action-1 answer on page 1
        // and the action-2 answer on page 2, the answered cards with their manager remark.
        String[][] cards = {
                {daysAgo(5, DAY), "Late Arrival", "Bus was late"},
                {daysAgo(2, DAY), "Time Regulate", "Reader was down", "Checked"},
                {daysAgo(4, DAY), "Present", "Forgot to punch out", "Not seen"}};
        for (int i = 0; i < 3; i++) {
            RecyclerView list = page(requests, R.id.grevience_viewpager, i, R.id.pending_history);
            List<List<String>> rows = rows(list);
            // Each page holds exactly one card, so an answered request has left the pending page.
            assertEquals(rows.toString(), 1, rows.size());
            assertTrue(rows.toString(), rows.get(0).containsAll(Arrays.asList(cards[i])));
        }
    }

    @Test
    public void managerApprovesARequestWithRemarksAndTheEmployeeSeesItApproved() throws Exception {
        // A pending attendance request from user 101 for the manager to act on.
        request(101, 4, "18", "10", "Forgot to punch out");
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        menu(home.get(), 1, "Employees Request Status");
        RmGrevienceActivity rm = follow(home.get(), RmGrevienceActivity.class);
        View card = row(page(rm, R.id.grevience_viewpager, 0, R.id.pending_history), "Asha Verma");
        card.findViewById(R.id.approve_btn).performClick();
        assertTrue(dialogTexts().contains("Do you really want to approve?"));
        yes();
        // After yes, the remarks dialog is found by its text, because other dialogs may still be
        // showing.
        Dialog remarks = dialog("Remarks");
        remarks.findViewById(R.id.btn_send).performClick();
        // An empty remark is refused with a toast, and the dialog stays open for the second send.
        assertEquals("Please fill in your issue", ShadowToast.getTextOfLatestToast());
        ((EditText) remarks.findViewById(R.id.cancel_remarks_et)).setText("Seen on camera");
        remarks.findViewById(R.id.btn_send).performClick();
        waitFor("the answer", () -> dialogTexts().contains("\"Request approved.\""));
        yes();

        rm = follow(rm, RmGrevienceActivity.class);
        // Once approved, the request leaves page 0 and appears on page 1 with its status and the
        // manager's remark.
        assertEquals(0, rows(page(rm, R.id.grevience_viewpager, 0, R.id.pending_history)).size());
        assertTrue(texts(row(page(rm, R.id.grevience_viewpager, 1, R.id.pending_history), "Asha Verma")).containsAll(Arrays.asList("Approved", "Seen on camera")));

        // The employee logs in within the same test and finds the request off the pending page and
        // on page 1.
        ActivityController<HRHomeActivityNew> employee = home("emp01", "Emp12345");
        menu(employee.get(), 1, "Attendence Request Status");
        GrevienceAttendenceActivity mine = follow(employee.get(), GrevienceAttendenceActivity.class);
        assertEquals(0, rows(page(mine, R.id.grevience_viewpager, 0, R.id.pending_history)).size());
        row(page(mine, R.id.grevience_viewpager, 1, R.id.pending_history), "Seen on camera");
    }

    @Test
    public void teamListSearchesCopiesANumberAndOpensASubTeam() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        menu(home.get(), 1, "My Employee List");
        MyEmpDataActivity team = follow(home.get(), MyEmpDataActivity.class);
        RecyclerView rv = team.findViewById(R.id.emp_list_recycler_view);
        // Only the row of the member who has a team shows a visible manager-id text, and texts
        // skips views that are not VISIBLE. Stripping that one text leaves each row's name and
        // role.
        assertEquals("[[Suresh Kumar, Driver], [Kiran Shah, Centre Coordinator], [Asha Verma, Teacher]]",
                rows(rv).toString().replace(", " + ((TextView) row(rv, "Kiran Shah").findViewById(R.id.txtManagerId)).getText(), ""));
        assertEquals(View.VISIBLE, row(rv, "Kiran Shah").findViewById(R.id.txtManagerId).getVisibility());
        // A member with no team keeps the view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(rv, "Asha Verma").findViewById(R.id.txtManagerId).getVisibility());

        team.findViewById(R.id.imgSearch).performClick();
        ((EditText) team.findViewById(R.id.etSearch)).setText("  VER ");
        // The search term has spaces and upper case yet matches one member, so the filter trims
        // and ignores case.
        assertEquals(1, rows(rv).size());
        row(rv, "Asha Verma").findViewById(R.id.iv_call).performClick();
        Dialog copy = ShadowDialog.getLatestDialog();
        // The call icon opens a dialog holding the member's mobile number, and OK copies it to the
        // clipboard.
        assertEquals("9876501101", ((EditText) copy.findViewById(R.id.editTxt)).getText().toString());
        copy.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals("Copy Done!", ShadowToast.getTextOfLatestToast());
        assertEquals("9876501101", ((ClipboardManager) team.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        ((EditText) team.findViewById(R.id.etSearch)).setText("");
        // Clearing the search brings back all three rows.
        assertEquals(3, rows(rv).size());
        // Tapping the manager id of a member with a team opens that team's list, titled with the
        // member's name.
        row(rv, "Kiran Shah").findViewById(R.id.txtManagerId).performClick();
        ManagerListActivity sub = follow(team, ManagerListActivity.class);
        assertEquals("Kiran Shah", text(sub, R.id.txtMyEmployees));
        RecyclerView subList = loaded(sub, R.id.emp_list_recycler_view);
        // The same stripping as above, applied to the one-member sub-team.
        assertEquals("[[Meena Iyer, Teacher]]", rows(subList).toString().replace(", " + ((TextView) row(subList, "Meena Iyer").findViewById(R.id.txtManagerId)).getText(), ""));

        // two members of the same name: a search shows each with its own role and number
        JsonObject namesake = server.find("employees", "UserId", "502").deepCopy();
        namesake.addProperty("UserId", 503);
        namesake.addProperty("MobileNo", "9876505503");
        namesake.addProperty("Role", "Librarian");
        server.table("employees").add(namesake);
        sub.findViewById(R.id.imgSearch).performClick();
        // The search tap reloads the list from the server, so the added member shows up.
        waitFor("the reloaded list", () -> rows(subList).size() == 2);
        ((EditText) sub.findViewById(R.id.etSearch)).setText("meena");
        // The second match is the added member, with the other role.
        assertTrue(rows(subList).get(1).contains("Librarian"));
        subList.getChildAt(1).findViewById(R.id.iv_call).performClick();
        // Its call dialog shows its own number, so the tap maps the filtered row to the right
        // member.
        assertEquals("9876505503", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTxt)).getText().toString());
    }

    @Test
    public void managerSetsTheStatusOfATeamMembersPendingDay() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        menu(home.get(), 1, "My Employee List");
        MyEmpDataActivity team = follow(home.get(), MyEmpDataActivity.class);
        row((RecyclerView) team.findViewById(R.id.emp_list_recycler_view), "Asha Verma").performClick();
        PunchInCalenderActivityNew calendar = follow(team, PunchInCalenderActivityNew.class);
        // The calendar opened from the team list is titled with the member's name, and the in-time
        // label stays empty until a day is tapped.
        assertEquals("Asha Verma", calendar.getSupportActionBar().getTitle());
        assertEquals("Punch In Time: ", text(calendar, R.id.punch_in_time));

        Date pending = dayOf(daysAgo(4, DAY));
        tapDay(calendar, pending);
        // A team member's pending day shows SP and opens the status dialog at once.
        assertEquals("Status: SP", text(calendar, R.id.status_tx));
        Dialog status = dialog("New Attendance Status");
        // The dialog's first four texts are its title, the member's name and role, and the day.
        assertEquals(Arrays.asList("New Attendance Status", "Asha Verma", "Teacher", daysAgo(4, DAY)), texts(status.getWindow().getDecorView()).subList(0, 4));
        choose((Spinner) status.findViewById(R.id.attendence_type_spinner), "Present");
        ((EditText) status.findViewById(R.id.cancel_remarks_et)).setText("Checked the register");
        status.findViewById(R.id.btn_send).performClick();
        // Sending asks for confirmation before the request goes out.
        assertTrue(dialogTexts().contains("Do you really want to submit?"));
        yes();
        waitFor("the answer", () -> "\"Record Inserted Succesfully.\"".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The calendar starts itself again after the answer, and the same day now reads P.
        calendar = follow(calendar, PunchInCalenderActivityNew.class);
        tapDay(calendar, pending);
        assertEquals("Status: P", text(calendar, R.id.status_tx));
    }

    @Test
    public void probationSubmitSendsAnEndedProbationAndMovesItToHistory() throws Exception {
        // User 101's probation ended 16 days ago, so no days remain and the submit button can be
        // tapped.
        server.find("staff", "UserId", "101").addProperty("ProbationEndDate", daysAgo(16, DAY));
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        menu(home.get(), 3, "Probation Approval");
        MyEmployeesListActivity list = follow(home.get(), MyEmployeesListActivity.class);
        // The row text holds the name and code with extra spaces, so the match includes them.
        View asha = row(page(list, R.id.emp_list_viewpager, 0, R.id.provisional_rv), "Asha Verma  ( E101 )  ");
        // Days left show 0, not a negative count, once the end has passed.
        assertEquals("0", ((TextView) asha.findViewById(R.id.probdaystextview)).getText().toString());
        asha.findViewById(R.id.submit_btn).performClick();
        // The confirmation is found by its question text and confirmed with its own OK button.
        dialog("Send credentials of Asha Verma to HR for confirmation approval?").findViewById(R.id.dialog_ok_btn).performClick();
        waitFor("the answer", () -> "Submitted for Approval".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        list = follow(list, MyEmployeesListActivity.class);
        // After submitting, the reloaded list opens on page 1, where the member now shows
        // Submitted, and page 0 is empty.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.emp_list_viewpager)).getCurrentItem());
        View submitted = row(page(list, R.id.emp_list_viewpager, 1, R.id.provisional_rv), "Asha Verma  ( E101 )  ");
        assertEquals("Submitted", ((TextView) submitted.findViewById(R.id.submit_btn)).getText().toString());
        assertEquals(0, rows(page(list, R.id.emp_list_viewpager, 0, R.id.provisional_rv)).size());
    }

    // ---- rules

    @Test
    public void punchSwitchFollowsTodaysPunchesAndNeedsGps() throws Exception {
        // Punches in user 201, the manager account, through the server before the app starts;
        // TimeDate is Date.toString of now.
        call("POST", "appPunch", "{\"hrmuserid\":\"201\",\"TimeDate\":\"" + new Date() + "\",\"Lat\":28.61,\"Long\":77.21,\"Campus\":\"1\"}");
        String in = server.table("punches").get(server.table("punches").size() - 1).getAsJsonObject().get("Time").getAsString();
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        LocationManager lm = location();
        // With GPS off, turning the switch off only shows the GPS warning.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        PunchActivity punch = punchScreen(home.get());
        // The label shows the arranged punch's time, read from the server's newest punch.
        assertEquals("You have punch in at " + in, text(punch, R.id.label));
        SwitchCompat sw = punch.findViewById(R.id.punch_switch);
        assertTrue(sw.isChecked());

        sw.performClick();
        assertTrue(dialogTexts().contains("GPS is not Enabled!"));
        // The refused click leaves the switch on.
        assertTrue(sw.isChecked());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sw.performClick();
        // With GPS on, the same click asks to punch out.
        assertTrue(dialogTexts().toString().contains("Do you want to Punch OUT?"));
        yes();
        fix(lm);
        waitFor("the punch answer", () -> dialogTexts().toString().contains("Punch OUT recorded at"));
        yes();

        punch = punchScreen(punch);
        String out = server.table("punches").get(server.table("punches").size() - 1).getAsJsonObject().get("Time").getAsString();
        // After an in and an out today, the label names both times and offers another punch in,
        // and the switch is off.
        assertEquals("You already punch in at " + in + " and out at " + out + ".Do you want to Punch IN again ?", text(punch, R.id.label));
        sw = punch.findViewById(R.id.punch_switch);
        assertFalse(sw.isChecked());
        sw.performClick();
        assertTrue(dialogTexts().toString().contains("Do you want to Punch IN?"));
        // Declining with the negative button sends nothing and turns the switch back off.
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pass(10);
        assertFalse(sw.isChecked());
        // Today's punches on the server are the arranged in and the app's out, two in all.
        assertEquals(2, server.where("punches", "Date", daysAgo(0, "yyyy-MM-dd")).size());
    }

    @Test
    public void shiftFormWantsRemarksAndAnEffectiveDateFromToday() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("emp01", "Emp12345");
        menu(home.get(), 1, "Change Shift");
        ChangeShiftActivity shift = follow(home.get(), ChangeShiftActivity.class);
        shift.findViewById(R.id.change_shift_btn).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form opens with the current shift times and today as the effective date.
        assertEquals("09:00", ((TextView) form.findViewById(R.id.shift_in)).getText().toString());
        assertEquals("17:30", ((TextView) form.findViewById(R.id.shift_out)).getText().toString());
        assertEquals(today(), ((TextView) form.findViewById(R.id.date_tx)).getText().toString());
        form.findViewById(R.id.btn_send).performClick();
        // Remarks are checked first.
        assertEquals("Please fill in your remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.cancel_remarks_et)).setText("Earlier bus");
        ((TextView) form.findViewById(R.id.date_tx)).setText(daysAgo(1, DAY));
        form.findViewById(R.id.btn_send).performClick();
        // A past effective date is refused with a toast; the form stays open and nothing reaches
        // shiftChanges.
        assertEquals("Effective date is not correct", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        assertEquals(0, server.table("shiftChanges").size());
        ((TextView) form.findViewById(R.id.date_tx)).setText(today());
        // With today's date the same form is accepted, and one shift change is stored.
        form.findViewById(R.id.btn_send).performClick();
        waitFor("the answer", () -> dialogTexts().contains("\"Record Saved Sucessfully.\""));
        assertEquals(1, server.table("shiftChanges").size());
    }

    @Test
    public void discrepancyIsRefusedForTodayAndPresentDaysAndSendsTheRegulateCategory() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("emp01", "Emp12345");
        PunchTimeHistoryActivityNew history = history(home.get());
        RecyclerView rv = history.findViewById(R.id.recyclerview);
        // The rows for today and for a present day refuse the report with a toast.
        row(rv, today()).performClick();
        assertEquals("You can not send request for current date", ShadowToast.getTextOfLatestToast());
        row(rv, daysAgo(1, DAY)).performClick();
        assertEquals("Your status is already present", ShadowToast.getTextOfLatestToast());

        row(rv, daysAgo(4, DAY)).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // The checks run in order: regulate type, then attendance status, then remarks.
        report.findViewById(R.id.btn_send).performClick();
        assertEquals("Please select regulate", ShadowToast.getTextOfLatestToast());
        choose((Spinner) report.findViewById(R.id.time_type_spinner), "Attendance Regulate");
        report.findViewById(R.id.btn_send).performClick();
        assertEquals("Please select attendence query", ShadowToast.getTextOfLatestToast());
        choose((Spinner) report.findViewById(R.id.time_type_spinner), "Time Regulate");
        // Time Regulate hides the attendance status section and needs only remarks.
        assertEquals(View.GONE, report.findViewById(R.id.attendence_layout).getVisibility());
        report.findViewById(R.id.btn_send).performClick();
        assertEquals("Please fill in your issue", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.cancel_remarks_et)).setText("Reader did not take my out punch");
        report.findViewById(R.id.btn_send).performClick();
        // Each accepted report adds one row to regularisations, and waiting on the count keeps the
        // two sends in order.
        waitFor("the answer", () -> server.table("regularisations").size() == 1);

        row(rv, daysAgo(5, DAY)).performClick();
        report = ShadowDialog.getLatestDialog();
        choose((Spinner) report.findViewById(R.id.time_type_spinner), "Attendance Regulate");
        // Late Punch is stored as status 8 under category 18.
        choose((Spinner) report.findViewById(R.id.attendence_type_spinner), "Late Punch");
        ((EditText) report.findViewById(R.id.cancel_remarks_et)).setText("Traffic");
        report.findViewById(R.id.btn_send).performClick();
        waitFor("the answer", () -> server.table("regularisations").size() == 2);

        JsonObject time = server.table("regularisations").get(0).getAsJsonObject();
        // Time Regulate is stored as category 17 with status 0.
        assertEquals("17", time.get("Category").getAsString());
        assertEquals("0", time.get("AttendanceStatusId").getAsString());
        // For time reports the app appends the day and the punch times to the remarks after a
        // space and a line break, including the recorded 08:58 punch in.
        assertTrue(time.get("UserRemarks").getAsString(), time.get("UserRemarks").getAsString().startsWith("Reader did not take my out punch \nDate: "));
        assertTrue(time.get("UserRemarks").getAsString().contains("Punch-In Time: 08:58"));
        JsonObject attendance = server.table("regularisations").get(1).getAsJsonObject();
        assertEquals("18", attendance.get("Category").getAsString());
        assertEquals("8", attendance.get("AttendanceStatusId").getAsString());
        // Attendance reports keep the remarks unchanged.
        assertEquals("Traffic", attendance.get("UserRemarks").getAsString());
    }

    @Test
    public void statusOverrideIsOfferedOnlyOnPendingDaysOfATeamMember() throws Exception {
        // A pending request by user 201 for two days back gives the manager an SP day in their own
        // calendar.
        request(201, 2, "18", "10", "Forgot my card");
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        PunchTimeHistoryActivityNew history = history(home.get());
        shadowOf(history).clickMenuItem(R.id.home);
        PunchInCalenderActivityNew own = follow(history, PunchInCalenderActivityNew.class);
        tapDay(own, dayOf(daysAgo(2, DAY)));
        assertEquals("Status: SP", text(own, R.id.status_tx));
        // The own calendar does not offer the override, even on an SP day.
        assertFalse(dialogTexts().contains("New Attendance Status"));

        menu(home.get(), 1, "My Employee List");
        MyEmpDataActivity team = follow(home.get(), MyEmpDataActivity.class);
        row((RecyclerView) team.findViewById(R.id.emp_list_recycler_view), "Asha Verma").performClick();
        PunchInCalenderActivityNew calendar = follow(team, PunchInCalenderActivityNew.class);
        tapDay(calendar, dayOf(daysAgo(1, DAY)));
        assertEquals("Status: P", text(calendar, R.id.status_tx));
        // A team member's present day offers no override either.
        assertFalse(dialogTexts().contains("New Attendance Status"));

        Date pending = dayOf(daysAgo(4, DAY));
        tapDay(calendar, pending);
        // Only the team member's pending day shows the status dialog.
        Dialog status = dialog("New Attendance Status");
        // The checks run in order: status, then remarks, then the confirmation that yes answers.
        status.findViewById(R.id.btn_send).performClick();
        assertEquals("Please select attendance status", ShadowToast.getTextOfLatestToast());
        choose((Spinner) status.findViewById(R.id.attendence_type_spinner), "Unsanctioned Half Day");
        status.findViewById(R.id.btn_send).performClick();
        assertEquals("Please fill in your remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) status.findViewById(R.id.cancel_remarks_et)).setText("Left at noon");
        status.findViewById(R.id.btn_send).performClick();
        yes();
        waitFor("the answer", () -> "\"Record Inserted Succesfully.\"".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Index 1, because index 0 is the request arranged at the start; the override is stored as
        // category -1 with status 5.
        JsonObject set = server.table("regularisations").get(1).getAsJsonObject();
        assertEquals("-1", set.get("Category").getAsString());
        assertEquals("5", set.get("AttendanceStatusId").getAsString());

        calendar = follow(calendar, PunchInCalenderActivityNew.class);
        tapDay(calendar, pending);
        // After the reload the day reads UHD, matching status 5.
        assertEquals("Status: UHD", text(calendar, R.id.status_tx));
    }

    @Test
    public void probationDaysLeftAndApprovalDecideTheButton() throws Exception {
        // User 101 has five days of probation left.
        server.find("staff", "UserId", "101").addProperty("ProbationEndDate", daysAgo(-5, DAY));
        // User 301 is made provisional, with a probation that ended three days ago.
        server.find("staff", "UserId", "301").addProperty("EmployeementStatus", "Provisional");
        server.find("staff", "UserId", "301").addProperty("ProbationEndDate", daysAgo(3, DAY));
        // The supervisor's action from yesterday is posted for user 301, and the server answers
        // true.
        assertEquals("true", call("POST", "hr/post?", "{\"employeeId\":\"301\",\"approveSupervisorId\":\"201\",\"supervisorActionDate\":\"" + daysAgo(1, "MM/dd/yyyy") + "\"}"));
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        menu(home.get(), 3, "Probation Approval");
        MyEmployeesListActivity list = follow(home.get(), MyEmployeesListActivity.class);

        RecyclerView provisional = page(list, R.id.emp_list_viewpager, 0, R.id.provisional_rv);
        // Only user 101 is on page 0.
        assertEquals(1, rows(provisional).size());
        View asha = row(provisional, "Asha Verma  ( E101 )  ");
        assertEquals("5", ((TextView) asha.findViewById(R.id.probdaystextview)).getText().toString());
        // With five days left, the submit button is hidden.
        assertEquals(View.GONE, asha.findViewById(R.id.submit_btn).getVisibility());
        // User 301, already acted on, sits on page 1 marked Submitted.
        View suresh = row(page(list, R.id.emp_list_viewpager, 1, R.id.provisional_rv), "Suresh Kumar  ( D301 )  ");
        assertEquals("Submitted", ((TextView) suresh.findViewById(R.id.submit_btn)).getText().toString());
        // The confirmed member is listed on page 2, which uses its own list id.
        row(page(list, R.id.emp_list_viewpager, 2, R.id.confirmed_rv), "Kiran Shah  ( E501 )  ");
    }
}
