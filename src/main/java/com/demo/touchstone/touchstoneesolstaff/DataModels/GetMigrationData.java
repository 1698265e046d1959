/*
 * Holds one migration record as Gson parses it from a JSON object. Each private field is bound to
 * a JSON key by @SerializedName and marked @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still fills it. Every value is kept as a String, including
 * dates, fees and phone numbers, so nothing is parsed or validated here. Gson's String adapter
 * turns JSON numbers and booleans into their text form, and a key missing from the JSON leaves its
 * field null. Callers read and change values only through the plain getter and setter pairs, which
 * do no checks or conversion.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor, so every field starts null
 * until the JSON or a setter fills it.
 */
public class GetMigrationData {
    /**
     * minstitutecd and mstudentcd are read from their own keys, separate from institutecd and
     * studentcd further down. The class keeps both pairs side by side and never copies one into
     * the other.
     */
    @SerializedName("minstitutecd")
    @Expose
    private String minstitutecd;
    @SerializedName("mstudentcd")
    @Expose
    private String mstudentcd;
    /**
     * newrollno sits beside rollno. Each is read from its own key, and neither is derived from the
     * other here.
     */
    @SerializedName("newrollno")
    @Expose
    private String newrollno;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("institutecd")
    @Expose
    private String institutecd;
    @SerializedName("studentcd")
    @Expose
    private String studentcd;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("enterby")
    @Expose
    private String enterby;
    /**
     * enterdate, like bdate, edate, joindate, enddate and nextfollowup, stays as the raw text the
     * JSON carries. Any comparison or formatting needs the caller to parse it in the matching
     * format first.
     */
    @SerializedName("enterdate")
    @Expose
    private String enterdate;
    @SerializedName("activity")
    @Expose
    private String activity;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("ip")
    @Expose
    private String ip;
    @SerializedName("mig_id")
    @Expose
    private String migId;
    @SerializedName("classcd")
    @Expose
    private String classcd;
    @SerializedName("sexstatus")
    @Expose
    private String sexstatus;
    @SerializedName("fname")
    @Expose
    private String fname;
    /**
     * phoneno and mobileno are Strings, which keeps leading zeros and plus signs that a numeric
     * type would drop.
     */
    @SerializedName("phoneno")
    @Expose
    private String phoneno;
    @SerializedName("mobileno")
    @Expose
    private String mobileno;
    @SerializedName("bdate")
    @Expose
    private String bdate;
    @SerializedName("costcenter")
    @Expose
    private String costcenter;
    @SerializedName("coursecd")
    @Expose
    private String coursecd;
    @SerializedName("edate")
    @Expose
    private String edate;
    @SerializedName("coursename")
    @Expose
    private String coursename;
    @SerializedName("counsellorcd")
    @Expose
    private String counsellorcd;
    @SerializedName("counsellorname")
    @Expose
    private String counsellorname;
    @SerializedName("student_close")
    @Expose
    private String studentClose;
    @SerializedName("rollno")
    @Expose
    private String rollno;
    @SerializedName("daypass")
    @Expose
    private String daypass;
    @SerializedName("joindate")
    @Expose
    private String joindate;
    @SerializedName("enddate")
    @Expose
    private String enddate;
    @SerializedName("sname")
    @Expose
    private String sname;
    @SerializedName("nextfollowup")
    @Expose
    private String nextfollowup;
    /**
     * migratedfee holds an amount as text, so a JSON number such as 1500 arrives as "1500". It
     * must be parsed before any arithmetic, and an empty or null value would make Integer.parseInt
     * or Double.parseDouble throw.
     */
    @SerializedName("migratedfee")
    @Expose
    private String migratedfee;

    /**
     * Getters return the stored reference as it is, so a key absent from the JSON comes back as
     * null rather than an empty string.
     */
    public String getMinstitutecd() {
        return minstitutecd;
    }

    /**
     * Setters overwrite without checks, and passing null clears the value. When this object is
     * serialised again, Gson by default leaves a null field out of the output unless the Gson
     * instance is set to serialise nulls.
     */
    public void setMinstitutecd(String minstitutecd) {
        this.minstitutecd = minstitutecd;
    }

    public String getMstudentcd() {
        return mstudentcd;
    }

    public void setMstudentcd(String mstudentcd) {
        this.mstudentcd = mstudentcd;
    }

    public String getNewrollno() {
        return newrollno;
    }

    public void setNewrollno(String newrollno) {
        this.newrollno = newrollno;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getEnterby() {
        return enterby;
    }

    public void setEnterby(String enterby) {
        this.enterby = enterby;
    }

    public String getEnterdate() {
        return enterdate;
    }

    public void setEnterdate(String enterdate) {
        this.enterdate = enterdate;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Returns the value Gson read from the mig_id key, or whatever setMigId last stored.
     */
    public String getMigId() {
        return migId;
    }

    public void setMigId(String migId) {
        this.migId = migId;
    }

    public String getClasscd() {
        return classcd;
    }

    public void setClasscd(String classcd) {
        this.classcd = classcd;
    }

    public String getSexstatus() {
        return sexstatus;
    }

    public void setSexstatus(String sexstatus) {
        this.sexstatus = sexstatus;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }

    public String getCoursecd() {
        return coursecd;
    }

    public void setCoursecd(String coursecd) {
        this.coursecd = coursecd;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getCounsellorcd() {
        return counsellorcd;
    }

    public void setCounsellorcd(String counsellorcd) {
        this.counsellorcd = counsellorcd;
    }

    public String getCounsellorname() {
        return counsellorname;
    }

    public void setCounsellorname(String counsellorname) {
        this.counsellorname = counsellorname;
    }

    public String getStudentClose() {
        return studentClose;
    }

    public void setStudentClose(String studentClose) {
        this.studentClose = studentClose;
    }

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getDaypass() {
        return daypass;
    }

    public void setDaypass(String daypass) {
        this.daypass = daypass;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getNextfollowup() {
        return nextfollowup;
    }

    public void setNextfollowup(String nextfollowup) {
        this.nextfollowup = nextfollowup;
    }

    public String getMigratedfee() {
        return migratedfee;
    }

    public void setMigratedfee(String migratedfee) {
        this.migratedfee = migratedfee;
    }



}
