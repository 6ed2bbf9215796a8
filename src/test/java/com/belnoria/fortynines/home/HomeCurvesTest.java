/*
 * Checks that CurvedRelativeLayout clips only along its curved bottom edge on the RAPIDO home tab.
 * Each frame is drawn into a bitmap pre-filled with white, and pixels near the top, the bottom
 * middle and a bottom corner are sampled. Native graphics mode makes the canvas produce real
 * pixels for these reads.
 */
package com.belnoria.fortynines.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.CurvedRelativeLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The curved frames of the Rapido home tab (the banner's convex bottom edge, the how-to-play
 * image's concave one) draw their content and background everywhere but outside their curve.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeCurvesTest extends AppTestCase {

    @Test
    public void curvedFramesCutOnlyTheirCurvedEdge() {
        launch();
        click(R.id.container_rapido);
        View frame = (View) view(R.id.top_promotion).getParent();
        assertTrue(frame instanceof CurvedRelativeLayout);
        // The frame's own background is drawn inside the curve too.
        frame.setBackgroundColor(Color.RED);
        Bitmap banner = draw(frame);
        int h = banner.getHeight();
        assertEquals(Color.RED, banner.getPixel(banner.getWidth() / 2, 2));
        assertEquals(Color.RED, banner.getPixel(banner.getWidth() / 2, h - 2));
        // The bottom-left corner lies outside the convex curve, so the white fill shows through
        // there.
        assertEquals(Color.WHITE, banner.getPixel(1, h - 2));

        ImageView howTo = view(R.id.howtoImage);
        howTo.setImageDrawable(new ColorDrawable(Color.BLUE));
        Bitmap image = draw((View) howTo.getParent());
        h = image.getHeight();
        assertEquals(Color.BLUE, image.getPixel(image.getWidth() / 2, 2));
        // The concave edge dips at the middle, so the bottom centre is cut, while the point at h -
        // 6 on the side stays inside the curve.
        assertEquals(Color.WHITE, image.getPixel(image.getWidth() / 2, h - 2));
        assertEquals(Color.BLUE, image.getPixel(1, h - 6));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // White marks every pixel the clip leaves unpainted, since the frames' own colours are red
        // and blue.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
