/*
 * Robolectric tests that start MainActivity, open a game's previous-results screen and check what
 * it shows against the stored JSON that data() returns. Each test goes in through PreviousScreen's
 * helpers, either openPrevious or, where the activity must be recreated, its own
 * ActivityController. After each click it calls settle() or idle() before reading views. The
 * expected values are worked out from the same JSON the screen reads: draws per day, the stored
 * day range and race tracks. The private helpers at the end compare a shown day with its draws,
 * walk the view tree for ball numbers and their alpha, and search the stored days.
 */
package com.belnoria.fortynines.previous;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnoria.fortynines.MainActivity;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.DrawNumbersFragment;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;
import com.belnoria.fortynines.fragment_previous.PreviousResultsFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The previous-results jobs, from the app's start, on the stand-in's stored results. */
public class PreviousTest extends PreviousScreen {

    @Test
    public void eachGamesPreviousResultsOpenOnItsLatestDayWithTitleAndChildScreen() {
        // tiles and games are parallel arrays: index i pairs a home tile with the game key used to
        // look up that game's stored days.
        int[] tiles = {R.id.container_49s, R.id.container_ilb, R.id.container_rapido, R.id.container_vhr, R.id.container_vgr};
        String[] games = {"49", "il", "ra", "vhr", "vgr"};
        for (int i = 0; i < tiles.length; i++) {
            openPrevious(tiles[i]);
            assertTrue(texts().contains("Previous Results"));
            // The first three games (49s, ilb, rapido) must open a DrawNumbersFragment and the
            // last two (vhr, vgr) a PreviousResultsFragment; for i = 3 (vhr) that means the first
            // check expects false and the second expects true.
            assertEquals(i < 3, results() instanceof DrawNumbersFragment);
            assertEquals(i >= 3, results() instanceof PreviousResultsFragment);
            assertEquals(monthYear(openingDay(games[i])), text(R.id.previousResultsMonthYear));
            // A progress bar that is no longer shown means the day's results had loaded before the
            // header was read.
            assertFalse(view(R.id.progressBar).isShown());
            // The banner is waited for rather than asserted straight away, so its drawable only
            // has to be set eventually.
            waitUntil("the banner", () -> ((ImageView) view(R.id.top_promotion)).getDrawable() != null);
        }
    }

    @Test
    public void aDaysDrawsShowAsRowsOrPagesAndADayWithoutDrawsSaysSo() {
        JsonObject data = data();
        openPrevious(R.id.container_49s);
        LocalDate day = openingDay("49");
        List<String> texts = texts();
        for (JsonElement draw : draws(data, "49", day)) {
            JsonObject d = draw.getAsJsonObject();
            // A draw whose results are JSON null has not been drawn yet, so only its announced
            // time is expected.
            if (d.get("results").isJsonNull()) {
                assertTrue(texts.contains("DRAW TAKES PLACE AT APPROXIMATELY " + d.get("draw_time").getAsString()));
            } else {
                // indexOfSubList needs the row's texts in order and next to each other among the
                // screen's texts, not just present somewhere; the whole text list is the failure
                // message.
                assertTrue(texts.toString(), Collections.indexOfSubList(texts, row(d)) >= 0);
            }
        }
        // Back to the 1st: a day with no 49s draw.
        click(R.id.previousDateLeft);
        settle();
        // Checks the data's own precondition, that the 1st has no 49s draw, so a change in the
        // stored data fails here rather than as a wrong screen.
        assertEquals(0, draws(data, "49", day.withDayOfMonth(1)).size());
        assertTrue(saysNone());
        assertEquals("No draws on this day", text(R.id.noDrawsTextView));

        openPrevious(R.id.container_rapido);
        ViewPager pager = view(R.id.drawsPager);
        for (JsonElement draw : draws(data, "ra", openingDay("ra"))) {
            JsonObject results = draw.getAsJsonObject().getAsJsonObject("results");
            int low = 0, high = 0;
            // Numbers up to 40 count as low and above 40 as high. For example, 7 numbers at or
            // below 40 and 5 above give "7 5 HEADS WINS", and 6 and 6 give "6 6 LEVEL".
            for (JsonElement n : results.getAsJsonArray("numbers")) if (n.getAsInt() <= 40) low++; else high++;
            // The header is both how drawPanel picks the draw's page in the pager and the failure
            // message.
            String header = draw.getAsJsonObject().get("draw_name").getAsString() + " - " + results.get("actual_draw_time").getAsString();
            assertEquals(header, "" + low + " " + high + " " + (low > high ? "HEADS WINS" : high > low ? "TAILS WINS" : "LEVEL"), String.join(" ", drawPanel(pager, header)));
        }
    }

    @Test
    public void aDaysRacesShowByTrackAndAPickedTrackSurvivesRecreation() {
        JsonArray tracks = lastRaceDay("vhr").getAsJsonArray("locations");
        // The activity is built here instead of through openPrevious because the controller is
        // needed later to recreate it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        click(R.id.container_vhr);
        waitUntil("home tab", () -> view(R.id.previous_results) != null && view(R.id.previous_results).isShown());
        click(R.id.previous_results);
        waitUntil("races", () -> screen() instanceof PreviousGameFragment && results() != null);
        settle();
        // The screen is expected to open on the first track of the last stored race day.
        assertRaces(tracks.get(0).getAsJsonObject());

        click(R.id.tracks);
        // Item 1 is the second track, so the stored last day must have at least two locations.
        shadowOf(activity.getApplication()).getLatestListPopupWindow().performItemClick(1);
        idle();
        assertRaces(tracks.get(1).getAsJsonObject());

        // activity must point to the recreated instance, or the helpers would keep reading views
        // from the destroyed one.
        activity = controller.recreate().get();
        waitUntil("races again", () -> results() != null && results().getView() != null);
        settle();
        assertRaces(tracks.get(1).getAsJsonObject());
    }

    @Test
    public void theArrowsAndTheStripChooseDaysWithinTheStoredRange() {
        openPrevious(R.id.container_49s);
        LocalDate first = first("49"), last = openingDay("49");
        // The right arrow must be disabled exactly when the opening day is already the last stored
        // day.
        assertEquals(last.equals(last("49")), !view(R.id.previousDateRight).isEnabled());

        // Back: to the 1st of the month, then to the 1st of the month before, but not before the first day.
        click(R.id.previousDateLeft);
        settle();
        assertEquals(monthYear(last.withDayOfMonth(1)), text(R.id.previousResultsMonthYear));
        // Each click goes back one month until the arrow disables itself at the first stored day.
        while (view(R.id.previousDateLeft).isEnabled()) {
            click(R.id.previousDateLeft);
            settle();
        }
        assertEquals(monthYear(first), text(R.id.previousResultsMonthYear));
        assertShowsDay(first);

        // Forward: the 1st of each next month, and no further than the last day.
        click(R.id.previousDateRight);
        settle();
        assertTrue(view(R.id.previousDateLeft).isEnabled());
        assertEquals(monthYear(first.plusMonths(1)), text(R.id.previousResultsMonthYear));
        while (view(R.id.previousDateRight).isEnabled()) {
            click(R.id.previousDateRight);
            settle();
        }
        // Only here is the opening day required to be the last stored day; the check on the right
        // arrow at the start allowed either case.
        assertEquals(last("49"), last);
        assertShowsDay(last);

        // The strip: a tapped day, a dragged day, and a drag past the end stops at the end.
        LocalDate drawn = drawnDayBefore(last);
        tapDay(drawn.getDayOfMonth());
        assertShowsDay(drawn);
        drag(-1);
        assertShowsDay(drawn.minusDays(1));
        // Dragging 30 days forward overshoots, and the screen must stop at the last stored day.
        drag(30);
        assertShowsDay(last);
        assertFalse(view(R.id.previousDateRight).isEnabled());
    }

    @Test
    public void checkedNumbersFadeTheOtherBallsAndClearUnlocksTheFields() {
        openPrevious(R.id.container_49s);
        EditText[] fields = {view(R.id.circle1), view(R.id.circle2), view(R.id.circle3), view(R.id.circle4), view(R.id.circle5)};

        click(R.id.checkMyNumbersClickable);
        assertEquals("Enter one or more numbers", ShadowToast.getTextOfLatestToast());

        fields[0].getText().append("5");
        // "50" is out of the 1 to 49 range, so the second digit is refused: the field keeps "5"
        // and a toast is shown.
        fields[0].getText().append("0");
        assertEquals("5", fields[0].getText().toString());
        assertEquals("Enter a number from 1 to 49", ShadowToast.getTextOfLatestToast());

        String ball = row(firstDrawn(draws(data(), "49", openingDay("49")))).get(1);
        fields[0].setText(ball);
        // The same number in two fields: after the check only the first is kept and the second is
        // emptied.
        fields[1].setText(ball);
        click(R.id.checkMyNumbersClickable);
        settle();
        assertEquals("", fields[1].getText().toString());
        for (EditText field : fields) assertFalse(field.isEnabled());
        assertFalse(view(R.id.checkMyNumbersClickable).isShown());
        List<String> balls = balls();
        // Each entry is "number alpha". The entered ball must show at full alpha, and at least one
        // other ball must be shown.
        assertTrue(balls.toString(), balls.contains(ball + " 1.0") && balls.size() > 1);
        // The trailing space keeps ball "1" from matching "12 0.5". Every other ball must be faded
        // to 0.5.
        for (String b : balls) assertEquals(b, b.startsWith(ball + " ") ? ball + " 1.0" : b.split(" ")[0] + " 0.5", b);

        click(R.id.clearNumbersClickable);
        settle();
        for (EditText field : fields) {
            assertTrue(field.isEnabled());
            assertEquals("", field.getText().toString());
        }
        assertTrue(view(R.id.checkMyNumbersClickable).isShown());
        assertFalse(view(R.id.clearNumbersClickable).isShown());
        for (String b : balls()) assertTrue(b, b.endsWith(" 1.0"));
    }

    // ------------------------------------------------------------------ helpers

    private void assertShowsDay(LocalDate day) {
        assertEquals(monthYear(day), text(R.id.previousResultsMonthYear));
        JsonArray draws = draws(data(), "49", day);
        List<String> texts = texts();
        // The no-draws message is shown exactly when the day has no stored 49s draw. Otherwise the
        // first draw's row must appear in order.
        assertEquals(day + " " + texts, draws.size() == 0, saysNone());
        if (draws.size() > 0) {
            assertTrue(day + " " + texts, Collections.indexOfSubList(texts, row(draws.get(0).getAsJsonObject())) >= 0);
        }
    }

    /** The last stored day with a drawn 49s draw, before the given one, with a day without draws before it. */
    private static LocalDate drawnDayBefore(LocalDate day) {
        JsonObject data = data();
        List<JsonObject> days = days(data, "49");
        // Walks the stored days from the end of the list and returns the first match, so the
        // result is the latest qualifying day in list order.
        for (int i = days.size() - 1; i >= 0; i--) {
            LocalDate d = LocalDate.parse(days.get(i).get("date").getAsString());
            if (d.isBefore(day) && draws(data, "49", d.minusDays(1)).size() == 0 && firstDrawnOrNull(draws(data, "49", d)) != null) return d;
        }
        // Fails the test with a message when the data holds no such day, rather than returning
        // null.
        throw new AssertionError("no such day stored");
    }

    /** Every shown ball of the results as "number alpha". */
    private List<String> balls() {
        List<String> balls = new ArrayList<String>();
        collectBalls(view(R.id.resultsContainer), balls);
        return balls;
    }

    private static void collectBalls(View v, List<String> balls) {
        // A hidden view ends the walk for its whole subtree.
        if (!v.isShown()) return;
        // A view with id fadeOut counts as one ball: its ball_number text and its own alpha are
        // recorded, and the walk does not go inside it.
        if (v.getId() == R.id.fadeOut) {
            balls.add(((TextView) v.findViewById(R.id.ball_number)).getText() + " " + v.getAlpha());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectBalls(((ViewGroup) v).getChildAt(i), balls);
        }
    }

    private static JsonObject lastRaceDay(String game) {
        List<JsonObject> days = days(data(), game);
        // "Last" means last in the list days returns, not the latest parsed date. An empty list
        // throws IndexOutOfBoundsException.
        return days.get(days.size() - 1);
    }

    /** The track's name, then its last race's header, F/C, T/C and winner. */
    private void assertRaces(JsonObject track) {
        assertEquals(track.get("location").getAsString(), text(R.id.tracks));
        JsonArray races = track.getAsJsonArray("races");
        JsonObject race = races.get(races.size() - 1).getAsJsonObject();
        List<String> texts = texts();
        // The last race's number is the count of races, for example "RACE 8 - " and its race_time
        // when the track has eight races.
        assertTrue(texts.toString(), texts.contains("RACE " + races.size() + " - " + race.get("race_time").getAsString()));
        // F/C and T/C are parsed and shown with two decimals, so a stored "12.5" is expected as
        // "F/C 12.50".
        assertTrue(texts.contains(String.format("F/C %.2f", Float.parseFloat(race.get("fc").getAsString()))));
        assertTrue(texts.contains(String.format("T/C %.2f", Float.parseFloat(race.get("tc").getAsString()))));
        // The winner is the name of the first entry in positions.
        assertTrue(texts.contains(race.getAsJsonArray("positions").get(0).getAsJsonObject().get("name").getAsString()));
    }
}
