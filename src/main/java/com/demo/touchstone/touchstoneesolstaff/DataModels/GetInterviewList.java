/*
 * Holds one interview-slot record as Strings mapped by Gson from the JSON keys in each
 * @SerializedName: cabin, room, teacher, level names, start, end and interview times, status,
 * colour key and slot counts. Nothing is computed here. The total, free and done slot counts are
 * stored as received and are not checked against each other. Gson sets the fields by reflection,
 * and the accessors are plain pass-throughs usable in any order.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInterviewList {
    @Expose
    @SerializedName("interviewroomid")
    private String interviewroomid;
    @Expose
    @SerializedName("campus_name")
    private String campusName;
    @Expose
    @SerializedName("ccolor")
    private String ccolor;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("institutecd")
    private String institutecd;
    @Expose
    @SerializedName("interviewcabincd")
    private String interviewcabincd;
    @Expose
    @SerializedName("empcode")
    private String empcode;
    @Expose
    @SerializedName("teacherid")
    private String teacherid;
    @Expose
    @SerializedName("interviewcabinname")
    private String interviewcabinname;
    @Expose
    @SerializedName("start_time")
    private String startTime;
    @Expose
    @SerializedName("teachername")
    private String teachername;
    @Expose
    @SerializedName("end_time")
    private String endTime;
    /**
     * classlevelname and baseclasslevelname are two distinct keys, and each is stored as given,
     * with no relation enforced between them.
     */
    @Expose
    @SerializedName("classlevelname")
    private String classlevelname;
    @Expose
    @SerializedName("baseclasslevelname")
    private String baseclasslevelname;
    @Expose
    @SerializedName("interview_time")
    private String interviewTime;
    /**
     * For example, JSON with totalslot 10, freeslot 4 and doneslot 6 yields "10", "4" and "6".
     * Callers parse these with Integer.parseInt, which throws NumberFormatException on null, so
     * they should check for null first.
     */
    @Expose
    @SerializedName("totalslot")
    private String totalslot;
    @Expose
    @SerializedName("freeslot")
    private String freeslot;
    @Expose
    @SerializedName("doneslot")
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

    /**
     * empcode and teacherid are separate keys, and changing one does not change the other.
     */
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

    /**
     * Returns the text as received. A value like "10" is not checked to be numeric here.
     */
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

    /**
     * Stores the value as given. Nothing recomputes freeslot or checks the three counts for
     * consistency, so a caller that changes one count must update the others itself.
     */
    public void setDoneslot(String doneslot) {
        this.doneslot = doneslot;
    }
}
