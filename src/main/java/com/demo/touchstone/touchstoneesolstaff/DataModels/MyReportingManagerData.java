/*
 * Holds one pairing of a From side and a To side as eight plain Strings. Each side has a
 * designation id, a description, a user name and an HR user id, and none of them is checked or
 * parsed. The class implements Serializable and all of its fields are Strings or an int, so Java
 * serialization can write an instance whole. The To side's id accessor is getToUserHrUserId, which
 * does not mirror getFromHrUserId, so callers must use each name exactly as written.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import java.io.Serializable;

public class MyReportingManagerData implements Serializable{

 private String FromDesignationId;

    private String FromDesignationDescription;

    private String FromDesignationUserName;

    private String FromHrUserId;

    private String ToDesignationId;

    private String ToDesignationDescription;

    private String ToDesignationUserName;

    private String ToUserHrUserId;

    /**
     * serialNo and key are package-private and have no getters or setters, so only code in this
     * package can read or change them.
     */
    int serialNo;

    String key;

    /**
     * This is the only constructor, so there is no no-argument form. It sets just serialNo and key
     * and leaves all eight From and To Strings null until their setters run.
     */
    MyReportingManagerData(int serialNo,String key){
        this.serialNo = serialNo;
        this.key = key;
    }

    public String getFromDesignationId() {
        return FromDesignationId;
    }

    public void setFromDesignationId(String fromDesignationId) {
        FromDesignationId = fromDesignationId;
    }

    public String getFromDesignationDescription() {
        return FromDesignationDescription;
    }

    public void setFromDesignationDescription(String fromDesignationDescription) {
        FromDesignationDescription = fromDesignationDescription;
    }

    public String getFromDesignationUserName() {
        return FromDesignationUserName;
    }

    public void setFromDesignationUserName(String fromDesignationUserName) {
        FromDesignationUserName = fromDesignationUserName;
    }

    public String getFromHrUserId() {
        return FromHrUserId;
    }

    public void setFromHrUserId(String fromHrUserId) {
        FromHrUserId = fromHrUserId;
    }

    public String getToDesignationId() {
        return ToDesignationId;
    }

    public void setToDesignationId(String toDesignationId) {
        ToDesignationId = toDesignationId;
    }

    public String getToDesignationDescription() {
        return ToDesignationDescription;
    }

    public void setToDesignationDescription(String toDesignationDescription) {
        ToDesignationDescription = toDesignationDescription;
    }

    public String getToDesignationUserName() {
        return ToDesignationUserName;
    }

    public void setToDesignationUserName(String toDesignationUserName) {
        ToDesignationUserName = toDesignationUserName;
    }

    public String getToUserHrUserId() {
        return ToUserHrUserId;
    }

    public void setToUserHrUserId(String toUserHrUserId) {
        ToUserHrUserId = toUserHrUserId;
    }
}
