package com.belnoria.fortynines.currency;

import java.text.DecimalFormat;

public class CurrencyFormatter {

    /**
     * Upper bound of a scaled amount.
     */
    private static final double STAKE_MAX = 1e6;


    /**
     * Tiers 0 to 4 only. Each tier has separate maxima for rounded and unrounded amounts.
     */
    private static int maxValueFor(int tier, boolean rounded) {
        switch (tier) {
            case 0: return rounded ? 7 : 6;
            case 1: return rounded ? 54 : 39;
            case 2: return rounded ? 601 : 330;
            case 3: return rounded ? 7200 : 3800;
            case 4: return rounded ? 125000 : 40000;
            default: throw new RuntimeException();
        }
    }

    public static String formatPounds(double value) {
        return new DecimalFormat("£###,##0.00").format(value);
    }

    /**
     * Scales by the tier maximum and caps at STAKE_MAX. For example, level 2 rounded with value
     * 0.5 gives 601 × 0.5 = "£300.50". Tiny negatives above -1e-5 are accepted.
     */
    public static String formatScaled(double value, int level, boolean rounded) {
        if (value <= -1e-5) throw new IllegalArgumentException();
        if (level < 0) throw new IllegalArgumentException();
        if (level >= 5) throw new IllegalArgumentException();

        return formatPounds(Math.min(STAKE_MAX, maxValueFor(level, rounded) * value));
    }
}
