/*
 * Shows one race result: a header with race number and time, F/C and T/C lines, and a vertical
 * list of positions. bindRace stores the race in the package field that RaceListAdapter reads,
 * passes the before and after row counts to RecyclerMoveHelper, and rewrites the header. A race
 * that should not be displayed keeps its header but shows no rows, blank F/C and T/C, and the
 * no-results text.
 */
package com.belnoria.fortynines.fragment_home.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;
import com.belnoria.fortynines.helpers.ColoredSegment;
import com.belnoria.fortynines.helpers.ColoredTextBuilder;
import com.belnoria.fortynines.helpers.RecyclerMoveHelper;

public class RaceResultPanel {
    private final View rootView;

    private final RecyclerView recyclerView;
    private final TextView noResultsText;
    private final TextView drawText;
    private final TextView fcText;
    private final TextView tcText;

    final RaceType game;
    
    private final RaceListAdapter adapter;
    /**
     * Null until the first bindRace; the adapter treats null as zero rows.
     */
    PreviousRaceResult.Body.Track.Race race = null;
    
    public RaceResultPanel(LayoutInflater inflater, ViewGroup container, RaceType game) {
        this.game = game;
        
        rootView = inflater.inflate(R.layout.fragment_home_races_draw, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        noResultsText = (TextView) rootView.findViewById(R.id.noResultsAvailableText);
        drawText = (TextView) rootView.findViewById(R.id.drawText);
        fcText = (TextView) rootView.findViewById(R.id.fc);
        tcText = (TextView) rootView.findViewById(R.id.tc);

        adapter = new RaceListAdapter(this, inflater, this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(container.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }
    
    /**
     * The index is zero-based, so i = 0 gives RACE 1; race must be non-null here.
     */
    private void updateRaceHeader(int i) {
        String raceText = "RACE " + (i + 1);

        if(race.shouldBeDisplayed()) {
            if(noResultsText.getVisibility() != View.INVISIBLE) {
                noResultsText.setVisibility(View.INVISIBLE);
            }

            // Keeps the first eight characters of the time; a shorter time is shown whole, and a
            // null one reaches the concatenation below and appears as null.
            String time = race.race_time != null && race.race_time.length() >= 8 ? race.race_time.substring(0, 8) : race.race_time;
            
            drawText.setText(ColoredTextBuilder.buildColoredText(
                    new ColoredSegment(raceText, R.color.white),
                    new ColoredSegment(" - " + time, R.color.rapido_yellow_text)));
            fcText.setText("F/C " + race.getFc());
            tcText.setText("T/C " + race.getTc());
        } else {
            // Same header as the other branch, but the F/C and T/C texts are cleared so values
            // from an earlier race do not remain.
            if(noResultsText.getVisibility() != View.VISIBLE) {
                noResultsText.setVisibility(View.VISIBLE);
            }

            String time = race.race_time != null && race.race_time.length() >= 8 ? race.race_time.substring(0, 8) : race.race_time;

            drawText.setText(ColoredTextBuilder.buildColoredText(
                    new ColoredSegment(raceText, R.color.white),
                    new ColoredSegment(" - " + time, R.color.rapido_yellow_text)));
            fcText.setText("");
            tcText.setText("");
        }
    }

    public View getView() {
        return rootView;
    }

    public void bindRace(PreviousRaceResult.Body.Track.Race race, int i) {
        // Read before race changes, as getItemCount depends on it.
        int oldRows = adapter.getItemCount();
        this.race = race;
        int newRows = adapter.getItemCount();

        RecyclerMoveHelper.moveItem(adapter, oldRows, newRows);
        updateRaceHeader(i);
    }

    /**
     * Hides with INVISIBLE, which keeps the panel's space, and only touches the view when its
     * state differs.
     */
    public void setVisible(boolean visible) {
        if(visible && getView().getVisibility() != View.VISIBLE) {
            getView().setVisibility(View.VISIBLE);
        } else if(!visible && getView().getVisibility() != View.INVISIBLE) {
            getView().setVisibility(View.INVISIBLE);
        }
    }
}
