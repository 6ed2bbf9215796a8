/*
 * Callback pair through which a loader delivers a parsed homepage result or its failure.
 */
package com.belnoria.fortynines.fragment_home.ws;

import retrofit.RetrofitError;

public interface HomepageDataListener<DT> {
	void onSuccess(DT result);
	void onFailure(RetrofitError error);
}
