/*
 * Relays find-shop API events to ShopResultsFragment. Only a successful load has an effect: it
 * reloads the list from the API's cached result.
 */
package com.belnoria.fortynines.fragment_findshop;

import com.belnoria.fortynines.fragment_findshop.ws.ShopRequest;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsListener;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsResult;

import retrofit.RetrofitError;

class ShopsLoadListener implements ShopsListener {

    final ShopResultsFragment fragment;

    ShopsLoadListener(ShopResultsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing happens when a request starts, so the list keeps its current contents.
     */
    @Override
    public void onShopsRequested(ShopRequest request) {

    }

    @Override
    public void onShopsLoaded(ShopsResult response) {
        fragment.loadShops();
    }

    @Override
    public void onShopsFailed(ShopRequest request, RetrofitError error) {

    }
}
