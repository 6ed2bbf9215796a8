/*
 * The Rapido version of the hot-and-cold screen: the base fragment gets GameType.RAPIDO, and
 * fetchData requests Rapido statistics from the app-wide hot-and-cold API. Its own callback is
 * added to the API's listener set in onStart and removed in onStop, and while it is registered it
 * receives every result the API delivers.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdDataListener;
import com.belnoria.fortynines.helpers.ThemeHelper;

public class HotAndColdRapidoFragment extends AbstractHotAndColdFragment {

    public HotAndColdRapidoFragment() {
        super(GameType.RAPIDO);
    }

    /**
     * A single final instance, so removeListener in onStop finds the exact object that onStart
     * added.
     */
    private final HotAndColdDataListener dataListener = new HotAndColdRapidoFragmentCallback(this);

    public static HotAndColdRapidoFragment newInstance() {
        return new HotAndColdRapidoFragment();
    }

    @Override
    public void fetchData() {
        App.getApi().getHotColdApi().loadRapidoGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeHelper.setupTitleToolbar(this, R.string.title_hot_and_cold, getGameType());
    }

    @Override
    public void onStart() {
        super.onStart();
        App.getApi().getHotColdApi().addListener(dataListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        App.getApi().getHotColdApi().removeListener(dataListener);
    }

}
