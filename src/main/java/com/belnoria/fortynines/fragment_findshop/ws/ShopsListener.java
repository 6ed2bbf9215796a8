/*
 * Callbacks a shop lookup reports to: when it is requested, when it is loaded and when it fails.
 */
package com.belnoria.fortynines.fragment_findshop.ws;

import retrofit.RetrofitError;

public interface ShopsListener {
	void onShopsLoaded(ShopsResult result);

	void onShopsRequested(ShopRequest request);

	void onShopsFailed(ShopRequest request, RetrofitError error);
}
