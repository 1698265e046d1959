/*
 * Holds one leave-history row as Gson reads it: MonthName and the values under the keys UL, L, HD
 * and SL each land in a String field, and the getters and setters only read and write those
 * fields.
 */
package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaveHistoryResponse {

    @SerializedName("MonthName")
    @Expose
    private String monthName;
    /**
     * A key missing from the JSON leaves its field null, so these getters can return null rather
     * than an empty string.
     */
    @SerializedName("UL")
    @Expose
    private String uL;
    @SerializedName("L")
    @Expose
    private String l;
    @SerializedName("HD")
    @Expose
    private String hD;
    @SerializedName("SL")
    @Expose
    private String sL;

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getUL() {
        return uL;
    }

    public void setUL(String uL) {
        this.uL = uL;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getHD() {
        return hD;
    }

    public void setHD(String hD) {
        this.hD = hD;
    }

    public String getSL() {
        return sL;
    }

    public void setSL(String sL) {
        this.sL = sL;
    }

}
