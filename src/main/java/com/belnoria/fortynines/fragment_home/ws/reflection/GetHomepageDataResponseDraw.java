/*
 * Models the draw homepage response and its parsed parts. On a successful server status,
 * processOwnData sorts the body's draws in place by time of day; a failed status returns the
 * server's error. Each draw's time comes from its actual draw time when its results are complete,
 * and from the scheduled time otherwise. Body, PreviousDrawRange and DrawDate turn date strings
 * into day, month and year values, with months held zero-based.
 */
package com.belnoria.fortynines.fragment_home.ws.reflection;

import android.util.Log;

import com.belnoria.fortynines.DrawType;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.HomepageResponse;
import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.helpers.JsonParcelable;
import com.belnoria.fortynines.ws.reflection.ServerObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.RetrofitError;

@SuppressWarnings("unused") // all public fields
public class GetHomepageDataResponseDraw implements HomepageResponse{
	public ServerObject server_obj;
	public Body body;

	@Override
	public RetrofitError processOwnData(GameType gameType) {
		if(server_obj.isSuccess()) {
			Draw.sort(body.draws, gameType.toDrawType());
			return null;
		}else{
			return server_obj.getError();
		}
	}

	public static class Body {
		public HotCold hot_cold;
		private String date;
		public DrawDate getDrawDate(){
			// yyyy-MM-dd
			int day = Integer.parseInt(date.substring(8, 10));
			int month = Integer.parseInt(date.substring(5, 7));
			int year = Integer.parseInt(date.substring(0, 4));
			// The fixed character positions assume the yyyy-MM-dd form. A month field of 05 is
			// stored as 4, which formatMonth2Digit turns back into 05.
			return new DrawDate(day, month - 1, year);
		}
		public Draw[] draws;
		public PreviousDrawRange previous_draw_range;
	}

	public static class PreviousDrawRange extends JsonParcelable{
		private String oldest_inclusive;
		private String newest_inclusive;
		/**
		 * Parses with the default locale and time zone. A ParseException is rethrown unchecked,
		 * which is the runtime exception the getters mention.
		 */
		private static CalendarDay parse(String date){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			CalendarDay returnValue = new CalendarDay();
			try {
				returnValue.setDateFromDate(sdf.parse(date));
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
			return returnValue;
		}

		//may either return a valid value or throw runtime exception
		public CalendarDay getEndInclusive(){
			return parse(newest_inclusive);
		}
		public CalendarDay getStartInclusive(){
			return parse(oldest_inclusive);
		}
	}


	public static class Draw {
		public String event_id;
		public Results results;
		public String draw_name;
		public String draw_time;
		/**
		 * Starts at 1, so a draw is shown unless status is set to 0.
		 */
		private int status = 1;
		//sorts the array in place by draw time; draws without a time go last, in their given order
		public static void sort(Draw[] draws, final DrawType drawType){
			List<Draw> list = Arrays.asList(draws);
			Collections.sort(list, new Comparator<Draw>() {
				@Override
				public int compare(Draw lhs, Draw rhs) {
					Log.e("Compare", "lhs " + lhs + " rhs " + rhs);
					Date l = lhs.getDrawTimeOrNull(drawType);
					Date r = rhs.getDrawTimeOrNull(drawType);
					if(l == null){
						Log.e("Compare", "l null");
					}else{
						Log.e("Compare", "l " + l.getClass());
					}
					if(r == null){
						Log.e("Compare", "r null");
					}else{
						Log.e("Compare", "r " + r.getClass());
					}
					if(l == null || r == null){
						// A null l against a dated r gives 1 - 0 = 1, so l sorts after r. The
						// reverse gives -1, and two nulls give 0.
						return (l == null ? 1 : 0) - (r == null ? 1 : 0);
					}else{
						return l.compareTo(r);
					}
				}
			});
			// Starting at -1 lets the pre-increment write the first element to index 0.
			int i = -1;
			for(Draw d : list){
				draws[++i] = d;
			}
		}

		public Date getDrawTimeOrNull(DrawType drawType){
			String s;
			// Complete results supply the actual draw time. Otherwise the scheduled draw_time is
			// used, including for hidden draws whose status is 0.
			if(hasResults(drawType)){
				s = results.actual_draw_time;
			}else{
				s = draw_time;
			}
			if(s != null) {
				// Only the time of day is parsed, so every draw shares the same date part and
				// compareTo orders draws by clock time. An unparseable string gives null, which
				// sorts last.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
				simpleDateFormat.setTimeZone(TimeZone.getDefault());
				try {
					return simpleDateFormat.parse(s);
				} catch (ParseException e) {
					return null;
				}
			}else{
				return null;
			}
		}

		public boolean hasResults(DrawType drawType) {
			// Hidden draws never count as having results, even when their numbers are present.
			return shouldBeDisplayed() && results != null && results.hasResults(drawType);
		}

		public boolean shouldBeDisplayed() {
			return status != 0;
		}

		public static class Results {
			public Integer booster;
			public Integer[] numbers;
			public String actual_draw_time;

			/**
			 * For example, five non-null numbers fail for every draw type except RAPIDO. RAPIDO
			 * accepts any length as long as no element is null.
			 */
			public boolean hasResults(DrawType drawType) {
				//There must be no null elements, not even 1.
				return numbers != null &&
						(drawType == DrawType.RAPIDO || numbers.length == 6) &&
						!Arrays.asList(numbers).contains(null);
			}
		}
	}

	public static class DrawDate {
		public DrawDate(int day, int month, int year) {
			this.day = day;
			this.month = month;
			this.year = year;
		}
		public final int day;
		public final int month;
		public final int year;
		public String formatDay2Digit(){
			return String.format("%02d", day);
		}
		public String formatMonth2Digit(){
			// Adds 1 back to the zero-based month, so 0 formats as 01.
			return String.format("%02d", month + 1);
		}
		public String formatYear2Digit(){
			// Expects a four-digit year and keeps characters 2 and 3, its last two digits. A year
			// string shorter than four characters throws.
			return (year + "").substring(2, 4);
		}
	}

	public static class HotCold {
		public Stat[] cold;
		public Stat[] hot;

		public static class Stat {
			public int number;
			public int times;
		}
	}
}
