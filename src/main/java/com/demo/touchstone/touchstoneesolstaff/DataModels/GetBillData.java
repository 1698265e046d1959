/*
 * Holds one bill record as plain text fields that Gson fills from, and writes back to, the JSON
 * key named in each field's @SerializedName. Every value is kept as a String, including the
 * amounts, the gst figure and the dates, so any arithmetic or date handling happens in the caller
 * after parsing. Gson sets the fields directly through reflection using the implicit no-argument
 * constructor, while the rest of the app uses the getters and setters. No field depends on
 * another, so calls can come in any order.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBillData {

    @Expose
    @SerializedName("luserdt")
    private String luserdt;
    @Expose
    @SerializedName("paymenttypename")
    private String paymenttypename;
    @Expose
    @SerializedName("billdate")
    private String billdate;
    @Expose
    @SerializedName("billno")
    private String billno;
    @Expose
    @SerializedName("gst")
    private String gst;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("billamount")
    private String billamount;
    @Expose
    @SerializedName("billremarks")
    private String billremarks;
    @Expose
    @SerializedName("institutecd")
    private String institutecd;
    @Expose
    @SerializedName("billpicpath")
    private String billpicpath;
    @Expose
    @SerializedName("billstatus")
    private String billstatus;
    @Expose
    @SerializedName("costcenter")
    private String costcenter;
    @Expose
    @SerializedName("entryid")
    private String entryid;
    @Expose
    @SerializedName("loginname")
    private String loginname;
    @Expose
    @SerializedName("party_name")
    private String partyName;
    @Expose
    @SerializedName("tpono")
    private String tpono;

    /**
     * Accessors sit between field declarations here. Gson binds by key, not by position, so where
     * a field appears in the file has no effect on the mapping.
     */
    public String getTpono() {
        return tpono;
    }

    public void setTpono(String tpono) {
        this.tpono = tpono;
    }

    @Expose
    @SerializedName("filetype")
    private String filetype;
    @Expose
    @SerializedName("popicpath")
    private String popicpath;


    public String getPopicpath() {
        return popicpath;
    }

    public void setPopicpath(String popicpath) {
        this.popicpath = popicpath;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getPaymenttypename() {
        return paymenttypename;
    }

    public void setPaymenttypename(String paymenttypename) {
        this.paymenttypename = paymenttypename;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }

    public String getEntryid() {
        return entryid;
    }

    public void setEntryid(String entryid) {
        this.entryid = entryid;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    /**
     * billamount, amount and gst are separate keys, and none is computed from the others in this
     * class. A JSON number such as 1180 arrives through Gson as the String "1180" and is returned
     * unchanged.
     */
    public String getBillamount() {
        return billamount;
    }

    public void setBillamount(String billamount) {
        this.billamount = billamount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillremarks() {
        return billremarks;
    }

    public void setBillremarks(String billremarks) {
        this.billremarks = billremarks;
    }

    public String getLuserdt() {
        return luserdt;
    }

    public void setLuserdt(String luserdt) {
        this.luserdt = luserdt;
    }

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getBillpicpath() {
        return billpicpath;
    }

    public void setBillpicpath(String billpicpath) {
        this.billpicpath = billpicpath;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(String billstatus) {
        this.billstatus = billstatus;
    }

    public String getFiletype() {
        return filetype;
    }

    /**
     * Setters store the argument as given, null included, with no checks. When Gson serializes an
     * object whose field is null, it leaves that key out unless serializeNulls was enabled.
     */
    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

}
