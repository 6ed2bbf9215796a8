package com.belnoria.fortynines;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.ResultsServer;

/**
 * The results server stand-in on a copy of stubs/server/data.json that a test class changes; the
 * stand-in reads it on every call. The app is made (and sends its launch warm-ups) before a test
 * starts, so a test leaves the data that the next launch is meant to see.
 */
public final class ChangingStandIn {

    private final File dir;
    private final ResultsServer server;

    private ChangingStandIn(File dir, String json) throws IOException {
        this.dir = dir;
        store(json);
        server = ResultsServer.start(0, dir);
    }

    /** Starts on the given data and points the app at it. */
    public static ChangingStandIn start(String json) throws IOException {
        File dir = Files.createTempDirectory("stand-in").toFile();
        Files.createSymbolicLink(new File(dir, "images").toPath(), new File("stubs/server/images").getAbsoluteFile().toPath());
        ChangingStandIn standIn = new ChangingStandIn(dir, json);
        System.setProperty("results.endpoint", standIn.server.endpoint());
        return standIn;
    }

    /** The sample data of stubs/server/data.json. */
    public static String sampleData() throws IOException {
        return new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
    }

    /** Replaces data.json in one step, so the stand-in never reads it half written. */
    public void store(String json) throws IOException {
        File next = new File(dir, "data.json.next");
        Files.write(next.toPath(), json.getBytes(StandardCharsets.UTF_8));
        Files.move(next.toPath(), new File(dir, "data.json").toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    public void stop() throws IOException {
        server.stop();
        Files.delete(new File(dir, "data.json").toPath());
        Files.delete(new File(dir, "images").toPath());
        Files.delete(dir.toPath());
    }
}
