/*
 * Routes CurvedLayout's hooks back to a CurvedRelativeLayout: drawBackground calls its
 * superDispatchDraw and drawForeground its superDraw, so both run inside the curve mask layers.
 */
package com.belnoria.fortynines.customUI;

import android.graphics.Canvas;

class CurvedRelativeLayoutCallbacks implements CurveDrawCallbacks {

    final CurvedRelativeLayout layout;

    CurvedRelativeLayoutCallbacks(CurvedRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void drawBackground(Canvas canvas) {
        this.layout.superDispatchDraw(canvas);
    }

    @Override
    public void drawForeground(Canvas canvas) {
        this.layout.superDraw(canvas);
    }
}
