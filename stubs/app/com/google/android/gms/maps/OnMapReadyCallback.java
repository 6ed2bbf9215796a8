// Stand-in for the maps API's com.google.android.gms.maps.OnMapReadyCallback (the maps API is not served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
