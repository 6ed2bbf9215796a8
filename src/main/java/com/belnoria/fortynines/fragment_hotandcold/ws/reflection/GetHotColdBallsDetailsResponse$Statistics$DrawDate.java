package com.belnoria.fortynines.fragment_hotandcold.ws.reflection;

public class GetHotColdBallsDetailsResponse$Statistics$DrawDate {

    /**
     * Kept as the raw string from the response. It is not parsed here.
     */
    public String date;

}
