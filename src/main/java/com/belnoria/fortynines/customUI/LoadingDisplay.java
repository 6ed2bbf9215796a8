/*
 * Adds no methods; it is used through the ErrorDisplay contract alone.
 */
package com.belnoria.fortynines.customUI;

public interface LoadingDisplay extends ErrorDisplay {
}
