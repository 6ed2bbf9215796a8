/*
 * Holds eleven TierRates: the primary one at index 0 and ten more at indices 1 to 10.
 */
package com.belnoria.fortynines.currency;

public class RateSchedule {
    private final TierRates primary;
    private final TierRates[] tiers;

    public RateSchedule(TierRates primary, TierRates... tiers) {
        // tiers must hold exactly ten entries, one fewer than indices().
        if (tiers.length + 1 != indices().length) throw new IllegalArgumentException();

        this.primary = primary;
        this.tiers = tiers;
    }

    public static int[] indices() {
        return new int[]{ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, };
    }

    public TierRates tierAt(final int index) {
        if (index < 0) throw new IllegalArgumentException();

        // Index 3 maps to tiers[2]; an index above 10 throws ArrayIndexOutOfBoundsException.
        return index == 0 ? primary : tiers[index - 1];
    }
}
