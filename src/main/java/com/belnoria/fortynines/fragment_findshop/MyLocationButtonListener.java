/*
 * Uses the map's my-location button as a locating toggle. A tap first cancels any search in
 * progress, then either stops locating, shows the location-off dialog, requests shops at the map's
 * known position, or starts locating and waits for an update.
 */
package com.belnoria.fortynines.fragment_findshop;

import com.google.android.gms.maps.GoogleMap;
import com.belnoria.fortynines.App;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestLatLng;

class MyLocationButtonListener implements GoogleMap.OnMyLocationButtonClickListener {
    final FindShopFragment fragment;

    MyLocationButtonListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        if (fragment.searchMode) {
            fragment.search(false);
        }

        if (fragment.locating) {
            // User clicked to stop trying to get a location
            fragment.setLocating(false);
        } else if (!fragment.isLocationEnabled()) {
            fragment.showLocationOffError();
        } else if (fragment.map.getMyLocation() != null) {
            // User wants results close to their current location
            double lat = fragment.map.getMyLocation().getLatitude();
            double lng = fragment.map.getMyLocation().getLongitude();

            // Unlike LocationUpdateListener this passes true; a false return moves the camera to
            // the current result at once.
            boolean isStale = App.getApi().getFindShopApi().requestLatLng(new ShopRequestLatLng(lat, lng), true);

            if (!isStale) {
                fragment.focusOnResult();
            }

            fragment.setLocating(true);
        } else {
            // The map has no location for the user yet
            fragment.setLocating(true);

            // Returning false lets the map apply its default my-location behaviour, while the
            // other branches return true to consume the tap.
            return false;
        }

        return true;
    }
}
