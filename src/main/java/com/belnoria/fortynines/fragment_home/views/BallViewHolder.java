/*
 * Holds one ball cell of the Rapido draw grid and paints it from a number and two flags.
 */
package com.belnoria.fortynines.fragment_home.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnoria.fortynines.R;

class BallViewHolder extends RecyclerView.ViewHolder {

    private final TextView numberText;
    private final ImageView ballImage;

    public BallViewHolder(View view) {
        super(view);
        numberText = (TextView) view.findViewById(R.id.ballNumber);
        ballImage = (ImageView) view.findViewById(R.id.ballImage);
    }

    public void bind(int number, boolean red, boolean grayed) {
        numberText.setText("" + number);
        
        // Picks red or black, and the faded variant of that colour when the ball is grayed.
        ballImage.setImageResource(red ?
                (grayed ? R.drawable.rapido_ball_red_40alpha : R.drawable.rapido_ball_red) :
                (grayed ? R.drawable.rapido_ball_black_40alpha : R.drawable.rapido_ball_black));

        // Grayed balls get a reduced text alpha, others a fully opaque one
        int textColorValue = numberText.getCurrentTextColor() & 0x64ffffff;
        // The mask above ANDs the alpha byte with 0x64 and keeps the RGB, so opaque text ends with
        // alpha 0x64, 100 of 255. ORing with 0xFF000000 restores full alpha, which matters when
        // this holder is recycled from a grayed cell whose text colour still carries the reduced
        // alpha.
        int textColorOpaque = numberText.getCurrentTextColor() | 0xFF000000;
        numberText.setTextColor(grayed ? textColorValue : textColorOpaque);
    }
}
