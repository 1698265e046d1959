/*
 * Holds one cabin booking record that Gson fills from JSON. Each field takes the value of the key
 * named in its SerializedName, and the class offers getters only, so nothing in the app changes a
 * record once it is read.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one student booked in an interview cabin (cabindetails.asp).
 */
public class CabinDetail {

    @SerializedName("rollno")
    @Expose
    private String rollno;

    @SerializedName("sname")
    @Expose
    private String sname;

    @SerializedName("classname")
    @Expose
    private String classname;

    /**
     * start_time and end_time stay as raw strings; no time parsing happens here.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    /**
     * Maps the key interview_slotid to a camel-case field.
     */
    @SerializedName("interview_slotid")
    @Expose
    private String interviewSlotid;

    public String getRollno() {
        return rollno;
    }

    public String getSname() {
        return sname;
    }

    public String getClassname() {
        return classname;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getInterviewSlotid() {
        return interviewSlotid;
    }
}
