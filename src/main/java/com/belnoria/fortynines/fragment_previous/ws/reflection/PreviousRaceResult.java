package com.belnoria.fortynines.fragment_previous.ws.reflection;

import com.belnoria.fortynines.ws.reflection.ServerObject;

import retrofit.RetrofitError;

public class PreviousRaceResult {
    public PreviousRaceResult$Body body;
    public ServerObject server_obj;
    /**
     * Returns null after sorting each track's races by time in place. Otherwise it returns the
     * server's error.
     */
    public RetrofitError processOwnData() {
        if(server_obj.isSuccess()) {
            for (PreviousRaceResult$Body$Track l : this.body.locations) {
                PreviousRaceResult$Body$Track$Race.sort(l.races);
            }
            return null;
        }
        else
            return server_obj.getError();
    }
}
