/*
 * Holds the bonus ball. It inflates a layout chosen by game type, hands the layout's number
 * TextView to the shared ball holder, and gives the ball a wider weight in its row.
 */
package com.belnoria.fortynines.customUI;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;

public class BonusBallView extends BallViewHolder {
    public BonusBallView(LayoutInflater inflater, int number, GameType gameType, int ballRightMargin) {
        // Inflating inside this call lets one view go both to super and to findViewById in the
        // private constructor.
        this(inflateBall(inflater, gameType), number, gameType, ballRightMargin);
    }

    private BonusBallView(View view, int number, GameType gameType, int ballRightMargin) {
        super(view, (TextView) view.findViewById(R.id.ball_number), number, gameType);

        applyRightMargin(ballRightMargin);
    }

    private static View inflateBall(LayoutInflater inflater, GameType gameType) {
        return inflater.inflate(
                gameType == GameType.ILB ? R.layout.merge_ilb_bonus_ball : R.layout.merge_booster_ball_view,
                null,
                false
        );
    }

    private void applyRightMargin(int ballRightMargin) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, ballRightMargin, 0);
        // Width 0 with weight 1.65 makes the ball share the row's width by weight.
        lp.weight = 1.65f;
        ballView.setLayoutParams(lp);

        showBall(0, null);
    }
}
