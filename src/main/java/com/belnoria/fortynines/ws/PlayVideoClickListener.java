/*
 * Opens the slideshow's video in an external player on tap, reading the owner's video URL at tap
 * time, so it follows whichever URL was set last.
 */
package com.belnoria.fortynines.ws;

import android.net.Uri;
import android.util.Log;
import android.view.View;

class PlayVideoClickListener implements View.OnClickListener {

    final SlideshowAdvancer advancer;

    PlayVideoClickListener(SlideshowAdvancer advancer) {
        this.advancer = advancer;
    }

    @Override
    public void onClick(View v) {
        Log.d("HelperGetImageUrl", "Attempt to play video from " + advancer.owner.videoUrl);
        advancer.owner.playVideo(Uri.parse(advancer.owner.videoUrl), "video/mp4");
    }
}
