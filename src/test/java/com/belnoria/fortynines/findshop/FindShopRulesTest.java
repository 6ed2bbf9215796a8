/*
 * Checks the rules of the app-wide shop finder and of the shop list adapter, without driving the
 * finder's screen. The recorder listener turns each finder callback into a short string in events,
 * so a test can assert the exact order of requests, answers and failures. finder() launches the
 * app, takes the finder from App.getApi() and attaches the recorder. waitForAnswer and settle then
 * let answers arrive on the main looper. Lookups go to the results server that AppTestCase
 * provides, so the postcodes asserted come from its sample answers.
 */
package com.belnoria.fortynines.findshop;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_findshop.ShopDetailsFragment;
import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;
import com.belnoria.fortynines.fragment_findshop.ws.FindShopRepository;
import com.belnoria.fortynines.fragment_findshop.ws.ShopRequest;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsListener;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsResult;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestCity;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestLatLng;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;
import com.belnoria.fortynines.shoplist.ShopListAdapter;
import com.belnoria.fortynines.shoplist.SortMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class FindShopRulesTest extends AppTestCase {

    /**
     * An instance field, so it starts empty in every test, because JUnit makes a new instance of
     * the class for each test method.
     */
    private final List<String> events = new ArrayList<String>();

    private final ShopsListener recorder = new ShopsListener() {
        @Override
        public void onShopsLoaded(ShopsResult result) {
            // A location answer is logged as "lat/lng" and a town answer by its town, so the log
            // shows which lookup's answer was kept.
            events.add("loaded " + (result.request.hasLatLng() ? "lat/lng" : result.request.city.address));
        }

        @Override
        public void onShopsRequested(ShopRequest request) {
            events.add("requested");
        }

        @Override
        public void onShopsFailed(ShopRequest request, RetrofitError error) {
            events.add("failed");
        }
    };

    /** The app-wide shop finder of a freshly started app, with a listener that records its events. */
    private FindShopRepository finder() {
        launch();
        FindShopRepository finder = App.getApi().getFindShopApi();
        // The recorder is attached only after launch, so events holds only what the test itself
        // triggers.
        finder.addListener(recorder);
        return finder;
    }

    private static void waitForAnswer(final FindShopRepository finder) {
        waitUntil("the shop lookup", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null pending request is read as "the last lookup was answered or dropped";
                // this does not show whether the answer succeeded.
                return finder.getPendingRequest() == null;
            }
        });
    }

    /** Gives a dropped answer time to arrive (and be dropped). */
    private static void settle() throws InterruptedException {
        // 30 rounds of draining the main looper with 20 ms sleeps give about 600 ms of real time
        // for an answer from the server's thread to be posted and handled.
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    private static ShopViewModel shop(String name, double distance) {
        // Only the name and distance are filled in, which is all the sort and the distance labels
        // read.
        ShopsResponseModel.Body body = new ShopsResponseModel.Body();
        body.B_CompanyName = name;
        body.Distance = distance;
        return new ShopViewModel(body);
    }

    private static List<String> names(ShopListAdapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each entry is "name distance", for example "beta 0.4", so one list assertion checks
            // both the order and which shop landed where.
            names.add(adapter.getShop(i).getCompanyName() + " " + adapter.getShop(i).getDistance());
        }
        return names;
    }

    @Test
    public void anAnswerToAReplacedLookupIsDropped() throws Exception {
        FindShopRepository finder = finder();
        assertNull(finder.getResult());
        finder.requestCity(new ShopRequestCity("Leeds"));
        finder.requestCity(new ShopRequestCity("Bristol"));
        assertEquals("Bristol", finder.getPendingRequest().city.address);
        waitForAnswer(finder);
        settle();
        // The Leeds answer is dropped because Bristol replaced it: two requests were made but only
        // one load was recorded.
        assertEquals(Arrays.asList("requested", "requested", "loaded Bristol"), events);
        assertEquals("Bristol", finder.getResult().request.city.address);
        assertEquals("BS1 5DE", finder.getResult().shops.get(0).B_Postcode);

        // Locating replaces a town lookup in flight.
        finder.requestCity(new ShopRequestCity("Leeds"));
        finder.onLocatingStarted();
        assertNull(finder.getPendingRequest());
        settle();
        assertEquals("Bristol", finder.getResult().request.city.address);
        // Four events means the second Leeds lookup added only "requested"; neither a load nor a
        // failure followed once locating started.
        assertEquals(4, events.size());
    }

    @Test
    public void aFixNearTheLastLookupIsServedByItsResult() {
        FindShopRepository finder = finder();
        // A true return means a new lookup started. The second argument is false for a fix from
        // the map and true for the button.
        assertTrue(finder.requestLatLng(new ShopRequestLatLng(53.4794, -2.2453), false));
        ShopRequest pending = finder.getPendingRequest();
        // While a location lookup is pending, fixes from the map wait for it; the button replaces it.
        assertTrue(finder.requestLatLng(new ShopRequestLatLng(53.48, -2.25), false));
        assertSame(pending, finder.getPendingRequest());
        assertTrue(finder.requestLatLng(new ShopRequestLatLng(53.4794, -2.2453), true));
        assertNotSame(pending, finder.getPendingRequest());
        waitForAnswer(finder);
        ShopsResult result = finder.getResult();
        assertEquals("M1 6AB", result.shops.get(0).B_Postcode);

        // About 50 m away: no lookup, the result serves; about 1.2 km away: a new lookup.
        assertFalse(finder.requestLatLng(new ShopRequestLatLng(53.4798, -2.2458), false));
        // About 0.0004° of latitude and 0.0005° of longitude from the last fix; even the button is
        // served by the existing result here.
        assertFalse(finder.requestLatLng(new ShopRequestLatLng(53.4798, -2.2458), true));
        assertNull(finder.getPendingRequest());
        assertSame(result, finder.getResult());
        // 0.0106° of latitude is about 1.2 km, far enough to start a new lookup.
        assertTrue(finder.requestLatLng(new ShopRequestLatLng(53.4900, -2.2453), false));
        assertEquals(53.49, finder.getPendingRequest().latLng.lat, 0);

        // A town result never serves a fix.
        waitForAnswer(finder);
        finder.requestCity(new ShopRequestCity("Leeds"));
        waitForAnswer(finder);
        // The same fix that started a lookup before the Leeds search starts one again, because the
        // kept result is now a town result.
        assertTrue(finder.requestLatLng(new ShopRequestLatLng(53.4900, -2.2453), false));
    }

    @Test
    public void listsSortByNameIgnoringCaseOrByDistanceAndShowDistancesInMiles() {
        launch();
        ShopListAdapter adapter = new ShopListAdapter(activity);
        ArrayList<ShopViewModel> shops = new ArrayList<ShopViewModel>(Arrays.asList(
                shop("beta", 0.4), shop("Alpha", 12.34), shop("BETA", 0.3), shop("alpha", 0.35)));

        adapter.setShops(shops, SortMode.NAME);
        // Names are compared ignoring case, and equal names keep their input order rather than
        // sorting by distance. "Alpha" (12.34) stays ahead of "alpha" (0.35), and "beta" (0.4)
        // stays ahead of "BETA" (0.3).
        assertEquals(Arrays.asList("Alpha 12.34", "alpha 0.35", "beta 0.4", "BETA 0.3"), names(adapter));
        adapter.setShops(shops, SortMode.DISTANCE);
        assertEquals(Arrays.asList("BETA 0.3", "alpha 0.35", "beta 0.4", "Alpha 12.34"), names(adapter));

        FrameLayout parent = new FrameLayout(activity);
        // List rows show one decimal with no space: 12.34 gives "12.3mi".
        assertEquals("0.3mi", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.shop_distance_label)).getText().toString());
        assertEquals("12.3mi", ((TextView) adapter.getView(3, null, parent).findViewById(R.id.shop_distance_label)).getText().toString());

        show(ShopDetailsFragment.newInstance(ProductType.FORTY_9, shop("Alpha", 12.36)));
        // The details screen adds a space and rounds: 12.36 gives "12.4 mi", and 0.04 gives "0.0
        // mi".
        assertEquals("12.4 mi", text(R.id.shop_distance_label));
        show(ShopDetailsFragment.newInstance(ProductType.FORTY_9, shop("Alpha", 0.04)));
        assertEquals("0.0 mi", text(R.id.shop_distance_label));
    }
}
