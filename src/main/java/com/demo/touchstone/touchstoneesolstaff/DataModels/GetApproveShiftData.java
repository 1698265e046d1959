/*
 * Maps one JSON row through Gson annotations to strings for an attendance entry id, student,
 * institute, class, batch time, roll number, name, class and duration names, shifted flags and
 * remarks, and an attendance date. It adds one boolean selection flag that has no JSON annotation.
 * Annotated fields take their keys from @SerializedName, so Java field names can change without
 * affecting the JSON. Every mapped value is a string with plain accessors; nothing is parsed or
 * validated.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetApproveShiftData {

    private boolean isSelected;

    @SerializedName("att_ent_id")
    @Expose
    private String attEntId;
    @SerializedName("studentcd")
    @Expose
    private String studentcd;
    /**
     * The annotation value must match the incoming key letter for letter, shftedremarks as
     * written. Changing it to any other spelling leaves the field null.
     */
    @SerializedName("shftedremarks")
    @Expose
    private String shftedremarks;

    @SerializedName("institutecd")
    @Expose
    private String institutecd;
    @SerializedName("classcd")
    @Expose
    private String classcd;
    @SerializedName("batchtimecd")
    @Expose
    private String batchtimecd;
    @SerializedName("rollno")
    @Expose
    private String rollno;
    @SerializedName("sname")
    @Expose
    private String sname;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("durationname")
    @Expose
    private String durationname;
    /**
     * shifted and classshifted are plain strings, not booleans. Any yes/no test must compare
     * against the exact text the source sends, and both are null when their keys are missing.
     */
    @SerializedName("shifted")
    @Expose
    private String shifted;
    @SerializedName("classshifted")
    @Expose
    private String classshifted;
    @SerializedName("attendancedt")
    @Expose
    private String attendancedt;



    /**
     * Because the accessors are named setSelected and isSelected, JavaBeans tools see a property
     * called selected even though the field is named isSelected.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }



    public String getShftedremarks() {
        return shftedremarks;
    }

    public void setShftedremarks(String shftedremarks) {
        this.shftedremarks = shftedremarks;
    }

    public String getAttEntId() {
        return attEntId;
    }

    public void setAttEntId(String attEntId) {
        this.attEntId = attEntId;
    }

    public String getStudentcd() {
        return studentcd;
    }

    public void setStudentcd(String studentcd) {
        this.studentcd = studentcd;
    }

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getClasscd() {
        return classcd;
    }

    public void setClasscd(String classcd) {
        this.classcd = classcd;
    }

    public String getBatchtimecd() {
        return batchtimecd;
    }

    public void setBatchtimecd(String batchtimecd) {
        this.batchtimecd = batchtimecd;
    }

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getDurationname() {
        return durationname;
    }

    public void setDurationname(String durationname) {
        this.durationname = durationname;
    }

    public String getShifted() {
        return shifted;
    }

    public void setShifted(String shifted) {
        this.shifted = shifted;
    }

    public String getClassshifted() {
        return classshifted;
    }

    public void setClassshifted(String classshifted) {
        this.classshifted = classshifted;
    }

    public String getAttendancedt() {
        return attendancedt;
    }

    public void setAttendancedt(String attendancedt) {
        this.attendancedt = attendancedt;
    }

}
