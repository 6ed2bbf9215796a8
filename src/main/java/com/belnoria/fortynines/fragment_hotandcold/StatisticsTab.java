/*
 * Sort orders for the grid, whose declaration order gives the spinner positions, so the position 2
 * set in onCreateView is TOTAL_DRAWN.
 */
package com.belnoria.fortynines.fragment_hotandcold;

public enum StatisticsTab {
    MAIN_DRAW,
    BOOSTER_DRAW,
    TOTAL_DRAWN,
    BALL_NUMBER
}
