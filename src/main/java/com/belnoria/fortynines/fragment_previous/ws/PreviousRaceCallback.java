/*
 * Handles every race request through one shared instance, so it finds the finished request from
 * the manager's activeKey rather than from its own state. On completion it checks that the active
 * day is not cached yet and stores the result on success. It then promotes the queued day, starts
 * that day's request, and notifies listeners with the day that just finished.
 */
package com.belnoria.fortynines.fragment_previous.ws;

import android.util.Log;

import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.fragment_previous.helpers.RaceResultSet;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PreviousRaceCallback implements Callback<PreviousRaceResult> {
    final PreviousRaceManager manager;
    PreviousRaceCallback(PreviousRaceManager manager) {
        this.manager = manager;
    }
    private void checkState() {
        if (manager.activeKey == null) throw new RuntimeException();
        if (manager.raceCache.containsKey(manager.activeKey)) throw new RuntimeException();
    }
    /**
     * Builds the finished day's date before activeKey is overwritten; the next request starts
     * here, before any listener runs.
     */
    private CalendarDay advanceQueue() {
        CalendarDay currentDay = new CalendarDay();
        currentDay.setDate(manager.activeKey.day, manager.activeKey.month0Index, manager.activeKey.year);
        // advance the queue here
        manager.activeKey = manager.queuedKey;
        manager.queuedKey = null;
        // if there's task to make, then start it
        if (manager.activeKey != null)
            manager.startRequest(manager.activeKey);
        return currentDay;
    }
    public void handleResult(PreviousRaceResult result, Response response) {
        // A null error means the server reported success and each track's races are now sorted by
        // time.
        RetrofitError error = result.processOwnData();
        if (error != null)
            failure(error);
        else {
            Log.i("HelperPreviousRace", "callback success " + manager.activeKey.day + "/" + (manager.activeKey.month0Index + 1) + "/" + manager.activeKey.year);
            checkState();
            // process the results to cache and return callback
            manager.raceCache.put(manager.activeKey, new RaceResultSet(result));
            CalendarDay d = advanceQueue();
            manager.notifySuccess(d);
        }
    }
    @Override
    public void failure(RetrofitError error) {
        Log.i("HelperPreviousRace", "callback fail " + manager.activeKey.day + "/" + (manager.activeKey.month0Index + 1) + "/" + manager.activeKey.year);
        checkState();
        CalendarDay d = advanceQueue();
        manager.notifyFailure(d, error);
    }
    @Override
    public void success(PreviousRaceResult raceResult, Response response) {
        this.handleResult(raceResult, response);
    }
}
