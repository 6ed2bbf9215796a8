/*
 * Wraps a race-results body from either a homepage response or a previous-results response, and
 * starts a one-hour CooldownTimer at creation that isReady reports on. Each call to getTrack
 * builds a new TrackResult around the requested location.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;
import com.belnoria.fortynines.helpers.CooldownTimer;

public class RaceResultSet {

	private final PreviousRaceResult.Body body;
	private final CooldownTimer expiryTimer = CooldownTimer.ofHours(1);

	public RaceResultSet(GetHomepageDataResponseRace res) {
		this(res.body);
	}

	public RaceResultSet(PreviousRaceResult res) {
		this(res.body);
	}

	private RaceResultSet(PreviousRaceResult.Body body) {
		// A null body is rejected here, so the accessors below read it without further checks.
		if(body == null) throw new RuntimeException();
		this.body = body;
		this.expiryTimer.markNow();
	}

	public int getTrackCount() {
		return body.locations.length;
	}

	public TrackResult getTrack(int i) {
		return new TrackResult(body.locations[i]);
	}

	public boolean isReady() {
		return expiryTimer.isReady();
	}

	/**
	 * True as soon as any race at any track has at least one position. False when there are no
	 * tracks or no positions.
	 */
	public boolean hasPositions() {
		for(PreviousRaceResult.Body.Track track : body.locations){
			for(PreviousRaceResult.Body.Track.Race race : track.races){
				if(race.positions.length > 0) return true;
			}
		}
		return false;
	}
}
