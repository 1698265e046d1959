package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One status a ticket can be moved to (the "status" array of Getactionlist). type "D" asks for a
 * choice from a list, "T" for a typed value; arrayname "numeric" makes that value digits only.
 */
public class StatusAction {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_name")
    @Expose
    private String statusName;
    @SerializedName("heading")
    @Expose
    private String heading;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("arrayname")
    @Expose
    private String arrayname;

    public String getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getHeading() {
        return heading;
    }

    public String getType() {
        return type;
    }

    public String getArrayname() {
        return arrayname;
    }
}
