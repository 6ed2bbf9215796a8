// Stand-in for com.jamesmcg.easylib.util.KeyboardUtils (easylib is not served): only the members the app calls.
package com.jamesmcg.easylib.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    private static InputMethodManager inputMethodManager(EditText editText) {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showKeyboard(EditText editText) {
        inputMethodManager(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        inputMethodManager(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
