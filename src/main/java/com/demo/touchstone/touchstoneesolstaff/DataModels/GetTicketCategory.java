/*
 * Holds one ticket category, an id and a name, parsed by Gson from the t_category_id and
 * t_category_name JSON keys.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTicketCategory {
    /**
     * The fields keep the JSON's snake case names, so the getters read getT_category_id and
     * getT_category_name.
     */
    @SerializedName("t_category_id")
    @Expose
    private String t_category_id;
    @SerializedName("t_category_name")
    @Expose
    private String t_category_name;


    public String getT_category_id() {
        return t_category_id;
    }

    public void setT_category_id(String t_category_id) {
        this.t_category_id = t_category_id;
    }

    public String getT_category_name() {
        return t_category_name;
    }

    public void setT_category_name(String t_category_name) {
        this.t_category_name = t_category_name;
    }

}
