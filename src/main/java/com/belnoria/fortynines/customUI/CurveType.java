/*
 * Shape of a CurvedLayout edge; FLAT produces no border band at all.
 */
package com.belnoria.fortynines.customUI;

public enum CurveType {
    FLAT,
    CONCAVE,
    CONVEX
}
