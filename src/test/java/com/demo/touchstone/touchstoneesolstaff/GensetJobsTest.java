/*
 * Drives the genset screen as the manager mgr01 and checks both what the screen shows and what the
 * server stores. The helpers do four jobs: open the screen from the More tab, pick spinner items
 * once the app has loaded them, set the time through the picker dialog, and fill the diesel,
 * reading and remarks fields. update taps the button, waits for the screen's calls to end and
 * returns the newest toast, so each check can be read as a single string. The tests always pick
 * centre, campus and generator in that order, waiting at each step until the item is listed.
 * reading() reads the stored rows back from the server's gensetReadings data.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.GenSetActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Genset readings: centre, campus and generator, then an opening or a closing reading. */
public class GensetJobsTest extends AppTestBase {

    /**
     * The toast text that update returns after the server accepts a reading; the tests compare
     * against it to confirm the save went through.
     */
    static final String SUBMITTED = "Request has been submitted successfully.\nPlease wait for a while";

    /** Taps an entry of the More tab. */
    static void tapMore(HRHomeActivityNew home, String entry) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        // Gives the tab switch time to build the More menu, because the recycler view is looked up
        // right after.
        pass(100);
        RecyclerView menu = home.findViewById(R.id.more_menu_recyclerview);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // A row only has a view holder once it is laid out, so each position is scrolled into
            // view and given time to bind before it is read; findViewHolderForAdapterPosition
            // would otherwise return null.
            menu.scrollToPosition(i);
            pass(20);
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            if (entry.equals(((TextView) row.findViewById(R.id.more_menu_title_tv)).getText().toString())) {
                // The click goes to the card view inside the row rather than to the row itself.
                row.findViewById(R.id.more_menu_card_view).performClick();
                return;
            }
        }
        // Reached only when no row title equals the entry exactly, so a misspelt entry fails the
        // test here instead of later.
        throw new AssertionError("no More entry " + entry);
    }

    static GenSetActivity openGenset() throws Exception {
        // mgr01 is the account these jobs use; the first test checks the user and role ids that
        // login stored for it.
        HRHomeActivityNew home = LoginTest.logIn("mgr01", "Mgr12345");
        tapMore(home, "Genset");
        return follow(home, GenSetActivity.class);
    }

    /** Picks an item of a spinner once the app has filled it, and lets the app's call finish. */
    static void choose(final Activity a, int spinnerId, final String item) throws Exception {
        final Spinner spinner = a.findViewById(spinnerId);
        // Polls until the item is among the spinner's entries, which is how the test knows the
        // app's request for this list has come back.
        waitFor(item, () -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (item.equals(spinner.getItemAtPosition(i))) {
                    return true;
                }
            }
            return false;
        });
        // Scans the entries again to select the match; if the item were listed twice, the last
        // match would end up selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        // A selection can start the screen's next request, for example the campus list after a
        // centre, so the test waits for it before going on.
        settle();
    }

    /** Lets the screen's calls run until no progress dialog shows. */
    static void settle() throws Exception {
        waitFor("the call", () -> {
            // Each poll first advances the scheduler by 50 ms so queued work can run, then stops
            // once no progress dialog is loading.
            pass(50);
            return !ServiceRequestJobsTest.isLoading();
        });
    }

    /** Taps the time field and sets the given time in the picker (null keeps the time it opens with). */
    static void pickTime(Activity a, Timepoint time) {
        // Tapping the time field opens the date-time library's picker, which the screen adds to
        // the platform fragment manager under the tag looked up next.
        a.findViewById(R.id.start_date_et).performClick();
        pass(50);
        TimePickerDialog picker = (TimePickerDialog) a.getFragmentManager().findFragmentByTag("Timepickerdialog");
        if (time != null) {
            ((RadialPickerLayout) picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker)).setTime(time);
        }
        // OK writes the picked time into the field. When time is null, the field gets the time the
        // picker opened with, which is the current time in every test here.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        pass(50);
    }

    static void type(Activity a, String diesel, String reading, String remarks) {
        ((EditText) a.findViewById(R.id.diesel)).setText(diesel);
        ((EditText) a.findViewById(R.id.reading)).setText(reading);
        ((EditText) a.findViewById(R.id.remarks)).setText(remarks);
    }

    static String update(Activity a) throws Exception {
        // Clears earlier toasts so an old message can't be mistaken for this update's answer.
        ShadowToast.reset();
        a.findViewById(R.id.update).performClick();
        // The update may call the server, so the toast is read only after the progress dialog is
        // gone.
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    JsonObject reading(int gensetId) {
        // Goes through every stored reading and keeps the last one whose GensetId matches, so it
        // returns the newest row for that generator, or null if there is none.
        JsonObject last = null;
        for (JsonElement e : server.data().getAsJsonArray("gensetReadings")) {
            if (e.getAsJsonObject().get("GensetId").getAsInt() == gensetId) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void openingReadingThenClosingReadingOfTheSameGenerator() throws Exception {
        GenSetActivity genset = openGenset();
        // the role id login stored is sent as the role
        assertTrue(server.log().toString().contains("SlimVisaApi/api/Centre/Get?Userid=201&RoleId=2"));
        assertEquals("Genset", genset.getSupportActionBar().getTitle());
        choose(genset, R.id.centre_spin, "North Centre");
        choose(genset, R.id.campus_spin, "Main Campus");
        choose(genset, R.id.gen_spin, "ENG-1001");
        // No previous-details panel means the generator has no open reading, so the form is for an
        // opening reading, as the Start Time hint confirms.
        assertEquals(View.GONE, genset.findViewById(R.id.read_layout).getVisibility());
        assertEquals("Start Time", ((EditText) genset.findViewById(R.id.start_date_et)).getHint().toString());

        pickTime(genset, null);
        type(genset, "80", "1200", "Morning start");
        assertEquals(SUBMITTED, update(genset));
        // Generator id 1 is the row saved for ENG-1001; the opening stores the start reading and
        // the diesel percent.
        JsonObject opened = reading(1);
        assertEquals("1200", opened.get("StartReading").getAsString());
        assertEquals("80", opened.get("StartPercentDieselInPanel").getAsString());
        // An end time of JSON null marks this reading as still open.
        assertTrue(opened.get("EndTimeHourly").isJsonNull());

        // the screen opens again; the same generator now shows its opening reading
        GenSetActivity again = follow(genset, GenSetActivity.class);
        choose(again, R.id.centre_spin, "North Centre");
        choose(again, R.id.campus_spin, "Main Campus");
        choose(again, R.id.gen_spin, "ENG-1001");
        // With a reading open, the screen shows the previous-details panel filled from that row
        // and asks for the end time.
        assertEquals(View.VISIBLE, again.findViewById(R.id.read_layout).getVisibility());
        assertEquals("PREVIOUS DETAILS OF ENGINE NO: ENG-1001", text(again, R.id.engine_tx));
        assertEquals("1200", text(again, R.id.reading_tx));
        assertEquals("80", text(again, R.id.diesel_tx));
        assertEquals("Morning start", text(again, R.id.remarks));
        assertEquals("End Time", ((EditText) again.findViewById(R.id.start_date_et)).getHint().toString());

        pickTime(again, null);
        type(again, "65", "1212.5", "Stopped after the exams");
        assertEquals(SUBMITTED, update(again));
        // The newest ENG-1001 row now holds the end reading, the remarks and a non-null end time,
        // so it is closed.
        JsonObject closed = reading(1);
        assertEquals("1212.5", closed.get("EndReading").getAsString());
        assertEquals("Stopped after the exams", closed.get("Remarks").getAsString());
        assertFalse(closed.get("EndTimeHourly").isJsonNull());
    }

    @Test
    public void readingChecksStopTheUpdateInOrder() throws Exception {
        GenSetActivity genset = openGenset();
        // the selections, in order
        assertEquals("Please select Centre", update(genset));
        choose(genset, R.id.centre_spin, "North Centre");
        assertEquals("Please select campus", update(genset));
        choose(genset, R.id.campus_spin, "Main Campus");
        assertEquals("Please select generator", update(genset));

        // opening reading
        choose(genset, R.id.gen_spin, "ENG-1001");
        // Once all three selections are made, the time is the next thing checked.
        assertEquals("Please enter start time", update(genset));
        // a time later than now becomes now
        Calendar now = Calendar.getInstance();
        // Picks the next whole hour, for example 15:00 when run at 14:20. After 23:00 no later
        // hour exists in the day, so it picks 23:59:59 instead.
        Timepoint later = now.get(Calendar.HOUR_OF_DAY) < 23 ? new Timepoint(now.get(Calendar.HOUR_OF_DAY) + 1, 0, 0) : new Timepoint(23, 59, 59);
        pickTime(genset, later);
        // The picker refuses the future time with this toast.
        assertEquals("Time should not be greater than current time.", ShadowToast.getTextOfLatestToast());
        String shown = text(genset, R.id.start_date_et);
        // Both strings are zero-padded HH:mm, so comparing them as strings compares them as times.
        // The shown time coming out earlier than the picked one shows the field was set to now.
        assertTrue(shown, shown.compareTo(String.format("%02d:%02d", later.getHour(), later.getMinute())) < 0);
        // After the time, the percent is only checked for being empty here; whether 101 is in
        // range is checked only once reading and remarks are filled.
        assertEquals("Please enter start percent", update(genset));
        ((EditText) genset.findViewById(R.id.diesel)).setText("101");
        assertEquals("Please enter start reading", update(genset));
        ((EditText) genset.findViewById(R.id.reading)).setText("1200");
        assertEquals("Please enter remarks", update(genset));
        ((EditText) genset.findViewById(R.id.remarks)).setText("Morning start");
        // All fields are filled now, so the range check on the percent runs and refuses 101.
        assertEquals("Please enter correct diesel percent", update(genset));
        ((EditText) genset.findViewById(R.id.diesel)).setText("100.5");
        // 100.5 is refused too, so any value above 100 fails, not only whole numbers.
        assertEquals("Please enter correct diesel percent", update(genset));

        // closing reading of the generator left open (start reading 5400)
        choose(genset, R.id.gen_spin, "ENG-1002");
        // The fields keep the opening values typed above, so they are cleared to test the closing
        // checks from empty.
        type(genset, "", "", "");
        assertEquals("Please enter end percent", update(genset));
        ((EditText) genset.findViewById(R.id.diesel)).setText("101");
        assertEquals("Please enter end reading", update(genset));
        ((EditText) genset.findViewById(R.id.reading)).setText("5399");
        assertEquals("Please enter remarks", update(genset));
        ((EditText) genset.findViewById(R.id.remarks)).setText("Stopped");
        // 5399 is below the open reading's start of 5400, so the end reading is refused.
        assertEquals("Please enter reading correct", update(genset));
        ((EditText) genset.findViewById(R.id.reading)).setText("5400");
        // 5400 equals the start and passes the reading check; the percent of 101 is then refused,
        // just as for an opening.
        assertEquals("Please enter correct diesel percent", update(genset));
        // None of these refusals got as far as the save request in the server log.
        assertFalse(server.log().toString().contains("InsertUpdateGensetReading"));
    }

    @Test
    public void serverRefusalsShowAndAnOpeningAfterAnOpenGeneratorIsSentAsNew() throws Exception {
        GenSetActivity genset = openGenset();
        choose(genset, R.id.centre_spin, "North Centre");
        choose(genset, R.id.campus_spin, "Main Campus");
        // its open reading started at 23:59:59 today, so any end time now is before it
        choose(genset, R.id.gen_spin, "ENG-1002");
        pickTime(genset, null);
        type(genset, "50", "5450", "Stopped");
        // The screen's own checks pass, so this text is the server's answer, shown as a toast.
        assertEquals("Check End Time", update(genset));

        // a closed reading of this one ends at 23:59:59 today
        choose(genset, R.id.gen_spin, "ENG-1003");
        // ENG-1003 has no open reading, so this is an opening even though the generator has
        // readings stored.
        assertEquals(View.GONE, genset.findViewById(R.id.read_layout).getVisibility());
        pickTime(genset, null);
        type(genset, "90", "812", "Evening start");
        // The server refuses an opening whose start falls before that closed reading's end.
        assertEquals("Clash with previous entry.", update(genset));

        // the id of ENG-1002's open reading is not sent with an opening of another generator
        choose(genset, R.id.gen_spin, "ENG-1001");
        pickTime(genset, null);
        type(genset, "75", "300", "Morning start");
        assertEquals(SUBMITTED, update(genset));
        // The opening is saved as a new row for generator 1 with its own start reading.
        assertEquals("300", reading(1).get("StartReading").getAsString());
        // Generator 2, ENG-1002, keeps its open reading; no end time was written to it.
        assertTrue(reading(2).get("EndTimeHourly").isJsonNull());
    }
}
