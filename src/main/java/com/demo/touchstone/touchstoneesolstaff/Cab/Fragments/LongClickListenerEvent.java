package com.demo.touchstone.touchstoneesolstaff.Cab.Fragments;

import android.content.Context;

import java.util.List;

/**
 * This class is for the EventBus registration and passing data between fragments
 *
 */

public class LongClickListenerEvent
{

    private boolean isLongClick;
    private List<String> multiSelect_ReqIdList;

    /**
     *
     * @param isLongClick instantiates a long click event
     */
    public LongClickListenerEvent(Context context, boolean isLongClick, List<String> multiSelect_ReqIdList)
    {
        // The context is not stored. The list reference is kept as passed, so later changes to
        // that list show through this event.
        this.isLongClick = isLongClick;
        this.multiSelect_ReqIdList = multiSelect_ReqIdList;
    }

    /**
     * Sends long click event to respective classes
     * @return true for long click event
     */
    public boolean isLongClick()
    {
        return isLongClick;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    /**
     * Sends the list of selected request ids
     * @return List of selected request ids
     */

    public List<String> getMultiSelect_ReqIdList() {
        return multiSelect_ReqIdList;
    }

    /**
     * Replaces the reference only, and the old list is left unchanged.
     */
    public void setMultiSelect_ReqIdList(List<String> multiSelect_ReqIdList) {
        this.multiSelect_ReqIdList = multiSelect_ReqIdList;
    }

}
