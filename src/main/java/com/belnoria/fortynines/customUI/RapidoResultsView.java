/*
 * Shows Rapido draw results as pages of a pager backed by a HomePagerAdapter, on a convex Rapido
 * blue arc background. bindBalls picks the no-draws or results state and hands the data and filter
 * to the adapter. It jumps to the last page when the adapter reports a change and shows the middle
 * area only when there are draws. reset and showError return to the loading or error state. Page
 * selections come back through RapidoPageListener.
 */
package com.belnoria.fortynines.customUI;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_home.HomePagerAdapter;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class RapidoResultsView extends BaseDrawsPager<HomePagerAdapter> implements ResultsDisplay {

    public RapidoResultsView(View view, ResultMode mode) {
        super(view, createAdapter(), ProductType.RAPIDO, mode);
    }

    /**
     * The two data states leave the middle area alone, because bindBalls sets its visibility right
     * after this call.
     */
    private void showState(RapidoResultsState state, RetrofitError error) {
        switch (state) {
            case LOADING:
                setMiddleVisible(false);
                setNoDrawsVisible(false, false);
                progressView.setProgressVisible(true);
                errorView.showError(null);
                break;
            case DATA_NO_BALLS:
                setNoDrawsVisible(true, false);
                progressView.setProgressVisible(false);
                errorView.showError(null);
                break;
            case DATA_WITH_BALLS:
                setNoDrawsVisible(false, false);
                progressView.setProgressVisible(false);
                errorView.showError(null);
                break;
            case ERROR:
                setMiddleVisible(false);
                setNoDrawsVisible(false, false);
                progressView.setProgressVisible(false);
                errorView.showError(error);
                break;
            default:
                throw new RuntimeException();
        }
    }


    private static HomePagerAdapter createAdapter() {
        return new HomePagerAdapter();
    }

    @Override
    protected ArcDrawable createBackground() {
        return new ArcDrawable(R.color.rapido_blue, EdgeType.CONVEX, EdgeType.CONVEX, false, false);
    }

    @Override
    public void bindBalls(DrawResultList data, ArrayList<Integer> filter) {
        showState(data.getDrawCount()==0 ? RapidoResultsState.DATA_NO_BALLS : RapidoResultsState.DATA_WITH_BALLS, null);
        // Binding the same results again reports no change, so the pager keeps its current page
        // instead of jumping.
        boolean changed = getAdapter().setData(data, filter);
        if(changed)
            goToLastPage(true);
        setMiddleVisible((data.getDrawCount() > 0));
    }

    @Override
    public void showError(RetrofitError error) {
        showState(RapidoResultsState.ERROR, error);
    }

    @Override
    protected ViewPager.OnPageChangeListener createPageChangeListener() {
        return new RapidoPageListener(this);
    }

    @Override
    protected int getPagerHeightDp() {
        // Pager height in dp, read by the base pager.
        return 230;
    }

    @Override
    public void reset() {
        showState(RapidoResultsState.LOADING, null);
    }
}
