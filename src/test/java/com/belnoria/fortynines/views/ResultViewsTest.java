package com.belnoria.fortynines.views;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.customUI.BallsResultsView;
import com.belnoria.fortynines.customUI.ResultMode;
import com.belnoria.fortynines.customUI.RowType;
import com.belnoria.fortynines.customUI.TrackSelectorView;
import com.belnoria.fortynines.fragment_home.views.DrawPanel;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;
import com.belnoria.fortynines.fragment_previous.helpers.RaceResultSet;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the result views the home and previous-results screens share, on the sub-trees
 * those screens hold (notes/subtrees.md) and on answers shaped as the server sends them.
 */
public class ResultViewsTest extends AppTestCase {

    private static final String OK = "\"server_obj\": {\"success\": true}";

    @Before
    public void start() {
        launch();
    }

    @Test
    public void drawRowsFollowDrawTimeWithSortedBallsOrTheNotDrawnMessage() {
        View tree = attach(resultsTree());
        BallsResultsView results = new BallsResultsView(tree, RowType.FORTY_9, ResultMode.LATEST_RESULT);
        GetHomepageDataResponseDraw answer = new Gson().fromJson("{" + OK + ", \"body\": {\"date\": \"2024-03-05\", \"draws\": ["
                + "{\"draw_name\": \"teatime\", \"draw_time\": \"17:49:00\", \"status\": 1},"
                + "{\"draw_name\": \"lunchtime\", \"draw_time\": \"12:49:00\", \"status\": 1,"
                + " \"results\": {\"numbers\": [44, 3, 19, 7, 31, 12], \"booster\": 25, \"actual_draw_time\": \"12:49:30\"}},"
                + "{\"draw_name\": \"late\", \"draw_time\": \"21:49:00\", \"status\": 0},"
                + "{\"draw_name\": \"extra\", \"status\": 1}]}}", GetHomepageDataResponseDraw.class);
        answer.processOwnData(GameType.FORTY_9);

        results.bindBalls(new DrawResultList(GameType.FORTY_9, answer.body.draws), null);

        List<String> rows = shownRows(tree);
        assertEquals(4, rows.size());
        assertEquals("LUNCHTIME - 12:49:30 | 3 7 12 19 31 44 25", rows.get(0));
        assertEquals("DRAW TAKES PLACE AT APPROXIMATELY 17:49:00", rows.get(1));
        assertEquals("LATE | NO RESULTS AVAILABLE", rows.get(2));
        assertEquals("DRAW TIME UNKNOWN", rows.get(3));

        // A shorter day hides the spare rows; a day without draws says so.
        results.bindBalls(new DrawResultList(GameType.FORTY_9, Arrays.copyOf(answer.body.draws, 1)), null);
        assertEquals(1, shownRows(tree).size());
        results.bindBalls(new DrawResultList(GameType.FORTY_9, new GetHomepageDataResponseDraw.Draw[0]), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, shownRows(tree).size());
        TextView noDraws = (TextView) tree.findViewById(R.id.noDrawsTextView);
        assertEquals("Please check back for latest draws", noDraws.getText().toString());
        assertEquals(1f, noDraws.getAlpha(), 0f);
    }

    @Test
    public void rapidoPanelNamesTheSideWithMoreBalls() {
        // 40 is heads (red), 41 tails (black); the counts decide the winner, equal counts are LEVEL.
        assertEquals(Arrays.asList("11", "9", "HEADS WINS"), rapidoPanel(11));
        assertEquals(Arrays.asList("9", "11", "TAILS WINS"), rapidoPanel(9));
        assertEquals(Arrays.asList("10", "10", "LEVEL"), rapidoPanel(10));
    }

    @Test
    public void trackSelectorKeepsTheShownTrackAndPicksAnotherFromItsList() {
        RaceResultSet day = new RaceResultSet(new Gson().fromJson("{" + OK + ", \"body\": {\"locations\": ["
                + track("romford", 2) + "," + track("sheffield", 3) + "]}}", PreviousRaceResult.class));
        Bundle saved = new Bundle();
        saved.putString("IncludeMiddleViewVHRAndVGR.track", "SHEFFIELD");

        View restoredTree = attach(pagerTree());
        TrackSelectorView restored = new TrackSelectorView(restoredTree, RaceType.GREYHOUND, ResultMode.PREVIOUS, saved);
        restored.setData(day);
        assertEquals("SHEFFIELD", trackName(restoredTree));
        assertEquals(3, restored.getAdapter().getCount());

        View tree = attach(pagerTree());
        TrackSelectorView fresh = new TrackSelectorView(tree, RaceType.GREYHOUND, ResultMode.PREVIOUS, null);
        fresh.setData(day);
        assertEquals("ROMFORD", trackName(tree));
        assertEquals(2, fresh.getAdapter().getCount());

        tree.findViewById(R.id.tracks).performClick();
        idle();
        shadowOf(activity.getApplication()).getLatestListPopupWindow().performItemClick(1);
        idle();
        assertEquals("SHEFFIELD", trackName(tree));
        assertEquals(3, fresh.getAdapter().getCount());
        Bundle out = new Bundle();
        fresh.saveState(out);
        assertEquals("SHEFFIELD", out.getString("IncludeMiddleViewVHRAndVGR.track"));
    }

    /** Binds one Rapido draw of 20 numbers, `heads` of them 40 or below, to a DrawPanel. */
    private List<String> rapidoPanel(int heads) {
        List<Integer> numbers = new ArrayList<>(Arrays.asList(40, 41));
        for (int i = 1; i < heads; i++) {
            numbers.add(i);
        }
        for (int i = 42; numbers.size() < 20; i++) {
            numbers.add(i);
        }
        GetHomepageDataResponseDraw.Draw[] draws = new Gson().fromJson("[{\"draw_name\": \"draw 1\", \"status\": 1,"
                + " \"results\": {\"numbers\": " + numbers + ", \"actual_draw_time\": \"10:00:00\"}}]",
                GetHomepageDataResponseDraw.Draw[].class);
        DrawPanel panel = new DrawPanel(LayoutInflater.from(activity), new FrameLayout(activity));
        panel.bind(new DrawResultList(GameType.RAPIDO, draws).getDrawResult(0), null);
        View v = panel.getView();
        return Arrays.asList(text(v, R.id.numberLeft), text(v, R.id.numberRight), text(v, R.id.centerView));
    }

    private static String track(String name, int races) {
        StringBuilder s = new StringBuilder("{\"location\": \"" + name + "\", \"races\": [");
        for (int i = 0; i < races; i++) {
            s.append(i == 0 ? "" : ",").append("{\"race_date\": \"2024-03-05\", \"race_time\": \"1" + i
                    + ":05:00\", \"status\": 1, \"fc\": \"12.5\", \"tc\": \"40.1\", \"positions\": [{\"position\": 1,"
                    + " \"runner_number\": 3, \"name\": \"dog\", \"fract\": \"5/2\"}]}");
        }
        return s.append("]}").toString();
    }

    /** The [RESULTS] sub-tree of the 49s and ILB screens. */
    private View resultsTree() {
        FrameLayout root = new FrameLayout(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setId(R.id.resultsContainer);
        root.addView(rows);
        return withStatusViews(root);
    }

    /** The [PAGER] sub-tree with the [TRACKS] name, as the race screens hold it. */
    private View pagerTree() {
        FrameLayout root = new FrameLayout(activity);
        LinearLayout middle = new LinearLayout(activity);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setId(R.id.middleViewContainer);
        middle.addView(withId(new TextView(activity), R.id.tracks));
        ViewPager pager = new ViewPager(activity);
        pager.setId(R.id.drawsPager);
        middle.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        middle.addView(withId(new ImageView(activity), R.id.leftArrow));
        middle.addView(withId(new LinearLayout(activity), R.id.dotsContainer));
        middle.addView(withId(new ImageView(activity), R.id.rightArrow));
        root.addView(middle);
        return withStatusViews(root);
    }

    private View withStatusViews(FrameLayout root) {
        root.addView(withId(new TextView(activity), R.id.noDrawsTextView));
        root.addView(withId(new ProgressBar(activity), R.id.progressBar));
        LinearLayout error = new LinearLayout(activity);
        error.setId(R.id.errorRetryContainer);
        error.addView(withId(new TextView(activity), R.id.errorTextView));
        error.addView(withId(new TextView(activity), R.id.errorRetryClickable));
        root.addView(error);
        return root;
    }

    private static View withId(View view, int id) {
        view.setId(id);
        return view;
    }

    private View attach(View tree) {
        activity.addContentView(tree, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        return tree;
    }

    /** Each shown row as "title | balls" or its message, with an empty title left out. */
    private static List<String> shownRows(View tree) {
        ViewGroup container = (ViewGroup) tree.findViewById(R.id.resultsContainer);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            if (row.getVisibility() != View.VISIBLE) {
                continue;
            }
            String title = text(row, R.id.title);
            String shown;
            if (row.findViewById(R.id.ballsMessage).getVisibility() == View.VISIBLE) {
                shown = text(row, R.id.ballsMessage);
            } else {
                StringBuilder balls = new StringBuilder();
                ViewGroup ballViews = (ViewGroup) row.findViewById(R.id.ballsContainer);
                for (int b = 0; b < ballViews.getChildCount(); b++) {
                    if (ballViews.getChildAt(b).getVisibility() == View.VISIBLE) {
                        balls.append(b == 0 ? "" : " ").append(text(ballViews.getChildAt(b), R.id.ball_number));
                    }
                }
                shown = balls.toString();
            }
            rows.add(title.isEmpty() ? shown : title + " | " + shown);
        }
        return rows;
    }

    private static String trackName(View tree) {
        return text(tree, R.id.tracks);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
