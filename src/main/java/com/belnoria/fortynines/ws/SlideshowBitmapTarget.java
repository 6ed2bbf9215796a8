package com.belnoria.fortynines.ws;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.a.ar;
import com.squareup.a.bj;

/**
 * Image load callback that hands the loaded bitmap to the slideshow.
 */

class SlideshowBitmapTarget implements bj {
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
    public void a(Bitmap bitmap, ar loadedFrom) {
        //Pass the loaded bitmap to the slide drawable
        owner.ensureSlideDrawable().setBitmap(bitmap);
    }

    /**
     * Both remaining callbacks are empty, so the slide keeps whatever it last showed.
     */
    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}
