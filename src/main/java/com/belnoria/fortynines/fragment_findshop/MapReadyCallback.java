/*
 * Configures the shop details map once it is ready: it hides the my-location layer, its button,
 * the zoom controls and the compass, adds a marker at the shop, and then positions the camera on
 * that marker.
 */
package com.belnoria.fortynines.fragment_findshop;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

class MapReadyCallback implements OnMapReadyCallback {

    final ShopDetailsFragment fragment;

    MapReadyCallback(ShopDetailsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // This must be stored before the calls below, because showShopMarker and moveCamera both
        // draw on fragment.map, which stays null until this point.
        fragment.map = googleMap;

        googleMap.setMyLocationEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);

        LatLng latLng = fragment.showShopMarker();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(fragment.getArguments().getDouble("lat"), fragment.getArguments().getDouble("llong")), 10));
        fragment.moveCamera(latLng);
    }
}
