/*
 * Holds four strings, PhoneNo, Tokeno, UserLoginId and HrUserId, each null until its setter runs.
 * The setters' parameters differ from the fields only in case, so the unqualified assignments
 * reach the fields.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class ForgotPassword {

    private String PhoneNo = null;
    private String Tokeno = null;
    private String UserLoginId = null;
    private String HrUserId = null;

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getTokeno() {
        return Tokeno;
    }

    public void setTokeno(String tokeno) {
        Tokeno = tokeno;
    }

    public String getUserLoginId() {
        return UserLoginId;
    }

    public void setUserLoginId(String userLoginId) {
        UserLoginId = userLoginId;
    }

    public String getHrUserId() {
        return HrUserId;
    }

    public void setHrUserId(String hrUserId) {
        HrUserId = hrUserId;
    }

}
