/*
 * Holds one ticket record as Gson parses it from JSON. It carries ids, employee contact details,
 * category and sub-category names, status, reminder values, rating and elapsed time. Each String
 * field is bound to a JSON key by @SerializedName, many of them snake case keys mapped to
 * camelCase fields. Each is also marked @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still fills it. Counts, dates, durations and colours all
 * arrive as text without conversion, and missing keys leave fields null.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProcessingTicket {
    @SerializedName("institutecd")
    @Expose
    private String institutecd;
    /**
     * The keys assgin_id and assgin_user_id are matched exactly as spelled here. JSON that uses
     * any other spelling leaves these fields null.
     */
    @SerializedName("assgin_id")
    @Expose
    private String assginId;
    @SerializedName("assgin_user_id")
    @Expose
    private String assginUserId;
    @SerializedName("empname")
    @Expose
    private String empname;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("mobilenumber")
    @Expose
    private String mobilenumber;
    @SerializedName("contactable")
    @Expose
    private String contactable;
    @SerializedName("costcenter")
    @Expose
    private String costcenter;
    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("empcode")
    @Expose
    private String empcode;
    /**
     * The category and sub-category are stored only as the names from t_category_name and
     * t_sub_category_name; this class has no field for their ids. Linking a ticket to a
     * GetTicketCategory or GetTicketSubCategory entry can therefore only go through those name
     * strings.
     */
    @SerializedName("t_category_name")
    @Expose
    private String tCategoryName;
    @SerializedName("t_sub_category_name")
    @Expose
    private String tSubCategoryName;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    /**
     * remindercount is text, so a JSON number such as 3 becomes "3". Counting or comparing it
     * needs parsing that copes with null.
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
    /**
     * status, status_name and status_color are three separate keys, and this class keeps all three
     * as given without linking them.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_color")
    @Expose
    private String statusColor;
    @SerializedName("logby")
    @Expose
    private String logby;
    @SerializedName("ticklog_date")
    @Expose
    private String ticklogDate;
    /**
     * ratevalue, rateremarks and ratedate stay null whenever the JSON has no such keys, so readers
     * must check for null before use.
     */
    @SerializedName("ratevalue")
    @Expose
    private String ratevalue;
    @SerializedName("rateremarks")
    @Expose
    private String rateremarks;
    @SerializedName("ratedate")
    @Expose
    private String ratedate;
    @SerializedName("reminderrepen")
    @Expose
    private String reminderrepen;
    /**
     * days, hrs and mins are three separate String parts. Turning them into one duration means
     * parsing each one; for example, 2, 5 and 30 give 2*1440 + 5*60 + 30 = 3210 minutes. That
     * calculation is not done here.
     */
    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("hrs")
    @Expose
    private String hrs;
    @SerializedName("mins")
    @Expose
    private String mins;

    /**
     * lastupdatedate is kept as raw text like the other date fields, so ordering tickets by it
     * needs parsing in the server's format.
     */
    @SerializedName("lastupdatedate")
    @Expose
    private String lastupdatedate;

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getAssginId() {
        return assginId;
    }

    public void setAssginId(String assginId) {
        this.assginId = assginId;
    }

    public String getAssginUserId() {
        return assginUserId;
    }

    public void setAssginUserId(String assginUserId) {
        this.assginUserId = assginUserId;
    }

    public String getEmpname() {
        return empname;
    }

    public void setEmpname(String empname) {
        this.empname = empname;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getContactable() {
        return contactable;
    }

    public void setContactable(String contactable) {
        this.contactable = contactable;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }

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

    /**
     * The getter for tCategoryName is getTCategoryName, so bean-style tools see the property as
     * TCategoryName, not tCategoryName. The same holds for tSubCategoryName below.
     */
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getLogby() {
        return logby;
    }

    public void setLogby(String logby) {
        this.logby = logby;
    }

    public String getTicklogDate() {
        return ticklogDate;
    }

    public void setTicklogDate(String ticklogDate) {
        this.ticklogDate = ticklogDate;
    }

    public String getRatevalue() {
        return ratevalue;
    }

    public void setRatevalue(String ratevalue) {
        this.ratevalue = ratevalue;
    }

    public String getRateremarks() {
        return rateremarks;
    }

    public void setRateremarks(String rateremarks) {
        this.rateremarks = rateremarks;
    }

    public String getRatedate() {
        return ratedate;
    }

    public void setRatedate(String ratedate) {
        this.ratedate = ratedate;
    }

    public String getReminderrepen() {
        return reminderrepen;
    }

    public void setReminderrepen(String reminderrepen) {
        this.reminderrepen = reminderrepen;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getHrs() {
        return hrs;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    public String getMins() {
        return mins;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public String getLastupdatedate() {
        return lastupdatedate;
    }

    public void setLastupdatedate(String lastupdatedate) {
        this.lastupdatedate = lastupdatedate;
    }
}
