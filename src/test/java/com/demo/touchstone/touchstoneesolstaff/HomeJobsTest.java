/*
 * Checks the home tab after login against data seeded in the server's tables: the employee card,
 * pull-to-refresh, the holiday strip with its splash dialog, the notification log, the push token,
 * the birthday greeting and the double-back exit. Most tests log in through LoginTest;
 * logInAndLoad also runs the attendance service that login starts, because the attendance fields
 * read its results. laidOut measures and lays out a list so its rows exist as child views. The
 * date helpers build strings relative to the current clock, so seeded rows always fall on today or
 * on a fixed number of days from it.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.StaffProfileViewActivity;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification.MyInstanceIdService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** The home tab: card, refresh, holidays, notification history, token, birthday and exit. */
public class HomeJobsTest extends AppTestBase {

    /** Logs in and runs the attendance service the login starts, as the system would, before home reads it. */
    static HRHomeActivityNew logInAndLoad(String user, String password) throws Exception {
        final LoginStaffActivity login = Robolectric.buildActivity(LoginStaffActivity.class).setup().get();
        LoginTest.typeAndLogin(login, user, password);
        // Login starts home only after its server calls succeed, so the test polls for the started
        // activity.
        waitFor("home to be started", () -> shadowOf(login).peekNextStartedActivity() != null);
        // Login also starts a service, which is checked to be EmpListForCabService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(EmpListForCabService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services but does not run them, so the test builds the
        // intent service and handles the same intent itself before following to home.
        Robolectric.buildIntentService(EmpListForCabService.class, started).create().handleIntent();
        return follow(login, HRHomeActivityNew.class);
    }

    static String text(HRHomeActivityNew home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The list's rows, laid out as on the screen. */
    static RecyclerView laidOut(HRHomeActivityNew home, int id) {
        RecyclerView list = (RecyclerView) home.findViewById(id);
        // Measures at the list's own width and at most 2000 px high, then lays it out, so the
        // adapter binds rows as children. Without this, getChildAt would find no rows because
        // nothing draws in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        return list;
    }

    static String day(int daysFromToday, String pattern) {
        // Adds whole days of 86,400,000 ms to now. The long literal keeps the product out of int
        // range trouble: 25 days is 2,160,000,000 ms, more than an int holds.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(System.currentTimeMillis() + daysFromToday * 86400000L));
    }

    /** A punch of the user today, as the punch screen would have sent it. */
    JsonObject punchToday(int userId, String time) {
        JsonObject punch = new JsonObject();
        punch.addProperty("UserId", userId);
        punch.addProperty("Date", day(0, "yyyy-MM-dd"));
        punch.addProperty("Time", time);
        // Added straight to the server's punches table; the returned object is the stored one.
        server.table("punches").add(punch);
        return punch;
    }

    /** A holiday some days from today, as the holiday table holds it. */
    static JsonObject holiday(int daysFromToday, String occasion, String type, String splash) {
        JsonObject holiday = new JsonObject();
        // The date and its weekday come from the same offset, so the two always agree.
        holiday.addProperty("HolidayDate", day(daysFromToday, "dd MMM yyyy"));
        holiday.addProperty("DayName", day(daysFromToday, "EEEE"));
        holiday.addProperty("Occasion", occasion);
        holiday.addProperty("OccasionType", type);
        holiday.addProperty("ImagePath", "");
        holiday.addProperty("splash_screen", splash);
        return holiday;
    }

    @Test
    public void homeCardShowsTheLoginAndTheNewestAttendanceRecord() throws Exception {
        // UserId 101 is emp01, so this punch is emp01's record for today.
        punchToday(101, "08:57");
        HRHomeActivityNew home = logInAndLoad("emp01", "Emp12345");
        assertEquals("Asha Verma", text(home, R.id.emp_name_tv));
        assertEquals("E101", text(home, R.id.emp_id_tv));
        assertEquals("Teacher", text(home, R.id.emp_desig_tv));
        assertEquals("Small steps every day.", text(home, R.id.quote_text_view));
        // The profile image is set, so a drawable was loaded into the card.
        assertNotNull(((ImageView) home.findViewById(R.id.profile_image_view)).getDrawable());
        // today's record, the newest: in, no out yet
        assertEquals(day(0, "dd MMM yyyy"), text(home, R.id.current_date_tv));
        assertEquals("08:57", text(home, R.id.punch_in_time));
        assertEquals("n/a", text(home, R.id.punch_out_time));
        // emp01 has punched in today and the punch button stays hidden, unlike mgr01's below.
        assertEquals(View.GONE, home.findViewById(R.id.punch).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheAttendanceAndRecreatesHome() throws Exception {
        // mgr01 has not punched today and may punch from the app
        HRHomeActivityNew home = logInAndLoad("mgr01", "Mgr12345");
        assertEquals(day(0, "dd MMM yyyy"), text(home, R.id.current_date_tv));
        assertEquals("n/a", text(home, R.id.punch_in_time));
        assertEquals(View.VISIBLE, home.findViewById(R.id.punch).getVisibility());
        // Added after home has loaded, so only a reload can show this 09:01 punch.
        punchToday(201, "09:01");

        // the user pulls the home tab down; the spinner starts
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_layout);
        // A touch down at y 50, moves every 30 px from y 80 to 500 and a lift at 500 make a drag
        // long enough for the layout to start refreshing.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 500; y += 30) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        assertTrue(swipe.isRefreshing());
        // the layout tells its listener when the spinner's animation ends; nothing draws here, so tell it
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field of the support library layout, so reflection is needed to
        // call the listener directly.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        // The refresh finishes this home and starts a new one, which reads the attendance again
        // and now shows the punch.
        HRHomeActivityNew again = follow(home, HRHomeActivityNew.class);
        assertTrue(home.isFinishing());
        assertEquals(day(0, "dd MMM yyyy"), text(again, R.id.current_date_tv));
        assertEquals("09:01", text(again, R.id.punch_in_time));
        assertEquals("n/a", text(again, R.id.punch_out_time));
    }

    @Test
    public void holidaysFillTheStripAndTheFirstOnesSplashOpensTheImageDialog() throws Exception {
        JsonArray holidays = server.table("holidays");
        // Removes the default holidays so that only the two rows added below are on the strip.
        while (holidays.size() > 0) {
            holidays.remove(0);
        }
        holidays.add(holiday(10, "Founders Day", "Restricted", ""));
        // Only today's holiday has a splash image.
        holidays.add(holiday(0, "Harvest Festival", "Gazetted", "http://203.0.113.10/slimapi/images/harvest.png"));

        final HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        waitFor("the holidays", () -> ((RecyclerView) home.findViewById(R.id.holidays_recycler_view)).getAdapter() != null);
        RecyclerView strip = laidOut(home, R.id.holidays_recycler_view);
        assertEquals(2, strip.getAdapter().getItemCount());
        // Today's holiday is first on the strip though it was added after the one ten days ahead.
        assertTrue(texts(strip.getChildAt(0)).contains("Harvest Festival"));
        assertTrue(texts(strip.getChildAt(1)).contains("Founders Day"));
        boolean imageShown = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // At least one shown dialog must still be showing and hold the dynamic image view.
            imageShown |= d.isShowing() && d.findViewById(R.id.dynamic_image) != null;
        }
        assertTrue(imageShown);
    }

    @Test
    public void leavingHomeBeforeTheHolidaysArriveOpensNoImageDialog() throws Exception {
        JsonArray holidays = new JsonArray();
        holidays.add(holiday(0, "Harvest Festival", "Gazetted", "http://203.0.113.10/slimapi/images/harvest.png"));
        CountDownLatch left = new CountDownLatch(1);
        // The handler waits on the latch, so the holidays response is held back until the test
        // lets it go.
        server.on("GET", "slimapi/api/Holiday", req -> {
            left.await();
            return StubServer.quoted(holidays);
        });

        ActivityController<HRHomeActivityNew> home = AttendanceJobsTest.home("emp01", "Emp12345");
        // Home is paused, stopped and destroyed while the holiday request is still waiting.
        home.pause().stop().destroy();
        left.countDown();
        // Once the AsyncTask pool has no active task, the held request has returned.
        waitFor("the holidays to arrive", () -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        // Runs the main-thread work the finished task posted, so any dialog it would open would
        // exist before the check.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // No shown dialog may be showing with the image view, since home was already destroyed
            // when the data arrived.
            assertFalse(d.isShowing() && d.findViewById(R.id.dynamic_image) != null);
        }
    }

    @Test
    public void notificationHistoryListsTheLogAndARowOpensItsScreenWhichReportsItRead() throws Exception {
        final HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        waitFor("the notification log", () -> ((RecyclerView) home.findViewById(R.id.notification_log_rv)).getAdapter() != null);
        RecyclerView log = laidOut(home, R.id.notification_log_rv);
        // The seeded log has two entries for emp01.
        assertEquals(2, log.getAdapter().getItemCount());
        // newest first; "dd MMM yyyy hh:mm" shown as date and time
        assertEquals(java.util.Arrays.asList("1", "Your probation is due in this week", "Dec 14 2026", "09:30 AM"), texts(log.getChildAt(0)));
        assertEquals("An action has been taken on your leave", texts(log.getChildAt(1)).get(1));

        // A tap on the first row's card opens the profile screen.
        log.getChildAt(0).findViewById(R.id.cardView).performClick();
        StaffProfileViewActivity profile = follow(home, StaffProfileViewActivity.class);
        // The screen is handed the notification's id, 7002, as an extra.
        assertEquals("7002", profile.getIntent().getStringExtra("notificationId"));
        // Polls the server's notifications table until the row with id 7002 is marked read.
        waitFor("the server to mark it read", () -> server.find("notifications", "InsertUserNotificationId", "7002").get("Read").getAsBoolean());
    }

    @Test
    public void loginSendsTheTokenAndATokenRefreshStoresIt() throws Exception {
        LoginTest.logIn("emp01", "Emp12345");
        // The token Firebase gives in the test is the one the app should register.
        final String token = FirebaseInstanceId.getInstance().getToken();
        waitFor("the device registration", () -> {
            // Polls the devices table until emp01's row holds that token as its DeviceId.
            JsonObject device = server.find("devices", "UserLoginId", "emp01");
            return device != null && token.equals(device.get("DeviceId").getAsString());
        });

        // A token refresh saves the token in the app's preferences under DeviceId.
        Robolectric.buildService(MyInstanceIdService.class).create().get().onTokenRefresh();
        assertEquals(token, Local.fetchDataPrefs(RuntimeEnvironment.getApplication(), "DeviceId"));
    }

    @Test
    public void birthdayGreetingShowsThreeSecondsAfterHomeOnTheDay() throws Exception {
        // Sets emp01's birth date to today's day and month in an earlier year.
        server.find("staff", "UserLoginId", "emp01").addProperty("DateofBirth", day(0, "dd MMM") + " 1992");
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        // Advances the clock 3000 ms, the delay after which home shows the greeting.
        pass(3000);
        DialogFragment greeting = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("show_fragment_bday");
        assertTrue(greeting.getDialog().isShowing());
    }

    @Test
    public void backAsksToPressAgainAndASecondBackWithinTwoSecondsCloses() throws Exception {
        final HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        home.onBackPressed();
        // The hint is matched as text anywhere in the window, wherever the app shows it.
        waitFor("the hint", () -> texts(home.getWindow().getDecorView()).contains("Press back again to exit"));
        assertFalse(home.isFinishing());
        // After 2100 ms, past the two-second window, the next back counts as a first press again.
        pass(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Pressed within the window of the previous press, back finishes home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
