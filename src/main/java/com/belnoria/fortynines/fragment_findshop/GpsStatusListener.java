/*
 * Logs GPS status events and, when GPS stops while the device location setting is off, reports
 * GPS_UNAVAILABLE so the fragment shows its location-off dialog. It is registered only while the
 * fragment is both locating and resumed.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.location.GpsStatus;
import android.util.Log;

class GpsStatusListener implements GpsStatus.Listener {
    final FindShopFragment fragment;

    GpsStatusListener(FindShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        switch (event) {
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                Log.d("FragmentFindABettingSho", "GPS_EVENT_FIRST_FIX");
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                Log.d("FragmentFindABettingSho", "GPS_EVENT_SATELLITE_STATUS");
                break;
            case GpsStatus.GPS_EVENT_STARTED:
                Log.d("FragmentFindABettingSho", "GPS_EVENT_STARTED");
                break;
            case GpsStatus.GPS_EVENT_STOPPED:
                Log.d("FragmentFindABettingSho", "GPS_EVENT_STOPPED");

                // A stop with the location setting still on raises nothing.
                if (!fragment.isLocationEnabled()) {
                    fragment.handleError(FindShopError.GPS_UNAVAILABLE, null);
                }

                break;
        }
    }
}
