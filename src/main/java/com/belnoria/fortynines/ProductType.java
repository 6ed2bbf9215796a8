package com.belnoria.fortynines;

public enum ProductType {
    FORTY_9, ILB, HORSE, GREYHOUND, RAPIDO;

    /**
     * True for the three draw games, false for the two races.
     */
    public boolean isGame() {
        return this == FORTY_9 || this == ILB || this == RAPIDO;
    }

    public GameType toGameType() {
        return GameType.valueOf(name());
    }

    public RaceType toRaceType() {
        return RaceType.valueOf(name());
    }
}
