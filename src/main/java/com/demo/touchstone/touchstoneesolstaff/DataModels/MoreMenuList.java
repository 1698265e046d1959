package com.demo.touchstone.touchstoneesolstaff.DataModels;

/**
 * One entry of the More tab menu: its title and icon resource.
 */
public class MoreMenuList {

    private String menuName;

    private int menuIcon;

    public MoreMenuList(String menuName, int menuIcon) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }
}
