/*
 * Connects results-service callbacks to the results fragment: a finished load for any day reloads
 * the fragment's selected day, and a failure shows an error only when it concerns the selected
 * day.
 */
package com.belnoria.fortynines.fragment_previous;

import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.fragment_previous.ws.PreviousRaceListener;

import retrofit.RetrofitError;

class PreviousDataListener implements PreviousRaceListener {
    final PreviousResultsFragment fragment;

    PreviousDataListener(PreviousResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRaceLoaded(CalendarDay when) {
        fragment.reloadData();
    }

    @Override
    public void onRaceFailed(CalendarDay when, RetrofitError error) {
        if(when.equals(fragment.getSelectedDate())) {
            fragment.resultsView.showError(error);
        }
    }
}
