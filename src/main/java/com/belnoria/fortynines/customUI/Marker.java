/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.belnoria.fortynines.customUI;

public interface Marker {
}
