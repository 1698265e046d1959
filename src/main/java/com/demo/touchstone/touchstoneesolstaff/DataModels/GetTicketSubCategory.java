/*
 * Holds one ticket sub-category parsed by Gson, with its own id and name as Strings. It also has a
 * t_category_id, the same key that GetTicketCategory uses. A caller can use that value to pick out
 * the sub-categories that go with a chosen category id.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTicketSubCategory {
    @SerializedName("t_category_id")
    @Expose
    private String t_category_id;
    /**
     * Both ids are Strings, so matching must use equals rather than ==. Values that differ only in
     * form, such as "01" and "1", do not match.
     */
    @SerializedName("t_sub_category_id")
    @Expose
    private String t_sub_category_id;
    @SerializedName("t_sub_category_name")
    @Expose
    private String t_sub_category_name;

    public String getT_category_id() {
        return t_category_id;
    }

    public void setT_category_id(String t_category_id) {
        this.t_category_id = t_category_id;
    }

    public String getT_sub_category_id() {
        return t_sub_category_id;
    }

    public void setT_sub_category_id(String t_sub_category_id) {
        this.t_sub_category_id = t_sub_category_id;
    }

    public String getT_sub_category_name() {
        return t_sub_category_name;
    }

    public void setT_sub_category_name(String t_sub_category_name) {
        this.t_sub_category_name = t_sub_category_name;
    }

}
