/*
 * Adjusts the general notification badge stored under "NotificationBadgeCounter" when constructed.
 * A count of zero writes "0". A non-zero count adds one to the stored number, or writes that count
 * when no value is stored yet.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification;

import android.content.Context;

import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class MyNotificationBadgeCount {

    private int badgeCount;

    public MyNotificationBadgeCount(Context context, int count) {
        this.badgeCount = count;
        if(badgeCount == 0)
        {
            Local.saveBadgeCount(context,"NotificationBadgeCounter",""+badgeCount);
        }
        else
        {
            // With count 1 and "4" stored, "5" is saved, so the count itself only seeds an empty
            // key. Text that is not an integer makes Integer.valueOf throw NumberFormatException.
            String fetchBadgeCount = Local.fetchBadgeCount(context,"NotificationBadgeCounter");
            if(fetchBadgeCount != null) {
                int badgeCounter = Integer.valueOf(fetchBadgeCount);
                badgeCounter++;
                Local.saveBadgeCount(context, "NotificationBadgeCounter", "" + badgeCounter);
            }else {
                Local.saveBadgeCount(context,"NotificationBadgeCounter",""+badgeCount);
            }
        }

    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
