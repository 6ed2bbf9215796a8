/*
 * Shows race results for one track at a time, with a text label that opens a popup list of track
 * names. setData stores the track list, closes the popup and picks the track whose name matches
 * the label, or else the first track, then passes it to the pager adapter. The label text
 * therefore carries the selection, and saveState and the constructor keep it across recreation
 * under one bundle key. TrackClickListener and TrackItemClickListener handle clicks and read and
 * write the package-private popup and trackList fields.
 */
package com.belnoria.fortynines.customUI;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragment_home.HomeRacePagerAdapter;
import com.belnoria.fortynines.fragment_previous.helpers.RaceResultSet;
import com.belnoria.fortynines.fragment_previous.helpers.TrackResult;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class TrackSelectorView extends BaseDrawsPager<HomeRacePagerAdapter> implements LoadingDisplay {

    private final TextView trackText;
    private final TextView noDrawsText;

    /**
     * The open popup, if any; dismissPopup closes it and sets this back to null.
     */
    ListPopupWindow popup = null;
    /**
     * The last list passed to setData. A tap on the label builds the popup from it, so setData
     * must run before the label is tapped.
     */
    RaceResultSet trackList = null;

    private final View.OnClickListener trackClickListener = new TrackClickListener(this);
    private final AdapterView.OnItemClickListener trackItemClickListener = new TrackItemClickListener(this);

    public TrackSelectorView(View view, RaceType gameType, ResultMode mode, Bundle savedInstanceState) {
        super(view, createModel(gameType), gameType.toProductType(), mode);

        trackText = (TextView) view.findViewById(R.id.tracks);
        noDrawsText = (TextView) view.findViewById(R.id.noDrawsTextView);

        trackText.setOnClickListener(trackClickListener);
        // The background is set here from the race type, brown for greyhound and green otherwise,
        // which is why createBackground returns null.
        ArcDrawable.setArcBackground(view, gameType == RaceType.GREYHOUND ? R.color.grayhound_brown : R.color.horserace_green, EdgeType.CONVEX, EdgeType.CONVEX);

        // Only the label is restored here; the matching track is picked once setData runs.
        if (savedInstanceState != null) {
            String trackName = savedInstanceState.getString("IncludeMiddleViewVHRAndVGR.track");
            setTrackName(trackName);
        }
    }

    ListPopupWindow createPopup(Context ctx, RaceResultSet trackList) {
        ListPopupWindow popup = new ListPopupWindow(ctx);
        popup.setAdapter(createAdapter(ctx, trackList));
        popup.setAnchorView(trackText);
        popup.setWidth(ListPopupWindow.WRAP_CONTENT);
        popup.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Highlights the first entry, not the current track.
        popup.setSelection(0);
        popup.setOnItemClickListener(trackItemClickListener);

        return popup;
    }

    private static HomeRacePagerAdapter createModel(RaceType gameType) {
        return new HomeRacePagerAdapter(gameType);
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putString("IncludeMiddleViewVHRAndVGR.track", getTrackText());
        }
    }

    /**
     * DATA_NO_RACES and DATA_WITH_RACES leave the middle area alone, because setData sets its
     * visibility right after; DATA_NO_TRACKS hides it here.
     */
    private void showState(LoadState state, RetrofitError error) {
        switch(state) {
            case LOADING:
                setMiddleVisible(false);
                setNoDrawsTextVisible(false, false);
                progressView.setProgressVisible(true);
                errorView.showError(null);
                break;
            case DATA_NO_TRACKS:
                setMiddleVisible(false);
                setNoDrawsTextVisible(true, false);
                progressView.setProgressVisible(false);
                errorView.showError(null);
                break;
            case DATA_NO_RACES:
                setNoDrawsTextVisible(true, false);
                progressView.setProgressVisible(false);
                errorView.showError(null);
                break;
            case DATA_WITH_RACES:
                setNoDrawsTextVisible(false, false);
                progressView.setProgressVisible(false);
                errorView.showError(null);
                break;
            case ERROR:
                setMiddleVisible(false);
                setNoDrawsTextVisible(false, false);
                progressView.setProgressVisible(false);
                errorView.showError(error);
                break;
            default:
                throw new RuntimeException();
        }
    }

    @Override
    protected ArcDrawable createBackground() {
        return null;
    }

    void setTrackName(String trackName) {
        trackText.setText(trackName);
    }

    /**
     * One entry per track, in list order, holding its location name; the item click listener reads
     * the picked name back from this adapter.
     */
    private ArrayAdapter<String> createAdapter(Context ctx, RaceResultSet trackList) {
        final List<String> adapterArray = new ArrayList<>();

        for (int j = 0; j < trackList.getTrackCount(); j++) {
            TrackResult track = trackList.getTrack(j);
            adapterArray.add(track.getLocationName());

        }
        return new ArrayAdapter<>(ctx, R.layout.simple_spinner_dropdown_item_condensed_bold, adapterArray);
    }

    /**
     * Showing fades in over 150 ms. Hiding uses a zero-length animation that replaces any running
     * fade. Immediate mode cancels animations and sets the alpha directly.
     */
    private void setNoDrawsTextVisible(boolean visible, boolean immediate) {
        if (immediate) {
            noDrawsText.animate().cancel();
            noDrawsText.setAlpha(visible ? 1f : 0f);
        } else {
            noDrawsText.animate()
                    .setDuration(visible ? 150 : 0).alpha(visible ? 1f : 0f);
        }
    }

    private String getTrackText(){
        return trackText.getText().toString();
    }

    /**
     * Matches by exact name. If the label names a track that is not in the new list, track 0 is
     * chosen and the label is rewritten to its name. Returns null only for an empty list.
     */
    private TrackResult findSelectedTrack() {
        TrackResult selectedTrack;
        for (int j = 0; j < trackList.getTrackCount(); j++) {
            selectedTrack = trackList.getTrack(j);
            if (getTrackText().equals(selectedTrack.getLocationName())) {
                return selectedTrack;
            }
        }
        if(trackList.getTrackCount() == 0)
            return null;

        selectedTrack = trackList.getTrack(0);
        setTrackName(selectedTrack.getLocationName());

        return selectedTrack;
    }

    public void setData(RaceResultSet trackList) {
        this.trackList = trackList;

        dismissPopup();

        TrackResult selectedTrack = findSelectedTrack();
        if(selectedTrack == null) {
            showState(LoadState.DATA_NO_TRACKS, null);
        } else {
            // When tracks exist, hasPositions decides between the results state and the no-races
            // text.
            showState(trackList.hasPositions() ? LoadState.DATA_WITH_RACES : LoadState.DATA_NO_RACES , null);

            // animate only if not already on the last page
            boolean animate = !isOnLastPage();
            // The adapter reports whether the selected track changed, and the pager moves to its
            // last page only then.
            boolean changed = getAdapter().setTrackResult(selectedTrack);
            if(changed)
                goToLastPage(animate);

            setMiddleVisible((trackList.hasPositions()));
        }
    }

    @Override
    public void showError(RetrofitError error) {
        showState(LoadState.ERROR, error);
    }

    @Override
    protected ViewPager.OnPageChangeListener createPageChangeListener() {
        return new TrackPageListener(this);
    }

    @Override
    protected int getPagerHeightDp() {
        return 187;
    }

    @Override
    public void reset() {
        showState(LoadState.LOADING, null);
    }


    public void dismissPopup() {
        if(popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
