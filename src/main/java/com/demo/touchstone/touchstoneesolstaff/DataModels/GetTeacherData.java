/*
 * Holds one getteacherlist entry. SerializedName ties each field to its JSON key, and the setters
 * let screens fill an entry by hand. Fields that are never set stay null.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A teacher (teacherlist) or an interview time slot (Slotlist) of getteacherlist. The screens
 * fill it by hand from the JSON, one kind of values per entry.
 */
public class GetTeacherData {
    /**
     * Expose has an effect only with a Gson built by excludeFieldsWithoutExposeAnnotation; with a
     * plain Gson, SerializedName alone sets the key.
     */
    @SerializedName("teacherid")
    @Expose
    private String teacherid;
    @SerializedName("teachername")
    @Expose
    private String teachername;
    @SerializedName("empcode")
    @Expose
    private String empcode;
    @SerializedName("interview_time")
    @Expose
    private String interviewTime;
    @SerializedName("time_name")
    @Expose
    private String timeName;

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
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

    /**
     * The accessor names keep the JSON keys' underscores while the field is camel case. Gson
     * matches on SerializedName, not on these method names.
     */
    public String getInterview_time() {
        return interviewTime;
    }

    public void setInterview_time(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    public String getTime_name() {
        return timeName;
    }

    public void setTime_name(String timeName) {
        this.timeName = timeName;
    }
}
