/*
 * Simulates incoming pushes end to end. push first adds a record to the fake server's
 * "notifications" table, then hands a data map to a messaging service built just for the test. The
 * helpers read back what the app produced: posted fetches the system notification by its id, tapOf
 * fires that notification's content intent and returns the activity it starts, and badge reads a
 * bottom-navigation tab's badge after draining the main looper. The tests pair these with
 * LoginTest.logIn to check the stored message log, badge counting and clearing, the notification
 * id used for each message text, and the screen and extras a tap opens.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.StaffProfileViewActivity;
import com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Receiving a push: log, badges, the system notification and the screen its tap opens. */
public class PushJobsTest extends AppTestBase {

    /**
     * Pushed screen names and expected component class names are both built as this package prefix
     * plus a relative class path.
     */
    private static final String APP = "com.demo.touchstone.touchstoneesolstaff.";

    static MyFirebaseMessagingService newService() {
        // Tests either build a new service per push or reuse one, which shows that badge counts do
        // not depend on the service instance.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** The server logs the message for the user and sends it; the push service hands it to the app. */
    void push(MyFirebaseMessagingService service, int userId, String id, String body, String screen) {
        // Read starts false so a test can wait for the server to flip it once the opened screen
        // reports the message.
        JsonObject entry = new JsonObject();
        entry.addProperty("InsertUserNotificationId", id);
        entry.addProperty("UserId", userId);
        entry.addProperty("Message", body);
        entry.addProperty("DateTime", "17 Dec 2026 10:00");
        entry.addProperty("Screen", screen);
        entry.addProperty("Read", false);
        server.table("notifications").add(entry);
        // The id goes out as UserNotificationId and comes back on the tap intent as
        // notificationId, and the body comes back as MessageBody, as the tests assert.
        Map<String, String> data = new HashMap<>();
        data.put("body", body);
        data.put("screenname", screen);
        data.put("title", "Staff");
        data.put("UserNotificationId", id);
        // The handler is called directly on the test thread, so everything it posts or stores
        // synchronously can be checked right after.
        service.onMessageReceived(new RemoteMessage(data));
    }

    static Notification posted(int notifyId) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Each test passes the id it expects for the text it pushed; the same probation text is
        // looked up under a different id after the manager login than after the employee login.
        return shadowOf(nm).getNotification(notifyId);
    }

    /** Taps the notification: the intent its content intent starts. */
    static Intent tapOf(int notifyId) throws Exception {
        PendingIntent content = posted(notifyId).contentIntent;
        // Masking keeps only the one-shot bit, so other flags may be set; the later isCanceled
        // check confirms the intent cannot be sent twice.
        assertEquals(PendingIntent.FLAG_ONE_SHOT, shadowOf(content).getFlags() & PendingIntent.FLAG_ONE_SHOT);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the queue of starts left by login and earlier screens, so the start read after
        // send can only be the tap's.
        while (app.getNextStartedActivity() != null) {
            // earlier screens' starts are not the tap's
        }
        content.send();
        assertTrue(shadowOf(content).isCanceled());
        return app.getNextStartedActivity();
    }

    /**
     * Tab positions as the tests use them: 1 for leave messages, 2 for Service Request, 3 for
     * More.
     */
    static String badge(HRHomeActivityNew home, int tab) {
        AHBottomNavigation bar = (AHBottomNavigation) home.findViewById(R.id.bottom_navigation);
        // badge events are delivered on the main thread
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // An empty string means the tab shows no badge, as after the tab has been opened.
        return ((TextView) bar.getViewAtPosition(tab).findViewById(R.id.bottom_navigation_notification)).getText().toString();
    }

    @Test
    public void aPushIsLoggedRaisesItsBadgeAndItsNotificationOpensTheScreenItNames() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        String body = "Your probation is due in this week";
        // An empty screen name leaves routing to the message text.
        push(newService(), 101, "7101", body, "");

        List<Map<String, java.util.ArrayList<String>>> log = Local.fetchNotificationLog(home, "myNotificationBodySet");
        // The newest log entry is the last element, and its "notificationDataSet" list holds the
        // body first.
        assertEquals(body, log.get(log.size() - 1).get("notificationDataSet").get(0));
        // "probation" in the text counts on tab 3, More.
        assertEquals("1", badge(home, 3));
        Notification n = posted(56438);
        assertEquals(body, n.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = tapOf(56438);
        assertEquals(HRHomeActivityNew.class.getName(), tap.getComponent().getClassName());
        assertEquals(body, tap.getStringExtra("MessageBody"));
        assertEquals("7101", tap.getStringExtra("notificationId"));

        // Launching home with the tap intent stands in for the user tapping; home then moves on to
        // the profile screen, whose pager must open on page index 1.
        HRHomeActivityNew opened = Robolectric.buildActivity(HRHomeActivityNew.class, tap).setup().get();
        StaffProfileViewActivity profile = follow(opened, StaffProfileViewActivity.class);
        assertEquals(1, ((ViewPager) profile.findViewById(R.id.profile_viewpager)).getCurrentItem());
        // Marking the message read is waited for because it happens only after the screens have
        // opened.
        waitFor("the server to mark it read", () -> server.find("notifications", "InsertUserNotificationId", "7101").get("Read").getAsBoolean());
    }

    @Test
    public void badgeCountsRiseByTheTextAndOpeningTheTabClearsThem() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        MyFirebaseMessagingService first = newService();
        // nothing stored: the count itself; then one more each time, whatever count the event has
        push(first, 101, "7201", "A leave has been cancelled", "");
        assertEquals("1", badge(home, 1));
        push(first, 101, "7202", "An action has been taken on your leave", "");
        assertEquals("2", badge(home, 1));
        // A second service instance continues the count from 2 to 3, so the count is kept outside
        // the service.
        MyFirebaseMessagingService second = newService();
        push(second, 101, "7203", "A leave has been cancelled", "");
        assertEquals("3", badge(home, 1));
        // "cab" or "probation" count on More, "service" on Service Request; matching is case-sensitive
        push(second, 101, "7204", "You have a new cab request", "");
        push(second, 101, "7205", "Some Employees probation is due in this week", "");
        push(second, 101, "7206", "You have a new HR service request.", "");
        // Text with none of the matched words and a screen name leaves every count as it was: tab
        // 1 stays at 3.
        push(second, 101, "7207", "Leave Policy Updated", APP + "HRHomeActivityNew");
        assertEquals("3", badge(home, 1));
        assertEquals("1", badge(home, 2));
        // Tab 3 got 7204 (cab) and 7205 (probation), so 2; tab 2 got only 7206, whose lowercase
        // "service" matches, so 1.
        assertEquals("2", badge(home, 3));

        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        assertEquals("", badge(home, 1));
        assertEquals("0", Local.fetchBadgeCount(home, "LeavesBadgeCounter"));
        assertEquals("1", badge(home, 2));
    }

    @Test
    public void aPushRoutedByItsTextOpensHomeWhichRunsTheActionOnce() throws Exception {
        LoginTest.logIn("mgr01", "Mgr12345");
        // The leave is dated today in MM/dd/yyyy, so it falls on the current day whenever the test
        // runs.
        String today = new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date());
        stub.Leaves.add(server, "101", "201", "1", today, today, "08:30:00", "18:00:00", "");
        // Each row gives the message text, the expected notification id, and the request prefix
        // that home must GET when opened by the tap.
        String[][] cases = {
                {"You have a new leave request.", "56433", "slimapi/api/LaveApprovel/GetManagerData?managerId=201"},
                {"Some Employees probation is due in this week", "56437", "slimapi/api/hr/provisionalemployees?"},
                {"You have a new cab request", "56439", "slimapi/api/CabAdminBookReqest?AdminUserID=201"},
                {"You have a new HR service request.", "56443", "slimapi/api/Grievance/Get?userId=201"},
        };
        // Pre-increment makes the first push 7301, the leave-request case the check below picks
        // out.
        int id = 7300;
        for (final String[] c : cases) {
            push(newService(), 201, String.valueOf(++id), c[0], "");
            Intent tap = tapOf(Integer.parseInt(c[1]));
            assertEquals(HRHomeActivityNew.class.getName(), tap.getComponent().getClassName());
            assertEquals(c[0], tap.getStringExtra("MessageBody"));
            assertEquals(String.valueOf(id), tap.getStringExtra("notificationId"));
            // A preference keyed by the message text reads "True" after the push and "False" once
            // home has run the action, so opening home again does not repeat it.
            assertEquals("True", Local.fetchDataPrefs(RuntimeEnvironment.getApplication(), c[0]));

            HRHomeActivityNew opened = Robolectric.buildActivity(HRHomeActivityNew.class, tap).setup().get();
            waitFor("the action of " + c[0], () -> requested(c[2]));
            assertEquals("False", Local.fetchDataPrefs(RuntimeEnvironment.getApplication(), c[0]));
            if (id == 7301) {
                // the manager's leave list opens with the new request
                follow(opened, LeaveRequestListActivity.class);
            }
        }
    }

    /**
     * Matches log lines that start with "GET " plus the prefix; each prefix stops before any query
     * value, as "provisionalemployees?" does.
     */
    boolean requested(String prefix) {
        for (String line : server.log()) {
            if (line.startsWith("GET " + prefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPushWithAScreenNameOpensThatScreenWithTheExtrasOfItsSuffix() throws Exception {
        // Columns: the pushed screen name, the expected class, an extra key and its value; the
        // part after "@" picks the extra, and the cab row gets its extra without any "@".
        String[][] cases = {
                {"ExpanableActivity@dashboard", "ExpanableActivity", "dashboard", "Dashboard"},
                {"ExpanableActivity@task", "ExpanableActivity", "task", "Daily Task"},
                {"LeaveModule.LeaveRequestListActivity@Approve", "LeaveModule.LeaveRequestListActivity", "leaveRequestList", "LeaveRequestList"},
                {"LeaveModule.LeaveRequestListActivity@MyLeave", "LeaveModule.LeaveRequestListActivity", "emp", "Emp"},
                {"Cab.Activities.CabRequestByRMActivity", "Cab.Activities.CabRequestByRMActivity", "cabrequest", "Cabrequest"},
        };
        int id = 7400;
        for (String[] c : cases) {
            push(newService(), 101, String.valueOf(++id), "Please check", APP + c[0]);
            // Every push with a known screen is posted under 56445, while the fallbacks below use
            // 56444.
            Intent tap = tapOf(56445);
            assertEquals(APP + c[1], tap.getComponent().getClassName());
            assertEquals(c[3], tap.getStringExtra(c[2]));
            assertEquals(String.valueOf(id), tap.getStringExtra("notificationId"));
        }
        // a class that is not there, or a name outside the app: home, with the message
        for (String screen : new String[]{APP + "NoSuchActivity", "org.example.Elsewhere"}) {
            push(newService(), 101, String.valueOf(++id), "Please check", screen);
            Intent tap = tapOf(56444);
            assertEquals(HRHomeActivityNew.class.getName(), tap.getComponent().getClassName());
            assertEquals("Please check", tap.getStringExtra("MessageBody"));
        }
    }
}
