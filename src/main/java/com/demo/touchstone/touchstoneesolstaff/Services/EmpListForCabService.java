/*
 * Refreshes two shared lists held by the Globals application object, the RM employee list and the
 * punch list, on an IntentService worker thread. It acts only when the stored logged-in flag reads
 * "True" in any letter case. In that case it fetches both lists for the stored user id through
 * HttpCalls. Each list is swapped into Globals only if the result is non-null and non-empty, so an
 * empty or failed fetch keeps the previous data. Any exception is printed and dropped.
 */
package com.demo.touchstone.touchstoneesolstaff.Services;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.RMEmployeeListModel;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

import java.util.ArrayList;
import java.util.Collections;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class EmpListForCabService extends IntentService {

    private String userId = null;
    private String password = null;
    private String loggedIn = null;
    private Globals globals;
    /**
     * These start as empty lists but are replaced by whatever the HTTP calls return, which may be
     * null; the size checks below guard that case.
     */
    ArrayList<RMEmployeeListModel> rmEmployeesList = new ArrayList<>();
    ArrayList<PunchModel> punchList = new ArrayList<>();

    /**
     * The system starts services through the no-argument constructor; the string only names the
     * worker thread.
     */
    public EmpListForCabService() {
        super("EmpListService");
    }

    public EmpListForCabService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            try {
                try {
                    HttpCalls httpCalls = new HttpCalls();
                    // The application object must be an instance of Globals. Otherwise the cast
                    // throws, the catch below prints it, and nothing is refreshed.
                    globals = (Globals) getApplicationContext();
                    userId = Local.fetchDataPrefs(getApplicationContext(), "StaffUserId");
                    loggedIn = Local.fetchDataPrefs(getApplicationContext(), "StaffLoggedIn");
                    if ("True".equalsIgnoreCase(loggedIn)) {
                        // Both requests finish before either list is stored. If the punch call
                        // throws, the employee list in Globals is also left unchanged.
                        rmEmployeesList = httpCalls.rMEmployeeListApiCall(getApplicationContext(), userId);
                        punchList = httpCalls.punchListCall(getApplicationContext(), userId);
                        if (rmEmployeesList != null && rmEmployeesList.size() > 0) {
                            if (globals.getRmEmployeesList().size() > 0)
                                globals.getRmEmployeesList().clear();
                            globals.setRmEmployeesList(rmEmployeesList);
                        }
                        if (punchList != null && punchList.size() > 0) {
                            if (globals.getPunchModelList().size() > 0)
                                globals.getPunchModelList().clear();
                            // The list is reversed in place before it is stored, so Globals holds
                            // the entries in the opposite order from the response; for example,
                            // [a, b, c] is stored as [c, b, a].
                            Collections.reverse(punchList);
                            globals.setPunchModelList(punchList);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } finally {
            }
        }
    }
}
