/*
 * Shows previous race results for the race type stored in the fragment arguments, using a horse or
 * greyhound layout and wrapping its middle view in a TrackSelectorView. Results come from that
 * race type's PreviousRaceManager for the inherited selected date. Load events are received only
 * while the fragment is resumed. Those events and the retry control both lead to reloadData, which
 * either shows the returned result set or resets the view.
 */
package com.belnoria.fortynines.fragment_previous;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.customUI.ResultMode;
import com.belnoria.fortynines.customUI.TrackSelectorView;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.fragment_previous.helpers.RaceResultSet;
import com.belnoria.fortynines.fragment_previous.ws.PreviousRaceListener;
import com.belnoria.fortynines.fragment_previous.ws.PreviousRaceManager;

public class PreviousResultsFragment extends PreviousBaseFragment {
    TrackSelectorView resultsView;
    private final PreviousRaceListener dataListener = new PreviousDataListener(this);

    /**
     * Any race type other than HORSE or GREYHOUND has no layout here, so view creation throws.
     */
    private int getLayoutId() {
        final int layoutId;
        switch (getRaceType()) {
            case HORSE:
                layoutId = R.layout.fragment_previous_results_part_horse;
                break;
            case GREYHOUND:
                layoutId = R.layout.fragment_previous_results_part_greyhound;
                break;
            default:
                throw new RuntimeException();
        }
        return layoutId;
    }

    /**
     * Reads back the value that newInstance stores next to the base-class arguments.
     */
    private RaceType getRaceType() {
        return (RaceType) getArguments().getSerializable("raceType");
    }

    private void registerRetry() {
        resultsView.setRetryListener(new ReloadClickListener(this));
    }

    final void reloadData() {
        final RaceResultSet raceResultSet = getResultsService().getResultsForDayOrNull(getSelectedDate());
        // When the service returns null for the day, the view is reset so it does not keep showing
        // an earlier result.
        if (raceResultSet == null) {
            resultsView.reset();

        } else {
            resultsView.setData(raceResultSet);
        }
    }

    private PreviousRaceManager getResultsService() {
        return App.getApi().getPreviousRaceApi(getRaceType());
    }

    public static PreviousResultsFragment newInstance(RaceType raceType, GetHomepageDataResponseDraw.PreviousDrawRange previousDrawRange) {
        final Bundle args = createArgs(previousDrawRange);
        args.putSerializable("raceType", raceType);
        final PreviousResultsFragment fragment = new PreviousResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadContent() {
        reloadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        final View view = inflater.inflate(getLayoutId(), container, false);
        // resultsView must exist before registerRetry and before any reloadData, such as the one
        // in onResume.
        resultsView = new TrackSelectorView(view.findViewById(R.id.middle_view), getRaceType(), ResultMode.PREVIOUS, savedInstance);

        initViews(view);
        registerRetry();

        return view;
    }

    @Override
    public ProductType getGameType() {
        return getRaceType().toProductType();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // resultsView is assigned only in onCreateView, so view state is saved only once a view
        // was created.
        if (getView() != null) {
            resultsView.saveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is active only between onResume() and onPause(). The reload right after registering
        // picks up data that arrived while it was removed.
        getResultsService().addListener(dataListener);
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        getResultsService().removeListener(dataListener);
    }
}
