/*
 * Pairs an institutecd with a costcenter, both Strings that Gson reads from and writes to the
 * matching JSON keys. Either one is null when its key is absent.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInstitute {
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
