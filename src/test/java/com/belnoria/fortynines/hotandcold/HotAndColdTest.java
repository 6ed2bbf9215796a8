/*
 * Opens the three hot and cold screens and checks their grids against statistics fetched straight
 * from the test server, so the expected order is worked out apart from the app. mostDrawn sorts a
 * copy of those statistics by the rule of a sort tab and takes the first ball, which must match
 * the grid's first cell. One test instead feeds hand-made statistics into the fragment, to check
 * each tie-break and the ball sizes by place. Tab numbers are positions in the sort spinner.
 */
package com.belnoria.fortynines.hotandcold;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.AbstractHotAndColdFragment;
import com.belnoria.fortynines.fragment_hotandcold.FortyNineHotAndColdFragment;
import com.belnoria.fortynines.fragment_hotandcold.HotAndColdFragment;
import com.belnoria.fortynines.fragment_hotandcold.HotAndColdRapidoFragment;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hot and cold screens, opened as the home screens open them, on the statistics the stand-in
 * computes from its draws.
 */
public class HotAndColdTest extends AppTestCase {

    /**
     * These are positions in the sort spinner; TOTAL is the one selected when the screen opens.
     */
    private static final int MAIN = 0, BOOSTER = 1, TOTAL = 2, NUMBER = 3;

    /** Most drawn first, as the screen promises: ties on total go to main, then the lower number. */
    private static final Comparator<BallStatistics> MOST_MAIN =
            (a, b) -> a.main != b.main ? b.main - a.main : a.number - b.number;

    @Test
    public void fortyNineGridShowsEveryBallMostDrawnFirstUnderEachTab() throws Exception {
        launch();
        // The screen is built, and its call sent, before the main looper can hand over an answer.
        activity.showFragment(FortyNineHotAndColdFragment.newInstance());
        // Forces the transaction through, so the progress check below sees the screen before any
        // answer is handled.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        waitForGrid();
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());

        List<BallStatistics> stats = serverStatistics("49");
        assertEquals(49, grid().getAdapter().getItemCount());
        assertEquals(TOTAL, this.<Spinner>view(R.id.sortSpinner).getSelectedItemPosition());
        assertEquals(mostDrawn(stats, TOTAL), ballAt(0));

        // Each pass first scrolls to the end. selectTab then checks that position 0 is the first
        // child, which proves that a new order scrolls the grid back to the top.
        for (int tab : new int[]{MAIN, BOOSTER, NUMBER, TOTAL}) {
            grid().scrollToPosition(48);
            selectTab(tab);
            assertEquals(mostDrawn(stats, tab), ballAt(0));
        }
    }

    @Test
    public void ilbAndRapidoGridsShowTheirBallsMostDrawnFirst() throws Exception {
        launch();
        show(HotAndColdFragment.newInstance());
        waitForGrid();

        // Grid size depends on the game: 47 balls for ILB and 80 for RAPIDO, against 49 for
        // FORTY_9.
        assertEquals(47, grid().getAdapter().getItemCount());
        assertEquals(mostDrawn(serverStatistics("il"), TOTAL), ballAt(0));

        show(HotAndColdRapidoFragment.newInstance());
        waitForGrid();
        assertEquals(80, grid().getAdapter().getItemCount());
        assertEquals(mostDrawn(serverStatistics("ra"), TOTAL), ballAt(0));
    }

    @Test
    public void tappingABallShowsItsCountsAndTappingTheOverlayClosesIt() throws Exception {
        launch();
        show(FortyNineHotAndColdFragment.newInstance());
        waitForGrid();
        int number = ballAt(3);
        BallStatistics ball = null;
        for (BallStatistics s : serverStatistics("49")) {
            // Keeps the statistics entry whose number matches the ball in the fourth cell.
            ball = s.number == number ? s : ball;
        }

        grid().findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();

        assertEquals(View.VISIBLE, view(R.id.ballDetailsView).getVisibility());
        assertEquals(String.valueOf(number), text(R.id.ballNumberLarge));
        assertEquals(String.valueOf(ball.main), text(R.id.mainDrawNumber));
        assertEquals(String.valueOf(ball.bonus), text(R.id.boosterDrawNumber));
        assertEquals(String.valueOf(ball.number_total), text(R.id.totalDrawnNumber));

        click(R.id.detailsWholeContainer);
        // Advances the main looper by half a second, so any work the close posts with a delay has
        // run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, view(R.id.ballDetailsView).getVisibility());
    }

    @Test
    public void theFourOrdersBreakTiesAndSizeTheBallsByPlace() {
        launch();
        show(FortyNineHotAndColdFragment.newInstance());
        waitForGrid();
        AbstractHotAndColdFragment fragment = (AbstractHotAndColdFragment) screen();
        // number, main, bonus: totals tie at 3 (ball 2 has the most main) and main ties at 2 and 3.
        fragment.setStatistics(new BallStatistics[]{
                stat(3, 2, 1), stat(5, 3, 1), stat(1, 2, 1), stat(4, 0, 2), stat(2, 3, 0)});
        fragment.bindAdapter();
        idle();

        // TOTAL: ball 5 leads with 4. Balls 2, 1 and 3 tie at 3; ball 2 wins on its main of 3,
        // then 1 comes before 3 by number. Ball 4 is last with 2.
        assertEquals(Arrays.asList(5, 2, 1, 3, 4), shownBalls());
        selectTab(MAIN);
        // MAIN: balls 2 and 5 tie at 3 and go by number, then 1 and 3 tie at 2, then ball 4 has 0.
        assertEquals(Arrays.asList(2, 5, 1, 3, 4), shownBalls());
        selectTab(BOOSTER);
        // BOOSTER: ball 4 has 2; balls 1, 3 and 5 have 1 and go by number; ball 2 has 0.
        assertEquals(Arrays.asList(4, 1, 3, 5, 2), shownBalls());
        selectTab(NUMBER);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), shownBalls());

        int max = (int) activity.getResources().getDimension(R.dimen.hot_cold_ball_d_max);
        int min = (int) activity.getResources().getDimension(R.dimen.hot_cold_ball_d_min);
        // First place gets the largest diameter, last place the smallest, and the middle place a
        // size between the two.
        assertEquals(max, ballView(0).getLayoutParams().width);
        assertTrue(ballView(2).getLayoutParams().width < max && ballView(2).getLayoutParams().width > min);
        assertEquals(min, ballView(4).getLayoutParams().width);
    }

    private static BallStatistics stat(int number, int main, int bonus) {
        BallStatistics s = new BallStatistics();
        s.number = number;
        s.main = main;
        s.bonus = bonus;
        // The total is main plus bonus, which the tie-break cases rely on.
        s.number_total = main + bonus;
        return s;
    }

    private static int mostDrawn(List<BallStatistics> stats, int tab) {
        List<BallStatistics> sorted = new ArrayList<BallStatistics>(stats);
        // Sorts the way the screen does for each tab. BOOSTER sorts by bonus; TOTAL by total, then
        // MOST_MAIN; NUMBER in ascending order; MAIN and any other value by MOST_MAIN. Every order
        // falls back to the lower number.
        sorted.sort((a, b) -> {
            switch (tab) {
                case BOOSTER:
                    return a.bonus != b.bonus ? b.bonus - a.bonus : a.number - b.number;
                case TOTAL:
                    return a.number_total != b.number_total ? b.number_total - a.number_total : MOST_MAIN.compare(a, b);
                case NUMBER:
                    return a.number - b.number;
                default:
                    return MOST_MAIN.compare(a, b);
            }
        });
        return sorted.get(0).number;
    }

    /** The statistics as the stand-in answers them. */
    private static List<BallStatistics> serverStatistics(String game) throws Exception {
        // Posts {"game_type": game} as JSON to the statistics route, then parses body.statistic
        // from the answer into BallStatistics.
        HttpURLConnection c = (HttpURLConnection) new URL(server.endpoint() + "/games/get_balls_statistics").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"game_type\": \"" + game + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject answer = new Gson().fromJson(in, JsonObject.class);
            return Arrays.asList(new Gson().fromJson(answer.getAsJsonObject("body").get("statistic"), BallStatistics[].class));
        }
    }

    private void waitForGrid() {
        // Waits for an adapter and at least one laid-out cell, so that cell views can be read.
        waitUntil("the grid", () -> grid().getAdapter() != null && grid().getChildCount() > 0);
    }

    private void selectTab(int tab) {
        this.<Spinner>view(R.id.sortSpinner).setSelection(tab);
        idle();
        // Selecting a tab must leave position 0 as the first shown child, which means the grid is
        // at its top.
        assertEquals(0, grid().getChildAdapterPosition(grid().getChildAt(0)));
    }

    private RecyclerView grid() {
        return view(R.id.recycler_view);
    }

    private TextView ballView(int position) {
        // Works only for positions whose view holder is laid out, because
        // findViewHolderForAdapterPosition returns null otherwise.
        return (TextView) grid().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ballNumber);
    }

    private int ballAt(int position) {
        return Integer.parseInt(ballView(position).getText().toString());
    }

    private List<Integer> shownBalls() {
        List<Integer> balls = new ArrayList<Integer>();
        // Reads every position, so the list used by the tie-break test relies on all five cells
        // being laid out.
        for (int i = 0; i < grid().getAdapter().getItemCount(); i++) {
            balls.add(ballAt(i));
        }
        return balls;
    }
}
