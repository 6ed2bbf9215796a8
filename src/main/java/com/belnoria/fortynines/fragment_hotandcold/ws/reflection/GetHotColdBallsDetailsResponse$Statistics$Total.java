package com.belnoria.fortynines.fragment_hotandcold.ws.reflection;

public class GetHotColdBallsDetailsResponse$Statistics$Total {

    /**
     * The name mirrors the response key.
     */
    public int counter;

}
