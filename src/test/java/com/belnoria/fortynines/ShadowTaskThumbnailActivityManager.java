package com.belnoria.fortynines;

import android.app.ActivityManager;
import android.util.Size;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Robolectric's task service reports no task thumbnail size, which a device's does; ThemeHelper
 * reads it for every screen's task description.
 */
@Implements(ActivityManager.class)
public class ShadowTaskThumbnailActivityManager extends ShadowActivityManager {

    @Implementation
    protected Size getAppTaskThumbnailSize() {
        return new Size(192, 192);
    }
}
