/*
 * Maps a race homepage response. processOwnData returns null when the server object reports
 * success and returns the server's error otherwise, leaving the race body untouched.
 */
package com.belnoria.fortynines.fragment_home.ws.reflection;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.HomepageResponse;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;
import com.belnoria.fortynines.ws.reflection.ServerObject;

import retrofit.RetrofitError;

@SuppressWarnings("unused") //it IS used
public class GetHomepageDataResponseRace implements HomepageResponse{
	public ServerObject server_obj;
	public PreviousRaceResult.Body body;

	@Override
	public RetrofitError processOwnData(GameType gameType) {
		if(server_obj.isSuccess()) {
			return null;
		}else{
			return server_obj.getError();
		}
	}
}
