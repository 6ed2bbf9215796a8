/*
 * Runs the previous-results screens against stored results that are changed after a screen has
 * loaded. One test removes a game's results, moves back to a day that needs a new load, checks the
 * panel's error message, then restores the data and retries. The other changes a 49s draw name and
 * a horse track name, and checks that they appear only after the clock passes an hour. Both tests
 * leave the full sample results stored for the next launch.
 */
package com.belnoria.fortynines.previous;

import android.os.Looper;
import android.view.View;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Failed day loads and the one-hour caches, with the stored results changed once a screen loaded. */
public class PreviousServerTest extends ChangingResults {

    @After
    public void storeTheSampleResultsForTheNextLaunch() {
        // Both tests change the stored results, so the full sample data is stored again before any
        // later launch reads it.
        store(data());
    }

    @Test
    public void aFailedDayShowsItsMessageInTheResultsAndRetryLoadsIt() {
        launch();
        // games and types are parallel arrays: index i pairs each stored game key with its
        // screen's product type.
        String[] games = {"49", "vhr"};
        ProductType[] types = {ProductType.FORTY_9, ProductType.HORSE};
        for (int i = 0; i < games.length; i++) {
            show(PreviousGameFragment.newInstance(types[i]));
            waitUntil("the results", () -> results() != null);
            settle();
            // The game's results are removed only after the first load, so the range and the shown
            // day stay on screen while the next day's load fails.
            store(without(games[i]));

            // Back to a day not loaded yet: the 1st of the month before for the draws (each month
            // comes whole), the 1st of this month for the races.
            LocalDate day = openingDay(games[i]).withDayOfMonth(1);
            click(R.id.previousDateLeft);
            settle();
            // Draws come a month at a time: the first left click reaches the 1st of the loaded
            // month, and only the second needs the month before.
            if (i == 0) {
                click(R.id.previousDateLeft);
                settle();
                // The day is kept no earlier than the first stored day; for example, opening on
                // 2020-03-15 with the first stored day 2020-02-10, 2020-02-01 becomes 2020-02-10.
                day = day.minusMonths(1).isBefore(first(games[i])) ? first(games[i]) : day.minusMonths(1);
            }
            View panel = view(R.id.middle_view);
            assertTrue(panel.findViewById(R.id.errorRetryContainer).isShown());
            assertEquals("Server error: no results stored for game type \"" + games[i] + "\"",
                    text(panel, R.id.errorTextView));

            store(data());
            panel.findViewById(R.id.errorRetryClickable).performClick();
            settle();
            assertFalse(panel.findViewById(R.id.errorRetryContainer).isShown());
            assertEquals(monthYear(day), text(R.id.previousResultsMonthYear));
            // The none text must show exactly when the stored results have no draws for that day.
            assertEquals(draws(data(), games[i], day).size() == 0, saysNone());
            // Going back pops this screen, so the next game starts from a fresh screen.
            activity.onBackPressed();
            idle();
        }
    }

    @Test
    public void changedResultsShowOnlyOnceTheirHourIsUp() {
        launch();
        show(PreviousGameFragment.newInstance(ProductType.FORTY_9));
        waitUntil("the draws", () -> results() != null);
        settle();
        show(PreviousGameFragment.newInstance(ProductType.HORSE));
        waitUntil("the races", () -> results() != null);
        settle();
        JsonObject data = data();
        // The changed draw object is kept so its new name can be looked up after the hour has
        // passed.
        JsonObject draw = firstDrawn(draws(data, "49", openingDay("49")));
        draw.addProperty("draw_name", "CHANGED");
        draws(data, "vhr", openingDay("vhr")).get(0).getAsJsonObject().addProperty("location", "CHANGED PARK");
        store(data);

        // Within the hour the screens keep what they loaded.
        awayAndBack();
        // The stored file is unchanged, so data() still gives the old track name the screen is
        // expected to keep.
        assertEquals(draws(data(), "vhr", openingDay("vhr")).get(0).getAsJsonObject().get("location").getAsString(), text(R.id.tracks));
        // Going back pops the horse screen and returns to the 49s screen shown before it.
        activity.onBackPressed();
        idle();
        awayAndBack();
        assertTrue(texts().contains(row(firstDrawn(draws(data(), "49", openingDay("49")))).get(0)));

        // 61 minutes passes the one-hour limit, so the next load fetches the changed results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        awayAndBack();
        // The texts are passed as the failure message so a mismatch shows what the screen held.
        assertTrue(texts().toString(), texts().contains(row(draw).get(0)));
        show(PreviousGameFragment.newInstance(ProductType.HORSE));
        waitUntil("the races", () -> results() != null);
        settle();
        // A freshly shown horse screen loads past the expired hour and shows the changed track
        // name.
        assertEquals("CHANGED PARK", text(R.id.tracks));
    }

    // ------------------------------------------------------------------ helpers

    /** To the 1st of the month and back to the day shown. */
    private void awayAndBack() {
        // Moving to another day and back makes the screen show the current day again, using
        // whatever is cached or newly loaded.
        click(R.id.previousDateLeft);
        settle();
        click(R.id.previousDateRight);
        settle();
    }
}
