package com.belnoria.fortynines.fragment_findshop.ws;

import android.location.Location;

import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestCity;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestLatLng;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;
import com.belnoria.fortynines.ws.API;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import retrofit.RestAdapter;
import retrofit.RetrofitError;

/**
 * The app-wide shop finder: one lookup at a time and the last successful result.
 * Starting a lookup replaces the pending one, whose answer is then dropped by ShopsCallback.
 */
public class FindShopRepository {

    /**
     * A location fix closer than this (metres) to the point of the current result is served by it.
     */
    static final float SAME_PLACE_METRES = 100;

    private final LinkedHashSet<ShopsListener> listeners = new LinkedHashSet<>();

    private final RestAdapter restAdapter;
    private API.TaskGetBookmakersNearbyOrByCity cityService;
    private API.TaskGetBookmakersByLatLng latLngService;

    private ShopsResult result;
    private ShopRequest pendingRequest;

    public FindShopRepository(RestAdapter adapter) {
        restAdapter = adapter;
    }

    public void addListener(ShopsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ShopsListener listener) {
        listeners.remove(listener);
    }

    /**
     * The last successful result, or null before one.
     */
    public ShopsResult getResult() {
        return result;
    }

    /**
     * The lookup in flight, or null.
     */
    public ShopRequest getPendingRequest() {
        return pendingRequest;
    }

    public void requestCity(ShopRequestCity city) {
        ShopRequest request = new ShopRequest(city);
        startRequest(request);

        // Created on the first lookup and reused for all later ones.
        if (cityService == null) {
            cityService = restAdapter.create(API.TaskGetBookmakersNearbyOrByCity.class);
        }
        cityService.call(city, new ShopsCallback(this, request));
    }

    /**
     * Starts a lookup for the point unless the current result is already for (nearly) that point.
     * A fix from the map (fromButton false) also starts none while a location lookup is pending;
     * the button always replaces a pending lookup.
     *
     * @return false only when no lookup was started and getResult() serves the point
     */
    public boolean requestLatLng(ShopRequestLatLng latLng, boolean fromButton) {
        if (pendingRequest == null && result != null && result.request.hasLatLng()
                && isSamePlace(result.request.latLng, latLng)) {
            return false;
        }

        if (!fromButton && pendingRequest != null && pendingRequest.hasLatLng()) {
            return true;
        }

        ShopRequest request = new ShopRequest(latLng);
        startRequest(request);

        if (latLngService == null) {
            latLngService = restAdapter.create(API.TaskGetBookmakersByLatLng.class);
        }
        latLngService.call(latLng, new ShopsCallback(this, request));
        return true;
    }

    /**
     * Locating replaces a town lookup in flight: its answer will be dropped.
     */
    public void onLocatingStarted() {
        if (pendingRequest != null && !pendingRequest.hasLatLng()) {
            pendingRequest = null;
        }
    }

    private void startRequest(ShopRequest request) {
        pendingRequest = request;

        for (ShopsListener listener : new ArrayList<>(listeners)) {
            listener.onShopsRequested(request);
        }
    }

    private static boolean isSamePlace(ShopRequestLatLng a, ShopRequestLatLng b) {
        float[] metres = new float[1];
        Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, metres);
        return metres[0] < SAME_PLACE_METRES;
    }

    /**
     * True when the request is no longer the pending one, so its answer must be dropped.
     */
    boolean isReplaced(ShopRequest request) {
        return request != pendingRequest;
    }

    /**
     * The pending request succeeded.
     */
    void onShopsResponse(ShopsResponseModel model) {
        result = new ShopsResult(pendingRequest, model.body);
        pendingRequest = null;

        for (ShopsListener listener : new ArrayList<>(listeners)) {
            listener.onShopsLoaded(result);
        }
    }

    /**
     * The pending request failed, or the server refused it.
     */
    void onShopsError(RetrofitError failure) {
        ShopRequest request = pendingRequest;
        pendingRequest = null;

        for (ShopsListener listener : new ArrayList<>(listeners)) {
            listener.onShopsFailed(request, failure);
        }
    }
}
