/*
 * Homepage data listener specialised to race responses.
 */
package com.belnoria.fortynines.fragment_home.ws;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseRace;

public interface RaceHomepageListener extends HomepageDataListener<GetHomepageDataResponseRace> {}
