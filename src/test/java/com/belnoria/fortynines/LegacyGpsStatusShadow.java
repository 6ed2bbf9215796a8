package com.belnoria.fortynines;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The app targets SDK 22, where a device still takes GpsStatus listeners; Robolectric's shadow
 * refuses them on SDK 31 and later whatever the target, so this one keeps them as the device does.
 */
@Implements(LocationManager.class)
public class LegacyGpsStatusShadow extends ShadowLocationManager {
    private final LinkedHashSet<GpsStatus.Listener> gpsStatusListeners = new LinkedHashSet<GpsStatus.Listener>();

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.add(listener);
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.remove(listener);
    }

    /** Tells the registered listeners that the GPS engine stopped. */
    public void simulateGpsStopped() {
        for (GpsStatus.Listener listener : new ArrayList<GpsStatus.Listener>(gpsStatusListeners)) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
        }
    }
}
