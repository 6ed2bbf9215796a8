package com.belnoria.fortynines.fragment_hotandcold.adapter;

import android.view.View;

/**
 * Forwards the centre of the clicked ball view and the matching BallInfo
 * to the adapter's ball details listener.
 */
class BallItemClickForwarder implements OnBallClickListener {

    BallItemClickForwarder(HotAndColdGridViewAdapter a) {
        adapter = a;
    }

    final HotAndColdGridViewAdapter adapter;

    @Override
    public void onItemClick(View view, int position) {
        // This is the centre of the clicked view in its parent's coordinates. For example, x 100
        // and width 60 give 130.
        final float middleX = view.getX() + view.getWidth() / 2.0F;
        final float middleY = view.getY() + view.getHeight() / 2.0F;
        // position indexes adapter.balls, so it must match the list's current order.
        adapter.ballDetailsListener.showBallDetails(middleX, middleY, adapter.balls.get(position));
    }

}
