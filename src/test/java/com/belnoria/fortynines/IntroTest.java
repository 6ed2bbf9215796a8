package com.belnoria.fortynines;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.belnoria.fortynines.fragments.IntroScreenFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntroTest extends AppTestCase {

    @Test
    public void startsOnTheIntroScreenWithTheFiveGames() {
        launch();
        assertTrue(screen() instanceof IntroScreenFragment);
        assertTrue(texts().containsAll(Arrays.asList("49s", "Irish Lotto Bet", "Horse Racing", "Greyhound Racing", "Rapido")));
    }

    @Test
    public void theBannerShowsTheImagesInTurnOncePerIntervalAlsoAfterTheHourlyRefresh() {
        launch();
        Bitmap first = slideAfter(null);
        Bitmap second = slideAfter(first);
        Bitmap third = slideAfter(second);
        assertEquals(3, new HashSet<>(Arrays.asList(first, second, third)).size());
        assertEquals(first, slideAfter(third));

        // Back on the intro an hour later, the slot gets the cached URLs and then the fetched ones.
        click(R.id.container_49s);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        activity.onBackPressed();
        idle();
        waitUntil("the refreshed banner", () -> shownSlide() == second);
        assertEquals(third, slideAfter(second));
        assertEquals(first, slideAfter(third));
    }

    /** Waits out the slide interval, then until the banner settles on an image other than previous. */
    private Bitmap slideAfter(final Bitmap previous) {
        if (previous != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        }
        waitUntil("the next slide", () -> shownSlide() != null && shownSlide() != previous);
        return shownSlide();
    }

    /** The bitmap the banner's crossfade has settled on, or null while it moves or holds none. */
    private Bitmap shownSlide() {
        ImageView banner = view(R.id.top_promotion);
        if (!(banner.getDrawable() instanceof LayerDrawable)) {
            return null;
        }
        LayerDrawable layers = (LayerDrawable) banner.getDrawable();
        layers.draw(new Canvas(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888)));
        boolean settled = !(layers.getDrawable(1) instanceof BitmapDrawable) && layers.getDrawable(0) instanceof BitmapDrawable;
        return settled ? ((BitmapDrawable) layers.getDrawable(0)).getBitmap() : null;
    }
}
