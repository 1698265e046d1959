/*
 * Maps one JSON object through Gson annotations onto eighteen string fields: room, cabin, status,
 * institute, teacher, class level, start, end and interview times, a colour value, campus name and
 * three slot counts. Each @SerializedName gives the exact JSON key a field is read from and
 * written to. Renaming a Java field therefore leaves the mapping intact, but editing an annotation
 * string breaks it. Every getter and setter reads or writes one field with no checks or derived
 * values. Any key missing from the input leaves its field null.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("interviewroomid")
    @Expose
    private String interviewroomid;
    @SerializedName("interviewcabinname")
    @Expose
    private String interviewcabinname;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("institutecd")
    @Expose
    private String institutecd;
    @SerializedName("interviewcabincd")
    @Expose
    private String interviewcabincd;
    @SerializedName("teacherid")
    @Expose
    private String teacherid;
    /**
     * The JSON key is snake case (start_time) while the field is camel case, and the annotation
     * bridges the two. The same holds for end_time, interview_time and campus_name.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("teachername")
    @Expose
    private String teachername;
    @SerializedName("empcode")
    @Expose
    private String empcode;
    @SerializedName("classlevelname")
    @Expose
    private String classlevelname;
    @SerializedName("baseclasslevelname")
    @Expose
    private String baseclasslevelname;
    @SerializedName("interview_time")
    @Expose
    private String interviewTime;
    @SerializedName("ccolor")
    @Expose
    private String ccolor;
    @SerializedName("campus_name")
    @Expose
    private String campusName;
    /**
     * The slot counts arrive and stay as strings, so a caller doing arithmetic must parse them
     * first. Integer.parseInt on a null or non-numeric value throws NumberFormatException, so a
     * missing freeslot would fail that way.
     */
    @SerializedName("totalslot")
    @Expose
    private String totalslot;
    @SerializedName("freeslot")
    @Expose
    private String freeslot;
    @SerializedName("doneslot")
    @Expose
    private String doneslot;

    public String getInterviewroomid() {
        return interviewroomid;
    }

    public void setInterviewroomid(String interviewroomid) {
        this.interviewroomid = interviewroomid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getInterviewcabincd() {
        return interviewcabincd;
    }

    public void setInterviewcabincd(String interviewcabincd) {
        this.interviewcabincd = interviewcabincd;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getInterviewcabinname() {
        return interviewcabinname;
    }

    public void setInterviewcabinname(String interviewcabinname) {
        this.interviewcabinname = interviewcabinname;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public String getClasslevelname() {
        return classlevelname;
    }

    public void setClasslevelname(String classlevelname) {
        this.classlevelname = classlevelname;
    }

    public String getBaseclasslevelname() {
        return baseclasslevelname;
    }

    public void setBaseclasslevelname(String baseclasslevelname) {
        this.baseclasslevelname = baseclasslevelname;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public String getCcolor() {
        return ccolor;
    }

    public void setCcolor(String ccolor) {
        this.ccolor = ccolor;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getTotalslot() {
        return totalslot;
    }

    public void setTotalslot(String totalslot) {
        this.totalslot = totalslot;
    }

    public String getFreeslot() {
        return freeslot;
    }

    public void setFreeslot(String freeslot) {
        this.freeslot = freeslot;
    }

    public String getDoneslot() {
        return doneslot;
    }

    public void setDoneslot(String doneslot) {
        this.doneslot = doneslot;
    }

}
