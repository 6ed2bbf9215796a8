/*
 * Binds an EditText to an amount in pounds. An input filter checks each edit with parseInput, and
 * a text watcher reformats the accepted text: at most two decimals, no extra leading zeros, and
 * amounts just above zero but under 0.5 raised to 0.5. The watcher also keeps a pound-sign span on
 * the first character, and any IME action calls submit to fix two decimals and drop focus. While
 * the field is empty it reads as its "1.00" hint. The three helpers share this instance and use
 * its package-private editText and listener directly, and every reformat goes through setText, so
 * the filter and watcher run again on the new text.
 */
package com.belnoria.fortynines.currency;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

public class AmountEditor {

    private static final String TAG = "BaseFragmentHowToPlay";

    final EditText editText;
    final AmountListener listener;
    private final View view;
    /**
     * Each helper holds this editor, so they are built with the fields and only registered on the
     * field in setUp.
     */
    private final InputFilter mFilter = new AmountInputFilter(this);
    private final TextWatcher mTextWatcher = new AmountTextWatcher(this);
    private final TextView.OnEditorActionListener mEditorActionListener = new ImeSubmitListener(this);

    public AmountEditor(View view, EditText editText,
                        AmountListener listener) {
        this.view = view;
        this.editText = editText;
        this.listener = listener;

        // Lets the container take focus in touch mode, which refocus relies on to pull focus off
        // the EditText.
        view.setFocusableInTouchMode(true);
        setUp();
    }

    /**
     * Builds the displayed form of text: cut to two decimals, extra leading zeros removed, then
     * small positive amounts lifted; the symbol span covers the first character, or nothing when
     * the value is empty.
     */
    FormattedText buildFormattedText(String text, final double amount) {
        String value = trimToTwoDecimals(text);
        value = stripLeadingZero(value);

        // For example "0.3" has 1 decimal and becomes "0.5", and "0.25" becomes "0.50"; zero
        // itself, such as "0." or ".", is left as typed.
        if (0.0001 < amount && amount < 0.4999) {
            Log.d(TAG, "InputFilter enforcing lower limit");
            int dotIndex = value.indexOf('.');
            int numDecimals = dotIndex < 0 ? 0 : value.length() - 1 - dotIndex;
            value = String.format(Locale.US, "%."+numDecimals+"f", 0.5);
        }

        // A value such as ".5" gets a prefix with two spaces after the sign; every other value
        // gets the bare sign.
        final String prefix = value.startsWith(".") ? "£  " : "£";
        return new FormattedText(
                new SpannableString(value),
                new CurrencySymbolSpan(prefix, true),
                0, value.length() == 0 ? 0 : 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                new PrefixMarginSpan(prefix, editText)
        );
    }

    void applyNothing(final Spannable ignored) {
    }

    /**
     * Left padding is the prefix width rounded up, leaving room for the symbol drawn left of the
     * text; right padding is 1.67dp in pixels, e.g. density 3 gives round(5.01) = 5.
     */
    void applyLeadingMargin(final PrefixMarginSpan span) {
        final int rPad = Math.round(1.67f * this.editText.getResources().getDisplayMetrics().density);
        this.editText.setPadding(span.getLeadingMargin(true), 0, rPad, 0);
    }

    /**
     * Collapses a run of leading zeros to one, then drops that zero if a digit 1-9 follows: "000"
     * gives "0", "007" gives "7", and "0.5" stays.
     */
    private static String stripLeadingZero(final String text) {
        String res = text;

        if (res.startsWith("0")) {
            res = res.replaceFirst("0*", "0");
        }

        if (res.matches("0[1-9].*")) {
            res = res.substring(1);
        }

        return res;
    }

    private int countDecimalPlaces(final String text) {
        int indexOfDot = text.indexOf('.');
        if (indexOfDot < 0) {
            return 0;
        }

        return text.length() - indexOfDot - 1;
    }

    /**
     * Joins the parts as "whole.decimals" and parses a double, e.g. 3 and "25" give 3.25; only
     * digits are accepted, and an empty decimals string throws instead of returning an error.
     */
    private static ParseResult parseDecimals(final long whole, final String decimals) {
        if (decimals.equals("")) {
            throw new IllegalArgumentException("Handle this higher up");
        }

        ParseResult result;
        if (!decimals.matches("[0-9]*")) {
            result = ParseResult.ofError("decimals contain a non numeric digit");
        } else {
            try {
                    final String text = whole + "." + decimals;
                    result = ParseResult.ofValue(Double.parseDouble(text));
            } catch (NumberFormatException e) {
                result = ParseResult.ofError("decimals parseDouble failure");
            }
        }

        return result;
    }

    /**
     * Digits only; a number too large for a long makes parseLong fail, which returns an error
     * rather than throwing.
     */
    private static ParseResult parsePounds(final String text) {
        if (text.equals("")) {
            throw new IllegalArgumentException("Handle this higher up");
        }

        final ParseResult result;
        if (!text.matches("[0-9]*")) {
            result = ParseResult.ofError("pounds contains a non numeric digit");
        } else {
            final long value;

            try {
                    value = Long.parseLong(stripLeadingZero(text));
            } catch (NumberFormatException e) {
                return ParseResult.ofError("pounds parseLong failure");
            }

            if (value < 0) {
                throw new RuntimeException("Negative sign should have matched earlier for " + "[0-9]");
            }

            result = ParseResult.ofValue(value);
        }

        return result;
    }

    private void setUp() {
        // The hint is the spanned "1.00", which getInputText returns while the field is empty.
        this.editText.setHint(createInitialText().text);
        this.editText.setFilters(new InputFilter[]{this.mFilter});
        this.editText.addTextChangedListener(this.mTextWatcher);
        this.editText.setOnEditorActionListener(this.mEditorActionListener);
        this.editText.setText("");
    }

    final FormattedText createInitialText() {
        return new FormattedText(
                new SpannableString("1.00"),
                new CurrencySymbolSpan("£", true),
                0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                new PrefixMarginSpan("£", editText)
        );
    }

    final String getInputText() {
        final Editable editable = this.editText.getText();
        if (editable.length() == 0) {
            return this.editText.getHint().toString();
        }
        else {
            return editable.toString();
        }
    }

    /**
     * Parses text that may still be mid-typing, so partial forms pass: "" and "." are 0, "5." is
     * 5, ".5" is 0.5, "5.25" is 5.25; a second dot or any non-digit such as "-" gives an error.
     */
    static ParseResult parseInput(String input) {
        ParseResult result;

        int indexOfFirstDot = input.indexOf('.');
        int indexOfSecondDot = input.lastIndexOf('.');

        if (input.equals("")) {
            result = ParseResult.ofValue(0.0);
        }
        else if (indexOfFirstDot < 0) {
            result = parsePounds(input);
        }
        else if (indexOfFirstDot != indexOfSecondDot) {
            result = ParseResult.ofError("More than one dot entered");
        }
        else {
            String left = input.substring(0, indexOfFirstDot);
            String right = input.substring(indexOfFirstDot + 1, input.length());

            if (left.length() == 0 && right.length() == 0) {
                result = ParseResult.ofValue(0.0);
            }
            else if (right.length() == 0) {
                result = parsePounds(left);
            }
            else if (left.length() == 0) {
                result = parseDecimals(/*.*/0L, right);
            }
            else {
                result = parsePounds(left);
                if (result.isValid()) {
                    // The pounds part comes back as a double, so it is rounded back to a long
                    // before being joined to the decimals.
                    final long whole = Math.round(result.value);
                    result = parseDecimals(whole, right);
                }
            }
        }

        return result;
    }

    /**
     * Keeps at most two digits after the dot: "1.234" gives "1.23", while "1." and "12" stay as
     * they are.
     */
    private String trimToTwoDecimals(final String text) {
        String result = text;

        final int dotIndex = text.indexOf('.');
        if (dotIndex >= 0) {
            final int numDecimals = countDecimalPlaces(text);
            final int length = dotIndex + 1 + Math.min(2, numDecimals);
            result = text.substring(0, length);
        }

        return result;
    }

    /**
     * Rewrites the field as the amount with exactly two decimals, e.g. "7.5" becomes "7.50"; the
     * cursor moves to the end and the listener is told only when the text changed, and the return
     * value says whether it did.
     */
    private boolean updateText() {
        final String input = getInputText();

        final double amount = getAmount();
        final String text = String.format(Locale.US, "%.2f", amount);

        final boolean updated = !input.equals(text);

        final FormattedText updatedText = buildFormattedText(text, amount);

        // Both checks throw if the two-decimal text fails to parse or if buildFormattedText would
        // display it differently.
        final ParseResult result = parseInput(text);
        if (!result.isValid()) {
            throw new RuntimeException("#.## should always be valid");
        }

        if (!updatedText.matchesText(text)) {
            throw new RuntimeException("getUpdatedLookAndFeelText changed format " +
                                       "from #.##");
        }

        if (updated) {
            this.editText.setText(updatedText.text);
            this.editText.setSelection(updatedText.text.length());
            this.listener.onAmountChanged(amount);
        }

        return updated;
    }

    /**
     * Moves focus to the container view, which the constructor made focusable in touch mode, while
     * the field is disabled, then re-enables the field without focus.
     */
    private void refocus() {
        // nuke and pave the focus & cursor
        this.editText.setEnabled(false);
        this.view.requestFocus();
        this.editText.clearFocus();
        this.editText.setEnabled(true);
    }

    /**
     * Reads the hint when the field is empty, so an empty field gives 1.0; throws if the text does
     * not parse.
     */
    public double getAmount() {
        final ParseResult parsed = parseInput(getInputText());

        if (!parsed.isValid()) {
            throw new IllegalArgumentException("Text must have been validated already");
        }

        return parsed.value;
    }

    /**
     * Normalises to two decimals before dropping focus, so the listener hears any change first.
     */
    public void submit() {
        updateText();
        refocus();
    }
}
