/*
 * Sets up a how-to-play panel entirely in its constructor. It finds the layout, container, text
 * and aspect-keeping image, sets the image aspect from SlideLayout and sets the text. It then
 * styles the panel by theme: the clickable layout gets a theme-coloured arc background with a
 * convex bottom and the click listener. The container gets a concave-bottom background, light blue
 * for RAPIDO and white otherwise. getImageView exposes the image afterwards.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.ws.SlideLayout;

public class HowToPlayView {

    private final LinearLayout howtoLayout;
    private final LinearLayout containerLayout;
    private final TextView textView;
    private final KeepAspectImageView imageView;

    /**
     * textRes is a string resource id, and theme sets the colors. The image's aspect comes
     * from the full-width home button scaling.
     */
    public HowToPlayView(View view, GameTheme theme, int textRes, View.OnClickListener listener) {

        howtoLayout = (LinearLayout) view.findViewById(R.id.howto_layout);
        containerLayout = (LinearLayout) view.findViewById(R.id.howToPlayContainer);
        textView = (TextView) view.findViewById(R.id.howtoText);
        imageView = (KeepAspectImageView) view.findViewById(R.id.howtoImage);

        float ratio = SlideLayout.HOME_BUTTON_FULL_WIDTH.getScaledHeight(imageView);
        imageView.setAspect(ratio);

        textView.setText(textRes);

        setup(theme, listener);
    }

    /**
     * Returns a colour resource id, not a resolved colour. Each of the three themes has a case, so
     * only a null theme fails, and it does so in the switch.
     */
    private int colorFor(GameTheme theme) {
        int id;
        switch (theme) {
            case HORSE:
                id = R.color.horserace_green;
                break;

            case GREYHOUND:
                id = R.color.grayhound_brown;
                break;

            case RAPIDO:
                id = R.color.rapido_red;
                break;

            default:
                throw new RuntimeException();
        }
        return id;
    }

    private void setup(GameTheme theme, View.OnClickListener listener) {
        int color = colorFor(theme);
        ArcDrawable.setArcBackground(howtoLayout, color, EdgeType.FLAT, EdgeType.CONVEX, true, true);
        howtoLayout.setOnClickListener(listener);


        int colorContainerBackground = theme == GameTheme.RAPIDO
                ? R.color.rapido_blue_light
                : R.color.white;

        ArcDrawable.setArcBackground(containerLayout, colorContainerBackground, EdgeType.FLAT, EdgeType.CONCAVE);
    }

    public KeepAspectImageView getImageView() {
        return imageView;
    }
}
