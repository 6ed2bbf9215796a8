/*
 * The two older games, mapped by constant name onto ProductType.
 */
package com.belnoria.fortynines;

public enum LegacyGameType {
    FORTY_9, ILB;

    public ProductType toProductType() {
        return ProductType.valueOf(name());
    }
}
