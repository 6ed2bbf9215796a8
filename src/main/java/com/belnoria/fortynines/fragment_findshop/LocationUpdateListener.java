/*
 * Turns each location update from the map into a shop request at that point, sent through the
 * shared finder API with false as its second argument. It is attached only while the fragment is
 * locating; null locations are ignored.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.belnoria.fortynines.App;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestLatLng;

class LocationUpdateListener implements GoogleMap.OnMyLocationChangeListener {
    final FindShopFragment fragment;

    LocationUpdateListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();

            // The returned flag, with the map's own location, decides below whether the camera
            // jumps to the current result.
            boolean isStale = App.getApi().getFindShopApi().requestLatLng(new ShopRequestLatLng(lat, lng), false);

            // The camera moves only when map.getMyLocation() is null and requestLatLng returned false.
            if (fragment.map.getMyLocation() == null && !isStale) {
                fragment.focusOnResult();
            }
        }
    }
}
