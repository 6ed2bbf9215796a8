package com.belnoria.fortynines.ws;

import android.os.Handler;

/**
 * Delegate class for non-carousel image support: prefetches the first image, then
 * hands itself back to the host.
 */
class ScreenButtonSlot implements ImageSlot {

    final BannerImageLoader host;

    public final ScreenButton button;

    public ScreenButtonSlot(final BannerImageLoader host, final ScreenButton button) {
        this.host = host;
        this.button = button;
    }

    @Override
    public Object getView() {
        return button;
    }

    @Override
    public void setImageAndVideo(String imageUrl, String videoUrl) {
        // Only the image is used; the video URL is dropped.
        setImageUrls(new String[]{ imageUrl });
    }

    @Override
    public void setImageUrls(String[] urls) {
        // Only the first URL is prefetched. An empty array skips the fetch but the slot is still
        // handed back.
        if (urls.length > 0) {
            host.picasso.load(urls[0])
                    .fetch();
        }

        // new Handler() binds to the calling thread's Looper, so this must run on a looper thread.
        // Posting defers removeTask until the current message finishes.
        new Handler().post(new ScreenButtonUpdater(this));
    }

    @Override
    public void stop() {
        // no-op since there's no crossfade to observe
    }
}
