/*
 * Lists the Hot and Cold balls in a RecyclerView, ordered by the selected StatisticsTab. sortBy
 * sorts the list handed in by the fragment in place, both at construction and on later tab
 * changes, so the caller's list shares that order. Each bound holder gets the tab, its position
 * and the total count, and BallInfo.getTemperature turns these into a 0-to-1 place. Each holder is
 * given a BallItemClickForwarder built on this adapter, which keeps the fragment as
 * ballDetailsListener.
 */
package com.belnoria.fortynines.fragment_hotandcold.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_hotandcold.AbstractHotAndColdFragment;
import com.belnoria.fortynines.fragment_hotandcold.StatisticsTab;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the balls of the Hot and Cold screen in the order of the chosen tab.
 */
public class HotAndColdGridViewAdapter extends RecyclerView.Adapter<BallViewHolder> {

    /**
     * The fragment's own list, sorted in place.
     */
    final ArrayList<BallInfo> balls;
    final AbstractHotAndColdFragment ballDetailsListener;
    private final GameType gameType;
    /**
     * The tab the list was last sorted by, passed to every bind so the temperatures follow the
     * same order as the rows.
     */
    private StatisticsTab sortType;

    public HotAndColdGridViewAdapter(ArrayList<BallInfo> balls, StatisticsTab tab,
                                     AbstractHotAndColdFragment listener, GameType game) {
        this.balls = balls;
        this.ballDetailsListener = listener;
        this.gameType = game;
        sortBy(tab);
    }

    public ArrayList<BallInfo> getBallInfos() {
        return balls;
    }

    /**
     * Records the tab before sorting, so later binds match the new order. The comparator receives
     * both this adapter and the tab.
     */
    public void sortBy(StatisticsTab tab) {
        sortType = tab;
        Collections.sort(balls, new BallInfoComparator(this, tab));
    }

    @Override
    public BallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hot_and_cold_grid_item, parent, false);
        BallViewHolder holder = new BallViewHolder(view, gameType);
        holder.clickListener = new BallItemClickForwarder(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BallViewHolder holder, int position) {
        // getItemCount is passed as ballCount, which sets the scale for the ball's temperature.
        holder.bind(sortType, position, balls.get(position), getItemCount());
    }

    @Override
    public int getItemCount() {
        return balls.size();
    }

    /**
     * One ball's counts and its place under each of the four orders (0 = hottest).
     */
    public static class BallInfo {
        public final int number;
        public final int mainDrawn;
        public final int boosterDrawn;
        public final int totalDrawn;
        /**
         * The four place fields are the ball's 0-based rank under each tab, as supplied by the
         * caller; the counts above are not used to rank.
         */
        final int mainDrawPlace;
        final int boosterDrawPlace;
        final int totalDrawnPlace;
        final int ballNumberPlace;

        public BallInfo(int number, int main, int bonus, int total,
                        int mainPos, int bonusPos, int totalPos, int numberPos) {
            this.number = number;
            this.mainDrawn = main;
            this.boosterDrawn = bonus;
            this.totalDrawn = total;
            this.mainDrawPlace = mainPos;
            this.boosterDrawPlace = bonusPos;
            this.totalDrawnPlace = totalPos;
            this.ballNumberPlace = numberPos;
        }

        /**
         * 0 for the first ball under the tab (drawn largest), 1 for the last of ballCount.
         */
        float getTemperature(StatisticsTab tab, int ballCount) {
            final int place;
            // Any tab other than the three listed falls to ballNumberPlace.
            switch (tab) {
                case MAIN_DRAW:
                    place = mainDrawPlace;
                    break;
                case BOOSTER_DRAW:
                    place = boosterDrawPlace;
                    break;
                case TOTAL_DRAWN:
                    place = totalDrawnPlace;
                    break;
                default:
                    place = ballNumberPlace;
            }
            // The cast comes before the division, so the result is fractional rather than an
            // integer. For example, place 9 of 49 balls gives 9 / 48 = 0.1875, and the last place,
            // 48, gives 1.
            return (float) place / (ballCount - 1);
        }
    }
}
