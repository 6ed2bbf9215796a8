/*
 * Two drawing hooks that CurvedLayout runs inside its curve mask layers.
 */
package com.belnoria.fortynines.customUI;

import android.graphics.Canvas;

public interface CurveDrawCallbacks {
    void drawBackground(Canvas canvas);
    void drawForeground(Canvas canvas);
}
