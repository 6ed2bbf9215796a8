package com.belnoria.fortynines;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ResultsServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the results server stand-in, points the app at it, and launches the app as its launcher
 * does. Answers arrive on Retrofit's and Picasso's threads and are handed to the main looper, so
 * tests wait with waitUntil, which also moves Robolectric's clock on: delayed messages, such as
 * Picasso's batching, wait for it on every looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowTaskThumbnailActivityManager.class, LegacyGpsStatusShadow.class})
public abstract class AppTestCase {

    protected static ResultsServer server;

    protected MainActivity activity;

    @BeforeClass
    public static void startServer() {
        server = ResultsServer.start(0);
        System.setProperty("results.endpoint", server.endpoint());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Launches MainActivity, the manifest's launcher, on the intro screen. */
    protected MainActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, moving the clock on with real time, until the condition holds (ten seconds at most). */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The screen shown in MainActivity's container. */
    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Shows a screen the way the app's listeners do. */
    protected void show(Fragment fragment) {
        activity.showFragment(fragment);
        idle();
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Heads count, tails count and result of the pager's page headed by the given text. */
    protected static List<String> drawPanel(ViewPager pager, String header) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text(page, R.id.drawHeader).equals(header)) {
                return Arrays.asList(text(page, R.id.numberLeft), text(page, R.id.numberRight), text(page, R.id.centerView));
            }
        }
        throw new AssertionError("no page " + header);
    }

    protected void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The texts of every shown TextView under the window, in layout order. */
    protected List<String> texts() {
        List<String> texts = new ArrayList<String>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
