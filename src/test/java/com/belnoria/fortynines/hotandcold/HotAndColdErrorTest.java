/*
 * Checks that the FORTY_9 hot and cold screen shows the server's message when its statistics call
 * is refused. It also checks that retry, once the server's data is restored, hides the error and
 * fills the grid. One server serves the whole class: it starts with sample data whose 49 draw list
 * is emptied and is stopped after all tests have run.
 */
package com.belnoria.fortynines.hotandcold;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.ChangingStandIn;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.FortyNineHotAndColdFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The app of this class talks to a stand-in whose data has no 49s draws until the test puts them
 * back.
 */
public class HotAndColdErrorTest extends AppTestCase {

    private static ChangingStandIn refusing;

    @BeforeClass
    public static void startRefusingServer() throws Exception {
        JsonObject noDraws = new Gson().fromJson(ChangingStandIn.sampleData(), JsonObject.class);
        noDraws.getAsJsonObject("draws").add("49", new JsonArray());
        refusing = ChangingStandIn.start(noDraws.toString());
    }

    @AfterClass
    public static void stopRefusingServer() throws Exception {
        refusing.stop();
    }

    @Test
    public void aRefusedCallShowsTheServerMessageAndRetryLoadsAgain() throws Exception {
        launch();
        show(FortyNineHotAndColdFragment.newInstance());
        waitUntil("the error", () -> view(R.id.errorRetryContainer).getVisibility() == View.VISIBLE);
        assertEquals("Server error: no results stored for game type \"49\"",
                text(R.id.errorTextView));
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());

        // Storing the full sample data before the tap makes the retried call succeed.
        refusing.store(ChangingStandIn.sampleData());
        view(R.id.errorRetryClickable).performClick();
        // Right after the tap, before any answer arrives, the error is hidden and the progress bar
        // is shown.
        assertEquals(View.INVISIBLE, view(R.id.errorRetryContainer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.progressBar).getVisibility());
        final RecyclerView grid = view(R.id.recycler_view);
        // Forty-nine cells, one per ball, mark the reload as done.
        waitUntil("the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 49);
        assertEquals(View.INVISIBLE, view(R.id.progressBar).getVisibility());
    }
}
