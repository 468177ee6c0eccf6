/*
 * Holds one permission name as a string constant in a nested permission class.
 */
package com.brametra.gillcommentary;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.hangtt.gillcommentary.permission.C2D_MESSAGE";
    }
}
