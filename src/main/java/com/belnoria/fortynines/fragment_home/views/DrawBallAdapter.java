/*
 * Feeds the numbers of the DrawPanel's current draw to a RecyclerView, one ball per number. It
 * reads the panel's drawResult and selectedNumbers on every call, so the panel only has to swap
 * those fields and report the count change.
 */
package com.belnoria.fortynines.fragment_home.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnoria.fortynines.R;

class DrawBallAdapter extends RecyclerView.Adapter<BallViewHolder> {

    private final LayoutInflater inflater;
    private final DrawPanel panel;

    public DrawBallAdapter(LayoutInflater inflater, DrawPanel panel) {
        this.inflater = inflater;
        this.panel = panel;
    }

    @Override
    public int getItemCount() {
        // Zero rows before the first bind, while drawResult is still null.
        return panel.drawResult == null ? 0 : panel.drawResult.getNumbers().length;
    }

    @Override
    public BallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBall(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BallViewHolder holder, int position) {
        bindBall(holder, position);
    }

    public void bindBall(BallViewHolder ballHolder, int position) {
        int number = panel.drawResult.getNumbers()[position];
        // Numbers up to 40 are red and higher ones black: 40 is red, 41 is black.
        boolean isRed = number <= 40;
        // Numbers outside a given selection are dimmed
        boolean grayed = panel.selectedNumbers != null && !panel.selectedNumbers.contains(number);
        // A null selectedNumbers grays nothing; with a selection of 5 and 12, a drawn 5 stays full
        // and a drawn 30 is faded.
        ballHolder.bind(number, isRed, grayed);
    }

    public BallViewHolder createBall(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_rapido_home_draw, parent, false);
        return new BallViewHolder(view);
    }
}
