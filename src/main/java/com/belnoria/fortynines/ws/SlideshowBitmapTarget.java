package com.belnoria.fortynines.ws;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Image load callback that hands the loaded bitmap to the slideshow.
 */

class SlideshowBitmapTarget implements Target {
    /**
     * Hands each loaded bitmap to the slide's crossfade drawable.
     */
    final SlideshowImageLoader owner;

    SlideshowBitmapTarget(SlideshowImageLoader owner) {
        this.owner = owner;
    }

    /**
     * ensureSlideDrawable recreates the drawable if the view's drawable was replaced while
     * loading.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        //Pass the loaded bitmap to the slide drawable
        owner.ensureSlideDrawable().setBitmap(bitmap);
    }

    /**
     * Both remaining callbacks are empty, so the slide keeps whatever it last showed.
     */
    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
