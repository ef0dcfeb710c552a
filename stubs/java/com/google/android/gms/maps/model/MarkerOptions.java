// Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model), which is served only for
// AndroidX and needs a Google key.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
