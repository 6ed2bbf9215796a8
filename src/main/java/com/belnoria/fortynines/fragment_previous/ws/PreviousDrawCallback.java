/*
 * Receives the answer to one month's draw request and writes it into the slot that started it. An
 * error reported by the server inside the body is rerouted through failure. On both paths the
 * slot's task is cleared before the manager is told, and the manager then starts any pending
 * month.
 */
package com.belnoria.fortynines.fragment_previous.ws;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousDrawResult;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousGameRequest;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PreviousDrawCallback implements Callback {
    final PreviousDrawSlot slot;
    final GameType config;
    final PreviousDrawManager manager;
    final PreviousGameRequest request;
    PreviousDrawCallback(PreviousDrawSlot slot, GameType config, PreviousDrawManager manager, PreviousGameRequest request) {
        this.slot = slot;
        this.config = config;
        this.manager = manager;
        this.request = request;
    }
    /**
     * processOwnData returns null when the server reported success, having already sorted each
     * group's draws.
     */
    public void handleResult(PreviousDrawResult result, Response response) {
        RetrofitError error = result.processOwnData(config);
        if (error != null)
            failure(error);
        else {
            // process all draws into the cache
            for(PreviousDrawResult.Draw d : result.body.draws) {
                // Each entry's date gives the day of month used as the cache index, e.g.
                // "2015-03-07" is stored under 7.
                DrawResultList l = new DrawResultList(manager.config, d.draws);
                slot.dayResults.put(d.getDay(), l);
            }
            // Cleared before notifying, since the manager's startPending throws while any slot
            // still has a task.
            slot.drawTask = null;
            slot.expiryTimer.requireReady("Must only have 1 task at once and it should only run if expired or not cached");
            slot.expiryTimer.markNow();
            manager.notifySuccess(request.month0Index, request.year);
        }
    }
    @Override
    public void failure(RetrofitError error) {
        slot.drawTask = null;
        slot.expiryTimer.requireReady("Must only have 1 task at once and it should only run if expired or not cached");
        manager.notifyFailure(request.month0Index, request.year, error);
    }
    @Override
    public void success(Object o, Response response) {
        this.handleResult((PreviousDrawResult) o, response);
    }
}
