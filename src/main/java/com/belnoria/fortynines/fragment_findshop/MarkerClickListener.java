/*
 * Opens ShopDetailsFragment for the shop behind a tapped marker, found in markerShops by the
 * marker's id. Returning false lets the map still apply its default marker behaviour.
 */
package com.belnoria.fortynines.fragment_findshop;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    final FindShopFragment fragment;

    MarkerClickListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        ShopViewModel model = fragment.markerShops.get(marker.getId());
        fragment.getMainActivity().showFragment(ShopDetailsFragment.newInstance(fragment.getGameType(), model));

        return false;
    }
}
