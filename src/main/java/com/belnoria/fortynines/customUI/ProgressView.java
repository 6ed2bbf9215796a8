/*
 * Switches the root view's progress bar between visible and invisible; when hidden it still keeps
 * its layout space.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.widget.ProgressBar;

import com.belnoria.fortynines.R;

public class ProgressView {
    private final ProgressBar progressBar;

    public ProgressView(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
