package com.belnoria.fortynines.fragment_hotandcold;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.ws.HotAndColdDataListener;
import com.belnoria.fortynines.helpers.ThemeHelper;

public class FortyNineHotAndColdFragment extends AbstractHotAndColdFragment {

    /**
     * Added to the shared service in s() and removed in t(), so responses reach this fragment only
     * between those two calls.
     */
    private final HotAndColdDataListener statisticsCallback = new StatisticsResponseHandler(this);

    public FortyNineHotAndColdFragment() {
        super(GameType.FORTY_9);
    }

    public static FortyNineHotAndColdFragment newInstance() {
        FortyNineHotAndColdFragment fragment = new FortyNineHotAndColdFragment();
        return fragment;
    }

    @Override
    public void fetchData() {
        App.getApi().getHotAndColdService().requestStatistics();
    }

    @Override
    public void d() {
        super.d();
        ThemeHelper.setupTitleToolbar(this, R.string.title_hot_and_cold, getGameType());
    }

    @Override
    public void s() {
        super.s();
        App.getApi().getHotAndColdService().addListener(statisticsCallback);
    }

    @Override
    public void t() {
        super.t();
        App.getApi().getHotAndColdService().removeListener(statisticsCallback);
    }
}
