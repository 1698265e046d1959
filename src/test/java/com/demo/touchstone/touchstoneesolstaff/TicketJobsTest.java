/*
 * Covers the ticket flows across roles on the test server: an employee raises tickets from the
 * More menu, follows and reopens them from the form's history popup and rates closed ones, and the
 * assignee works them from the processing queue. Each screen is driven through its views, with
 * choose selecting spinner items by text and row polling a recycler until a laid-out row holds a
 * given text. Checks read back the server's tickets table and its request log, whose lines have
 * the form path?query. The tall screen qualifier matters because row searches only laid-out
 * children.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.activity.ProcessTicketsActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.TicketGeneration;
import com.demo.touchstone.touchstoneesolstaff.activity.ViewActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.ViewRatingActivity;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Tickets: raise, my tickets, the rating gate and processing. */
@Config(qualifiers = "w360dp-h1600dp")
public class TicketJobsTest extends AppTestBase {

    // --- jobs ---

    @Test
    public void ticketRaisedByEmployeeIsProcessedByItsAssigneeAndRatedByTheEmployee() throws Exception {
        // raise (More -> Ticket): two institutes, so the institute is chosen in the spinner
        HRHomeActivityNew home = logInAndLoadGate("emp01", "Emp12345");
        // openMore switches to the More tab, taps the entry and follows the activity it starts.
        TicketGeneration form = openMore(home, "Ticket", TicketGeneration.class);
        // A non-null category adapter is taken as the sign that the form's data arrived.
        waitFor("the ticket form data", () -> spinner(form, R.id.categorySpinner).getAdapter() != null);
        choose(spinner(form, R.id.centerName), "South Centre");
        choose(spinner(form, R.id.categorySpinner), "IT Support");
        // Sub-categories depend on the chosen category and arrive after it.
        waitFor("the sub-categories", () -> spinner(form, R.id.subCategorySpinner).getAdapter() != null);
        choose(spinner(form, R.id.subCategorySpinner), "Laptop");
        ((EditText) form.findViewById(R.id.et_contactNo)).setText(" 9876501101 ");
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Laptop does not start ");
        form.findViewById(R.id.submit_btn).performClick();
        // The dialog text is the message, two spaces and the new ticket id in parentheses; with no
        // id the parentheses are empty, as in the refusal test.
        waitFor("the result dialog", () -> dialogTexts().contains("Ticket generated successfully  (3)"));
        dialog("Ticket generated successfully  (3)").findViewById(android.R.id.button1).performClick();
        // button1 is the dialog's positive button; pressing it finishes the form.
        waitFor("the ticket screen to close", form::isFinishing);
        // The stored ticket has the chosen institute's code, the contact trimmed of its spaces and
        // M201 as assignee.
        JsonObject ticket = ticket("3");
        assertEquals("INS2", ticket.get("institutecd").getAsString());
        assertEquals("11", ticket.get("t_sub_category_id").getAsString());
        assertEquals("9876501101", ticket.get("contactable").getAsString());
        assertEquals("M201", ticket.get("assignee").getAsString());

        // the assignee logs in: the new ticket opens the processing screen; he closes it
        HRHomeActivityNew mgrHome = LoginTest.logIn("mgr01", "Mgr12345");
        ProcessTicketsActivity queue = follow(mgrHome, ProcessTicketsActivity.class);
        // The row shows the raiser as name/id, here Asha Verma/E101.
        View row = row(queue, "3");
        assertTrue(allTexts(row).contains("Asha Verma/E101"));
        row.findViewById(R.id.addreminder_btn).performClick();
        // The action dialog is recognised by its status spinner.
        Dialog action = waitForDialog(R.id.statusName);
        choose((MaterialSpinner) action.findViewById(R.id.statusName), "Close Ticket");
        ((EditText) action.findViewById(R.id.addReminderEt)).setText("New laptop issued");
        action.findViewById(R.id.btn_dialogAddReminder).performClick();
        waitFor("the saved action", () -> "Action saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The closed ticket leaves the queue, so one row remains.
        waitFor("the queue without the ticket", () -> list(queue).getAdapter().getItemCount() == 1);
        // C is the stored status of a closed ticket.
        assertEquals("C", ticket("3").get("status").getAsString());

        // the employee logs in again: the rating gate opens; a good rating needs no remarks
        HRHomeActivityNew again = LoginTest.logIn("emp01", "Emp12345");
        // After this login the rating gate opens, as ticket 3 is closed and unrated.
        ViewRatingActivity rating = follow(again, ViewRatingActivity.class);
        row(rating, "Ticket ID: 3").findViewById(R.id.ratingTicket).performClick();
        Dialog rate = waitForDialog(R.id.ratingBar);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4f);
        // A four-star rating sends with no remarks; with nothing left to rate the gate finishes,
        // and rateremarks is stored as an empty string.
        rate.findViewById(R.id.btn_dialogAddReminder).performClick();
        waitFor("the rating screen to close", rating::isFinishing);
        assertEquals("4.0", ticket("3").get("ratevalue").getAsString());
        assertEquals("", ticket("3").get("rateremarks").getAsString());
    }

    @Test
    public void myTicketsTakeAReminderShowHistoryAndReopenAClosedTicket() throws Exception {
        HRHomeActivityNew home = logInAndLoadGate("emp01", "Emp12345");
        TicketGeneration form = openMore(home, "Ticket", TicketGeneration.class);
        waitFor("the ticket form data", () -> spinner(form, R.id.categorySpinner).getAdapter() != null);

        // The entry text carries the open count, so it must match exactly, for example "Open
        // Tickets (1)" for one open ticket.
        ViewActivity open = fromHistoryMenu(form, "Open Tickets (1)");
        assertTrue(texts(open.getWindow().getDecorView()).contains("Open Tickets"));
        View row = row(open, "Ticket ID: 1");
        assertTrue(allTexts(row).contains("In Progress"));
        row.findViewById(R.id.addreminder_btn).performClick();
        Dialog reminder = waitForDialog(R.id.addReminderEt);
        ((EditText) reminder.findViewById(R.id.addReminderEt)).setText("Still dropping");
        reminder.findViewById(R.id.btn_dialogAddReminder).performClick();
        waitFor("the reminder", () -> "Reminder added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // allTexts matches whole texts, so the wait passes only when a TextView in the row reads
        // exactly 1.
        waitFor("the reminder count", () -> allTexts(row(open, "Ticket ID: 1")).contains("1"));

        row(open, "Ticket ID: 1").findViewById(R.id.viewhistory_btn).performClick();
        // The history dialog is recognised by its close view; its rows load after it opens, hence
        // the second wait.
        Dialog history = waitForDialog(R.id.close);
        waitFor("the history rows", () -> allTexts(history.getWindow().getDecorView()).contains("Reminder: Still dropping"));
        assertTrue(allTexts(history.getWindow().getDecorView()).contains("Router ordered"));
        // Dismissed so its window does not stay among the roots that popupList searches.
        history.dismiss();

        ViewActivity closed = fromHistoryMenu(form, "Closed Tickets");
        assertTrue(texts(closed.getWindow().getDecorView()).contains("Closed Tickets"));
        // On a closed ticket the reminder button reads Reopen Ticket and opens the same remarks
        // dialog.
        Button reopen = (Button) row(closed, "Ticket ID: 2").findViewById(R.id.addreminder_btn);
        assertEquals("Reopen Ticket", reopen.getText().toString());
        reopen.performClick();
        Dialog dialog = waitForDialog(R.id.addReminderEt);
        ((EditText) dialog.findViewById(R.id.addReminderEt)).setText("Noisy again");
        dialog.findViewById(R.id.btn_dialogAddReminder).performClick();
        // The reopened ticket leaves the closed list, here emptying it, and its stored status
        // becomes R.
        waitFor("the reopened ticket to leave the list", () -> list(closed).getAdapter().getItemCount() == 0
                && "Ticket reopened successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("R", ticket("2").get("status").getAsString());
    }

    @Test
    public void processingTicketFromMoreAssignsItAndTheRaiserSeesTheNewStatus() throws Exception {
        HRHomeActivityNew home = logInAndLoadGate("mgr01", "Mgr12345");
        // The gate stored 1 under processticket for mgr01.
        assertEquals("1", Local.fetchDataPrefs(home, "processticket"));
        ProcessTicketsActivity queue = openMore(home, "Processing Ticket", ProcessTicketsActivity.class);
        row(queue, "1").findViewById(R.id.addreminder_btn).performClick();
        Dialog action = waitForDialog(R.id.statusName);
        // Choosing this status shows the arrayName spinner and fills it with staff names.
        choose((MaterialSpinner) action.findViewById(R.id.statusName), "Assgin to");
        MaterialSpinner to = (MaterialSpinner) action.findViewById(R.id.arrayName);
        waitFor("the staff list", () -> to.getVisibility() == View.VISIBLE && to.getAdapter() != null);
        choose(to, "Rahul Mehta");
        ((EditText) action.findViewById(R.id.addReminderEt)).setText("Taking this myself");
        action.findViewById(R.id.btn_dialogAddReminder).performClick();
        waitFor("the saved action", () -> "Action saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The query carries status A, Rahul Mehta as M201 in typevalue, and the ticket id.
        String sent = lastRequest("saveactionlist.asp");
        assertTrue(sent, sent.contains("status=A") && sent.contains("typevalue=M201") && sent.contains("ticket_id=1"));
        // The queue reloads and the row shows the new status Assigned.
        waitFor("the reloaded row", () -> allTexts(row(queue, "1")).contains("Assigned"));

        // the raiser's open tickets show the new status
        HRHomeActivityNew emp = logInAndLoadGate("emp01", "Emp12345");
        TicketGeneration form = openMore(emp, "Ticket", TicketGeneration.class);
        waitFor("the ticket form data", () -> spinner(form, R.id.categorySpinner).getAdapter() != null);
        ViewActivity open = fromHistoryMenu(form, "Open Tickets (1)");
        assertTrue(allTexts(row(open, "Ticket ID: 1")).contains("Assigned"));
    }

    // --- rules ---

    @Test
    public void ticketFormChecksInstituteCategorySubCategoryContactThenRemarks() throws Exception {
        HRHomeActivityNew home = logInAndLoadGate("emp01", "Emp12345");
        TicketGeneration form = openMore(home, "Ticket", TicketGeneration.class);
        waitFor("the ticket form data", () -> spinner(form, R.id.categorySpinner).getAdapter() != null);
        View submit = form.findViewById(R.id.submit_btn);
        TextView contactError = form.findViewById(R.id.mobileAlternateEdt_validation_tv);
        TextView remarksError = form.findViewById(R.id.remarkEdt_validation_tv);
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Chair is broken");

        // Spinner checks report by toast, in the order institute, category, sub-category; contact
        // and remarks checks report in their own message views.
        submit.performClick();
        assertEquals("PLease Select Atlest One City", ShadowToast.getTextOfLatestToast());
        choose(spinner(form, R.id.centerName), "North Centre");
        submit.performClick();
        assertEquals("Please Select Atleast One Category", ShadowToast.getTextOfLatestToast());
        // a sub-category chosen under another category is not kept
        choose(spinner(form, R.id.categorySpinner), "IT Support");
        waitFor("the sub-categories", () -> spinner(form, R.id.subCategorySpinner).getAdapter() != null);
        choose(spinner(form, R.id.subCategorySpinner), "Laptop");
        choose(spinner(form, R.id.categorySpinner), "Facilities");
        waitFor("the sub-categories", () -> spinner(form, R.id.subCategorySpinner).getAdapter() != null);
        // Switching to Facilities replaced the sub-category list, so Laptop is gone and the next
        // submit finds no sub-category chosen.
        assertEquals(itemsOf(spinner(form, R.id.subCategorySpinner)).toString(), "[Select Sub Category, Air Conditioning, Furniture]");
        submit.performClick();
        assertEquals("Please Select Atleast One Sub Category", ShadowToast.getTextOfLatestToast());
        choose(spinner(form, R.id.subCategorySpinner), "Furniture");

        // One, five and nine digits are refused here, while two, four and ten digits are accepted
        // across these tests.
        for (String contact : new String[]{"1", "12345", "123456789"}) {
            ((EditText) form.findViewById(R.id.et_contactNo)).setText(contact);
            submit.performClick();
            assertEquals(View.VISIBLE, contactError.getVisibility());
            assertEquals("Enter the valid extension or Mobile No.", contactError.getText().toString());
        }
        ((EditText) form.findViewById(R.id.et_contactNo)).setText("45");
        ((EditText) form.findViewById(R.id.et_remarks)).setText("");
        submit.performClick();
        // With a valid contact its message hides and the remarks check reports next.
        assertEquals(View.GONE, contactError.getVisibility());
        assertEquals(View.VISIBLE, remarksError.getVisibility());
        assertEquals("Please Enter Remarks", remarksError.getText().toString());
        // No ticket request has been sent yet; lastRequest returns null when no log line names the
        // endpoint.
        assertEquals(null, lastRequest("generateticket.asp"));

        ((EditText) form.findViewById(R.id.et_remarks)).setText("Chair is broken");
        submit.performClick();
        waitFor("the result dialog", () -> dialogTexts().contains("Ticket generated successfully  (3)"));
        String sent = lastRequest("generateticket.asp");
        // North Centre is sent as INS1, Facilities as 2 and Furniture as 22, and the contact as
        // typed.
        assertTrue(sent, sent.contains("institutecd=INS1") && sent.contains("t_category_id=2") && sent.contains("t_sub_category_id=22") && sent.contains("contactable=45"));
    }

    @Test
    public void oneInstituteIsShownAsTextAndUsedWithoutAChoice() throws Exception {
        HRHomeActivityNew home = logInAndLoadGate("mgr01", "Mgr12345");
        TicketGeneration form = openMore(home, "Ticket", TicketGeneration.class);
        waitFor("the ticket form data", () -> spinner(form, R.id.categorySpinner).getAdapter() != null);
        // With a single institute the spinner is GONE and its name shows in instituteTxt; the
        // request still carries INS1.
        assertEquals(View.GONE, form.findViewById(R.id.centerName).getVisibility());
        assertEquals("North Centre", ((TextView) form.findViewById(R.id.instituteTxt)).getText().toString());
        choose(spinner(form, R.id.categorySpinner), "IT Support");
        waitFor("the sub-categories", () -> spinner(form, R.id.subCategorySpinner).getAdapter() != null);
        choose(spinner(form, R.id.subCategorySpinner), "Network");
        ((EditText) form.findViewById(R.id.et_contactNo)).setText("4512");
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Switch down");
        form.findViewById(R.id.submit_btn).performClick();
        waitFor("the result dialog", () -> dialogTexts().contains("Ticket generated successfully  (3)"));
        assertTrue(lastRequest("generateticket.asp").contains("institutecd=INS1"));
    }

    @Test
    public void aReplyWithoutATicketIdIsShownAndNoReplyIsShownAfterTheFormIsLeft() throws Exception {
        logInAndLoadGate("mgr01", "Mgr12345");
        // Built through a controller so the test can pause, stop and destroy the form itself.
        ActivityController<TicketGeneration> controller = Robolectric.buildActivity(TicketGeneration.class).setup();
        TicketGeneration form = controller.get();
        waitFor("the ticket form data", () -> spinner(form, R.id.categorySpinner).getAdapter() != null);
        choose(spinner(form, R.id.categorySpinner), "IT Support");
        waitFor("the sub-categories", () -> spinner(form, R.id.subCategorySpinner).getAdapter() != null);
        choose(spinner(form, R.id.subCategorySpinner), "Network");
        ((EditText) form.findViewById(R.id.et_contactNo)).setText("4512");
        ((EditText) form.findViewById(R.id.et_remarks)).setText("Switch down");
        // A reply with code 1 and a message but no ticket id, so the dialog shows the message with
        // empty parentheses.
        JsonObject refused = new JsonObject();
        refused.addProperty("ResponseCode", "1");
        refused.addProperty("ResponseMsg", "Ticket not saved");
        server.on("GET", "api/generateticket.asp", req -> refused);
        form.findViewById(R.id.submit_btn).performClick();
        waitFor("the refusal", () -> dialogTexts().contains("Ticket not saved  ()"));
        dialog("Ticket not saved  ()").findViewById(android.R.id.button1).performClick();

        // the user cancels the wait and leaves before the reply comes
        CountDownLatch left = new CountDownLatch(1);
        // This handler blocks on the latch, keeping the call in flight until the form is
        // destroyed.
        server.on("GET", "api/generateticket.asp", req -> {
            left.await();
            return refused;
        });
        form.findViewById(R.id.submit_btn).performClick();
        // The loading dialog is cancelled and the activity destroyed while the reply is still held
        // back.
        dialog("Loading...Please hold a sec").cancel();
        controller.pause().stop().destroy();
        left.countDown();
        // Reads the static OkHttp builder in ApiClients and builds a client to reach its
        // dispatcher; clients built from one builder share its dispatcher, so the count covers the
        // app's calls.
        Dispatcher calls = ((OkHttpClient.Builder) ReflectionHelpers.getStaticField(ApiClients.class, "httpClient")).build().dispatcher();
        waitFor("the reply", () -> calls.runningCallsCount() == 0);
        // Once no call runs, pass(20) lets the reply's callback reach the main thread before
        // checking that no dialog appeared.
        pass(20);
        assertFalse(dialogTexts().contains("Ticket not saved  ()"));
    }

    @Test
    public void ratingScreenStaysOnBackAndAsksRemarksOnlyUpToThreeStars() throws Exception {
        // Marks tickets 1 and 2 closed and unrated in the server data before login, so the gate
        // opens with both.
        for (String id : new String[]{"1", "2"}) {
            ticket(id).addProperty("status", "C");
            ticket(id).addProperty("ratevalue", "");
        }
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        ViewRatingActivity rating = follow(home, ViewRatingActivity.class);
        row(rating, "Ticket ID: 1");
        // A full back press, down then up; the rating screen stays open.
        rating.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rating.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(rating.isFinishing());

        row(rating, "Ticket ID: 1").findViewById(R.id.ratingTicket).performClick();
        Dialog rate = waitForDialog(R.id.ratingBar);
        RatingBar bar = rate.findViewById(R.id.ratingBar);
        EditText remarks = rate.findViewById(R.id.addReminderEt);
        // At three stars the remarks box shows; whitespace-only remarks count as empty, and
        // nothing is sent.
        bar.setRating(3f);
        assertEquals(View.VISIBLE, remarks.getVisibility());
        remarks.setText("   ");
        rate.findViewById(R.id.btn_dialogAddReminder).performClick();
        assertEquals("Please Add Remarks", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastRequest("addrating.asp"));
        remarks.setText(" Slow to fix ");
        rate.findViewById(R.id.btn_dialogAddReminder).performClick();
        waitFor("the first rating", () -> lastRequest("addrating.asp") != null && ticket("1").get("ratevalue").getAsString().equals("3.0"));
        // The remarks are stored trimmed.
        assertEquals("Slow to fix", ticket("1").get("rateremarks").getAsString());
        // Rating one of two tickets leaves one row, and the screen stays open.
        waitFor("the list with one ticket left", () -> list(rating).getAdapter().getItemCount() == 1);
        assertFalse(rating.isFinishing());

        row(rating, "Ticket ID: 2").findViewById(R.id.ratingTicket).performClick();
        Dialog rate2 = waitForDialog(R.id.ratingBar);
        ((EditText) rate2.findViewById(R.id.addReminderEt)).setText("typed before choosing");
        ((RatingBar) rate2.findViewById(R.id.ratingBar)).setRating(3.5f);
        // At 3.5 stars, above three, the remarks box hides and the text typed before is not sent,
        // so rateremarks stays empty.
        assertEquals(View.GONE, rate2.findViewById(R.id.addReminderEt).getVisibility());
        rate2.findViewById(R.id.btn_dialogAddReminder).performClick();
        waitFor("the rating screen to close", rating::isFinishing);
        assertEquals("3.5", ticket("2").get("ratevalue").getAsString());
        assertEquals("", ticket("2").get("rateremarks").getAsString());
    }

    @Test
    public void processingSaveChecksDependOnTheStatusType() throws Exception {
        HRHomeActivityNew home = logInAndLoadGate("mgr01", "Mgr12345");
        ProcessTicketsActivity queue = openMore(home, "Processing Ticket", ProcessTicketsActivity.class);
        row(queue, "1").findViewById(R.id.addreminder_btn).performClick();
        Dialog action = waitForDialog(R.id.statusName);
        MaterialSpinner status = action.findViewById(R.id.statusName);
        View save = action.findViewById(R.id.btn_dialogAddReminder);
        EditText value = action.findViewById(R.id.addActionEt);
        EditText remarks = action.findViewById(R.id.addReminderEt);

        save.performClick();
        assertEquals("Please Select Status!", ShadowToast.getTextOfLatestToast());
        // "F": a value from the list (empty here: no other processor) and remarks
        choose(status, "Forward to");
        waitFor("the forward list", () -> action.findViewById(R.id.arrayName).getVisibility() == View.VISIBLE);
        remarks.setText("Please check");
        save.performClick();
        // Remarks alone do not pass for F, because the forward list is empty and no value can be
        // chosen.
        assertEquals("Please Select/Enter Value!", ShadowToast.getTextOfLatestToast());
        // "I": a typed value, digits only for "numeric", and remarks
        choose(status, "In Progress");
        waitFor("the value box", () -> value.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, action.findViewById(R.id.arrayName).getVisibility());
        assertEquals(InputType.TYPE_CLASS_NUMBER, value.getInputType());
        assertEquals("Days Needed", value.getHint().toString());
        save.performClick();
        assertEquals("Please Select/Enter Value!", ShadowToast.getTextOfLatestToast());
        value.setText("2");
        // A single space counts as no remarks.
        remarks.setText(" ");
        save.performClick();
        assertEquals("Please Enter Remarks!", ShadowToast.getTextOfLatestToast());
        // any other status: remarks only
        choose(status, "Close Ticket");
        // For Close Ticket both value inputs hide.
        waitFor("no value inputs", () -> value.getVisibility() == View.GONE);
        save.performClick();
        assertEquals("Please Enter Remarks!", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertEquals(null, lastRequest("saveactionlist.asp"));

        choose(status, "In Progress");
        waitFor("the value box", () -> value.getVisibility() == View.VISIBLE);
        remarks.setText("Parts on order");
        save.performClick();
        // A valid save closes the dialog at once, before the server answers.
        assertFalse(action.isShowing());
        waitFor("the saved action", () -> "Action saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        String sent = lastRequest("saveactionlist.asp");
        // The remarks travel URL-encoded in the query, with spaces as %20.
        assertTrue(sent, sent.contains("status=I") && sent.contains("typevalue=2") && sent.contains("remarks=Parts%20on%20order"));
    }

    // --- helpers ---

    /** Logs in and waits until the home screen's ticket gate has answered. */
    static HRHomeActivityNew logInAndLoadGate(String user, String password) throws Exception {
        final HRHomeActivityNew home = LoginTest.logIn(user, password);
        // Waits until the gate stored processticket and the home's progress dialog is hidden, so
        // later screens do not overlap the gate's request.
        waitFor("the ticket gate", () -> Local.fetchDataPrefs(home, "processticket") != null
                && !home.progressDialog.isShowing());
        return home;
    }

    /**
     * Tab 3 is the More menu; the entry is found by exact visible text, and tap walks up to the
     * clickable parent holding it.
     */
    static <T extends Activity> T openMore(HRHomeActivityNew home, String entry, Class<T> expected) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        waitFor("the More menu", () -> view(home.getWindow().getDecorView(), entry) != null);
        tap(view(home.getWindow().getDecorView(), entry));
        return follow(home, expected);
    }

    /** Opens an entry of the ticket screen's history popup. */
    static ViewActivity fromHistoryMenu(TicketGeneration form, String entry) throws Exception {
        form.findViewById(R.id.history_menu).performClick();
        final ListView[] menu = new ListView[1];
        // The popup is its own window, not part of the activity's views, so it is searched for
        // among all window roots.
        waitFor("the popup", () -> (menu[0] = popupList()) != null);
        for (int i = 0; i < menu[0].getAdapter().getCount(); i++) {
            if (entry.equals(menu[0].getAdapter().getItem(i).toString())) {
                // performItemClick with a null view still calls the list's item click listener
                // with position i.
                menu[0].performItemClick(null, i, i);
                return follow(form, ViewActivity.class);
            }
        }
        throw new AssertionError(entry + " not in the popup");
    }

    private static ListView popupList() {
        // Reads the window manager's root view list through reflection; the loop goes over a copy,
        // so a change to that list meanwhile does not disturb it.
        List<View> roots = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                android.view.WindowManagerGlobal.class, "getInstance"), "mViews");
        for (View root : new ArrayList<>(roots)) {
            ListView list = listIn(root);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static ListView listIn(View v) {
        // Only a ListView with an adapter counts; the search is depth first and returns the first
        // match.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static MaterialSpinner spinner(Activity a, int id) {
        // The generic findViewById lets the result be assigned as a MaterialSpinner; a view of
        // another type throws ClassCastException.
        return a.findViewById(id);
    }

    /** Chooses an item the way a tap in the spinner's list does, and lets the listener run. */
    static void choose(AdapterView<?> spinner, String item) throws Exception {
        List<String> items = itemsOf(spinner);
        // indexOf needs an item's exact text, for example "Laptop", and the first equal item wins.
        int row = items.indexOf(item);
        if (row < 0) {
            throw new AssertionError(item + " not in " + items);
        }
        // The selection's listener runs later on the main loop, so the wait confirms the selection
        // and pass(20) lets the listener's work start.
        spinner.setSelection(row);
        waitFor(item + " to be chosen", () -> item.equals(String.valueOf(spinner.getSelectedItem())));
        pass(20);
    }

    static List<String> itemsOf(AdapterView<?> spinner) {
        Adapter adapter = spinner.getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are matched by their String.valueOf text, and a null item becomes "null".
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    static android.support.v7.widget.RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The list row that shows the text (a ticket id), once the list has it. */
    static View row(Activity a, String text) throws Exception {
        // Only laid-out children are searched, so a row off the screen is never found.
        final View[] found = new View[1];
        waitFor("the row " + text, () -> {
            android.support.v7.widget.RecyclerView list = list(a);
            for (int i = 0; i < list.getChildCount(); i++) {
                // contains matches a whole TextView text, so "Ticket ID: 1" does not match "Ticket
                // ID: 12".
                if (allTexts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static List<String> allTexts(View v) {
        // Depth first, a parent's text before its children's; hidden views are included, unlike in
        // view.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    static Dialog waitForDialog(int viewId) throws Exception {
        // dialogWith is called twice, once in the wait and once for the result.
        waitFor("a dialog", () -> dialogWith(viewId) != null);
        return dialogWith(viewId);
    }

    /** The visible view showing exactly this text. */
    static View view(View v, String text) {
        // A view that is not visible hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = view(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest parent that listens for taps. */
    static void tap(View v) {
        // Climbs parents until one has a click listener, so the tap lands where the app registered
        // it.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    JsonObject ticket(String id) {
        // Returns the row object from the server's tickets table, which the rating test edits with
        // addProperty before login.
        for (JsonElement e : server.table("tickets")) {
            if (id.equals(e.getAsJsonObject().get("ticket_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // A missing id fails the test instead of returning null.
        throw new AssertionError("no ticket " + id);
    }

    /** The last request to the endpoint, as "path?query", or null. */
    String lastRequest(String endpoint) {
        String last = null;
        // Keeps the last matching line, so the newest request wins; a line matches when it
        // contains "api/" followed by the endpoint.
        for (String line : server.log()) {
            if (line.contains("api/" + endpoint)) {
                last = line;
            }
        }
        return last;
    }
}
