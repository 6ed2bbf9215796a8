/*
 * Receives the banner URL reply for BannerImageLoader and writes its results straight into the
 * loader's package-private fields. Both the success and failure paths first clear bannerApi, so a
 * new request can start. A reply whose server object reports failure is routed to the same failure
 * path as a transport error.
 */
package com.belnoria.fortynines.ws;

import com.belnoria.fortynines.ws.reflection.ImageUrls;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class BannerImagesCallback implements Callback {

    final BannerImageLoader loader;

    BannerImagesCallback(BannerImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Only a reply whose server object reports success replaces the URLs and restarts the
     * cooldown. Otherwise imageUrls and the cooldown keep their previous values, and the server's
     * error goes to failure.
     */
    public void onBannerUrls(ImageUrls urls, Response response) {
        loader.bannerApi = null;
        if (urls.server_obj.isSuccess()) {
            loader.imageUrls = urls;
            loader.urlsCooldown.markNow();
            // Runs after imageUrls is set, because refreshAll reads the new URLs through mediaFor.
            loader.refreshAll();
        } else {
            failure(urls.server_obj.getError());
        }
    }

    @Override
    public void failure(RetrofitError error) {
        loader.bannerApi = null;
        loader.onBannerError(error);
    }

    @Override
    public void success(Object urls, Response response) {
        // The class implements the raw Callback, so the body arrives as Object; it was
        // deserialized into ImageUrls as declared by TaskGetBannerImages.
        onBannerUrls((ImageUrls) urls, response);
    }
}
