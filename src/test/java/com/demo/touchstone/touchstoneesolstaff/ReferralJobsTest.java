/*
 * Drives the refer-a-friend screen end to end. A logged-in employee reaches it through the More
 * menu, the helpers fill its five text fields in layout order and tap Submit, and the tests read
 * back the one visible validation, success or error message and the referral the test server
 * stored. submit asserts that at most one field message shows at a time, so each test compares a
 * single string per tap. The history test follows the screen's history button to the list activity
 * and checks its row.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.activity.ReferalFriendActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.ReferalHistoryActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Refer a friend, and the history of referrals. */
public class ReferralJobsTest extends AppTestBase {

    /**
     * Edit-text ids in the order fill takes its values: name, email, mobile, alternate mobile,
     * remark.
     */
    static final int[] FIELDS = {R.id.nameEdt, R.id.emailEdt, R.id.mobileEdt, R.id.mobileAlternateEdt, R.id.remarkEdt};

    static ReferalFriendActivity openReferral() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        GensetJobsTest.tapMore(home, "Refer a Friend");
        return follow(home, ReferalFriendActivity.class);
    }

    /**
     * Sets each field from the value at the same index. values needs at least five entries or the
     * loop throws ArrayIndexOutOfBoundsException, and an empty string clears a field.
     */
    static void fill(Activity a, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) a.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    static String shown(Activity a, int id) {
        TextView v = a.findViewById(id);
        // A hidden or gone message view gives null, so callers treat null as no message; a visible
        // view with empty text still gives an empty string.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /** The one validation message showing after a tap on Submit. */
    static String submit(Activity a) {
        a.findViewById(R.id.submit_btn).performClick();
        List<String> messages = new ArrayList<>();
        // Only the five per-field message views are checked, not the success or error views, so a
        // submit that passes validation returns null.
        for (int id : new int[]{R.id.nameEdt_validation_tv, R.id.emailEdt_validation_tv, R.id.mobileEdt_validation_tv,
                R.id.mobileAlternateEdt_validation_tv, R.id.remarkEdt_validation_tv}) {
            if (shown(a, id) != null) {
                messages.add(shown(a, id));
            }
        }
        // Fails, with the list as the message, if two field messages show at once, for example
        // [Please enter Name, Please enter Email].
        assertTrue(messages.toString(), messages.size() <= 1);
        return messages.isEmpty() ? null : messages.get(0);
    }

    @Test
    public void referralIsSavedAndTheFormCleared() throws Exception {
        final ReferalFriendActivity refer = openReferral();
        assertEquals("Refer a Friend", refer.getSupportActionBar().getTitle());
        fill(refer, "Ravi Sharma", "ravi@example.org", "9822200001", "9822200002", "Physics teacher");
        // null means no field complained, so the form went on to send the referral.
        assertEquals(null, submit(refer));
        // The save answer comes after the click, so the test waits for the success view rather
        // than reading it at once.
        waitFor("the answer", () -> shown(refer, R.id.success_validation_tv) != null);
        assertEquals("Thank you, your referral has been saved.", shown(refer, R.id.success_validation_tv));
        assertEquals("Thank you, your referral has been saved.", ShadowToast.getTextOfLatestToast());
        for (int id : FIELDS) {
            assertEquals("", ((EditText) refer.findViewById(id)).getText().toString());
        }
        // The newest referral is the last element of the server's referrals array, and it carries
        // the logged-in user's id 101.
        JsonArray referrals = server.data().getAsJsonArray("referrals");
        JsonObject saved = referrals.get(referrals.size() - 1).getAsJsonObject();
        assertEquals("Ravi Sharma", saved.get("Name").getAsString());
        assertEquals(101, saved.get("UserId").getAsInt());

        // R-F2: any other code shows the server's message as an error
        fill(refer, "Ravi Sharma", "ravi@example.org", "9822200001", "9822200002", "Physics teacher");
        submit(refer);
        waitFor("the refusal", () -> shown(refer, R.id.error_validation_tv) != null);
        assertEquals("This candidate has already been referred.", shown(refer, R.id.error_validation_tv));
        assertEquals(null, shown(refer, R.id.success_validation_tv));
        // The name field keeps its text here, so the form is cleared only after a success.
        assertEquals("Ravi Sharma", ((EditText) refer.findViewById(R.id.nameEdt)).getText().toString());
    }

    @Test
    public void historyListsMyReferralsWithTheirStatus() throws Exception {
        ReferalFriendActivity refer = openReferral();
        refer.findViewById(R.id.historyBtn).performClick();
        final ReferalHistoryActivity history = follow(refer, ReferalHistoryActivity.class);
        final RecyclerView rows = history.findViewById(R.id.referralHistory_rv);
        // pass(50) runs inside the condition so each poll lets time go by before counting rows;
        // the test data gives exactly one row.
        waitFor("the referrals", () -> {
            pass(50);
            return rows.getChildCount() == 1;
        });
        assertEquals("Referral HIstory", history.getSupportActionBar().getTitle());
        // The row's texts in view order: name, mobile, status.
        assertEquals("[Neha Kapoor, 9811100001, Interview scheduled]", texts(rows.getChildAt(0)).toString());
    }

    @Test
    public void validationStopsAtTheFirstMissingOrWrongFieldInOrder() throws Exception {
        ReferalFriendActivity refer = openReferral();
        // Nothing filled yet, so the name check fires first.
        assertEquals("Please enter Name", submit(refer));
        fill(refer, "Ravi Sharma", "", "", "", "");
        assertEquals("Please enter Email", submit(refer));
        fill(refer, "Ravi Sharma", "ravi.example.org", "", "", "");
        assertEquals("Please enter Valid Email", submit(refer));
        fill(refer, "Ravi Sharma", "ravi@example.org", "", "", "");
        assertEquals("Please enter Mobile No.", submit(refer));
        // A nine-digit mobile fails the ten-digit check, and at the next step an eleven-digit
        // alternate fails its own ten-digit check.
        fill(refer, "Ravi Sharma", "ravi@example.org", "982220000", "", "");
        assertEquals("Please enter Ten Digits Mobile No.", submit(refer));
        fill(refer, "Ravi Sharma", "ravi@example.org", "9822200001", "", "");
        assertEquals("Please enter Alternative Mobile No.", submit(refer));
        fill(refer, "Ravi Sharma", "ravi@example.org", "9822200001", "98222000021", "");
        assertEquals("Please enter Ten Digits Alternative Mobile No.", submit(refer));
        fill(refer, "Ravi Sharma", "ravi@example.org", "9822200001", "9822200002", "");
        assertEquals("Please enter Remarks", submit(refer));
        // pass(100) gives any request time to reach the log; none of these refused taps called the
        // save endpoint.
        pass(100);
        assertFalse(server.log().toString().contains("UserReferral_Save"));
    }
}
