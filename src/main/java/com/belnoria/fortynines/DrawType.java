/*
 * Draw games only; toGameType maps each constant to the GameType of the same name.
 */
package com.belnoria.fortynines;

public enum DrawType {
    FORTY_9, ILB, RAPIDO;

    public GameType toGameType() {
        return GameType.valueOf(name());
    }
}
