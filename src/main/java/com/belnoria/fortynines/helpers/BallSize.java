/*
 * Ball drawable sizes; any value that is not SMALL or MEDIUM resolves to large.
 */
package com.belnoria.fortynines.helpers;

public enum BallSize {
    SMALL,
    MEDIUM,
    LARGE
}
