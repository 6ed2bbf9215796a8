package com.belnoria.fortynines.fragment_findshop.ws;

import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopsCallback implements Callback {
    final ShopsService owner;
    final ShopRequest request;

    ShopsCallback(ShopsService service, ShopRequest shopRequest) {
        owner = service;
        request = shopRequest;
    }

    public void handleResponse(ShopsResponseModel model, Response response) {
        // When access$2900 is true for this request, the response is dropped and nothing reaches
        // the owner.
        if (!ShopsService.access$2900(owner, request)) {
            // A server-reported error goes through failure, so it passes the same check.
            RetrofitError error = model.processOwnData();
            if (error != null)
                failure(error);
            else
                ShopsService.access$2700(owner, model);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (!ShopsService.access$2900(owner, request))
            ShopsService.access$2800(owner, error);
    }

    @Override
    public void success(Object obj, Response response) {
        // Assumes every success body is a ShopsResponseModel; anything else throws on the cast.
        handleResponse((ShopsResponseModel) obj, response);
    }
}
