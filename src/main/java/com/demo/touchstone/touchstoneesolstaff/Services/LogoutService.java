/*
 * Signs the device out on an IntentService worker thread. It acts only when the stored logged-in
 * flag reads "True" in any letter case. In that case it sends the token "LogOut" with the stored
 * login id and password through sendDeviceId, then calls Local.clearDataPrefs. For any other flag
 * value nothing is sent or cleared.
 */
package com.demo.touchstone.touchstoneesolstaff.Services;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class LogoutService extends IntentService {
    private String userLoginId = null;
    private String password = null;
    private String loggedIn = null;
    private Globals globals;

    public LogoutService() {
        super("LogoutService");
    }

    public LogoutService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            try {
                try {
                    HttpCalls httpCalls = new HttpCalls();
                    globals = (Globals) getApplicationContext();
                    userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffLoginId");
                    password = Local.fetchDataPrefs(getApplicationContext(), "StaffPassword");
                    loggedIn = Local.fetchDataPrefs(getApplicationContext(), "StaffLoggedIn");
                    if ("True".equalsIgnoreCase(loggedIn)) {
                        String token = "LogOut";
                        String deviceType = "Android Staff";
                        httpCalls.sendDeviceId(getApplicationContext(), userLoginId, password, token, deviceType);
                        // This runs only if sendDeviceId returned without throwing. Otherwise the
                        // catch below skips it, and the stored credentials and logged-in flag stay
                        // as they were, so a later run can try again.
                        Local.clearDataPrefs(getApplicationContext());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } finally {
            }
        }
    }
}
