/*
 * Holds one month's draw results keyed by day of month, a one-hour CooldownTimer and the fetch
 * task in progress, if any. The drawTask field doubles as the fetching flag: fetch sets it and
 * PreviousDrawCallback clears it.
 */
package com.belnoria.fortynines.fragment_previous.ws;

import android.util.SparseArray;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousGameRequest;
import com.belnoria.fortynines.helpers.CooldownTimer;
import com.belnoria.fortynines.ws.API;

class PreviousDrawSlot {
    final CooldownTimer expiryTimer = CooldownTimer.ofHours(1);
    final SparseArray<DrawResultList> dayResults = new SparseArray<>();
    API.TaskGetPreviousDraw drawTask = null;
    public PreviousDrawSlot() {}
    /** @return false if the timer is up; so the results should be flushed if applicable */
    private boolean isCacheValid() {
        // Checking validity has a side effect: once the timer is ready, the stored days are
        // dropped, so getDayResults returns null rather than stale results.
        if (expiryTimer.isReady()) {
            dayResults.clear();
            return false;
        } else
            return true;
    }
    public DrawResultList getDayResults(int d) {
        return isCacheValid()
                ? dayResults.get(d)
                : null;
    }
    public void fetch(PreviousDrawManager m, PreviousGameRequest params, GameType config) {
        // Refuses a second concurrent fetch for the same slot.
        if (drawTask != null) {
            throw new RuntimeException();
        }
        drawTask = m.restAdapter.create(API.TaskGetPreviousDraw.class);
        drawTask.call(params, new PreviousDrawCallback(this, config, m, params));
    }
    public boolean needsRefresh() {
        return !isFetching() && !isCacheValid();
    }
    public boolean isFetching() {
        return drawTask != null;
    }
}
