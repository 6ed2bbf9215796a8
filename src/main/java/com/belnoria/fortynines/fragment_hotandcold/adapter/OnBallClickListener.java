package com.belnoria.fortynines.fragment_hotandcold.adapter;

import android.view.View;

/**
 * Sends a click from a BallViewHolder back to the HotAndColdGridViewAdapter (onItemClick).
 */
public interface OnBallClickListener {
    /**
     * @param view     the clicked view
     * @param position identifies the clicked ball
     */
    void onItemClick(View view, int position);
}
