/*
 * The two races, mapped by constant name onto the ProductType and GameType of the same name.
 */
package com.belnoria.fortynines;

public enum RaceType {
    HORSE, GREYHOUND;

    public ProductType toProductType() {
        return ProductType.valueOf(name());
    }

    public GameType toGameType() {
        return GameType.valueOf(name());
    }
}
