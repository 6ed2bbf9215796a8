package com.belnoria.fortynines;

import com.belnoria.fortynines.fragments.IntroScreenFragment;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class IntroTest extends AppTestCase {

    @Test
    public void startsOnTheIntroScreenWithTheFiveGames() {
        launch();
        assertTrue(screen() instanceof IntroScreenFragment);
        assertTrue(texts().containsAll(java.util.Arrays.asList("49s", "Irish Lotto Bet", "Horse Racing", "Greyhound Racing", "Rapido")));
    }
}
