/*
 * Outcome of checking number text: out of range, unparseable or OK.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

public enum RangeCheckResult {
    OUT_OF_RANGE,
    UNPARSEABLE,
    OK,
}
