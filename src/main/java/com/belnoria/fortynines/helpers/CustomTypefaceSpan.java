package com.belnoria.fortynines.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    /**
     * Reads the string resource assetId as the typeface path and delegates to the other
     * constructor.
     */
    public CustomTypefaceSpan(final Context context, int assetId) {
        this(context, context.getString(assetId));
    }

    /**
     * Construct a {@link CustomTypefaceSpan} from a typeface name.
     *
     * @param context context used to load the typeface
     * @param typefaceAssetPath name of the typeface to load
     */
    public CustomTypefaceSpan(final Context context, String typefaceAssetPath) {
        // The family name given to the superclass is never applied: both overrides below set the
        // loaded typeface directly.
        super("");
        typeface = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
