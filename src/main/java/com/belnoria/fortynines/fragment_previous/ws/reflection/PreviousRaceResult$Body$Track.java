package com.belnoria.fortynines.fragment_previous.ws.reflection;

/**
 * Races at one location; processOwnData sorts them by race time.
 */
public class PreviousRaceResult$Body$Track {

    public PreviousRaceResult$Body$Track$Race[] races;
    public String location;

}
