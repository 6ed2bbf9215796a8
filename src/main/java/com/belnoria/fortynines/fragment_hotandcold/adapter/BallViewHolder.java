/*
 * Draws one ball of the hot-and-cold grid, scaling its diameter and font between dimension
 * resources by the ball's temperature for the current sort tab. It picks the background by game
 * type and remembers the bound position, so a click can be passed on to an OnBallClickListener.
 */
package com.belnoria.fortynines.fragment_hotandcold.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.StatisticsTab;
import com.belnoria.fortynines.helpers.BallDrawables;
import com.belnoria.fortynines.helpers.BallSize;

/**
 * A ViewHolder to hold the balls displayed in the Hot and Cold section.
 */
public class BallViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final TextView ballNumberView;
    private final RelativeLayout ballContainer;
    private final GameType gameType;
    /**
     * Package-private and set from outside the holder; while it is null, clicks do nothing.
     */
    OnBallClickListener clickListener;
    /**
     * Updated on every bind, because a recycled holder shows a different ball each time.
     */
    private int position;

    public BallViewHolder(View itemView, GameType gameType) {
        super(itemView);
        ballNumberView = (TextView) itemView.findViewById(R.id.ballNumber);
        ballContainer = (RelativeLayout) itemView.findViewById(R.id.ballContainer);
        this.gameType = gameType;
    }

    public void bind(StatisticsTab sortType, int position, HotAndColdGridViewAdapter.BallInfo ball,
                     int ballCount) {

        final int ballSizeMax = (int) App.getInstance().getResources().
                getDimension(R.dimen.hot_cold_ball_d_max);
        final int ballSizeMin = (int) App.getInstance().getResources().
                getDimension(R.dimen.hot_cold_ball_d_min);
        // 0.0 gives the largest ball and font, 1.0 the smallest
        final float temperature = ball.getTemperature(sortType, ballCount);
        final float fontSizeMax = App.getInstance().getResources().
                getDimension(R.dimen.hot_cold_ball_font_max);
        final float fontSizeMin = App.getInstance().getResources().
                getDimension(R.dimen.hot_cold_ball_font_min);
        final float fontSize = fontSizeMax - (fontSizeMax - fontSizeMin) * temperature;
        // Linear interpolation rounded to whole pixels; with max 100, min 60 and temperature 0.3
        // it gives 100 - round(12.0) = 88.
        final int ballSize = ballSizeMax - Math.round((ballSizeMax - ballSizeMin) * temperature);
        final RelativeLayout.LayoutParams ballNumberViewParams =
                (RelativeLayout.LayoutParams) ballNumberView.getLayoutParams();
        ballNumberViewParams.width = ballSize;
        ballNumberViewParams.height = ballSize;
        ballNumberView.setLayoutParams(ballNumberViewParams);
        ballNumberView.setText("" + ball.number);
        // Every ILB ball shares one drawable whatever its number, while other games choose a
        // drawable by the ball number.
        final int ballBgResId = gameType == GameType.ILB ? BallDrawables
                .getIlbBallDrawable(BallSize.MEDIUM) : BallDrawables
                .getBallDrawable(ball.number, BallSize.MEDIUM);
        ballNumberView.setBackgroundResource(ballBgResId);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // by density a second time.
        ballNumberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        this.position = position;

        // The listener is set again on every bind; onClick then reports the position stored by the
        // latest bind.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, position);
        }
    }

}
