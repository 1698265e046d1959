package com.demo.touchstone.touchstoneesolstaff.Utils;

/**
 * What a tap on the button revealed by SwipeController does; position is the row's adapter
 * position.
 */
public abstract class SwipeControllerActions {

    public void onRightClicked(int position) {
    }
}
