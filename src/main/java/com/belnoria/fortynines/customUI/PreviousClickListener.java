/*
 * Moves its pager one page back; ViewPager clamps the index at 0, so the first page stays put.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final BaseDrawsPager owner;

    PreviousClickListener(BaseDrawsPager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.drawsPager != null) {
            owner.drawsPager.setCurrentItem(owner.drawsPager.getCurrentItem() - 1);
        }
    }
}
