/*
 * Opens the track list: closes any open popup, then builds a new one from the view's current track
 * list and shows it.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;

class TrackClickListener implements View.OnClickListener {
    final TrackSelectorView owner;

    TrackClickListener(TrackSelectorView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissPopup();
        owner.popup = owner.createPopup(view.getContext(), owner.trackList);
        owner.popup.show();
    }
}
