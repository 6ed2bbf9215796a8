package com.belnoria.fortynines;

public interface BackHandler {
    /**
     * @return true when the back press was consumed.
     */
    boolean handleBackPress();
}
