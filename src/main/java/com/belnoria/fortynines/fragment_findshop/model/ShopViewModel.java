/*
 * Wraps one shop entry from the search reply and exposes its fields through getters, with no
 * conversion. Every getter reads the wrapped body directly, so a null body makes each call throw
 * NullPointerException.
 */
package com.belnoria.fortynines.fragment_findshop.model;

import com.belnoria.fortynines.fragment_findshop.ws.reflection.ShopsResponseModel;

public class ShopViewModel {
	public final ShopsResponseModel.Body body;

	public ShopViewModel(ShopsResponseModel.Body body) {
		this.body = body;
	}

	public String getCompanyName() {
		return body.B_CompanyName;
	}

	public String getAddress1() {
		return body.B_Address1;
	}

	public String getAddress2() {
		return body.B_Address2;
	}

	public String getAddress3() {
		return body.B_Address3;
	}

	public String getPostcode() {
		return body.B_Postcode;
	}

	/**
	 * Boxes the primitive double field, so the result is never null.
	 */
	public Double getDistance() {
		return body.Distance;
	}

	public float getLat() {
		return body.B_Lat;
	}

	public float getLng() {
		return body.B_Long;
	}
}
