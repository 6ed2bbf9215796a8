/*
 * Chooses how ShopListAdapter.setShops() orders shops: by name or distance.
 */
package com.belnoria.fortynines.shoplist;

public enum SortMode {
    NAME,
    DISTANCE
}
