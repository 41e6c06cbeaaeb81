// Stand-in for Google Maps (play-services-maps), whose renderer cannot run here and whose served
// versions lack getMap(). It keeps what the app hands it, so that it can be read back.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
