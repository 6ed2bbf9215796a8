package com.belnoria.fortynines;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): runs the results server stand-in, launches the manifest's launcher
 * activity under Robolectric, prints the texts on screen and writes target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        launch();
        // Gives the launch warm-ups and the banner images time to arrive.
        long end = System.currentTimeMillis() + 4000;
        waitUntil("the launch warm-ups", () -> System.currentTimeMillis() > end);
        System.out.println("Results server stand-in: " + server.endpoint());
        System.out.println("On screen:");
        for (String text : texts()) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The first frame starts the banner's fade-in; the second shows it done.
        root.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        root.draw(canvas);
        File png = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
