/*
 * Holds one leave-period option: an id, a description and an Active flag, each a String with plain
 * accessors.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class LeavePeriod {
    /**
     * The id is text, so numeric ordering needs parsing first: as strings "10" sorts before "9".
     */
    private String LeavePeriodId;
    private String LeavePeriodDescription;
    private String Active;

    public String getLeavePeriodId() {
        return LeavePeriodId;
    }

    public void setLeavePeriodId(String leavePeriodId) {
        LeavePeriodId = leavePeriodId;
    }

    public String getLeavePeriodDescription() {
        return LeavePeriodDescription;
    }

    public void setLeavePeriodDescription(String leavePeriodDescription) {
        LeavePeriodDescription = leavePeriodDescription;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }
}
