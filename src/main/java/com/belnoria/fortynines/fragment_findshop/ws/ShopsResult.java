/*
 * Pairs a finished ShopRequest with the shop entries returned for it, so a listener can tell which
 * lookup the list answers.
 */
package com.belnoria.fortynines.fragment_findshop.ws;

import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;

import java.util.ArrayList;

public class ShopsResult {
    public final ShopRequest request;
    public final ArrayList<ShopsResponseModel.Body> shops;

    ShopsResult(ShopRequest request, ArrayList<ShopsResponseModel.Body> shops) {
        this.request = request;
        this.shops = shops;
    }
}
