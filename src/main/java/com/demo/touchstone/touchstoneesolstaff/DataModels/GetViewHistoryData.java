/*
 * Holds one tickethistory entry, which Gson fills: the old and new status, the update date and
 * time as separate strings, the assignee, remarks and who made the update. There are no setters,
 * so the values come only from deserialization, and a key missing from the JSON leaves its field
 * null.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a ticket's history (the "tickethistory" array of gettickethistory).
 */
public class GetViewHistoryData {
    @SerializedName("old_status")
    @Expose
    private String oldStatus;
    @SerializedName("new_status")
    @Expose
    private String newStatus;
    @SerializedName("updatedate")
    @Expose
    private String updatedate;
    @SerializedName("updatetime")
    @Expose
    private String updatetime;
    /**
     * The SerializedName must match the server's key spelling exactly, or the field stays null.
     */
    @SerializedName("assginto")
    @Expose
    private String assginto;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("upddateby")
    @Expose
    private String upddateby;

    public String getOldStatus() {
        return oldStatus;
    }

    public String getNewStatus() {
        return newStatus;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getAssginto() {
        return assginto;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUpddateby() {
        return upddateby;
    }
}
