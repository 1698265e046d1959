/*
 * Runs a full background refresh on an IntentService worker thread. It logs in again with the
 * stored login id and password and reloads the feedback categories, RM employee list, cabs list
 * and punch list into the Globals application object. It then sends the Firebase token through
 * sendDeviceId. onHandleIntent first loads credentials and ids into fields, which fetchData and
 * the list helpers then read, so those helpers only work after that step. Once fetchData returns,
 * a local broadcast with the action "com.mockup.BROADCAST" goes out to receivers in this app's
 * process.
 */
package com.demo.touchstone.touchstoneesolstaff.Services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.demo.touchstone.touchstoneesolstaff.DataModels.CabsListData;
import com.demo.touchstone.touchstoneesolstaff.DataModels.FeedbackCategories;
import com.demo.touchstone.touchstoneesolstaff.DataModels.PunchModel;
import com.demo.touchstone.touchstoneesolstaff.DataModels.RMEmployeeListModel;
import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;
import com.demo.touchstone.touchstoneesolstaff.Utils.HttpCalls;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class FetchDataService extends IntentService {
    /**
     * Filled by onHandleIntent and read later by fetchData and the list helpers on the same worker
     * thread.
     */
    private String userId = null;
    private String token = null;
    private String userLoginId = null;
    private String password = null;
    private String appLogin = null;
    private Globals globals;
    ArrayList<FeedbackCategories> categoryList = new ArrayList<>();
    ArrayList<CabsListData> cabsList = new ArrayList<>();
    ArrayList<RMEmployeeListModel> rmEmployeesList = new ArrayList<>();
    private String userid;

    public FetchDataService() {
        super("FetchDataService");
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public FetchDataService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                // The application object must be an instance of Globals. The list helpers use this
                // field, so it has to be set before fetchData runs.
                globals = (Globals) getApplicationContext();
                // These fetches run before the encoding step, so the fields are already set even
                // if encoding throws.
                userLoginId = Local.fetchDataPrefs(getApplicationContext(), "StaffLoginId");
                password = Local.fetchDataPrefs(getApplicationContext(), "StaffPassword");
                userId = Local.fetchDataPrefs(getApplicationContext(), "StaffUserId");
                token = Local.fetchDataPrefs(getApplicationContext(), "StaffToken");
                appLogin = Local.fetchDataPrefs(getApplicationContext(), "appLogin");
                //Encode Input params
                final String touchStone = intent.getStringExtra("title");
                // URLEncoder.encode with a charset name declares the checked
                // UnsupportedEncodingException, which is why this block has its own catch.
                final String encodedtarget = URLEncoder.encode(touchStone, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                // This runs even when the first block failed. The broadcast's "touchstone" extra
                // carries fetchData's return value, which is null.
                final String invoke = fetchData();
                Intent intent1 = new Intent("com.mockup.BROADCAST");
                intent1.putExtra("touchstone", invoke);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Firebase token is read before the login check; getToken can return null if no token
     * exists yet. All steps share one try block, so an exception in any of them, such as the cabs
     * call, skips the rest (the punch list and the device-id call). Results stored by the earlier
     * steps stay in Globals.
     */
    private String fetchData() throws IOException {
        try {
            try {
                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                String loggedIn = Local.fetchDataPrefs(getApplicationContext(), "StaffLoggedIn");
                if ("True".equalsIgnoreCase(loggedIn)) {
                    HttpCalls httpCalls = new HttpCalls();
                    // Login runs first on the same HttpCalls object, before every list request and
                    // the device-id call.
                    httpCalls.login(getApplicationContext(), userLoginId, password, "Android Staff");
                    getFeedbackCategoriesList(httpCalls);
                    getRMEmployeeList(httpCalls);
                    getCabsList(httpCalls);
                    getPunchList(httpCalls);
                    httpCalls.sendDeviceId(getApplicationContext(), userLoginId, password, refreshedToken, "Android Staff");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
        }
        return null;
    }

    /**
     * Every list helper follows the same rule: a null or empty result leaves the Globals list
     * untouched, while a non-empty one replaces it.
     */
    private void getCabsList(HttpCalls httpCalls) {
        cabsList = httpCalls.cabsListApiCall(getApplicationContext());
        if (cabsList != null && cabsList.size() > 0) {
            if (globals.getCabsList().size() > 0)
                globals.getCabsList().clear();
            globals.setCabsList(cabsList);
        }
    }

    private void getPunchList(HttpCalls callHttp) {
        // Unlike the other lists, the punch list is a local variable. It is reversed in place
        // before storing, so [a, b, c] becomes [c, b, a].
        ArrayList<PunchModel> punchList = callHttp.punchListCall(getApplicationContext(), userId);
        if (punchList != null && punchList.size() > 0) {
            if (globals.getPunchModelList().size() > 0)
                globals.getPunchModelList().clear();
            Collections.reverse(punchList);
            globals.setPunchModelList(punchList);
        }
    }

    /**
     * This method is public, but it relies on globals and userId having been set by
     * onHandleIntent.
     */
    public void getRMEmployeeList(HttpCalls httpCalls) {
        rmEmployeesList = httpCalls.rMEmployeeListApiCall(getApplicationContext(), userId);
        if (rmEmployeesList != null && rmEmployeesList.size() > 0) {
            if (globals.getRmEmployeesList().size() > 0)
                globals.getRmEmployeesList().clear();
            globals.setRmEmployeesList(rmEmployeesList);
        }
    }

    private void getFeedbackCategoriesList(HttpCalls callHttp) {
        categoryList = callHttp.feedbackCategoriesApiCall(getApplicationContext());
        if (categoryList != null && categoryList.size() > 0) {
            if (globals.getFeedbackCategoryList().size() > 0)
                globals.getFeedbackCategoryList().clear();
            globals.setFeedbackCategoryList(categoryList);
        }
    }

    /**
     * Sends the same action with the text "update" as its "touchstone" extra; any exception is
     * printed and ignored.
     */
    public void sendBroadCastMessage() {
        try {
            final String string = "update";
            Intent intent1 = new Intent("com.mockup.BROADCAST");
            intent1.putExtra("touchstone", string);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
