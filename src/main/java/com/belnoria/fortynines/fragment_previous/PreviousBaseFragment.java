/*
 * Base for the previous results screens: owns the day swiper, the month and year heading and the
 * back and forward arrows, and keeps the selected day in calendarDay. Subclasses call initViews
 * while building their view, after setting up what loadContent needs, because setup already fills
 * the heading and loads content. The allowed range comes from the arguments that createArgs
 * builds.
 */
package com.belnoria.fortynines.fragment_previous;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.fragment_previous.customUI.DaySelectedListener;
import com.belnoria.fortynines.fragment_previous.customUI.GameTypeStyle;
import com.belnoria.fortynines.fragment_previous.customUI.HorizDaySwiperView;
import com.belnoria.fortynines.fragments.GameFragment;

import java.util.Calendar;

public abstract class PreviousBaseFragment extends GameFragment {
	TextView monthYearText;
	View dayBackView;
	View dayForwardView;
	/**
	 * Shared selected day, written by DayChangeListener and read by the arrows, setDay and
	 * getSelectedDate.
	 */
	final CalendarDay calendarDay = new CalendarDay();

	private View titleHeader;
	private HorizDaySwiperView daySwiper;

	private final DaySelectedListener dayChangeListener = new DayChangeListener(this);

	private GetHomepageDataResponseDraw.PreviousDrawRange getPreviousDrawRange() {
		return getArguments().getParcelable("previousDrawRange");
	}

	/**
	 * After the swiper gets its range and the current day is copied into calendarDay, the listener
	 * is called directly so the heading and arrow states are right before any scroll. At the range
	 * start the back arrow is disabled, at the end the forward arrow.
	 */
	private void setupSwiper() {
		daySwiper.setBrandStyle(new GameTypeStyle(getGameType()));
		GetHomepageDataResponseDraw.PreviousDrawRange range = getPreviousDrawRange();
		daySwiper.setRange(range.getStartInclusive(), range.getEndInclusive());
		daySwiper.setOnDayChangeListener(dayChangeListener);
		daySwiper.copyCurrentDay(calendarDay);


		dayChangeListener.onDayScrolled(calendarDay, range.getStartInclusive().equals(calendarDay), range.getEndInclusive().equals(calendarDay));

		loadContent();

		ArcDrawable.setArcBackground(titleHeader, R.color.white,
				EdgeType.CONCAVE, EdgeType.FLAT  );

		dayBackView.setOnClickListener(new PreviousDayBackListener(this));
		dayForwardView.setOnClickListener(new PreviousDayForwardListener(this));
	}

	protected static Bundle createArgs(GetHomepageDataResponseDraw.PreviousDrawRange rangeBundle) {
		Bundle args = new Bundle();
		args.putParcelable("previousDrawRange", rangeBundle);
		return args;
	}

	protected abstract void loadContent();

	/**
	 * Uses the zero-based month constants of java.util.Calendar; any other value shows XXX.
	 */
	String monthName(CalendarDay day) {
		switch (day.getMonth()) {
			case Calendar.JANUARY: return "JANUARY";
			case Calendar.FEBRUARY: return "FEBRUARY";
			case Calendar.MARCH: return "MARCH";
			case Calendar.APRIL: return "APRIL";
			case Calendar.MAY: return "MAY";
			case Calendar.JUNE: return "JUNE";

			case Calendar.JULY: return "JULY";
			case Calendar.AUGUST: return "AUGUST";
			case Calendar.SEPTEMBER: return "SEPTEMBER";
			case Calendar.OCTOBER: return "OCTOBER";
			case Calendar.NOVEMBER: return "NOVEMBER";
			case Calendar.DECEMBER: return "DECEMBER";
			default: return "XXX";
		}
	}

	// moves the swiper to the first day of the current month, shifted by the given number of months
	void setDay(int offset) {
		// With the selected day in March, an offset of -1 gives 1 February, 0 gives 1 March and +1
		// gives 1 April.
		CalendarDay iter = new CalendarDay();
		iter.setDate(1, calendarDay.getMonth(), calendarDay.getYear());
		iter.addMonths(offset);
		daySwiper.setDate(iter);
	}

	/**
	 * Throws until initViews has found the swiper, so it cannot be used before the views exist.
	 */
	protected CalendarDay getSelectedDate() {
		if (daySwiper == null) throw new RuntimeException();
		return calendarDay;
	}

	protected void initViews(View v) {
		titleHeader = v.findViewById(R.id.containerTitleHeaderPreviousResults);

		monthYearText = (TextView)v.findViewById(R.id.previousResultsMonthYear);
		dayBackView = v.findViewById(R.id.previousDateLeft);
		dayForwardView = v.findViewById(R.id.previousDateRight);

		daySwiper = (HorizDaySwiperView)v.findViewById(R.id.horizDaySwiperView);

		setupSwiper();
	}
}
