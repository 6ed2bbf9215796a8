/*
 * Shows hot-and-cold ball statistics for the ILB game by passing GameType.ILB to the shared base
 * fragment and asking the app-wide hot-and-cold API for ILB data in fetchData. Results come back
 * through dataListener, which is registered only between onStart and onStop, so a stopped fragment
 * receives no callbacks.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdDataListener;
import com.belnoria.fortynines.helpers.ThemeHelper;

public class HotAndColdFragment extends AbstractHotAndColdFragment {

    public HotAndColdFragment() {
        super(GameType.ILB);
    }

    /**
     * One listener instance per fragment, so the object removed in onStop is the same one added in
     * onStart.
     */
    private final HotAndColdDataListener dataListener = new HotAndColdFragmentCallback(this);

    public static HotAndColdFragment newInstance() {
        return new HotAndColdFragment();
    }

    @Override
    public void fetchData() {
        App.getApi().getHotColdApi().loadIlbGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar title is set on every resume, tinted for this fragment's game type.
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
