/*
 * Callback contract carrying a Context with an ID number, student number and student name.
 */
package com.demo.touchstone.touchstoneesolstaff.callback;

import android.content.Context;

public interface onClickReminder
{
    void onClick(Context context, String idNo, String studentNo, String studentName);
}
