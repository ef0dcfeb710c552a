// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps), which is served only for
// AndroidX and needs a Google key.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
