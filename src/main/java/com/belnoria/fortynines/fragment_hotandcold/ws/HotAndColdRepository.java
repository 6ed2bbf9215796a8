/*
 * Sends hot-and-cold statistics requests for one of three games through a Retrofit service, and
 * keeps the set of listeners that the single shared response callback notifies. Each result goes
 * to whichever listeners are registered when it arrives.
 */
package com.belnoria.fortynines.fragment_hotandcold.ws;

import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsGenericRequest;
import com.belnoria.fortynines.ws.API;

import java.util.HashSet;

import retrofit.Callback;
import retrofit.RestAdapter;

public class HotAndColdRepository {

    /**
     * Package-private so that HotAndColdResponseCallback can iterate it; being a set, the same
     * listener added twice is stored only once.
     */
    final HashSet<HotAndColdDataListener> listeners = new HashSet<>();

    private final Callback<GetHotColdBallsDetailsResponse> responseCallback =
            new HotAndColdResponseCallback(this);

    private final RestAdapter restAdapter;
    private API.TaskGetHotColdBallsDetails service;

    public HotAndColdRepository(RestAdapter adapter) {
        restAdapter = adapter;
    }

    private void fetchBalls(String gameType) {
        // The service is created on the first fetch and reused for every later one.
        if (service == null) {
            service = restAdapter.create(API.TaskGetHotColdBallsDetails.class);
        }
        service.call(new GetHotColdBallsGenericRequest(gameType), responseCallback);
    }

    public void loadIlbGame() {
        // Game codes follow the request's game_type field: il, 49 and ra.
        fetchBalls("il");
    }

    public void loadMainGame() {
        fetchBalls("49");
    }

    public void loadRapidoGame() {
        fetchBalls("ra");
    }

    public void addListener(HotAndColdDataListener hotAndColdDataListener) {
        listeners.add(hotAndColdDataListener);
    }

    public void removeListener(HotAndColdDataListener hotAndColdDataListener) {
        listeners.remove(hotAndColdDataListener);
    }

}
