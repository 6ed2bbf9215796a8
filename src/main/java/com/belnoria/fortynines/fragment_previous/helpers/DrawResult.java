/*
 * Wraps one draw and its game type to answer display questions: whether the draw has results, its
 * numbers and booster, its name, a trimmed draw time, and its low/high counts. Results are checked
 * by asking the draw with the game type's draw type.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.helpers.JsonParcelable;

/**
 * Display elements for a single draw.
 */

public class DrawResult extends JsonParcelable {
	private final GetHomepageDataResponseDraw.Draw draw;
	private final GameType gameType;

	public DrawResult(GameType gameType, GetHomepageDataResponseDraw.Draw draw) {
		this.gameType = gameType;
		this.draw = draw;
	}

	public final Integer[] getNumbers(){
		// With no results an empty array is returned, so getNumberStats then reports zero low and
		// zero high.
		if(!hasResults()) return new Integer[]{};
		return draw.results.numbers;
	}

	/**
	 * Reads straight from the results array with no results check. Rapido is rejected with an
	 * exception.
	 */
	public final int getNumber(int pos){
        if(gameType == GameType.RAPIDO){
            throw new IllegalArgumentException("Don't use this function for Rapido");
        }
        return draw.results.numbers[pos];
    }

	public final int getBooster(){
        // -1 stands for a draw without a booster.
        if(draw.results.booster == null) return -1;
        return draw.results.booster;
    }

	public boolean isDisplayed() {
        return draw.shouldBeDisplayed();
    }

    public boolean hasResults(){
        return draw.hasResults(gameType.toDrawType());
    }
	
	public String getDisplayName() {
		// A draw that is shown but still awaits results gets an empty name.
		if(draw.shouldBeDisplayed() && !hasResults()) return "";
        if(draw.draw_name == null) return "";
        return draw.draw_name.toUpperCase();
	}

    public boolean hasDrawTime(){
        return getDrawTime() != null;
    }

	public String getDrawTime() {
        // Once results exist, the actual draw time is preferred over the scheduled one.
        String drawTime = hasResults() && draw.results.actual_draw_time != null
            ? draw.results.actual_draw_time
            : draw.draw_time;

        if(drawTime == null || !drawTime.contains(":")) return null;

		// keep only the "HH:mm:ss" part
		final int length = "00:00:00".length();
		// Example: "14:30:00.000" becomes "14:30:00". A shorter value such as "9:05" passes
		// through unchanged.
		if(drawTime.length() >= length) drawTime = drawTime.substring(0, length);

		return drawTime;
	}

	public final NumberCounts getNumberStats(){
		return new NumberCounts(getNumbers());
	}
}
