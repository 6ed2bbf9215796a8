/*
 * The four display states of BallsResultsView, switched in its showState.
 */
package com.belnoria.fortynines.customUI;

enum ResultsState {
    LOADING,
    DATA_NO_BALLS,
    DATA_WITH_BALLS,
    ERROR
}
