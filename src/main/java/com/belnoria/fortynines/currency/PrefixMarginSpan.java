/*
 * Leading margin span whose margin is the prefix width in the field's paint, rounded up; it draws
 * nothing, and the editor reads the margin to set the field's left padding.
 */
package com.belnoria.fortynines.currency;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.widget.EditText;

class PrefixMarginSpan implements LeadingMarginSpan {
    private final EditText editText;
    private final String prefix;

    public PrefixMarginSpan(String prefix, EditText editText) {
        this.editText = editText;
        this.prefix = prefix;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        final float prefixWidth = CurrencySymbolSpan.measureText(this.editText.getPaint(), this.prefix,
                                  0, this.prefix.length());
        return (int)Math.ceil(prefixWidth);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
                                  int top, int baseline, int bottom, CharSequence text,
                                  int start, int end, boolean first, Layout layout) {
    }
}
