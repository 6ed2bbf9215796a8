package com.belnoria.fortynines.home;

import android.view.View;

import com.belnoria.fortynines.ChangingStandIn;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tabs against a stand-in whose stored results the tests change: a game without results
 * is refused, so its tab shows the error until a retry finds them; and a loaded day is kept for an
 * hour. Until a test stores them, the 49s, Rapido and horse results are missing, so the launch
 * warm-ups fail for those games.
 */
public class HomeReloadTest extends HomeScreen {

    private static String stored;
    private static ChangingStandIn changingServer;

    @BeforeClass
    public static void startChangingServer() throws IOException {
        stored = ChangingStandIn.sampleData();
        changingServer = ChangingStandIn.start(without());
    }

    @AfterClass
    public static void stopChangingServer() throws IOException {
        changingServer.stop();
    }

    @After
    public void removeResultsForTheNextLaunch() throws IOException {
        storeWithout();
    }

    @Test
    public void aRefusedLoadShowsTheServersMessageAndRetryLoadsAgain() throws IOException {
        launch();
        int[] tiles = {R.id.container_49s, R.id.container_rapido, R.id.container_vhr};
        ProductType[] games = {ProductType.FORTY_9, ProductType.RAPIDO, ProductType.HORSE};
        String[] codes = {"49", "ra", "vhr"};
        for (int i = 0; i < tiles.length; i++) {
            storeWithout();
            click(tiles[i]);
            final String message = "Server error: no results stored for game type \"" + codes[i] + "\"";
            waitUntil("the error", () -> message.equals(textInTab(R.id.errorTextView)));
            assertEquals(View.VISIBLE, inTab(R.id.errorRetryContainer).getVisibility());
            assertEquals("LATEST RESULTS", textInTab(R.id.latest_results_date));

            changingServer.store(stored);
            inTab(R.id.errorRetryClickable).performClick();
            awaitTab(games[i]);
            assertTrue(inTab(R.id.errorRetryContainer).getVisibility() != View.VISIBLE);

            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void aLoadedDayIsShownAgainForAnHourThenFetchedAfresh() throws IOException {
        changingServer.store(stored);
        launch();
        click(R.id.container_49s);
        awaitTab(ProductType.FORTY_9);
        assertTrue(texts().contains("LUNCHTIME - 12:49:38"));

        changingServer.store(stored.replace("\"12:49:38\"", "\"12:49:59\""));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(59));
        reopenFortyNineTab();
        assertTrue(texts().contains("LUNCHTIME - 12:49:38"));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        reopenFortyNineTab();
        waitUntil("the fresh day", () -> texts().contains("LUNCHTIME - 12:49:59"));
    }

    /** Goes to the ILB tab and back, so a new 49s tab loads. */
    private void reopenFortyNineTab() {
        switchTo(R.id.ic_ilb, ProductType.ILB);
        switchTo(R.id.ic_49s, ProductType.FORTY_9);
    }

    /** Stores the stand-in's data less the 49s, Rapido and horse results. */
    private static void storeWithout() throws IOException {
        changingServer.store(without());
    }

    private static String without() {
        JsonObject data = JsonParser.parseString(stored).getAsJsonObject();
        data.getAsJsonObject("draws").add("49", new JsonArray());
        data.getAsJsonObject("draws").add("ra", new JsonArray());
        data.getAsJsonObject("races").add("vhr", new JsonArray());
        return data.toString();
    }
}
