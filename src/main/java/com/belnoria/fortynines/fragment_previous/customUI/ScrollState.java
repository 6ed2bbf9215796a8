/*
 * Names two scroll states, FLINGING and SCROLLING_TO, with no extra data.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

enum ScrollState {

    FLINGING,

    SCROLLING_TO

}
