/*
 * Masks a ViewGroup's drawing with curved top and bottom edges. It holds a list of CurvedBorder
 * bands, set by setCurveTypes or setCurves. draw and drawAfter open every band's layer, run a
 * callback to paint, then erase and restore the bands in reverse. With an empty list the callbacks
 * paint unmasked. The static helpers build each arc as the circle through three points, taking the
 * circle's centre from the crossing of two perpendicular bisectors. The constructor sets a
 * hardware layer type from API 17 and none below it.
 */
package com.belnoria.fortynines.customUI;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ListIterator;

public class CurvedLayout {

    /**
     * Negative reciprocal of the slope: slope 2 gives -0.5. A horizontal segment (slope 0) gives
     * an infinite float slope.
     */
    private static float perpendicularSlope(float slope) {
        return -1f / slope;
    }

    private static PointF midpoint(PointF a, PointF b) {
        return new PointF((a.x + b.x) / 2f, (a.y + b.y) / 2f);
    }

    /**
     * Returns null when the slopes are equal (parallel lines). Otherwise it solves p.slope*x +
     * p.intercept = q.slope*x + q.intercept; y = 2x+1 and y = -x+4 meet at (1, 3).
     */
    private static PointF intersection(Line p, Line q) {
        PointF i;
        if (p.slope - q.slope == 0) {
            i = null;
        }
        else {
            i = new PointF();
            i.x = (q.intercept - p.intercept) / (p.slope - q.slope);
            i.y = p.slope * i.x + p.intercept;
        }
        return i;
    }

    /**
     * The square is 2*radius across, the bounding oval of a circle with that radius for addArc.
     */
    private static RectF squareAround(PointF point, float radius) {
        float centerX = point.x;
        float centerY = point.y;
        return new RectF(centerX - radius, centerY - radius,
                         centerX + radius, centerY + radius);
    }

    /**
     * The top band always starts at y 0 and is h tall, where h is the curve height. A null curve
     * throws in the switch.
     */
    private static CurvedBorder createTopCurve(CurveType curve, int w, int h) {

        CurvedBorder topCurve;
        switch (curve) {
            case CONVEX:
                topCurve = new CurvedBorder(CurvePointType.DELETE_CURVE_OUTSIDE_POINT_UP, 0, w, h);
                break;

            case CONCAVE:
                topCurve = new CurvedBorder(CurvePointType.DELETE_CURVE_INSIDE_POINT_DOWN, 0, w, h);
                break;

            case FLAT:
                topCurve = null;
                break;

            default:
                throw new RuntimeException();
        }

        return topCurve;
    }

    /**
     * The bottom band is placed so it ends at the outer bottom edge: with outerH 200 and h 30 it
     * spans y 170 to 200.
     */
    private static CurvedBorder createBottomCurve(CurveType curve, int w, int outerH, int h) {

        CurvedBorder bottomCurve;
        switch (curve) {
            case CONVEX:
                bottomCurve = new CurvedBorder(CurvePointType.DELETE_CURVE_OUTSIDE_POINT_DOWN, outerH - h, w, h);
                break;

            case CONCAVE:
                bottomCurve = new CurvedBorder(CurvePointType.DELETE_CURVE_INSIDE_POINT_UP, outerH - h, w, h);
                break;

            case FLAT:
                bottomCurve = null;
                break;

            default:
                throw new RuntimeException();
        }

        return bottomCurve;
    }








    /**
     * Bounds cover the view's full size. The canvas is shifted by the scroll offsets for the draw
     * and shifted back afterwards, and the OR of the two offsets is nonzero only when either one
     * is.
     */
    private void drawDrawable(Drawable drawable, Canvas canvas) {
        int width = view.getRight() - view.getLeft();
        int height = view.getBottom() - view.getTop();
        int scrollX = view.getScrollX();
        int scrollY = view.getScrollY();

        drawable.setBounds(0, 0, width, height);

        boolean drawTranslated = ((scrollX | scrollY) != 0);
        if (drawTranslated) {
            canvas.translate(scrollX, scrollY);
        }
        drawable.draw(canvas);
        if (drawTranslated) {
            canvas.translate(-scrollX, -scrollY);
        }
    }

    /**
     * Shared by the constructor's layer type choice and drawAfter's background step.
     */
    private boolean isBeforeJellyBeanMr1() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    private static float distance(PointF a, PointF b) {
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Angle between two lines from tan = (m1 - m2) / (1 + m1*m2), in degrees within -90..90.
     * Perpendicular lines divide by zero and atan of the infinite result gives ±90.
     */
    private static float angleBetween(Line a, Line b) {
        float slopeDifference = a.slope - b.slope;
        float intersect = 1 + a.slope * b.slope;
        return (float)Math.toDegrees(Math.atan(slopeDifference / intersect));
    }

    /**
     * Takes ends at curveTop and the apex midway at the opposite edge, then finds the circle
     * through all three points. With convex, left 0, right 100, top 0 and height 10, the points
     * are (0,10), (50,0) and (100,10). The bisectors y = 5x - 120 and y = -5x + 380 meet at centre
     * (50,130), giving radius 130. The arc starts at -67.4° and sweeps -45.2° from the right end
     * through the apex to the left end. close() adds the chord, so the path is the circular
     * segment.
     */
    static Path buildArcPath(boolean convex, float left, float top, float right, float height) {
        float curveTop = (convex ? top + height : top);
        float curveBottom = (convex ? top : top + height);

        PointF p1 = new PointF(left, curveTop);
        PointF p2 = new PointF((left + right) / 2, curveBottom);
        PointF p3 = new PointF(right, p1.y);

        float m1 = Line.slopeBetween(p1, p2);
        float m2 = Line.slopeBetween(p2, p3);

        Line l1 = new Line(perpendicularSlope(m1), midpoint(p1, p2));
        Line l2 = new Line(perpendicularSlope(m2), midpoint(p2, p3));

        PointF center = intersection(l1, l2);
        float radius = distance(p1, center);
        float startAngle = new Line(center, p3).angleDegrees();
        float sweepAngle = 2f * angleBetween(l1, l2);
        Path path = new Path();
        path.addArc(squareAround(center, radius), startAngle, sweepAngle);
        path.close();
        return path;
    }

    /**
     * Same circle construction, but the apex sits curveHeight from the edge where the band starts,
     * not at the far edge. After the arc ends at the left end, the path runs to the band's outer
     * corner, across to the other corner, and close() returns to the arc's start. The path is
     * therefore the region between the arc and the outer edge. A curveHeight of height or more
     * throws.
     */
    static Path buildCurvePath(boolean convex, float left, float top, float right, float height, float curveHeight) {
        if (curveHeight >= height) {
            throw new IllegalArgumentException();
        }

        float curveTop = (convex ? top + height : top);

        PointF p1 = new PointF(left, curveTop);
        PointF p2 = new PointF((left + right) / 2, (convex ? top + curveHeight : top + height - curveHeight));
        PointF p3 = new PointF(right, p1.y);

        float m1 = Line.slopeBetween(p1, p2);
        float m2 = Line.slopeBetween(p2, p3);

        Line l1 = new Line(perpendicularSlope(m1), midpoint(p1, p2));
        Line l2 = new Line(perpendicularSlope(m2), midpoint(p2, p3));

        PointF center = intersection(l1, l2);
        float radius = distance(p1, center);
        float startAngle = new Line(center, p3).angleDegrees();
        float sweepAngle = 2f * angleBetween(l1, l2);
        Path path = new Path();
        path.addArc(squareAround(center, radius), startAngle, sweepAngle);
        path.lineTo(p1.x, (convex ? top : top + height));
        path.lineTo(p3.x, (convex ? top : top + height));
        path.close();
        return path;
    }








    private final ArrayList<CurvedBorder> curves = new ArrayList<CurvedBorder>();
    private final CurveDrawCallbacks callbacks;
    private final ViewGroup view;
    private BackgroundWrapperDrawable backgroundDrawable = null;

    public CurvedLayout(ViewGroup view, CurveDrawCallbacks callbacks) {
        if (isBeforeJellyBeanMr1()) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        else {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        this.view = view;
        this.callbacks = callbacks;
    }

    /**
     * Only opens layers. With two bands, all content then lands in the second, innermost layer.
     */
    private void drawCurves(Canvas canvas) {
        for (CurvedBorder curve : curves) {
            curve.beginLayer(canvas);
        }
    }

    /**
     * Walks the list from the end so each erase and restore pairs with the most recently opened
     * layer. The bottom band erases from the inner layer, which composites down, and then the top
     * band erases from the outer layer, so both shapes come out of the content.
     */
    private void drawCurvesReversed(Canvas canvas) {
        ListIterator<CurvedBorder> iterator = curves.listIterator(curves.size());
        while (iterator.hasPrevious()) {
            CurvedBorder curve = iterator.previous();
            curve.draw(canvas);
            curve.endLayer(canvas);
        }
    }

    /**
     * Compares the background by identity. Any new background gets wrapped once and set back on
     * the view, and a null background clears the wrapper. The wrapped original is then drawn here,
     * inside the mask layers.
     */
    private void drawBackgroundDrawable(Canvas canvas) {
        // Lazily wrap the view's background drawable and draw the wrapped drawable here.
        if (view.getBackground() != backgroundDrawable) {
            if (view.getBackground() == null) {
                backgroundDrawable = null;
            }
            else {
                backgroundDrawable = new BackgroundWrapperDrawable(view.getBackground());
                view.setBackgroundDrawable(backgroundDrawable);
            }
        }
        if (backgroundDrawable != null) {
            drawDrawable(backgroundDrawable.original, canvas);
        }
    }





    /**
     * w is the width, h the full height and curveHeight each band's height. FLAT sides add
     * nothing, so top CONVEX with bottom FLAT gives a single band. The new list replaces the old
     * one.
     */
    public void setCurveTypes(int w, int h, CurveType top, CurveType bottom, int curveHeight) {
        CurvedBorder topCurve = createTopCurve(top, w, curveHeight);
        CurvedBorder bottomCurve = createBottomCurve(bottom, w, h, curveHeight);

        ArrayList<CurvedBorder> list = new ArrayList<CurvedBorder>();
        if (topCurve != null) {
            list.add(topCurve);
        }
        if (bottomCurve != null) {
            list.add(bottomCurve);
        }

        setCurves(list);
    }





    /**
     * Runs callbacks.drawBackground() inside the curve mask layers.
     */
    public void draw(final Canvas canvas) {
        drawCurves(canvas);
        callbacks.drawBackground(canvas);
        drawCurvesReversed(canvas);
    }

    /**
     * Copies the elements, so later changes to the passed collection don't alter the bands.
     */
    public void setCurves(Collection<CurvedBorder> list) {
        curves.clear();
        curves.addAll(list);
    }

    /**
     * The same layer bracket as draw, wrapped around the background drawable (API 17 and up) and
     * then the foreground callback.
     */
    public void drawAfter(Canvas canvas) {
        drawCurves(canvas);
        if(!isBeforeJellyBeanMr1()) {
            drawBackgroundDrawable(canvas);
        }
        callbacks.drawForeground(canvas);
        drawCurvesReversed(canvas);
    }


}
