/*
 * Holds the views for one drawn ball and paints them for a number. The background comes from the
 * game type, the label shows the number, and a fade overlay dims balls that are not in a
 * selection. Subclasses reach the root view through the protected field.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.widget.TextView;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.helpers.BallDrawables;
import com.belnoria.fortynines.helpers.BallSize;

import java.util.ArrayList;

public abstract class BallViewHolder {

    private final TextView numberText;
    protected final View ballView;
    private final View fadeOutView;
    private final int ballRange;
    private final GameType gameType;

    public BallViewHolder(View ballView, TextView numberText, int ballRange, GameType gameType) {
        this.ballView = ballView;
        // The fade overlay is looked up inside the ball view, so the ball layout must contain a
        // view with this id.
        this.fadeOutView = ballView.findViewById(R.id.fadeOut);
        this.numberText = numberText;
        this.ballRange = ballRange;
        this.gameType = gameType;
    }

    public View getBallView() {
        return ballView;
    }

    public void showBall(int number, ArrayList<Integer> selectedBalls) {

        // Rapido balls are red up to 40 and black above it, e.g. 40 is red and 41 is black; other
        // games use a small ball drawable, one fixed drawable for ILB or one chosen by number.
        if (gameType == GameType.RAPIDO) {
            numberText.setBackgroundResource(number <= 40 ?
                    R.drawable.rapido_ball_red : R.drawable.rapido_ball_black);
            numberText.setTextColor(numberText.getResources().getColor(R.color.white));
        } else {
            int ballType = gameType==GameType.ILB ?
                    BallDrawables.getIlbBallDrawable(BallSize.SMALL) :
                    BallDrawables.getBallDrawable(number, BallSize.SMALL);
            numberText.setBackgroundResource(ballType);
        }

        numberText.setText(number + "");

        // With no selection nothing is filtered, so the overlay goes back to full opacity;
        // otherwise numbers outside the selection fade to half.
        if(selectedBalls==null) {
            fadeOutView.animate().setDuration(200).alpha(1f);
        } else {
            boolean found = selectedBalls.contains(number);

            int FADE_DURATION = 100;
            fadeOutView.animate().setDuration(FADE_DURATION).alpha(found ? 1f : 0.5f);
        }
    }

}
