/*
 * Colour theme choice; HowToPlayView maps each value to a colour resource.
 */
package com.belnoria.fortynines.customUI;

public enum GameTheme {
    HORSE,
    GREYHOUND,
    RAPIDO
}
