/*
 * Tests the parts the previous-results screen relies on, each built directly against the launched
 * activity. For the day strip, the tests cover clamping to a range given in either order, its
 * listener flags at each end, and holding still when touched mid-fling. For the number-field
 * group, they cover refusing out-of-range input and clearing repeats when checking starts. The
 * strip only moves while it is drawn, so each step is followed by draws with the main looper's
 * clock advanced.
 */
package com.belnoria.fortynines.previous;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.fragment_previous.customUI.DaySelectedListener;
import com.belnoria.fortynines.fragment_previous.customUI.GameTypeStyle;
import com.belnoria.fortynines.fragment_previous.customUI.HorizDaySwiperView;
import com.belnoria.fortynines.fragment_previous.helpers.NumberFieldContainer;
import com.belnoria.fortynines.fragment_previous.helpers.NumberFieldGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the previous-results screen rests on: the day strip's range, the number fields. */
public class PreviousRulesTest extends AppTestCase {

    @Before
    public void start() {
        // The launch only supplies an activity to build the views with; no screen is opened.
        launch();
    }

    @Test
    public void theDayStripKeepsItsDayWithinTheRangeGivenEitherWayRound() {
        // The strip is used without being measured or laid out, so only its day logic, not its
        // positions, is checked here.
        HorizDaySwiperView strip = new HorizDaySwiperView(activity);
        strip.setBrandStyle(new GameTypeStyle(ProductType.FORTY_9));
        final List<String> heard = new ArrayList<String>();
        strip.setOnDayChangeListener(new DaySelectedListener() {
            @Override public void onDayScrolled(CalendarDay day, boolean atStart, boolean atEnd) {
                // Entries read day/month atStart atEnd, and month adds 1 because CalendarDay
                // months are zero-based, as day() shows.
                heard.add(day.getDayOfMonth() + "/" + (day.getMonth() + 1) + " " + atStart + " " + atEnd);
            }
        });

        // Today lies after the range: the strip moves onto its last day.
        strip.setRange(day(20, 2, 2020), day(10, 1, 2020));
        // The range is passed later day first (20/2, then 10/1); today lies after both, so the
        // strip lands on 20/2 and reports atEnd true once.
        assertEquals(day(20, 2, 2020), shown(strip));
        assertEquals(Arrays.asList("20/2 false true"), heard);

        // A day asked for outside the range stops at its nearer end.
        strip.setDate(day(3, 1, 2020));
        // setDate starts a move that happens only while the strip is drawn, so the strip is run
        // before it is read.
        run(strip);
        // 3/1 lies before the 10/1 start, so the strip stops at 10/1 and reports atStart true.
        assertEquals(day(10, 1, 2020), shown(strip));
        assertEquals("10/1 true false", heard.get(heard.size() - 1));
        strip.setDate(day(15, 1, 2020));
        run(strip);
        // 15/1 lies inside the range, so it is shown as asked, with neither end flag set.
        assertEquals(day(15, 1, 2020), shown(strip));
        assertEquals("15/1 false false", heard.get(heard.size() - 1));
    }

    @Test
    public void aTouchDuringAFlingHoldsTheStripWhereItIs() {
        HorizDaySwiperView strip = new HorizDaySwiperView(activity);
        strip.setBrandStyle(new GameTypeStyle(ProductType.FORTY_9));
        // An exact 1000 by 200 size and layout give the strip room, so touch coordinates fall on
        // it and a fling has somewhere to travel.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 200);
        strip.setRange(day(1, 1, 2020), day(31, 1, 2020));
        run(strip);

        long down = SystemClock.uptimeMillis();
        // A rightward drag of 400 px in 30 ms, fast enough that the release starts a fling.
        PreviousScreen.touch(strip, down, down, MotionEvent.ACTION_DOWN, 300, 100);
        PreviousScreen.touch(strip, down, down + 10, MotionEvent.ACTION_MOVE, 500, 100);
        PreviousScreen.touch(strip, down, down + 20, MotionEvent.ACTION_MOVE, 700, 100);
        PreviousScreen.touch(strip, down, down + 30, MotionEvent.ACTION_UP, 700, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 100 ms of clock and one draw let the fling begin moving before the strip is touched
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        strip.draw(canvas);

        PreviousScreen.touch(strip, SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 500, 100);
        strip.draw(canvas);
        // Positions are taken after the draw that follows the new touch, then compared after run's
        // 30 frames of 50 ms; any leftover fling motion would change them.
        List<Float> held = dayPositions(strip);
        run(strip);
        assertEquals(held, dayPositions(strip));
    }

    @Test
    public void numberFieldsRefuseNumbersOutOfRangeAndCheckingDropsRepeats() {
        final EditText[] fields = new EditText[5];
        for (int i = 0; i < fields.length; i++) fields[i] = new EditText(activity);
        // The count sits in a one-element array so the anonymous container can increment it.
        final int[] refreshes = {0};
        NumberFieldGroup group = new NumberFieldGroup(new NumberFieldContainer() {
            @Override public int getFieldCount() { return fields.length; }
            @Override public EditText getField(int i) { return fields[i]; }
            @Override public void refresh() { refreshes[0]++; }
        }, 1, 47);

        // 0 is below the group's minimum of 1, so the character is dropped and a toast states the
        // range.
        fields[0].getText().append("0");
        assertEquals("", fields[0].getText().toString());
        assertEquals("Enter a number from 1 to 47", ShadowToast.getTextOfLatestToast());
        fields[0].getText().append("4");
        fields[0].getText().append("8");
        // Appending 8 after 4 would make 48, above 47, so only the 8 is refused.
        assertEquals("4", fields[0].getText().toString());
        fields[0].getText().append("7");
        fields[1].getText().append("-");
        assertEquals("47", fields[0].getText().toString());
        // A minus sign cannot start a number in range, so field 1 stays empty.
        assertEquals("", fields[1].getText().toString());
        assertFalse(group.isEnabled());
        // Before checking starts, the group is disabled and getValues gives null even though a
        // field holds 47.
        assertNull(group.getValues());

        fields[1].setText("12");
        fields[2].setText("47");
        fields[4].setText("12");
        group.setEnabled(true);
        // Enabling keeps the first of each value and clears the repeats: fields 47,12,47,empty,12
        // become 47,12,empty,empty,empty, and values become 47 and 12, with one refresh.
        assertEquals(Arrays.asList("47", "12", "", "", ""), texts(fields));
        assertEquals(Arrays.asList(47, 12), group.getValues());
        assertEquals(1, refreshes[0]);

        // Any change to a field while checking leaves checking.
        fields[1].setText("");
        assertFalse(group.isEnabled());
        assertEquals(2, refreshes[0]);
        // Clearing field 1 disables checking and adds a second refresh; field 0 still holds 47, so
        // hasAnyValue stays true.
        assertTrue(group.hasAnyValue());
    }

    private static CalendarDay day(int day, int month, int year) {
        CalendarDay d = new CalendarDay();
        // The month is converted from the usual 1-based number to CalendarDay's zero-based month.
        d.setDate(day, month - 1, year);
        return d;
    }

    private static CalendarDay shown(HorizDaySwiperView strip) {
        CalendarDay d = new CalendarDay();
        // The current day is copied into a fresh CalendarDay so assertEquals can compare it with
        // one made by day().
        strip.copyCurrentDay(d);
        return d;
    }

    /** The strip moves in onDraw: draws it while the clock runs. */
    private static void run(HorizDaySwiperView strip) {
        // A 1 by 1 bitmap is enough, because the draw calls matter only for the movement they
        // drive.
        PreviousScreen.run(strip, new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    /** Where the strip shows each of its days now. */
    private static List<Float> dayPositions(HorizDaySwiperView strip) {
        ViewGroup texts = (ViewGroup) strip.findViewById(R.id.dayTextsContainer);
        List<Float> positions = new ArrayList<Float>();
        // Each day text's translationX is its position on the strip, so a list of them shows
        // whether the strip moved.
        for (int i = 0; i < texts.getChildCount(); i++) positions.add(texts.getChildAt(i).getTranslationX());
        return positions;
    }

    private static List<String> texts(EditText[] fields) {
        List<String> texts = new ArrayList<String>();
        for (EditText field : fields) texts.add(field.getText().toString());
        return texts;
    }
}
