/*
 * Names the screen buttons whose images are loaded, one per product or legacy game and role, and
 * gives static lookups from a product or legacy game to its button. Each lookup switches over its
 * input and throws a RuntimeException with no message for any value outside its listed cases.
 */
package com.belnoria.fortynines.ws;

import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.ProductType;

enum ScreenButton {
    HOME_49,
    HOME_ILB,
    HOME_HORSE,
    HOME_GREYHOUND,
    HOME_RAPIDO,

    HOME_BUTTON_LUCKY_49,
    HOME_BUTTON_LUCKY_ILB,
    HOME_BUTTON_HOWTO_49,
    HOME_BUTTON_HOWTO_ILB,
    HOME_BUTTON_HOWTO_HORSE,
    HOME_BUTTON_HOWTO_GREYHOUND,
    HOME_BUTTON_HOWTO_RAPIDO,

    PREVIOUS_49,
    PREVIOUS_ILB,
    PREVIOUS_HORSE,
    PREVIOUS_GREYHOUND,
    PREVIOUS_RAPIDO,

    HOWTOPLAY_49,
    HOWTOPLAY_ILB,
    HOWTOPLAY_HORSE,
    HOWTOPLAY_GREYHOUND,
    HOWTOPLAY_RAPIDO,

    LUCKYDIP_49,
    LUCKYDIP_ILB,

    /**
     * No lookup method here returns INTRO, so it is reached only by naming it directly.
     */
    INTRO,
    ;

    /**
     * Covers the five products FORTY_9, ILB, HORSE, GREYHOUND and RAPIDO; any other ProductType
     * value reaches the default and throws.
     */
    public static ScreenButton homeFor(final ProductType product) {
        switch (product) {
            case FORTY_9:
                return HOME_49;
            case ILB:
                return HOME_ILB;
            case HORSE:
                return HOME_HORSE;
            case GREYHOUND:
                return HOME_GREYHOUND;
            case RAPIDO:
                return HOME_RAPIDO;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Only FORTY_9 and ILB have a lucky button, so any other legacy game type throws instead of
     * returning a button.
     */
    public static ScreenButton luckyFor(final LegacyGameType legacyType) {
        switch (legacyType) {
            case FORTY_9:
                return HOME_BUTTON_LUCKY_49;
            case ILB:
                return HOME_BUTTON_LUCKY_ILB;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Same five products as homeFor, mapped to the HOME_BUTTON_HOWTO constants, which are distinct
     * from the HOWTOPLAY constants that howToPlayFor returns.
     */
    public static ScreenButton howToButtonFor(final ProductType product) {
        switch (product) {
            case FORTY_9:
                return HOME_BUTTON_HOWTO_49;
            case ILB:
                return HOME_BUTTON_HOWTO_ILB;
            case HORSE:
                return HOME_BUTTON_HOWTO_HORSE;
            case GREYHOUND:
                return HOME_BUTTON_HOWTO_GREYHOUND;
            case RAPIDO:
                return HOME_BUTTON_HOWTO_RAPIDO;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * As in luckyFor, only FORTY_9 and ILB are accepted, but this returns the LUCKYDIP constant,
     * not the HOME_BUTTON_LUCKY one.
     */
    public static ScreenButton luckyDipFor(final LegacyGameType legacyGame) {
        switch (legacyGame) {
            case FORTY_9:
                return LUCKYDIP_49;
            case ILB:
                return LUCKYDIP_ILB;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Same five products as homeFor, mapped to the PREVIOUS constants.
     */
    public static ScreenButton previousFor(final ProductType product) {
        switch (product) {
            case FORTY_9:
                return PREVIOUS_49;
            case ILB:
                return PREVIOUS_ILB;
            case HORSE:
                return PREVIOUS_HORSE;
            case GREYHOUND:
                return PREVIOUS_GREYHOUND;
            case RAPIDO:
                return PREVIOUS_RAPIDO;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Same five products as homeFor, mapped to the HOWTOPLAY constants.
     */
    public static ScreenButton howToPlayFor(final ProductType product) {
        switch (product) {
            case FORTY_9:
                return HOWTOPLAY_49;
            case ILB:
                return HOWTOPLAY_ILB;
            case HORSE:
                return HOWTOPLAY_HORSE;
            case GREYHOUND:
                return HOWTOPLAY_GREYHOUND;
            case RAPIDO:
                return HOWTOPLAY_RAPIDO;
            default:
                throw new RuntimeException();
        }
    }
}
