/*
 * Opens the lucky dip screen for the 49s legacy game type directly and checks what it shows. The
 * test checks the bundled page loaded into its web view, with script enabled, the view's fixed
 * aspect, the title strip's colour and text, and that the promotion banner gets an image some time
 * after opening.
 */
package com.belnoria.fortynines.info;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.LegacyGameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.KeepAspectImageView;
import com.belnoria.fortynines.customUI.KeepAspectWebView;
import com.belnoria.fortynines.fragments.LuckyDipFragment;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LuckyDipTest extends AppTestCase {

    /** Opens the lucky dip screen as the home tile's BetClickListener does. */
    private void open(LegacyGameType type) {
        launch();
        show(LuckyDipFragment.newInstance(type));
    }

    private int titleStripColor() {
        // The cast assumes the strip's background is a plain ColorDrawable; any other background
        // fails the test with a ClassCastException.
        return ((ColorDrawable) view(R.id.luckyDipTitleLayout).getBackground()).getColor();
    }

    @Test
    public void fortyNinesLuckyDipLoadsItsPageAndBanner() throws Exception {
        open(LegacyGameType.FORTY_9);
        KeepAspectWebView webView = view(R.id.webView);
        // The web view's shadow records the URL instead of rendering it, so the test can compare
        // the exact asset path.
        assertEquals("file:///android_asset/rng_49s/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // The expected aspect is 516/900, about 0.5733, compared with a 1e-6 tolerance because it
        // is a float.
        assertEquals(516f / 900f, webView.getAspect(), 1e-6);
        // Opening and closing the asset proves that the file the URL names is in the bundled
        // assets; a missing file throws and fails the test.
        activity.getAssets().open("rng_49s/index.html").close();
        assertEquals(ContextCompat.getColor(activity, R.color.find_curve_blue), titleStripColor());
        assertTrue(texts().contains("Lucky Dip"));

        final KeepAspectImageView banner = view(R.id.top_promotion);
        // The banner image arrives asynchronously, so the drawable is polled until it is set
        // instead of being read once.
        waitUntil("the lucky dip banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getDrawable() != null;
            }
        });
    }

}
