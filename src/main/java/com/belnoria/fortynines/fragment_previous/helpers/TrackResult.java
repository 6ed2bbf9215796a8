/*
 * Wraps one track's results, giving its races by index, their count and an upper-cased location
 * name, or an empty string when the location is null.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;

/**
 * Encapsulates the results from a single location.
 */
public class TrackResult {
    private final PreviousRaceResult.Body.Track track;

    TrackResult(PreviousRaceResult.Body.Track track) {
        this.track = track;
    }

    public PreviousRaceResult.Body.Track.Race getRace(int position) {
        return track.races[position];
    }

    public String getLocationName() {
        if(track.location == null) return "";
        return track.location.toUpperCase();
    }

    /**
     * Two wrappers are equal only when they hold the very same track object, so separate
     * TrackResult instances built by RaceResultSet.getTrack for one location compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Object equality based on having originated from same source.
        return obj instanceof TrackResult && ((TrackResult)obj).track == track;
    }

    public int getRaceCount() {
        return track.races.length;
    }
}
