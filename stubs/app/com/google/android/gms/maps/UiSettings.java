// Stand-in for the maps API's com.google.android.gms.maps.UiSettings (the maps API is not served).
package com.google.android.gms.maps;

public final class UiSettings {
    private final GoogleMap map;
    private boolean myLocationButtonEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    /** The placeholder map draws no zoom controls. */
    public void setZoomControlsEnabled(boolean enabled) {
    }

    /** The placeholder map draws no compass. */
    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        map.refreshView();
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
