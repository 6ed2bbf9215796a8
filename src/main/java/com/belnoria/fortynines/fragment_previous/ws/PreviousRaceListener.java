package com.belnoria.fortynines.fragment_previous.ws;

import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;

import retrofit.RetrofitError;

public interface PreviousRaceListener {
    /** requestedDate is the date the finished request was made for. */
    void onRaceLoaded(CalendarDay requestedDate);
    /**
     * Called with the requested date on transport or server-reported errors.
     */
    void onRaceFailed(CalendarDay requestedDate, RetrofitError error);
}
