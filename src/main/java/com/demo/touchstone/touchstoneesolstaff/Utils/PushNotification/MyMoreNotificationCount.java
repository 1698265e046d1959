/*
 * Updates the "MoreBadgeCounter" badge value as a side effect of construction. Zero writes "0".
 * Any non-zero count bumps the stored number by one, or stores that count when nothing has been
 * saved under the key.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification;

import android.content.Context;

import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class MyMoreNotificationCount {

    private int badgeCount;

    public MyMoreNotificationCount(Context context, int count) {
        this.badgeCount = count;
        if(badgeCount == 0)
        {
            Local.saveBadgeCount(context,"MoreBadgeCounter",""+badgeCount);
        }
        else
        {
            // With count 2 and "9" stored, "10" is written. Non-numeric stored text makes
            // Integer.valueOf throw NumberFormatException.
            String fetchBadgeCount = Local.fetchBadgeCount(context,"MoreBadgeCounter");
            if(fetchBadgeCount != null) {
                int badgeCounter = Integer.valueOf(fetchBadgeCount);
                badgeCounter++;
                Local.saveBadgeCount(context, "MoreBadgeCounter", "" + badgeCounter);
            }else {
                Local.saveBadgeCount(context,"MoreBadgeCounter",""+badgeCount);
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
