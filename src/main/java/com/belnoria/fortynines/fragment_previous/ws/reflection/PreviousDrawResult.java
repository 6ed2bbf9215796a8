package com.belnoria.fortynines.fragment_previous.ws.reflection;

import com.belnoria.fortynines.GameType;
import com.belnoria.fortynines.fragment_home.ws.reflection.GetHomepageDataResponseDraw;
import com.belnoria.fortynines.ws.reflection.ServerObject;

import retrofit.RetrofitError;

public class PreviousDrawResult {
    public PreviousDrawResult$Body body;
    public ServerObject server_obj;
    /**
     * Returns null after sorting each day's draws in place using config. Otherwise it returns the
     * server's error, and body is only read on success.
     */
    public RetrofitError processOwnData(GameType config) {
        if(this.server_obj.isSuccess()){
            for (PreviousDrawResult$Draw d : body.draws) {
                GetHomepageDataResponseDraw.Draw.sort(d.draws, config.toDrawType());
            }
            return null;
        }
        else
            return server_obj.getError();

    }
}
