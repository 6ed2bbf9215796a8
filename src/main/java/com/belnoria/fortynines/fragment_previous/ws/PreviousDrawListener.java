package com.belnoria.fortynines.fragment_previous.ws;

import retrofit.RetrofitError;

/**
 * Receives the month0Index and year of every finished month fetch.
 */
public interface PreviousDrawListener {
    // called once the request for this month and year has finished
    void onDrawLoaded(int month0Index, int year);
    /**
     * Called instead of onDrawLoaded on transport or server-reported errors.
     */
    void onDrawFailed(int month0Index, int year, RetrofitError error);
}
