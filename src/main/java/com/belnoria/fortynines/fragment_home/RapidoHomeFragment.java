/*
 * Drives the Rapido tab of the home screen. createContentView inflates the layout and wraps its
 * middle and how-to-play areas in a latest-result panel and a how-to-play button. onViewCreated
 * then styles the bottom area and finds the hot and cold ball containers. While the tab is shown,
 * the single resultListener is registered with the draw homepage loader, and loadData sends loads
 * to it. A retry tap calls refreshData, which hides the ball containers and clears the panel
 * before the base refresh; the how-to-play image is loaded in onStart and cancelled in onStop.
 */
package com.belnoria.fortynines.fragment_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.customUI.GameTheme;
import com.belnoria.fortynines.customUI.HowToPlayView;
import com.belnoria.fortynines.customUI.RapidoResultsView;
import com.belnoria.fortynines.customUI.ResultMode;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageListener;

public class RapidoHomeFragment extends HomeTabFragment {

    private HowToPlayView howToPlayView;
    /**
     * Kept as one instance so that onHide removes the very listener that onShow and loadData
     * handed to the loader.
     */
    private final DrawHomepageListener resultListener = new HomeDrawCallback(this);
    
    LinearLayout hotBallsContainer;
    LinearLayout coldBallsContainer;
    RapidoResultsView resultsPanel;

    private final View.OnClickListener breakdownClickListener = new HotAndColdClickListener(this);

    public RapidoHomeFragment() {
        super(ProductType.RAPIDO);
    }

    protected static RapidoHomeFragment newInstance() {
        return new RapidoHomeFragment();
    }

    /**
     * Dereferences resultsPanel, so it may run only after createContentView has assigned it.
     */
    private void bindRefresh() {
        resultsPanel.setRetryListener(new RapidoRefreshListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        bindViews(view.findViewById(R.id.bottom_view));
    }

    private void bindViews(View bottomView) {
        ArcDrawable.setArcBackground(bottomView.findViewById(R.id.bg_container), 
                R.color.white, EdgeType.FLAT, EdgeType.CONVEX, true, false);
        
        TextView hotAndColdView = (TextView) bottomView.findViewById(R.id.hot_and_cold);
        hotAndColdView.setText("VIEW A BREAKDOWN OF ALL 80 BALLS");
        hotAndColdView.setOnClickListener(breakdownClickListener);
        hotAndColdView.setBackgroundResource(getTabBackgroundRes());
        // The link gets its text, click handler and tab background but starts as GONE, so it takes
        // no room in the layout until something makes it visible.
        hotAndColdView.setVisibility(View.GONE);

        hotBallsContainer = (LinearLayout) bottomView.findViewById(R.id.hotBallsContainer);
        coldBallsContainer = (LinearLayout) bottomView.findViewById(R.id.coldBallsContainer);
    }

    /**
     * Shows or hides both containers together; GONE rather than INVISIBLE lets the layout close
     * the space they used.
     */
    void setHotBallsVisible(boolean visible) {
        hotBallsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        coldBallsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onShow() {
        createDrawHomepageLoader().addListener(resultListener);
    }

    @Override
    protected void onHide() {
        createDrawHomepageLoader().removeListener(resultListener);
    }

    @Override
    protected void loadData() {
        createDrawHomepageLoader().load(resultListener);
    }

    @Override
    protected void refreshData() {
        // Hides the old hot and cold balls and clears the panel first, so stale results are not on
        // screen while the base class refreshes.
        setHotBallsVisible(false);
        resultsPanel.reset();
        super.refreshData();
    }

    @Override
    protected int getTabBackgroundRes() {
        return R.drawable.rectangle_rounded_rapido_red_selector;
    }

    @Override
    public View.OnClickListener getTabClickListener() {
        // Returns a new listener on each call; tapping it opens the previous Rapido games screen.
        return new RapidoOpenListener(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_rapido, container, false);

        // Assigned here, before bindRefresh, which attaches the retry listener to this panel.
        resultsPanel = new RapidoResultsView(v.findViewById(R.id.middle_view), ResultMode.LATEST_RESULT);
        howToPlayView = new HowToPlayView(v.findViewById(R.id.howToPlay), GameTheme.RAPIDO, R.string.how_to_play_label, howToPlayClickListener);

        bindRefresh();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        App.getApi().getImageLoader().loadHowToPlayButton(howToPlayView.getImageView(), getGameType());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the load in onStart, so an image still loading into this ImageView is
        // dropped once the fragment stops.
        App.getApi().getImageLoader().cancelImage(howToPlayView.getImageView());
    }


}
