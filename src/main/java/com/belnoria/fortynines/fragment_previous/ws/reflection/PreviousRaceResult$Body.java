package com.belnoria.fortynines.fragment_previous.ws.reflection;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;

public class PreviousRaceResult$Body {

    public PreviousRaceResult$Body$Track[] locations;
    public GetHomepageDataResponseDraw.PreviousDrawRange previous_draw_range;

    /**
     * Uses the first race of the first location. Returns null if either array is null or empty, or
     * the first location is null.
     */
    public GetHomepageDataResponseDraw.DrawDate getRaceDateOrNull() {
        if (locations == null || locations.length <= 0 || locations[0] == null || locations[0].races == null || locations[0].races.length <= 0)
            return null;
        else
            return locations[0].races[0].getRaceDateOrNull();
    }

}
