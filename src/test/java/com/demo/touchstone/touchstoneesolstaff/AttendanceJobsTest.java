package com.demo.touchstone.touchstoneesolstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.PunchActivity;
import com.demo.touchstone.touchstoneesolstaff.Services.EmpListForCabService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The attendance and team jobs, from the login screen, against the stub server. */
public class AttendanceJobsTest extends AppTestBase {

    // ---- helpers: the host's part and the user's taps

    /** Logs in, runs the service the login starts (it loads the own punch list) and lets the home card fill. */
    static ActivityController<HRHomeActivityNew> home(String user, String password) throws Exception {
        final LoginStaffActivity login = Robolectric.buildActivity(LoginStaffActivity.class).setup().get();
        LoginTest.typeAndLogin(login, user, password);
        final Intent[] next = new Intent[1];
        waitFor("the home screen", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(EmpListForCabService.class.getName())) {
                Robolectric.buildIntentService(EmpListForCabService.class, service).create().handleIntent();
            }
        }
        ActivityController<HRHomeActivityNew> home = Robolectric.buildActivity(HRHomeActivityNew.class, next[0]).setup();
        pass(1100);
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String today() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date());
    }

    // ---- jobs

    @Test
    public void punchInThenOutFromHomeShowsTheAnswerAndTheCardTime() throws Exception {
        ActivityController<HRHomeActivityNew> home = home("mgr01", "Mgr12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals("n/a", text(home.get(), R.id.punch_in_time));

        home.get().findViewById(R.id.punch).performClick();
        PunchActivity punch = follow(home.get(), PunchActivity.class);
        SwitchCompat sw = punch.findViewById(R.id.punch_switch);
        assertFalse(sw.isChecked());

        sw.performClick();
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).toString().contains("Do you want to Punch IN?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.61);
        here.setLongitude(77.21);
        here.setTime(System.currentTimeMillis());
        waitFor("the location request", () -> !shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        shadowOf(lm).simulateLocation(here);
        waitFor("the punch answer", () -> dialogTexts().toString().contains("Punch IN recorded at"));
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        punch = follow(punch, PunchActivity.class);
        String in = server.table("punches").get(server.table("punches").size() - 1).getAsJsonObject().get("Time").getAsString();
        assertEquals("You have punch in at " + in, text(punch, R.id.label));
        assertTrue(((SwitchCompat) punch.findViewById(R.id.punch_switch)).isChecked());

        home.pause().resume();
        assertEquals(in, text(home.get(), R.id.punch_in_time));
        assertEquals(today(), text(home.get(), R.id.current_date_tv));
    }
}
