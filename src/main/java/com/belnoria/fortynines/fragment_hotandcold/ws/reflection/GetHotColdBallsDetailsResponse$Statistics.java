package com.belnoria.fortynines.fragment_hotandcold.ws.reflection;

public class GetHotColdBallsDetailsResponse$Statistics {

    public GetHotColdBallsDetailsResponse$Statistics$DrawDate first_draw, last_draw;

    /**
     * This array is what listeners receive in onDataLoaded.
     */
    public GetHotColdBallsDetailsResponse$Statistics$BallStatistics[] statistic;

    public GetHotColdBallsDetailsResponse$Statistics$Total total;

}
