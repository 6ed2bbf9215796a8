/*
 * Lists the finishing positions of a RaceResultPanel's current race, one RaceRowHolder per
 * position, reading the panel's race and game on each call.
 */
package com.belnoria.fortynines.fragment_home.views;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

class RaceListAdapter extends RecyclerView.Adapter<RaceRowHolder>{
    final RaceResultPanel panel;
    
    private final LayoutInflater inflater;
    private final RaceResultPanel owner;
    
    /**
     * RaceResultPanel passes itself for both panel and owner; the methods here read only owner.
     */
    public RaceListAdapter(RaceResultPanel panel, LayoutInflater inflater, RaceResultPanel owner) {
        this.panel = panel;
        
        this.inflater = inflater;
        this.owner = owner;
    }
    
    @Override
    public int getItemCount() {
        // No rows when there is no race yet or the race is not to be displayed, so the list is
        // empty while the panel shows its no-results text.
        return owner.race == null || !owner.race.shouldBeDisplayed() ? 0 : owner.race.positions.length;
    }

    @Override
    public RaceRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RaceRowHolder holder, int position) {
        bindRow(holder, position);
    }

    public void bindRow(RaceRowHolder holder, int position) {
        holder.bind(owner.game, owner.race.positions[position]);
    }

    public RaceRowHolder createRow(ViewGroup parent, int viewType) {
        return new RaceRowHolder(inflater, parent);
    }
}
