/*
 * Describes the shop-search reply as public fields: a list of shop entries and a server status
 * object.
 */
package com.belnoria.fortynines.fragment_findshop.ws.reflection;

import com.belnoria.fortynines.helpers.JsonParcelable;
import com.belnoria.fortynines.ws.reflection.ServerObject;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class ShopsResponseModel {
    public ArrayList<ShopsResponseModel.Body> body;
    public ServerObject server_obj;

    /**
     * Returns null when server_obj reports success and its error otherwise. A missing server_obj
     * throws NullPointerException, and ShopsCallback does not catch it.
     */
    public RetrofitError processOwnData() {
        return server_obj.isSuccess() ? null : server_obj.getError();
    }

    /**
     * B_Lat and B_Long are floats while Distance is a double; ShopViewModel returns all three
     * unchanged.
     */
    public static class Body
            extends JsonParcelable {
        public String B_Address1;
        public String B_Address2;
        public String B_Address3;
        public String B_CompanyName;
        public String B_CountryCode;
        public float B_Lat;
        public float B_Long;
        public String B_Postcode;
        public int B_SheetNumber;
        public long B_Id;
        public String B_Reference;
        public double Distance;
    }
}
