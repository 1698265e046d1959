/*
 * Holds one cabin record as Gson maps it from JSON. Each field is filled from the key named in its
 * @SerializedName, so a Java name can differ from the wire name, as campusName does from
 * "campus_name". Every value, including the times, slot counts and colour, is kept as a String,
 * and no method here checks or converts it.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cabin {

    @SerializedName("interviewroomid")
    @Expose
    private String interviewroomid;

    @SerializedName("campus_name")
    @Expose
    private String campusName;

    @SerializedName("interviewcabinname")
    @Expose
    private String interviewcabinname;

    /**
     * Start and end times stay as the server's text, so ordering them by String comparison is only
     * right when every value has the same fixed-width format.
     */
    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    /**
     * The three slot counts are independent Strings, and nothing here keeps totalslot equal to
     * freeslot plus usedslot. A caller that runs Integer.parseInt on one gets a
     * NumberFormatException for non-numeric text.
     */
    @SerializedName("totalslot")
    @Expose
    private String totalslot;

    @SerializedName("freeslot")
    @Expose
    private String freeslot;

    @SerializedName("usedslot")
    @Expose
    private String usedslot;

    @SerializedName("backcolor")
    @Expose
    private String backcolor;

    public String getInterviewroomid() {
        return interviewroomid;
    }

    public void setInterviewroomid(String interviewroomid) {
        this.interviewroomid = interviewroomid;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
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

    public String getUsedslot() {
        return usedslot;
    }

    public void setUsedslot(String usedslot) {
        this.usedslot = usedslot;
    }

    public String getBackcolor() {
        return backcolor;
    }

    public void setBackcolor(String backcolor) {
        this.backcolor = backcolor;
    }
}
