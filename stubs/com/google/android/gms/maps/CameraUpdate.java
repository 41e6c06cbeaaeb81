// Stand-in for Google Maps (play-services-maps), whose renderer cannot run here and whose served
// versions lack getMap(). It keeps what the app hands it, so that it can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
