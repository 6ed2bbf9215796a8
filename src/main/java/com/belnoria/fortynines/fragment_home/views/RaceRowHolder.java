/*
 * Holds one row of a race result list: position with a superscript ordinal suffix, runner number,
 * name, and a line joining a value with a favourite marker. For greyhound races the position also
 * gets a text colour and a silk background chosen by runner number.
 */
package com.belnoria.fortynines.fragment_home.views;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnoria.fortynines.R;
import com.belnoria.fortynines.RaceType;
import com.belnoria.fortynines.fragment_previous.ws.reflection.PreviousRaceResult;

public class RaceRowHolder extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after the superclass constructor, so itemView already holds the
     * inflated row when these lookups run.
     */
    private final TextView rankText = (TextView) itemView.findViewById(R.id.rank);
    private final TextView numberText = (TextView) itemView.findViewById(R.id.number);
    private final TextView nameText = (TextView) itemView.findViewById(R.id.name);
    private final TextView extraText = (TextView) itemView.findViewById(R.id.extraText);
        
    public RaceRowHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.adapter_race_row, parent, false));
    }
    
    private int getRankTextColor(int number) {
        switch(number) {
            // Runners 3 and 6 get red rank text; every other number gets white.
            case 3: case 6: return R.color.rapido_red;
            default: return R.color.white;
        }
    }
    
    private int getSilkDrawable(int number) {
        switch(number) {
            case 2: return R.drawable.bg_greyhound_silk_runner_2;
            case 3: return R.drawable.bg_greyhound_silk_runner_3;
            case 4: return R.drawable.bg_greyhound_silk_runner_4;
            case 5: return R.drawable.bg_greyhound_silk_runner_5;
            case 6: return R.drawable.bg_greyhound_silk_runner_6;
            // Runner 1 and any number outside 2 to 6 fall back to the first silk.
            default: return R.drawable.bg_greyhound_silk_runner_1;
        }
    }
    
    private String getOrdinalSuffix(int number) {
        switch(number) {
            case 1: return "st";
            case 2: return "nd";
            case 3: return "rd";
            // Only 1, 2 and 3 get their own suffix, so 4 gives 4th and 11 gives 11th.
            default: return "th";
        }
    }
    
    // Renders the ordinal suffix as a smaller superscript
    private SpannableString formatPosition(int number) {
        String suffix = getOrdinalSuffix(number);
        SpannableString spannableString = new SpannableString(number + suffix);
        // Both spans start after the digits; for 12 the text is 12th and they cover index 2 to 4,
        // the suffix.
        spannableString.setSpan(new SuperscriptSpan(), ("" + number).length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(0.6f), ("" + number).length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    
    public void bind(RaceType gameType, PreviousRaceResult.Body.Track.Race.Position position) {
        // Upper-cased only when present; a null fav stays null.
        String fav = position.fav == null ? position.fav : position.fav.toUpperCase();
        boolean favoriteResult = fav != null && fav.length() > 0;
        
        rankText.setText(formatPosition(position.position));
        numberText.setText("" + position.runner_number);

        nameText.setText(position.name);
        // The marker is appended after a space only when fav is non-empty; with fav f the line
        // ends in a space and F.
        extraText.setText(position.fract + (favoriteResult ? " " + fav : ""));

        // Other race types keep the colour and background given by the row layout.
        if(gameType == RaceType.GREYHOUND) {
            rankText.setTextColor(rankText.getResources().getColor(getRankTextColor(position.runner_number)));
            rankText.setBackgroundResource(getSilkDrawable(position.runner_number));
        }
    }
}
