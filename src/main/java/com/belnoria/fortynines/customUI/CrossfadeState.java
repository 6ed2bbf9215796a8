/*
 * Whether CrossfadeDrawable rests on layer 0 or animates layer 1 in.
 */
package com.belnoria.fortynines.customUI;

enum CrossfadeState {
    ANIMATING_TO_1,
    SHOWING_0
}
