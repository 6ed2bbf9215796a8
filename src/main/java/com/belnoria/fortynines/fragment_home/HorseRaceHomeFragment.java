/*
 * Builds the HORSE home tab around a TrackSelectorView and a how-to-play panel. raceCallback is
 * registered with the race homepage loader in onShow and removed in onHide.
 * HorseRaceHomepageCallback writes results into the package-private middleView. The selector
 * restores its state from savedInstanceState in createContentView and saves it in
 * onSaveInstanceState. onStop cancels the how-to-play image and closes any selector popup.
 */
package com.belnoria.fortynines.fragment_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.customUI.GameTheme;
import com.belnoria.fortynines.customUI.HowToPlayView;
import com.belnoria.fortynines.customUI.ResultMode;
import com.belnoria.fortynines.customUI.TrackSelectorView;
import com.belnoria.fortynines.fragment_home.ws.RaceHomepageListener;

public class HorseRaceHomeFragment extends HomeTabFragment {
    /**
     * Package-private so HorseRaceHomepageCallback can set data or errors on it; assigned in
     * createContentView.
     */
    TrackSelectorView middleView;
    /**
     * Final single instance so that removeListener in onHide matches what onShow added.
     */
    private final RaceHomepageListener raceCallback = new HorseRaceHomepageCallback(this);
    private HowToPlayView howToPlayView;

    public HorseRaceHomeFragment() {
        super(ProductType.HORSE);
    }

    protected static HorseRaceHomeFragment newInstance() {
        return new HorseRaceHomeFragment();
    }

    private void bindMiddleViewCallbacks() {
        // Retry reruns refreshData, which resets the selector before the base refresh.
        middleView.setRetryListener(new HorseRaceRetryListener(this));
    }

    @Override protected void onShow() {
        createRaceHomepageLoader().addListener(raceCallback);
    }
    @Override protected void onHide() {
        createRaceHomepageLoader().removeListener(raceCallback);
    }
    @Override protected void loadData() {
        createRaceHomepageLoader().load(raceCallback);
    }
    /**
     * Only the selector is reset, because this tab has no hot/cold rows to hide.
     */
    @Override protected void refreshData() {
        middleView.reset();
        super.refreshData();
    }
    @Override protected int getTabBackgroundRes() {
        return R.drawable.rectangle_rounded_red_selector;
    }
    @Override public View.OnClickListener getTabClickListener() {
        return new HorseRaceOpenPreviousListener(this);
    }
    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                               Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_home_horse_race, container, false);
        // savedInstanceState is passed in so the selector can restore what saveState wrote into
        // the bundle.
        middleView = new TrackSelectorView(
                view.findViewById(R.id.middle_view), RaceType.HORSE,
                ResultMode.LATEST_RESULT, savedInstanceState);
        howToPlayView = new HowToPlayView(view.findViewById(R.id.howToPlay), GameTheme.HORSE, R.string.how_to_play_label, howToPlayClickListener);
        // Runs after middleView is assigned, because the retry listener is set on it.
        bindMiddleViewCallbacks();
        return view;
    }
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getView() is null when no view has been created, and then there is no selector state to
        // save.
        if (getView() != null) middleView.saveState(outState);
    }

    /**
     * Paired with cancelImage in onStop, so the promo image is registered only between start
     * and stop.
     */
    @Override public void onStart() {
        super.onStart();
        App.getApi().getImageLoader().loadHowToPlayButton(howToPlayView.getImageView(),
                this.getGameType());
    }
    @Override public void onStop() {
        super.onStop();
        App.getApi().getImageLoader().cancelImage(howToPlayView.getImageView());
        // Closes any open selector popup when the fragment stops.
        middleView.dismissPopup();
    }
}
