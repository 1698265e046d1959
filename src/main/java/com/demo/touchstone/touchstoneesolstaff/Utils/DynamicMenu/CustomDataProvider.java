package com.demo.touchstone.touchstoneesolstaff.Utils.DynamicMenu;

import android.app.Activity;

import com.demo.touchstone.touchstoneesolstaff.Utils.Globals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds each menu level from the maps held by Globals. The selected first-level name is kept in a
 * static, so it is shared across all callers.
 */
public class CustomDataProvider {

    /*
     * Adding data to second level.
     */
    private static List<HashMap<String, String>> currentMapSecondLevel;
    private static HashMap<String, List<HashMap<String, String>>> currentMap;
    /*
     * At first level 1 is selected to add data to it.
     */
    private static final int LEVEL_1 = 1;

    /*
     * At second level 2 is selected to add data to it.
     */
    private static final int LEVEL_2 = 2;

    /*
     * At third level 3 is selected to add data to it.
     */
    private static final int LEVEL_3 = 3;

    /*
     * To control the number of levels to display as per the requirement we are using the constants.
     * Right now its set to render till Level 3 only.
     */
    private static final int MAX_LEVELS = 3;

    /*
     * parentItemInNavigationDrawer is used to get the parent name.
     */
    private static String parentItemInNavigationDrawer;

    /*
     * Returns the root menu containing the group headers.
     */
    public static List<BaseItem> getInitialItems(Activity mActivity) {
        Globals myContext = (Globals) mActivity.getApplicationContext();
        return myContext.getRootMenu();
    }

    /*
     * Returns list of items to display at next level on selecting a group.
     */
    public static List<BaseItem> getSubItems(BaseItem parent, Activity mActivity) {
        List<BaseItem> list = new ArrayList<>();
        Globals myContext = (Globals) mActivity.getApplicationContext();
        GroupItem _item = (GroupItem) parent;

        /*
         * The children of the selected item belong to the level after its own.
         */
        int nextLevel = _item.getLevel() + 1;

        String parentName = parent.getName();

        // Checks if the parent specified is the instance of group item.
        if (parent instanceof GroupItem) {
            // Checks whether the parent item's level has reached the max levels
            if (_item.getLevel() >= MAX_LEVELS) {
                // Returns null, not an empty list, once the parent is at MAX_LEVELS, so callers
                // must handle null.
                return null;
            }
        } else {
            throw new IllegalArgumentException("GroupItem required");
        }

        switch (nextLevel) {
            case LEVEL_1:
                // Remembered for the next level: getChildOfChildItem looks its map up under this
                // name, so a level-1 selection must come first.
                parentItemInNavigationDrawer = parentName;
                list = getChildOfParentItem(parentItemInNavigationDrawer, myContext);
                break;
            case LEVEL_2:
                list = getChildOfChildItem(parentName, myContext);
                break;
            // A level-2 group gets an empty list here.
            case LEVEL_3:
                break;
        }
        return list;
    }

    /**
     * Precondition: parentItemInNavigationDrawer was set by an earlier level-1 selection. The
     * "description" of each child map becomes one Item.
     */
    private static List<BaseItem> getChildOfChildItem(String parentName, Globals myContext) {
        List<BaseItem> list = new ArrayList<>();

        HashMap<String, List<HashMap<String, String>>> rootMap = myContext.getParentChildList().get(parentItemInNavigationDrawer);
        if (rootMap == null || !rootMap.containsKey(parentName)) {
            for (BaseItem root : myContext.getRootMenu()) {
                HashMap<String, List<HashMap<String, String>>> candidate = myContext.getParentChildList().get(root.getName());
                if (candidate != null && candidate.containsKey(parentName)) {
                    rootMap = candidate;
                    break;
                }
            }
        }
        currentMapSecondLevel = rootMap.get(parentName);

        for (int i = 0; i < currentMapSecondLevel.size(); i++) {
            String item = currentMapSecondLevel.get(i).get("description");
            list.add(new Item(item));
        }
        return list;
    }

    /**
     * The parameter has the same name as the static field and hides it inside this method.
     * Example: a root entry with children A (1 entry) and B (3 entries) gives [Item A, GroupItem B
     * at level 1].
     */
    private static List<BaseItem> getChildOfParentItem(String parentItemInNavigationDrawer, Globals myContext) {
        /*
         * Entries with a single child are added as a plain Item,
         * entries with more children as a GroupItem.
         */
        List<BaseItem> list = new ArrayList<>();
        // If the root menu holds the name twice, its children are added twice.
        for (int i = 0; i < myContext.getRootMenu().size(); i++) {
            if (myContext.getRootMenu().get(i).getName().equals(parentItemInNavigationDrawer)) {
                currentMap = myContext.getParentChildList().get(parentItemInNavigationDrawer);
                for (String groupName : currentMap.keySet()) {
                    GroupItem group = new GroupItem(groupName);
                    // New groups start at level 0, so this makes them level 1. getSubItems on them
                    // then builds level 2.
                    group.setLevel(group.getLevel() + 1);
                    if (currentMap.get(groupName).size() == 1) {
                        list.add(new Item(groupName));
                    } else {
                        list.add(group);
                    }
                }
            }
        }
        return list;
    }

    /*
     * Verifies the instance of the selected item.
     */
    public static boolean isExpandable(BaseItem item) {
        /*
         * Returns true for group items
         * Returns false for items.
         */
        return item instanceof GroupItem;
    }
}
