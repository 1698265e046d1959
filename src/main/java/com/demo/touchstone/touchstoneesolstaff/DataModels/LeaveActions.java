/*
 * Holds one leave-action option as an id, a description and an Active flag, all kept as Strings.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class LeaveActions {

    private String LeaveActionId;
    private String LeaveActionDescription;
    /**
     * Active is text rather than a boolean, so callers compare its string value instead of testing
     * it directly.
     */
    private String Active;

    public String getLeaveActionId() {
        return LeaveActionId;
    }

    public void setLeaveActionId(String leaveActionId) {
        LeaveActionId = leaveActionId;
    }

    public String getLeaveActionDescription() {
        return LeaveActionDescription;
    }

    public void setLeaveActionDescription(String leaveActionDescription) {
        LeaveActionDescription = leaveActionDescription;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }
}
