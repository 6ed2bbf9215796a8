/*
 * Animates one day cell and its image as the swiper moves. bind stores the day in a reusable
 * model, shifts both views by the same horizontal offset and sets the weekday and day-of-month
 * text. animateByOffset then sets text color, alpha, scale and vertical translation from how far
 * the cell sits from the snap point. The private setters write a view property only when it
 * differs from the current value. hitTest checks a touch point against the image's translated
 * bounds.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

class DaySwiperAnimator {

    final ImageHolder imageHolder;
    final DayViewHolder dayHolder;
    final CalendarDay dayModel = new CalendarDay();
    private final FloatEvaluator floatEvaluator = new FloatEvaluator();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final float density;

    /**
     * Pivots sit at the horizontal center and the top edge, so scaling the text widens it evenly
     * and grows it downward, in step with the translationY applied in animateByOffset.
     */
    public DaySwiperAnimator(ImageHolder imageHolder, DayViewHolder dayHolder, float viewWidth) {
        this.density = imageHolder.image.getResources().getDisplayMetrics().density;
        this.imageHolder = imageHolder;
        this.dayHolder = dayHolder;
        dayHolder.dayOfWeekView.setPivotX(viewWidth / 2f);
        dayHolder.dayOfWeekView.setPivotY(0f);
        dayHolder.dayOfMonthView.setPivotX(viewWidth / 2f);
        dayHolder.dayOfMonthView.setPivotY(0f);
    }

    final void animateByOffset(float positionX, float snapPoint, float visibleOffset) {
        // The full highlight fades out at snapPoint / 1.3, not at snapPoint. Example: snapPoint
        // 130 and positionX 65 give 65 / 100 = 0.65, so transitionLength is 0.35; positionX 0
        // gives 1, the fully highlighted state.
        float fractionFromMax = Math.abs(positionX) / (snapPoint / 1.3f);
        float transitionLength = 1f - fractionFromMax;
        // Between snapPoint / 1.3 and snapPoint the else branch runs with a negative fractionOver,
        // which the clamp turns into 0, so alpha stays 1 while the text is restored to normal.
        if (transitionLength >= 0) { //under snap-point
            setAlphaIfChanged(dayHolder.root, 1f);
            setAlphaIfChanged(imageHolder.image, 1f);
            // At fraction 1 the evaluator returns white and at 0 the color captured in
            // DayViewHolder, so the centered day is white and fades back to its own color.
            setTextColorIfChanged(dayHolder.dayOfMonthView, ((Integer) argbEvaluator.evaluate(transitionLength, dayHolder.dayOfMonthColor, Color.WHITE)).intValue());
            setTextColorIfChanged(dayHolder.dayOfWeekView, ((Integer) argbEvaluator.evaluate(transitionLength, dayHolder.dayOfWeekColor, Color.WHITE)).intValue());
            setTranslationYIfChanged(dayHolder.dayOfWeekView, floatEvaluator.evaluate(transitionLength, 0, 1.8f * density));
            setScaleXIfChanged(dayHolder.dayOfWeekView, floatEvaluator.evaluate(transitionLength, 1, 1.14));
            setScaleYIfChanged(dayHolder.dayOfWeekView, floatEvaluator.evaluate(transitionLength, 1, 1.14));
            setTranslationYIfChanged(dayHolder.dayOfMonthView, floatEvaluator.evaluate(transitionLength, 0, 5f * density));
            setScaleXIfChanged(dayHolder.dayOfMonthView, floatEvaluator.evaluate(transitionLength, 1, 1.27));
            setScaleYIfChanged(dayHolder.dayOfMonthView, floatEvaluator.evaluate(transitionLength, 1, 1.27));
        } else {
            // Example: snapPoint 130, visibleOffset 390 and |positionX| 260 give (260 - 130) / 260
            // = 0.5, so alpha becomes 0.775. The clamp keeps alpha at 0.55 or above beyond
            // visibleOffset.
            float fractionOver = (Math.abs(positionX) - snapPoint) / (visibleOffset - snapPoint);
            float t = HorizDaySwiperView.clamp(fractionOver, 0f, 1f);
            setAlphaIfChanged(dayHolder.root, floatEvaluator.evaluate(t, 1, 0.55f));
            setAlphaIfChanged(imageHolder.image, floatEvaluator.evaluate(t, 1, 0.55f));
            // These are the original colors recorded when the holder was built.
            setTextColorIfChanged(dayHolder.dayOfMonthView, dayHolder.dayOfMonthColor);
            setTextColorIfChanged(dayHolder.dayOfWeekView, dayHolder.dayOfWeekColor);
            setTranslationYIfChanged(dayHolder.dayOfWeekView, 0);
            setScaleXIfChanged(dayHolder.dayOfWeekView, 1);
            setScaleYIfChanged(dayHolder.dayOfWeekView, 1);
            setTranslationYIfChanged(dayHolder.dayOfMonthView, 0);
            setScaleXIfChanged(dayHolder.dayOfMonthView, 1);
            setScaleYIfChanged(dayHolder.dayOfMonthView, 1);
        }
    }

    /**
     * These guarded setters are called on every scroll step, so equal values skip redundant
     * property writes on the view.
     */
    private void setAlphaIfChanged(View view, float alpha){
        if (view.getAlpha() != alpha) {
            view.setAlpha(alpha);
        }
    }

    private void setTextColorIfChanged(TextView view, int color){
        if (view.getCurrentTextColor() != color) {
            view.setTextColor(color);
        }
    }

    /**
     * Bounds are the layout box shifted by the current translation, with edges counted as inside.
     * Scale is not applied.
     */
    private static boolean isPointInView(PointF p, View v) {
        float left = v.getLeft() + v.getTranslationX();
        float right = v.getRight() + v.getTranslationX();
        float top = v.getTop() + v.getTranslationY();
        float bottom = v.getBottom() + v.getTranslationY();
        return p.x >= left && p.x <= right && p.y >= top && p.y <= bottom;
    }

    private void setTranslationYIfChanged(View view, float translationY){
        if (view.getTranslationY() != translationY) {
            view.setTranslationY(translationY);
        }
    }

    private void setScaleXIfChanged(View view, float scale){
        if (view.getScaleX() != scale) {
            view.setScaleX(scale);
        }
    }

    private void setScaleYIfChanged(View view, float scale){
        if (view.getScaleY() != scale) {
            view.setScaleY(scale);
        }
    }

    /**
     * The same offset moves the day text and the image together. Concatenating with "" turns the
     * values into Strings for setText.
     */
    public void bind(float offset, CalendarDay day) {
        this.dayModel.copyFrom(day);
        dayHolder.root.setTranslationX(offset);
        imageHolder.image.setTranslationX(offset);
        dayHolder.dayOfWeekView.setText(HorizDaySwiperView.weekdayName(day) + "");
        dayHolder.dayOfMonthView.setText(day.getDayOfMonth() + "");
    }

    /**
     * Only the image's area counts as a hit, not the text cells.
     */
    public boolean hitTest(PointF p) {
        return isPointInView(p, imageHolder.image);
    }
}
