/*
 * Defines the package-scoped MAPS_RECEIVE permission name as a string constant.
 */
package de.zalrevia.rbf_stadionfinder_liga3;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="de.zalrevia.rbf_stadionfinder_liga3.MAPS_RECEIVE";
    }
}
