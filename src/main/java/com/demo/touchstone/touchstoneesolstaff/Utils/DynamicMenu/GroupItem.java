/*
 * Adds to the named item a numeric level that starts at zero and that setLevel overwrites.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.DynamicMenu;

public class GroupItem extends BaseItem {
    private int mLevel = 0;

    public GroupItem(String name) {
        super(name);
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }
}
