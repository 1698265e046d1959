/*
 * Drives the staff login screen under Robolectric. typeAndLogin fills the user id and password
 * fields and clicks the login button. logIn starts from a fresh login activity and follows it to
 * the home screen it opens, which other test classes use as their starting point. The two tests
 * check the refusals: a wrong password shows an "Incorrect credentials" dialog and starts nothing,
 * and an empty user id sets a field error before any request reaches the server log.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    /**
     * Returns the same activity it was given so callers can pass it straight to follow; it does
     * not wait for anything the click triggers.
     */
    static LoginStaffActivity typeAndLogin(LoginStaffActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.useridedittext)).setText(user);
        ((EditText) login.findViewById(R.id.passwordedittext)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    static HRHomeActivityNew logIn(String user, String password) throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called on them.
        LoginStaffActivity login = Robolectric.buildActivity(LoginStaffActivity.class).setup().get();
        return follow(typeAndLogin(login, user, password), HRHomeActivityNew.class);
    }

    @Test
    public void wrongPasswordShowsIncorrectCredentialsAndStays() throws Exception {
        LoginStaffActivity login = Robolectric.buildActivity(LoginStaffActivity.class).setup().get();
        typeAndLogin(login, "emp01", "wrong");
        // The dialog text is waited for rather than checked right after the click.
        waitFor("the dialog", () -> dialogTexts().contains("Incorrect credentials"));
        assertFalse(login.isFinishing());
        // No activity was started, so a wrong password neither finishes the screen nor moves on to
        // home.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyUserIdIsRefused() {
        LoginStaffActivity login = Robolectric.buildActivity(LoginStaffActivity.class).setup().get();
        typeAndLogin(login, "", "Emp12345");
        assertEquals("Fill User Id", String.valueOf(((EditText) login.findViewById(R.id.useridedittext)).getError()));
        // An empty log shows the empty-field check refuses the login before any request is sent.
        assertTrue(server.log().isEmpty());
    }
}
