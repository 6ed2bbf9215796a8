package com.belnoria.fortynines.fragment_previous.ws.reflection;

/**
 * One runner's result within a race, as sent by the server.
 */
public class PreviousRaceResult$Body$Track$Race$Position {

    public int position;
    public int runner_number;
    public String fav;
    public String name;
    public String racer;
    public String fract;
    public String dec;

}
