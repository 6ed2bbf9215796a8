package com.belnoria.fortynines;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.belnoria.fortynines.fragments.IntroScreenFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntroTest extends AppTestCase {

    private static String sample;
    private static ChangingStandIn changingServer;

    @BeforeClass
    public static void startChangingServer() throws IOException {
        sample = ChangingStandIn.sampleData();
        changingServer = ChangingStandIn.start(sample);
    }

    @AfterClass
    public static void stopChangingServer() throws IOException {
        changingServer.stop();
    }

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
        backAnHourLater();
        waitUntil("the refreshed banner", () -> shownSlide() == second);
        assertEquals(third, slideAfter(second));
        assertEquals(first, slideAfter(third));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRefreshedBannerTakesAShorterListItsVideoOverlayAndThenDropsTheVideo() throws Exception {
        try {
            launch();
            slideAfter(null);

            // One image with a video in place of three, while the slot is on its second: the play
            // overlay stays centred as the image slides in.
            storeOneIntroImage("greyhound.png");
            backAnHourLater();
            final ImageView banner = view(R.id.top_promotion);
            waitUntil("the video image sliding in", () -> {
                LayerDrawable layers = (LayerDrawable) banner.getDrawable();
                layers.draw(new Canvas(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888)));
                return layers.getDrawable(0) instanceof BitmapDrawable && layers.getDrawable(1) instanceof BitmapDrawable;
            });
            Rect bounds = banner.getDrawable().getBounds();
            Bitmap drawn = Bitmap.createBitmap(bounds.right, bounds.bottom, Bitmap.Config.ARGB_8888);
            banner.getDrawable().draw(new Canvas(drawn));
            int overlay = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_banner_video_foreground).getPixel(32, 32);
            assertEquals(overlay, drawn.getPixel(bounds.centerX(), bounds.centerY()));

            // Then an image without a video: a tap plays nothing.
            storeOneIntroImage("horse.png");
            backAnHourLater();
            final ImageView plain = view(R.id.top_promotion);
            waitUntil("the image without a video", () -> !plain.hasOnClickListeners());
            plain.performClick();
            assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        } finally {
            changingServer.store(sample);
        }
    }

    private static void storeOneIntroImage(String image) throws IOException {
        changingServer.store(sample.replace("\"intro_1.png\", \"intro_2.png\", \"intro_3.png\"", "\"" + image + "\""));
    }

    /** Opens the 49s and comes back to the intro an hour later, so its banner gets the cached URLs and then fetches. */
    private void backAnHourLater() {
        click(R.id.container_49s);
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        activity.onBackPressed();
        idle();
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
