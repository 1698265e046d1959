/*
 * Holds one feedback entry: integer ids for the entry, its category and a user, remarks, a manager
 * remark, a close value, an active flag, grievance and close dates, a category label and a
 * turnaround string. Each field has a plain getter and setter. It implements Serializable, so
 * instances can go through Java serialization, but only when the values stored in its Object
 * fields are themselves serializable; otherwise ObjectOutputStream throws
 * NotSerializableException.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.io.Serializable;

public class FeedbackCategories implements Serializable
{

    /**
     * int ids default to 0, so an id missing from the input reads as 0 and cannot be told apart
     * from a real id of 0.
     */
    private int EmpFeedbackId;
    private int EmpFeedbackCategoryId;
    private int UserId;
    /**
     * Typed Object, so the caller decides what is stored and must check the runtime type before
     * casting. The same applies to ManagerRemark, Close, GrievanceDate and CloseDate.
     */
    private Object Remarks;
    private Object ManagerRemark;
    private Object Close;
    private boolean Active;
    private Object GrievanceDate;
    private Object CloseDate;
    private String GrievanceCategory;
    private String TurnAroundTime;

    public int getEmpFeedbackId() {
        return EmpFeedbackId;
    }

    /**
     * The parameter differs from the field only in case, so this unqualified assignment writes the
     * field. All setters here rely on that.
     */
    public void setEmpFeedbackId(int empFeedbackId) {
        EmpFeedbackId = empFeedbackId;
    }

    public int getEmpFeedbackCategoryId() {
        return EmpFeedbackCategoryId;
    }

    public void setEmpFeedbackCategoryId(int empFeedbackCategoryId) {
        EmpFeedbackCategoryId = empFeedbackCategoryId;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(Object remarks) {
        Remarks = remarks;
    }

    public Object getManagerRemark() {
        return ManagerRemark;
    }

    public void setManagerRemark(Object managerRemark) {
        ManagerRemark = managerRemark;
    }

    public Object getClose() {
        return Close;
    }

    public void setClose(Object close) {
        Close = close;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public Object getGrievanceDate() {
        return GrievanceDate;
    }

    public void setGrievanceDate(Object grievanceDate) {
        GrievanceDate = grievanceDate;
    }

    public Object getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(Object closeDate) {
        CloseDate = closeDate;
    }

    public String getGrievanceCategory() {
        return GrievanceCategory;
    }

    public void setGrievanceCategory(String grievanceCategory) {
        GrievanceCategory = grievanceCategory;
    }

    public String getTurnAroundTime() {
        return TurnAroundTime;
    }

    public void setTurnAroundTime(String turnAroundTime) {
        TurnAroundTime = turnAroundTime;
    }
}
