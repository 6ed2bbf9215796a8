/*
 * Base for screens that report which product type they show.
 */
package com.belnoria.fortynines.fragments;

import com.belnoria.fortynines.ProductType;

public abstract class GameFragment extends BaseFragment {
    public abstract ProductType getGameType();
}
