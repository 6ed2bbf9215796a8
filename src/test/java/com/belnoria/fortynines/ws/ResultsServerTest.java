package com.belnoria.fortynines.ws;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.ErrorView;
import com.belnoria.fortynines.fragment_findshop.ws.ShopRequest;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsListener;
import com.belnoria.fortynines.fragment_findshop.ws.ShopsResult;
import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopRequestCity;

import org.junit.Test;

import java.time.Duration;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

public class ResultsServerTest extends AppTestCase {

    @Test
    public void introBannerShowsTheStandInsImagesInTurn() {
        launch();
        final ImageView banner = view(R.id.top_promotion);
        waitUntil("the first intro banner", () -> shownBitmap(banner) != null);
        final Bitmap first = shownBitmap(banner);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        waitUntil("the next intro banner", () -> {
            banner.getDrawable().draw(canvas);
            return shownBitmap(banner) != first;
        });
        assertNotSame(first, shownBitmap(banner));
    }

    @Test
    public void refusedAnswerReachesTheAppWithTheServersMessage() {
        launch();
        final RetrofitError[] failure = new RetrofitError[1];
        App.getApi().getFindShopApi().addListener(new ShopsListener() {
            public void onShopsLoaded(ShopsResult result) {
            }

            public void onShopsRequested(ShopRequest request) {
            }

            public void onShopsFailed(ShopRequest request, RetrofitError error) {
                failure[0] = error;
            }
        });
        App.getApi().getFindShopApi().requestCity(new ShopRequestCity("Atlantis"));
        waitUntil("the refusal", () -> failure[0] != null);
        assertEquals("Server error: no town or postcode matches \"Atlantis\"", ErrorView.describeError(failure[0]));
    }

    /** The newest bitmap the banner's crossfade holds, or null before one arrived. */
    private static Bitmap shownBitmap(ImageView banner) {
        if (!(banner.getDrawable() instanceof LayerDrawable)) {
            return null;
        }
        LayerDrawable layers = (LayerDrawable) banner.getDrawable();
        for (int i = layers.getNumberOfLayers() - 1; i >= 0; i--) {
            if (layers.getDrawable(i) instanceof BitmapDrawable) {
                return ((BitmapDrawable) layers.getDrawable(i)).getBitmap();
            }
        }
        return null;
    }
}
