/*
 * Holds a decoded month-of-draws response: a body of dated draw groups plus a server status
 * object. processOwnData either sorts each group's draws by the game's draw type and returns null,
 * or returns the server's error for the caller to route to failure.
 */
package com.belnoria.fortynines.fragment_previous.ws.reflection;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.ws.reflection.ServerObject;

import retrofit.RetrofitError;

public class PreviousDrawResult {
    public PreviousDrawResult.Body body;
    public ServerObject server_obj;
    public RetrofitError processOwnData(GameType config) {
        if(this.server_obj.isSuccess()){
            for (PreviousDrawResult.Draw d : body.draws) {
                GetHomepageDataResponseDraw.Draw.sort(d.draws, config.toDrawType());
            }
            return null;
        }
        else
            return server_obj.getError();

    }

    public static class Body {

        public PreviousDrawResult.Draw[] draws;
    }

    public static class Draw {

        private String date;

        /**
         * The date is read by position as yyyy-MM-dd, e.g. "2015-03-07" gives day 7, month0Index 2
         * and year 2015.
         */
        public int getDay() {
            return Integer.parseInt(date.substring(8, 10));
        }

        public int getMonth0Index() {
            return Integer.parseInt(date.substring(5, 7)) - 1;
        }

        public int getYear() {
            return Integer.parseInt(date.substring(0, 4));
        }

        public GetHomepageDataResponseDraw.Draw[] draws;
    }
}
