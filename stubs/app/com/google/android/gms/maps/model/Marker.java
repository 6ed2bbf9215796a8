// Stand-in for the maps API's com.google.android.gms.maps.model.Marker (the maps API is not served).
package com.google.android.gms.maps.model;

public final class Marker {
    private static int nextId;

    private final String id;
    private final LatLng position;
    private final String title;

    /**
     * Made by GoogleMap.addMarker; ids are unique for the life of the process ("m0", "m1", ...).
     */
    public Marker(MarkerOptions options) {
        id = "m" + (nextId++);
        position = options.getPosition();
        title = options.getTitle();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
