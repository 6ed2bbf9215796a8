/*
 * Implemented by screens that hand their toolbar and owning MainActivity to ThemeHelper's setup
 * methods.
 */
package com.belnoria.fortynines.helpers;

import android.support.v7.widget.Toolbar;

import com.belnoria.fortynines.MainActivity;

public interface ToolbarHost {
    MainActivity getMainActivity();
    Toolbar getToolbar();
}
