/*
 * Holds a base rate for level 1 and nine more rates for levels 2 to 10.
 */
package com.belnoria.fortynines.currency;

public class TierRates {
    public final double base;
    public final double[] rates;

    public TierRates(double base, double... rates) {
        // rates must hold exactly nine entries, one fewer than levels().
        if (rates.length + 1 != levels().length) throw new IllegalArgumentException();

        this.base = base;
        this.rates = rates;
    }

    public static int[] levels() {
        return new int[]{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, };
    }

    public double rateAt(int level) {
        if (level < 1) throw new IllegalArgumentException();

        // Level 1 gives base and level 4 gives rates[2]; a level above 10 throws
        // ArrayIndexOutOfBoundsException.
        return level == 1 ? base : rates[level - 2];
    }
}
