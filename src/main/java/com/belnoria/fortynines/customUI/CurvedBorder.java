/*
 * Each instance precomputes, at construction, the shape to erase for one horizontal band. The band
 * is width wide and height tall and starts at y = offset. The shape is a path, plus a one-pixel
 * strip for the two UP types, and is erased with a DST_OUT paint. Drawing takes three calls in
 * this order: beginLayer saves a full-canvas layer, the caller paints content, draw erases the
 * shape, and endLayer restores. Erasing only works while the layer is open, so draw must sit
 * between beginLayer and endLayer.
 */
package com.belnoria.fortynines.customUI;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * One curved edge band. A layer takes the drawing, and a DST_OUT paint erases the curve's
 * shape from it.
 */
public class CurvedBorder {

    private final Path path;
    private final RectF rect;
    private final CurvePointType type;
    private final int offset;
    private final int width;
    private final int height;
    private final Paint paint;

    /**
     * The fields are assigned first because createPath and createRect read type, offset, width and
     * height.
     */
    public CurvedBorder(CurvePointType type, int offset, int width, int height) {
        this.type = type;
        this.offset = offset;
        this.width = width;
        this.height = height;
        path = createPath();
        rect = createRect();
        paint = createPaint();
    }

    /**
     * precision nudges the arc inward. For INSIDE_POINT_UP with offset 100 and height 20, the arc
     * is built with top 101.1 and height 16.9, and a strip from y 119 to 120 is added.
     * OUTSIDE_POINT_UP passes 2.1 as the curve height, OUTSIDE_POINT_DOWN passes 1.1.
     */
    private Path createPath() {
        final float topPos = offset;
        final float height = this.height;
        final float precision = 1.1f;

        Path path;
        if (this.type == CurvePointType.DELETE_CURVE_INSIDE_POINT_UP) {
            path = CurvedLayout.buildArcPath(true, 0f, topPos + precision, width, height - precision - 1f);
            path.addRect(0f, topPos + height - 1f, width, height + topPos, Path.Direction.CCW);
        }
        else if (this.type == CurvePointType.DELETE_CURVE_INSIDE_POINT_DOWN) {
            path = CurvedLayout.buildArcPath(false, 0f, 0f + topPos, width, height - precision);
        }
        else if (this.type == CurvePointType.DELETE_CURVE_OUTSIDE_POINT_UP) {
            path = CurvedLayout.buildCurvePath(true, 0f, 0f + topPos, width, height, precision + 1f);
        }
        else if (this.type == CurvePointType.DELETE_CURVE_OUTSIDE_POINT_DOWN) {
            path = CurvedLayout.buildCurvePath(false, 0f, topPos, width, height, precision);
        }
        else {
            // A null type matches no branch and lands here.
            throw new RuntimeException();
        }
        return path;
    }

    /**
     * Step 1
     */
    final void beginLayer(Canvas canvas) {
        int flags = 12; // HAS_ALPHA_LAYER_SAVE_FLAG | FULL_COLOR_LAYER_SAVE_FLAG
        // The layer spans the whole canvas: since API 28 a layer always clips to its bounds, so one
        // only as big as the band would hide everything drawn outside the band.
        canvas.saveLayer(null, null, flags);
    }

    /**
     * Only the two UP types get a one-pixel strip. INSIDE_POINT_UP covers the band's bottom row
     * and OUTSIDE_POINT_UP its top row. The DOWN types leave rect null, which draw() checks.
     */
    private RectF createRect() {

        RectF rect = null;
        float topPos = offset;
        float height = this.height;
        if (this.type == CurvePointType.DELETE_CURVE_INSIDE_POINT_UP) {
            rect = new RectF(0, topPos + height - 1f, width, topPos + height);
        }
        else if (this.type == CurvePointType.DELETE_CURVE_INSIDE_POINT_DOWN) {
        }
        else if (this.type == CurvePointType.DELETE_CURVE_OUTSIDE_POINT_UP) {
            rect = new RectF(0, topPos, width, topPos + 1f);
        }
        else if (this.type == CurvePointType.DELETE_CURVE_OUTSIDE_POINT_DOWN) {
        }
        else {
            throw new RuntimeException();
        }
        return rect;
    }

    /**
     * Step 2
     */
    final void draw(Canvas canvas) {
        // DST_OUT scales existing layer alpha by one minus the paint's alpha. Color.GREEN is fully
        // opaque, so covered pixels become fully transparent and the colour itself never shows.
        canvas.drawPath(path, paint);
        if (rect != null) {
            canvas.drawRect(rect, paint);
        }
    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        return paint;
    }

    /**
     * Step 3
     */
    final void endLayer(Canvas canvas) {
        // This pops the layer saved by beginLayer and composites it onto the layer below. With
        // several borders the restores must come in reverse order of the saves.
        canvas.restore();
    }

}
