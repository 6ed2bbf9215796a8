package com.belnoria.fortynines.previous;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;
import com.belnoria.fortynines.fragment_previous.customUI.HorizDaySwiperView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the previous-results screen the way the app does (intro tile, home tab, "previous results")
 * and reads it, with the stand-in's stored results (stubs/server/data.json) to compare against.
 */
public abstract class PreviousScreen extends AppTestCase {

    /** Opens a game's home tab from the intro screen, then its previous results. */
    protected void openPrevious(int introTile) {
        launch();
        click(introTile);
        waitUntil("home tab", () -> view(R.id.previous_results) != null && view(R.id.previous_results).isShown());
        click(R.id.previous_results);
        waitUntil("previous results", () -> screen() instanceof PreviousGameFragment && results() != null);
        settle();
    }

    /** The child screen (DrawNumbersFragment or PreviousResultsFragment), once the day range came. */
    protected Fragment results() {
        return screen().getChildFragmentManager().findFragmentById(R.id.resultsPartViewGroup);
    }

    /** Whether the results panel says there is nothing on the day. */
    protected boolean saysNone() {
        View none = view(R.id.middle_view).findViewById(R.id.noDrawsTextView);
        return none.isShown() && none.getAlpha() == 1f;
    }

    /** Lets the day strip run its scroll (it moves in onDraw) and the answers and fades arrive. */
    protected void settle() {
        HorizDaySwiperView swiper = view(R.id.horizDaySwiperView);
        if (swiper == null) return;
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, swiper.getWidth()), Math.max(1, swiper.getHeight()), Bitmap.Config.ARGB_8888));
        run(swiper, canvas);
        waitUntil("no load pending", () -> !view(R.id.middle_view).findViewById(R.id.progressBar).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags a finger across the day strip by the given number of days (positive: to later days), slowly. */
    protected void drag(float days) {
        HorizDaySwiperView swiper = view(R.id.horizDaySwiperView);
        float pitch = swiper.getResources().getDisplayMetrics().density * 50.67f;
        float y = swiper.getHeight() / 2f, x = swiper.getWidth() - 5f;
        long down = SystemClock.uptimeMillis();
        touch(swiper, down, down, MotionEvent.ACTION_DOWN, x, y);
        int steps = 20;
        for (int i = 1; i <= steps; i++) {
            touch(swiper, down, down + i * 200, MotionEvent.ACTION_MOVE, x - days * pitch * i / steps, y);
        }
        touch(swiper, down, down + steps * 200 + 400, MotionEvent.ACTION_UP, x - days * pitch, y);
        settle();
    }

    /** Taps the strip's day with this day-of-month text. */
    protected void tapDay(int dayOfMonth) {
        HorizDaySwiperView swiper = view(R.id.horizDaySwiperView);
        ViewGroup texts = (ViewGroup) swiper.findViewById(R.id.dayTextsContainer);
        for (int i = 0; i < texts.getChildCount(); i++) {
            View item = texts.getChildAt(i);
            TextView day = (TextView) item.findViewById(R.id.dayOfMonth);
            if (item.getVisibility() == View.VISIBLE && day.getText().toString().equals("" + dayOfMonth)) {
                float x = item.getTranslationX() + item.getWidth() / 2f, y = swiper.getHeight() / 2f;
                long down = SystemClock.uptimeMillis();
                touch(swiper, down, down, MotionEvent.ACTION_DOWN, x, y);
                touch(swiper, down, down + 50, MotionEvent.ACTION_UP, x, y);
                settle();
                return;
            }
        }
        throw new AssertionError("day " + dayOfMonth + " not on the strip");
    }

    /** The strip moves in onDraw: draws it on the canvas while the clock runs. */
    static void run(HorizDaySwiperView strip, Canvas canvas) {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            strip.draw(canvas);
        }
    }

    static void touch(View v, long down, long at, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    // ------------------------------------------------------------------ the stored results

    protected static JsonObject data() {
        try (Reader in = new FileReader(new File("stubs/server/data.json"))) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stored days of a game ("49", "il", "ra", "vhr", "vgr"), in date order. */
    protected static List<JsonObject> days(JsonObject data, String game) {
        JsonObject group = data.getAsJsonObject(game.startsWith("v") ? "races" : "draws");
        List<JsonObject> days = new ArrayList<JsonObject>();
        for (JsonElement day : group.getAsJsonArray(game)) days.add(day.getAsJsonObject());
        days.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
        return days;
    }

    protected static LocalDate first(String game) {
        List<JsonObject> days = days(data(), game);
        return LocalDate.parse(days.get(0).get("date").getAsString());
    }

    protected static LocalDate last(String game) {
        List<JsonObject> days = days(data(), game);
        return LocalDate.parse(days.get(days.size() - 1).get("date").getAsString());
    }

    /** The day the screen opens on: today, kept within the stored range. */
    protected static LocalDate openingDay(String game) {
        LocalDate today = LocalDate.now(), first = first(game), last = last(game);
        return today.isAfter(last) ? last : today.isBefore(first) ? first : today;
    }

    /** A day's stored draws, or tracks for the races (empty on a day without any). */
    protected static JsonArray draws(JsonObject data, String game, LocalDate date) {
        for (JsonObject day : days(data, game)) {
            if (day.get("date").getAsString().equals(date.toString())) return day.getAsJsonArray(game.startsWith("v") ? "locations" : "draws");
        }
        return new JsonArray();
    }

    /** The first of the draws with results, or null. */
    protected static JsonObject firstDrawnOrNull(JsonArray draws) {
        for (JsonElement draw : draws) {
            if (!draw.getAsJsonObject().get("results").isJsonNull()) return draw.getAsJsonObject();
        }
        return null;
    }

    protected static JsonObject firstDrawn(JsonArray draws) {
        JsonObject draw = firstDrawnOrNull(draws);
        if (draw == null) throw new AssertionError("no drawn draw in " + draws);
        return draw;
    }

    /** The texts of a drawn 49s/ILB draw's row: name and time, the six balls in order, the booster or bonus ball. */
    protected static List<String> row(JsonObject draw) {
        JsonObject results = draw.getAsJsonObject("results");
        List<String> row = new ArrayList<String>();
        row.add(draw.get("draw_name").getAsString() + " - " + results.get("actual_draw_time").getAsString());
        Integer[] numbers = new Integer[6];
        for (int i = 0; i < 6; i++) numbers[i] = results.getAsJsonArray("numbers").get(i).getAsInt();
        Arrays.sort(numbers);
        for (Integer n : numbers) row.add("" + n);
        row.add(draw.get("event_id").getAsString().startsWith("IL") ? "BONUS" : "BOOSTER");
        row.add("" + results.get("booster").getAsInt());
        return row;
    }

    protected static String monthYear(LocalDate day) {
        return day.getMonth().name() + " " + day.getYear();
    }
}
