/*
 * Holds one employee leave record. It covers who applied and from which centre and role, the leave
 * type and period, start/end dates and times, reason and remarks, the approval outcome and
 * approver details, and a separate set of cancellation fields alongside a previous action id and
 * description. Every member is a field with a plain getter and setter, with no validation or
 * derived value, so the object only carries data between whatever fills it and whatever reads it.
 * Most values are strings, six fields are typed Object and one is a primitive boolean, which
 * changes what a reader gets back. With no annotations, a field-name mapper such as Gson's default
 * matches keys spelled exactly as these capitalized names.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class EmpDataForLeaves {

    private String UserLeaveId;
    private String EmpId;
    private String EmpUserName;
    private String EmpCentreId;
    private String EmpCentreDescription;
    private String LeaveTypeId;
    private String LeaveTypeDescription;
    private String LeaveDescription;
    private String LeavePeriodId;
    private String LeavePeriodDescription;
    private String StartTime;
    private String EndTime;
    private String Reason;
    /**
     * Typed Object, so its runtime class depends on the input. If filled by Gson, a JSON number
     * becomes a Double, true/false a Boolean, a string a String and a nested object a map; null or
     * an absent key leaves null. Readers must check the type before casting.
     */
    private Object Active;
    private String Remarks;
    private String LeaveActionId;
    private String LeaveActionDescription;
    /**
     * LeaveAction sits beside the string fields LeaveActionId and LeaveActionDescription but is an
     * untyped Object. None of the three is derived from the others, and each setter writes only
     * its own field, so they can disagree if set separately.
     */
    private Object LeaveAction;
    /**
     * StartDate and EndDate are kept apart from StartTime and EndTime as unparsed strings. Any
     * ordering or duration check must parse them with the format the source uses, since comparing
     * as text only works if that format sorts lexically.
     */
    private String StartDate;
    private String EndDate;
    /**
     * ToDesignationId and ApproveBy are Object while most ids here are strings. Under Gson a
     * numeric id such as 42 comes back as the Double 42.0, so comparing it with a string id like
     * "42" needs a conversion first.
     */
    private Object ToDesignationId;
    private Object ApproveBy;
    private String ApproveDate;
    private String ApproveRemarks;
    private String ApproveUserName;
    private String EmpRoleId;
    private String EmpRoleDescription;
    private String ApproveUserRoleDescription;
    private String ApproveUserRoleId;
    private String EmployeePrimaryMobile;
    private String ApproveUserPrimaryMobile;
    /**
     * A primitive boolean defaults to false. A record whose input lacks this key therefore cannot
     * be told apart from one that explicitly says false.
     */
    private boolean IsRequestForCancel;
    /**
     * The Cancelled* fields form their own group of date, user, remarks and action id/description.
     * They are stored apart from the Approve* fields, so both sets of values can be held on one
     * record at the same time.
     */
    private String CancelledDate;
    private String CancelledbyUserId;
    private String CancelledRemarks;
    private String CancelledByUserName;
    private String CancelledActionId;
    /**
     * PreviousActionId and PreviousActionDescription are independent strings. Nothing here updates
     * them when LeaveActionId or CancelledActionId changes.
     */
    private String PreviousActionDescription;
    private String PreviousActionId;
    private String CancelledActionDescription;
    /**
     * UserLeaveDate is another date string, unrelated in code to StartDate or EndDate; setting one
     * never changes the others.
     */
    private String UserLeaveDate;
    private String CourseExtend;
    private Object LeaveType;
    /**
     * Declared last though its accessors come first. Member order affects neither Java nor
     * name-based mapping.
     */
    private Object ApproveUserid;

    public Object getApproveUserid() {
        return ApproveUserid;
    }

    /**
     * The parameter differs from the field only in letter case, so the unqualified assignment
     * writes the field. Renaming the parameter to ApproveUserid would turn this into a
     * self-assignment that leaves the field unchanged.
     */
    public void setApproveUserid(Object approveUserid) {
        ApproveUserid = approveUserid;
    }

    public String getUserLeaveId() {
        return UserLeaveId;
    }

    public void setUserLeaveId(String UserLeaveId) {
        this.UserLeaveId = UserLeaveId;
    }

    public String getLeaveTypeId() {
        return LeaveTypeId;
    }

    public void setLeaveTypeId(String LeaveTypeId) {
        this.LeaveTypeId = LeaveTypeId;
    }

    public Object getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(Object LeaveType) {
        this.LeaveType = LeaveType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getLeaveActionId() {
        return LeaveActionId;
    }

    public void setLeaveActionId(String LeaveActionId) {
        this.LeaveActionId = LeaveActionId;
    }

    public Object getLeaveAction() {
        return LeaveAction;
    }

    public void setLeaveAction(Object LeaveAction) {
        this.LeaveAction = LeaveAction;
    }

    public Object getToDesignationId() {
        return ToDesignationId;
    }

    public void setToDesignationId(Object ToDesignationId) {
        this.ToDesignationId = ToDesignationId;
    }

    public Object getApproveBy() {
        return ApproveBy;
    }

    public void setApproveBy(Object ApproveBy) {
        this.ApproveBy = ApproveBy;
    }

    public String getApproveDate() {
        return ApproveDate;
    }

    public void setApproveDate(String ApproveDate) {
        this.ApproveDate = ApproveDate;
    }

    public String getApproveRemarks() {
        return ApproveRemarks;
    }

    public void setApproveRemarks(String ApproveRemarks) {
        this.ApproveRemarks = ApproveRemarks;
    }

    public String getApproveUserName() {
        return ApproveUserName;
    }

    public void setApproveUserName(String ApproveUserName) {
        this.ApproveUserName = ApproveUserName;
    }

    public String getCourseExtend() {
        return CourseExtend;
    }

    public void setCourseExtend(String CourseExtend) {
        this.CourseExtend = CourseExtend;
    }

    public String getUserLeaveDate() {
        return UserLeaveDate;
    }

    public void setUserLeaveDate(String UserLeaveDate) {
        this.UserLeaveDate = UserLeaveDate;
    }

    public String getLeaveDescription() {
        return LeaveDescription;
    }

    public void setLeaveDescription(String LeaveDescription) {
        this.LeaveDescription = LeaveDescription;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String EmpId) {
        this.EmpId = EmpId;
    }

    public String getEmpUserName() {
        return EmpUserName;
    }

    public void setEmpUserName(String EmpUserName) {
        this.EmpUserName = EmpUserName;
    }

    public String getEmpCentreId() {
        return EmpCentreId;
    }

    public void setEmpCentreId(String EmpCentreId) {
        this.EmpCentreId = EmpCentreId;
    }

    public String getEmpCentreDescription() {
        return EmpCentreDescription;
    }

    public void setEmpCentreDescription(String EmpCentreDescription) {
        this.EmpCentreDescription = EmpCentreDescription;
    }

    public String getLeaveActionDescription() {
        return LeaveActionDescription;
    }

    public void setLeaveActionDescription(String LeaveActionDescription) {
        this.LeaveActionDescription = LeaveActionDescription;
    }

    public String getLeaveTypeDescription() {
        return LeaveTypeDescription;
    }

    public void setLeaveTypeDescription(String LeaveTypeDescription) {
        this.LeaveTypeDescription = LeaveTypeDescription;
    }

    public String getLeavePeriodId() {
        return LeavePeriodId;
    }

    public void setLeavePeriodId(String LeavePeriodId) {
        this.LeavePeriodId = LeavePeriodId;
    }

    public String getLeavePeriodDescription() {
        return LeavePeriodDescription;
    }

    public void setLeavePeriodDescription(String LeavePeriodDescription) {
        this.LeavePeriodDescription = LeavePeriodDescription;
    }

    public Object getActive() {
        return Active;
    }

    public void setActive(Object Active) {
        this.Active = Active;
    }

    public String getEmpRoleId() {
        return EmpRoleId;
    }

    public void setEmpRoleId(String EmpRoleId) {
        this.EmpRoleId = EmpRoleId;
    }

    public String getEmpRoleDescription() {
        return EmpRoleDescription;
    }

    public void setEmpRoleDescription(String EmpRoleDescription) {
        this.EmpRoleDescription = EmpRoleDescription;
    }

    public String getApproveUserRoleDescription() {
        return ApproveUserRoleDescription;
    }

    public void setApproveUserRoleDescription(String ApproveUserRoleDescription) {
        this.ApproveUserRoleDescription = ApproveUserRoleDescription;
    }

    public String getApproveUserRoleId() {
        return ApproveUserRoleId;
    }

    public void setApproveUserRoleId(String ApproveUserRoleId) {
        this.ApproveUserRoleId = ApproveUserRoleId;
    }

    public String getEmployeePrimaryMobile() {
        return EmployeePrimaryMobile;
    }

    public void setEmployeePrimaryMobile(String EmployeePrimaryMobile) {
        this.EmployeePrimaryMobile = EmployeePrimaryMobile;
    }

    public String getApproveUserPrimaryMobile() {
        return ApproveUserPrimaryMobile;
    }

    public void setApproveUserPrimaryMobile(String ApproveUserPrimaryMobile) {
        this.ApproveUserPrimaryMobile = ApproveUserPrimaryMobile;
    }

    /**
     * Named isIsRequestForCancel because the field already begins with Is. JavaBeans introspection
     * on this getter and the matching setter reports the property as isRequestForCancel, not
     * requestForCancel.
     */
    public boolean isIsRequestForCancel() {
        return IsRequestForCancel;
    }

    public void setIsRequestForCancel(boolean IsRequestForCancel) {
        this.IsRequestForCancel = IsRequestForCancel;
    }

    public String getCancelledDate() {
        return CancelledDate;
    }

    public void setCancelledDate(String CancelledDate) {
        this.CancelledDate = CancelledDate;
    }

    public String getCancelledbyUserId() {
        return CancelledbyUserId;
    }

    public void setCancelledbyUserId(String CancelledbyUserId) {
        this.CancelledbyUserId = CancelledbyUserId;
    }

    public String getCancelledRemarks() {
        return CancelledRemarks;
    }

    public void setCancelledRemarks(String CancelledRemarks) {
        this.CancelledRemarks = CancelledRemarks;
    }

    public String getCancelledActionId() {
        return CancelledActionId;
    }

    public void setCancelledActionId(String CancelledActionId) {
        this.CancelledActionId = CancelledActionId;
    }

    public String getCancelledByUserName() {
        return CancelledByUserName;
    }

    public void setCancelledByUserName(String CancelledByUserName) {
        this.CancelledByUserName = CancelledByUserName;
    }

    public String getCancelledActionDescription() {
        return CancelledActionDescription;
    }

    public void setCancelledActionDescription(String CancelledActionDescription) {
        this.CancelledActionDescription = CancelledActionDescription;
    }

    public String getPreviousActionId() {
        return PreviousActionId;
    }

    public void setPreviousActionId(String PreviousActionId) {
        this.PreviousActionId = PreviousActionId;
    }

    public String getPreviousActionDescription() {
        return PreviousActionDescription;
    }

    public void setPreviousActionDescription(String PreviousActionDescription) {
        this.PreviousActionDescription = PreviousActionDescription;
    }
}
