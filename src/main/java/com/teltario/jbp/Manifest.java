/*
 * Holds the app's custom permission name as a constant for code to reference.
 */
package com.teltario.jbp;

public final class Manifest {
    public static final class permission {
        public static final String jbp="getui.permission.GetuiService.com.asus.jbp";
    }
}
