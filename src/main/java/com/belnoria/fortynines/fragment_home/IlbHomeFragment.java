/*
 * Builds the ILB home tab. It works like the FORTY_9 tab, but its label speaks of 47 balls, it
 * uses a green selector and the middle_view_ilb id, and its hot/cold click opens
 * HotAndColdFragment. createContentView builds the results and promo views, and onViewCreated
 * wires hot/cold inside bottom_view. homepageCallback is registered with the draw homepage loader
 * between onShow and onHide, and IlbHomepageCallback fills the package-private fields. Refresh
 * hides hot/cold and resets the results before the base refresh. Promo images load in onStart and
 * are cancelled in onStop.
 */
package com.belnoria.fortynines.fragment_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.BallsResultsView;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.customUI.PromoView;
import com.belnoria.fortynines.customUI.ResultMode;
import com.belnoria.fortynines.customUI.RowType;
import com.belnoria.fortynines.fragment_home.ws.DrawHomepageListener;

public class IlbHomeFragment extends HomeTabFragment {
    /**
     * Package-private, like hotBallsLayout and middleView, so IlbHomepageCallback can fill them;
     * null until initViews runs from onViewCreated.
     */
    LinearLayout coldBallsLayout;
    LinearLayout hotBallsLayout;
    BallsResultsView middleView;
    private PromoView luckyDipPromo, howToPlayPromo;
    /**
     * Final single instance so that onHide removes exactly the listener onShow registered.
     */
    private final DrawHomepageListener homepageCallback = new IlbHomepageCallback(this);
    /**
     * One listener serves both the label and the whole hot/cold row.
     */
    private final View.OnClickListener hotColdClickListener = new IlbHotColdListener(this);

    public IlbHomeFragment() {
        super(ProductType.ILB);
    }

    protected static IlbHomeFragment newInstance() {
        return new IlbHomeFragment();
    }
    private void bindMiddleViewCallbacks() {
        // Retry goes through refreshData, so hot/cold is hidden and the results view reset before
        // the base refresh.
        middleView.setRetryListener(new IlbRetryListener(this));
    }
    /**
     * Takes the bottom_view container, where every id below is found. It must run before any load
     * result arrives, because setHotColdVisible uses the layouts it assigns.
     */
    private void initViews(View view) {
        ArcDrawable.setArcBackground(
                view.findViewById(R.id.bg_container),
                R.color.white, EdgeType.FLAT, EdgeType.CONVEX,
                true, false);
        TextView widget = (TextView) view.findViewById(R.id.hot_and_cold);
        widget.setText("VIEW A BREAKDOWN OF ALL 47 BALLS");
        widget.setOnClickListener(hotColdClickListener);
        // The label shares the tab's selector drawable from getTabBackgroundRes.
        widget.setBackgroundResource(getTabBackgroundRes());
        view.findViewById(R.id.hotColdLayout).setOnClickListener(hotColdClickListener);
        hotBallsLayout = (LinearLayout) view.findViewById(R.id.hotBallsContainer);
        coldBallsLayout = (LinearLayout) view.findViewById(R.id.coldBallsContainer);
    }
    /**
     * GONE, so the empty rows collapse during a refresh or after a failure.
     */
    void setHotColdVisible(boolean visible) {
        hotBallsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        coldBallsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Paired with onHide so the callback is registered with the loader only while the tab is
     * shown.
     */
    @Override protected void onShow() {
        createDrawHomepageLoader().addListener(homepageCallback);
    }
    @Override protected void onHide() {
        createDrawHomepageLoader().removeListener(homepageCallback);
    }
    @Override protected void loadData() {
        createDrawHomepageLoader().load(homepageCallback);
    }
    /**
     * Old results are cleared before the base class refresh, so they are not left on screen while
     * new data is requested.
     */
    @Override protected void refreshData() {
        setHotColdVisible(false);
        middleView.reset();
        super.refreshData();
    }
    @Override protected int getTabBackgroundRes() {
        return R.drawable.rectangle_rounded_green_ilb_selector;
    }
    @Override public View.OnClickListener getTabClickListener() {
        return new IlbOpenPreviousListener(this);
    }
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hot/cold wiring runs after super.onViewCreated and is limited to the bottom_view
        // subtree.
        initViews(view.findViewById(R.id.bottom_view));
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState) {
        // attachToRoot is false, so the caller attaches the returned view.
        final View view = inflater.inflate(R.layout.fragment_home_ilb, container, false);
        middleView =
                new BallsResultsView(view.findViewById(R.id.middle_view_ilb), RowType.ILB,
                ResultMode.LATEST_RESULT);
        luckyDipPromo =
                new PromoView(view.findViewById(R.id.luckyDipPromo), LegacyGameType.ILB,
                        R.string.lucky_dip_label, betClickListener);
        howToPlayPromo =
                        new PromoView(view.findViewById(R.id.howToPlay), LegacyGameType.ILB,
                        R.string.how_to_play_label, howToPlayClickListener);
        // Runs last because the retry listener needs middleView to exist.
        bindMiddleViewCallbacks();
        return view;
    }

    @Override public void onStart() {
        super.onStart();
        // The lucky dip image is keyed by LegacyGameType.ILB and the how-to-play image by
        // getGameType(); onStop cancels both.
        App.getApi().getImageLoader().loadLuckyDipHomeButton(luckyDipPromo.getImageView(),
                LegacyGameType.ILB);
        App.getApi().getImageLoader().loadHowToPlayButton(howToPlayPromo.getImageView(), getGameType());
    }
    @Override public void onStop() {
        super.onStop();
        App.getApi().getImageLoader().cancelImage(luckyDipPromo.getImageView());
        App.getApi().getImageLoader().cancelImage(howToPlayPromo.getImageView());
    }
}
