/*
 * Shows the start screen: a promotional banner above five game tiles that each lead to a game's
 * home screen. onCreateView() binds the tiles and gives all of them one shared IntroClickListener,
 * which calls back into gameTypeForContainer() to turn the tapped tile's id into a product type.
 * The banner image is loaded in onResume() and cancelled in onPause() through the app's image
 * loader, while onStart() passes task-description resources to ThemeHelper. getGameType() returns
 * null, as the screen belongs to no single game.
 */
package com.belnoria.fortynines.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ArcDrawable;
import com.belnoria.fortynines.customUI.EdgeType;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.belnoria.fortynines.helpers.ThemeHelper;

public class IntroScreenFragment extends GameFragment {

    private RelativeLayout fortyNineContainer;
    private RelativeLayout ilbContainer;
    private RelativeLayout horseContainer;
    private RelativeLayout greyhoundContainer;
    private RelativeLayout rapidoContainer;
    private KeepAspectImageView topPromoImage;

    /**
     * One listener instance serves all five tiles and holds a reference back to this fragment; as
     * a field initializer it exists before onCreateView() wires it up.
     */
    private final View.OnClickListener clickListener = new IntroClickListener(this);

    private void clearState() {
    }

    /**
     * Maps only the five tile ids and throws on any other id. A new tile needs both a case here
     * and a listener set in onCreateView().
     */
    ProductType gameTypeForContainer(final int containerId) {
        switch (containerId) {
            case R.id.container_49s:
                return ProductType.FORTY_9;

            case R.id.container_ilb:
                return ProductType.ILB;

            case R.id.container_vhr:
                return ProductType.HORSE;

            case R.id.container_vgr:
                return ProductType.GREYHOUND;

            case R.id.container_rapido:
                return ProductType.RAPIDO;

            default:
                throw new RuntimeException();
        }
    }

    /**
     * No arguments bundle is needed, since nothing in this fragment reads one.
     */
    public static IntroScreenFragment newInstance() {
        return new IntroScreenFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_intro_screen, container, false);

        fortyNineContainer = (RelativeLayout)view.findViewById(R.id.container_49s);
        ilbContainer = (RelativeLayout)view.findViewById(R.id.container_ilb);

        horseContainer = (RelativeLayout)view.findViewById(R.id.container_vhr);
        greyhoundContainer = (RelativeLayout)view.findViewById(R.id.container_vgr);
        rapidoContainer = (RelativeLayout)view.findViewById(R.id.container_rapido);

        topPromoImage = (KeepAspectImageView)view.findViewById(R.id.top_promotion);

        ArcDrawable.setArcBackground(view.findViewById(R.id.topPromoImageCurve), R.color.forty9s_orange_light, EdgeType.CONCAVE, EdgeType.FLAT);

        fortyNineContainer.setOnClickListener(clickListener);
        ilbContainer.setOnClickListener(clickListener);

        horseContainer.setOnClickListener(clickListener);
        greyhoundContainer.setOnClickListener(clickListener);
        rapidoContainer.setOnClickListener(clickListener);

        return view;
    }

    @Override
    public ProductType getGameType() {
        // Null means the screen belongs to no game, so callers of getGameType() must handle a null
        // result.
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the title, icon and colour resources to ThemeHelper on every start, so they are
        // reapplied whenever the screen returns.
        ThemeHelper.applyTaskDescription(getMainActivity(), R.string.home_49s_recent_title, R.drawable.ic_49s, R.color.bg_actionbar_white);
        clearState();
    }

    public static boolean isAvailable() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view registered here is unregistered in onPause(). Keep the two calls paired on the same
        // view.
        App.getApi().getImageLoader().loadBanner(topPromoImage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending load for the banner view that onResume() started.
        App.getApi().getImageLoader().cancelImage(topPromoImage);
    }
}
