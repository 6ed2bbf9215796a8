// Stand-in for the maps API's com.google.android.gms.maps.CameraUpdate (the maps API is not served).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera change: a new target (or null to keep it), a new zoom (or NaN to keep it), then a zoom
 * step added.
 */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }
}
