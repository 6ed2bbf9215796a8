/*
 * Outcome of parsing amount text: each factory sets either value or error, and a null value is
 * what marks a failure.
 */
package com.belnoria.fortynines.currency;

class ParseResult {
    public final Double value;
    public final String error;

    private ParseResult(Double value, String error) {
        this.value = value;
        this.error = error;
    }

    public static ParseResult ofValue(double value) {
        return new ParseResult(value, null);
    }

    public static ParseResult ofError(String error) {
        return new ParseResult(null, error);
    }

    public boolean isValid() {
        return this.value != null;
    }
}
