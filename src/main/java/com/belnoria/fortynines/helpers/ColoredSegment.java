/*
 * Pairs a piece of text with a colour that is resolved once, at construction, from a colour
 * resource id.
 */
package com.belnoria.fortynines.helpers;

import com.belnoria.fortynines.App;

public class ColoredSegment {
    public final String text;
    public final int color;

    public ColoredSegment(String text, int colorRes) {
        this.text = text;
        color = App.getInstance().getResources().getColor(colorRes);
    }
}
