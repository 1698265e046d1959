/*
 * Holds one shift change entry as ten plain Strings, pairing a start and end time with a Pervious
 * start and end time, alongside identifiers, an effective date and status text. Nothing here
 * parses, compares or validates the values, so the two time pairs are never checked against each
 * other and an effective date in any format is accepted. Each field reads null until its setter
 * runs.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class ShiftHistoryModel {

    private String ChangeUserShiftId;

    private String UserId;

    private String StartTime;

    private String EndTime;

    private String EffectiveDate;

    private String Remarks;

    private String Name;

    /**
     * The Pervious pair mirrors StartTime and EndTime in type and accessors. The spelling carries
     * into getPerviousStartTime, setPerviousEndTime and the other accessor names, so callers must
     * use it as written.
     */
    private String PerviousStartTime;

    private String PerviousEndTime;

    private String ActionStatus;

    public String getChangeUserShiftId() {
        return ChangeUserShiftId;
    }

    public void setChangeUserShiftId(String changeUserShiftId) {
        ChangeUserShiftId = changeUserShiftId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEffectiveDate() {
        return EffectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        EffectiveDate = effectiveDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPerviousStartTime() {
        return PerviousStartTime;
    }

    public void setPerviousStartTime(String perviousStartTime) {
        PerviousStartTime = perviousStartTime;
    }

    public String getPerviousEndTime() {
        return PerviousEndTime;
    }

    public void setPerviousEndTime(String perviousEndTime) {
        PerviousEndTime = perviousEndTime;
    }

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String actionStatus) {
        ActionStatus = actionStatus;
    }
}
