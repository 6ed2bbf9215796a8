/*
 * Shows the latest draw results for the FORTY_9 and ILB row types as a stack of ball rows,
 * switching between loading, no-draws, results and error states. The constructor creates a fixed
 * number of rows per type, reserves their height and starts in the loading state. bindBalls then
 * marks which rows hold a draw and binds them, while reset and showError switch back to loading or
 * error. Rows are never removed, only hidden. Any other row type throws in the colour, drawable
 * and count lookups.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;

import java.util.ArrayList;
import java.util.HashSet;

import retrofit.RetrofitError;

public class BallsResultsView implements ResultsDisplay {

    private final RowType gameType;
    private final View view;

    private final ViewGroup container;
    private final NoDrawsView header;
    private final ProgressView footer;
    private final ErrorView errorView;

    private final ArrayList<BallRow> balls = new ArrayList<>();
    /**
     * Rows that hold a draw right now; setBallsActive shows only these.
     */
    private final HashSet<BallRow> selectedBalls = new HashSet<>();

    public BallsResultsView(View view, RowType gameType, ResultMode mode) {
        this.gameType = gameType;
        this.view = view;

        container = (ViewGroup)view.findViewById(R.id.resultsContainer);
        header = new NoDrawsView(view, gameType.toGameType().toProductType(), mode);
        footer = new ProgressView(view);
        errorView = new ErrorView(view, getBackgroundDrawable(), R.color.white);

        for(int i=0; i<getBallCount();i++) {
            balls.add(new BallRow(container, gameType));
        }

        // Reserves space for the default rows so the container does not collapse while loading;
        // e.g. 2 rows of 40px plus 8px padding at top and bottom give a minimum of 96.
        int minSize = getBallCount() * BallRow.measureHeight(view.getContext(), gameType);
        container.setMinimumHeight(minSize + container.getPaddingTop() + container.getPaddingBottom());

        initView();
    }

    private void initView() {
        ArcDrawable.setArcBackground(view, getBackgroundColor(), EdgeType.CONVEX, EdgeType.CONVEX);
        showState(ResultsState.LOADING, null);
    }

    /**
     * DATA_NO_BALLS and DATA_WITH_BALLS leave the rows alone, because bindBalls sets them itself
     * after this call.
     */
    private void showState(ResultsState state, RetrofitError error) {
        switch (state) {
            case LOADING:
                setBallsActive(false);
                setHeaderVisible(false, false);
                footer.setProgressVisible(true);
                errorView.showError(null);
                break;
            case DATA_NO_BALLS:
                setHeaderVisible(true, false);
                footer.setProgressVisible(false);
                errorView.showError(null);
                break;
            case DATA_WITH_BALLS:
                setHeaderVisible(false, false);
                footer.setProgressVisible(false);
                errorView.showError(null);
                break;
            case ERROR:
                setBallsActive(false);
                setHeaderVisible(false, false);
                footer.setProgressVisible(false);
                errorView.showError(error);
                break;
            default:
                throw new RuntimeException();
        }
    }

    private void setBallsActive(boolean active) {
        for(BallRow ball: balls) {
            ball.setRowVisible(active && selectedBalls.contains(ball));
        }
    }

    /**
     * Showing fades in over 150 ms. Hiding uses a zero-length animation, so it also replaces any
     * fade still running. Immediate mode cancels animations and sets the alpha directly.
     */
    private void setHeaderVisible(boolean visible, boolean immediate) {
        if (immediate) {
            header.getView().animate().cancel();
            header.getView().setAlpha(visible ? 1f : 0f);
        } else {
            header.getView().animate()
                    .setDuration(visible ? 150 : 0).alpha(visible ? 1f : 0f);
        }
    }

    private int getBackgroundColor() {
        switch (gameType) {
            case FORTY_9:
                return R.color.forty9s_middle_blue;
            case ILB:
                return R.color.ilb_middle_blue;
            default:
                throw new RuntimeException();
        }
    }

    private int getBackgroundDrawable() {
        switch (gameType) {
            case FORTY_9:
                return R.drawable.rectangle_rounded_orange_selector;
            case ILB:
                return R.drawable.rectangle_rounded_green_ilb_selector;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Default number of rows, created up front and used for the minimum height; bindBalls adds
     * more rows if a result has more draws.
     */
    private int getBallCount() {
        switch (gameType) {
            case FORTY_9:
                return 2;
            case ILB:
                return 3;
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        errorView.setRetryListener(listener);
    }

    @Override
    public void bindBalls(DrawResultList results, ArrayList<Integer> filter) {
        showState(results.getDrawCount()==0 ? ResultsState.DATA_NO_BALLS : ResultsState.DATA_WITH_BALLS, null);

        // The selection is rebuilt from scratch so rows left from a longer earlier result drop
        // out; e.g. with 3 rows and 2 draws, the third row stays hidden.
        selectedBalls.clear();

        while(balls.size() < results.getDrawCount()) {
            balls.add(new BallRow(container, gameType));
        }

        for(int i=0; i< results.getDrawCount(); i++) {
            BallRow ball = balls.get(i);
            selectedBalls.add(ball);
            ball.bind(results.getDrawResult(i), filter);
        }

        setBallsActive(true);
    }

    @Override
    public void showError(RetrofitError error) {
        showState(ResultsState.ERROR, error);
    }

    @Override
    public void reset() {
        showState(ResultsState.LOADING, null);
    }
}
