/*
 * Dismisses the location error dialog, then opens the system location settings screen through the
 * dialog fragment's startActivity.
 */
package com.belnoria.fortynines.helpers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class EnableLocationClickListener implements View.OnClickListener {
    final LocationErrorDialog dialog;

    EnableLocationClickListener(LocationErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK makes the settings screen start in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.startActivity(intent);
    }
}
