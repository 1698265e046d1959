/*
 * Wraps one menu response String. Only the constructor assigns it and there is no setter, so it
 * does not change afterwards.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class SavedMenuResponse {

    private String savedHomeMenuRespons = null;

    public SavedMenuResponse(String menuResponse) {
        this.savedHomeMenuRespons = menuResponse;

    }

    // returning SavedHomeMenuResponse
    public String getSavedHomeMenuRespons() {
        return savedHomeMenuRespons;
    }
}
