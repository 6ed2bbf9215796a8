/*
 * Retrofit callback tied to one ShopRequest that passes the reply to its FindShopRepository owner
 * as onShopsResponse or onShopsError. A success first runs the model's processOwnData check, so an
 * error reported by the server reaches the owner through failure in the same way as a transport
 * error.
 */
package com.belnoria.fortynines.fragment_findshop.ws;

import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopsCallback implements Callback {
    final FindShopRepository owner;
    final ShopRequest request;

    ShopsCallback(FindShopRepository repository, ShopRequest shopRequest) {
        owner = repository;
        request = shopRequest;
    }

    public void handleResponse(ShopsResponseModel model, Response response) {
        // When a newer lookup replaced this request, the response is dropped and nothing reaches
        // the owner.
        if (!owner.isReplaced(request)) {
            RetrofitError error = model.processOwnData();
            if (error != null)
                failure(error);
            else
                owner.onShopsResponse(model);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (!owner.isReplaced(request))
            owner.onShopsError(error);
    }

    @Override
    public void success(Object obj, Response response) {
        // The cast is unchecked, so a body of any other type throws ClassCastException here.
        handleResponse((ShopsResponseModel) obj, response);
    }
}
