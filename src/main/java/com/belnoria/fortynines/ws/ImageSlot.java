package com.belnoria.fortynines.ws;

/**
 * Implemented by both the carousel and the single-image delegates. stop() cancels only scheduled
 * work.
 */
interface ImageSlot {
    Object getView();

    // if there's a video associated with the slideshow, you can pass it as the video URL
    // Otherwise, videoUrl is "null"
    void setImageAndVideo(String imageUrl, String videoUrl);

    void setImageUrls(String[] urls);

    void stop();
}
