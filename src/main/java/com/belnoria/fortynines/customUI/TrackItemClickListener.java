/*
 * When a track is picked, writes its name into the track label and runs setData again with the
 * same list, so the pager loads that track and the popup closes.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.widget.AdapterView;

class TrackItemClickListener implements AdapterView.OnItemClickListener {
    final TrackSelectorView owner;

    TrackItemClickListener(TrackSelectorView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View item, int position, long id) {
        String trackName = (String) adapter.getAdapter().getItem(position);
        owner.setTrackName(trackName);

        owner.setData(owner.trackList);
    }
}
