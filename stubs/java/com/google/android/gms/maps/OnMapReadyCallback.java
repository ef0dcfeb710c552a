// Stand-in for Google Maps (com.google.android.gms.maps), which is served only for AndroidX and needs a
// Google key: the callback of SupportMapFragment.getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
