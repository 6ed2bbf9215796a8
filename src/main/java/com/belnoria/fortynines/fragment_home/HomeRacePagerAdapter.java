/*
 * Pager adapter that shows one RaceResultPanel for each race of the current TrackResult, for a
 * single RaceType. Panels are created lazily in instantiateItem and kept for reuse, and
 * destroyItem only detaches their views. setTrackResult rebinds the existing panels in place and
 * notifies the pager.
 */
package com.belnoria.fortynines.fragment_home;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragment_home.views.RaceResultPanel;
import com.belnoria.fortynines.fragment_previous.helpers.TrackResult;

import java.util.ArrayList;

public class HomeRacePagerAdapter extends PagerAdapter {
    private final RaceType raceType;
    /**
     * Only grows, and index i holds the panel bound to race i.
     */
    private final ArrayList<RaceResultPanel> panels = new ArrayList<>();
    private TrackResult trackResult = null;
    public HomeRacePagerAdapter(RaceType raceType) {
        this.raceType = raceType;
    }
    /**
     * A panel that is not in the list gives -1, which PagerAdapter reads as POSITION_UNCHANGED.
     */
    @Override public int getItemPosition(Object object) {
        return panels.indexOf(object);
    }
    @Override public Object instantiateItem(ViewGroup container, int position) {
        // Fills the list up to position: for example, position 3 with one panel creates three
        // more. Needs trackResult to be set; while it is null, getCount returns 0.
        while (position >= panels.size()) { // initialise a view if we need it
            RaceResultPanel panel = new RaceResultPanel(
                    LayoutInflater.from(container.getContext()), container,
                    raceType);
            panels.add(panel);
        }
        // and bind/add it
        RaceResultPanel panel = panels.get(position);
        panel.bindRace(trackResult.getRace(position), position);
        container.addView(panel.getView());
        return panel;
    }
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((RaceResultPanel) object).getView());
    }
    @Override public boolean isViewFromObject(View view, Object object) {
        return ((RaceResultPanel) object).getView() == view;
    }
    public boolean setTrackResult(TrackResult trackResult) {
        // Computed before the field is replaced, and also true on the first call, when the old
        // value is null.
        boolean result = !trackResult.equals(this.trackResult);
        this.trackResult = trackResult;
        // manually bind all the views and set them visible/invisible
        for (int i = 0; i < panels.size(); i++) {
            // For example, with five panels and three races, panels 0-2 are rebound and shown, and
            // panels 3-4 are hidden but kept.
            if (i < trackResult.getRaceCount()) { // show views that are needed,
                panels.get(i).bindRace(trackResult.getRace(i), i); // binding relevant info
                panels.get(i).setVisible(true);
            } else { // and hide no-longer-necessary views
                panels.get(i).setVisible(false);
            }
        }
        // Makes the pager re-read getCount and getItemPosition after the rebind.
        notifyDataSetChanged();
        return result;
    }
    @Override public int getCount() {
        return trackResult == null ? 0 : trackResult.getRaceCount();
    }
}
