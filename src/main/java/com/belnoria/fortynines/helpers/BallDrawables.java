/*
 * Maps ball numbers and sizes to drawable resource ids, and fills hot and cold number rows with
 * ball views. getBallDrawable cycles through seven colour groups by number, and the size picks the
 * medium, small or large variant of the chosen colour. populateHotCold sends each half of a
 * HotCold result to populateStats. populateStats clears its container and then adds one BallView
 * per Stat, in array order.
 */
package com.belnoria.fortynines.helpers;

import static com.belnoria.fortynines.helpers.BallSize.MEDIUM;
import static com.belnoria.fortynines.helpers.BallSize.SMALL;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.customUI.BallView;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw.HotCold;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw.HotCold.Stat;

public class BallDrawables {
    public static int getBallDrawable(int number, BallSize size) {
        // Numbers cycle in steps of seven, so 1 and 8 both give 0 and use green, and 7 gives 6 and
        // falls to default (blue). Java's remainder keeps the dividend's sign, so 0 gives -1 and
        // negative numbers also land in default.
        switch ((number - 1) % 7) {
            case 0:
                // Any size other than MEDIUM or SMALL, including LARGE and null, selects the large
                // drawable.
                return size == MEDIUM ? R.drawable.bg_ball_green_medium : size == SMALL ? R.drawable.bg_ball_green_small : R.drawable.bg_ball_green_large;
            case 1:
                return size == MEDIUM ? R.drawable.bg_ball_red_medium : size == SMALL ? R.drawable.bg_ball_red_small : R.drawable.bg_ball_red_large;
            case 2:
                return size == MEDIUM ? R.drawable.bg_ball_orange_medium : size == SMALL ? R.drawable.bg_ball_orange_small : R.drawable.bg_ball_orange_large;
            case 3:
                return size == MEDIUM ? R.drawable.bg_ball_yellow_medium : size == SMALL ? R.drawable.bg_ball_yellow_small : R.drawable.bg_ball_yellow_large;
            case 4:
                return size == MEDIUM ? R.drawable.bg_ball_brown_medium : size == SMALL ? R.drawable.bg_ball_brown_small : R.drawable.bg_ball_brown_large;
            case 5:
                return size == MEDIUM ? R.drawable.bg_ball_purple_medium : size == SMALL ? R.drawable.bg_ball_purple_small : R.drawable.bg_ball_purple_large;
            default:
                return size == MEDIUM ? R.drawable.bg_ball_blue_medium : size == SMALL ? R.drawable.bg_ball_blue_small : R.drawable.bg_ball_blue_large;
        }
    }

    /**
     * The number is ignored, so every ball in this style gets the same drawable for a given size.
     */
    public static int getIlbBallDrawable(BallSize size) {
        return size == MEDIUM ? R.drawable.bg_ball_green_medium_ilb : size == SMALL ? R.drawable.bg_ball_green_small_ilb : R.drawable.bg_ball_green_large_ilb;
    }

    private static View createBallView(LayoutInflater inflater, int number, GameType gameType) {
        // The boolean and zero arguments are the same for every ball built here, and only the
        // number varies.
        BallView ball = new BallView(inflater, number, gameType, true, 0, true);
        ball.showBall(number, null);
        return ball.getBallView();
    }

    public static void populateHotCold(LinearLayout hotBalls, LinearLayout coldBalls, HotCold hotCold, GameType gameType) {
        // A null hotCold, or a null hot or cold array, throws NullPointerException.
        populateStats(hotBalls, hotCold.hot, gameType);
        populateStats(coldBalls, hotCold.cold, gameType);
    }

    private static void populateStats(LinearLayout ballsContainer, Stat[] hotColdData, GameType gameType) {
        LayoutInflater inflater = LayoutInflater.from(ballsContainer.getContext());
        // Clearing first makes repeated calls replace the row instead of appending to it, and an
        // empty array leaves the row empty.
        ballsContainer.removeAllViews();

        for (Stat stat : hotColdData) {
            ballsContainer.addView(createBallView(inflater, stat.number, gameType));
        }
    }
}
