/*
 * Shows per-ball draw statistics for one game as a five-column grid that can be re-sorted, plus a
 * detail panel for a single ball. onCreateView wires the views and listeners, shows progress and
 * calls the subclass's fetchData. When results arrive, setStatistics turns the raw array into
 * BallInfo entries that carry each ball's rank under all four orderings, and bindAdapter builds a
 * new grid adapter over that shared list for the tab the spinner shows. Picking a spinner entry
 * afterwards calls switchTab, which re-sorts the adapter and moves each ball to its new cell, and
 * tapping the detail panel fades it out.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.customUI.ErrorView;
import com.belnoria.fortynines.customUI.ProgressView;
import com.belnoria.fortynines.fragment_hotandcold.adapter.HotAndColdGridViewAdapter;
import com.belnoria.fortynines.fragment_hotandcold.adapter.HotAndColdGridViewAdapter.BallInfo;
import com.belnoria.fortynines.fragment_hotandcold.ws.reflection.GetHotColdBallsDetailsResponse.Statistics.BallStatistics;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.helpers.BallDrawables;
import com.belnoria.fortynines.helpers.BallSize;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import retrofit.RetrofitError;

public abstract class AbstractHotAndColdFragment extends GameFragment implements ToolbarHost {

    /**
     * Set once per subclass and used to choose colors, layouts, drawables and strings; the helpers
     * that switch on it throw for any game other than FORTY_9, ILB and RAPIDO.
     */
    private final GameType gameType;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    /**
     * Null until the first bindAdapter call, which SpinnerSelectionListener checks before
     * re-sorting; each successful load replaces it with a new adapter.
     */
    HotAndColdGridViewAdapter gridAdapter;
    private View headerColorView;
    private ProgressView progressView;
    private ErrorView errorView;
    /**
     * Filled by setStatistics, which clears it first, and handed by bindAdapter to each new
     * adapter.
     */
    private final ArrayList<BallInfo> ballInfos = new ArrayList<>();
    private Spinner sortSpinner;

    private RelativeLayout ballContainer;
    private LinearLayout detailsWholeContainer;
    private LinearLayout detailsBottomContainer;
    /**
     * Package-private so the listeners can hide it; it stays GONE until showBallDetails makes it
     * visible.
     */
    ScrollView ballDetailsView;

    private TextView ballNumberLargeView;
    private TextView mainDrawNumberView;
    private TextView boosterDrawNumberView;
    private TextView totalDrawnNumberView;
    private View rootView;

    // Sorting comparators
    final Comparator<BallStatistics> mainDrawComparator = new MainDrawComparator(this);
    /**
     * Each comparator keeps the fragment and reads its mainDrawComparator or numberComparator only
     * while comparing, so the order in which these fields are initialised does not matter.
     */
    private final Comparator<BallStatistics> bonusComparator = new BonusComparator(this);
    private final Comparator<BallStatistics> totalDrawnComparator = new TotalDrawnComparator(this);
    final Comparator<BallStatistics> numberComparator = new NumberComparator(this);

    /**
     * Called by the spinner and also directly from onCreateView.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new SpinnerSelectionListener(this);

    private final View.OnClickListener containerClickListener = new DetailsClickListener(this);
    private final View.OnClickListener refreshClickListener = new RefreshClickListener(this);

    /**
     * Starts a load; the 49s subclass delivers the result to setStatistics and bindAdapter, or to
     * showError, and both onCreateView and the retry button call this.
     */
    public abstract void fetchData();

    public AbstractHotAndColdFragment(GameType gameType) {
        this.gameType = gameType;
    }

    public GameType getGame() {
        return gameType;
    }

    /**
     * Returns a resolved ARGB color rather than a resource id; the switch has no default, so any
     * other game reaches the throw.
     */
    private int getLightThemeColor() {
        switch (getGame()) {
            case FORTY_9:
                return getResources().getColor(R.color.forty9s_orange_light);
            case ILB:
                return getResources().getColor(R.color.ilb_green_light);
            case RAPIDO:
                return getResources().getColor(R.color.rapido_blue_light);
        }
        throw new RuntimeException();
    }

    public void hideProgress() {
        progressView.setProgressVisible(false);
    }

    final void showProgress() {
        progressView.setProgressVisible(true);
    }

    /**
     * Clears the error view by passing null to the same ErrorView.showError call that showError
     * uses.
     */
    final void hideError() {
        errorView.showError(null);
    }

    /**
     * Titles are stored by ordinal, so spinner position n is the tab with ordinal n, which tabAt
     * relies on; for example, position 2 is TOTAL_DRAWN.
     */
    private String[] getTabTitles() {
        String[] titles = new String[StatisticsTab.values().length];

        for (StatisticsTab tab : StatisticsTab.values()) {
            titles[tab.ordinal()] = getTabTitle(tab);
        }
        return titles;
    }

    /**
     * Only FORTY_9, ILB and RAPIDO have a spinner item layout; any other game throws here while
     * onCreateView runs.
     */
    private int getSpinnerItemLayout() {
        switch (gameType) {
            case FORTY_9:
                return R.layout.hot_and_cold_spinner_item_49s;
            case ILB:
                return R.layout.hot_and_cold_spinner_item_ilb;
            case RAPIDO:
                return R.layout.hot_and_cold_spinner_item_rapido;
        }
        throw new RuntimeException();
    }

    /**
     * Reads the spinner's current position, so a tab picked before the data arrived is still the
     * one the new adapter sorts by.
     */
    private StatisticsTab getSelectedTab() {
        int selectedTabIndex = sortSpinner.getSelectedItemPosition();
        return tabAt(selectedTabIndex);
    }

    private int getSelectorDrawable() {
        switch (getGame()) {
            case FORTY_9:
                return R.drawable.rectangle_rounded_orange_selector;
            case ILB:
                return R.drawable.rectangle_rounded_green_ilb_selector;
            case RAPIDO:
                return R.drawable.rectangle_rounded_rapido_red_selector;
        }
        throw new RuntimeException();
    }

    private String getTabTitle(StatisticsTab tab) {
        switch (tab) {
            case MAIN_DRAW:
                return getString(R.string.hot_cold_tab_title_main_draw);
            case BOOSTER_DRAW:
                // Only FORTY_9 gets the 49s wording; every other game gets the ILB string.
                final int titleId = gameType == GameType.FORTY_9 ? R.string.hot_cold_tab_title_booster_draw_49s : R.string.hot_cold_tab_title_booster_draw_ilb;
                return getString(titleId);
            case TOTAL_DRAWN:
                return getString(R.string.hot_cold_tab_title_total_draw);
            case BALL_NUMBER:
                return getString(R.string.hot_cold_tab_title_ball_number);
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Reverses the ordinal indexing used in getTabTitles; an index outside 0..3 throws
     * ArrayIndexOutOfBoundsException.
     */
    StatisticsTab tabAt(int index) {
        return StatisticsTab.values()[index];
    }

    /**
     * Records each ball number's position, lets the adapter reorder, then sends one move per ball
     * from its old index to its new one so the grid can move cells into place; for example, ball 7
     * going from index 0 to 12 sends notifyItemMoved(0, 12).
     */
    void switchTab(StatisticsTab newTab) {
        HashMap<Integer, Integer> oldIndices = indexByBallNumber(gridAdapter.getBallInfos());

        gridAdapter.sortBy(newTab);

        HashMap<Integer, Integer> newIndices = indexByBallNumber(gridAdapter.getBallInfos());

        for (Integer number : oldIndices.keySet()) {
            IndexMove move = new IndexMove(
                    oldIndices.get(number),
                    newIndices.get(number)
            );
            gridAdapter.notifyItemMoved(move.fromIndex, move.toIndex);
        }

        // Marks every cell as changed after the moves so each one is bound again in the new order.
        for (int i = 0; i < gridAdapter.getItemCount(); ++i) {
            gridAdapter.notifyItemChanged(i);
        }

        // Jumps back to the top so the first entry of the new order is on screen.
        layoutManager.scrollToPosition(0);
    }

    /**
     * Maps ball number to list index; if two entries share a number, the later index wins.
     */
    private static HashMap<Integer, Integer> indexByBallNumber(ArrayList<BallInfo> list) {
        HashMap<Integer, Integer> result = new HashMap<>();
        for (int index = 0; index < list.size(); ++index) {
            result.put(list.get(index).number, index);
        }
        return result;
    }

    // Sorts the given array in place and maps each entry to its position in that order.
    private static HashMap<BallStatistics, Integer> indexByOrder(
            BallStatistics[] list,
            Comparator<BallStatistics> comparator
    ) {
        HashMap<BallStatistics, Integer> result = new HashMap<>();

        // Because the caller's array is sorted in place, each call leaves the data in that
        // comparator's order, and the last call decides the order the caller then iterates.
        Arrays.sort(list, comparator);

        for (int index = 0; index < list.length; ++index) {
            result.put(list[index], index);
        }
        return result;
    }

    /**
     * Any game other than FORTY_9 and ILB gets the Rapido color here, whereas the switch-based
     * helpers throw.
     */
    private void applyHeaderColor(GameType game) {
        final int colorId;

        if (game == GameType.FORTY_9) {
            colorId = R.color.forty9s_middle_blue;
        } else if (game == GameType.ILB) {
            colorId = R.color.ilb_middle_blue;
        } else {
            colorId = R.color.rapido_blue;
        }
        ArcDrawable.setArcBackground(
                headerColorView,
                colorId,
                EdgeType.FLAT,
                EdgeType.CONVEX,
                false,
                false
        );
    }

    /**
     * Fades the panel out over 300 ms, and DetailsHideListener sets it GONE only when the fade
     * ends, so the fade stays visible and the gone panel stops taking taps.
     */
    final void hideDetails() {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new DetailsHideListener(this));
        ballDetailsView.startAnimation(fadeOutAnimation);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Builds a fresh adapter over ballInfos for the spinner's current tab, so setStatistics has to
     * fill the list before this runs.
     */
    public void bindAdapter() {
        gridAdapter = new HotAndColdGridViewAdapter(
                this.ballInfos,
                getSelectedTab(),
                this,
                getGame()
        );
        recyclerView.setAdapter(gridAdapter);
    }

    /**
     * Wires the views, starts the first load and sets the initial sort; getSelectorDrawable,
     * getSpinnerItemLayout and getLightThemeColor all throw here for a game they don't cover.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hot_and_cold, container, false);

        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        headerColorView = rootView.findViewById(R.id.headerColor);
        sortSpinner = (Spinner) rootView.findViewById(R.id.sortSpinner);
        ballDetailsView = (ScrollView) rootView.findViewById(R.id.ballDetailsView);

        detailsBottomContainer = (LinearLayout) ballDetailsView.findViewById(R.id.detailsBottomContainer);
        detailsWholeContainer = (LinearLayout) ballDetailsView.findViewById(R.id.detailsWholeContainer);
        ballContainer = (RelativeLayout) ballDetailsView.findViewById(R.id.ballContainer);

        ballNumberLargeView = (TextView) ballDetailsView.findViewById(R.id.ballNumberLarge);
        mainDrawNumberView = (TextView) ballDetailsView.findViewById(R.id.mainDrawNumber);
        boosterDrawNumberView = (TextView) ballDetailsView.findViewById(R.id.boosterDrawNumber);
        totalDrawnNumberView = (TextView) ballDetailsView.findViewById(R.id.totalDrawnNumber);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        progressView = new ProgressView(rootView);
        errorView = new ErrorView(rootView, getSelectorDrawable(), R.color.black);

        TextView boosterDrawTitleView = (TextView) rootView.findViewById(R.id.bottomDetailsBoosterDrawTitle);

        // Uses the same rule as the tab title: only FORTY_9 gets the 49s wording.
        final int boosterTitleId = getGame() == GameType.FORTY_9 ? R.string.hot_cold_detail_booster_draw_49s : R.string.hot_cold_detail_booster_draw_ilb;
        boosterDrawTitleView.setText(boosterTitleId);

        ThemeHelper.applyBackgroundColor(
                rootView.findViewById(R.id.ballDetailsDividerLine),
                getGameType()
        );
        ThemeHelper.applyTextColor(
                (TextView) rootView.findViewById(R.id.bottomDetailsTitleTextView),
                getGameType()
        );
        ThemeHelper.applyTextColor(
                (TextView) rootView.findViewById(R.id.bottomDetailsMainDrawTitle),
                getGameType()
        );
        ThemeHelper.applyTextColor(boosterDrawTitleView, getGameType());
        ThemeHelper.applyTextColor(
                (TextView) rootView.findViewById(R.id.bottomDetailsTotalDrawnTitle),
                getGameType()
        );

        String[] tabTitles = getTabTitles();

        sortSpinner.setAdapter(new ArrayAdapter<>(
                getActivity(),
                getSpinnerItemLayout(),
                tabTitles
        ));
        sortSpinner.setOnItemSelectedListener(spinnerListener);

        // ANDing with 0xBBffffff keeps the RGB bits and caps alpha at 0xBB; for example, an opaque
        // color with alpha 0xFF becomes 0xBB, about 73% opacity.
        ballContainer.setBackgroundColor(getLightThemeColor() & 0xBBffffff);
        ArcDrawable.setArcBackground(
                detailsBottomContainer,
                R.color.white,
                EdgeType.CONVEX,
                EdgeType.FLAT,
                false,
                true
        );

        ballDetailsView.setVisibility(View.GONE);

        detailsWholeContainer.setOnClickListener(containerClickListener);

        // Uses a grid of five columns, and the fixed-size flag tells RecyclerView that content
        // changes won't resize it.
        layoutManager = new GridLayoutManager(App.getInstance().getApplicationContext(), 5);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        applyHeaderColor(getGame());

        errorView.setRetryListener(refreshClickListener);

        // Resets both indicators and then enters the loading state that the fetchData call below
        // ends through hideProgress or showError.
        hideProgress();
        hideError();

        getMainActivity().setSupportActionBar(toolbar);
        ActionBar actionBar = getMainActivity().getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_hot_and_cold);

        showProgress();
        hideError();
        fetchData();

        // Runs the selection logic for position 0 by hand: it hides the detail panel and, only
        // when an adapter is left over from an earlier view, re-sorts it to MAIN_DRAW; the null
        // parent is never read by the listener.
        spinnerListener.onItemSelected(
                null,
                sortSpinner,
                0,
                sortSpinner.getAdapter().getItemId(0)
        );

        // On first creation only, position 2 (TOTAL_DRAWN) becomes the starting sort.
        if (savedInstanceState == null) {
            sortSpinner.setSelection(2);
        }

        return rootView;
    }

    @Override
    public ProductType getGameType() {
        return getGame().toProductType();
    }

    /**
     * Fills the panel from one BallInfo and animates it in: the ball grows from scale 0 around
     * (pivotX, pivotY) while the bottom panel slides up by its own height, both over 300 ms.
     */
    public void showBallDetails(float pivotX, float pivotY, BallInfo info) {
        ballDetailsView.setVisibility(View.VISIBLE);

        ballNumberLargeView.setText(info.number + "");
        mainDrawNumberView.setText(info.mainDrawn + "");
        boosterDrawNumberView.setText(info.boosterDrawn + "");
        totalDrawnNumberView.setText(info.totalDrawn + "");

        final int bigBall;
        // ILB balls all share one large drawable, while other games pick the drawable by ball
        // number.
        if (getGame() == GameType.ILB) {
            bigBall = BallDrawables.getIlbBallDrawable(BallSize.LARGE);
        } else {
            bigBall = BallDrawables.getBallDrawable(info.number, BallSize.LARGE);
        }

        ballNumberLargeView.setBackgroundResource(bigBall);

        ScaleAnimation growAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, pivotX, pivotY);
        growAnimation.setDuration(300);
        ballContainer.startAnimation(growAnimation);

        // A panel that hasn't been laid out yet reports height 0, in which case the slide starts
        // at its final position.
        int bottomPanelHeight = detailsBottomContainer.getHeight();
        TranslateAnimation slideUpAnimation = new TranslateAnimation(0, 0, bottomPanelHeight, 0);
        slideUpAnimation.setDuration(300);
        detailsBottomContainer.startAnimation(slideUpAnimation);
    }

    public void showError(RetrofitError error) {
        errorView.showError(error);
    }

    /**
     * Ranks every ball under all four orderings and rebuilds ballInfos, leaving the adapter
     * untouched until bindAdapter runs. Ranks are 0-based with the most-drawn ball first; for
     * example, the ball with the highest main count gets main index 0. Since the number ordering
     * is applied last and sorts in place, ballInfos is built in ascending ball-number order.
     */
    public void setStatistics(BallStatistics[] data) {
        HashMap<BallStatistics, Integer> mainDrawIndices = indexByOrder(data, mainDrawComparator);
        HashMap<BallStatistics, Integer> bonusIndices = indexByOrder(data, bonusComparator);
        HashMap<BallStatistics, Integer> totalIndices = indexByOrder(data, totalDrawnComparator);
        HashMap<BallStatistics, Integer> numberIndices = indexByOrder(data, numberComparator);

        ballInfos.clear();
        for (BallStatistics d : data) {
            ballInfos.add(
                    new BallInfo(
                            d.number,
                            d.main,
                            d.bonus,
                            d.number_total,
                            mainDrawIndices.get(d),
                            bonusIndices.get(d),
                            totalIndices.get(d),
                            numberIndices.get(d)
                    )
            );
        }
    }
}
