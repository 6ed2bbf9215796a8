package com.belnoria.fortynines.previous;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ResultsServer;

/**
 * Points the app at a stand-in whose stored results the tests change: a copy of
 * stubs/server/data.json, read on every call. The app is made (and sends its launch warm-ups)
 * before a test starts, so a test leaves the results the next launch is meant to see.
 */
public abstract class ChangingResults extends PreviousScreen {

    private static ResultsServer changing;
    private static File dir;

    @BeforeClass
    public static void startChangingServer() throws Exception {
        dir = Files.createTempDirectory("previous").toFile();
        Files.createSymbolicLink(new File(dir, "images").toPath(), new File("stubs/server/images").getAbsoluteFile().toPath());
        store(data());
        changing = ResultsServer.start(0, dir);
        System.setProperty("results.endpoint", changing.endpoint());
    }

    @AfterClass
    public static void stopChangingServer() throws Exception {
        changing.stop();
        Files.delete(new File(dir, "data.json").toPath());
        Files.delete(new File(dir, "images").toPath());
        Files.delete(dir.toPath());
    }

    /** The stored results without one game's. */
    protected static JsonObject without(String game) {
        JsonObject data = data();
        data.getAsJsonObject(game.startsWith("v") ? "races" : "draws").remove(game);
        return data;
    }

    protected static void store(JsonObject data) {
        try {
            Files.write(new File(dir, "data.json").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
