/*
 * Sets up a promo panel entirely in its constructor. It finds the layout, text, aspect-keeping
 * image and top curve container, sets the image aspect from SlideLayout and sets the text. It then
 * colours by game type: FORTY_9 gets orange shades and every other value gets green. The clickable
 * layout gets a convex-bottom arc background plus the listener, and the top curve container a
 * lighter shade with a concave bottom.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.ws.SlideLayout;

public class PromoView {

    private final LinearLayout promoLayout;
    private final TextView promoText;
    private final KeepAspectImageView promoImage;
    private final View topCurveContainer;

    /**
     * The image's aspect comes from the half-width home button scaling. textRes is a string
     * resource id.
     */
    public PromoView(View view, LegacyGameType gameType, int textRes, View.OnClickListener listener) {
        promoLayout = (LinearLayout) view.findViewById(R.id.promo_layout);
        promoText = (TextView) view.findViewById(R.id.promoText);
        promoImage = (KeepAspectImageView) view.findViewById(R.id.promoImage);
        topCurveContainer = view.findViewById(R.id.topCurveContainer);

        float ratio = SlideLayout.HOME_BUTTON_HALF_WIDTH.getScaledHeight(promoImage);
        promoImage.setAspect(ratio);

        promoText.setText(textRes);

        applyStyle(gameType, listener);
    }

    private void applyStyle(LegacyGameType gameType, View.OnClickListener listener) {

        // Compared with ==, so a null gameType also falls to the green branch.
        int colorRes = gameType == LegacyGameType.FORTY_9
                ? R.color.forty9s_orange
                : R.color.ilb_green;

        ArcDrawable.setArcBackground(promoLayout, colorRes, EdgeType.FLAT, EdgeType.CONVEX, true, true);
        promoLayout.setOnClickListener(listener);

        int topCurveColorRes = gameType == LegacyGameType.FORTY_9
                ? R.color.forty9s_orange_light
                : R.color.ilb_green_light;

        ArcDrawable.setArcBackground( topCurveContainer, topCurveColorRes, EdgeType.FLAT, EdgeType.CONCAVE);
    }

    public KeepAspectImageView getImageView() {
        return promoImage;
    }

}
