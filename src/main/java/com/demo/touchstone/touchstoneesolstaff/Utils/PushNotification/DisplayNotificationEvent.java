/*
 * Carries a list of notification entries as one object, keeping the reference it is given, which
 * the setter can replace later.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.PushNotification;

import com.demo.touchstone.touchstoneesolstaff.retrofitmodel.NotificationList;

import java.util.List;

public class DisplayNotificationEvent {

    private List<NotificationList> myNotificationsBodyList;

    /**
     * The list is stored as given; a null list is held as null.
     */
    public DisplayNotificationEvent(List<NotificationList> myNotificationsBodyList) {
        this.myNotificationsBodyList = myNotificationsBodyList;
    }

    public List<NotificationList> getMyNotificationsBodyList() {
        return myNotificationsBodyList;
    }

    public void setMyNotificationsBodyList(List<NotificationList> myNotificationsBodyList) {
        this.myNotificationsBodyList = myNotificationsBodyList;
    }
}
