// Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps), which is served only for
// AndroidX and needs a Google key: where a camera move points and how close it zooms.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
