/*
 * A straight line y = slope*x + intercept, used by CurvedLayout to locate circle centres. The
 * points (0,1) and (2,5) give slope 2 and intercept 1. Equal x values divide by zero and give an
 * infinite slope. angleDegrees stays within -90..90.
 */
package com.belnoria.fortynines.customUI;

import android.graphics.PointF;

class Line {
    public final float slope;
    public final float intercept;

    final float angleDegrees() {
        return (float)Math.toDegrees(Math.atan(slope));
    }

    public Line(float slope, PointF p) {
        this.slope = slope;
        this.intercept = p.y - slope * p.x;
    }

    public Line(PointF a, PointF b) {
        this(slopeBetween(a, b), a);
    }

    public static float slopeBetween(PointF a, PointF b) {
        float run = b.x - a.x;
        float rise = b.y - a.y;
        return rise / run;
    }
}
