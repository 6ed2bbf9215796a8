/*
 * Drives one image view as a carousel, or as a single image with a tap-to-play video. Setting URLs
 * stores them, resets index to 0, cancels any posted advance through stop, and runs the advancer
 * at once. The advancer loads urls[index] through the host's Picasso into picassoTarget and, with
 * more than one URL, reposts itself every 4500 ms.
 */
package com.belnoria.fortynines.ws;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belnoria.fortynines.customUI.CrossfadeDrawable;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.squareup.picasso.Target;

/**
 * Delegate class for carousel image support.
 */
class SlideshowImageLoader implements ImageSlot {

    final BannerImageLoader host;

    public final KeepAspectImageView view;

    private final String videoMimeType;

    /**
     * Index of the next URL the advancer loads, wrapping to 0 after the last; with 3 URLs the
     * loads go 0, 1, 2, 0.
     */
    int index;
    String[] urls;
    /**
     * Non-null only after setImageAndVideo; hasVideo tests it, and the click listener reads it on
     * tap.
     */
    String videoUrl;

    final Runnable advanceTask;
    final Target picassoTarget;

    public SlideshowImageLoader(final BannerImageLoader host, final KeepAspectImageView view) {
        this.host = host;
        this.videoMimeType = "video/mp4";
        this.index = 0;
        this.urls = null;
        this.videoUrl = null;
        this.advanceTask = new SlideshowAdvancer(this);
        this.picassoTarget = new SlideshowBitmapTarget(this);
        this.view = view;
    }

    /**
     * If no installed app handles the ACTION_VIEW intent, a toast is shown and the exception does
     * not escape.
     */
    void playVideo(Uri videoUri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri, mimeType);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), "Sorry, there aren't any installed video players which can open this video", Toast.LENGTH_SHORT).show();
        }
    }

    final boolean hasVideo() {
        return videoUrl != null;
    }

    /**
     * Installs a CrossfadeDrawable the first time and reuses it afterwards, so each new bitmap
     * goes into the same drawable.
     */
    final CrossfadeDrawable ensureSlideDrawable() {
        if (!(view.getDrawable() instanceof CrossfadeDrawable)) {
            final CrossfadeDrawable drawable = new CrossfadeDrawable(view.getResources(), 350L, 1125L);
            view.setImageDrawable(drawable);
            return drawable;
        }
        return (CrossfadeDrawable) view.getDrawable();
    }

    @Override
    public Object getView() {
        return view;
    }

    @Override
    public void setImageAndVideo(String imageUrl, String videoUrl) {
        // A single URL, because the advancer throws when a video is set with any other count.
        this.urls = new String[]{imageUrl};
        this.videoUrl = videoUrl;
        this.index = 0;
        // Takes off the advancer already posted, as setImageUrls does.
        stop();
        advanceTask.run();
    }

    @Override
    public void setImageUrls(String[] urls) {
        this.urls = urls;
        this.videoUrl = null;
        // A new list starts at its first image.
        this.index = 0;
        // Takes off the advancer already posted, so one timer runs however often URLs arrive.
        stop();
        advanceTask.run();
    }

    @Override
    public void stop() {
        host.mainHandler.removeCallbacks(advanceTask);
    }
}
