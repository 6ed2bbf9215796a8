/*
 * Shows one Rapido draw: a header with name and optional draw time, low and high number counts
 * with a winner badge, and a seven-column grid of drawn balls. bind stores the draw and selection
 * in package fields that DrawBallAdapter reads, passes the row counts to RecyclerMoveHelper and
 * then redraws the header. The win info and the no-results text swap visibility on whether the
 * draw has results.
 */
package com.belnoria.fortynines.fragment_home.views;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.fragment_previous.helpers.DrawResult;
import com.belnoria.fortynines.fragment_previous.helpers.NumberCounts;
import com.belnoria.fortynines.helpers.ColoredSegment;
import com.belnoria.fortynines.helpers.ColoredTextBuilder;
import com.belnoria.fortynines.helpers.RecyclerMoveHelper;

import java.util.ArrayList;

public class DrawPanel {
    private final View root;
    private final View winInfoLayout;
    private final RecyclerView recyclerView;

    private final TextView headerText;
    private final TextView numberLeftText;
    private final TextView numberRightText;
    private final TextView centerText;
    private final TextView noResultsText;
    
    private final DrawBallAdapter adapter;

    /**
     * Static and shared by every panel; loaded once from the resources of the first panel's
     * container.
     */
    private static Drawable redBall;
    private static Drawable blackBall;
    private static Drawable levelWinBall;
    
    DrawResult drawResult;
    ArrayList<Integer> selectedNumbers;

    public DrawPanel(LayoutInflater inflater, ViewGroup container) {
        // redBall serves as the flag for all three, since they are only ever set together here.
        if(redBall == null) {
            redBall = container.getResources().getDrawable(R.drawable.rapido_home_oval_red);
            blackBall = container.getResources().getDrawable(R.drawable.rapido_home_oval_black);
            levelWinBall = container.getResources().getDrawable(R.drawable.rapido_home_oval_level_win);
        }
        
        root = inflater.inflate(R.layout.fragment_home_rapido_draw, container, false);

        winInfoLayout = root.findViewById(R.id.winInfoLayout);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        
        headerText = (TextView) root.findViewById(R.id.drawHeader);
        numberLeftText = (TextView) root.findViewById(R.id.numberLeft);
        numberRightText = (TextView) root.findViewById(R.id.numberRight);
        centerText = (TextView) root.findViewById(R.id.centerView);
        noResultsText = (TextView) root.findViewById(R.id.noResultsAvailableText);

        adapter = new DrawBallAdapter(inflater, this);
        recyclerView.setAdapter(adapter);
        // Seven balls per row; twenty numbers, for example, fill rows of 7, 7 and 6.
        recyclerView.setLayoutManager(new GridLayoutManager(root.getContext(), 7));
    }

    /**
     * Skips the call when the view already has the requested state.
     */
    private void setVisibilityIfChanged(View v, int visibility) {
        if(v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
    }
    
    /**
     * Needs a bound drawResult; bind calls it only after setting one.
     */
    private void updateHeader() {
        ColoredSegment header = new ColoredSegment(drawResult.getDisplayName(), R.color.white);
        if(drawResult.hasDrawTime()) {
            headerText.setText(ColoredTextBuilder.buildColoredText(header, new ColoredSegment(" - " + drawResult.getDrawTime(), R.color.rapido_yellow_text)));
        } else {
            headerText.setText(ColoredTextBuilder.buildColoredText(header));
        }

        NumberCounts numberCounts = drawResult.getNumberStats();

        numberLeftText.setText("" + numberCounts.lowCount);
        numberRightText.setText("" + numberCounts.highCount);
        
        // lowWins is tested first, so it decides if both flags are set; with neither, the text is
        // LEVEL and the next line picks the level badge.
        centerText.setText(numberCounts.lowWins ? "HEADS WINS" : numberCounts.highWins ? "TAILS WINS" : "LEVEL");
        centerText.setBackgroundDrawable(numberCounts.lowWins ? redBall : numberCounts.highWins ? blackBall : levelWinBall);
    }

    /**
     * INVISIBLE rather than GONE keeps the space, so the layout does not shift when results come
     * and go.
     */
    private void setWinInfoVisible(boolean visible) {
        setVisibilityIfChanged(winInfoLayout, visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setNoResultsVisible(boolean visible) {
        setVisibilityIfChanged(noResultsText, visible ? View.VISIBLE : View.INVISIBLE);
    }

    public View getView() {
        return root;
    }

    public void bind(DrawResult drawResult, ArrayList<Integer> selectedNumbers) {
        // Exactly one of the win info and the no-results text ends up visible.
        setWinInfoVisible(drawResult.hasResults());
        setNoResultsVisible(!drawResult.hasResults());

        // The old count must be read before the fields change, because getItemCount reads
        // drawResult; before the first draw it is 0, afterwards the previous draw's number count.
        int oldRows = adapter.getItemCount();
        this.drawResult = drawResult;
        this.selectedNumbers = selectedNumbers;
        int newRows = adapter.getItemCount();

        RecyclerMoveHelper.moveItem(adapter, oldRows, newRows);
        updateHeader();
    }

    public void setVisible(boolean visible) {
        setVisibilityIfChanged(getView(), visible ? View.VISIBLE : View.INVISIBLE);
    }
}
