/*
 * Carries the latitude and longitude, as doubles, for a shop lookup by coordinates.
 */
package com.belnoria.fortynines.fragment_findshop.ws.reflection;

public class ShopRequestLatLng {
    public final double lat;
    public final double lng;

    public ShopRequestLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
