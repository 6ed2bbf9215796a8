/*
 * Checks the information screen reached from the toolbar menu of a horse-race how-to-play screen,
 * and the intents its contact lines start. Each test begins from the same setup, which fires the
 * information menu action. Started intents are read in order from the application's shadow, so
 * each click is followed by a read of the intent that click started. Contact lines are expected to
 * go through a chooser. The social lines start a view intent directly, and use an app-scheme URI
 * only once the matching package is installed in the package manager's shadow.
 */
package com.belnoria.fortynines.info;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragments.InformationFragment;
import com.belnoria.fortynines.howtoplay.RaceHowToPlayFragment;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationTest extends AppTestCase {

    @Before
    public void openInformationFromTheMenu() {
        launch();
        // A screen that shows menu_main, opened as its home tab's listener does.
        show(RaceHowToPlayFragment.newInstance(RaceType.HORSE));
        Toolbar toolbar = view(R.id.toolbar);
        // performIdentifierAction returns false when no item or handler takes the action, so the
        // assert stops setup early instead of letting later checks fail on the wrong screen.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_information, 0));
        idle();
    }

    private Intent nextStarted() {
        // Robolectric removes each intent it returns from its queue and returns null once none is
        // left, so every call sees a newer start.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The intent a chooser was started with, after checking it is one. */
    private Intent chosen() {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent as EXTRA_INTENT; unwrapping it lets callers check the
        // action and data the user would choose from.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void menuItemOpensTheInformationScreenForTheShownGame() {
        assertTrue(screen() instanceof InformationFragment);
        // The game type follows the screen the menu was used on: the how-to-play screen for
        // RaceType.HORSE gives ProductType.HORSE.
        assertEquals(ProductType.HORSE, ((InformationFragment) screen()).getGameType());
        assertTrue(texts().contains("Responsible Gambling"));
    }

    @Test
    public void eachContactLineSendsItsIntentThroughAChooser() {
        click(R.id.callResultsLine);
        Intent call = chosen();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01632960000", call.getDataString());

        click(R.id.email49s);
        Intent email = chosen();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("info@shop.example", email.getData().getSchemeSpecificPart());

        click(R.id.gambleAware);
        Intent web = chosen();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.gambleaware.co.uk/", web.getDataString());
    }

    @Test
    public void twitterLinesOpenTheWebProfileWithoutTheTwitterApp() {
        click(R.id.twitter49s);
        // With no profile app installed, the line starts a plain web URL without a chooser, so the
        // intent is read as started rather than through chosen().
        assertEquals("https://twitter.com/SampleAccount", nextStarted().getDataString());
        click(R.id.twitterILB);
        assertEquals("https://twitter.com/OtherAccount", nextStarted().getDataString());
    }

    @Test
    public void twitterLinesOpenTheTwitterAppWhenInstalled() {
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        twitter.applicationInfo = new ApplicationInfo();
        twitter.applicationInfo.packageName = twitter.packageName;
        // Both packageName fields are set so that the shadow's entry can be found under that name
        // when the screen checks for the app.
        shadowOf(activity.getPackageManager()).installPackage(twitter);

        click(R.id.twitter49s);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("twitter://user?user_id=SampleAccount", intent.getDataString());
        // The new-task flag is tested by bit mask because other flags may also be set on the
        // intent.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
