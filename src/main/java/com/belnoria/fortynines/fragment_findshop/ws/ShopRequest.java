/*
 * Holds one shop lookup, built either from coordinates or from an address. Each constructor sets
 * exactly one of the two fields and leaves the other null, and hasLatLng tells callers which kind
 * it is.
 */
package com.belnoria.fortynines.fragment_findshop.ws;

import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestCity;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestLatLng;

public class ShopRequest {

    public final ShopRequestLatLng latLng;
    public final ShopRequestCity city;

    ShopRequest(ShopRequestLatLng latLng) {
        this.latLng = latLng;
        this.city = null;
    }

    ShopRequest(ShopRequestCity city) {
        this.latLng = null;
        this.city = city;
    }

    public boolean hasLatLng() {
        return latLng != null;
    }
}
