package com.belnoria.fortynines.fragment_previous.ws.reflection;

import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;

public class PreviousDrawResult$Draw {

    private String date;

    /**
     * date is read at fixed positions as yyyy-MM-dd: "2024-03-05" gives year 2024, month0Index 2,
     * day 5.
     */
    public int getDay() {
        return Integer.parseInt(date.substring(8, 10));
    }

    public int getMonth0Index() {
        return Integer.parseInt(date.substring(5, 7)) - 1;
    }

    public int getYear() {
        return Integer.parseInt(date.substring(0, 4));
    }

    public GetHomepageDataResponseDraw.Draw[] draws;

}
