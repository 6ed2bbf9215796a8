/*
 * Lists the kinds of error a shop search can report, as plain constants.
 */
package com.belnoria.fortynines.fragment_findshop;

enum FindShopError {
	GPS_UNAVAILABLE,
	WS_LAT_LONG_ERROR,
	WS_LOOKUP_ADDRESS;
}
