package com.belnoria.fortynines.hotandcold;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.FortyNineHotAndColdFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.ResultsServer;

import static org.junit.Assert.assertEquals;

/**
 * The app of this class talks to a stand-in whose data has no 49s draws until the test puts them
 * back.
 */
public class HotAndColdErrorTest extends AppTestCase {

    private static ResultsServer refusing;
    private static File data;
    private static byte[] full;

    @BeforeClass
    public static void startRefusingServer() throws Exception {
        data = new File(Files.createTempDirectory("hotcold").toFile(), "data.json");
        full = Files.readAllBytes(new File("stubs/server/data.json").toPath());
        JsonObject noDraws = new Gson().fromJson(new String(full, StandardCharsets.UTF_8), JsonObject.class);
        noDraws.getAsJsonObject("draws").add("49", new JsonArray());
        Files.write(data.toPath(), noDraws.toString().getBytes(StandardCharsets.UTF_8));
        refusing = ResultsServer.start(0, data.getParentFile());
        System.setProperty("results.endpoint", refusing.endpoint());
    }

    @AfterClass
    public static void stopRefusingServer() {
        refusing.stop();
    }

    @Test
    public void aRefusedCallShowsTheServerMessageAndRetryLoadsAgain() throws Exception {
        launch();
        show(FortyNineHotAndColdFragment.newInstance());
        waitUntil("the error", () -> view(R.id.errorRetryContainer).getVisibility() == View.VISIBLE);
        assertEquals("Server error: no results stored for game type \"49\"",
                this.<TextView>view(R.id.errorTextView).getText().toString());
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());

        Files.write(data.toPath(), full);
        view(R.id.errorRetryClickable).performClick();
        assertEquals(View.INVISIBLE, view(R.id.errorRetryContainer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        final RecyclerView grid = view(R.id.recycler_view);
        waitUntil("the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 49);
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
    }
}
