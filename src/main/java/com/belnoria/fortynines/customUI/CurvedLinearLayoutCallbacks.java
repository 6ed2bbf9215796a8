/*
 * Routes CurvedLayout's hooks back to a CurvedLinearLayout: drawBackground calls its
 * superDispatchDraw and drawForeground its superDraw, so both run inside the mask layers.
 */
package com.belnoria.fortynines.customUI;

import android.graphics.Canvas;

class CurvedLinearLayoutCallbacks implements CurveDrawCallbacks {

    final CurvedLinearLayout layout;

    CurvedLinearLayoutCallbacks(CurvedLinearLayout layout) {
        this.layout = layout;
    }

    @Override public void drawBackground(Canvas canvas) {
        this.layout.superDispatchDraw(canvas);
    }

    @Override public void drawForeground(Canvas canvas) {
        this.layout.superDraw(canvas);
    }
}
