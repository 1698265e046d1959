/*
 * Carries one class-schedule entry as Strings that Gson maps from the JSON keys given in each
 * @SerializedName: date, start and end times, room, campus, floor, teacher, batch and status.
 * Dates and times stay in whatever text form the JSON uses, so sorting, comparing or parsing them
 * is left to callers. Each field is independent and has its own getter and setter. Gson sets the
 * fields by reflection without calling any setter, and callers may read or write them in any
 * order.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetClassManagementData {
    @Expose
    @SerializedName("floor_name")
    private String floorName;
    @Expose
    @SerializedName("institutecd")
    private String institutecd;
    @Expose
    @SerializedName("ccolor")
    private String ccolor;
    @Expose
    @SerializedName("end_time")
    private String endTime;
    /**
     * This field keeps the key's underscore in its Java name, so its accessors are getClass_date
     * and setClass_date, unlike the camel-case names the other underscore keys get. Renaming it
     * changes callers but not the JSON key.
     */
    @Expose
    @SerializedName("class_date")
    private String class_date;
    @Expose
    @SerializedName("campus_name")
    private String campusName;
    @Expose
    @SerializedName("modulecd")
    private String modulecd;
    @Expose
    @SerializedName("batchtimecd")
    private String batchtimecd;
    @Expose
    @SerializedName("classstatus")
    private String classstatus;
    @Expose
    @SerializedName("teacherid")
    private String teacherid;
    @Expose
    @SerializedName("classname")
    private String classname;
    @Expose
    @SerializedName("classcd")
    private String classcd;
    @Expose
    @SerializedName("classroomid")
    private String classroomid;
    @Expose
    @SerializedName("batchtimename")
    private String batchtimename;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("classroomcd")
    private String classroomcd;
    @Expose
    @SerializedName("classroomname")
    private String classroomname;
    @Expose
    @SerializedName("start_time")
    private String startTime;
    /**
     * seat is text as well. A JSON number such as 30 arrives as "30" and must be parsed, for
     * example with Integer.parseInt, before use. That call throws NumberFormatException on null or
     * non-numeric text.
     */
    @Expose
    @SerializedName("seat")
    private String seat;

    public String getClass_date() {
        return class_date;
    }

    public void setClass_date(String class_date) {
        this.class_date = class_date;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * classroomcd, classroomid and classroomname are three separate keys. Setting one does not
     * update the others, so a caller that changes the room must set each one it relies on.
     */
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

    /**
     * The value is returned exactly as received; nothing here checks its format or supplies a
     * default when it is null.
     */
    public String getCcolor() {
        return ccolor;
    }

    public void setCcolor(String ccolor) {
        this.ccolor = ccolor;
    }
}
