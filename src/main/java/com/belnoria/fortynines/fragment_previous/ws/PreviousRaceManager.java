/*
 * Caches race results per calendar day and fetches missing days one at a time. activeKey names the
 * day whose request is in flight, and queuedKey names the single day waiting behind it. The shared
 * PreviousRaceCallback moves queuedKey into activeKey when a response arrives. Callers get null
 * for an uncached day and learn through listeners when to ask again.
 */
package com.belnoria.fortynines.fragment_previous.ws;

import android.util.Log;

import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragment_previous.customUI.CalendarDay;
import com.belnoria.fortynines.fragment_previous.helpers.RaceResultSet;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousGameRequest;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;
import com.belnoria.fortynines.ws.API;

import java.util.HashMap;
import java.util.HashSet;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public class PreviousRaceManager {

    private final HashSet<PreviousRaceListener> listeners = new HashSet<>();

    private final Callback<PreviousRaceResult> raceCallback;
    final HashMap<RaceKey, RaceResultSet> raceCache;
    RaceKey activeKey;
    /**
     * Holds at most one day: asking for C while A runs and B waits drops B, so A's completion
     * starts C.
     */
    RaceKey queuedKey;
    private final RaceType config;
    private final RestAdapter restAdapter;

    public PreviousRaceManager(RestAdapter restAdapter, RaceType config) {
        this.raceCache = new HashMap<>();
        this.activeKey = null;
        this.queuedKey = null;
        this.raceCallback = new PreviousRaceCallback(this);
        this.config = config;
        this.restAdapter = restAdapter;
    }

    final void notifyFailure(CalendarDay d, RetrofitError error) {
        for (PreviousRaceListener l : listeners) {
            l.onRaceFailed(d, error);
        }
    }

    void startRequest(RaceKey key) {
        // Logs the month one-based for reading, e.g. month0Index 2 shows as 3.
        Log.i("HelperPreviousRace", "startTask " + key.day + "/" + (key.month0Index + 1) + "/" + key.year);
        PreviousGameRequest p = new PreviousGameRequest(config, key.day, key.month0Index, key.year);
        restAdapter.create(API.TaskGetPreviousRace.class).call(p, raceCallback);
    }

    void notifySuccess(CalendarDay d) {
        for (PreviousRaceListener l : listeners) {
            l.onRaceLoaded(d);
        }
    }

    public RaceResultSet getResultsForDayOrNull(CalendarDay d) {
        Log.i("HelperPreviousRace", "getResultsForDayOrNull " + d.toString());

        RaceKey key = new RaceKey(d);

        // An entry whose isReady returns true is discarded, so the day is requested again below.
        if (raceCache.containsKey(key) && raceCache.get(key).isReady())
            raceCache.remove(key);

        if (raceCache.containsKey(key))
            return raceCache.get(key);
        else {
            if (activeKey == null) {
                activeKey = key;
                startRequest(activeKey);
            } else if (!activeKey.equals(key)) {
                queuedKey = key;
            }
            return null;
        }
    }

    public void addListener(PreviousRaceListener t) {
        listeners.add(t);
    }

    public void removeListener(PreviousRaceListener t) {
        listeners.remove(t);
    }
}
