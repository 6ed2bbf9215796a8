/*
 * Click listener that dismisses the LocationErrorDialog it was built with; it is attached to that
 * dialog's OK button.
 */
package com.belnoria.fortynines.helpers;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LocationErrorDialog dialog;

    DismissClickListener(LocationErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
