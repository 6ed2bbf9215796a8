/*
 * Gives each slide layout a reference width and height and passes them to the view's computeAspect
 * to get the height the image is scaled to.
 */
package com.belnoria.fortynines.ws;

import com.belnoria.fortynines.customUI.KeepAspectImageView;

public enum SlideLayout {
    TEST_COLLAPSE,
    BANNER,
    HOME_BUTTON_HALF_WIDTH,
    HOME_BUTTON_FULL_WIDTH,
    ;

    public float getScaledHeight(final KeepAspectImageView keepAspectImageView) {
        switch (this) {
            case BANNER:
                return keepAspectImageView.computeAspect(1080, 493);
            case TEST_COLLAPSE:
                return keepAspectImageView.computeAspect(1080, 40);
            case HOME_BUTTON_HALF_WIDTH:
                return keepAspectImageView.computeAspect(692, 423);
            case HOME_BUTTON_FULL_WIDTH:
                return keepAspectImageView.computeAspect(1376, 423);
            // Every constant has a case above, so this is reached only if a constant is added
            // without one.
            default:
                throw new RuntimeException();
        }
    }
}
