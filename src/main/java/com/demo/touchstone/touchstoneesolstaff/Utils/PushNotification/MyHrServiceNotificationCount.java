/*
 * Keeps a stored HR badge count in step with incoming messages: an instance built with zero resets
 * the stored value, and any other count adds one to the stored value, or stores the given count
 * when nothing is stored yet.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification;

import android.content.Context;

import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

public class MyHrServiceNotificationCount
{
    private int badgeCount;

    public MyHrServiceNotificationCount(Context context, int badgeCount)
    {
        this.badgeCount = badgeCount;
        if (this.badgeCount == 0)
        {
            Local.saveBadgeCount(context, "HrBadgeCounter", "" + this.badgeCount);
        } else
        {
            String hrServiceRequestBadgeCount = Local.fetchBadgeCount(context, "HrBadgeCounter");
            if (hrServiceRequestBadgeCount != null)
            {
                // A stored value that is not an integer makes Integer.valueOf throw
                // NumberFormatException.
                int hrServiceRequestBadgeCountInInteger = (Integer.valueOf(hrServiceRequestBadgeCount)).intValue();
                Local.saveBadgeCount(context, "HrBadgeCounter", "" + ++hrServiceRequestBadgeCountInInteger);
            } else
            {
                Local.saveBadgeCount(context, "HrBadgeCounter", "" + this.badgeCount);
            }
        }
    }

    public int getBadgeCount()
    {
        return badgeCount;
    }

    public void setBadgeCount(int badgesCount)
    {
        this.badgeCount = badgesCount;
    }
}
