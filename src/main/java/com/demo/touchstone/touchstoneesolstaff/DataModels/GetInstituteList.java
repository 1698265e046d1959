/*
 * Maps the same two String keys, institutecd and costcenter, as GetInstitute, but as a separate
 * type. A change made to one class does not carry over to the other.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInstituteList {
    @Expose
    @SerializedName("institutecd")
    private String institutecd;
    @Expose
    @SerializedName("costcenter")
    private String costcenter;

    public String getInstitutecd() {
        return institutecd;
    }

    public void setInstitutecd(String institutecd) {
        this.institutecd = institutecd;
    }

    public String getCostcenter() {
        return costcenter;
    }

    public void setCostcenter(String costcenter) {
        this.costcenter = costcenter;
    }
}
