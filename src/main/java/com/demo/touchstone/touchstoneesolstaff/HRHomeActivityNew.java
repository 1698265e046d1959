/*
 * Runs the staff app's home screen: a four-tab bottom bar that swaps fragments into one container,
 * badge counts on three of the tabs, and a set of start-up checks. onCreate builds the bar, reads
 * the login, role, staff-active and maintenance flags from stored preferences, shows the home
 * fragment, schedules the update, birthday and FAQ dialogs, and asks the server for tickets
 * awaiting feedback. Each onResume re-reads the maintenance flag and acts on the push-notification
 * text carried by the launching intent, starting the matching list download or screen. Badge
 * counts arrive as EventBus events between onStart and onStop and are redrawn from counts kept in
 * preferences, while each tab tap is checked against the maintenance and staff-active state before
 * anything is shown.
 */
package com.demo.touchstone.touchstoneesolstaff;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetApproveCabsListAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetEmpPickupDetailAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetMyCabRequestList;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetMyGrievanceList;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.GetPickUpDetailAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.MyEmployeesListCall;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.empLeaveDataModuleAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.AsyncTaskClasses.rmLeaveDataModuleAsyncTask;
import com.demo.touchstone.touchstoneesolstaff.DataModels.GetViewTicketData;
import com.demo.touchstone.touchstoneesolstaff.Fragments.BirthdayDialogFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.FAQCallFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.HomeFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.LeaveFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.MoreFragment;
import com.demo.touchstone.touchstoneesolstaff.Fragments.UpdateAppDialogFragment;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.AppMaintenanceEvent;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.ForceUpdateActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.MaintenanceActivity;
import com.demo.touchstone.touchstoneesolstaff.ProfileStaff.StaffProfileViewActivity;
import com.demo.touchstone.touchstoneesolstaff.Utils.AlertDialogs;
import com.demo.touchstone.touchstoneesolstaff.Utils.FetchDataFromServer;
import com.demo.touchstone.touchstoneesolstaff.Utils.InternetConnection;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification.MyHrServiceNotificationCount;
import com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification.MyLeavesNotificationCount;
import com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification.MyMoreNotificationCount;
import com.demo.touchstone.touchstoneesolstaff.Utils.StaticFunctions;
import com.demo.touchstone.touchstoneesolstaff.activity.ProcessTicketsActivity;
import com.demo.touchstone.touchstoneesolstaff.activity.ViewRatingActivity;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiClients;
import com.demo.touchstone.touchstoneesolstaff.retrofitapi.ApiService;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fields are filled in onCreate and read again by the tab listener, the lifecycle callbacks and
 * the push handler, so initializeViews must run before any of them. Only the preferences and the
 * static counters outlive a recreated instance.
 */
public class HRHomeActivityNew extends AppCompatActivity {
    private AHBottomNavigation bottomNavigation;
    private CoordinatorLayout view;
    /**
     * Raw "StaffActive" preference text; staffActive below holds its parsed form and is what the
     * tab listener checks.
     */
    private String isStaffActive;
    private String isReportingManager;
    /**
     * Stays false unless the stored text is "true" in any case, so a missing preference makes
     * every tab tap go to StaticFunctions.deActivateUser.
     */
    private boolean staffActive;
    /**
     * "StaffLoggedIn" preference, read once in initializeViews; checkForPushNotification sends the
     * user to login unless it equals "True" ignoring case.
     */
    private String staffLoggedIn;
    private String quoteOfTheWeek;
    private String empHrUserId;
    private String empCenterId;
    public static int homePageCounter;

    /**
     * Title of the tab now shown. A tap on a tab whose title already matches does nothing, which
     * keeps a repeated tap from rebuilding the same fragment.
     */
    private String title;
    private String leavesBadgeCounterString;
    private String hrBadgeCounterString;
    private String moreBadgeCounterString;
    private String cabsBadgeCounterString;
    private String probationBadgeCounterString;
    /**
     * Set from each badge event, but the badge text drawn by the setup methods comes from the
     * count stored in preferences, not from this value.
     */
    private int badgeCounter;
    private String isMaintenance;
    /**
     * Parsed maintenance flag. It is set in initializeViews and replaced on each onResume, and a
     * true value sends any tab tap to MaintenanceActivity.
     */
    private boolean maintenance;
    private String currentAppVersion;
    /**
     * Holds the per-message flag read in checkForPushNotification, where the message text itself
     * is the preference key.
     */
    private String fromPushNotification;
    /**
     * Process-wide counters shared with other classes. This class only resets them to zero when
     * the matching push is handled: One new leave request, two leave action, three leave
     * cancelled, four cancellation request, five team probation, six own probation, seven cab
     * request, eight both "cab booked" texts, nine manager's cab, ten cab route, eleven HR service
     * request, and tweleve when no message text is present.
     */
    public static int numMessagesOne, numMessagestwo, numMessagesthree, numMessagesfour, numMessagesfive, numMessagessix,
            numMessagesseven, numMessageseight, numMessagesnine, numMessagesten, numMessageseleven, numMessagestweleve;
    public static int backPressCount;
    private String notificationId;

    /**
     * Reset to zero by replaceFragment on every fragment swap.
     */
    private int pressCount;


    /**
     * Left empty without calling setIntent, so getIntent() keeps returning the intent that created
     * the activity. A push delivered while the activity is already running is therefore not seen
     * by checkForPushNotification.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    }

    @Override
    public void onBackPressed() {
        // The first press only arms the flag and shows the snackbar. A second press while the flag
        // is still armed reaches super.onBackPressed, which finishes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        // Anchored on the CoordinatorLayout found in initializeViews, so a back press before that
        // field is set would have no view to attach to.
        Snackbar.make(view, "Press back again to exit", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
        // Disarms the flag after 2000 ms. For example, presses at 0 ms and 1500 ms exit, while
        // presses at 0 ms and 2500 ms only show the snackbar twice.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Armed by the first back press and cleared by the delayed runnable two seconds later.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a maintenance flag stored while the activity was paused
        // takes effect on the next tab tap. Boolean.parseBoolean gives false for null or any text
        // other than "true" in any case.
        isMaintenance = Local.fetchDataPrefs(HRHomeActivityNew.this, "IsMaintenance");
        maintenance = Boolean.parseBoolean(isMaintenance);
        // Posted sticky, so EventBus keeps this latest maintenance state for subscribers that
        // register after this point.
        EventBus.getDefault().postSticky(new AppMaintenanceEvent(HRHomeActivityNew.this, maintenance));
        // Runs after onCreate has loaded staffLoggedIn, isReportingManager and empHrUserId, which
        // the push handler depends on.
        checkForPushNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A ticket request still in flight would otherwise leave its progress dialog attached to a
        // window that is being destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrhome_new);
        // Must run before initializeViews and setupLeavesBadge, because the badge code and the
        // delayed dialogs use the bottomNavigation field it sets.
        bottomNavigationView();
        initializeViews();

        // initializeViews has already set title to "Home", matching this fragment, so tapping the
        // Home tab right away does not replace it again.
        replaceFragment(new HomeFragment(), "Home");
        // Only the Leaves badge is drawn at start-up. The Service Request and More badges appear
        // once their events arrive.
        setupLeavesBadge();
    }

    /**
     * Loads the stored user and role values, schedules the three dialogs, forwards any
     * notification id to the server and starts the ticket request. The dialogs fire 3 s
     * (birthday), 2 s (FAQ) and 6 s plus a further 3 s (update) after this runs.
     */
    private void initializeViews() {
        getViewTicketDataArrayList = new ArrayList<>();
        oGson = new Gson();

        isReportingManager = Local.fetchDataPrefs(HRHomeActivityNew.this, "IsReportingManager");
        empHrUserId = Local.fetchDataPrefs(HRHomeActivityNew.this, "StaffUserId");
        empCenterId = Local.fetchDataPrefs(HRHomeActivityNew.this, "StaffCenterId");
        staffLoggedIn = Local.fetchDataPrefs(HRHomeActivityNew.this, "StaffLoggedIn");
        isStaffActive = Local.fetchDataPrefs(HRHomeActivityNew.this, "StaffActive");
        isMaintenance = Local.fetchDataPrefs(HRHomeActivityNew.this, "IsMaintenance");
        view = (CoordinatorLayout) findViewById(R.id.activity_parent);
        title = "Home";
        // Only "true" or "false" in any case change staffActive. Null or any other text leaves it
        // at its default of false.
        if ("true".equalsIgnoreCase(isStaffActive)) {
            staffActive = true;
        } else if ("false".equalsIgnoreCase(isStaffActive)) {
            staffActive = false;
        }
        // Same rule as above: text other than "true" or "false" leaves maintenance unchanged, so
        // an absent preference keeps it false.
        if (isMaintenance != null && "true".equalsIgnoreCase(isMaintenance)) {
            maintenance = true;
        } else if ("false".equalsIgnoreCase(isMaintenance)) {
            maintenance = false;
        }
        // The update check is postponed six seconds. A forced update then finishes this activity,
        // and an optional one adds another three seconds before its dialog.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showUpdateDialog();
            }
        }, 6000);
        showBirthdayDialog();
        showFAQAdapter();
        // Only a non-empty "notificationId" extra is passed on to FetchDataFromServer.getResp; a
        // missing or empty extra skips the call.
        if (getIntent().getStringExtra("notificationId") != null && !getIntent().getStringExtra("notificationId").isEmpty()) {
            notificationId = getIntent().getStringExtra("notificationId");
            FetchDataFromServer.getResp(HRHomeActivityNew.this, notificationId);
        }
        // Started last, after the progress dialog's host activity is fully set up, because the
        // request shows a dialog right away.
        apiViewTicketsData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so the three badge subscribers only fire
        // while the activity is visible. Because onStart precedes onResume, events posted by
        // checkForPushNotification reach this activity's own subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread because it changes bar views. The event's count is stored in
     * badgeCounter, but the badge is redrawn from the stored "LeavesBadgeCounter" value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationRecieved(MyLeavesNotificationCount event) {
        badgeCounter = event.getBadgeCount();
        setupLeavesBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreNotificationRecieved(MyMoreNotificationCount event) {
        badgeCounter = event.getBadgeCount();
        setupMoreBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHrServiceNotificationRecieved(MyHrServiceNotificationCount event) {
        badgeCounter = event.getBadgeCount();
        setupHrServicesBadge();
    }

    /**
     * With four items, getItemsCount() - 3 is index 1, the Leaves tab. A stored "0" or a missing
     * value passes an empty text, so no number is shown. Any other text, such as "5", is shown as
     * is in the primary-colour badge.
     */
    private void setupLeavesBadge() {
        leavesBadgeCounterString = Local.fetchBadgeCount(HRHomeActivityNew.this, "LeavesBadgeCounter");
        if (leavesBadgeCounterString != null) {
            if ("0".equals(leavesBadgeCounterString)) {
                bottomNavigation.setNotification("", bottomNavigation.getItemsCount() - 3);
            } else {
                bottomNavigation.setNotification(leavesBadgeCounterString, bottomNavigation.getItemsCount() - 3);
                // These colours apply to the bar's badges and replace the red badge background set
                // in bottomNavigationView.
                bottomNavigation.setNotificationBackgroundColor(getResources().getColor(R.color.colorPrimary));
                bottomNavigation.setNotificationTextColor(getResources().getColor(R.color.white));
            }
        } else {
            bottomNavigation.setNotification("", bottomNavigation.getItemsCount() - 3);
        }
    }

    /**
     * Index getItemsCount() - 2, which is 2 with four items, is the Service Request tab. The empty
     * and zero cases follow the same rule as the Leaves badge.
     */
    private void setupHrServicesBadge() {
        hrBadgeCounterString = Local.fetchBadgeCount(HRHomeActivityNew.this, "HrBadgeCounter");
        if (hrBadgeCounterString != null) {
            if ("0".equals(hrBadgeCounterString)) {
                bottomNavigation.setNotification("", bottomNavigation.getItemsCount() - 2);
            } else {
                bottomNavigation.setNotification(hrBadgeCounterString, bottomNavigation.getItemsCount() - 2);
                bottomNavigation.setNotificationBackgroundColor(getResources().getColor(R.color.colorPrimary));
                bottomNavigation.setNotificationTextColor(getResources().getColor(R.color.white));
            }
        } else {
            bottomNavigation.setNotification("", bottomNavigation.getItemsCount() - 2);
        }
    }

    /**
     * Index getItemsCount() - 1, which is 3 with four items, is the More tab. A value of "0" or no
     * stored value clears it.
     */
    private void setupMoreBadge() {
        moreBadgeCounterString = Local.fetchBadgeCount(HRHomeActivityNew.this, "MoreBadgeCounter");
        if (moreBadgeCounterString != null) {
            if ("0".equals(moreBadgeCounterString)) {
                bottomNavigation.setNotification("", bottomNavigation.getItemsCount() - 1);
            } else {
                bottomNavigation.setNotification(moreBadgeCounterString, bottomNavigation.getItemsCount() - 1);
                bottomNavigation.setNotificationBackgroundColor(getResources().getColor(R.color.colorPrimary));
                bottomNavigation.setNotificationTextColor(getResources().getColor(R.color.white));
            }
        } else {
            bottomNavigation.setNotification("", bottomNavigation.getItemsCount() - 1);
        }
    }

    /**
     * Shows the FAQ dialog two seconds after start, but only when no "showFAQ" value has been
     * stored at all. Any stored value, even "false", keeps it hidden.
     */
    private void showFAQAdapter() {
        String isStaffFAQShown = Local.fetchDataPrefs(HRHomeActivityNew.this, "showFAQ");
        if (isStaffFAQShown == null && !"true".equalsIgnoreCase(isStaffFAQShown)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog shows from a delayed callback, when the activity may already be
                    // stopping. Any exception thrown by show is caught and only printed, so the
                    // screen keeps running.
                    try {
                        FragmentManager fm = getSupportFragmentManager();
                        FAQCallFragment editNameDialogFragment = FAQCallFragment.newInstance();
                        editNameDialogFragment.show(fm, "show_fragment_faq");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    private void showBirthdayDialog() {
        String today, bday;
        // The pattern uses the default locale, so today looks like "05 Mar" in English. A stored
        // birth date such as "05 Mar 1990" contains that text and triggers the dialog.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM");
        today = simpleDateFormat.format(new Date());
        bday = Local.fetchDataPrefs(HRHomeActivityNew.this, "StaffDoB");
        // An empty or missing birth date skips the check, so contains is never called on null.
        if (!TextUtils.isEmpty(bday)) {
            if (bday.contains(today)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FragmentManager fm = getSupportFragmentManager();
                            BirthdayDialogFragment editNameDialogFragment = BirthdayDialogFragment.newInstance();
                            editNameDialogFragment.show(fm, "show_fragment_bday");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            }
        }
    }

    /**
     * Compares the running version name with the version stored in preferences. Any difference,
     * not only an older version, counts as an update. Nothing happens while no version is stored.
     */
    private void showUpdateDialog() {
        String savedVersionFromPreferences = Local.fetchDataPrefs(HRHomeActivityNew.this, "StaffAppVersion");
        String isUpdateForced = Local.fetchDataPrefs(HRHomeActivityNew.this, "StaffAppUpdateForce");
        currentAppVersion = versionNumberOfApp();
        if (savedVersionFromPreferences != null) {
            if (!currentAppVersion.equals(savedVersionFromPreferences)) {
                // A forced update opens ForceUpdateActivity and finishes this activity, so the
                // home screen cannot be used until the update screen is left. Otherwise an
                // optional dialog is shown three seconds later.
                if ("True".equalsIgnoreCase(isUpdateForced)) {
                    Intent startForceUpdateActivity = new Intent(HRHomeActivityNew.this, ForceUpdateActivity.class);
                    startActivity(startForceUpdateActivity);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FragmentManager fm = getSupportFragmentManager();
                                UpdateAppDialogFragment editNameDialogFragment = UpdateAppDialogFragment.newInstance();
                                editNameDialogFragment.show(fm, "show_fragment_update");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 3000);
                }

            }
        }
    }

    /**
     * Reads the version name from the package manager. If the package lookup fails, the exception
     * is printed and null is returned.
     */
    private String versionNumberOfApp() {
        String versionName = null;
        int versionCode;

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    // Handles the push message the activity was opened with; each message is acted on once.
    private void checkForPushNotification() {
        // A login flag other than "True" in any case sends the user to LoginStaffActivity and
        // closes this screen instead of handling the message.
        if ("True".equalsIgnoreCase(staffLoggedIn)) {
            String message = getIntent().getStringExtra("MessageBody");
            // The raw text, possibly null, is kept in preferences. Removing the extra right after
            // means a later onResume on the same intent finds no message and falls into the null
            // branch.
            Local.saveDataPrefs(HRHomeActivityNew.this, "NotificationMessageBody", message);
            getIntent().removeExtra("MessageBody");

            // Each known message text doubles as a preference key. The branch acts only while that
            // key holds "True", then sets it to "False", clears the matching counter and badge,
            // and starts the download that fits the message.
            if ("You have a new leave request.".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagesOne = 0;
                    EventBus.getDefault().postSticky(new MyLeavesNotificationCount(HRHomeActivityNew.this, 0));
                    // Without braces this if covers only the inner if. Reporting managers get the
                    // leave list download, while other users get only the badge reset.
                    if ("true".equalsIgnoreCase(isReportingManager))
                        if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                            new rmLeaveDataModuleAsyncTask(HRHomeActivityNew.this).execute(empHrUserId);
                        } else {
                            AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                        }
                }
            } else if ("An action has been taken on your leave".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagestwo = 0;
                    EventBus.getDefault().postSticky(new MyLeavesNotificationCount(HRHomeActivityNew.this, 0));
                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                        new empLeaveDataModuleAsyncTask(HRHomeActivityNew.this).execute(empHrUserId, "0", "0");
                    } else {
                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                    }
                }
            } else if ("A leave has been cancelled".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagesthree = 0;
                    // The role decides the list: reporting managers reload their team's leave
                    // list, while other users reload their own leaves. The Leaves badge is reset
                    // only in the manager branch.
                    if ("true".equalsIgnoreCase(isReportingManager)) {
                        EventBus.getDefault().postSticky(new MyLeavesNotificationCount(HRHomeActivityNew.this, 0));
                        if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                            new rmLeaveDataModuleAsyncTask(HRHomeActivityNew.this).execute(empHrUserId);
                        } else {
                            AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                        }
                    } else {
                        if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                            new empLeaveDataModuleAsyncTask(HRHomeActivityNew.this).execute(empHrUserId, "0", "0");
                        } else {
                            AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                        }
                    }
                }
            } else if ("You have a new leave cancellation request.".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagesfour = 0;
                    EventBus.getDefault().postSticky(new MyLeavesNotificationCount(HRHomeActivityNew.this, 0));
                    if ("true".equalsIgnoreCase(isReportingManager))
                        if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                            new rmLeaveDataModuleAsyncTask(HRHomeActivityNew.this).execute(empHrUserId);
                        } else {
                            AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                        }
                }
            } else if ("Some Employees probation is due in this week".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagesfive = 0;
                    EventBus.getDefault().postSticky(new MyMoreNotificationCount(HRHomeActivityNew.this, 0));
                    if ("true".equalsIgnoreCase(isReportingManager))
                        if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                            new MyEmployeesListCall(HRHomeActivityNew.this).execute(empHrUserId);
                        } else {
                            AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                        }
                }
            } else if ("Your probation is due in this week".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagessix = 0;
                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                        Intent startProfileActivity = new Intent(HRHomeActivityNew.this, StaffProfileViewActivity.class);
                        startActivity(startProfileActivity);
                        overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                    } else {
                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                    }
                }
            } else if ("You have a new cab request".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagesseven = 0;
                    EventBus.getDefault().postSticky(new MyMoreNotificationCount(HRHomeActivityNew.this, 0));
                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                        new GetApproveCabsListAsyncTask(HRHomeActivityNew.this).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                    }
                }
            } else if ("A cab has been booked on your request".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessageseight = 0;
                    EventBus.getDefault().postSticky(new MyMoreNotificationCount(HRHomeActivityNew.this, 0));
                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                        new GetMyCabRequestList(HRHomeActivityNew.this).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                    }
                }
            } else if ("A cab has been booked on your request for the employee".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessageseight = 0;
                    EventBus.getDefault().postSticky(new MyMoreNotificationCount(HRHomeActivityNew.this, 0));
                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                        new GetMyCabRequestList(HRHomeActivityNew.this).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                    }
                }
            } else if ("A cab has been booked on your reporting manager's request".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagesnine = 0;
                    EventBus.getDefault().postSticky(new MyMoreNotificationCount(HRHomeActivityNew.this, 0));
                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                        new GetEmpPickupDetailAsyncTask(HRHomeActivityNew.this).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                    }
                }
            } else if ("You have received a new cab route".equalsIgnoreCase(message)) {
                fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                if ("True".equalsIgnoreCase(fromPushNotification)) {
                    Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                    numMessagesten = 0;
                    EventBus.getDefault().postSticky(new MyMoreNotificationCount(HRHomeActivityNew.this, 0));
                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                        new GetPickUpDetailAsyncTask(HRHomeActivityNew.this).execute(empHrUserId);
                    } else {
                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                    }
                }
            } else if (message != null) {
                if (message.contains("HR service request.")) {
                    fromPushNotification = Local.fetchDataPrefs(HRHomeActivityNew.this, message);
                    if ("True".equalsIgnoreCase(fromPushNotification)) {
                        Local.saveDataPrefs(HRHomeActivityNew.this, message, "False");
                        numMessageseleven = 0;
                        EventBus.getDefault().postSticky(new MyHrServiceNotificationCount(HRHomeActivityNew.this, 0));
                        if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                            new GetMyGrievanceList(HRHomeActivityNew.this).execute(empHrUserId, null);
                        } else {
                            AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                        }
                    }
                }
            } else {
                // No message text was present, for example on a resume after the extra has been
                // removed.
                numMessagestweleve = 0;
            }
        } else {
            Intent startLogin = new Intent(HRHomeActivityNew.this, LoginStaffActivity.class);
            // CLEAR_TOP together with NEW_TASK is used so the login screen does not sit on top of
            // older screens from this task.
            startLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startLogin);
            finish();
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        }
    }

    /**
     * Builds the bar in the fixed order Home, Leaves, Service Request, More. The positions 0 to 3
     * in the tab listener and the badge indices used by the setup methods depend on this order.
     */
    private void bottomNavigationView() {
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        AHBottomNavigationItem homeBottomItem = new AHBottomNavigationItem("Home", R.mipmap.home, R.color.colorPrimary);
        AHBottomNavigationItem leavesBottomItem = new AHBottomNavigationItem("Leaves", R.mipmap.leave_icon, R.color.colorPrimary);
        AHBottomNavigationItem hrServicesBottomItem = new AHBottomNavigationItem("Service Request", R.mipmap.hr_req_bottom_icon, R.color.colorPrimary);
        AHBottomNavigationItem moreBottomItem = new AHBottomNavigationItem("More", R.mipmap.more_icon, R.color.colorPrimary);
        bottomNavigation.addItem(homeBottomItem);
        bottomNavigation.addItem(leavesBottomItem);
        bottomNavigation.addItem(hrServicesBottomItem);
        bottomNavigation.addItem(moreBottomItem);
        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.grey_out_dark));
        bottomNavigation.setBehaviorTranslationEnabled(false);
        bottomNavigation.setAccentColor(Color.parseColor("#F63D2B"));
        bottomNavigation.setInactiveColor(Color.parseColor("#747474"));
        bottomNavigation.setForceTint(true);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setColored(true);
        // Selects Home at start, matching the HomeFragment added in onCreate.
        bottomNavigation.setCurrentItem(0);
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"));
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Every tab follows the same checks in order: maintenance mode opens
                // MaintenanceActivity and finishes this screen, an inactive user is passed to
                // StaticFunctions.deActivateUser, and a tap on the tab already shown does nothing.
                switch (position) {
                    case 0:
                        if (!maintenance) {
                            if (staffActive) {
                                if (!title.equalsIgnoreCase("Home")) {
                                    title = "Home";
                                    replaceFragment(new HomeFragment(), "Home");
                                }
                            } else {
                                StaticFunctions.deActivateUser(HRHomeActivityNew.this);
                            }
                        } else {
                            Intent startMaintenanceActivity = new Intent(HRHomeActivityNew.this, MaintenanceActivity.class);
                            startActivity(startMaintenanceActivity);
                            finish();
                            overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                        }
                        break;
                    case 1:
                        if (!maintenance) {
                            if (staffActive) {
                                if (!title.equalsIgnoreCase("Leaves")) {
                                    // The Leaves badge is reset before the fragment changes, so
                                    // the count disappears as soon as the tab opens.
                                    EventBus.getDefault().postSticky(new MyLeavesNotificationCount(HRHomeActivityNew.this, 0));
                                    title = "Leaves";
                                    replaceFragment(new LeaveFragment(), "Leaves");
                                }
                            } else {
                                StaticFunctions.deActivateUser(HRHomeActivityNew.this);
                            }
                        } else {
                            Intent startMaintenanceActivity = new Intent(HRHomeActivityNew.this, MaintenanceActivity.class);
                            startActivity(startMaintenanceActivity);
                            finish();
                            overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                        }
                        break;
                    case 2:
                        if (!maintenance) {
                            if (staffActive) {
                                if (!title.equalsIgnoreCase("Service Request")) {
                                    EventBus.getDefault().postSticky(new MyHrServiceNotificationCount(HRHomeActivityNew.this, 0));
                                    // This tab replaces no fragment here. It hands the bar and the
                                    // position to GetMyGrievanceList. The title changes only after
                                    // the connection check passes, so a tap while offline does not
                                    // block the next tap on this tab.
                                    if (InternetConnection.isDataConnectionAvailable(HRHomeActivityNew.this)) {
                                        title = "Service Request";
                                        new GetMyGrievanceList(HRHomeActivityNew.this).execute(empHrUserId, bottomNavigation, Integer.valueOf(position));
                                    } else {
                                        AlertDialogs.noInternetDialog(HRHomeActivityNew.this);
                                    }
                                }
                            } else {
                                StaticFunctions.deActivateUser(HRHomeActivityNew.this);
                            }
                        } else {
                            Intent startMaintenanceActivity = new Intent(HRHomeActivityNew.this, MaintenanceActivity.class);
                            startActivity(startMaintenanceActivity);
                            finish();
                            overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                        }
                        break;
                    case 3:
                        if (!maintenance) {
                            if (staffActive) {
                                if (!title.equalsIgnoreCase("More")) {
                                    EventBus.getDefault().postSticky(new MyMoreNotificationCount(HRHomeActivityNew.this, 0));
                                    title = "More";
                                    replaceFragment(new MoreFragment(), "More");
                                }
                            } else {
                                StaticFunctions.deActivateUser(HRHomeActivityNew.this);
                            }
                        } else {
                            Intent startMaintenanceActivity = new Intent(HRHomeActivityNew.this, MaintenanceActivity.class);
                            startActivity(startMaintenanceActivity);
                            finish();
                            overridePendingTransition(R.anim.fade_from_bottom, R.anim.fade_to_top);
                        }
                        break;
                }
                // Returning true lets the bar mark the tapped tab as selected in every case, even
                // when the tap was blocked or did nothing.
                return true;
            }
        });
        // Lets other code move the bar's selection, for example GetMyGrievanceList, which receives
        // the bar and a position, by routing the reported position to setCurrentItem.
        bottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int y) {
                bottomNavigation.setCurrentItem(y);
            }
        });
    }

    /**
     * Every fragment goes into the same container under the same tag "HomeFragmentNew", so the tag
     * does not tell which tab is showing; the title field tracks that.
     */
    private void replaceFragment(Fragment fragment, String fragmentTitle) {
        pressCount = 0;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_from_bottom, R.anim.fade_to_top);
        fragmentTransaction.replace(R.id.framelayout_container, fragment, "HomeFragmentNew");
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved. The cost is that the change can be lost if the activity is later recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Tickets awaiting feedback from the last response. The list is replaced on every successful
     * response.
     */
    ArrayList<GetViewTicketData> getViewTicketDataArrayList;
    Gson oGson;
    ProgressDialog progressDialog;

    /**
     * Sends the staff roll number as "empcode" and shows a progress dialog until the response or
     * the failure arrives. The dialog is dismissed on both paths, before any parsing.
     */
    public void apiViewTicketsData() {

        progressDialog = new ProgressDialog(HRHomeActivityNew.this);
        progressDialog.setMessage("Loading...Please hold a sec");

        String empcode = Local.fetchDataPrefs(getApplicationContext(), "StaffRollNo");

        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("empcode", empcode);

        ApiService apiService = ApiClients.createService(ApiService.class);
        final Call remindTime = apiService.gettickfeedlistlist(params);
        remindTime.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                progressDialog.dismiss();
                // A null body, such as an error status, only dismisses the dialog. The body is
                // turned back into JSON text with Gson so it can be read with JSONObject.
                if (null != response.body()) {
                    getViewTicketDataArrayList = new ArrayList<>();
                    String json1 = new Gson().toJson(response.body());
                    Log.d("response", "" + json1);
                    try {
                        String json = new Gson().toJson(response.body());
                        JSONObject j = new JSONObject(json);
                        Log.d("response1", "" + j.toString());
                        // getString throws JSONException when a key is missing. All four keys must
                        // be present, or the catch below skips every later step, including saving
                        // "processticket".
                        String ResponseCode = j.getString("ResponseCode");
                        String Message = j.getString("ResponseMsg");
                        String processticket = j.getString("processticket");
                        String processticketwindow = j.getString("processticketwindow");

                        // Only a response code of "0" is treated as success. Any other code is
                        // ignored without a message to the user.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = j.getJSONArray("Ticketlist");

                            // Each array element goes back to text and is read into a
                            // GetViewTicketData. An empty "Ticketlist" leaves the list empty.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObject = jsonArray.getJSONObject(i);
                                String json_new = jObject.toString();
                                GetViewTicketData record = oGson.fromJson(json_new, GetViewTicketData.class);

                                getViewTicketDataArrayList.add(record);

                            }
                            // Opens the rating screen when at least one ticket came back. Both
                            // this and the ticket-processing screen can start, the second opening
                            // on top of the first.
                            if (getViewTicketDataArrayList.size() > 0) {
                                Intent intent = new Intent(HRHomeActivityNew.this, ViewRatingActivity.class);
                                startActivity(intent);
                            }
                            // A "processticketwindow" value of "1", in any case, opens the
                            // ticket-processing screen, whatever the ticket count.
                            if (processticketwindow.equalsIgnoreCase("1")) {

                                Intent intent = new Intent(HRHomeActivityNew.this, ProcessTicketsActivity.class);
                                startActivity(intent);
                            }
                            // Stored only after a successful response code, so an earlier saved
                            // value stays in place when the request fails or returns another code.
                            Local.saveDataPrefs(HRHomeActivityNew.this, "processticket", processticket);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A network or conversion failure dismisses the dialog and is only logged, and the
                // home screen stays as it was.
                progressDialog.dismiss();
                Log.d("exception", "" + t.getMessage());
            }
        });

    }

}
