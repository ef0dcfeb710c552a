// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps), which is served only for AndroidX
// and needs a Google key. Nothing is drawn: the map keeps the markers it was given and the last camera
// move, which getMarkers() and getCameraUpdate() read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate cameraUpdate;

    GoogleMap() {
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    /**
     * Null until the camera is moved.
     */
    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }
}
