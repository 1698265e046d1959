/*
 * Stores one discount request as Strings that Gson maps from the JSON keys in each
 * @SerializedName. The request holds student, course, duration and class codes with their names,
 * the fee and discount values, and separate remarks, names and dates for the recommend and approve
 * steps. The class only holds data. It does not work out a discount from the fee, check that
 * approval comes after recommendation, or tie a code to its name. Gson fills it through
 * reflection, and the getters and setters are plain pass-throughs that callers may use in any
 * order.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDiscountData {
    /**
     * Gson matches fields by key, not by their order in the JSON or in this file. Fields such as
     * reason, loginname and joindate that are declared further down, between accessors, are mapped
     * the same way as these.
     */
    @Expose
    @SerializedName("rec_remarks")
    private String recRemarks;
    /**
     * recommended and approve are raw text. Whatever a given value means is decided by callers,
     * since this class never reads or compares it.
     */
    @Expose
    @SerializedName("recommended")
    private String recommended;
    @Expose
    @SerializedName("recommended_by")
    private String recommendedBy;
    @Expose
    @SerializedName("discount_approv_by")
    private String discountApprovBy;
    @Expose
    @SerializedName("rollno")
    private String rollno;
    @Expose
    @SerializedName("discount_date")
    private String discountDate;
    @Expose
    @SerializedName("recommended_date")
    private String recommendedDate;
    @Expose
    @SerializedName("coursename")
    private String coursename;
    @Expose
    @SerializedName("discountid")
    private String discountid;
    /**
     * cfee, discount and fee_recd are independent Strings. A JSON number such as 2500 becomes
     * "2500", so callers must parse these before doing arithmetic, and a missing key gives null,
     * which Integer.parseInt rejects with NumberFormatException.
     */
    @Expose
    @SerializedName("cfee")
    private String cfee;
    @Expose
    @SerializedName("sname")
    private String sname;
    @Expose
    @SerializedName("counsellorname")
    private String counsellorname;
    @Expose
    @SerializedName("durationname")
    private String durationname;
    @Expose
    @SerializedName("classname")
    private String classname;
    @Expose
    @SerializedName("approve")
    private String approve;
    @Expose
    @SerializedName("fee_recd")
    private String feeRecd;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("approved_remarks")
    private String approvedRemarks;
    @Expose
    @SerializedName("institutecd")
    private String institutecd;
    @Expose
    @SerializedName("luserdt")
    private String luserdt;
    /**
     * Stored as received, with no format check.
     */
    @Expose
    @SerializedName("ip")
    private String ip;
    /**
     * reason and treason are separate keys with separate accessors, and neither is copied into the
     * other.
     */
    @Expose
    @SerializedName("reason")
    private String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * loginname and loginid are separate keys, so setting one leaves the other unchanged.
     */
    @Expose
    @SerializedName("loginname")
    private String loginname;
    @Expose
    @SerializedName("counsellorcd")
    private String counsellorcd;
    @Expose
    @SerializedName("studentcd")
    private String studentcd;
    @Expose
    @SerializedName("coursecd")
    private String coursecd;
    @Expose
    @SerializedName("durationcd")
    private String durationcd;
    @Expose
    @SerializedName("discount")
    private String discount;
    /**
     * Code fields such as studentcd, coursecd, durationcd and classcd are not linked to the
     * matching name fields. Setting a code does not refresh sname, coursename, durationname or
     * classname.
     */
    @Expose
    @SerializedName("loginid")
    private String loginid;
    @Expose
    @SerializedName("classcd")
    private String classcd;
    @Expose
    @SerializedName("treason")
    private String treason;

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getCounsellorcd() {
        return counsellorcd;
    }

    public void setCounsellorcd(String counsellorcd) {
        this.counsellorcd = counsellorcd;
    }

    public String getStudentcd() {
        return studentcd;
    }

    public void setStudentcd(String studentcd) {
        this.studentcd = studentcd;
    }

    public String getCoursecd() {
        return coursecd;
    }

    public void setCoursecd(String coursecd) {
        this.coursecd = coursecd;
    }

    public String getDurationcd() {
        return durationcd;
    }

    public void setDurationcd(String durationcd) {
        this.durationcd = durationcd;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getLuserdt() {
        return luserdt;
    }

    public void setLuserdt(String luserdt) {
        this.luserdt = luserdt;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getApprove() {
        return approve;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }

    public String getFeeRecd() {
        return feeRecd;
    }

    public void setFeeRecd(String feeRecd) {
        this.feeRecd = feeRecd;
    }


    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getRecommendedBy() {
        return recommendedBy;
    }

    public void setRecommendedBy(String recommendedBy) {
        this.recommendedBy = recommendedBy;
    }

    /**
     * Accessor names follow each field name as written, so this one is getDiscountApprovBy.
     * Renaming it affects callers but not the "discount_approv_by" key.
     */
    public String getDiscountApprovBy() {
        return discountApprovBy;
    }

    public void setDiscountApprovBy(String discountApprovBy) {
        this.discountApprovBy = discountApprovBy;
    }

    public String getDiscountDate() {
        return discountDate;
    }

    public void setDiscountDate(String discountDate) {
        this.discountDate = discountDate;
    }

    public String getRecommendedDate() {
        return recommendedDate;
    }

    public void setRecommendedDate(String recommendedDate) {
        this.recommendedDate = recommendedDate;
    }

    public String getRecRemarks() {
        return recRemarks;
    }

    public void setRecRemarks(String recRemarks) {
        this.recRemarks = recRemarks;
    }

    public String getApprovedRemarks() {
        return approvedRemarks;
    }

    public void setApprovedRemarks(String approvedRemarks) {
        this.approvedRemarks = approvedRemarks;
    }

    public String getDiscountid() {
        return discountid;
    }

    public void setDiscountid(String discountid) {
        this.discountid = discountid;
    }

    public String getTreason() {
        return treason;
    }

    public void setTreason(String treason) {
        this.treason = treason;
    }

    public String getCounsellorname() {
        return counsellorname;
    }

    public void setCounsellorname(String counsellorname) {
        this.counsellorname = counsellorname;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    /**
     * Declared after its accessors, which Java allows. Gson maps it through the "joindate" key
     * just like the fields at the top of the class.
     */
    @Expose
    @SerializedName("joindate")
    private String joindate;

    public String getCfee() {
        return cfee;
    }

    public void setCfee(String cfee) {
        this.cfee = cfee;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getRollno() {
        return rollno;
    }

    public void setRollno(String rollno) {
        this.rollno = rollno;
    }

    public String getDurationname() {
        return durationname;
    }

    public void setDurationname(String durationname) {
        this.durationname = durationname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * Like every accessor here, it returns the stored reference as is, which is null when the key
     * was absent.
     */
    public String getClasscd() {
        return classcd;
    }

    public void setClasscd(String classcd) {
        this.classcd = classcd;
    }
}
