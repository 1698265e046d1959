/*
 * Holds one ticket's details read from or written to JSON. Each field carries @SerializedName,
 * which names the lower-case or snake_case key Gson uses for it, and @Expose, which keeps the
 * field in play when Gson is built to skip unannotated fields. Every value, the reminder count
 * included, is kept as a String, so callers parse numbers themselves.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetViewTicketData {
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * The count arrives as text. A caller that wants a number must parse it, and must handle null,
     * because Gson leaves a field null when its key is absent.
     */
    @SerializedName("remindercount")
    @Expose
    private String remindercount;
    @SerializedName("lastremarks")
    @Expose
    private String lastremarks;
    @SerializedName("status_name")
    @Expose
    private String statusName;

    @SerializedName("t_category_name")
    @Expose
    private String tCategoryName;

    @SerializedName("t_sub_category_name")
    @Expose
    private String tSubCategoryName;

    /**
     * This pair and getTCategoryName/setTCategoryName read and write the same field, so a write
     * through either pair shows through both.
     */
    public String gettCategoryName() {
        return tCategoryName;
    }

    public void settCategoryName(String tCategoryName) {
        this.tCategoryName = tCategoryName;
    }

    /**
     * This is a second spelling beside getTSubCategoryName/setTSubCategoryName, and both pairs
     * share tSubCategoryName.
     */
    public String gettSubCategoryName() {
        return tSubCategoryName;
    }

    public void settSubCategoryName(String tSubCategoryName) {
        this.tSubCategoryName = tSubCategoryName;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    /**
     * It is declared after its accessors, but where a field sits in the class does not affect how
     * Gson maps the status_color key.
     */
    @SerializedName("status_color")
    @Expose
    private String status_color;

    @SerializedName("reminderrepen")
    @Expose
    private String reminderrepen;

    public String getReminderrepen() {
        return reminderrepen;
    }

    public void setReminderrepen(String reminderrepen) {
        this.reminderrepen = reminderrepen;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }

    @SerializedName("costcenter")
    @Expose
    private String costcenter;
    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("empcode")
    @Expose
    private String empcode;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public String getTCategoryName() {
        return tCategoryName;
    }

    public void setTCategoryName(String tCategoryName) {
        this.tCategoryName = tCategoryName;
    }

    public String getTSubCategoryName() {
        return tSubCategoryName;
    }

    public void setTSubCategoryName(String tSubCategoryName) {
        this.tSubCategoryName = tSubCategoryName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemindercount() {
        return remindercount;
    }

    public void setRemindercount(String remindercount) {
        this.remindercount = remindercount;
    }

    public String getLastremarks() {
        return lastremarks;
    }

    public void setLastremarks(String lastremarks) {
        this.lastremarks = lastremarks;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

}
