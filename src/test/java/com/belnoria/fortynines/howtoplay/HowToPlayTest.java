/*
 * Opens the how-to-play screens and checks their win calculators and the stake field's input
 * rules. Characters go into the stake field one at a time, so the field reacts to each key as it
 * would to typing. Each change and each spinner choice is idled before the shown amounts are read.
 */
package com.belnoria.fortynines.howtoplay;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.belnoria.fortynines.AppTestCase;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HowToPlayTest extends AppTestCase {

    /** Opens a how-to-play screen as the home tab's HowToPlayClickListener does. */
    private void open(HowToPlayFragment screen) {
        launch();
        show(screen);
    }

    private EditText stake() {
        return view(R.id.stakeAmount);
    }

    /** Types each character at the end of the stake field, as the keyboard does. */
    private void type(String keys) {
        // Appending to the Editable, rather than setting the whole text, runs the field's filters
        // on each single key; the point and decimal checks depend on that.
        for (char key : keys.toCharArray()) {
            stake().getText().append(key);
        }
        idle();
    }

    private void choose(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        idle();
    }

    @Test
    public void lotteryCalculatorsShowTheWinningsForStakeAndBalls() {
        open(LotteryHowToPlayFragment.newInstance(DrawType.FORTY_9));
        assertTrue(texts().contains("How to Play"));
        // An empty field counts as £1.00.
        assertEquals("", stake().getText().toString());
        assertEquals("£7.00", text(R.id.sixNumberAmount));
        assertEquals("£6.00", text(R.id.sevenNumberAmount));

        type("2");
        choose(R.id.matchCount, 2);
        assertEquals("3 Balls", ((Spinner) view(R.id.matchCount)).getSelectedItem());
        assertEquals("£1,202.00", text(R.id.sixNumberAmount));
        assertEquals("£660.00", text(R.id.sevenNumberAmount));

        open(LotteryHowToPlayFragment.newInstance(DrawType.ILB));
        type("3");
        assertEquals("£21.00", text(R.id.sixNumberAmount));
        // The ILB amounts at stake 3 are exactly three times the FORTY_9 amounts shown for an
        // empty stake: 3 × £7.00 and 3 × £6.00.
        assertEquals("£18.00", text(R.id.sevenNumberAmount));
    }

    @Test
    public void rapidoCalculatorShowsTheWinningsForChosenAndMatched() {
        open(RapidoHowToPlayFragment.newInstance());
        assertEquals("1 Chosen", ((Spinner) view(R.id.numChosen)).getSelectedItem());
        assertEquals("1 Matched", ((Spinner) view(R.id.numMatched)).getSelectedItem());
        assertEquals("£3.00", text(R.id.playMatchAmount));

        type("2");
        choose(R.id.numChosen, 4);
        choose(R.id.numMatched, 4);
        assertEquals("£40.00", text(R.id.playMatchAmount));

        // More matched than chosen pays nothing.
        choose(R.id.numChosen, 2);
        assertEquals("£0.00", text(R.id.playMatchAmount));
    }

    @Test
    public void racePagesOpenWithTheirOwnText() {
        launch();
        show(RaceHowToPlayFragment.newInstance(RaceType.HORSE));
        assertTrue(texts().contains("How to Play"));
        // Each race type shows its own string resource, one for horses and one for dogs.
        assertTrue(texts().contains(activity.getString(R.string.how_to_play_horse_text)));
        show(RaceHowToPlayFragment.newInstance(RaceType.GREYHOUND));
        assertTrue(texts().contains(activity.getString(R.string.how_to_play_dog_text)));
    }

    @Test
    public void stakeFieldRefusesSeveralPointsAndKeepsTwoDecimals() {
        open(LotteryHowToPlayFragment.newInstance(DrawType.FORTY_9));
        type("1.2.");
        // The second point is refused, leaving a single decimal point.
        assertEquals("1.2", stake().getText().toString());
        type("39");
        // Only two decimals are kept, so the 9 typed after 1.23 is refused.
        assertEquals("1.23", stake().getText().toString());
        // £8.61 is 1.23 times the £7.00 shown for a £1.00 stake at the same match count.
        assertEquals("£8.61", text(R.id.sixNumberAmount));

        // Emptying the field goes back to the £1.00 hint.
        stake().getText().clear();
        idle();
        assertEquals("1.00", stake().getHint().toString());
        assertEquals("£7.00", text(R.id.sixNumberAmount));
    }

    @Test
    public void stakeUnderFiftyPenceIsRaisedAndSubmitShowsTwoDecimals() {
        open(LotteryHowToPlayFragment.newInstance(DrawType.FORTY_9));
        type("0.3");
        // 0.3 is raised to 0.5 as it is typed, and £3.50 is half the £7.00 paid on £1.00.
        assertEquals("0.5", stake().getText().toString());
        assertEquals("£3.50", text(R.id.sixNumberAmount));

        // Pressing done formats the stake to two decimals.
        stake().onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("0.50", stake().getText().toString());
    }

    @Test
    public void winningsAreCappedAtOneMillion() {
        open(LotteryHowToPlayFragment.newInstance(DrawType.FORTY_9));
        type("999999");
        choose(R.id.matchCount, 4);
        assertEquals("£1,000,000.00", text(R.id.sixNumberAmount));
        assertEquals("£1,000,000.00", text(R.id.sevenNumberAmount));
    }
}
