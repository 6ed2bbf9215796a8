/*
 * Animation listener for the detail panel's fade-out that hides the panel once the animation ends;
 * it does nothing on start or repeat.
 */
package com.belnoria.fortynines.fragment_hotandcold;

import android.view.View;
import android.view.animation.Animation;

class DetailsHideListener implements Animation.AnimationListener {
    final AbstractHotAndColdFragment fragment;

    DetailsHideListener(AbstractHotAndColdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.ballDetailsView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
