/*
 * An ImageView whose measured height is its measured width times a height-to-width ratio, which is
 * 1 by default, so the view stays square until setAspect changes it.
 */
package com.belnoria.fortynines.customUI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KeepAspectImageView extends ImageView {
    private float aspect = 1.0f;

    public KeepAspectImageView(Context context) {
        super(context);
    }

    public KeepAspectImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public KeepAspectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns height over width without storing it; e.g. 400 by 300 gives 0.75, which a caller can
     * pass to setAspect.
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
        // Rounds down; e.g. an aspect of 0.5 and a width of 301 give 150.
        int newHeight = (int)Math.floor(aspect * newWidth);
        setMeasuredDimension(newWidth, newHeight);
    }

    public void setAspect(float value) {
        // Skips the relayout when the ratio is unchanged.
        if (getAspect()!=value) {
            aspect = value;
            requestLayout();
        }
    }
}
