/*
 * Joins coloured segments into one string and gives each segment's character range a foreground
 * colour span of its own colour.
 */
package com.belnoria.fortynines.helpers;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ColoredTextBuilder {

    public static SpannableString buildColoredText(ColoredSegment... segments) {
        String text = "";
        for (ColoredSegment segment : segments) {
            text += segment.text;
        }

        SpannableString spannableString = new SpannableString(text);
        int startPos = 0;
        int endPos;

        for (ColoredSegment segment : segments) {
            // Ranges are laid end to end. For example, segments "ab" and "cde" get spans [0,2) and
            // [2,5), and an empty segment gets a zero-length span.
            endPos = startPos + segment.text.length();
            spannableString.setSpan(new ForegroundColorSpan(segment.color), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startPos = endPos;
        }

        return spannableString;
    }

}
