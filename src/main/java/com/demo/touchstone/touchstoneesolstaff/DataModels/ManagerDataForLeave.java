/*
 * Holds one employee leave request with what is needed to show and act on it. That covers the
 * employee's identity, centre and role; the leave type, period, dates and times; the previous and
 * current action; the approver's details and remarks; and a block of cancellation data. Most
 * values are Strings, six are plain Object and one flag is a primitive boolean. The class only
 * stores them: nothing checks that dates are in order or that an id matches its description.
 * Getters and setters are grouped loosely, not in field order.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class ManagerDataForLeave {

    /**
     * Every id here is a String, so comparisons are textual. For example, "007" and "7" differ as
     * text but are equal as numbers, so parse before any numeric check.
     */
    private String UserLeaveId;
    private String EmpId;
    private String EmployeePrimaryMobile;
    private String EmpUserName;
    private String EmpCentreId;
    private String EmpCentreDescription;
    private String EmpRoleId;
    private String EmpRoleDescription;
    /**
     * This date is separate from StartDate and EndDate, and nothing here relates it to the leave
     * range.
     */
    private String UserLeaveDate;


    /**
     * The previous-action pair sits beside LeaveActionId and LeaveActionDescription, so one record
     * can carry both the prior and the current action. Nothing here updates one from the other.
     */
    private String PreviousActionId;
    private String PreviousActionDescription;
    private String LeaveTypeId;

    /**
     * LeaveType is an Object, while LeaveTypeId and LeaveTypeDescription are Strings. Check the
     * runtime type before using this one.
     */
    private Object LeaveType;
    /**
     * Dates and times are unparsed text in whatever format the source uses. A range check such as
     * StartDate not after EndDate needs parsing first.
     */
    private String StartDate;
    private String EndDate;

    private String LeaveActionId;
    private Object LeaveAction;
    private String ApproveUserRoleId;
    private String ApproveUserRoleDescription;


    /**
     * ApproveUserid is an Object, unlike the String ApproveUserRoleId beside it. Its casing
     * differs from ApproveUserName, and its accessors follow it as spelled.
     */
    private Object ApproveUserid;

    private String ApproveUserName;
    private String ApproveUserPrimaryMobile;

    private String ApproveRemarks;

    private String EndTime;
    private String StartTime;
    private String Remarks;
    private String LeaveDescription;

    private String Reason;

    /**
     * ApproveBy and ApproveUserid are two distinct Object fields, and nothing here ties one to the
     * other.
     */
    private Object ApproveBy;
    private String ApproveDate;
    private String CourseExtend;

    private Object ToDesignationId;


    private String LeavePeriodId;
    private String LeavePeriodDescription;


    private String LeaveActionDescription;
    private String LeaveTypeDescription;
    /**
     * It is an Object, not the String used for Active in LeaveActions and LeavePeriod, so the same
     * name carries different types across these classes.
     */
    private Object Active;


    /**
     * Being primitive, it reads false both for an ordinary request and when it was never set. The
     * Cancelled fields below are separate Strings and may be null whatever this flag holds.
     */
    private boolean IsRequestForCancel;
    private String CancelledDate;
    /**
     * Cancelledby has a lower-case b, unlike CancelledByUserName, and the accessors copy that
     * spelling. A case-sensitive mapper therefore reads different key casings for the two.
     */
    private String CancelledbyUserId;
    private String CancelledRemarks;
    private String CancelledActionId;
    private String CancelledByUserName;
    private String CancelledActionDescription;

    /**
     * Setters assign the capitalized field from a lower camel case parameter, so no this. is
     * needed. Renaming a parameter to the field's exact name would turn the assignment into a
     * no-op.
     */
    public String getPreviousActionId() {
        return PreviousActionId;
    }

    public void setPreviousActionId(String previousActionId) {
        PreviousActionId = previousActionId;
    }

    public String getPreviousActionDescription() {
        return PreviousActionDescription;
    }

    public void setPreviousActionDescription(String previousActionDescription) {
        PreviousActionDescription = previousActionDescription;
    }

    /**
     * It returns the raw Object, so callers must not assume it is text or a number.
     */
    public Object getApproveUserid() {
        return ApproveUserid;
    }

    public void setApproveUserid(Object approveUserid) {
        ApproveUserid = approveUserid;
    }

    public String getUserLeaveId() {
        return UserLeaveId;
    }

    public void setUserLeaveId(String userLeaveId) {
        UserLeaveId = userLeaveId;
    }

    public String getLeaveTypeId() {
        return LeaveTypeId;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        LeaveTypeId = leaveTypeId;
    }

    public Object getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(Object leaveType) {
        LeaveType = leaveType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getLeaveActionId() {
        return LeaveActionId;
    }

    public void setLeaveActionId(String leaveActionId) {
        LeaveActionId = leaveActionId;
    }

    public Object getLeaveAction() {
        return LeaveAction;
    }

    public void setLeaveAction(Object leaveAction) {
        LeaveAction = leaveAction;
    }

    public Object getToDesignationId() {
        return ToDesignationId;
    }

    public void setToDesignationId(Object toDesignationId) {
        ToDesignationId = toDesignationId;
    }

    public Object getApproveBy() {
        return ApproveBy;
    }

    public void setApproveBy(Object approveBy) {
        ApproveBy = approveBy;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String approveDate) {
        ApproveDate = approveDate;
    }

    public String getApproveRemarks() {
        return ApproveRemarks;
    }

    public void setApproveRemarks(String approveRemarks) {
        ApproveRemarks = approveRemarks;
    }

    public String getApproveUserName() {
        return ApproveUserName;
    }

    public void setApproveUserName(String approveUserName) {
        ApproveUserName = approveUserName;
    }

    public String getCourseExtend() {
        return CourseExtend;
    }

    public void setCourseExtend(String courseExtend) {
        CourseExtend = courseExtend;
    }

    public String getUserLeaveDate() {
        return UserLeaveDate;
    }

    public void setUserLeaveDate(String userLeaveDate) {
        UserLeaveDate = userLeaveDate;
    }

    public String getLeaveDescription() {
        return LeaveDescription;
    }

    public void setLeaveDescription(String leaveDescription) {
        LeaveDescription = leaveDescription;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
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

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getEmpUserName() {
        return EmpUserName;
    }

    public void setEmpUserName(String empUserName) {
        EmpUserName = empUserName;
    }

    public String getEmpCentreId() {
        return EmpCentreId;
    }

    public void setEmpCentreId(String empCentreId) {
        EmpCentreId = empCentreId;
    }

    public String getEmpCentreDescription() {
        return EmpCentreDescription;
    }

    public void setEmpCentreDescription(String empCentreDescription) {
        EmpCentreDescription = empCentreDescription;
    }

    public String getLeaveActionDescription() {
        return LeaveActionDescription;
    }

    public void setLeaveActionDescription(String leaveActionDescription) {
        LeaveActionDescription = leaveActionDescription;
    }

    public String getLeaveTypeDescription() {
        return LeaveTypeDescription;
    }

    public void setLeaveTypeDescription(String leaveTypeDescription) {
        LeaveTypeDescription = leaveTypeDescription;
    }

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

    /**
     * It returns whatever object was stored, null included, with no conversion to boolean.
     */
    public Object getActive() {
        return Active;
    }

    public void setActive(Object active) {
        Active = active;
    }

    public String getEmpRoleId() {
        return EmpRoleId;
    }

    public void setEmpRoleId(String empRoleId) {
        EmpRoleId = empRoleId;
    }

    public String getEmpRoleDescription() {
        return EmpRoleDescription;
    }

    public void setEmpRoleDescription(String empRoleDescription) {
        EmpRoleDescription = empRoleDescription;
    }

    public String getApproveUserRoleDescription() {
        return ApproveUserRoleDescription;
    }

    public void setApproveUserRoleDescription(String approveUserRoleDescription) {
        ApproveUserRoleDescription = approveUserRoleDescription;
    }

    public String getApproveUserRoleId() {
        return ApproveUserRoleId;
    }

    public void setApproveUserRoleId(String approveUserRoleId) {
        ApproveUserRoleId = approveUserRoleId;
    }

    public String getEmployeePrimaryMobile() {
        return EmployeePrimaryMobile;
    }

    public void setEmployeePrimaryMobile(String employeePrimaryMobile) {
        EmployeePrimaryMobile = employeePrimaryMobile;
    }

    public String getApproveUserPrimaryMobile() {
        return ApproveUserPrimaryMobile;
    }

    public void setApproveUserPrimaryMobile(String approveUserPrimaryMobile) {
        ApproveUserPrimaryMobile = approveUserPrimaryMobile;
    }

    /**
     * The name is isIsRequestForCancel because the getter adds is to the field name
     * IsRequestForCancel, the JavaBean form for a boolean.
     */
    public boolean isIsRequestForCancel() {
        return IsRequestForCancel;
    }

    public void setIsRequestForCancel(boolean isRequestForCancel) {
        IsRequestForCancel = isRequestForCancel;
    }

    public String getCancelledDate() {
        return CancelledDate;
    }

    public void setCancelledDate(String cancelledDate) {
        CancelledDate = cancelledDate;
    }

    public String getCancelledbyUserId() {
        return CancelledbyUserId;
    }

    public void setCancelledbyUserId(String cancelledbyUserId) {
        CancelledbyUserId = cancelledbyUserId;
    }

    public String getCancelledRemarks() {
        return CancelledRemarks;
    }

    public void setCancelledRemarks(String cancelledRemarks) {
        CancelledRemarks = cancelledRemarks;
    }

    public String getCancelledActionId() {
        return CancelledActionId;
    }

    public void setCancelledActionId(String cancelledActionId) {
        CancelledActionId = cancelledActionId;
    }

    public String getCancelledByUserName() {
        return CancelledByUserName;
    }

    public void setCancelledByUserName(String cancelledByUserName) {
        CancelledByUserName = cancelledByUserName;
    }

    public String getCancelledActionDescription() {
        return CancelledActionDescription;
    }

    public void setCancelledActionDescription(String cancelledActionDescription) {
        CancelledActionDescription = cancelledActionDescription;
    }
}
