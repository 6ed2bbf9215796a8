package com.belnoria.fortynines.ws;

import android.util.Log;

import com.belnoria.fortynines.R;

/**
 * Runnable class that changes the image on a slideshow, once every 4.5 seconds.
 */
class SlideshowAdvancer implements Runnable {
    final SlideshowImageLoader owner;

    SlideshowAdvancer(SlideshowImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // An empty list shows nothing and schedules nothing.
        if (owner.urls.length == 0) return;

        if (owner.hasVideo()) {
            // A video slot must hold exactly one image.
            if(owner.urls.length != 1) throw new RuntimeException();

            owner.ensureSlideDrawable().setImageResource(R.drawable.btn_banner_video_foreground);
            //Listen for click events on video image to show video
            owner.view.setOnClickListener(new PlayVideoClickListener(this));
        } else {
            owner.ensureSlideDrawable().setImageResource(0);
            // A slot that had a video earlier no longer plays it on a tap.
            owner.view.setOnClickListener(null);
            owner.view.setClickable(false);
        }

        Log.v("HelperGetImageURL", "the url is " + owner.urls[owner.index] + " i " + owner.index);

        owner.host.picasso.load(owner.urls[owner.index]).into(owner.picassoTarget);

        // Only lists with more than one image reschedule. The index wraps, so three URLs show 0,
        // 1, 2, 0.
        if (owner.urls.length > 1) {
            owner.host.mainHandler.postDelayed(owner.advanceTask, 4500);
            if (++owner.index >= owner.urls.length) owner.index = 0;
        }
    }
}
