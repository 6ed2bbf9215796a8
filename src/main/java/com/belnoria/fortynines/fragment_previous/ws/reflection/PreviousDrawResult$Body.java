package com.belnoria.fortynines.fragment_previous.ws.reflection;

public class PreviousDrawResult$Body {

    /**
     * Day entries; the callback caches each under its day of month.
     */
    public PreviousDrawResult$Draw[] draws;

}
