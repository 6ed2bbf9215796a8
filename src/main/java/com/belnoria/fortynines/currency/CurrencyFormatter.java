package com.belnoria.fortynines.currency;

import java.text.DecimalFormat;

public class CurrencyFormatter {

    /**
     * Upper bound of a scaled amount.
     */
    private static final double WINNINGS_MAX = 1e6;


    /**
     * Tiers 0 to 4 only. Each tier has separate maxima for six- and seven-number draws.
     */
    private static int maxValueFor(int tier, boolean sixNumberDraw) {
        switch (tier) {
            case 0: return sixNumberDraw ? 7 : 6;
            case 1: return sixNumberDraw ? 54 : 39;
            case 2: return sixNumberDraw ? 601 : 330;
            case 3: return sixNumberDraw ? 7200 : 3800;
            case 4: return sixNumberDraw ? 125000 : 40000;
            default: throw new RuntimeException();
        }
    }

    public static String formatPounds(double value) {
        return new DecimalFormat("£###,##0.00").format(value);
    }

    /**
     * Scales by the tier maximum and caps at WINNINGS_MAX. For example, level 2 for a six-number
     * draw with value 0.5 gives 601 × 0.5 = "£300.50". Tiny negatives above -1e-5 are accepted.
     */
    public static String formatScaled(double value, int level, boolean sixNumberDraw) {
        if (value <= -1e-5) throw new IllegalArgumentException();
        if (level < 0) throw new IllegalArgumentException();
        if (level >= 5) throw new IllegalArgumentException();

        return formatPounds(Math.min(WINNINGS_MAX, maxValueFor(level, sixNumberDraw) * value));
    }
}
