/*
 * Wraps one activity so that its soft keyboard can be hidden on demand.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideSoftKeyboard {

    private Activity activity;

    public HideSoftKeyboard(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides the keyboard of the focused view, or of the window when nothing has focus.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the activity's window, so its token still targets the
            // right window when no view has focus.
            view = activity.getWindow().getDecorView();
        }
        // Flags 0 hide the keyboard even if it was opened explicitly, unlike HIDE_IMPLICIT_ONLY.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
