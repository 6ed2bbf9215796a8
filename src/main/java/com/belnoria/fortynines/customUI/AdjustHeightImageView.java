/*
 * Sizes an ImageView so its height follows its measured width in the drawable's own proportions,
 * and leaves the normal ImageView measurement in place when there is no drawable.
 */
package com.belnoria.fortynines.customUI;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdjustHeightImageView extends ImageView {

    public AdjustHeightImageView(Context context) { super(context); }

    public AdjustHeightImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public AdjustHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        // With a drawable, the standard pass fixes the width and the height is rescaled from it;
        // e.g. a width of 300 and a 200x100 drawable give ceil(300*100/200) = 150.
        if (drawable != null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth();
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
