/*
 * Opens the 49s previous-results screen while the stored results lack 49s data. It checks the
 * error panel, message and hidden progress bar, then stores the full results and retries until the
 * month header shows the opening day.
 */
package com.belnoria.fortynines.previous;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** A day range the server refuses: from the launch on, no 49s results are stored. */
public class PreviousRangeErrorTest extends ChangingResults {

    /**
     * This runs before the first launch, so that launch already sees the data without 49s results.
     */
    @BeforeClass
    public static void storeWithoutFortyNines() {
        store(without("49"));
    }

    @After
    public void storeWithoutFortyNinesForTheNextLaunch() {
        // The test itself stores the full data before retrying, so the missing-49s state is stored
        // again for whatever launches next.
        store(without("49"));
    }

    @Test
    public void aFailedDayRangeShowsItsMessageAndRetryLoadsIt() {
        launch();
        show(PreviousGameFragment.newInstance(ProductType.FORTY_9));
        waitUntil("the error", () -> view(R.id.errorRetryContainer).isShown());
        assertEquals("Server error: no results stored for game type \"49\"", text(R.id.errorTextView));
        // A hidden progress bar shows that the failed load has finished, rather than still
        // pending.
        assertFalse(view(R.id.progressBar).isShown());
        assertNull(results());

        store(data());
        click(R.id.errorRetryClickable);
        waitUntil("the results", () -> results() != null);
        settle();
        assertFalse(screen().getView().findViewById(R.id.errorRetryContainer).isShown());
        // openingDay is today kept within the first and last stored 49s dates, so the header names
        // that day's month and year.
        assertEquals(monthYear(openingDay("49")), text(R.id.previousResultsMonthYear));
    }
}
