/*
 * Loads draw homepage data by converting the draw type to its game type, which the shared loader
 * and request handler then use.
 */
package com.belnoria.fortynines.fragment_home.ws;

import com.belnoria.fortynines.DrawType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;

import retrofit.RestAdapter;

public class DrawHomepageLoader extends HomepageDataLoader<GetHomepageDataResponseDraw> {
	public DrawHomepageLoader(RestAdapter adapter, DrawType drawType) {
		super(adapter, drawType.toGameType());
	}
}
