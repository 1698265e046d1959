/*
 * Holds one boolean maintenance flag as a plain value object: the constructor sets it from its
 * second argument, and the getter and setter read and replace it.
 */
package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.content.Context;

public class AppMaintenanceEvent {
    private boolean myAppMaintenance;

    public AppMaintenanceEvent(Context context, boolean myAppMaintenance) {
        this.myAppMaintenance = myAppMaintenance;
    }

    public boolean isMyAppMaintenance() {
        return myAppMaintenance;
    }

    public void setMyAppMaintenance(boolean myAppMaintenance) {
        this.myAppMaintenance = myAppMaintenance;
    }
}
