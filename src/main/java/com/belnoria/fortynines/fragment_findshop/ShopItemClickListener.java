/*
 * Opens the details screen for a tapped row. It looks up the shop at the tapped position in the
 * results adapter, builds a ShopDetailsFragment with the parent's game type, and shows it through
 * the main activity.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.view.View;
import android.widget.AdapterView;

import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final ShopResultsFragment fragment;

    ShopItemClickListener(ShopResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopViewModel shop = fragment.adapter.getShop(position);
        fragment.getMainActivity().showFragment(ShopDetailsFragment.newInstance(fragment.getGameType(), shop));
    }
}
