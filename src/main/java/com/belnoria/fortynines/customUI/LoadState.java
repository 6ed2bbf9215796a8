/*
 * Load outcomes: still loading, failed, or loaded with no tracks, no races, or races.
 */
package com.belnoria.fortynines.customUI;

enum LoadState {
    LOADING,
    DATA_NO_TRACKS,
    DATA_NO_RACES,
    DATA_WITH_RACES,
    ERROR
}
