/*
 * Receives Firebase push messages, logs each body with its arrival time in local storage, posts
 * sticky badge-count events by keyword, and shows a system notification whose tap opens a screen
 * chosen from the message. onMessageReceived stamps the time and passes the data map to
 * getNotificationMessage, which reads the fields into instance state. manageAndSendNotification
 * then reads screenName, body and the notificationId field from that state, builds the
 * notification and picks the target intent and id. getNotification attaches the PendingIntent and
 * posts it. Because fields carry data between these steps, the per-message flags are reset at the
 * start of each build.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.demo.touchstone.touchstoneesolstaff.HRHomeActivityNew;
import com.demo.touchstone.touchstoneesolstaff.MainActivities.LoginStaffActivity;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{
    /**
     * Fetched again in manageAndSendNotification before each use; getNotification posts through it
     * and relies on that call having set it first.
     */
    private NotificationManager myNotificationManager;
    private String currentDateNTime, isLogin;
    TaskStackBuilder stackBuilder;
    PendingIntent resultPendingIntent = null;
    private String msg = null;
    private String body = null;
    /**
     * screenName, title and body hold the current message's values from getNotificationMessage
     * into manageAndSendNotification, which reads screenName from this field rather than from a
     * parameter.
     */
    private String screenName = "";
    private String title = "";
    private String staffLoggedIn = "";
    int counter = 0;
    /**
     * Badge counters are fields of this service instance and start at zero, so the counts begin
     * again whenever a new instance is created.
     */
    int leavesCounter = 0;
    int cabNotificationCounter = 0;
    int probationNotificationCounter = 0;
    int hrNotificationCounter = 0;
    int moreNotificationCounter = 0;
    /**
     * Used only when no branch below assigns an id. It is set back to this default for each
     * message.
     */
    private int notificationIdOne = 56445;
    /**
     * The server's UserNotificationId value; getNotification puts this string, not the int id it
     * is given, into the intent extras.
     */
    String notificationId;
    /**
     * ischeck marks a screen name that could not be resolved, so the home screen and id 56444 are
     * used; ischecked marks that a known message phrase matched.
     */
    boolean ischeck = false;
    boolean ischecked = false;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        remoteMessage.getData().toString();
        remoteMessage.getData().toString();

        Map<String, String> data1 = remoteMessage.getData();
        // set date n time
        SimpleDateFormat dfDate = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        // The time is taken before parsing, so a message whose parsing then fails still overwrites
        // currentDateNTime; the pattern is month first on a 12-hour clock with an AM/PM marker, in
        // the default locale and time zone.
        currentDateNTime = dfDate.format(new Date());
        // fetch data from shared prefs
        isLogin = Local.fetchDataPrefs(getApplicationContext(), "StaffLoggedIn");
        // All parsing, logging, badge events and the notification happen inside this call.
        getNotificationMessage(data1);
    }


    /**
     * Steps run in a fixed order: parse and log, then keyword badge events, then the notification,
     * so the log is written before any keyword check.
     */
    private void getNotificationMessage(Map<String, String> data)
    {
        // getString throws JSONException for any missing key. The first missing key skips the
        // remaining keys, the log write and the notification.
        JSONObject messageObject = new JSONObject(data);
        // Two-element entry: the body at index 0 and the arrival time at index 1.
        ArrayList<String> myNotificationsBodyAndTimeList = new ArrayList<>();
        Log.e("JSON_OBJECT", messageObject.toString());

        try
        {
            // Fields are assigned one at a time, so when a later key is missing, the fields read
            // before it already hold this message's values when the method returns.
            body = messageObject.getString("body");
            screenName = messageObject.getString("screenname");
            title = messageObject.getString("title");
            notificationId = messageObject.getString("UserNotificationId");
            myNotificationsBodyAndTimeList.add(body);
            myNotificationsBodyAndTimeList.add(currentDateNTime);
            // Each log entry is a one-key map wrapping that pair, so the stored log is a list of
            // such maps in arrival order.
            Map<String, ArrayList<String>> notificationBodySet = new HashMap<>();
            notificationBodySet.put("notificationDataSet", myNotificationsBodyAndTimeList);
            // Null from the store means no log exists yet; the else branch starts a new list with
            // this entry as its only element.
            ArrayList<Map<String, ArrayList<String>>> myNotificationDataSet = Local.fetchNotificationLog(MyFirebaseMessagingService.this, "myNotificationBodySet");
            if (myNotificationDataSet != null)
            {
                myNotificationDataSet.add(notificationBodySet);
                // The index passed is that of the entry just appended; for example, with 4 stored
                // entries the list grows to 5 and index 4 is passed.
                Local.saveNotificationLog(MyFirebaseMessagingService.this, "myNotificationBodySet", myNotificationDataSet, myNotificationDataSet.size() - 1);
            } else
            {
                ArrayList<Map<String, ArrayList<String>>> myNotificationDataSet1 = new ArrayList<>();
                myNotificationDataSet1.add(notificationBodySet);
                Local.saveNotificationLog(MyFirebaseMessagingService.this, "myNotificationBodySet", myNotificationDataSet1, myNotificationDataSet1.size() - 1);
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
            return;
        }


        // Keyword checks are case-sensitive substring tests and independent of each other, so a
        // body holding both "leave" and "service" posts two events; for example, the third "leave"
        // body seen by this instance posts a count of 3.
        if (body.contains("leave"))
        {
            // postSticky keeps the latest event of each class for subscribers that register later;
            // building the event can itself write to storage, as MyHrServiceNotificationCount's
            // constructor does.
            EventBus.getDefault().postSticky(new MyLeavesNotificationCount(this, ++leavesCounter));
        }
        if (body.contains("cab") || body.contains("probation"))
        {
            // cab and probation share one counter, so a body containing both words raises it only
            // once.
            EventBus.getDefault().postSticky(new MyMoreNotificationCount(this, ++moreNotificationCounter));
        }
        if (body.contains("service"))
        {
            EventBus.getDefault().postSticky(new MyHrServiceNotificationCount(this, ++hrNotificationCounter));
        }

        // Notification channels exist only from Android 8.0, so older versions pass a null channel
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // manage notification message according to build version.
            manageAndSendNotification(title, body, "CHANNEL_1");
        } else
        {
            manageAndSendNotification(title, body, null);
        }
    }

    /**
     * Suffix taken from a "Class@suffix" screen name; it selects which extra goes into the intent.
     */
    String isvalue = "";

    /*
     * Method to show the notification, it would be same for data/notification based message.
     */
    private void manageAndSendNotification(String title, String body, String chanellId)
    {
        // Kept in a field because getNotification posts through it afterwards.
        myNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (chanellId != null)
        {
            if (!chanellId.isEmpty())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    {
                        // Creating a channel whose id already exists does not add a second
                        // channel, so this can run for every message.
                        NotificationChannel mChannel = new NotificationChannel(
                                chanellId,                      // channel id
                                "Touchstone channel",              // channel name
                                NotificationManager.IMPORTANCE_DEFAULT    // channel importance
                        );
                        mChannel.setShowBadge(true);
                        myNotificationManager.createNotificationChannel(mChannel);
                    }
                }
            }
        }

        // Before Android 8.0 the channel id is null here, and the compat builder ignores channels
        // on those versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, chanellId);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setTicker("TSE: Notification");
        builder.setSmallIcon(R.mipmap.notification_icon_lollipop);
        // Auto-cancel removes the notification from the tray once the user taps it.
        builder.setAutoCancel(true);
        // set notification id & intent
        Intent intent = null;

        // Below Android 4.1 the whole routing block is skipped, so no notification is posted at
        // all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            Local.fetchDataPrefs(getApplicationContext(), "StaffRole");
            isvalue = "";
            ischeck = false;
            ischecked = false;
            // Reset here because the field would otherwise keep the id of the previous message
            // handled by this instance.
            notificationIdOne = 56445;
            // A non-empty screenname routes to that screen; an empty one falls through to matching
            // the body against the known phrases.
            if ((screenName != null) && (!(screenName.equals(""))))
            {
                if ((screenName != null) && (!screenName.isEmpty()))
                {
                    // The "Class@suffix" form is split: the class name is kept and the suffix goes
                    // to isvalue to choose an extra. isvalue is cleared for each message.
                    if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.ExpanableActivity@dashboard"))
                    {
                        // For example, "...ExpanableActivity@DASHBOARD" becomes the bare class
                        // name with isvalue "dashboard", so the intent gets extra
                        // dashboard=Dashboard and is posted under the default id 56445.
                        screenName = "com.demo.touchstone.touchstoneesolstaff.ExpanableActivity";
                        isvalue = "dashboard";

                    } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.ExpanableActivity@task"))
                    {
                        screenName = "com.demo.touchstone.touchstoneesolstaff.ExpanableActivity";
                        isvalue = "task";

                    } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity@Approve"))
                    {
                        screenName = "com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity";
                        // isvalue is stored in lower case whatever the case of the suffix, because
                        // the screen name was matched with equalsIgnoreCase.
                        isvalue = "approve";

                    } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity@MyLeave"))
                    {
                        screenName = "com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity";
                        isvalue = "myleave";

                    }

                    // only screens of this app are opened by class name
                    if (screenName.startsWith("com.demo.touchstone.touchstoneesolstaff"))
                    {
                        try
                        {
                            // Class.forName throws ClassNotFoundException for a name that does not
                            // load, which leads to the home-screen fallback below.
                            if (!(Class.forName(screenName).getName().equals(null)))
                            {
                                Class<?> clazz = Class.forName(screenName);
                                // The class must be an activity declared in the manifest for the
                                // later tap to open it.
                                intent = new Intent(getApplicationContext(), clazz);
                                if (isvalue != null)
                                {
                                    if (!isvalue.isEmpty())
                                    {
                                        // Only dashboard and task add an extra here; approve and
                                        // myleave are handled by the LeaveRequestListActivity
                                        // check below.
                                        if (isvalue.equalsIgnoreCase("dashboard"))
                                        {
                                            intent.putExtra("dashboard", "Dashboard");
                                        } else if (isvalue.equalsIgnoreCase("task"))
                                        {
                                            intent.putExtra("task", "Daily Task");
                                        }
                                    }
                                }
                                // Each listed screen gets one marker extra whose key and value
                                // name that screen; any other app screen opens with no marker
                                // extra.
                                if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.Cab.Activities.CabRequestByRMActivity"))
                                {
                                    intent.putExtra("cabrequest", "Cabrequest");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.Cab.Activities.PickUpDetailsDriverActivity"))
                                {
                                    intent.putExtra("pickUpDetailsDriver", "PickUpDetailsDriver");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.Cab.Activities.PickupDetailsEmpActivity"))
                                {
                                    intent.putExtra("pickupDetailsEmp", "PickupDetailsEmp");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.HRServiceRequestModule.EmployeeFeedbackActivity"))
                                {
                                    intent.putExtra("employeeFeedback", "EmployeeFeedback");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.AbsenteesListActivity"))
                                {
                                    intent.putExtra("absenteesList", "AbsenteesList");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.ApplyCasualLeaveActivity"))
                                {
                                    intent.putExtra("applyCasualLeave", "ApplyCasualLeave");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.LeaveModule.LeaveRequestListActivity"))
                                {
                                    // "approve" gives leaveRequestList; any other isvalue,
                                    // including "myleave" or an empty value, gives emp.
                                    if (isvalue.equalsIgnoreCase("approve"))
                                    {
                                        intent.putExtra("leaveRequestList", "LeaveRequestList");

                                    } else
                                    {
                                        intent.putExtra("emp", "Emp");
                                    }
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.MainActivities.GenSetActivity"))
                                {
                                    intent.putExtra("genset", "Genset");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.MainActivities.MyEmpDataActivity"))
                                {
                                    intent.putExtra("myEmpData", "MyEmpData");
                                } else if (screenName.equalsIgnoreCase("com.demo.touchstone.touchstoneesolstaff.MyEmployeesModule.MyEmployeesListActivity"))
                                {
                                    intent.putExtra("myEmployeesList", "MyEmployeesList");
                                }
                            } else
                            {
                                ischeck = true;
                            }
                        } catch (ClassNotFoundException e)
                        {
                            // A class name that cannot be loaded falls back to the home screen
                            // instead of dropping the notification.
                            ischeck = true;
                            e.printStackTrace();
                        }

                    } else
                    {
                        // Names outside the app package are never loaded and use the same
                        // home-screen fallback.
                        ischeck = true;
                    }
                } else
                {
                    intent = new Intent(MyFirebaseMessagingService.this, HRHomeActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("MessageBody", body);
                    Local.saveDataPrefs(getApplicationContext(), body, "True");
                    builder.setNumber(++HRHomeActivityNew.numMessagestweleve);
                    notificationIdOne = 56444;
                }

            } else if ("You have a new leave request.".equalsIgnoreCase(body))
            {
                // Each phrase is compared whole and case-insensitively; the body itself becomes a
                // preference key set to "True", and a static counter on HRHomeActivityNew is
                // raised and shown as the notification number.
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagesOne);
                // Posted here without a content intent, then posted again under the same id by
                // getNotification once the home intent is set, which replaces it in the tray.
                myNotificationManager.notify(56433, builder.build());
                // Matching this id keeps the later post in the same tray slot.
                notificationIdOne = 56433;
                ischecked = true;

            } else if ("An action has been taken on your leave".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagestwo);
                myNotificationManager.notify(56434, builder.build());
                notificationIdOne = 56434;

                ischecked = true;
            } else if ("A leave has been cancelled".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagesthree);
                myNotificationManager.notify(56435, builder.build());
                notificationIdOne = 56435;

                ischecked = true;
            } else if ("You have a new leave cancellation request.".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagesfour);
                myNotificationManager.notify(56436, builder.build());
                notificationIdOne = 56436;

                ischecked = true;
            } else if ("Some Employees probation is due in this week".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagesfive);
                myNotificationManager.notify(56437, builder.build());
                notificationIdOne = 56437;

                ischecked = true;
            } else if ("Your probation is due in this week".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagessix);
                myNotificationManager.notify(56438, builder.build());
                notificationIdOne = 56438;

                ischecked = true;
            } else if ("You have a new cab request".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagesseven);
                myNotificationManager.notify(56439, builder.build());
                notificationIdOne = 56439;

                ischecked = true;
            } else if ("A cab has been booked on your request".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessageseight);
                myNotificationManager.notify(56440, builder.build());
                notificationIdOne = 56440;

                ischecked = true;
            } else if ("A cab has been booked on your request for the employee".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                // Shares numMessageseight and id 56440 with the previous phrase, so these two
                // messages replace each other in the tray and add to one count.
                builder.setNumber(++HRHomeActivityNew.numMessageseight);
                myNotificationManager.notify(56440, builder.build());
                notificationIdOne = 56440;

                ischecked = true;
            } else if ("A cab has been booked on your reporting manager's request".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagesnine);
                myNotificationManager.notify(56441, builder.build());
                notificationIdOne = 56441;

                ischecked = true;
            } else if ("You have received a new cab route".equalsIgnoreCase(body))
            {
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagesten);
                myNotificationManager.notify(56442, builder.build());
                notificationIdOne = 56442;

                ischecked = true;
            } else if (body.contains("HR service request."))
            {
                // Unlike the phrases above, this is a case-sensitive substring test, so any body
                // containing "HR service request." matches.
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessageseleven);
                myNotificationManager.notify(56443, builder.build());
                notificationIdOne = 56443;

                ischecked = true;
            }
            // ischeck and ischecked are reset to false for each message.
            if (ischeck)
            {
                // Fallback for an unresolved screen: opens the home screen, raises
                // numMessagestweleve as the shown number, and uses id 56444 for every such
                // message, so each one replaces the last.
                intent = new Intent(MyFirebaseMessagingService.this, HRHomeActivityNew.class);
                // addFlags keeps FLAG_ACTIVITY_SINGLE_TOP together with FLAG_ACTIVITY_CLEAR_TOP.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MessageBody", body);
                Local.saveDataPrefs(getApplicationContext(), body, "True");
                builder.setNumber(++HRHomeActivityNew.numMessagestweleve);
                notificationIdOne = 56444;
            }
            // Only the phrase branches set ischecked, so an empty screen name whose body matches
            // no phrase leaves intent null and nothing is shown.
            if (ischecked)
            {
                // Phrase matches reuse the home screen and keep the id their branch chose.
                intent = new Intent(MyFirebaseMessagingService.this, HRHomeActivityNew.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("MessageBody", body);
                Local.saveDataPrefs(getApplicationContext(), body, "True");
            }

            if (intent != null)
            {
                getNotification(intent, resultPendingIntent, builder, notificationIdOne);
            }
        }
    }

    /**
     * Upstream send callbacks only pass through to the base class.
     */
    @Override
    public void onMessageSent(String s)
    {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e)
    {
        super.onSendError(s, e);
    }

    /**
     * Wraps intent in a one-shot PendingIntent, sets it and a vibration pattern on builder, and
     * posts under notificationId; the incoming resultPendingIntent value is replaced.
     */
    public void getNotification(Intent intent, PendingIntent resultPendingIntent, NotificationCompat.Builder builder, int notificationId)
    {
        // Uses the server's UserNotificationId string from the field, not the int id parameter.
        intent.putExtra("notificationId", this.notificationId);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(LoginStaffActivity.class);
        taskStackBuilder.addNextIntent(intent);
        // The request code comes from the current time, so each notification gets its own
        // PendingIntent with its own extras. FLAG_ONE_SHOT lets it fire once.
        resultPendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(resultPendingIntent);
        // The pattern alternates off and on times in milliseconds: wait 1000, then vibrate 1000.
        long[] v = {1000, 1000};
        builder.setVibrate(v);
        // Create the notification
        myNotificationManager.notify(notificationId, builder.build());
    }
}
