/*
 * Single-method callback that receives a Context and an enquiry identifier through onClickRating.
 */
package com.demo.touchstone.touchstoneesolstaff.callback;

import android.content.Context;

public interface onClickViewRating
{
    void onClickRating(Context context, String enquiryId);
}
