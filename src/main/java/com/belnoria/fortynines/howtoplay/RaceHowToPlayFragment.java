/*
 * Shows the how-to-play page for a horse or greyhound race, chosen by the RaceType stored in the
 * fragment's arguments. It has no stake calculator, so it extends GameFragment directly and
 * repeats HowToPlayFragment's toolbar, options menu and title setup. onCreateView picks the layout
 * from the race type and keeps the toolbar and promotion image. onStart titles the toolbar, and
 * the promotion image loads on resume and is cancelled on pause.
 */
package com.belnoria.fortynines.howtoplay;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.helpers.ThemeHelper;
import com.belnoria.fortynines.helpers.ToolbarHost;

public class RaceHowToPlayFragment extends GameFragment implements ToolbarHost {

    private Toolbar toolbar;
    private KeepAspectImageView topPromotion;

    /**
     * The key must match the one newInstance writes. The value is read from the arguments on each
     * call, not cached.
     */
    private RaceType getRaceType() {
        return (RaceType) getArguments().getSerializable("raceType");
    }

    private int getLayoutRes() {
        switch (getRaceType()) {
            case HORSE:
                return R.layout.fragment_how_to_play_horse;
            case GREYHOUND:
                return R.layout.fragment_how_to_play_dog;
            default:
                // Any race type other than HORSE and GREYHOUND has no layout and fails here,
                // during onCreateView.
                throw new RuntimeException();
        }
    }

    public static RaceHowToPlayFragment newInstance(RaceType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("raceType", type);

        RaceHowToPlayFragment fragment = new RaceHowToPlayFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);

        // Kept for getToolbar, which returns null until this line has run.
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        topPromotion = ((KeepAspectImageView) view.findViewById(R.id.top_promotion));

        return view;
    }

    @Override
    public ProductType getGameType() {
        return getRaceType().toProductType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu below is not called and the main menu never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The title is fixed here, while the game type passed alongside it comes from the race
        // type.
        ThemeHelper.setupTitleToolbar(this, R.string.title_how_to_play,
                getGameType());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same product type as getGameType. Paired with cancelImage in onPause() on the same view.
        App.getApi().getImageLoader().loadHowToPlayImage(topPromotion, getRaceType().toProductType());
    }

    @Override
    public void onPause() {
        super.onPause();

        App.getApi().getImageLoader().cancelImage(topPromotion);
    }
}
