/*
 * Describes replacing the range [start, end) of a Spanned text with the range [replStart, replEnd)
 * of another sequence. The plain-string result is computed once, in the constructor.
 */
package com.belnoria.fortynines.helpers;

import android.text.Spanned;

public class TextEdit {
    public final String original;
    public final String replacement;
    public final String result;
    public final boolean changed;

    private final int start;
    private final int end;

    private final Spanned spanned;

    /**
     * @param start the start index
     * @param end the end index not included.
     *
     */
    public TextEdit(CharSequence originalSequence, int replStart, int replEnd, Spanned spanned, int start, int end) {
        this.spanned = spanned;
        this.start = start;
        this.end = end;

        original = spanned.toString();
        replacement = originalSequence.subSequence(replStart, replEnd).toString();
        // For example, with original "hello", start 1, end 3 and replacement "XY", the result is
        // "h" + "XY" + "lo" = "hXYlo".
        result = original.substring(0, start) + replacement + original.substring(end, original.length());
        // A pure insertion (start == end) counts as unchanged even when the replacement is not
        // empty.
        changed = start != end;
    }

    public CharSequence getChangedText() {
        // Returns the replaced part with its spans, or an empty sequence when nothing was
        // replaced.
        return changed ? spanned.subSequence(start, end) : "";
    }

    /**
     * @return null
     */
    public CharSequence getUnusedText() {
        return null;
    }
}
