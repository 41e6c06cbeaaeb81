// Stand-in for Google Maps (play-services-maps), whose renderer cannot run here and whose served
// versions lack getMap(). It keeps what the app hands it, so that it can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private CameraPosition cameraPosition;
    private boolean myLocationEnabled;
    private final List<Marker> markers = new ArrayList<Marker>();

    /** Draws no map, so the type changes nothing here. */
    public void setMapType(int type) {
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Stand-in only: the markers added so far, in order. */
    public List<Marker> getMarkers() {
        return markers;
    }
}
