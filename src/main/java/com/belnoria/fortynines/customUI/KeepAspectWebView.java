/*
 * A WebView measured like KeepAspectImageView: its height is floor(aspect times measured width),
 * with an aspect of 1 until setAspect is called.
 */
package com.belnoria.fortynines.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class KeepAspectWebView extends WebView {
    private float aspect = 1.0f;

    public KeepAspectWebView(Context context) {
        super(context);
    }

    public KeepAspectWebView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public KeepAspectWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Height over width, not stored; e.g. 1280 by 720 gives 0.5625.
     */
    public float computeAspect(int width, int height) {
        return (float)height / (float)width;
    }

    public float getAspect() {
        return aspect;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newWidth = getMeasuredWidth();
        // Example: an aspect of 0.5625 and a width of 400 give floor(225.0) = 225.
        int newHeight = (int)Math.floor(aspect * newWidth);
        setMeasuredDimension(newWidth, newHeight);
    }

    public void setAspect(float value) {
        // Unlike the image view, every call requests a new layout, even when the value is the
        // same.
        aspect = value;
        requestLayout();
    }
}
