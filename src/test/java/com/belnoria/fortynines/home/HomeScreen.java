package com.belnoria.fortynines.home;

import android.os.Looper;
import android.view.View;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_home.HomeParentFragment;
import com.belnoria.fortynines.fragment_home.HomeTabFragment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Reads the home screen's shown tab, as HomeParentFragment holds it. */
public abstract class HomeScreen extends AppTestCase {

    protected HomeTabFragment tab() {
        HomeParentFragment home = (HomeParentFragment) screen();
        return (HomeTabFragment) home.getChildFragmentManager().findFragmentById(R.id.content);
    }

    protected View inTab(int id) {
        return tab().getView().findViewById(id);
    }

    protected String textInTab(int id) {
        return text(tab().getView(), id);
    }

    /** Waits until the home screen shows the game's tab with its latest day. */
    protected void awaitTab(final ProductType game) {
        waitUntil(game + " home results", () -> screen() instanceof HomeParentFragment && tab() != null
                && tab().getGameType() == game && tab().getView() != null
                && textInTab(R.id.latest_results_date).startsWith("LATEST RESULTS - "));
    }

    /** Taps a nav icon and waits for its game's tab. */
    protected void switchTo(int icon, ProductType game) {
        click(icon);
        // Lets the old tab slide off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitTab(game);
    }
}
