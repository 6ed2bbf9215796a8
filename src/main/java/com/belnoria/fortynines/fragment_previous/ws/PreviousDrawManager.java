/*
 * Serves draw results per day, fetching a whole month at a time with at most one request in flight
 * across all months. getResults finds or lazily creates the month's slot. If that slot is stale
 * and idle, it starts a fetch, or, when another month is already fetching, remembers the month in
 * pendingKey. When a fetch ends, the callback calls notifySuccess or notifyFailure, which first
 * starts the pending month and then tells every listener.
 */
package com.belnoria.fortynines.fragment_previous.ws;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousGameRequest;

import java.util.HashMap;
import java.util.HashSet;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class PreviousDrawManager {

    private final HashSet<PreviousDrawListener> listeners = new HashSet<>();
    private final HashMap<DrawKey, PreviousDrawSlot> slots = new HashMap<>();
    /**
     * Only one month waits here; a later request made while a fetch runs replaces an earlier
     * pending one.
     */
    private DrawKey pendingKey = null;

    final RestAdapter restAdapter;
    final GameType config;

    public PreviousDrawManager(RestAdapter restAdapter, GameType config) {
        this.config = config;
        this.restAdapter = restAdapter;
    }

    private int countFetching() {
        int value = 0;
        for (PreviousDrawSlot t : slots.values())
            value = t.isFetching() ? value + 1 : value;
        return value;
    }

    private PreviousDrawSlot getSlot(DrawKey key) {
        PreviousDrawSlot value = slots.get(key);
        if (value == null) {
            value = new PreviousDrawSlot();
            slots.put(key, value);
        }

        // A slot that is already fetching reports no need to refresh, so it is never queued behind
        // its own fetch.
        if (value.needsRefresh()) {
            if (countFetching() < 1) {
                // A pending key is only set while another fetch runs, so one found here with
                // nothing fetching is treated as an error.
                if (pendingKey != null) throw new RuntimeException();
                value.fetch(this, new PreviousGameRequest(config, key.month0Index, key.year), config);
            } else
                pendingKey = key;
        }

        return value;
    }

    final void notifySuccess(int month0Index, int year) {
        startPending();
        for (PreviousDrawListener l : listeners) {
            l.onDrawLoaded(month0Index, year);
        }
    }

    final void notifyFailure(int month0Index, int year, RetrofitError error) {
        startPending();
        for (PreviousDrawListener l : listeners) {
            l.onDrawFailed(month0Index, year, error);
        }
    }

    private void startPending() {
        if (countFetching() >= 1)
            throw new RuntimeException("Possible infinite pending task. A task should have just finished. We assume there is always room for the pending task here");
        if (pendingKey != null) {
            DrawKey key = pendingKey;
            // Cleared before getSlot runs, otherwise getSlot's own pendingKey check would throw.
            pendingKey = null;
            // simply get the slot, it will start its own task
            getSlot(key);
        }
}

    /**
     * Returns null while the month is loading, after its cache expired, or when that day had no
     * draws; onDrawLoaded tells listeners when calling again is worthwhile.
     */
    public DrawResultList getResults(CalendarDay d) {
        PreviousDrawSlot slot = getSlot(new DrawKey(this, d.getMonth(), d.getYear()));
        return slot.getDayResults(d.getDayOfMonth());
    }

    public void addListener(PreviousDrawListener t) {
        listeners.add(t);
    }


    public void removeListener(PreviousDrawListener t) {
        listeners.remove(t);
    }
}
