/*
 * Builds the request body for previous results: a game code and a yyyy-MM-dd date, with the month
 * index and year kept alongside. The draw constructor always asks for day 1 of the month; the race
 * constructor asks for a given day.
 */
package com.belnoria.fortynines.fragment_previous.ws.reflection;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.RaceType;

public class PreviousGameRequest {
    public PreviousGameRequest(GameType config, int month0Index, int year) {
        this(getGameType(config.toProductType()), 1, month0Index, year);
    }
    public PreviousGameRequest(RaceType config, int day, int month0Index, int year) {
        this(getGameType(config.toProductType()), day, month0Index, year);
    }
    private PreviousGameRequest(String game_type, int day, int month0Index, int year) {
        this.game_type = game_type;
        // Shifts the month to one-based and zero-pads: month0Index 2, day 7, year 2015 gives
        // "2015-03-07".
        this.date = year + "-" + String.format("%02d", month0Index+1) + "-" + String.format("%02d", day);
        this.month0Index = month0Index;
        this.year = year;
    }
    private static String getGameType(ProductType type) {
        switch(type){
            case FORTY_9:
                return "49";
            case ILB:
                return "il";
            case RAPIDO:
                return "ra";
            case GREYHOUND:
                return "vgr";
            case HORSE:
                return "vhr";
            // Any product type without a code throws, so an unsupported product fails as soon as
            // the request is built.
            default:
                throw new RuntimeException();
        }
    }
    // transient: kept out of the serialized request
    public final transient int month0Index;
    public final transient int year;
    public final String date;
    public final String game_type;
}
