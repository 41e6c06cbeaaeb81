// Stand-in for Google Maps (play-services-maps), whose renderer cannot run here and whose served
// versions lack getMap(). It keeps what the app hands it, so that it can be read back.
package com.google.android.gms.maps.model;

/** An icon for a marker, given as a drawable resource id. */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
