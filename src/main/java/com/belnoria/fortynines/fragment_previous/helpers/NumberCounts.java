/*
 * Counts numbers up to 40 as low and above 40 as high. lowWins or highWins marks the larger side,
 * and a tie sets neither.
 */
package com.belnoria.fortynines.fragment_previous.helpers;

public class NumberCounts {

    public final int lowCount;
    public final int highCount;
    public final boolean lowWins;
    public final boolean highWins;

    public NumberCounts(Integer[] numbers) {
        int low = 0, high = 0;
        for(Integer number : numbers){
            if(number <= 40) low++;
            if(number > 40) high++;
        }
        lowCount = low;
        highCount = high;
        lowWins = lowCount > highCount;
        highWins = lowCount < highCount;
    }
}
