/*
 * The four erase shapes for a CurvedBorder: INSIDE kinds serve concave edges, OUTSIDE kinds convex
 * edges.
 */
package com.belnoria.fortynines.customUI;

public enum CurvePointType {

    DELETE_CURVE_INSIDE_POINT_UP,
    DELETE_CURVE_INSIDE_POINT_DOWN,
    DELETE_CURVE_OUTSIDE_POINT_UP,
    DELETE_CURVE_OUTSIDE_POINT_DOWN,

}
