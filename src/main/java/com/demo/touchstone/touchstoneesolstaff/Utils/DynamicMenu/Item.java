/*
 * A named item with no fields or behavior beyond its base.
 */
package com.demo.touchstone.touchstoneesolstaff.Utils.DynamicMenu;

public class Item extends BaseItem {
    public Item(String name) {
        super(name);
    }
}
