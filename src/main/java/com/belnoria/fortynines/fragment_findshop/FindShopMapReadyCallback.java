package com.belnoria.fortynines.fragment_findshop;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

class FindShopMapReadyCallback implements OnMapReadyCallback {
    final FindShopFragment fragment;

    FindShopMapReadyCallback(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Until this runs, map is null and map-dependent calls skip their work.
        fragment.map = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnMyLocationButtonClickListener(fragment.myLocationButtonListener);
        googleMap.setOnMarkerClickListener(fragment.markerClickListener);

        // Starting view at zoom 5, shown until a result moves the camera.
        LatLng loc = new LatLng(54.085989, -3.482977);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, 5));

        /*
         * Now refresh shops. The map wasn't ready when shops were first refreshed,
         * but a query result may already be available.
         */
        fragment.refreshShops();

        /*
         * Apply the current locating state to the map
         */
        fragment.setLocating(fragment.locating);
    }
}
