/*
 * Relays shop finder events to FindShopFragment: a loaded result redraws markers, camera, pager
 * and header, while a new request redraws only the header to show loading.
 */
package com.belnoria.fortynines.fragment_findshop;

import com.belnoria.fortynines.fragment_findshop.ws.ShopRequest;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsListener;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsResult;

import retrofit.RetrofitError;

/**
 * Forwards shop finder events. It is registered only between onResume() and onPause().
 */
class ShopsCallback implements ShopsListener {
    final FindShopFragment fragment;

    ShopsCallback(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShopsLoaded(ShopsResult result) {
        fragment.refreshShops();
        fragment.updateHeader();

    }

    @Override
    public void onShopsRequested(ShopRequest request) {
        fragment.updateHeader();

    }

    @Override
    public void onShopsFailed(ShopRequest query, RetrofitError error) {
        // The failed request's kind picks the error: location requests give WS_LAT_LONG_ERROR,
        // which stops locating, and city lookups give WS_LOOKUP_ADDRESS.
        fragment.handleError(query.hasLatLng() ? FindShopError.WS_LAT_LONG_ERROR : FindShopError.WS_LOOKUP_ADDRESS, error);
    }
}
