/*
 * A location source that never starts or delivers updates; setLocating installs it on the map
 * while locating is off, so the map gets no locations from it.
 */
package com.belnoria.fortynines.fragment_findshop;

import com.google.android.gms.maps.LocationSource;

class SilentLocationSource implements LocationSource {
    final FindShopFragment fragment;

    SilentLocationSource(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Do nothing
    }

    @Override
    public void deactivate() {
        // Do nothing
    }
}
