/*
 * Contract for a view that shows a Retrofit error with a retry action and can reset itself.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;

import retrofit.RetrofitError;

public interface ErrorDisplay {
    void setRetryListener(final View.OnClickListener listener);
    void showError(RetrofitError error);
    void reset();
}
