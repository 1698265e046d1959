package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one logged push notification (Logs/PushNotificationLogs). DateTime reads like
 * "dd MMM yyyy hh:mm"; Screen is the class name of the screen to open, optionally followed by
 * "@" and a tag.
 */
public class NotificationList {

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    @SerializedName("Screen")
    @Expose
    private String screen;

    @SerializedName("InsertUserNotificationId")
    @Expose
    private String insertUserNotificationId;

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getScreen() {
        return screen;
    }

    public String getInsertUserNotificationId() {
        return insertUserNotificationId;
    }
}
