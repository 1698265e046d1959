/*
 * Holds one grievance history entry as a mutable bean of strings, with the same fields and
 * accessors as EmpGrevienceHistoryModel. These are name and employee code, date, shift times, in
 * and out times, working hours, user and manager remarks, action status, entry and close dates,
 * and a feedback id. The two classes share no type, so a value of one cannot be passed where the
 * other is expected without copying each field.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels.GrevienceModel;

public class RmGrevienceHistoryModel {
    private String Name;
    private String CloseDate;
    /**
     * All fields are Strings that stay null until set. Numeric or time values such as WorkingHours
     * must be parsed by the caller.
     */
    private String EmpFeedbackId, ActionStatus, ManagerRemark, UserRemarks, EnterDate, WorkingHours, OutTime, InTime, ShiftEndTime, ShiftStartTime, Date, EmployeeCode, RequiredWorkStatus;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRequiredWorkStatus() {
        return RequiredWorkStatus;
    }

    public void setRequiredWorkStatus(String requiredWorkStatus) {
        RequiredWorkStatus = requiredWorkStatus;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getShiftStartTime() {
        return ShiftStartTime;
    }

    public void setShiftStartTime(String shiftStartTime) {
        ShiftStartTime = shiftStartTime;
    }

    public String getShiftEndTime() {
        return ShiftEndTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        ShiftEndTime = shiftEndTime;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    public String getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(String workingHours) {
        WorkingHours = workingHours;
    }

    public String getEnterDate() {
        return EnterDate;
    }

    public void setEnterDate(String enterDate) {
        EnterDate = enterDate;
    }

    public String getUserRemarks() {
        return UserRemarks;
    }

    public void setUserRemarks(String userRemarks) {
        UserRemarks = userRemarks;
    }

    public String getManagerRemark() {
        return ManagerRemark;
    }

    public void setManagerRemark(String managerRemark) {
        ManagerRemark = managerRemark;
    }

    public String getActionStatus() {
        return ActionStatus;
    }

    public void setActionStatus(String actionStatus) {
        ActionStatus = actionStatus;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    /**
     * Setting CloseDate does not change ActionStatus, or the reverse; keeping them consistent is
     * up to the caller.
     */
    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    /**
     * Compare feedback ids with equals, not ==, since they are Strings.
     */
    public String getEmpFeedbackId() {
        return EmpFeedbackId;
    }

    public void setEmpFeedbackId(String empFeedbackId) {
        EmpFeedbackId = empFeedbackId;
    }
}
