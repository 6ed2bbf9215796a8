/*
 * Display states of the Rapido results view, switched in its showState.
 */
package com.belnoria.fortynines.customUI;

enum RapidoResultsState {
    LOADING,
    DATA_NO_BALLS,
    DATA_WITH_BALLS,
    ERROR
}
