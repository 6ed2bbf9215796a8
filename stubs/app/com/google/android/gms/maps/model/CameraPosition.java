// Stand-in for the maps API's com.google.android.gms.maps.model.CameraPosition (the maps API is not served).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
