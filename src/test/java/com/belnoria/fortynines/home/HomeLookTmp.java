package com.belnoria.fortynines.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class HomeLookTmp extends AppTestCase {
    @Test
    public void shots() throws Exception {
        launch();
        int[] tiles = {R.id.container_49s, R.id.container_ilb, R.id.container_vhr, R.id.container_vgr, R.id.container_rapido};
        String[] names = {"49", "ilb", "horse", "dog", "rapido"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            long end = System.currentTimeMillis() + 4000;
            while (System.currentTimeMillis() < end) { idle(); Thread.sleep(50); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream("/tmp/homeshots/" + names[i] + ".png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            activity.onBackPressed();
            idle();
        }
    }
}
