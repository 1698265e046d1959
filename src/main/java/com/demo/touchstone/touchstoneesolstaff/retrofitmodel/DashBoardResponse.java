package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one dashboard or daily task tile (getdashboardnew.asp, the "tasklist" of
 * gettasknew.asp). action picks the screen a tap opens; fontcolor is a colour such as "#FF0000".
 */
public class DashBoardResponse {

    @SerializedName("dashboard_id")
    @Expose
    private String dashboardId;

    @SerializedName("dashboard_name")
    @Expose
    private String dashboardName;

    @SerializedName("fontcolor")
    @Expose
    private String fontcolor;

    @SerializedName("action")
    @Expose
    private String action;

    public String getDashboardId() {
        return dashboardId;
    }

    public String getDashboardName() {
        return dashboardName;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public String getAction() {
        return action;
    }
}
