/*
 * Wraps one String given at construction; the no-argument constructor leaves it null for
 * getString.
 */
package com.demo.touchstone.touchstoneesolstaff.DataModels;

public class UpdateAdapter {
    String update;

    public UpdateAdapter(String update) {
        this.update = update;
    }

    public UpdateAdapter() {
    }

    public String getString() {
        return update;
    }
}
