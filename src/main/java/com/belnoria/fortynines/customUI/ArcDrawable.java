/*
 * Paints a background made of a fill rectangle with a half-ellipse cap above and below, plus an
 * optional grey stroke along each curved edge. Each cap can bulge out, curve in or stay straight.
 * The constructor reads the arc size and stroke width from dimension resources. draw() rebuilds
 * every shape from the current bounds on each call, so one instance fits any view size. The static
 * helpers build an instance and set it as a view's background.
 */
package com.belnoria.fortynines.customUI;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belnoria.fortynines.App;
import com.belnoria.fortynines.R;

public class ArcDrawable extends Drawable {
    private final Paint fillPaint;
    private final Paint strokePaint;

    private final int arcHeight;
    private final int arcXOffset;
    private final float shadowWidth;

    private final EdgeType topEdge;
    private final EdgeType bottomEdge;
    private final boolean drawBottomStroke;
    private final boolean drawTopStroke;

    /**
     * fillColor is a color resource id, not a color value; it is resolved through the
     * application's resources.
     */
    public ArcDrawable(int fillColor, EdgeType topEdge, EdgeType bottomEdge, boolean drawBottomStroke, boolean drawTopStroke) {
        Resources resources = App.getInstance().getResources();

        arcHeight = Math.round(resources.getDimension(R.dimen.arc_height));
        arcXOffset = Math.round(resources.getDimension(R.dimen.arc_x_offset));
        shadowWidth = resources.getDimension(R.dimen.arc_shadow_width);

        this.topEdge = topEdge;
        this.bottomEdge = bottomEdge;
        this.drawBottomStroke = drawBottomStroke;
        this.drawTopStroke = drawTopStroke;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(resources.getColor(fillColor));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(resources.getColor(R.color.grey_light));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(shadowWidth);
    }

    public static void setArcBackground(View dest, int fillColor, EdgeType top, EdgeType bottom) {
        dest.setBackgroundDrawable(new ArcDrawable(fillColor, top, bottom, false, false));
    }

    public static void setArcBackground(View dest, int fillColor, EdgeType top, EdgeType bottom, boolean drawBottomStroke, boolean drawTopStroke) {
        dest.setBackgroundDrawable(new ArcDrawable(fillColor, top, bottom, drawBottomStroke, drawTopStroke));
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().width();
        // The rounded stroke width is held back from the bottom so a bottom stroke has room below
        // the lowest arc; bounds 200 high with a 4 px stroke give height 196.
        int height = getBounds().height() - Math.round(shadowWidth);

        int topPadding = (topEdge == EdgeType.CONVEX) ? arcHeight : 0;
        int bottomPadding = (bottomEdge == EdgeType.CONVEX) ? arcHeight : 0;

        // Each ellipse extends arcXOffset past both sides, so the curve meets the view edges part
        // way along rather than at its steep ends.
        int leftX = -arcXOffset;
        int rightX = width + arcXOffset;

        // Every ellipse is 2 × arcHeight tall. With arcHeight 20, a convex top spans y 0..40,
        // centred at 20, and a concave top spans -20..20, centred at 0. The bottom ellipse ends at
        // height when convex and at height + 20 otherwise.
        int topArcTop = topPadding - arcHeight;
        int topArcBottom = topArcTop + arcHeight * 2;

        int bottomArcTop = height - arcHeight - bottomPadding;
        int bottomArcBottom = bottomArcTop + arcHeight * 2;

        //
        // Fill
        //
        int fillTop = (topEdge == EdgeType.CONVEX) ? topArcBottom - arcHeight : (topEdge == EdgeType.CONCAVE) ? topArcBottom : 0;
        // For both convex and concave edges, the fill rectangle meets the cap at arcHeight from
        // the top or arcHeight above height; a flat edge takes it to the boundary.
        int fillBottom = (bottomEdge == EdgeType.CONVEX) ? bottomArcTop + arcHeight : (bottomEdge == EdgeType.CONCAVE) ? bottomArcTop : height;

        RectF topRect = new RectF(leftX, topArcTop, rightX, topArcBottom);
        // The stroke is centred on its path, so the top arc is shifted down by half its width,
        // rounded, to keep the stroke's upper half inside the bounds.
        RectF topStrokeRect = new RectF(leftX, topArcTop + Math.round(shadowWidth / 2.0f), rightX, topArcBottom);
        RectF fillRect = new RectF(leftX, fillTop, rightX, fillBottom);
        RectF bottomRect = new RectF(leftX, bottomArcTop, rightX, bottomArcBottom);
        RectF bottomStrokeRect = new RectF(leftX, bottomArcTop, rightX, bottomArcBottom);

        Path topPath = new Path();
        Path fillPath = new Path();
        Path bottomPath = new Path();
        Path bottomStrokePath = new Path();
        Path topStrokePath = new Path();


        // Starting at 180° and sweeping clockwise traces the ellipse's upper half, a dome for a
        // convex top; starting at 0° traces the lower half, a dip.
        topPath.arcTo(topRect, (topEdge == EdgeType.CONVEX) ? 180.0f : 0.0f, 180.0f);

        // The dip is closed along y = arcHeight, so the filled piece is the two corners between
        // the dip and the fill rectangle.
        if (topEdge == EdgeType.CONCAVE) {
            topPath.lineTo(leftX, topArcBottom);
            topPath.lineTo(rightX, topArcBottom);
        }

        topPath.close();

        // addArc leaves the path open, so only the curve is stroked and not a closing chord.
        topStrokePath.addArc(topStrokeRect, (topEdge == EdgeType.CONVEX) ? 180.0f : 0.0f, 180.0f);

        fillPath.addRect(fillRect, Path.Direction.CW);

        // Mirrors the top: 0° gives the lower half as a downward bulge, 180° the upper half, which
        // is closed along the fill's bottom line when concave.
        bottomPath.arcTo(bottomRect, (bottomEdge == EdgeType.CONVEX) ? 0.0f : 180.0f, 180.0f);

        if (bottomEdge == EdgeType.CONCAVE) {
            bottomPath.lineTo(rightX, bottomArcTop);
            bottomPath.lineTo(leftX, bottomArcTop);
        }

        bottomPath.close();

        bottomStrokePath.addArc(bottomStrokeRect, (bottomEdge == EdgeType.CONVEX) ? 0.0f : 180.0f, 180.0f);

        //
        // Draw
        //
        canvas.drawPath(fillPath, fillPaint);

        if (topEdge != EdgeType.FLAT) {
            canvas.drawPath(topPath, fillPaint);
            if (drawTopStroke) {
                canvas.drawPath(topStrokePath, strokePaint);
            }
        }

        if (bottomEdge != EdgeType.FLAT) {
            canvas.drawPath(bottomPath, fillPaint);
            if (drawBottomStroke) {
                canvas.drawPath(bottomStrokePath, strokePaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill paint takes alpha and the color filter; the stroke keeps its grey.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        fillPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the curves and the reserved bottom strip stay
        // unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
