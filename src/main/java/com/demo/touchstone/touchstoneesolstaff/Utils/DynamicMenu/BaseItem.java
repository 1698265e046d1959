/*
 * Holds one name, set at construction and read back through getName.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.DynamicMenu;

public class BaseItem {
    private String mName;

    public BaseItem(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }
}
