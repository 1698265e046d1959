/*
 * Three package-private states, GONE, LEFT_VISIBLE and RIGHT_VISIBLE, usable only within this
 * package.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
