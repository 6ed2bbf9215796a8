/*
 * Orders the shop-finder tabs; FindShopPagerAdapter turns each ordinal into one page.
 */
package com.belnoria.fortynines.fragment_findshop;

enum FindShopTab {
	DISTANCE,
	SHOP_NAME;
}
