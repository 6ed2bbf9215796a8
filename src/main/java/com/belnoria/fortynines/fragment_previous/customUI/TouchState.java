/*
 * Names four touch states: NONE, PRESSED, SCROLL and MULTIFINGER_FROM_SCROLL.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

enum TouchState {

    NONE,

    PRESSED,

    SCROLL,

    MULTIFINGER_FROM_SCROLL

}
