/*
 * Holds one record of classroom, batch-time and class fields that Gson parses from JSON. Each
 * String field is bound to its JSON key by @SerializedName and kept under @Expose for a Gson that
 * skips unannotated fields. Values are stored exactly as the JSON gives them, with no parsing of
 * times, seat values or colours. Keys missing from the JSON leave their fields null. Plain getters
 * and setters are the only access, and they do no checks or conversion.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNonReflectingData {
    @SerializedName("institutename")
    @Expose
    private String institutename;
    @SerializedName("baseclassname")
    @Expose
    private String baseclassname;
    @SerializedName("classroomcd")
    @Expose
    private String classroomcd;
    @SerializedName("classstatus")
    @Expose
    private String classstatus;
    @SerializedName("classroomid")
    @Expose
    private String classroomid;
    /**
     * batchtimecd uses the same key name as in GetNonReflectedList, so a caller can match the two
     * kinds of record on that value; both sides are Strings and must be compared with equals.
     */
    @SerializedName("batchtimecd")
    @Expose
    private String batchtimecd;
    @SerializedName("classcd")
    @Expose
    private String classcd;
    /**
     * ccolor is held as text. Any conversion to a colour value happens outside this class and must
     * handle null or malformed input.
     */
    @SerializedName("ccolor")
    @Expose
    private String ccolor;
    @SerializedName("teacherid")
    @Expose
    private String teacherid;
    @SerializedName("institutecd")
    @Expose
    private String institutecd;
    @SerializedName("batchtimename")
    @Expose
    private String batchtimename;
    /**
     * start_time and end_time map to startTime and endTime. Because they are Strings, ordering
     * them by plain string comparison only works if every value uses the same zero-padded format;
     * "9:00" sorts after "10:00".
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("classname")
    @Expose
    private String classname;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("modulecd")
    @Expose
    private String modulecd;
    @SerializedName("classroomname")
    @Expose
    private String classroomname;
    /**
     * seat is a String even when it holds a number, so a JSON value such as 30 arrives as "30" and
     * needs parsing before any arithmetic.
     */
    @SerializedName("seat")
    @Expose
    private String seat;
    /**
     * status1 and nonref are separate keys from classstatus, and nothing here combines or derives
     * one from another.
     */
    @SerializedName("status1")
    @Expose
    private String status1;
    @SerializedName("nonref")
    @Expose
    private String nonref;

    public String getInstitutename() {
        return institutename;
    }

    public void setInstitutename(String institutename) {
        this.institutename = institutename;
    }

    public String getBaseclassname() {
        return baseclassname;
    }

    public void setBaseclassname(String baseclassname) {
        this.baseclassname = baseclassname;
    }

    public String getClassroomcd() {
        return classroomcd;
    }

    public void setClassroomcd(String classroomcd) {
        this.classroomcd = classroomcd;
    }

    public String getClassstatus() {
        return classstatus;
    }

    public void setClassstatus(String classstatus) {
        this.classstatus = classstatus;
    }

    public String getClassroomid() {
        return classroomid;
    }

    public void setClassroomid(String classroomid) {
        this.classroomid = classroomid;
    }

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getBatchtimecd() {
        return batchtimecd;
    }

    public void setBatchtimecd(String batchtimecd) {
        this.batchtimecd = batchtimecd;
    }

    public String getClasscd() {
        return classcd;
    }

    public void setClasscd(String classcd) {
        this.classcd = classcd;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getBatchtimename() {
        return batchtimename;
    }

    public void setBatchtimename(String batchtimename) {
        this.batchtimename = batchtimename;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getModulecd() {
        return modulecd;
    }

    public void setModulecd(String modulecd) {
        this.modulecd = modulecd;
    }

    public String getClassroomname() {
        return classroomname;
    }

    public void setClassroomname(String classroomname) {
        this.classroomname = classroomname;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getCcolor() {
        return ccolor;
    }

    public void setCcolor(String ccolor) {
        this.ccolor = ccolor;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    public String getNonref() {
        return nonref;
    }

    public void setNonref(String nonref) {
        this.nonref = nonref;
    }


}
