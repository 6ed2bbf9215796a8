/*
 * Public fields that match the statistics response by name, filled in by the REST converter.
 * server_obj holds the success flag and the error, and body.statistic is the array that is passed
 * to the listeners.
 */
package com.belnoria.fortynines.fragment_hotandcold.ws.reflection;

import com.belnoria.fortynines.ws.reflection.ServerObject;

public class GetHotColdBallsDetailsResponse {

    public ServerObject server_obj;

    public Statistics body;

    public static class Statistics {

        public DrawDate first_draw, last_draw;

        public BallStatistics[] statistic;

        public Total total;

        public static class BallStatistics {

            public int number, main, bonus, number_total;

        }

        public static class DrawDate {

            public String date;

        }

        public static class Total {

            public int counter;

        }
    }
}
