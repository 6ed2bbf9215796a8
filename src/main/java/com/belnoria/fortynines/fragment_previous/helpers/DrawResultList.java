/*
 * Sorts the numbers of each draw that has results in place, then wraps every draw, with or without
 * results, in a DrawResult at the same index.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;

import java.util.Arrays;

/**
 * Creates DrawResult objects for each draw
 */
public class DrawResultList {

	private final DrawResult[] results;

    public DrawResultList(GameType gameType, GetHomepageDataResponseDraw.Draw[] draws) {
        for(GetHomepageDataResponseDraw.Draw draw : draws){
            if(draw.hasResults(gameType.toDrawType())){
                // The sort changes the draw's own array, so every reference to these draws then
                // sees the numbers in ascending order.
                Arrays.sort(draw.results.numbers);
            }
        }
        results = new DrawResult[draws.length];
        for(int i=0; i<results.length; i++){
            results[i] = new DrawResult(gameType, draws[i]);
        }
    }

	public DrawResult getDrawResult(int drawIndex) {
		return results[drawIndex];
	}

	public int getDrawCount() {
		return results.length;
	}
}
