package com.belnoria.fortynines.customUI;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stands in for a view's own background and draws nothing itself, so that CurvedLayout can draw
 * the original inside its curve layers. State, alpha and size pass through to the original, so it
 * still looks and behaves as the view's background.
 */
class BackgroundWrapperDrawable extends Drawable {

    final Drawable original;

    BackgroundWrapperDrawable(Drawable original) {
        this.original = original;
    }

    @Override
    public void draw(Canvas canvas) {
        // CurvedLayout draws the original itself, between its layers.
    }

    @Override
    public void setAlpha(int alpha) {
        original.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        original.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return original.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return original.setState(state);
    }

    @Override
    public int getIntrinsicWidth() {
        return original.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return original.getIntrinsicHeight();
    }
}
