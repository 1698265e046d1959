/*
 * Carries one notification history entry: an int log id, a message, and a date-time kept as an
 * unparsed String. An unset LogId reads 0.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class NotificationHistoryModel {

    private int LogId;

    private String Message;

    private String DateTime;

    public int getLogId() {
        return LogId;
    }

    public void setLogId(int logId) {
        LogId = logId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }
}
