/*
 * Drives the cabin interview screens as an employee who is not a reporting manager, checking both
 * what the screens show and the requests logged by the stub server. openCabin logs in through
 * TicketJobsTest, switches the bottom navigation to its second tab, taps the "Cabin Interview"
 * entry and follows into the cabin list and then the cabin detail. The scoring test starts the
 * score screen from a student row, saves a score, and feeds the result back so the detail screen
 * reloads without that student. Row, tap and text helpers come from TicketJobsTest; waiting,
 * following started activities and the server come from AppTestBase.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static com.demo.touchstone.touchstoneesolstaff.TicketJobsTest.allTexts;
import static com.demo.touchstone.touchstoneesolstaff.TicketJobsTest.choose;
import static com.demo.touchstone.touchstoneesolstaff.TicketJobsTest.list;
import static com.demo.touchstone.touchstoneesolstaff.TicketJobsTest.row;
import static com.demo.touchstone.touchstoneesolstaff.TicketJobsTest.tap;
import static com.demo.touchstone.touchstoneesolstaff.TicketJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.CabinDetailActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.CabinInterviewActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.StudentScoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Interview cabins and student scores. */
@Config(qualifiers = "w360dp-h1600dp")
public class CabinJobsTest extends AppTestBase {

    @Test
    public void cabinInterviewListsMyCabinsAndTheStudentsOfACabin() throws Exception {
        CabinDetailActivity detail = openCabin();
        assertTrue(allTexts(row(detail, "Kiran Rao")).contains("S1001"));
        assertTrue(allTexts(row(detail, "Meera Das")).containsAll(java.util.Arrays.asList("S1002", "10:15 AM", "10:30 AM", "Class 7")));
        // The two query parameters may reach the server in either order, so both orders are
        // accepted.
        assertTrue(server.log().contains("GET api/cabindetails.asp?interviewroomid=501&empcode=E101")
                || server.log().contains("GET api/cabindetails.asp?empcode=E101&interviewroomid=501"));
    }

    @Test
    public void scoringNeedsAScoreSendsNAAsZeroClosesAndReloadsTheCabin() throws Exception {
        CabinDetailActivity detail = openCabin();
        tap(row(detail, "Kiran Rao"));
        // Tapping a student row starts the score screen for a result with request code 2.
        // Robolectric does not launch it, so the test builds it from the captured intent.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        StudentScoreActivity score = Robolectric.buildActivity(StudentScoreActivity.class, started.intent).setup().get();
        // A child count of one means the list holds exactly one earlier score row, which the next
        // assertion reads.
        waitFor("the earlier scores", () -> list(score).getAdapter() != null && list(score).getChildCount() == 1);
        assertTrue(allTexts(list(score).getChildAt(0)).containsAll(java.util.Arrays.asList("10 Dec 2026", "7", "Rahul Mehta")));

        // Saving with nothing chosen in the spinner only shows the toast and leaves the screen
        // open.
        score.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter score", ShadowToast.getTextOfLatestToast());
        choose((Spinner) score.findViewById(R.id.spinner), "N/A");
        score.findViewById(R.id.btnSave).performClick();
        waitFor("the screen to close", score::isFinishing);
        assertEquals("Score saved successfully", ShadowToast.getTextOfLatestToast());
        // Choosing "N/A" in the spinner must go out as score=0 in the save request, which this log
        // check proves.
        assertTrue(server.log().toString(), server.log().toString().contains("score=0"));

        // The result is delivered as RESULT_CANCELED, yet the detail list still drops the scored
        // student. The reload therefore does not depend on a RESULT_OK code.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        waitFor("the cabin without the scored student", () -> list(detail).getChildCount() == 1
                && allTexts(list(detail)).contains("Meera Das"));
        assertFalse(allTexts(list(detail)).contains("Kiran Rao"));
    }

    /** Leaves tab -> "Cabin Interview" -> the cabin, as emp01 (not a reporting manager). */
    private CabinDetailActivity openCabin() throws Exception {
        HRHomeActivityNew home = TicketJobsTest.logInAndLoadGate("emp01", "Emp12345");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        waitFor("the Leaves menu", () -> view(home.getWindow().getDecorView(), "Cabin Interview") != null);
        tap(view(home.getWindow().getDecorView(), "Cabin Interview"));
        CabinInterviewActivity cabins = follow(home, CabinInterviewActivity.class);
        assertTrue(allTexts(row(cabins, "Cabin A")).containsAll(java.util.Arrays.asList("Main Campus", "10:00 AM", "01:00 PM")));
        row(cabins, "Cabin A").findViewById(R.id.btnCabinName).performClick();
        return follow(cabins, CabinDetailActivity.class);
    }
}
