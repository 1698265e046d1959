package com.demo.touchstone.touchstoneesolstaff.retrofitmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the reply of savecabinscore.asp; its message is shown to the user.
 */
public class SlotId {

    @SerializedName("ErrorDesc")
    @Expose
    private String errorDesc;

    public String getErrorDesc() {
        return errorDesc;
    }
}
