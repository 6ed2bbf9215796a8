/*
 * All five products as games. Each conversion looks up the constant of the same name in the target
 * enum, so toDrawType throws for HORSE and GREYHOUND.
 */
package com.belnoria.fortynines;

public enum GameType {
    FORTY_9, ILB, HORSE, GREYHOUND, RAPIDO;

    public boolean isDraw() {
        return toProductType().isGame();
    }

    public DrawType toDrawType() {
        return DrawType.valueOf(name());
    }

    public ProductType toProductType() {
        return ProductType.valueOf(name());
    }
}
