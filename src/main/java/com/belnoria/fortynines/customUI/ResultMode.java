/*
 * Chooses latest-result or previous-day wording for the empty-draws message.
 */
package com.belnoria.fortynines.customUI;

public enum ResultMode {
    LATEST_RESULT,
    PREVIOUS
}
