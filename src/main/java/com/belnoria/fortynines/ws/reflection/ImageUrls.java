/*
 * Holds the parsed image-url answer. Intro banners come as one array, and the other screens'
 * banners and button images come in maps keyed by game. Lucky dip is keyed only by the two legacy
 * games. Each getter reads its field or map entry directly, with no fallback.
 */
package com.belnoria.fortynines.ws.reflection;

import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.ProductType;

import java.util.Map;

/**
 * The answer of /img/get_mobile_image_urls: banner images per screen, keyed by game.
 */
public class ImageUrls {
    public ServerObject server_obj;
    public Media[] intro;
    public Map<ProductType, Media[]> home;
    public Map<ProductType, Media[]> previous;
    public Map<ProductType, Media[]> how_to_play;
    public Map<LegacyGameType, Media[]> lucky_dip;
    public Map<ProductType, String> how_to_play_button;
    public Map<LegacyGameType, String> lucky_dip_button;

    public Media[] getIntroUrls() {
        return intro;
    }

    public Media[] getHomeUrls(ProductType type) {
        // A game absent from the map gives null, and a map missing from the answer makes get throw
        // NullPointerException; the other map getters behave the same way.
        return home.get(type);
    }

    public Media[] getPreviousUrls(ProductType type) {
        return previous.get(type);
    }

    public Media[] getHowToPlayUrls(ProductType type) {
        return how_to_play.get(type);
    }

    public Media[] getLuckyDipUrls(LegacyGameType type) {
        return lucky_dip.get(type);
    }

    public String getHowToPlayButtonImageUrl(ProductType type) {
        return how_to_play_button.get(type);
    }

    public String getLuckyDipButtonImageUrl(LegacyGameType type) {
        return lucky_dip_button.get(type);
    }

    /**
     * One banner entry, holding an image url and a video url as sent by the server.
     */
    public static class Media {
        public String image_url;
        public String video_url;
    }
}
