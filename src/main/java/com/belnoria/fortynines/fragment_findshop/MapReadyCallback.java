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
    public void a(GoogleMap googleMap) {
        // Must be set first, because showShopMarker and moveCamera both use fragment.map.
        fragment.map = googleMap;

        googleMap.a(false);
        googleMap.c().c(false);
        googleMap.c().a(false);
        googleMap.c().b(false);

        LatLng latLng = fragment.showShopMarker();
        // Starts at zoom 10 on the shop, so moveCamera then animates in to zoom 15.
        googleMap.b(CameraUpdateFactory.newLatLngZoom(new LatLng(fragment.h().getDouble("lat"), fragment.h().getDouble("llong")), 10));
        fragment.moveCamera(latLng);
    }
}
