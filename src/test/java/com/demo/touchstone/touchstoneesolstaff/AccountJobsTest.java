/*
 * Drives the app's account flows end to end under Robolectric against a stub server whose stored
 * records the tests edit directly. Covered are splash routing, login refusals, the background
 * refresh and device registration, forgot password with OTP, password change, logout, the
 * maintenance and update prompts, and the profile, about and FAQ screens. Helpers launch screens,
 * run queued IntentServices by hand, find and tap views by their visible text, and check the
 * server's request log from an index taken earlier, so only requests made after that point count.
 */
package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.demo.touchstone.touchstoneesolstaff.About.AboutTouchstone;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ForceUpdateActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ForgotPasswordActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.GenerateOtpActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.HelpFaqActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.MaintenanceActivity;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.ChangePasswordStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.StaffProfileViewActivity;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;
import com.demo.touchstone.touchstoneesolstaff.Services.FetchDataService;
import com.demo.touchstone.touchstoneesolstaff.Services.LogoutService;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the app's start, against the stub server. */
public class AccountJobsTest extends AppTestBase {

    // helpers

    private JsonObject account(String userLoginId) {
        // Returns the live staff record, so addProperty calls on it change what the server reports
        // afterwards, for example Active false or UserType Student.
        return server.find("staff", "UserLoginId", userLoginId);
    }

    /** Runs the next started service of the given class the way the system would (on its worker thread). */
    private static void runService(Class<? extends IntentService> type) throws Exception {
        Intent intent;
        // Each getNextStartedService call removes an intent from the queue. Intents for other
        // service classes ahead of the wanted one are therefore consumed and dropped, and the loop
        // fails once the queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (intent == null) {
                throw new AssertionError(type.getSimpleName() + " was not started");
            }
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        Robolectric.buildIntentService(type, intent).create().startCommand(0, 1);
    }

    /**
     * Searches only the log entries from index from onward, matching any substring. Callers note
     * server.log().size() before an action so that earlier requests don't count; from 0 checks the
     * whole test, as passwordRules does for "ChangePassword".
     */
    private boolean requested(int from, String text) {
        List<String> log = server.log();
        for (String line : log.subList(from, log.size())) {
            if (line.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Launches the splash, runs the refresh it starts and lets its 5 s pass. */
    private SplashScreen launch(boolean loggedIn) throws Exception {
        // Taken before the splash is built, so requested() in the wait below sees only this
        // launch's requests.
        int from = server.log().size();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        runService(FetchDataService.class);
        if (loggedIn) {
            waitFor("the refresh to register the device", () -> requested(from, "api/Login?"));
        }
        pass(5000);
        return splash;
    }

    /** Taps the view showing the text, or its nearest ancestor that reacts to clicks. */
    private static void tap(View root, String text) throws Exception {
        // A one-element array, because a lambda may only capture effectively final locals. The
        // wait condition both searches and stores the match.
        final View[] found = new View[1];
        waitFor("\"" + text + "\" on screen", () -> (found[0] = find(root, text)) != null);
        View v = found[0];
        // Climbs the parents until one has a click listener, so some ancestor is expected to
        // handle clicks.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth first, in child order, returning the first exact full-text match. A view that is
     * INVISIBLE or GONE is skipped together with its whole subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void tapTab(HRHomeActivityNew home, int position) throws Exception {
        final AHBottomNavigation bar = (AHBottomNavigation) home.findViewById(R.id.bottom_navigation);
        // The bar's item views may not exist yet right after home starts, hence the wait before
        // the click.
        waitFor("the bottom bar", () -> bar.getViewAtPosition(position) != null);
        bar.getViewAtPosition(position).performClick();
    }

    /**
     * Opens the tab at index 3, taps the entry showing item and returns the activity that tap
     * started, as expected.
     */
    private static <T extends Activity> T openFromMore(HRHomeActivityNew home, String item, Class<T> expected) throws Exception {
        tapTab(home, 3);
        tap(home.getWindow().getDecorView(), item);
        return follow(home, expected);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) throws Exception {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirm(String question) {
        // Clicks the OK button of the dialog found by that text.
        dialog(question).findViewById(R.id.dialog_ok_btn).performClick();
    }

    /** Login → forgot password with the date picked, submitted. */
    private ForgotPasswordActivity submitForgot(String userId, int year, int month, int day) throws Exception {
        LoginStaffActivity login = Robolectric.buildActivity(LoginStaffActivity.class).setup().get();
        login.findViewById(R.id.forgotpasswordtextview).performClick();
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.useridedittext, userId);
        // The date picker callback is called directly. Its month is zero-based, so 1992, 2, 14
        // means 14 March 1992, the birth date the profile test shows as "14 Mar 1992".
        forgot.onDateSet(null, year, month, day);
        forgot.findViewById(R.id.submitbtn).performClick();
        return forgot;
    }

    /** Forgot password for emp01 → the OTP screen, with an OTP generated and sent. */
    private GenerateOtpActivity otpScreen() throws Exception {
        GenerateOtpActivity otp = follow(submitForgot("emp01", 1992, 2, 14), GenerateOtpActivity.class);
        otp.findViewById(R.id.btn_otp).performClick();
        // Matched exactly, including the double space before the asterisks and the line break.
        waitFor("the OTP notice", () -> dialogTexts().contains(
                "OTP has been sent to mobile no ending with  *******101\n Please enter OTP to continue"));
        return otp;
    }

    /**
     * Reads the code the stub server stored for emp01, so tests can type the real OTP.
     */
    private String sentOtp() {
        return server.find("otps", "UserLoginId", "emp01").get("Otp").getAsString();
    }

    // launch and route

    @Test
    public void splashRoutesToLoginThenToHomeOnceLoggedIn() throws Exception {
        // Not logged in, so the splash is expected to open the login screen.
        follow(launch(false), LoginStaffActivity.class);

        LoginTest.logIn("emp01", "Emp12345");
        follow(launch(true), HRHomeActivityNew.class);

        // a session that lacks the stored active flag, started while the server can't be reached
        Local.saveDataPrefs(RuntimeEnvironment.getApplication(), "StaffActive", null);
        System.setProperty("http.proxyPort", "9");
        follow(launch(false), LoginStaffActivity.class);
    }

    @Test
    public void inactiveAccountIsNotAuthorisedAtLoginNorAtStart() throws Exception {
        LoginStaffActivity login = LoginTest.typeAndLogin(
                Robolectric.buildActivity(LoginStaffActivity.class).setup().get(), "old01", "Old12345");
        // The dialog message ends with a space and is matched with it.
        waitFor("the refusal", () -> dialogTexts().contains("Permission Denied!")
                && dialogTexts().contains("You are not authorized to log in. Please contact admin "));
        // A refused login stores no session and starts no screen.
        assertNull(Local.fetchDataPrefs(login, "StaffLoginId"));
        assertNull(shadowOf(login).getNextStartedActivity());

        // an account deactivated on the server while logged in: the start's refresh learns it
        LoginTest.logIn("emp01", "Emp12345");
        // Deactivated only after login, so the stored session still says logged in; the refresh at
        // launch is what finds the change.
        account("emp01").addProperty("Active", false);
        SplashScreen splash = launch(true);
        // Matches the toast of StaticFunctions.deActivateUser, which has no trailing space, unlike
        // the dialog above. That method also clears the stored prefs, hence StaffLoggedIn is null
        // afterwards.
        assertEquals("You are not authorized to log in. Please contact admin", ShadowToast.getTextOfLatestToast());
        follow(splash, LoginStaffActivity.class);
        assertTrue(splash.isFinishing());
        assertNull(Local.fetchDataPrefs(splash, "StaffLoggedIn"));
    }

    // login outcomes (success and a wrong password are in LoginTest)

    @Test
    public void userTypeOtherThanStaffIsNotLoggedIn() throws Exception {
        // Changes only the type the server returns for drv01; its password stays valid.
        account("drv01").addProperty("UserType", "Student");
        LoginStaffActivity login = LoginTest.typeAndLogin(
                Robolectric.buildActivity(LoginStaffActivity.class).setup().get(), "drv01", "Drv12345");
        waitForToast("User type not defined!");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Local.fetchDataPrefs(login, "StaffLoggedIn"));
    }

    // background refresh and device registration

    @Test
    public void refreshAfterLoginAndAtStartLoadsDataAndRegistersTheDevice() throws Exception {
        // The same token must later appear as the DeviceId in the server's devices table.
        final String token = FirebaseInstanceId.getInstance().getToken();
        LoginTest.logIn("emp01", "Emp12345");
        waitFor("the device id after login", () -> server.find("devices", "DeviceId", token) != null);

        final Globals globals = (Globals) RuntimeEnvironment.getApplication();
        int from = server.log().size();
        runService(EmpListForCabService.class);
        // A final copy for the lambda, since from is reassigned below.
        final int afterLogin = from;
        waitFor("the employee list and attendance", () -> !globals.getRmEmployeesList().isEmpty()
                && requested(afterLogin, "GetStaffAttendance?HruserId=101"));
        assertTrue(requested(from, "CabEmployeeList?AdminuserID=101"));

        from = server.log().size();
        // Blanked so that the final assertion proves the launch's refresh wrote the token again.
        server.find("devices", "UserLoginId", "emp01").addProperty("DeviceId", "");
        launch(true);
        assertTrue(requested(from, "api/staff?UserLoginId=emp01&Password=Emp12345"));
        assertTrue(requested(from, "Grievance/GetGrievanceDropdownList"));
        assertTrue(requested(from, "api/cabcarriage"));
        assertTrue(requested(from, "GetStaffAttendance?HruserId=101"));
        assertEquals(token, server.find("devices", "UserLoginId", "emp01").get("DeviceId").getAsString());
        assertTrue(!globals.getFeedbackCategoryList().isEmpty() && !globals.getCabsList().isEmpty());
    }

    // forgot password → OTP → new password

    @Test
    public void forgotPasswordWithOtpSetsANewPassword() throws Exception {
        GenerateOtpActivity otp = otpScreen();
        type(otp, R.id.input_otp, sentOtp());
        waitForToast("OTP matched!");
        ChangePasswordStaffActivity change = follow(otp, ChangePasswordStaffActivity.class);
        // On the forgot-password path the current-password field is hidden; only the new password
        // is asked for.
        assertEquals(View.GONE, change.findViewById(R.id.currntpsswrdedittext).getVisibility());
        type(change, R.id.newpassedittext, "Fresh123");
        type(change, R.id.retypepassedittext, "Fresh123");
        change.findViewById(R.id.change_pwd_btn).performClick();
        confirm("Are you sure you want to change password?");
        waitForToast("Password has been changed Successfully!");
        LoginStaffActivity login = follow(change, LoginStaffActivity.class);
        // The new password logs in, which proves the server stored it.
        follow(LoginTest.typeAndLogin(login, "emp01", "Fresh123"), HRHomeActivityNew.class);
    }

    @Test
    public void otpNeedsTheRightBirthDateTheRightCodeAndAtMost15Minutes() throws Exception {
        // Day 15 instead of 14, so the birth date is one day off and the server refuses.
        submitForgot("emp01", 1992, 2, 15);
        waitFor("the refusal", () -> dialogTexts().contains("Please enter correct User Id and Date of Birth"));

        GenerateOtpActivity otp = otpScreen();
        EditText input = (EditText) otp.findViewById(R.id.input_otp);
        // The error is asserted straight after setText, so the code is checked as the text
        // changes.
        input.setText("000000");
        assertEquals("Please enter correct OTP", String.valueOf(input.getError()));

        // the right code, requested 16 minutes ago
        Local.saveLongForForgetPassword(otp, "startTime", System.currentTimeMillis() - 16 * 60 * 1000L);
        input.setError(null);
        input.setText(sentOtp());
        assertEquals("Please enter correct OTP", String.valueOf(input.getError()));
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    // change password while logged in

    @Test
    public void changePasswordFromMoreLogsOutAndTheNewPasswordWorks() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        ChangePasswordStaffActivity change = openFromMore(home, "Change Password", ChangePasswordStaffActivity.class);
        type(change, R.id.currntpsswrdedittext, "Emp12345");
        // Contains # and &, checking that these characters reach the server unchanged.
        type(change, R.id.newpassedittext, "Better#9&");
        type(change, R.id.retypepassedittext, "Better#9&");
        change.findViewById(R.id.change_pwd_btn).performClick();
        confirm("Are you sure you want to change password?");
        waitForToast("Password has been changed Successfully!");
        assertEquals("Better#9&", account("emp01").get("Password").getAsString());
        LoginStaffActivity login = follow(change, LoginStaffActivity.class);
        assertNull(Local.fetchDataPrefs(login, "StaffLoggedIn"));
        follow(LoginTest.typeAndLogin(login, "emp01", "Better#9&"), HRHomeActivityNew.class);
    }

    @Test
    public void passwordRules() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        ChangePasswordStaffActivity change = openFromMore(home, "Change Password", ChangePasswordStaffActivity.class);
        // Each row gives current, new and retyped password plus the expected message. "Bet99" is 5
        // characters, one short of "more than 5"; the last row differs only in its final digit.
        String[][] cases = {
                {"", "Better99", "Better99", "Please enter current password"},
                {"Wrong111", "Better99", "Better99", "Please enter correct current password"},
                {"Emp12345", "", "", "Please enter new password"},
                {"Emp12345", "Bet99", "Bet99", "Please enter more than 5 characters"},
                {"Emp12345", "Better99", "Better98", "Password not matched!"},
        };
        for (String[] c : cases) {
            type(change, R.id.currntpsswrdedittext, c[0]);
            type(change, R.id.newpassedittext, c[1]);
            type(change, R.id.retypepassedittext, c[2]);
            change.findViewById(R.id.change_pwd_btn).performClick();
            // The message may appear anywhere in the window's text, as a field error or as a
            // toast.
            assertTrue(c[3], texts(change.getWindow().getDecorView()).contains(c[3]));
        }
        assertEquals("Emp12345", account("emp01").get("Password").getAsString());
        // From 0, so not one ChangePassword request was made in the whole test.
        assertFalse(requested(0, "ChangePassword"));
    }

    // log out

    @Test
    public void logoutSendsLogOutClearsTheSessionAndOpensLogin() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        // Seeded so that the check after logout shows the badge counts were cleared.
        Local.saveBadgeCount(home, "LeavesBadgeCounter", "2");
        tapTab(home, 3);
        tap(home.getWindow().getDecorView(), "Logout");
        assertTrue(texts(dialog("Logout Confirmation").getWindow().getDecorView()).contains("Are you sure?"));
        confirm("Logout Confirmation");
        LoginStaffActivity login = follow(home, LoginStaffActivity.class);
        // The login screen keeps the user id filled in.
        assertEquals("emp01", text(login, R.id.useridedittext));
        assertNull(Local.fetchBadgeCount(login, "LeavesBadgeCounter"));

        // The session ends and the device is marked "LogOut" only once LogoutService runs, after
        // the login screen is already showing.
        runService(LogoutService.class);
        waitFor("the session to end", () -> Local.fetchDataPrefs(login, "StaffLoggedIn") == null);
        assertEquals("LogOut", server.find("devices", "UserLoginId", "emp01").get("DeviceId").getAsString());
    }

    // maintenance

    @Test
    public void maintenanceClosesHomeOnATabTapAndHoldsTheStart() throws Exception {
        // With the flag set, a tab tap after login opens maintenance and finishes home, and a
        // fresh start routes there as well.
        account("emp01").addProperty("IsTHISMaintenanceAndroid", true);
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        tapTab(home, 1);
        MaintenanceActivity maintenance = follow(home, MaintenanceActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(texts(maintenance.getWindow().getDecorView()).contains("Under maintenance"));

        follow(launch(true), MaintenanceActivity.class);
    }

    // update check

    @Test
    public void forcedUpdateReplacesHomeAndOffersTheStoreLink() throws Exception {
        // 1.1 is above the "Version 1.0" the about screen reports, and the force flag is the
        // string "True".
        account("emp01").addProperty("AndroidStaffAppVersion", "1.1");
        account("emp01").addProperty("StaffUpdateForce", "True");
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        // Gives the update check six seconds before the test looks for its screen.
        pass(6000);
        ForceUpdateActivity update = follow(home, ForceUpdateActivity.class);
        assertTrue(home.isFinishing());
        // A forced update hides the close button, leaving only the store link.
        assertEquals(View.GONE, update.findViewById(R.id.close_img).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_btn).getVisibility());
        update.findViewById(R.id.update_btn).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + update.getPackageName(), store.getDataString());
    }

    @Test
    public void optionalUpdateIsADialogWithUpdateAndClose() throws Exception {
        // Same version but without the force flag, so an optional update is expected.
        account("emp01").addProperty("AndroidStaffAppVersion", "1.1");
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        // Nine seconds in all pass, in two steps, before the fragment is looked up by its tag.
        pass(6000);
        pass(3000);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("show_fragment_update");
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.close_img).getVisibility());
        dialog.getView().findViewById(R.id.update_btn).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        // The optional prompt leaves home running.
        assertFalse(home.isFinishing());
    }

    // profile

    @Test
    public void myDetailsShowsThePersonalAndProfessionalTabs() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        waitFor("the home card", () -> home.findViewById(R.id.my_details_linlay) != null);
        home.findViewById(R.id.my_details_linlay).performClick();
        StaffProfileViewActivity profile = follow(home, StaffProfileViewActivity.class);
        // All of these values come from the stub server's emp01 record and span both tabs, so the
        // wait ends only once both are filled.
        waitFor("both tabs", () -> {
            List<String> t = texts(profile.getWindow().getDecorView());
            return t.contains("Personal Detail") && t.contains("Professional Detail")
                    && t.contains("Asha Verma") && t.contains("14 Mar 1992") && t.contains("9876501101")
                    && t.contains("E101") && t.contains("Academics") && t.contains("City Bank");
        });
    }

    // about us

    @Test
    public void aboutUsShowsTheAppNameAndVersion() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        AboutTouchstone about = openFromMore(home, "About us", AboutTouchstone.class);
        assertEquals("Staff", text(about, R.id.app_name_tv));
        assertEquals("Version 1.0", text(about, R.id.app_version_tv));
    }

    // FAQ

    @Test
    public void faqFromTheHomePromptAndFromMoreAndThePromptStopsOnceSeen() throws Exception {
        HRHomeActivityNew home = LoginTest.logIn("emp01", "Emp12345");
        // The FAQ prompt appears as a dialog fragment after two seconds; textView10 in it opens
        // the FAQ.
        pass(2000);
        DialogFragment prompt = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("show_fragment_faq");
        prompt.getView().findViewById(R.id.textView10).performClick();
        HelpFaqActivity faq = follow(home, HelpFaqActivity.class);
        waitFor("the questions", () -> texts(faq.getWindow().getDecorView()).contains("How do I apply for a leave?"));

        // A second home, given the same two seconds, shows no prompt because the first one was
        // seen; the FAQ is still reachable from tab 3.
        HRHomeActivityNew again = Robolectric.buildActivity(HRHomeActivityNew.class).setup().get();
        pass(2000);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("show_fragment_faq"));
        HelpFaqActivity fromMore = openFromMore(again, "FAQ's", HelpFaqActivity.class);
        waitFor("the questions", () -> texts(fromMore.getWindow().getDecorView()).contains("How do I apply for a leave?"));
    }
}
