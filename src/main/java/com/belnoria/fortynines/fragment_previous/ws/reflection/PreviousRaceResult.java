/*
 * Holds a decoded race-day response: tracks, each with races and their positions, plus a server
 * status object. When the server reports success, processOwnData sorts each track's races by start
 * time; otherwise it returns the server's error. The accessors turn raw strings into display
 * values: the race date and time are parsed, fc and tc are formatted to two decimals, and a status
 * flag decides display.
 */
package com.belnoria.fortynines.fragment_previous.ws.reflection;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.ws.reflection.ServerObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.RetrofitError;

public class PreviousRaceResult {
    public PreviousRaceResult.Body body;
    public ServerObject server_obj;
    public RetrofitError processOwnData() {
        if(server_obj.isSuccess()) {
            for (PreviousRaceResult.Body.Track l : this.body.locations) {
                PreviousRaceResult.Body.Track.Race.sort(l.races);
            }
            return null;
        }
        else
            return server_obj.getError();
    }

    public static class Body {

        public PreviousRaceResult.Body.Track[] locations;
        public GetHomepageDataResponseDraw.PreviousDrawRange previous_draw_range;

        /**
         * Takes the date of the first race at the first track, and returns null when there is no
         * track or race to read it from.
         */
        public GetHomepageDataResponseDraw.DrawDate getRaceDateOrNull() {
            if (locations == null || locations.length <= 0 || locations[0] == null || locations[0].races == null || locations[0].races.length <= 0)
                return null;
            else
                return locations[0].races[0].getRaceDateOrNull();
        }

        public static class Track {

            public PreviousRaceResult.Body.Track.Race[] races;
            public String location;

            public static class Race {

                public String race_date;

                public String race_time;
                private int status;
                private String name;
                private String fc;
                private String tc;
                public long event_id;
                public PreviousRaceResult.Body.Track.Race.Position[] positions;

                /**
                 * A race counts as displayable for any status except 0.
                 */
                public boolean shouldBeDisplayed() {
                    return status != 0;
                }

                /**
                 * Returns "" when absent, two decimals when numeric (e.g. "3.5" becomes "3.50"),
                 * and the raw text unchanged when it cannot be parsed.
                 */
                public String getFc() {
                    if (fc == null)
                        return "";
                    try {
                        return String.format("%.2f", Float.parseFloat(fc));
                    } catch (Exception e) {
                        return fc;
                    }
                }

                /**
                 * Same rules as getFc, applied to tc.
                 */
                public String getTc() {
                    if (tc == null)
                        return "";
                    try {
                        return String.format("%.2f", Float.parseFloat(tc));
                    } catch (Exception e) {
                        return tc;
                    }
                }

                /**
                 * Parses race_date by position as yyyy-MM-dd, e.g. "2015-03-07" gives day 7,
                 * month0Index 2 and year 2015, which are passed to DrawDate in day, month, year
                 * order.
                 */
                public GetHomepageDataResponseDraw.DrawDate getRaceDateOrNull() {
                    int y = Integer.parseInt(race_date.substring(0, 4));
                    int m0 = Integer.parseInt(race_date.substring(5, 7)) - 1;
                    int d = Integer.parseInt(race_date.substring(8, 10));
                    return new GetHomepageDataResponseDraw.DrawDate(d, m0, y);
                }

                /**
                 * Parses race_time as HH:mm:ss in the default time zone, so only the time of day
                 * carries meaning; returns null when the time is missing or unparseable.
                 */
                public Date getRaceTimeOrNull() {
                    Date value = null;
                    if (race_time != null) {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
                        format.setTimeZone(TimeZone.getDefault());
                        try {
                            value = format.parse(race_time);
                        } catch (ParseException ignore) {
                        }
                    }
                    return value;
                }

                /**
                 * Sorts the array in place by start time, parsing both times on each comparison; a
                 * race whose time is missing or unparseable compares as equal to any other.
                 */
                public static void sort(PreviousRaceResult.Body.Track.Race[] races) {
                    Arrays.sort(races, new Comparator<PreviousRaceResult.Body.Track.Race>() {
                        @Override
                        public int compare(PreviousRaceResult.Body.Track.Race lhs, PreviousRaceResult.Body.Track.Race rhs) {
                            Date d1 = lhs.getRaceTimeOrNull();
                            Date d2 = rhs.getRaceTimeOrNull();
                            if (d1 == null || d2 == null)
                                return 0;
                            else
                                return d1.compareTo(d2);
                        }
                    });
                }

                /**
                 * One entry of a race's positions array; its fields are kept as received, with no
                 * conversion.
                 */
                public static class Position {

                    public int position;
                    public int runner_number;
                    public String fav;
                    public String name;
                    public String racer;
                    public String fract;
                    public String dec;
                }
            }
        }
    }
}
