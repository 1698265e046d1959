/*
 * Represents one row of a list. Gson fills its String fields from JSON through @SerializedName
 * keys. The row also has a local isSelected flag that no JSON key is declared for. A caller can
 * mark rows with setSelected and read the choice back with isSelected, while the parsed values
 * stay as they were.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNonReflectedList {
    @SerializedName("institutecd")
    @Expose
    private String institutecd;
    @SerializedName("studentcd")
    @Expose
    private String studentcd;
    @SerializedName("rollno")
    @Expose
    private String rollno;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("joindate")
    @Expose
    private String joindate;
    @SerializedName("batchtimecd")
    @Expose
    private String batchtimecd;
    @SerializedName("coursecd")
    @Expose
    private String coursecd;
    @SerializedName("counsellorname")
    @Expose
    private String counsellorname;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("completedate")
    @Expose
    private String completedate;
    /**
     * The JSON key is btachname exactly as spelled here, so the server field must use that
     * spelling for this value to be filled.
     */
    @SerializedName("btachname")
    @Expose
    private String btachname;
    private boolean isSelected;

    /**
     * The getter is named isSelected and the setter setSelected, following the JavaBeans boolean
     * convention, so bean-style tools see the property as selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCounsellorname() {
        return counsellorname;
    }

    public void setCounsellorname(String counsellorname) {
        this.counsellorname = counsellorname;
    }

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public String getBatchtimecd() {
        return batchtimecd;
    }

    public void setBatchtimecd(String batchtimecd) {
        this.batchtimecd = batchtimecd;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getCompletedate() {
        return completedate;
    }

    public void setCompletedate(String completedate) {
        this.completedate = completedate;
    }

    public String getBtachname() {
        return btachname;
    }

    public void setBtachname(String btachname) {
        this.btachname = btachname;
    }

    public String getCoursecd() {
        return coursecd;
    }

    public void setCoursecd(String coursecd) {
        this.coursecd = coursecd;
    }

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getStudentcd() {
        return studentcd;
    }

    public void setStudentcd(String studentcd) {
        this.studentcd = studentcd;
    }
}
