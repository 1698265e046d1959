/*
 * Callback contract carrying a Context plus ticket and enquiry identifiers to its implementer.
 */
package com.demo.touchstone.touchstoneesolstaff.callback;

import android.content.Context;

public interface onClickAction
{
    void onClick(Context context, String ticketId, String enquiryId);
}
