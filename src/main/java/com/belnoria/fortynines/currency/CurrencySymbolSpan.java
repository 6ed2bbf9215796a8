/*
 * Replacement span that draws a currency prefix to the left of the characters it covers without
 * taking layout room for it. getSize stores the prefix width in shift and reports only the width
 * of the covered text, and draw paints the prefix at x minus shift, then the covered text at x.
 */
package com.belnoria.fortynines.currency;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

class CurrencySymbolSpan extends ReplacementSpan {
    private final boolean clipEnabled;
    final String prefix;
    private final Rect clipBounds = new Rect();
    /**
     * Set by getSize; it keeps this start value until getSize has run.
     */
    private float shift = -9999.f;

    public CurrencySymbolSpan(String prefix, boolean clipEnabled) {
        this.prefix = prefix;
        this.clipEnabled = clipEnabled;
    }

    /**
     * Sums the per-character widths from getTextWidths; an empty range gives 0.
     */
    public static float measureText(Paint paint, CharSequence text, int start, int end) {
        final float[] widths = new float[end - start];
        paint.getTextWidths(text, start, end, widths);
        float textWidth = 0;
        for (float w : widths) {
            textWidth += w;
        }
        return textWidth;
    }

    /**
     * Returns the first such span over the whole text, or null if there is none.
     */
    public static CurrencySymbolSpan find(Spanned text) {
        final CurrencySymbolSpan[] others = text.getSpans(0, text.length(), CurrencySymbolSpan.class);
        return others.length == 0 ? null : others[0];
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        if (this.clipEnabled) {
            // widen the clip leftwards so the prefix drawn before x stays visible
            canvas.getClipBounds(this.clipBounds);
            // With a shift of 12.3, the left edge of the clip moves 13 pixels left, enough to
            // cover the prefix that starts that far before x.
            this.clipBounds.left -= (int) Math.ceil(this.shift);
            canvas.clipRect(clipBounds, Region.Op.REPLACE);
        }

        canvas.drawText(this.prefix, 0, this.prefix.length(), x - this.shift, y, paint);

        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        this.shift = measureText(paint, this.prefix, 0, this.prefix.length());
        return Math.round(measureText(paint, text, start, end));
    }
}
