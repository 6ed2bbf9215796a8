/*
 * Builds the request body by storing a short code chosen from the game type in game_type. Any game
 * type not handled by the switch throws a RuntimeException.
 */
package com.belnoria.fortynines.fragment_home.ws.reflection;

import com.belnoria.fortynines.GameType;

public class GetHomepageDataRequest {
	@SuppressWarnings("unused") //it is used
	public final String game_type;

	public GetHomepageDataRequest(GameType gameType) {
		game_type = getRequestString(gameType);
	}

	private String getRequestString(GameType gameType) {
		switch (gameType) {
			case FORTY_9:
				return "49";
			case ILB:
				return "il";
			case HORSE:
				return "vhr";
			case GREYHOUND:
				return "vgr";
			case RAPIDO:
				return "ra";
			default:
				throw new RuntimeException();
		}
	}
}
