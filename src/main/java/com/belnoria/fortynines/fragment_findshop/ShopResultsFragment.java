/*
 * Lists shops from the most recent find-shop API result, sorted by distance or by name depending
 * on a creation argument. onCreateView creates the adapter, and loadShops fills it from the API's
 * cached result. A listener registered only between onResume and onPause reloads the list when new
 * results arrive. Tapping a row opens the details screen, and the game type comes from the parent
 * FindShopFragment.
 */
package com.belnoria.fortynines.fragment_findshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_findshop.model.ShopViewModel;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsListener;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsResult;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.shoplist.ShopListAdapter;
import com.belnoria.fortynines.shoplist.SortMode;

import java.util.ArrayList;

public class ShopResultsFragment extends GameFragment {

    /**
     * This field is package-private so ShopItemClickListener can look up tapped rows. It is
     * created in onCreateView, which runs before onResume calls loadShops.
     */
    ShopListAdapter adapter;

    private ListView shopsListView;

    private final ShopsListener shopsListener = new ShopsLoadListener(this);

    private FindShopFragment getHostCallbacks()
    {
        // The cast throws ClassCastException if getParentFragment() returns anything other than a
        // FindShopFragment.
        return (FindShopFragment) getParentFragment();
    }

    /**
     * Rebuilds the list from the API's current result. With no result yet, it shows an empty list
     * sorted by name. Otherwise it wraps each shop in a ShopViewModel, in API order, and leaves
     * the sorting to the adapter. For example, isDistance set to true sorts three results by
     * distance.
     */
    final void loadShops() {
        ShopsResult result = App.getApi().getFindShopApi().getResult();
        if (result == null) {
            adapter.setShops(new ArrayList<ShopViewModel>(), SortMode.NAME);
        } else {
            // convert to view model
            ArrayList<ShopViewModel> models = new ArrayList<>();
            for(int i=0; i<result.shops.size();i++) {
                models.add(new ShopViewModel(result.shops.get(i)));
            }

            SortMode mode = getArguments().getBoolean("isDistance") ? SortMode.DISTANCE : SortMode.NAME;
            adapter.setShops(models, mode);
        }
    }

    public static ShopResultsFragment newInstance(boolean isDistance) {
        Bundle args = new Bundle();
        args.putBoolean("isDistance", isDistance);

        ShopResultsFragment fragment = new ShopResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_betting_shop_results, container, false);
        shopsListView = (ListView) rootView.findViewById(R.id.shops_name_listview);
        adapter = new ShopListAdapter(getActivity());    
        shopsListView.setAdapter(adapter);
        shopsListView.setOnItemClickListener(new ShopItemClickListener(this));

        return rootView;
    }
    @Override
    public ProductType getGameType() {
        return getHostCallbacks().getGameType();
    }


        @Override
        public void onResume() {
            super.onResume();
            // The listener is registered only while the fragment is resumed, and loadShops runs
            // right away to pick up any result that arrived while paused.
            App.getApi().getFindShopApi().addListener(shopsListener);
            loadShops();
        }

        @Override
        public void onPause() {
            super.onPause();
            App.getApi().getFindShopApi().removeListener(shopsListener);
        }
    }
