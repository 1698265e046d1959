/*
 * Holds one attendance punch row for an employee on one date, covering shift times, actual in and
 * out times, hours worked, status and remarks. Every value is a String kept exactly as set, so no
 * time or hours figure is parsed, compared or computed here, and callers must do any such
 * arithmetic. Each field starts null, and its getter returns null until the matching setter runs.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class PunchModel {

    private String Date;

    private String Campus;

    private String EmployeeName;

    private String EmployeeCode;

    private String ShiftStartTime;

    private String ShiftEndTime;

    private String InTime;

    private String OutTime;

    private String WorkingHours;

    private String WorkStatus;

    /**
     * CODE and COLOUR keep their all-capital spelling in the accessor names too (getCODE,
     * setCOLOUR), so callers must use those exact method names.
     */
    private String CODE;

    private String COLOUR;

    private String UserPunchId;

    private String Remarks;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getCampus() {
        return Campus;
    }

    public void setCampus(String campus) {
        Campus = campus;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        EmployeeCode = employeeCode;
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

    public String getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(String workStatus) {
        WorkStatus = workStatus;
    }

    public String getCODE() {
        return CODE;
    }

    /**
     * The parameter has the same name as the field, so this.CODE is needed here. A bare CODE =
     * CODE would assign the parameter to itself and leave the field null.
     */
    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getCOLOUR() {
        return COLOUR;
    }

    /**
     * This setter shadows its field the same way setCODE does, and this.COLOUR is what makes the
     * value reach the field.
     */
    public void setCOLOUR(String COLOUR) {
        this.COLOUR = COLOUR;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getUserPunchId() {
        return UserPunchId;
    }

    public void setUserPunchId(String userPunchId) {
        UserPunchId = userPunchId;
    }
}
