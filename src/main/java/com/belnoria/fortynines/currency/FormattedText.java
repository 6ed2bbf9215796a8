/*
 * Pairs a display string with the pound-sign span attached to it and with a margin span used for
 * padding. The constructor attaches the symbol span, and its range and flags in this text become
 * the reference for checking or restoring the span on the live field text.
 */
package com.belnoria.fortynines.currency;

import android.text.Spannable;

class FormattedText {
    public final Spannable text;
    public final CurrencySymbolSpan symbolSpan;
    public final PrefixMarginSpan marginSpan;

    FormattedText(Spannable text, CurrencySymbolSpan symbolSpan,
                  int spanStart, int spanEnd, int spanFlags, PrefixMarginSpan marginSpan) {
        this.text = text;
        this.symbolSpan = symbolSpan;
        this.marginSpan = marginSpan;

        this.text.setSpan(symbolSpan, spanStart, spanEnd, spanFlags);
    }

    /**
     * getSpanStart returns -1 for a detached span, so this reader and the two after it throw if
     * the span was removed from this text.
     */
    private int symbolStart() {
        final int spanStart = this.text.getSpanStart(symbolSpan);
        if (spanStart < 0) {
            throw new RuntimeException("addTextBeforeLineSpan should always be attached to text");
        }
        return spanStart;
    }

    private int symbolEnd() {
        final int spanEnd = this.text.getSpanEnd(symbolSpan);
        if (spanEnd < 0) {
            throw new RuntimeException("addTextBeforeLineSpan should always be attached to text");
        }
        return spanEnd;
    }

    private int symbolFlags() {
        final int spanFlags = this.text.getSpanFlags(symbolSpan);
        if (spanFlags < 0) {
            throw new RuntimeException("addTextBeforeLineSpan should always be attached to text");
        }
        return spanFlags;
    }

    /**
     * Removes the field's current span and attaches this object's span at the same start, end and
     * flags it has in the formatted text.
     */
    public void reattachSymbol(final Spannable s, final CurrencySymbolSpan current) {
        s.removeSpan(current);
        s.setSpan(this.symbolSpan, symbolStart(), symbolEnd(), symbolFlags());
    }

    public boolean matchesText(String text) {
        if (text == null) {
            return false;
        }

        return this.text.toString().equals(text);
    }

    /**
     * True only when the field's span covers the same range with the same flags; a null span or
     * null text gives false.
     */
    public boolean isSymbolAttached(final Spannable s, final CurrencySymbolSpan current) {
        return s != null && current != null
               && s.getSpanEnd(current) == symbolEnd()
               && s.getSpanStart(current) == symbolStart()
               && s.getSpanFlags(current) == symbolFlags();
    }
}
