/*
 * Sets the no-draws text from the result mode and from whether the product is a game, which
 * switches the wording between draws and races. getView() returns this text view so it can be
 * shown and hidden.
 */
package com.belnoria.fortynines.customUI;

import android.view.View;
import android.widget.TextView;

import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;

public class NoDrawsView {
    private final TextView noDrawsText;

    public NoDrawsView(View rootView, ProductType displayConfig, ResultMode resultMode) {
        noDrawsText = (TextView) rootView.findViewById(R.id.noDrawsTextView);

        switch (resultMode) {
            case LATEST_RESULT:
                noDrawsText.setText(displayConfig.isGame() ? "Please check back for latest draws" : "Please check back for latest results");
                break;
            case PREVIOUS:
                noDrawsText.setText(displayConfig.isGame() ? "No draws on this day" : "No races on this day");
                break;
            default:
                throw new RuntimeException();
        }
    }

    public View getView() {
        return noDrawsText;
    }
}
