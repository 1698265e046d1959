package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one group of a dashboard's data (getdashboarddata.asp, gettaskdata.asp):
 * idvalue is the group title, subdata its rows.
 */
public class DashBoardDataResponse {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("idvalue")
    @Expose
    private String idvalue;

    @SerializedName("subdata")
    @Expose
    private List<Subdatum> subdata;

    public String getId() {
        return id;
    }

    public String getIdvalue() {
        return idvalue;
    }

    public List<Subdatum> getSubdata() {
        return subdata;
    }
}
