/*
 * Callback contract passing a Context and a single string value to its implementer.
 */
package com.demo.touchstone.touchstoneesolstaff.callback;

import android.content.Context;

public interface OnItemClickListener
{
    void onClick(Context context, String taskDataModel);
}
