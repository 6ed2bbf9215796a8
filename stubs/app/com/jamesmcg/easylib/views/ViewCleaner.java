// Stand-in for easylib's ViewCleaner (library not served): tidies a view subtree when its screen stops.
package com.jamesmcg.easylib.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

public final class ViewCleaner {

    private ViewCleaner() {
    }

    /**
     * Drops the focus held anywhere in the subtree and closes the soft keyboard opened for it.
     * Views, their text and listeners are left as they are, so the screen shows the same when it
     * comes back.
     */
    public static void clean(ViewGroup root) {
        View focused = root.findFocus();
        if (focused == null) return;
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        focused.clearFocus();
    }
}
