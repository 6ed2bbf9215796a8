// Stand-in for the maps API's com.google.android.gms.maps.MapView (the maps API is not served): a
// solid placeholder with the map's markers as labels placed by their position, and a my-location
// button while the my-location layer is on.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final int LAND_COLOR = 0xFFCFE3C4;
    private static final int MARKER_COLOR = 0xFFD32F2F;
    private static final int BUTTON_COLOR = Color.WHITE;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<View> markerViews = new ArrayList<>();
    private GoogleMap map;
    private TextView myLocationButton;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(LAND_COLOR);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(LAND_COLOR);
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    public void onResume() {
        getMap().setResumed(true);
    }

    public void onPause() {
        getMap().setResumed(false);
    }

    /**
     * In this stub, destroying only turns the my-location layer off, the same as onPause; the map,
     * its markers and the button stay usable, whereas the real view releases its map.
     */
    public void onDestroy() {
        getMap().setResumed(false);
    }

    /**
     * An empty body in this stub; the real MapView passes the low-memory call on to its map.
     */
    public void onLowMemory() {
    }

    /**
     * Answers later on the main thread, never inside this call.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(getMap());
            }
        });
    }

    private GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
            myLocationButton = new TextView(getContext());
            myLocationButton.setText("My location");
            myLocationButton.setTextColor(Color.BLACK);
            myLocationButton.setBackgroundColor(BUTTON_COLOR);
            myLocationButton.setPadding(16, 8, 16, 8);
            myLocationButton.setVisibility(GONE);
            myLocationButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.onMyLocationButtonTapped();
                }
            });
            addView(myLocationButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return map;
    }

    /**
     * Brings the views in step with the map; markersChanged adds labels for new markers, or drops
     * them all after a clear (markers are only ever added or cleared).
     */
    void refresh(boolean markersChanged) {
        if (markersChanged) {
            List<Marker> markers = map.getMarkers();
            if (markers.size() < markerViews.size()) {
                for (View markerView : markerViews) {
                    removeView(markerView);
                }
                markerViews.clear();
            }
            for (final Marker marker : markers.subList(markerViews.size(), markers.size())) {
                TextView markerView = new TextView(getContext());
                markerView.setText(marker.getTitle());
                markerView.setTextColor(Color.WHITE);
                markerView.setBackgroundColor(MARKER_COLOR);
                markerView.setPadding(8, 4, 8, 4);
                markerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        map.onMarkerTapped(marker);
                    }
                });
                markerView.setTag(marker);
                addView(markerView, markerViews.size(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                markerViews.add(markerView);
            }
        }

        myLocationButton.setVisibility(map.isMyLocationButtonShown() ? VISIBLE : GONE);
        placeMarkers();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeMarkers();
    }

    /**
     * Web Mercator around the camera target: each label's bottom centre sits on its shop.
     */
    private void placeMarkers() {
        LatLng target = map.getCameraPosition().target;
        double scale = 256 * Math.pow(2, map.getCameraPosition().zoom) * getResources().getDisplayMetrics().density;
        for (View markerView : markerViews) {
            LatLng position = ((Marker) markerView.getTag()).getPosition();
            double x = getWidth() / 2.0 + (worldX(position) - worldX(target)) * scale;
            double y = getHeight() / 2.0 + (worldY(position) - worldY(target)) * scale;
            markerView.setTranslationX((float) x - markerView.getWidth() / 2f);
            markerView.setTranslationY((float) y - markerView.getHeight());
        }
    }

    private static double worldX(LatLng latLng) {
        return (latLng.longitude + 180) / 360;
    }

    private static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
