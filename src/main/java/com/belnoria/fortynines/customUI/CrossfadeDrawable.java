/*
 * Shows bitmaps on a two-layer LayerDrawable: layer 0 is the visible picture and layer 1 the
 * incoming one, with an optional resource image drawn centred on top. setBitmap() starts a
 * transition, and draw() advances it frame by frame. The transition fades in when nothing was
 * shown and otherwise slides in from the right; at the end, layer 1 becomes layer 0. A bitmap
 * arriving mid-transition is queued and starts when the current transition ends, and later
 * arrivals replace the queued one.
 */
package com.belnoria.fortynines.customUI;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class CrossfadeDrawable extends LayerDrawable implements Drawable.Callback {
    /**
     * One shared transparent drawable marks an empty layer; draw() checks for it by identity to
     * choose between fading and sliding.
     */
    private static final ColorDrawable emptyDrawable = new ColorDrawable(Color.TRANSPARENT);

    private final Interpolator interpolator = new DecelerateInterpolator();
    private final Resources resources;
    private final long fadeDuration;
    private final long slideDuration;

    private CrossfadeState state = CrossfadeState.SHOWING_0;
    private Drawable pendingDrawable = null;
    /**
     * Set on the first animated frame rather than in setBitmap, so timing starts when drawing
     * does; -1 means not started.
     */
    private long startTime = -1;

    private Drawable currentImage = null;
    private boolean imageBoundsSet = false;

    public CrossfadeDrawable(Resources resources, long fadeDuration, long slideDuration) {
        super(new Drawable[] {emptyDrawable, emptyDrawable});
        this.resources = resources;
        this.fadeDuration = fadeDuration;
        this.slideDuration = slideDuration;
        this.setId(0, 0);
        this.setId(1, 1);
    }

    private float elapsedFraction(long delay) {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
            return 0.0f;
        }

        // A delay of 300 ms with 150 ms elapsed gives 0.5; the result is capped at 1.
        return Math.min((float)(SystemClock.elapsedRealtime() - startTime) / delay, 1.0f);
    }

    private void layoutImage(Rect target) {
        int imageWidth = currentImage.getIntrinsicWidth();
        int imageHeight = currentImage.getIntrinsicHeight();
        Rect imageRect = new Rect();

        // An image that reaches the target's size in either dimension is scaled to fit, centred,
        // keeping its aspect: 200×50 in 100×100 becomes 100×25 at y 37.5..62.5 before rounding. A
        // smaller image keeps its natural size, centred, so 40×20 in 100×100 sits at 30,40.
        if (imageWidth >= target.width() || imageHeight >= target.height()) {
            RectF bitmapRect = new RectF(0.0f, 0.0f, imageWidth, imageHeight);
            RectF targetRect = new RectF(target);

            Matrix m = new Matrix();
            m.setRectToRect(bitmapRect, targetRect, Matrix.ScaleToFit.CENTER);
            m.mapRect(targetRect, bitmapRect);
            targetRect.round(imageRect);
        } else {
            int imageLeft = (int)(target.exactCenterX() - imageWidth / 2.0f);
            int imageTop = (int)(target.exactCenterY() - imageHeight / 2.0f);
            imageRect.set(imageLeft, imageTop, imageLeft + imageWidth, imageTop + imageHeight);
        }

        currentImage.setBounds(imageRect);
        imageBoundsSet = true;
    }

    private boolean hasImage() {
        return currentImage != null;
    }

    private boolean isImageBoundsSet() {
        return imageBoundsSet;
    }

    public void setImageResource(int resourceId) {
        // Resource id 0 removes the overlay; clearing the flag makes the next draw lay out the new
        // image.
        currentImage = (resourceId == 0) ? null : resources.getDrawable(resourceId);
        imageBoundsSet = false;
    }

    public void setBitmap(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);

        switch (state) {
            case SHOWING_0:
                if (pendingDrawable != null) {
                    throw new RuntimeException();
                }
                // Passing the bitmap already on layer 0 starts nothing.
                if (getDrawable(0) instanceof BitmapDrawable && ((BitmapDrawable)getDrawable(0)).getBitmap() == bitmap) {
                    return;
                }
                state = CrossfadeState.ANIMATING_TO_1;
                setDrawableByLayerId(1, drawable);
                invalidateSelf();
                break;
            case ANIMATING_TO_1:
                // During a transition, only the last queued bitmap is kept.
                pendingDrawable = drawable;
                break;
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (state == CrossfadeState.ANIMATING_TO_1) {
            Rect bounds = getBounds();
            int width = bounds.width();
            Drawable drawable0 = getDrawable(0);
            Drawable drawable1 = getDrawable(1);
            drawable0.setBounds(bounds);
            drawable1.setBounds(bounds);

            boolean emptyToNonEmpty = (drawable0 == emptyDrawable);

            float t;
            if (emptyToNonEmpty) {
                t = elapsedFraction(fadeDuration);

                // A 300 ms fade at 150 ms gives alpha round(127.5) = 128.
                drawable1.setAlpha(Math.round(t * 255.0f));
                drawable1.draw(canvas);
            } else {
                float tlin = elapsedFraction(slideDuration);
                // The decelerating curve 1 - (1 - x)² front-loads the motion: at half the time, x
                // = 0.5, t is already 0.75.
                t = interpolator.getInterpolation(tlin);

                drawable0.draw(canvas);
                // Shifts layer 1 from one width off to the right (t=0) to 0 (t=1). At t=0.25 the
                // shift is 0.75 × width. The restore keeps the overlay image in place.
                canvas.save();
                canvas.translate((width * (-t)) + width, 0.0f);
                drawable1.draw(canvas);
                canvas.restore();
            }

            // At the near-1 threshold, the new picture becomes layer 0, and a queued bitmap, if
            // there is one, starts its own transition with a fresh start time.
            if (t >= 0.9999f) {
                if (emptyToNonEmpty) {
                    drawable1.setAlpha(255);
                }

                setDrawableByLayerId(0, drawable1);
                setDrawableByLayerId(1, (pendingDrawable != null) ? pendingDrawable : emptyDrawable);
                startTime = -1;
                state = (pendingDrawable != null) ? CrossfadeState.ANIMATING_TO_1 : CrossfadeState.SHOWING_0;
                pendingDrawable = null;
            }

            // Invalidating on every animated frame, including the finishing one, keeps draw()
            // running until the state is back to SHOWING_0.
            invalidateSelf();
        } else if (state == CrossfadeState.SHOWING_0) {
            getDrawable(0).draw(canvas);
        } else {
            throw new RuntimeException();
        }

        if (hasImage()) {
            if (!isImageBoundsSet()) {
                layoutImage(getBounds());
            }

            currentImage.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (hasImage()) {
            layoutImage(bounds);
        }
    }
}
