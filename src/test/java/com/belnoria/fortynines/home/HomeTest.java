/*
 * Drives the home screen through the intro tiles and the bottom nav icons, and checks what each
 * game tab shows and opens. Tests start with launch() or an ActivityController, tap a tile, then
 * wait in awaitTab before reading views, because results arrive asynchronously. Helpers read the
 * shown tab through HomeScreen. assertOpens taps a view, checks the GameFragment it opens and
 * backs out to the same tab, so later checks in one test keep running on that tab. Pixel checks
 * draw the banner's drawable into a bitmap under native graphics mode.
 */
package com.belnoria.fortynines.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnoria.fortynines.MainActivity;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.CrossfadeDrawable;
import com.belnoria.fortynines.fragment_home.FortyNineHomeFragment;
import com.belnoria.fortynines.fragment_home.HomeTabFragment;
import com.belnoria.fortynines.fragment_hotandcold.FortyNineHotAndColdFragment;
import com.belnoria.fortynines.fragment_hotandcold.HotAndColdFragment;
import com.belnoria.fortynines.fragment_previous.PreviousGameFragment;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.fragments.IntroScreenFragment;
import com.belnoria.fortynines.fragments.LuckyDipFragment;
import com.belnoria.fortynines.howtoplay.LotteryHowToPlayFragment;
import com.belnoria.fortynines.howtoplay.RaceHowToPlayFragment;
import com.belnoria.fortynines.howtoplay.RapidoHowToPlayFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The five home tabs, from the intro screen's tiles, on the stand-in's stored results (latest day
 * 12/11/26; ILB 11/11/26).
 */
public class HomeTest extends HomeScreen {

    @Test
    public void eachIntroTileOpensItsGamesLatestResultsAndBackReturnsToTheIntro() {
        launch();
        // The four arrays are parallel: index i pairs a tile with its nav icon, its game and its
        // expected latest day. ILB is the only game whose latest day is 11/11/26.
        int[] tiles = {R.id.container_49s, R.id.container_ilb, R.id.container_vhr, R.id.container_vgr, R.id.container_rapido};
        int[] icons = {R.id.ic_49s, R.id.ic_ilb, R.id.ic_horse_race, R.id.ic_grayhound, R.id.ic_rapido};
        ProductType[] games = {ProductType.FORTY_9, ProductType.ILB, ProductType.HORSE, ProductType.GREYHOUND, ProductType.RAPIDO};
        String[] days = {"12/11/26", "11/11/26", "12/11/26", "12/11/26", "12/11/26"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            awaitTab(games[i]);
            assertEquals("LATEST RESULTS - " + days[i], textInTab(R.id.latest_results_date));
            for (int icon : icons) {
                // Only the icon of the tile just opened may be selected, and every other icon must
                // report false.
                assertEquals(icon == icons[i], view(icon).isSelected());
            }
            // The information action must be in the toolbar menu on every game tab.
            assertNotNull(((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_information));

            // Backing out of a tab must land on the intro screen, so the next tile is tapped from
            // there.
            activity.onBackPressed();
            idle();
            assertTrue(screen() instanceof IntroScreenFragment);
        }
    }

    @Test
    public void navIconsSwitchTabsAndTheShownTabIsNotReplaced() {
        launch();
        click(R.id.container_49s);
        awaitTab(ProductType.FORTY_9);

        switchTo(R.id.ic_rapido, ProductType.RAPIDO);
        assertTrue(view(R.id.ic_rapido).isSelected());
        assertFalse(view(R.id.ic_49s).isSelected());
        switchTo(R.id.ic_ilb, ProductType.ILB);
        assertTrue(texts().contains("LATEST RESULTS - 11/11/26"));

        // Tapping the icon of the tab already shown must keep the same fragment instance rather
        // than load a new one.
        HomeTabFragment shown = tab();
        click(R.id.ic_ilb);
        assertSame(shown, tab());
    }

    @Test
    public void lotteryTabsShowTheLatestDrawsAndTheHotAndColdBalls() {
        launch();
        click(R.id.container_49s);
        awaitTab(ProductType.FORTY_9);
        List<String> texts = texts();
        // Six balls in order, then the booster; the teatime draw is still to come.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts,
                Arrays.asList("LUNCHTIME - 12:49:38", "8", "17", "20", "30", "45", "46", "BOOSTER", "6")) >= 0);
        assertTrue(texts.contains("DRAW TAKES PLACE AT APPROXIMATELY 17:49:00"));
        // shownChildren counts a hidden container as 0, so these counts also prove that the hot
        // and cold rows are visible.
        assertEquals(5, shownChildren(R.id.hotBallsContainer));
        assertEquals(5, shownChildren(R.id.coldBallsContainer));

        switchTo(R.id.ic_ilb, ProductType.ILB);
        texts = texts();
        assertTrue(texts.toString(), Collections.indexOfSubList(texts,
                Arrays.asList("MIDDAY - 13:00:45", "3", "4", "5", "9", "22", "46", "BONUS", "32")) >= 0);
        // A draw that is not to be shown, and one without a time.
        assertTrue(texts.containsAll(Arrays.asList("NO RESULTS AVAILABLE", "DRAW TIME UNKNOWN")));
        assertEquals(5, shownChildren(R.id.hotBallsContainer));
    }

    @Test
    public void lotteryTilesButtonsAndHotColdRowOpenTheirScreens() {
        launch();
        click(R.id.container_49s);
        awaitTab(ProductType.FORTY_9);
        // Each assertOpens returns to the FORTY_9 tab before the next one runs, so all five taps
        // are made on the same tab.
        assertOpens(tile(R.id.luckyDipPromo, R.id.promo_layout), LuckyDipFragment.class, ProductType.FORTY_9);
        assertOpens(tile(R.id.howToPlay, R.id.promo_layout), LotteryHowToPlayFragment.class, ProductType.FORTY_9);
        assertOpens(inTab(R.id.previous_results), PreviousGameFragment.class, ProductType.FORTY_9);
        // The hot and cold screens are checked with a null game, so their game type is not
        // compared.
        assertOpens(inTab(R.id.hot_and_cold), FortyNineHotAndColdFragment.class, null);
        assertOpens(inTab(R.id.hotColdLayout), FortyNineHotAndColdFragment.class, null);
        // After five round trips, the shown tab is still the FORTY_9 home fragment.
        assertTrue(tab() instanceof FortyNineHomeFragment);

        switchTo(R.id.ic_ilb, ProductType.ILB);
        assertOpens(tile(R.id.luckyDipPromo, R.id.promo_layout), LuckyDipFragment.class, ProductType.ILB);
        assertOpens(tile(R.id.howToPlay, R.id.promo_layout), LotteryHowToPlayFragment.class, ProductType.ILB);
        assertOpens(inTab(R.id.previous_results), PreviousGameFragment.class, ProductType.ILB);
        // The ILB hot and cold row opens the general HotAndColdFragment rather than the FORTY_9
        // one.
        assertOpens(inTab(R.id.hotColdLayout), HotAndColdFragment.class, null);
    }

    @Test
    public void rapidoAndRaceTabsOpenHowToPlayAndPreviousResults() {
        launch();
        click(R.id.container_rapido);
        awaitTab(ProductType.RAPIDO);
        // RAPIDO hides the hot and cold button with GONE, so it takes no space in the layout.
        assertEquals(View.GONE, inTab(R.id.hot_and_cold).getVisibility());
        assertOpens(inTab(R.id.howto_layout), RapidoHowToPlayFragment.class, ProductType.RAPIDO);
        assertOpens(inTab(R.id.previous_results), PreviousGameFragment.class, ProductType.RAPIDO);

        switchTo(R.id.ic_horse_race, ProductType.HORSE);
        assertOpens(inTab(R.id.howto_layout), RaceHowToPlayFragment.class, ProductType.HORSE);
        assertOpens(inTab(R.id.previous_results), PreviousGameFragment.class, ProductType.HORSE);

        switchTo(R.id.ic_grayhound, ProductType.GREYHOUND);
        assertOpens(inTab(R.id.howto_layout), RaceHowToPlayFragment.class, ProductType.GREYHOUND);
        assertOpens(inTab(R.id.previous_results), PreviousGameFragment.class, ProductType.GREYHOUND);
    }

    @Test
    public void rapidoTabPagesTheLatestDayFromItsLastDraw() {
        launch();
        click(R.id.container_rapido);
        awaitTab(ProductType.RAPIDO);
        ViewPager pager = (ViewPager) inTab(R.id.drawsPager);
        // Four draws give four pages and four dots, and the pager opens on index 3, the last draw.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(4, ((ViewGroup) inTab(R.id.dotsContainer)).getChildCount());
        // Heads are the balls up to 40, tails those above.
        assertEquals(Arrays.asList("11", "9", "HEADS WINS"), drawPanel(pager, "DRAW 4 - 16:15:48"));

        // Each left-arrow tap moves back one page: this tap goes from 3 to 2, and the next two
        // taps reach 0.
        inTab(R.id.leftArrow).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList("12", "8", "HEADS WINS"), drawPanel(pager, "DRAW 3 - 14:15:49"));
        inTab(R.id.leftArrow).performClick();
        inTab(R.id.leftArrow).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        // Ten heads against ten tails gives LEVEL, where 11 against 9 gave HEADS WINS.
        assertEquals(Arrays.asList("10", "10", "LEVEL"), drawPanel(pager, "DRAW 1 - 10:15:13"));
        assertEquals(5, shownChildren(R.id.hotBallsContainer));
    }

    @Test
    public void raceTabListsTheTracksAndAPickedTrackSurvivesRecreation() {
        // Builds the activity directly instead of through launch(), so the controller can recreate
        // it later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        click(R.id.container_vhr);
        awaitTab(ProductType.HORSE);
        // The track's races, opening on the latest.
        assertEquals("BELMORE PARK", textInTab(R.id.tracks));
        ViewPager pager = (ViewPager) inTab(R.id.drawsPager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts().contains("RACE 3 - 16:05:00"));

        inTab(R.id.tracks).performClick();
        idle();
        // Picks the second entry of the list popup that tapping the tracks view opened.
        shadowOf(activity.getApplication()).getLatestListPopupWindow().performItemClick(1);
        idle();
        assertEquals("ASHCOMBE DOWNS", textInTab(R.id.tracks));
        assertTrue(texts().contains("RACE 3 - 17:25:00"));

        // After recreation, the picked track must still be shown, with its own race times rather
        // than the first track's.
        activity = controller.recreate().get();
        awaitTab(ProductType.HORSE);
        assertEquals("ASHCOMBE DOWNS", textInTab(R.id.tracks));
        assertTrue(texts().contains("RACE 3 - 17:25:00"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBannerWithAVideoShowsThePlayOverlayAndATapPlaysIt() {
        launch();
        click(R.id.container_vgr);
        awaitTab(ProductType.GREYHOUND);
        final ImageView banner = (ImageView) inTab(R.id.top_promotion);
        // The drawable becomes a CrossfadeDrawable only once the banner image has loaded, so the
        // pixel read waits for that.
        waitUntil("the greyhound banner", () -> banner.getDrawable() instanceof CrossfadeDrawable);
        // Reads a sample pixel from the play-overlay resource; the banner's centre must match it
        // when the overlay is drawn over the image.
        int overlay = BitmapFactory.decodeResource(activity.getResources(), R.drawable.btn_banner_video_foreground).getPixel(32, 32);
        assertEquals(overlay, centrePixel(banner));
        banner.performClick();
        Intent played = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, played.getAction());
        // The video address is the server endpoint with index.php replaced by the video's path,
        // and it is opened as video/mp4.
        assertEquals(server.endpoint().replace("index.php", "img/greyhound_promo.mp4"), played.getDataString());
        assertEquals("video/mp4", played.getType());

        switchTo(R.id.ic_horse_race, ProductType.HORSE);
        final ImageView horseBanner = (ImageView) inTab(R.id.top_promotion);
        waitUntil("the horse banner", () -> horseBanner.getDrawable() instanceof CrossfadeDrawable);
        // The horse banner has no video: its centre differs from the overlay pixel and it has no
        // click listener.
        assertNotEquals(overlay, centrePixel(horseBanner));
        assertFalse(horseBanner.hasOnClickListeners());
    }

    // ------------------------------------------------------------------ helpers

    private static int centrePixel(ImageView banner) {
        // Draws the banner's drawable alone into a bitmap the size of the view, then returns the
        // centre pixel.
        Bitmap bitmap = Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888);
        banner.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(banner.getWidth() / 2, banner.getHeight() / 2);
    }

    private View tile(int tileId, int clickableId) {
        // Searches inside the tile because both lottery tiles hold a view with the same clickable
        // id, and a lookup on the whole tab would reach only one of them.
        return inTab(tileId).findViewById(clickableId);
    }

    /** Taps the view, checks the screen it opens and comes back to the same home tab. */
    private void assertOpens(View clickable, Class<? extends GameFragment> screenClass, ProductType game) {
        // The tab's game is read before the tap, so the wait after backing out checks that the
        // same tab came back.
        ProductType tabGame = tab().getGameType();
        clickable.performClick();
        idle();
        assertEquals(screenClass, screen().getClass());
        // A null game skips the game check, for screens whose game type is not part of the test.
        if (game != null) {
            assertEquals(game, ((GameFragment) screen()).getGameType());
        }
        activity.onBackPressed();
        idle();
        awaitTab(tabGame);
    }

    private int shownChildren(int containerId) {
        ViewGroup container = (ViewGroup) inTab(containerId);
        // A container that is not shown counts as empty, so a hidden row fails any count check.
        return container.isShown() ? container.getChildCount() : 0;
    }
}
