package com.demo.touchstone.touchstoneesolstaff.DataModels;

/**
 * One entry of the ChangePassword reply. Field names are the JSON keys.
 */
public class ChangePasswordDetail {

    private String resultmsg;

    private String message;

    private String UserToken;

    public String getResultmsg() {
        return resultmsg;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return UserToken;
    }
}
