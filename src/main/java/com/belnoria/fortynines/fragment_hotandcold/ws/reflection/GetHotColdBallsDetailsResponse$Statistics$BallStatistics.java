package com.belnoria.fortynines.fragment_hotandcold.ws.reflection;

public class GetHotColdBallsDetailsResponse$Statistics$BallStatistics {

    /**
     * One entry per ball. The names mirror the response keys.
     */
    public int number, main, bonus, number_total;

}
