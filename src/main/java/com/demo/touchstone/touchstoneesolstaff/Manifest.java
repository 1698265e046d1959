/*
 * Declares one permission name constant, C2D_MESSAGE, scoped to this app's package.
 */
package com.demo.touchstone.touchstoneesolstaff;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.demo.touchstone.touchstoneesolstaff.permission.C2D_MESSAGE";
    }
}
