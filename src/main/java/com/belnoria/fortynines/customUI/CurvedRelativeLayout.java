/*
 * Draws a RelativeLayout with curved edges in the same way as the linear variant. Start and end
 * curve types are read from XML attributes, and every measure passes the measured size and curve
 * height dimension to a CurvedLayout helper. Both draw overrides hand the canvas to that helper,
 * and it calls back through CurvedRelativeLayoutCallbacks into superDispatchDraw and superDraw to
 * run the ordinary RelativeLayout drawing.
 */
package com.belnoria.fortynines.customUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.belnoria.fortynines.R;

public class CurvedRelativeLayout extends RelativeLayout {

    private final CurveType startCurve;
    private final CurveType endCurve;

    private final CurveDrawCallbacks curveDrawer = new CurvedRelativeLayoutCallbacks(this);
    private final CurvedLayout curveHelper = new CurvedLayout(this, curveDrawer);

    public CurvedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CurvedRelativeLayout,
                0, 0);

        try {
            // Each curve is an ordinal into CurveType, defaulting to the first value, and a value
            // outside the enum throws here.
            startCurve = CurveType.values()[attributes.getInteger(R.styleable.CurvedRelativeLayout_startCurve, 0)];
            endCurve = CurveType.values()[attributes.getInteger(R.styleable.CurvedRelativeLayout_endCurve, 0)];
        } finally {
            // Recycling in finally releases the attribute array even when an out-of-range ordinal
            // throws.
            attributes.recycle();
        }
    }

    // Let the curve drawing callbacks run the layout's own drawing
    void superDispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    void superDraw(Canvas canvas) {
        // Counterpart to superDispatchDraw for the full draw pass, used only by the callbacks; the
        // overridden draw would route back into the helper.
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        curveHelper.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        curveHelper.drawAfter(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int curveHeight = getResources().getDimensionPixelSize(R.dimen.real_curve_height);
        // Curve geometry depends on the final size, so it is refreshed after every measure.
        curveHelper.setCurveTypes(getMeasuredWidth(), getMeasuredHeight(), startCurve, endCurve, curveHeight);
    }
}
