package com.belnoria.fortynines.fragment_findshop.ws.reflection;

import com.belnoria.fortynines.ws.reflection.ServerObject;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class ShopsResponseModel {
    public ArrayList<ShopsResponseModel$Body> body;
    public ServerObject server_obj;

    /**
     * Returns null on success; a null server_obj throws here, and body is never checked.
     */
    public RetrofitError processOwnData() {
        return server_obj.isSuccess() ? null : server_obj.getError();
    }
}
