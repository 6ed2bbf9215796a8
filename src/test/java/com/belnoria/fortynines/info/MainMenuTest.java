package com.belnoria.fortynines.info;

import android.support.v7.widget.Toolbar;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_findshop.FindShopFragment;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// The shop finder listens to GPS status as the app's target SDK allows.
public class MainMenuTest extends AppTestCase {

    @Test
    public void findShopItemOnAHomeTabOpensTheShopFinderForThatGame() {
        launch();
        click(R.id.container_vhr);
        final Toolbar toolbar = view(R.id.toolbar);
        waitUntil("the home tab's menu", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toolbar.getMenu().findItem(R.id.action_find_shop) != null;
            }
        });
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_find_shop, 0));
        idle();
        assertTrue(screen() instanceof FindShopFragment);
        assertEquals(ProductType.HORSE, ((FindShopFragment) screen()).getGameType());
    }
}
