package com.belnoria.fortynines.currency;

/**
 * Rapido winnings: the stake times the rate for the numbers chosen and matched. The rates are
 * sample data, not the operator's table: one TierRates per matched count (0 to 10), each holding
 * the rate for 1 to 10 chosen, and 0 wherever more are matched than chosen.
 */
public class RapidoAmountFormatter {

    private static final RateSchedule SCHEDULE = new RateSchedule(
            //           chosen: 1  2   3    4    5     6     7      8      9      10
            new TierRates(/*0*/ 0, 0,  0,   0,   0,    0,    0,     0,     0,      2),
            new TierRates(/*1*/ 3, 0,  0,   0,   0,    0,    0,     0,     0,      0),
            new TierRates(/*2*/ 0, 12, 2,   1,   0,    0,    0,     0,     0,      0),
            new TierRates(/*3*/ 0, 0,  40,  5,   2,    1,    1,     0,     0,      0),
            new TierRates(/*4*/ 0, 0,  0,   100, 20,   6,    3,     2,     1,      0),
            new TierRates(/*5*/ 0, 0,  0,   0,   400,  60,   20,    10,    5,      2),
            new TierRates(/*6*/ 0, 0,  0,   0,   0,    1500, 100,   50,    25,     10),
            new TierRates(/*7*/ 0, 0,  0,   0,   0,    0,    5000,  1000,  200,    50),
            new TierRates(/*8*/ 0, 0,  0,   0,   0,    0,    0,     15000, 4000,   500),
            new TierRates(/*9*/ 0, 0,  0,   0,   0,    0,    0,     0,     40000,  10000),
            new TierRates(/*10*/0, 0,  0,   0,   0,    0,    0,     0,     0,      100000));

    /**
     * For example a £1.00 stake with 1 chosen and 1 matched gives "£3.00".
     */
    public static String format(double stake, int chosen, int matched) {
        return CurrencyFormatter.formatPounds(stake * SCHEDULE.tierAt(matched).rateAt(chosen));
    }
}
