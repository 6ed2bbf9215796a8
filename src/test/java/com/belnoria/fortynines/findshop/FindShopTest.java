/*
 * Drives the shop finder screen end to end under Robolectric. It covers opening the finder from
 * the menu, town searches, location fixes, the error dialog, shop details and the loss of the
 * results server. Location comes from the LocationManager shadow cast to LegacyGpsStatusShadow,
 * which feeds fixes and GPS-stopped events. The helpers read the map through its async callback
 * and pick the results pages and the error dialog out of the screen's child fragments. They also
 * build list rows from the adapters. Each test starts with open(), and each wait polls until the
 * finder's header or dialog shows that the server's answer has been handled.
 */
package com.belnoria.fortynines.findshop;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.LegacyGpsStatusShadow;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_findshop.FindShopFragment;
import com.belnoria.fortynines.fragment_findshop.ShopDetailsFragment;
import com.belnoria.fortynines.fragment_findshop.ShopResultsFragment;
import com.belnoria.fortynines.helpers.LocationErrorDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ResultsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindShopTest extends AppTestCase {

    /** Opens the shop finder through the main menu's "find a betting shop" item. */
    private void open() {
        launch();
        // Clicks the item through the activity's shadow, then drains the looper so the finder
        // fragment is in place.
        shadowOf(activity).clickMenuItem(R.id.action_find_shop);
        idle();
    }

    private LegacyGpsStatusShadow locationManager() {
        // This cast only works while LegacyGpsStatusShadow is the shadow in force for
        // LocationManager; otherwise it throws ClassCastException.
        return (LegacyGpsStatusShadow) shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
    }

    private GoogleMap map() {
        // A one-element array lets the anonymous callback hand the map out. The map is set only if
        // the callback runs during idle(); otherwise null is returned.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) view(R.id.mapview)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        idle();
        return map[0];
    }

    private void waitForHeader(final String header) {
        waitUntil("the header " + header, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The title alone is not enough, because "Nearby Betting Shops" shows as soon as
                // locating starts. The hidden progress bar marks the answer as handled.
                return text(R.id.searchResultTitle).equals(header) && view(R.id.bettingShopHorizontalProgressBar).getVisibility() != View.VISIBLE;
            }
        });
    }

    private void searchFor(String town) {
        click(R.id.searchButton);
        EditText box = view(R.id.searchEditText);
        box.setText(town);
        // Fires the Done action as the keyboard would, which starts the lookup for the box's text.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** Taps the stand-in map's my-location button. */
    private void tapMyLocation() {
        MapView mapView = view(R.id.mapview);
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().equals("My location")) {
                // A hidden button fails the test here instead of being clicked.
                assertEquals(View.VISIBLE, child.getVisibility());
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no my-location button");
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Gives the fix the current time as its timestamp.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private ListView list(boolean byDistance) {
        for (Fragment page : screen().getChildFragmentManager().getFragments()) {
            // The two results pages differ only in their "isDistance" argument: true is the list
            // sorted by distance, false the list by name.
            if (page instanceof ShopResultsFragment && page.getArguments().getBoolean("isDistance") == byDistance) {
                return (ListView) page.getView().findViewById(R.id.shops_name_listview);
            }
        }
        throw new AssertionError("no results page");
    }

    private static String row(ListView list, int position, int id) {
        // Builds a fresh row from the adapter with no view to reuse, so the on-screen rows are not
        // read.
        return text(list.getAdapter().getView(position, null, list), id);
    }

    private LocationErrorDialog dialog() {
        for (Fragment fragment : screen().getChildFragmentManager().getFragments()) {
            if (fragment instanceof LocationErrorDialog) {
                return (LocationErrorDialog) fragment;
            }
        }
        // Null when no error dialog is showing, which the tests assert after closing it.
        return null;
    }

    private void waitForDialog() {
        waitUntil("the error dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog() != null;
            }
        });
    }

    private static String dialogText(LocationErrorDialog dialog, int id) {
        return text(dialog.getView(), id);
    }

    @Test
    public void theFinderOpensOnTheUkMap() {
        open();
        assertTrue(screen() instanceof FindShopFragment);
        assertTrue(view(R.id.toolbar).isShown());
        assertEquals("Find a Betting Shop", text(R.id.searchResultTitle));
        assertEquals(View.GONE, view(R.id.pagerContainer).getVisibility());
        GoogleMap map = map();
        assertEquals(54.085989, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(-3.482977, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(5, map.getCameraPosition().zoom, 0);
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void aTownSearchPutsItsShopsOnTheMapAndInBothLists() {
        open();
        click(R.id.searchButton);
        assertEquals(View.VISIBLE, view(R.id.searchEditText).getVisibility());
        assertEquals(View.GONE, view(R.id.searchResultTitle).getVisibility());
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Entering search mode hides the title and raises the soft keyboard.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        EditText box = view(R.id.searchEditText);
        box.setText("Leeds");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The header switches to the lookup message right away, before any answer arrives.
        assertEquals("Looking up 'Leeds'", text(R.id.searchResultTitle));
        assertEquals(View.VISIBLE, view(R.id.bettingShopHorizontalProgressBar).getVisibility());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        waitForHeader("Results for 'Leeds'");
        List<Marker> markers = map().getMarkers();
        // The server's answer for Leeds holds 30 shops. The first marker is the nearest shop, the
        // same one that heads the distance list.
        assertEquals(30, markers.size());
        assertEquals("Shop Example Bookmakers", markers.get(0).getTitle());
        assertEquals(53.80207, map().getCameraPosition().target.latitude, 1e-4);
        assertEquals(-1.53899, map().getCameraPosition().target.longitude, 1e-4);
        assertEquals(12, map().getCameraPosition().zoom, 0);
        assertEquals(View.VISIBLE, view(R.id.pagerContainer).getVisibility());

        ListView byDistance = list(true);
        assertEquals(30, byDistance.getAdapter().getCount());
        assertEquals("Shop Example Bookmakers", row(byDistance, 0, R.id.shop_name_label));
        assertEquals("LS1 8WX", row(byDistance, 0, R.id.postcode));
        assertEquals("0.4mi", row(byDistance, 0, R.id.shop_distance_label));
        assertEquals("LS1 5AB", row(byDistance, 1, R.id.postcode));
        assertEquals("1.3mi", row(byDistance, 1, R.id.shop_distance_label));
        ListView byName = list(false);
        assertEquals("Placeholder Turf Accountants", row(byName, 0, R.id.shop_name_label));
        assertEquals("LS1 5AB", row(byName, 0, R.id.postcode));
        // In the name list, "Placeholder Turf Accountants" sorts first and "Shop Example
        // Bookmakers" last, at index 29.
        assertEquals("Shop Example Bookmakers", row(byName, 29, R.id.shop_name_label));

        // The second tab shows the list by name; the pull bar slides the lists over the map and back.
        ViewGroup tabs = view(R.id.pager_tabs_container);
        assertEquals("Betting shop name", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_title)).getText().toString());
        tabs.getChildAt(1).performClick();
        idle();
        assertEquals(1, ((android.support.v4.view.ViewPager) view(R.id.viewPager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        click(R.id.resultsListViewHeaderPullBar);
        // 1100 ms of looper time lets the slide finish. The lists then sit at the top (Y 0) and
        // the title and chevron flip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("View results on map", text(R.id.viewResultsInTitle));
        assertEquals(R.drawable.icon_chevron_down, shadowOf(((android.widget.ImageView) view(R.id.chevron)).getDrawable()).getCreatedFromResId());
        assertEquals(0, view(R.id.pagerContainer).getY(), 0);
        click(R.id.resultsListViewHeaderPullBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("View results in list", text(R.id.viewResultsInTitle));
        assertTrue(view(R.id.pagerContainer).getY() > 0);

        // Done on an empty box and Back leave search mode with the last town back in the box.
        searchFor("");
        assertEquals(View.GONE, view(R.id.searchEditText).getVisibility());
        assertEquals("Leeds", text(R.id.searchEditText));
        click(R.id.searchButton);
        click(R.id.clearButton);
        assertEquals("", text(R.id.searchEditText));
        // After Clear empties the box, Back leaves search mode, keeping the Leeds results and
        // putting "Leeds" back in the box.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof FindShopFragment);
        assertEquals("Results for 'Leeds'", text(R.id.searchResultTitle));
        assertEquals("Leeds", text(R.id.searchEditText));
    }

    @Test
    public void aLocationFixFindsTheNearestShopsAndLaterFixesLookAgain() {
        open();
        locationManager().setLocationEnabled(true);
        tapMyLocation();
        assertEquals(View.VISIBLE, view(R.id.progressBarLocationChangeListener).getVisibility());
        assertEquals("Nearby Betting Shops", text(R.id.searchResultTitle));

        // The header does not change when the fix arrives, so waitForHeader relies on the progress
        // bar going away.
        locationManager().simulateLocation(fix(53.4794, -2.2453));
        waitForHeader("Nearby Betting Shops");
        Marker nearest = map().getMarkers().get(0);
        assertEquals("Placeholder Turf Accountants", nearest.getTitle());
        assertEquals(53.46975, nearest.getPosition().latitude, 1e-4);
        assertEquals(53.4794, map().getCameraPosition().target.latitude, 1e-6);
        assertEquals(12, map().getCameraPosition().zoom, 0);

        // Tens of kilometres from the first fix, well beyond the range in which the last result
        // serves a fix, so a new lookup starts and the markers change.
        locationManager().simulateLocation(fix(53.7997, -1.5492));
        waitUntil("the shops near the second fix", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map().getMarkers().get(0).getTitle().equals("Shop Example Bookmakers");
            }
        });
        assertEquals(53.7997, map().getCameraPosition().target.latitude, 1e-6);
        assertEquals("0.4mi", row(list(true), 0, R.id.shop_distance_label));
    }

    @Test
    public void withLocationOffTheDialogOpensTheSettingsOrCloses() {
        open();
        locationManager().setLocationEnabled(false);
        tapMyLocation();
        LocationErrorDialog dialog = dialog();
        assertEquals("Please enable the Location setting", dialogText(dialog, R.id.errorMessage));
        // The enable button closes the dialog and starts the system location settings screen.
        dialog.getView().findViewById(R.id.enableLocation).performClick();
        idle();
        assertNull(dialog());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        tapMyLocation();
        // OK only closes the dialog, and locating stops, as the hidden progress bar shows.
        dialog().getView().findViewById(R.id.okButton).performClick();
        idle();
        assertNull(dialog());
        assertEquals(View.GONE, view(R.id.progressBarLocationChangeListener).getVisibility());

        // GPS stopping while locating, with location off, shows the same dialog.
        locationManager().setLocationEnabled(true);
        tapMyLocation();
        locationManager().setLocationEnabled(false);
        // Calls the GpsStatus listeners the screen registered while location was on, with
        // GPS_EVENT_STOPPED.
        locationManager().simulateGpsStopped();
        idle();
        assertEquals("Please enable the Location setting", dialogText(dialog(), R.id.errorMessage));
    }

    @Test
    public void tappingAShopShowsItsDetailsAndDirections() {
        open();
        searchFor("Leeds");
        waitForHeader("Results for 'Leeds'");
        ListView byDistance = list(true);
        // Clicks position 0 of the distance list, the nearest shop.
        byDistance.performItemClick(byDistance.getAdapter().getView(0, null, byDistance), 0, 0);
        idle();

        assertTrue(screen() instanceof ShopDetailsFragment);
        assertEquals("Shop Example Bookmakers", text(R.id.shop_name_label));
        assertEquals("LS1 8WX", text(R.id.postcode));
        assertEquals("0.4 mi", text(R.id.shop_distance_label));
        assertTrue(texts().contains("Betting Shop Details"));
        GoogleMap map = map();
        assertEquals(1, map.getMarkers().size());
        assertEquals("Shop Example Bookmakers", map.getMarkers().get(0).getTitle());
        assertEquals(53.80207, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(15, map.getCameraPosition().zoom, 0);

        click(R.id.get_directions_button);
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The expected coordinates are float literals widened to double, so the digits match a
        // float value turned into text.
        assertEquals("http://maps.google.com/maps?daddr=" + (double) 53.80207f + "," + (double) -1.53899f, directions.getDataString());
        // The intent names the maps app's package explicitly.
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());

        // Back on the finder, tapping the second shop's marker opens its details.
        activity.onBackPressed();
        idle();
        MapView mapView = view(R.id.mapview);
        for (int i = 0; i < mapView.getChildCount(); i++) {
            Object tag = mapView.getChildAt(i).getTag();
            // Marker views carry their Marker as the tag. A latitude of 53.81803 picks the shop at
            // 1.3 mi, "Placeholder Turf Accountants", not the nearest one.
            if (tag instanceof Marker && Math.abs(((Marker) tag).getPosition().latitude - 53.81803) < 1e-4) {
                mapView.getChildAt(i).performClick();
            }
        }
        idle();
        assertTrue(screen() instanceof ShopDetailsFragment);
        assertEquals("Placeholder Turf Accountants", text(R.id.shop_name_label));
        assertEquals("1.3 mi", text(R.id.shop_distance_label));
    }

    @Test
    public void anUnknownTownShowsTheServerMessageAndReopensSearch() {
        open();
        searchFor("Atlantis");
        waitForDialog();
        assertEquals("Server error: no town or postcode matches \"Atlantis\"", dialogText(dialog(), R.id.errorMessage));
        // A server error dialog has no enable-location button, unlike the location-off dialog.
        assertNull(dialog().getView().findViewById(R.id.enableLocation));
        assertEquals(View.VISIBLE, view(R.id.searchEditText).getVisibility());
        assertEquals(View.GONE, view(R.id.pagerContainer).getVisibility());
    }

    @Test
    public void aRefusedConnectionShowsItsDialogAndStopsLocating() {
        open();
        // The port is kept so the server can come back on the same address. The finally block
        // replaces server, so later tests and teardown use a running server.
        int port = server.port();
        server.stop();
        try {
            locationManager().setLocationEnabled(true);
            tapMyLocation();
            locationManager().simulateLocation(fix(53.4794, -2.2453));
            waitForDialog();
        } finally {
            server = ResultsServer.start(port);
        }
        assertEquals("Cannot connect to the server", dialogText(dialog(), R.id.errorMessage));
        assertEquals(View.GONE, view(R.id.progressBarLocationChangeListener).getVisibility());
        // After the failure the header falls back to the finder's opening title.
        assertEquals("Find a Betting Shop", text(R.id.searchResultTitle));
    }
}
