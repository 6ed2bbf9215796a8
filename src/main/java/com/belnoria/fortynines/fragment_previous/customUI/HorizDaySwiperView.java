/*
 * Horizontal strip of day items that the user drags, flings or taps to pick a day within a range.
 * Its position is a whole day plus a fraction. Drags move it directly through shiftPosition. Taps,
 * snaps and flings run an OverScroller, and onDraw turns the scroller's progress into position
 * shifts on each frame. onDraw also lays out the items, moving views between the dayItems pool and
 * the activeItems list, and the listener is told whenever the rounded day changes. Scroller
 * distances use 100 dp per day, with negative pixels for later days.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.belnoria.fortynines.R;

import java.util.Calendar;
import java.util.LinkedList;

public class HorizDaySwiperView extends RelativeLayout {
    /**
     * Drawing bounds, refreshed at the start of each onDraw; addItemIfVisible reads its width to
     * decide visibility.
     */
    private final Rect tmpRect = new Rect();
    private final ImageView centerImage;
    private final RelativeLayout blueBackgroundsContainer;
    private final RelativeLayout dayTextsContainer;
    private GameTypeStyle brandStyle = null;
    /**
     * Pool of item views unused in the current frame; onDraw returns every active item here before
     * laying out again.
     */
    private final LinkedList<DaySwiperAnimator> dayItems = new LinkedList<DaySwiperAnimator>();
    /**
     * Items bound to visible days in the last onDraw; only these are hit-tested for taps.
     */
    private final LinkedList<DaySwiperAnimator> activeItems = new LinkedList<DaySwiperAnimator>();
    private final CalendarDay rangeStart = new CalendarDay();
    private final CalendarDay rangeEnd = new CalendarDay();
    private final CalendarDay tempDay = new CalendarDay();
    /**
     * Whole-day part of the position: day 5 with dayFraction 0.7 is drawn between days 5 and 6 and
     * rounds to day 6.
     */
    private final CalendarDay currentDay = new CalendarDay();
    /** Fractional part of currentDay in [0,1) */
    private float dayFraction = 0.0F;
    private VelocityTracker velocityTracker = null;
    private final float touchSlop;
    private final OverScroller scroller;
    /**
     * Scroller X already applied to the position; null means the next frame measures from the
     * scroller's start X.
     */
    private Integer lastScrollX = null;
    /**
     * FLINGING makes onDraw replace a slowing fling with a snap; SCROLLING_TO is set for scrolls
     * to a fixed day; null means neither.
     */
    private ScrollState scrollState = null;
    private DaySelectedListener dayChangeListener = null;
    /**
     * Day under the finger when a press began; a tap that never leaves the touch slop scrolls to
     * it.
     */
    private final CalendarDay selectedDay = new CalendarDay();
    private final PointF downPoint = new PointF();
    private final PointF currentPoint = new PointF();
    private TouchState touchState = TouchState.NONE;
    private final int itemWidth;
    private final int itemSpacing;
    private final float density;

    public HorizDaySwiperView(Context context) {
        this(context, null, 0);
    }

    public HorizDaySwiperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizDaySwiperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.custom_horiz_day_swiper_relativelayout, this, true);
        centerImage = (ImageView) findViewById(R.id.centerBg);
        blueBackgroundsContainer = (RelativeLayout) findViewById(R.id.blueBackgroundsContainer);
        dayTextsContainer = (RelativeLayout) findViewById(R.id.dayTextsContainer);

        density = getResources().getDisplayMetrics().density;
        // Width comes from the first text item's layout width in pixels, so the layout must give
        // it a fixed width.
        itemWidth = dayTextsContainer.getChildAt(0).getLayoutParams().width;
        // 6.67 dp in pixels; at density 2 this rounds 13.34 to 13.
        itemSpacing = Math.round(6.67f * density);

        scroller = new OverScroller(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // currentDay is today here, so the initial range holds only today, and with no listener
        // set nothing is notified.
        setRange(currentDay, currentDay);

        // Existing children are paired by index, so the text container needs at least as many
        // children as the background container.
        for (int i = 0; i < blueBackgroundsContainer.getChildCount(); ++i) {
            final View blueBackground = blueBackgroundsContainer.getChildAt(i);
            final View dayText = dayTextsContainer.getChildAt(i);
            dayItems.add(new DaySwiperAnimator(new ImageHolder(blueBackground), new DayViewHolder(dayText), itemWidth));
        }
        // ViewGroups skip onDraw by default, and all item layout and scroll stepping happens
        // there.
        setWillNotDraw(false);
    }


    /**
     * Compute the horizontal offset of a day item from the center of the view.
     */
    @SuppressLint("FloatMath")
    private float computeItemX(
            /** fractional part of the current day in [0,1) */
            final float relativePosition,
            /** position of the current day */
            final int pos_from,
            /** position of the day after the current day */
            final int pos_to,
            final float center,
            final float pixelsPerDay,
            /** position of the item */
            final int pos) {

        // Traced with fraction 0: pos_from gives 0 (centered), pos_from + 1 gives center, pos_from
        // + 2 gives pixelsPerDay + center, and pos_from - 1 gives -center. With fraction 0.5 the
        // two middle days sit at -center/2 and +center/2.
        final float relativeAdjust = 1.0f - relativePosition;
        final float nullSpace;
        if (pos < pos_from) {
            nullSpace = pos - pos_from + relativeAdjust;
        } else if (pos > pos_to) {
            nullSpace = pos - pos_to - 1 + relativeAdjust;
        } else {
            nullSpace = 0.0F;
        }

        // The clamp caps the gap next to the center item at center, while days further out add one
        // pixelsPerDay each through nullSpace. Only position differences matter, so indices past a
        // month's end still space correctly.
        final float adjustment = clamp(pos - pos_to + relativeAdjust, -1.0F, 1.0F) * center;


        return nullSpace * pixelsPerDay + adjustment;
    }


    public static String weekdayName(CalendarDay day) {
        switch (day.getDayOfWeek()) {
            case Calendar.MONDAY:
                return "MON";
            case Calendar.TUESDAY:
                return "TUE";
            case Calendar.WEDNESDAY:
                return "WED";
            case Calendar.THURSDAY:
                return "THU";
            case Calendar.FRIDAY:
                return "FRI";
            case Calendar.SATURDAY:
                return "SAT";
            case Calendar.SUNDAY:
                return "SUN";
            default:
                return "XXX";
        }
    }

    /**
     * Snaps to the whole day nearest the position plus days. For example, with fraction 0.6 and
     * days 0, 0.6 rounds to 1, so the strip scrolls to the next day over 500 ms.
     */
    private void smoothScrollBy(final float days) {
        final CalendarDay target = new CalendarDay();
        target.copyFrom(currentDay);
        target.addDays(Math.round(dayFraction + days));

        scrollToDay(target, 500);
    }

    private void fling(final int xVelocity) {
        final float startScrollPos = currentDay.daysUntil(rangeStart) - dayFraction;


        final int maxScrollX = Math.round(fractionToPixels(currentDay.daysUntil(rangeEnd) - dayFraction));
        final int minScrollX = Math.round(fractionToPixels(startScrollPos));

        // Faster releases fling and slower ones only snap. The threshold is 1300 divided by
        // density, which is 650 px/s at density 2; isFlingSettled uses the same value.
        if (Math.abs(xVelocity) > (1300/*px/s*/ / density)) {
            lastScrollX = null;
            scrollState = ScrollState.FLINGING;
            // min and max are swapped because fractionToPixels negates the offset
            scroller.fling(0, 0, xVelocity, 0, maxScrollX, minScrollX, 0, 0);
        } else {
            smoothScrollBy(0);
        }
        invalidate();
    }

    private void onTouchDown(MotionEvent event) {
        touchState = TouchState.SCROLL;
        downPoint.set(event.getX(), event.getY());
        currentPoint.set(event.getX(), event.getY());
        // A press on a visible item starts as PRESSED and records that item's day in selectedDay.
        if (isTouchOnItem()) {
            touchState = TouchState.PRESSED;
        }

        // Keeps parent views from taking over the gesture while the strip is touched.
        requestDisallowInterceptTouchEvent(true);
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        // Stops any running animation so the strip holds still under the finger.
        abortScroll();

    }

    /**
     * Adds one more item when more days are visible than prepared views, inflating into both
     * containers and applying the current style.
     */
    private void addDayItem(final GameTypeStyle style) {
        final View dayItemRoot = LayoutInflater.from(getContext()).inflate(R.layout.custom_horiz_day_swiper_item_bg, blueBackgroundsContainer, false);
        final View dayTextRoot = LayoutInflater.from(getContext()).inflate(R.layout.custom_horiz_day_swiper_item_text, dayTextsContainer, false);
        blueBackgroundsContainer.addView(dayItemRoot);
        dayTextsContainer.addView(dayTextRoot);
        final DaySwiperAnimator item = new DaySwiperAnimator(new ImageHolder(dayItemRoot), new DayViewHolder(dayTextRoot), itemWidth);
        item.imageHolder.setBallImage(style);

        dayItems.add(item);
    }

    private void scrollToDay(final CalendarDay day, int duration) {
        final int targetX = Math.round(fractionToPixels(currentDay.daysUntil(day) - dayFraction));
        final float startScrollPos = currentDay.daysUntil(rangeStart) - dayFraction;
        final float maxScrollX = fractionToPixels(currentDay.daysUntil(rangeEnd) - dayFraction);
        final float minScrollX = fractionToPixels(startScrollPos);
        // clamp takes min before max, and the pixel bounds are negated, so maxScrollX is passed
        // first; this keeps the target inside the day range.
        final int bounded = Math.round(clamp(targetX, Math.round(maxScrollX), Math.round(minScrollX)));

        lastScrollX = null;
        scrollState = ScrollState.SCROLLING_TO;
        // The scroller always starts at 0 and onDraw applies its progress as deltas; with duration
        // 0, the whole jump lands on the next draw.
        scroller.startScroll(0, 0, bounded, 0, duration);
        invalidate();
    }


    private boolean isTouchOnItem() {
        for (DaySwiperAnimator dayItem : activeItems) {
            if (dayItem.hitTest(currentPoint)) {
                selectedDay.copyFrom(dayItem.dayModel);
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the next pooled item to dateTime when that day is in range and on screen. Returning
     * false stops the calling loop in onDraw, so layout ends at the first day that is out of range
     * or off screen.
     */
    private boolean addItemIfVisible(final CalendarDay dateTime,
                                     final int pos,
                                     final float relativePosition,
                                     final int pos_from,
                                     final int pos_to,
                                     final float center,
                                     final float pixelsPerDay,
                                     /** x of the view center in pixels */
                                     final float centerX) {

        if (isOutOfRange(dateTime)) {
            return false;
        }

        final float itemX = computeItemX(relativePosition, pos_from + 100, pos_to + 100, center, pixelsPerDay, pos + 100);
        final float visibleOffset = center + 2.5f * pixelsPerDay;
        // centerX is the view centre, so itemLeft is measured from the left edge.
        final float itemLeft = (centerX + itemX - itemWidth / 2);

        // An item counts as visible when any part of it overlaps the span from 0 to the view
        // width.
        final boolean isVisible = (itemLeft < tmpRect.width()) && ((itemLeft + itemWidth) > 0);

        if (!isVisible) {
            return false;
        } else {
            if (this.dayItems.size() == 0) {
                addDayItem(brandStyle);
            }
            final DaySwiperAnimator item = this.dayItems.removeLast();
            this.activeItems.add(item);

            item.dayHolder.root.setVisibility(View.VISIBLE);
            item.imageHolder.image.setVisibility(View.VISIBLE);

            item.bind(itemLeft, dateTime);

            item.animateByOffset(itemX, center, visibleOffset);
            return true;
        }
    }


    /**
     * min is applied last, so if min exceeds max the result is min: clamp(5, 0, 3) is 3 and
     * clamp(1, 4, 2) is 4.
     */
    static float clamp(float val, float min, float max) {
        return (Math.max(Math.min(val, max), min));
    }

    private void resetSelectedDay() {
        // Month index 1 is February, since months are zero-based; this fixed date overwrites the
        // pressed day once a press ends or turns into a scroll.
        selectedDay.setDate(1, 1, 2001);
    }

    private void scrollByDelta(final float deltaX) {
        final float minDays = currentDay.daysUntil(rangeStart) - dayFraction;
        final float maxDays = currentDay.daysUntil(rangeEnd) - dayFraction;

        // Drags use the real item pitch so the content follows the finger: with an 80 px item and
        // 13 px spacing, dragging 93 px left advances exactly one day.
        final float dragDayFraction = -deltaX / (itemWidth + itemSpacing);
        // While the position is inside the range, minDays is zero or negative and maxDays zero or
        // positive, so a drag cannot pass either end.
        final float clampedDayFraction = clamp(dragDayFraction, minDays, maxDays);
        shiftPosition(clampedDayFraction);
    }

    private void onTouchUp(final MotionEvent event) {
        // ACTION_CANCEL is routed here too and is handled exactly like a release.
        velocityTracker.addMovement(event);


        // A press that never moved past the touch slop counts as a tap and scrolls to the pressed
        // day.
        if (touchState == TouchState.PRESSED) {
            setDate(selectedDay);
            resetSelectedDay();
        } else {
            velocityTracker.computeCurrentVelocity(1000 /*px/s*/);
            fling(Math.round(velocityTracker.getXVelocity()));
        }

        touchState = TouchState.NONE;
        requestDisallowInterceptTouchEvent(false);
        recycleVelocityTracker();
    }

    private void onPointerDown() {
        // A second finger is expected only during an active gesture. It cancels a pending tap, and
        // onTouchMove ignores moves in the multi-finger state.
        if (touchState == TouchState.NONE) {
            throw new RuntimeException("Never happen case" + touchState);
        } else if (touchState == TouchState.PRESSED) {
            resetSelectedDay();
        }
        touchState = TouchState.MULTIFINGER_FROM_SCROLL;
    }

    @SuppressLint("FloatMath")
    private void shiftPosition(final float delta) {
        // Adding the fraction to the day of month lets floor pick the new whole day, and addDays
        // handles month ends. For example, day 30 with fraction 0.8 plus 0.5 gives 31.3: a one-day
        // shift and a fraction of 0.3.
        final float prev = currentDay.getDayOfMonth() + dayFraction;
        final float next = prev + delta;
        final int updatedDay = (int) (Math.floor(next));

        final int dayShift = (updatedDay) - currentDay.getDayOfMonth();

        currentDay.addDays(dayShift);

        dayFraction = (next - (int) (Math.floor(next)));
        if (dayFraction < 0.0f || dayFraction >= 1.0f) {
            throw new RuntimeException("Should be 0 to 1");
        }

        // The listener hears only when the rounded day changes: going from 5.3 to 5.7 crosses the
        // halfway point and notifies, while 5.3 to 5.4 does not.
        if (Math.round(prev) != Math.round(next)) {
            notifyDayChanged();
        }
        // onDraw shifts again on every frame while the scroller runs, so this redraw request keeps
        // frames coming until the scroller finishes.
        invalidate();
    }

    private void onPointerUp(final MotionEvent event) {
        final int actionIndex = event.getActionIndex();
        if (touchState != TouchState.MULTIFINGER_FROM_SCROLL) {
            throw new RuntimeException("" + touchState);
        } else if (event.getPointerCount() > 2) {
            //stay the same touch state
        } else if (event.getPointerCount() == 2) {
            // When one of two fingers lifts, scrolling resumes with the remaining pointer. Moving
            // currentPoint to that pointer keeps the next move from jumping by the distance
            // between the fingers.
            touchState = TouchState.SCROLL;
            final int pointer = actionIndex == 0 ? 1 : 0;
            currentPoint.set(event.getX(pointer), event.getY(pointer));
        } else {
            throw new RuntimeException("Never happen case");
        }
    }

    /**
     * Test if day is outside the allowed range
     * 
     * @param day day to test
     */
    private boolean isOutOfRange(final CalendarDay day) {
        return day.isBefore(rangeStart) || rangeEnd.isBefore(day);
    }

    private float pixelsToFraction(float pixelsX) {
        // Inverse of fractionToPixels: 100 dp of scroller travel is one day, and positive pixels
        // mean earlier days.
        return -pixelsX * 0.01f /*days*/ / density;
    }

    private void notifyDayChanged() {
        if (dayChangeListener != null) {
            // Each call builds a new CalendarDay for the listener, and the flags tell whether the
            // rounded day is at either end of the range.
            final CalendarDay roundedDay = new CalendarDay();
            copyCurrentDay(roundedDay);
            final boolean isFirst = roundedDay.equals(rangeStart);
            final boolean isLast = roundedDay.equals(rangeEnd);
            dayChangeListener.onDayScrolled(roundedDay, isFirst, isLast);
        }
    }

    private void onTouchMove(MotionEvent event) {

        final float previousX = currentPoint.x;

        currentPoint.set(event.getX(), event.getY());

        final float deltaX = currentPoint.x - previousX;

        velocityTracker.addMovement(event);

        // Leaving the slop turns a press into a scroll, but the move that does so only cancels the
        // tap and does not scroll.
        if (
                touchState == TouchState.PRESSED &&
                        Math.abs((downPoint.x - currentPoint.x)) > touchSlop) {
            resetSelectedDay();
            touchState = TouchState.SCROLL;
        } else if (touchState == TouchState.SCROLL) {
            scrollByDelta(deltaX);
        }
    }

    private float fractionToPixels(float fraction) {
        return -(density * fraction) / 0.01f /*days*/;
    }

    private void ensureVelocityTracker() {
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    private void abortScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // A stopped fling is not finished off as a snap while the finger holds the strip.
        scrollState = null;
    }


    private int getClosestDayInMonth() {
        // Can exceed the month's length, for example 32 from day 31 with fraction 0.6; it serves
        // only as a relative position index.
        return Math.round(currentDay.getDayOfMonth() + dayFraction);
    }

    private boolean isFlingSettled() {
        final float currVelocity = Math.abs(scroller.getCurrVelocity());
        if (Float.isNaN(currVelocity)) {
            Log.w("HorizDaySwiperView", "OverScroller.getCurrVelocity() == NaN");
        }
        // Slowing to the fling threshold counts as settled, so the snap takes over before the
        // fling coasts to a stop. A NaN velocity counts only once the scroller has finished.
        return (Float.isNaN(currVelocity) && scroller.isFinished()) ||
                (currVelocity <= 1300 / density);
    }


    /**
     * Sets the range of selectable days and moves the current day into it if needed.
     */
    public void setRange(final CalendarDay from, final CalendarDay to) {
        CalendarDay later = to;
        CalendarDay earlier = from;
        // The argument order does not matter.
        if (!earlier.isBefore(later)) {
            final CalendarDay temp = earlier;
            earlier = later;
            later = temp;
        }

        rangeStart.copyFrom(earlier);
        rangeEnd.copyFrom(later);

        final CalendarDay tempCurrent = new CalendarDay();
        // The rounded current day is compared, so day 9 with fraction 0.6 counts as day 10 against
        // the range.
        copyCurrentDay(tempCurrent);

        boolean changed = false;
        if (later.isBefore(tempCurrent)) {
            changed = true;
            currentDay.copyFrom(later);
            dayFraction = 0.0f;
        } else if (tempCurrent.isBefore(earlier)) {
            changed = true;
            currentDay.copyFrom(earlier);
            dayFraction = 0.0f;
        }

        if (changed) {
            notifyDayChanged();
        }
        // The shown days follow the new range even when the current day stays.
        invalidate();

    }

    /**
     * Rounds to the nearest day: a fraction of 0.5 or more gives the following day.
     */
    public void copyCurrentDay(final CalendarDay theDay) {
        theDay.copyFrom(currentDay);
        if (dayFraction >= 0.5f) {
            theDay.addDays(1);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(tmpRect);

        // The scroller reports X measured from its start, so only the change since the last
        // applied value is shifted.
        if (scroller.computeScrollOffset()) {
            final int deltaX = scroller.getCurrX() - (lastScrollX == null ? scroller.getStartX() : lastScrollX);
            lastScrollX = scroller.getCurrX();
            shiftPosition(pixelsToFraction(deltaX));
        }

        // Once a fling has finished or slowed, the distance it still had left is converted to days
        // and snapped to the nearest day. smoothScrollBy switches the state to SCROLLING_TO, so
        // this runs once per fling.
        if (scrollState == ScrollState.FLINGING && (scroller.isFinished() || isFlingSettled())) {
            final int finalX = scroller.getFinalX();
            final int currX = scroller.getCurrX();


            final int distance = finalX - currX;
            float finalDays = pixelsToFraction(distance);

            smoothScrollBy(finalDays);
        }

        final float width = tmpRect.width();
        final float centerX = width / 2;

        // Gap from the center to each neighbouring item: half the center image, one spacing and
        // half an item.
        final float center = (centerImage.getWidth() / 2 + itemSpacing + itemWidth / 2);
        final float pixelsPerDay = (itemWidth + itemSpacing);


        final int pos_from = currentDay.getDayOfMonth();
        final int pos_to = pos_from + 1;

        final int inMonth = getClosestDayInMonth();
        // Every item returns to the pool before layout, so each frame binds days from scratch.
        this.dayItems.addAll(activeItems);
        this.activeItems.clear();
        CalendarDay nextDay = this.tempDay;
        copyCurrentDay(nextDay);
        // Walks forward from the rounded current day, then the next loop walks backward from the
        // day before it.
        for (int i = 0; addItemIfVisible(nextDay, inMonth + i, dayFraction, pos_from, pos_to, center, pixelsPerDay, centerX); i++) {
            nextDay.addDays(1);
        }
        copyCurrentDay(nextDay);
        nextDay.addDays(-1);
        for (int i = 0; addItemIfVisible(nextDay, inMonth - 1 - i, dayFraction, pos_from, pos_to, center, pixelsPerDay, centerX); i++) {
            nextDay.addDays(-1);
        }

        // Pooled items left unbound this frame are hidden rather than removed, so they can be
        // reused later.
        for (DaySwiperAnimator unbound : this.dayItems) {
            unbound.dayHolder.root.setVisibility(View.INVISIBLE);
            unbound.imageHolder.image.setVisibility(View.INVISIBLE);
        }

        super.onDraw(canvas);
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            // The view's own state is nested under instanceState. The saved day is reached by a
            // zero-duration scroll, clamped to the range set at that moment.
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));

            final int day = bundle.getInt("day");
            final int month = bundle.getInt("month");
            final int year = bundle.getInt("year");

            final CalendarDay buffer = new CalendarDay();
            buffer.setDate(day, month, year);
            scrollToDay(buffer, 0);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the rounded day, so day 9 with fraction 0.7 is restored as day 10.
        final CalendarDay buffer = new CalendarDay();
        copyCurrentDay(buffer);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("day", buffer.getDayOfMonth());
        bundle.putInt("month", buffer.getMonth());
        bundle.putInt("year", buffer.getYear());
        return bundle;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
        }
        // Returning true for every event keeps the rest of each gesture coming to the strip.
        return true;
    }


    /**
     * Restyles pooled and active items alike; brandStyle is kept for items that addDayItem creates
     * later.
     */
    public void setBrandStyle(final GameTypeStyle style) {
        this.brandStyle = style;

        centerImage.setImageResource(style.getSelectedDrawable());
        for (DaySwiperAnimator item : this.dayItems) {
            item.imageHolder.setBallImage(style);
        }
        for (DaySwiperAnimator item : this.activeItems) {
            item.imageHolder.setBallImage(style);
        }

    }

    /**
     * Animates over 500 ms, notifying the listener whenever the rounded day changes on the way.
     */
    public void setDate(final CalendarDay date) {
        scrollToDay(date, 500);
    }

    public void setOnDayChangeListener(DaySelectedListener listener) {
        this.dayChangeListener = listener;
    }


}
