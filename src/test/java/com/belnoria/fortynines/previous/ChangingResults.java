package com.belnoria.fortynines.previous;

import com.belnoria.fortynines.ChangingStandIn;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Points the app at a stand-in whose stored results the tests change: a copy of
 * stubs/server/data.json, read on every call. The app is made (and sends its launch warm-ups)
 * before a test starts, so a test leaves the results the next launch is meant to see.
 */
public abstract class ChangingResults extends PreviousScreen {

    private static ChangingStandIn changing;

    @BeforeClass
    public static void startChangingServer() throws Exception {
        changing = ChangingStandIn.start(data().toString());
    }

    @AfterClass
    public static void stopChangingServer() throws Exception {
        changing.stop();
    }

    /** The stored results without one game's. */
    protected static JsonObject without(String game) {
        JsonObject data = data();
        data.getAsJsonObject(game.startsWith("v") ? "races" : "draws").remove(game);
        return data;
    }

    protected static void store(JsonObject data) {
        try {
            changing.store(data.toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
