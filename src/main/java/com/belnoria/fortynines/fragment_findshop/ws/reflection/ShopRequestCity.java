/*
 * Carries the address for a shop lookup by place rather than by coordinates.
 */
package com.belnoria.fortynines.fragment_findshop.ws.reflection;

public class ShopRequestCity {
    public final String address;

    public ShopRequestCity(String address) {
        this.address = address;
    }
}
