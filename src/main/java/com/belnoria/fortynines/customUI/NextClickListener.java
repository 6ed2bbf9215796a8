/*
 * Moves its pager one page forward; ViewPager clamps the index, so nothing moves on the last page.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final BaseDrawsPager owner;

    NextClickListener(BaseDrawsPager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.drawsPager != null) {
            owner.drawsPager.setCurrentItem(owner.drawsPager.getCurrentItem() + 1);
        }
    }
}
