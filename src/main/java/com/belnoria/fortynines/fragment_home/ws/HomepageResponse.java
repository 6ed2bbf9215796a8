/*
 * Lets each response check its own server status and prepare its data, returning an error or null.
 */
package com.belnoria.fortynines.fragment_home.ws;

import com.belnoria.fortynines.GameType;

import retrofit.RetrofitError;

public interface HomepageResponse{
	RetrofitError processOwnData(GameType gameType);
}
