/*
 * Builds one lottery ball view inside a LinearLayout row. The public constructor first inflates
 * one of four ball layouts, chosen by game type and the rim flag. It passes that view and its
 * ball_number TextView to the BallViewHolder superclass. It then gives the inflated view
 * LinearLayout params and calls showBall with 0 and null.
 */
package com.belnoria.fortynines.customUI;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;

public class BallView extends BallViewHolder {

    /**
     * The view has to exist before the superclass gets it. Java requires the super call first, so
     * a static helper inflates it and the result is passed through this(...).
     */
    public BallView(LayoutInflater inflater, int maxBalls, GameType gameType, boolean needDrawShadowAndRim, int padding, boolean needMatchParent) {
        this(inflateBall(inflater, gameType, needDrawShadowAndRim), maxBalls, gameType, padding, needMatchParent);
    }

    private BallView(View view, int maxBalls, GameType gameType, int padding, boolean needMatchParent) {
        super(view, (TextView) view.findViewById(R.id.ball_number), maxBalls, gameType);

        applyLayout(padding, needMatchParent);
    }

    /**
     * RAPIDO gets the two rapido layouts and every other game type gets the two shadow layouts;
     * needDrawShadowAndRim picks the rim variant in each pair. Inflating with a null root and
     * attachToRoot false leaves the view without parent params, so applyLayout supplies them.
     */
    private static View inflateBall(LayoutInflater inflater, GameType gameType, boolean needDrawShadowAndRim) {

        int ballLayout;

        if (gameType == GameType.RAPIDO) {
            ballLayout = needDrawShadowAndRim ? R.layout.hot_cold_ball_rapido_and_white_rim : R.layout.hot_cold_ball_rapido_only;
        } else {
            ballLayout = needDrawShadowAndRim ? R.layout.hot_cold_ball_with_shadow_and_white_rim : R.layout.hot_cold_ball_with_shadow;
        }

        return inflater.inflate(ballLayout, null, false);
    }

    private void applyLayout(int padding, boolean needMatchParent) {
        // With needMatchParent, width 0 plus weight 1 makes every ball share a horizontal row
        // equally; otherwise the width wraps its content. padding becomes the left and right
        // margins, so padding 4 puts 8 px between neighbouring balls.
        LinearLayout.LayoutParams parmsBall = new LinearLayout.LayoutParams(needMatchParent ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parmsBall.setMargins(padding, 0, padding , 0);

        if (needMatchParent){
            parmsBall.weight = 1;
        }

        ballView.setLayoutParams(parmsBall);

        showBall(0, null);
    }
}
