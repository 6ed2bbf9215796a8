/*
 * Edge shapes for ArcDrawable: bulging outward, curving inward, or straight.
 */
package com.belnoria.fortynines.customUI;

public enum EdgeType {
    CONVEX,
    CONCAVE,
    FLAT
}
