/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.ralsarix.statusapp;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "punjabi.video.status.permission.C2D_MESSAGE";
    }
}
