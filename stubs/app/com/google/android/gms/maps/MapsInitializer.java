// Stand-in for the maps API's com.google.android.gms.maps.MapsInitializer (the maps API is not served).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /**
     * Nothing to set up for the stand-in map: always 0, ConnectionResult.SUCCESS.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
