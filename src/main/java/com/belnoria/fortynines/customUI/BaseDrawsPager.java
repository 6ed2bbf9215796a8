/*
 * Shared base for a paged display of draws. It finds a ViewPager, previous and next arrows, page
 * dots, a no-draws message, a progress bar and an error view in one root view. The constructor
 * wires these together and calls the subclass hooks for the page listener, background and pager
 * height, so those hooks run before any subclass constructor body. onPageChanged refreshes the
 * arrows and dots for a page index, and goToLastPage jumps to the final page.
 */
package com.belnoria.fortynines.customUI;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;

public abstract class BaseDrawsPager<T extends PagerAdapter> implements ErrorDisplay {
    private final View.OnClickListener previousClickListener = new PreviousClickListener(this);

    private final View.OnClickListener nextClickListener = new NextClickListener(this);

    private final View rootView;

    private final ViewPager.OnPageChangeListener pageChangeListener;

    private final T adapter;
    private final ProductType displayConfig;

    private final LinearLayout middleContainer;
    private final NoDrawsView noDrawsView;
    /**
     * Package-private so the arrow click listeners can move the pager.
     */
    final ViewPager drawsPager;
    private final ImageView leftArrow;
    private final ImageView rightArrow;
    private final LinearLayout dotsContainer;
    protected final ProgressView progressView;
    protected final ErrorView errorView;

    public BaseDrawsPager(View rootView, T adapter, ProductType displayConfig, ResultMode resultMode) {
        this.rootView = rootView;
        // createPageChangeListener runs before adapter is assigned, so getAdapter() still returns
        // null inside it.
        this.pageChangeListener = createPageChangeListener();
        this.adapter = adapter;
        this.displayConfig = displayConfig;

        middleContainer = (LinearLayout)rootView.findViewById(R.id.middleViewContainer);
        noDrawsView = new NoDrawsView(rootView, displayConfig, resultMode);
        drawsPager = (ViewPager)rootView.findViewById(R.id.drawsPager);
        leftArrow = (ImageView)rootView.findViewById(R.id.leftArrow);
        rightArrow = (ImageView)rootView.findViewById(R.id.rightArrow);
        dotsContainer = (LinearLayout)rootView.findViewById(R.id.dotsContainer);
        progressView = new ProgressView(rootView);
        errorView = new ErrorView(rootView, R.drawable.rectangle_rounded_rapido_red_selector, R.color.white);

        setUp();
    }

    private void updateArrows(int selectedIndex) {
        leftArrow.setVisibility((selectedIndex == 0) ? View.INVISIBLE : View.VISIBLE);
        // With a single page, both arrows are hidden.
        rightArrow.setVisibility((selectedIndex == getAdapter().getCount() - 1) ? View.INVISIBLE : View.VISIBLE);
    }

    private void setUp() {
        rootView.setBackgroundDrawable(createBackground());
        setMiddleVisible(false);
        setNoDrawsVisible(false, true);

        drawsPager.setAdapter(adapter);
        drawsPager.setOnPageChangeListener(pageChangeListener);

        leftArrow.setOnClickListener(previousClickListener);
        rightArrow.setOnClickListener(nextClickListener);

        // scaledDensity includes the user's font scale, so the pager height also grows with larger
        // text settings.
        float density = App.getInstance().getResources().getDisplayMetrics().scaledDensity;

        drawsPager.getLayoutParams().height = Math.round(getPagerHeightDp() * density);
    }

    private int lastPageIndex() {
        // Keeps the index at 0 for an empty adapter instead of -1.
        return (adapter.getCount() == 0) ? 0 : adapter.getCount() - 1;
    }

    private void updateDots() {
        int numPages = getAdapter().getCount();
        int selectedPage = drawsPager.getCurrentItem();

        // Dots are only ever added. Those beyond the page count are hidden with GONE and reused if
        // the count grows again.
        while (numPages > dotsContainer.getChildCount()) {
            ImageView dot = new ImageView(dotsContainer.getContext());
            dot.setPadding(5, 0, 5, 0);
            dot.setImageResource(R.drawable.dot_white_selector);
            dotsContainer.addView(dot);
        }

        for (int i = 0; i < dotsContainer.getChildCount(); ++i) {
            ImageView dot = (ImageView)dotsContainer.getChildAt(i);
            // The selected state picks the highlighted image from the dot selector.
            dot.setSelected(i == selectedPage);
            dot.setVisibility((i < numPages) ? View.VISIBLE : View.GONE);
        }
    }

    protected abstract ArcDrawable createBackground();

    protected void onPageChanged(int index) {
        updateArrows(index);
        updateDots();
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        errorView.setRetryListener(listener);
    }

    protected void setMiddleVisible(boolean visible) {
        middleContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void setNoDrawsVisible(boolean visible, boolean immediate) {
        // An immediate change first cancels any running fade, so that fade cannot overwrite the
        // alpha later. Otherwise showing fades in over 150 ms and hiding is instant. Only alpha
        // changes, so the view keeps its place in the layout.
        if (immediate) {
            noDrawsView.getView().animate().cancel();
            noDrawsView.getView().setAlpha(visible ? 1.0f : 0.0f);
        } else {
            noDrawsView.getView().animate().setDuration(visible ? 150 : 0).alpha(visible ? 1.0f : 0.0f);
        }
    }

    protected abstract ViewPager.OnPageChangeListener createPageChangeListener();

    protected void goToLastPage(boolean animate) {
        int lastPageIndex = lastPageIndex();
        drawsPager.setCurrentItem(lastPageIndex, animate);
        // Calling the listener directly refreshes the page state even when the pager is already on
        // that page, since ViewPager reports no selection in that case.
        pageChangeListener.onPageSelected(lastPageIndex);
    }

    protected abstract int getPagerHeightDp();

    public final T getAdapter() {
        return adapter;
    }

    protected boolean isOnLastPage() {
        return (drawsPager.getCurrentItem() == lastPageIndex());
    }
}
