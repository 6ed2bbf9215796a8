// Stand-in for the maps API's com.google.android.gms.maps.GoogleMap (the maps API is not served):
// it keeps the markers, camera and my-location state it is given, and its my-location layer is fed
// by the device's LocationManager (or by the LocationSource set on it).
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings(this);
    private final ArrayList<Marker> markers = new ArrayList<>();
    private final LocationSource deviceSource;

    private LatLng target = new LatLng(0, 0);
    private float zoom;

    private boolean myLocationEnabled;
    private boolean resumed;
    private Location myLocation;
    private LocationSource locationSource;
    private LocationSource activeSource;

    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
        deviceSource = new DeviceLocationSource(view.getContext());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.refresh(true);
        return marker;
    }

    public void clear() {
        markers.clear();
        view.refresh(true);
    }

    /**
     * The markers added since the last clear(), oldest first.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        zoom += update.zoomBy;
        view.refresh(false);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * The stand-in does not animate: the camera is at its end at once and the callback hears so
     * after the call returns.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationLayer();
        view.refresh(false);
    }

    /**
     * The last fix the my-location layer got, or null when it has none or is off.
     */
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    /**
     * Null puts back the default source, the device's LocationManager.
     */
    public void setLocationSource(LocationSource source) {
        locationSource = source;
        updateLocationLayer();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    boolean isMyLocationButtonShown() {
        return myLocationEnabled && uiSettings.isMyLocationButtonEnabled();
    }

    void refreshView() {
        view.refresh(false);
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateLocationLayer();
    }

    /**
     * A tap on a marker: the listener first; unless it consumed the tap, the camera centres on it.
     */
    void onMarkerTapped(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            animateCamera(new CameraUpdate(marker.getPosition(), Float.NaN, 0));
        }
    }

    /**
     * A tap on the my-location button: the listener first; unless it consumed the tap, the camera
     * centres on the current fix, if there is one.
     */
    void onMyLocationButtonTapped() {
        if (myLocationButtonClickListener == null || !myLocationButtonClickListener.onMyLocationButtonClick()) {
            if (getMyLocation() != null) {
                animateCamera(new CameraUpdate(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), Float.NaN, 0));
            }
        }
    }

    /**
     * The layer listens while it is on and the view is resumed, to the set source or else the
     * device.
     */
    private void updateLocationLayer() {
        LocationSource wanted = null;
        if (myLocationEnabled && resumed) {
            wanted = locationSource != null ? locationSource : deviceSource;
        }

        if (wanted != activeSource) {
            if (activeSource != null) {
                activeSource.deactivate();
            }
            activeSource = wanted;
            if (wanted != null) {
                wanted.activate(new SourceListener(wanted));
            }
        }
    }

    private final class SourceListener implements LocationSource.OnLocationChangedListener {
        private final LocationSource source;

        SourceListener(LocationSource source) {
            this.source = source;
        }

        @Override
        public void onLocationChanged(Location location) {
            // Fixes from a source that was since replaced are ignored.
            if (source == activeSource && location != null) {
                myLocation = location;
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
            }
        }
    }

    /**
     * Fixes from the GPS and network providers; on activation the newest last-known fix follows
     * shortly, as a real map shows it.
     */
    private final class DeviceLocationSource implements LocationSource, LocationListener {
        private final LocationManager locationManager;
        private OnLocationChangedListener listener;

        DeviceLocationSource(Context context) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public void activate(final OnLocationChangedListener listener) {
            this.listener = listener;
            Location last = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
                    Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                }
            }

            final Location lastKnown = last;
            if (lastKnown != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationChanged(lastKnown);
                    }
                });
            }
        }

        @Override
        public void deactivate() {
            locationManager.removeUpdates(this);
            listener = null;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
