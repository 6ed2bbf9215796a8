package com.belnoria.fortynines.fragment_hotandcold.ws.reflection;

public class GetHotColdBallsGenericRequest {

    /**
     * Set only through the HotAndColdRepository load methods.
     */
    public final String game_type; // il for ILB, ra for Rapido, 49 for the main game

    public GetHotColdBallsGenericRequest(String game_type) {
        this.game_type = game_type;
    }

}
