/*
 * Holds one referral history entry as seven String fields, read and written through plain getters
 * and setters.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

/**
 * The class carries no serialization annotations. A reflective mapper such as Gson would therefore
 * key each value by its exact field name, capital letter included, such as Name and EmailId.
 */
public class GetRerralHistoryData {
    private String Name;
    private String EmailId;
    private String MobileNo;
    private String AlternativeMobileNo;
    private String Remarks;
    private String UserId;
    private String ReferralStatus;

    public String getName() {
        return Name;
    }

    /**
     * Setters assign without this. because each lower-case parameter differs from its capitalised
     * field. Renaming a parameter to the field's exact name would make the assignment hit the
     * parameter and leave the field unchanged.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAlternativeMobileNo() {
        return AlternativeMobileNo;
    }

    public void setAlternativeMobileNo(String alternativeMobileNo) {
        AlternativeMobileNo = alternativeMobileNo;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getReferralStatus() {
        return ReferralStatus;
    }

    public void setReferralStatus(String referralStatus) {
        ReferralStatus = referralStatus;
    }

}
