/*
 * Exercises the HR service request screens against the test server. The bottom-navigation tab or a
 * notification-opened activity shows a list fragment in framelayout_container, and the helpers
 * wait for it to be resumed with the loading dialog gone before reading its cards. A card is
 * scrolled into view before its view holder is read, since RecyclerView binds only rows near the
 * visible area. New requests go through the add_new_grievance dialog fragment and a confirmation
 * dialog; Satisfied and Not Satisfied answers go through a feedback dialog. After each send the
 * screen puts in a new list fragment, which the tests detect by its view differing from the one
 * they held.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.Fragments.ServiceRequestFragment;
import com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.EmployeeFeedbackActivity;
import com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** HR service requests: the list, a new request, and the answer to an HR reply. */
public class ServiceRequestJobsTest extends AppTestBase {

    /** Taps the "Service Request" tab and waits for the list it shows. */
    static ServiceRequestFragment openServiceRequests(final HRHomeActivityNew home) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        // Index 2 of the bottom navigation is the Service Request tab.
        return shownList(home);
    }

    /** Waits for the ServiceRequestFragment the list task puts in framelayout_container, with its cards laid out. */
    static ServiceRequestFragment shownList(final FragmentActivity activity) throws Exception {
        // A one-element array lets the lambda hand the fragment back out, since a lambda can only
        // capture effectively final locals.
        final ServiceRequestFragment[] shown = new ServiceRequestFragment[1];
        waitFor("the service request list", () -> {
            pass(50);
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
            // A fragment of another type, or one not yet resumed, counts as not found, so polling
            // goes on through fragment transactions.
            shown[0] = f instanceof ServiceRequestFragment && f.isResumed() ? (ServiceRequestFragment) f : null;
            // Also waits for the loading dialog to go, so cards are read after the data arrived
            // and not from an empty list.
            return shown[0] != null && !isLoading();
        });
        return shown[0];
    }

    static boolean isLoading() {
        // Loading is recognised only by the progress dialog's text among the showing dialogs.
        return dialogTexts().contains("Loading...Please hold a sec");
    }

    /** The texts of each card of the list, in order (scrolling to each). */
    static List<List<String>> cards(View root) {
        RecyclerView rv = root.findViewById(R.id.grievance_list_rv);
        List<List<String>> out = new ArrayList<>();
        // Counts from the adapter rather than the laid-out children, so cards below the screen are
        // included; card scrolls to each one.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(texts(card(root, i)));
        }
        return out;
    }

    static View card(View root, int i) {
        RecyclerView rv = root.findViewById(R.id.grievance_list_rv);
        // Scrolling, then pass(50), gets the row at i laid out; an unbound position makes
        // findViewHolderForAdapterPosition return null and itemView throw NullPointerException.
        rv.scrollToPosition(i);
        pass(50);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Linear search of the server rows by EmpFeedbackId; with no match it returns null, and
     * callers that read a field from it then throw NullPointerException.
     */
    static JsonObject grievance(JsonArray rows, int id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("EmpFeedbackId").getAsInt() == id) {
                return rows.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends the new-request form that the add button opened; returns the list the screen shows after it. */
    static View send(final FragmentActivity host, final View before, int category, String remarks) throws Exception {
        // The caller must have tapped the add button already, otherwise no fragment has this tag
        // and getView is called on null.
        DialogFragment form = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("add_new_grievance");
        ((Spinner) form.getView().findViewById(R.id.category_spinner)).setSelection(category);
        ((EditText) form.getView().findViewById(R.id.empremarksedittext)).setText(remarks);
        form.getView().findViewById(R.id.submitbtn).performClick();
        pass(100);
        // Submit opens an "Are you sure?" confirmation, and only its OK button sends the request.
        dialog("Are you sure?").findViewById(R.id.dialog_ok_btn).performClick();
        // The compared toast text includes surrounding double quote characters.
        waitFor("the answer", () -> "\"Record Inserted Succesfully.\"".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the list again", () -> {
            pass(50);
            Fragment f = host.getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
            // before is the list view held before sending, so a different view means a new
            // fragment replaced it; passing null, as the notification test does, accepts the first
            // resumed list.
            return f != null && f.getView() != before && f.isResumed() && !isLoading();
        });
        return host.getSupportFragmentManager().findFragmentById(R.id.framelayout_container).getView();
    }

    @Test
    public void serviceRequestTabListsMyRequestsOfTheLast30DaysWithTheHrReply() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        View list = openServiceRequests(home).getView();

        // the request of 40 days ago is outside the range the app asks for
        assertTrue(texts(list).contains("Number of Requests: 1"));
        List<String> card = cards(list).get(0);
        assertTrue(card.toString(), card.contains("Salary"));
        assertTrue(card.contains("( T.A.T. ~3 days )"));
        assertTrue(card.contains("- The November salary slip shows the wrong HRA."));
        assertTrue(card.contains("- The HRA was corrected; the difference comes with the December salary."));
        assertTrue(card.contains("Satisfied") && card.contains("Not Satisfied"));
        // The category dropdown is fetched when the tab opens, even though no form was opened.
        assertTrue(server.log().toString().contains("Grievance/GetGrievanceDropdownList"));
    }

    @Test
    public void newRequestIsSentWithTheChosenCategoryAndTheListShowsIt() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        openServiceRequests(home);
        // Waits until the category request is in the log and loading is over, so the later visit
        // finds the fetched list.
        waitFor("the categories", () -> server.log().toString().contains("GetGrievanceDropdownList") && !isLoading());
        // the list opened first keeps the category list it found; the next visit offers the fetched one
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // Leaving for tab 3 and coming back makes tab 2 build a new list fragment.
        pass(100);
        View list = openServiceRequests(home).getView();

        list.findViewById(R.id.fab_add_request).performClick();
        pass(100);
        DialogFragment form = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("add_new_grievance");
        Spinner category = form.getView().findViewById(R.id.category_spinner);
        // R-G2: the prompt, then every server category but the first, with its turnaround time
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < category.getCount(); i++) {
            offered.add(String.valueOf(category.getItemAtPosition(i)));
        }
        // Each server category shows as name, its days in parentheses and a trailing space, for
        // example "Salary (3 days) ".
        assertEquals("[Select Request / Issue, Salary (3 days) , Leave Balance (2 days) , ID Card (5 days) ]", offered.toString());

        // Position 2 picks Leave Balance because position 0 is the prompt; the remarks carry
        // spaces at both ends, and the card shows them trimmed.
        View reloaded = send(home, list, 2, "  Two days of leave are missing.  ");
        assertTrue(texts(reloaded).contains("Number of Requests: 2"));
        List<String> newest = cards(reloaded).get(0);
        assertTrue(newest.toString(), newest.contains("Leave Balance") && newest.contains("- Two days of leave are missing."));
        assertTrue(newest.contains("Under consideration..."));
        // The new request is stored with id 6, and the Leave Balance choice is stored as category
        // id 2.
        JsonObject stored = grievance(server.data().getAsJsonArray("grievances"), 6);
        assertEquals(2, stored.get("EmpFeedbackCategoryId").getAsInt());
        assertEquals(101, stored.get("UserId").getAsInt());
    }

    @Test
    public void notSatisfiedNeedsRemarksAndOpensANewRoundForHr() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        View list = openServiceRequests(home).getView();

        // false_btn is the card's Not Satisfied answer; it opens a dialog with a remarks box and a
        // send button.
        card(list, 0).findViewById(R.id.false_btn).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        answer.findViewById(R.id.btn_send).performClick();
        // Sending with no remarks only toasts, and the dialog stays open for a second try.
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        assertTrue(answer.isShowing());

        ((EditText) answer.findViewById(R.id.cancel_remarks_et)).setText("The December slip still shows the old HRA.");
        answer.findViewById(R.id.btn_send).performClick();
        waitFor("the answer", () -> "Your feedback is sent".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the list again", () -> {
            pass(50);
            Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.framelayout_container);
            return f != null && f.getView() != list && f.isResumed() && !isLoading();
        });
        List<String> card = cards(home.getSupportFragmentManager().findFragmentById(R.id.framelayout_container).getView()).get(0);
        assertTrue(card.toString(), card.contains("- The December slip still shows the old HRA."));
        assertTrue(card.contains("Under consideration..."));
        // Request 2 gains a second history round; the first round's EmpAction is stored as the
        // string False.
        JsonArray history = grievance(server.data().getAsJsonArray("grievances"), 2).getAsJsonArray("ServiceRequestHistory");
        assertEquals(2, history.size());
        assertEquals("False", history.get(0).getAsJsonObject().get("EmpAction").getAsString());
    }

    @Test
    public void pushOpensTheRequestsAndSatisfiedResolvesTheRequest() throws Exception {
        LoginTest.logIn("emp01", "Emp12345");
        // The push payload; screenname holds the class name of the activity the tapped
        // notification is expected to open.
        Map<String, String> data = new HashMap<>();
        data.put("body", "HR has replied to your service request");
        data.put("title", "HR Service Request");
        data.put("screenname", EmployeeFeedbackActivity.class.getName());
        data.put("UserNotificationId", "");
        // Calls the messaging service directly, as if a message had arrived, so it posts a
        // notification with no real push.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the intent held by the first notification's PendingIntent, which is what a tap
        // would launch.
        Intent tapped = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        final EmployeeFeedbackActivity screen = Robolectric.buildActivity(EmployeeFeedbackActivity.class, tapped).setup().get();

        waitFor("the requests", () -> {
            pass(50);
            return ((RecyclerView) screen.findViewById(R.id.grievance_list_rv)).getChildCount() == 1 && !isLoading();
        });
        assertEquals("HR Service Request", screen.getSupportActionBar().getTitle());
        // true_btn is Satisfied; its dialog asks for confirmation and needs no remarks.
        card(screen.getWindow().getDecorView(), 0).findViewById(R.id.true_btn).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(texts(answer.getWindow().getDecorView()).contains("Are you sure?"));
        answer.findViewById(R.id.btn_send).performClick();

        waitFor("the answer", () -> "Your feedback is sent".equals(ShadowToast.getTextOfLatestToast()));
        // the reload puts the list into the screen's framelayout_container
        View reloaded = shownList(screen).getView();
        List<String> card = cards(reloaded).get(0);
        assertTrue(card.toString(), card.contains("Resolved!"));
        // No element reading exactly Satisfied remains on the resolved card.
        assertFalse(card.contains("Satisfied"));
        assertTrue(grievance(server.data().getAsJsonArray("grievances"), 2).get("IsClosed").getAsBoolean());

        // opened again, the screen offers the categories fetched before: its add button sends a new
        // request, and the list shows it
        final EmployeeFeedbackActivity again = Robolectric.buildActivity(EmployeeFeedbackActivity.class, tapped).setup().get();
        // The same intent builds a second activity, which must show at least one card before its
        // add button is used.
        waitFor("the requests", () -> {
            pass(50);
            return ((RecyclerView) again.findViewById(R.id.grievance_list_rv)).getChildCount() > 0 && !isLoading();
        });
        again.findViewById(R.id.fab).performClick();
        pass(100);
        // null accepts the first resumed list; position 3 is ID Card.
        List<String> added = cards(send(again, null, 3, "The new ID card has the old photo.")).get(0);
        assertTrue(added.toString(), added.contains("ID Card") && added.contains("- The new ID card has the old photo."));
    }

    @Test
    public void cardsShowUnderConsiderationResolvedOrTheButtonsForTheLatestRound() throws Exception {
        // mgr01's data gives three requests, one for each card state.
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        View list = openServiceRequests(home).getView();
        // newest first: the one without a reply, the resolved one, the two-round request
        List<List<String>> cards = cards(list);
        assertEquals(3, cards.size());

        List<String> waiting = cards.get(0);
        assertTrue(waiting.toString(), waiting.contains("Under consideration..."));
        assertFalse(waiting.contains("Satisfied"));
        // With no HR reply the remarks block is GONE, not just empty.
        assertEquals(View.GONE, card(list, 0).findViewById(R.id.hr_remarks_lin_lay).getVisibility());

        List<String> resolved = cards.get(1);
        assertTrue(resolved.toString(), resolved.contains("Resolved!"));
        assertTrue(resolved.contains("- The card with the new photo is ready at reception."));
        assertFalse(resolved.contains("Satisfied"));

        List<String> twoRounds = cards.get(2);
        assertTrue(twoRounds.toString(), twoRounds.contains("- It was paid monthly until October."));
        assertTrue(twoRounds.contains("- It moved to quarterly in November; see the HR circular."));
        // The older round's remarks stay on the card, and the answer buttons show for the latest
        // round instead of the waiting text.
        assertTrue(twoRounds.contains("Satisfied") && !twoRounds.contains("Under consideration..."));
    }
}
