/*
 * Hosts every screen in one container. The intro screen is placed on first creation, and
 * showFragment replaces the current screen while keeping it on the back stack. Screens that need
 * the back key register a BackHandler. A back press, or the toolbar's home button, asks the
 * handlers in the order they were added, and the back stack is popped only when none of them
 * consumes the press. The information and find-shop menu items open a screen for the game of the
 * screen they are opened from.
 */
package com.belnoria.fortynines;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.belnoria.fortynines.fragment_findshop.FindShopFragment;
import com.belnoria.fortynines.fragments.GameFragment;
import com.belnoria.fortynines.fragments.InformationFragment;
import com.belnoria.fortynines.fragments.IntroScreenFragment;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private final ArrayList<BackHandler> backHandlers = new ArrayList<BackHandler>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on re-creation, where the fragment manager restores the screen it held, so the
        // intro does not replace it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, IntroScreenFragment.newInstance()).commit();
        }
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void addBackHandler(BackHandler handler) {
        backHandlers.add(handler);
    }

    public void removeBackHandler(BackHandler handler) {
        backHandlers.remove(handler);
    }

    @Override
    public void onBackPressed() {
        // Iterates a copy, so a handler may remove itself or add another while handling without
        // breaking the loop.
        for (BackHandler handler : new ArrayList<BackHandler>(backHandlers)) {
            if (handler.handleBackPress()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Both items share one path; only the screen created at the end differs.
        if (item.getItemId() == R.id.action_information || item.getItemId() == R.id.action_find_shop) {
            // The screen shown takes the game of the one it opens from; with none, FORTY_9 as
            // ThemeHelper does.
            final Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
            ProductType type = shown instanceof GameFragment ? ((GameFragment) shown).getGameType() : null;
            if (type == null) {
                type = ProductType.FORTY_9;
            }
            showFragment(item.getItemId() == R.id.action_information
                    ? InformationFragment.newInstance(type) : FindShopFragment.newInstance(type));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
