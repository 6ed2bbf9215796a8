/*
 * ErrorDisplay that can also bind a DrawResultList to balls, given an Integer filter list.
 */
package com.belnoria.fortynines.customUI;

import com.belnoria.fortynines.fragment_previous.helpers.DrawResultList;

import java.util.ArrayList;

public interface ResultsDisplay extends ErrorDisplay {
    void bindBalls(DrawResultList results, ArrayList<Integer> filter);
}
