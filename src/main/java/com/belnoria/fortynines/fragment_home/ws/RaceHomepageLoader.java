/*
 * Loads race homepage data by converting the race type to its game type, which the shared loader
 * and request handler then use.
 */
package com.belnoria.fortynines.fragment_home.ws;

import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;

import retrofit.RestAdapter;

public class RaceHomepageLoader extends HomepageDataLoader<GetHomepageDataResponseRace> {
	public RaceHomepageLoader(RestAdapter adapter, RaceType raceType) {
		super(adapter, raceType.toGameType());
	}
}
