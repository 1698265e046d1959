/*
 * Single-method callback that receives a Context and an enquiry identifier through onClickView.
 */
package com.demo.touchstone.touchstoneesolstaff.callback;

import android.content.Context;

public interface onClickViewHistory
{
    void onClickView(Context context, String enquiryId);
}
