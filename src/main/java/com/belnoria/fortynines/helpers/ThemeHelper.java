/*
 * Applies per-product colours and icons, and sets up the support action bar for screens that
 * implement ToolbarHost. Five ProductType values map to one colour and one icon each, and any
 * other value throws. The three setup methods install the host's Toolbar as MainActivity's action
 * bar. setupPlainToolbar and setupTitleToolbar also update the recents task description through
 * updateTaskDescription. That method draws the icon into a bitmap kept in a static field and
 * reused across calls.
 */
package com.belnoria.fortynines.helpers;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnoria.fortynines.MainActivity;
import com.belnoria.fortynines.ProductType;
import com.belnoria.fortynines.R;

public class ThemeHelper {

    /**
     * Shared by all calls. It is recreated only when the task thumbnail size changes, and
     * otherwise cleared and redrawn.
     */
    private static Bitmap cachedThumbnail;

    /**
     * A null gameType makes the switch in getColorRes throw NullPointerException.
     */
    public static void applyBackgroundColor(View v, ProductType gameType) {
        v.setBackgroundColor(v.getResources().getColor(getColorRes(gameType)));
    }

    public static void applyTextColor(TextView v, ProductType gameType) {
        v.setTextColor(v.getResources().getColor(getColorRes(gameType)));
    }

    /**
     * Delegates directly, so nothing happens below Lollipop.
     */
    public static void applyTaskDescription(MainActivity activity, int labelRes, int iconRes, int colorRes) {
        updateTaskDescription(activity, labelRes, iconRes, colorRes);
    }

    /**
     * Installs the host's toolbar with the up arrow shown. A missing toolbar throws at once with a
     * message.
     */
    public static void setupToolbar(ToolbarHost toolbarHost) {
        Toolbar toolbar = toolbarHost.getToolbar();
        if (toolbar == null) {
            throw new NullPointerException("getToolbar() shouldn't be null");
        }

        toolbarHost.getMainActivity().setSupportActionBar(toolbar);
        toolbarHost.getMainActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Hides every home and up control, and the task description always uses the white action-bar
     * colour, whatever the product.
     */
    public static void setupPlainToolbar(ToolbarHost toolbarHost, int labelRes, int iconRes) {
        Toolbar toolbar = toolbarHost.getToolbar();
        if (toolbar == null) {
            throw new NullPointerException("getToolbar() shouldn't be null");
        }

        toolbarHost.getMainActivity().setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = toolbarHost.getMainActivity().getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        updateTaskDescription(toolbarHost.getMainActivity(), labelRes, iconRes, R.color.bg_actionbar_white);
    }

    /**
     * Shows the title in a custom view coloured for the product, with the up control enabled. A
     * null gameType falls back to FORTY_9 for the colour and the task icon, but then sets no
     * action-bar icon.
     */
    public static void setupTitleToolbar(ToolbarHost toolbarHost, int titleRes, ProductType gameType) {
        // The host must also be an android.support.v4.app.Fragment, or this cast throws
        // ClassCastException.
        android.support.v4.app.Fragment mainActivityFragment = (android.support.v4.app.Fragment) toolbarHost;
        mainActivityFragment.setHasOptionsMenu(true);

        android.support.v7.app.ActionBar actionBar = toolbarHost.getMainActivity().getSupportActionBar();
        // Custom view display is switched off on whatever action bar is currently set, if any,
        // before the host's toolbar replaces it.
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
        }

        Toolbar toolbar = toolbarHost.getToolbar();
        if (toolbar == null) {
            throw new NullPointerException("getToolbar() shouldn't be null");
        }

        toolbarHost.getMainActivity().setSupportActionBar(toolbar);
        // Fetched again because setSupportActionBar installs a new action bar for the toolbar, and
        // the earlier reference belongs to the previous one.
        actionBar = toolbarHost.getMainActivity().getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_with_title);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        View customView = actionBar.getCustomView();
        // The actionbar_with_title layout must contain a TextView with id title.
        TextView titleView = (TextView) customView.findViewById(R.id.title);
        titleView.setText(titleRes);
        applyTextColor(titleView, gameType != null ? gameType : ProductType.FORTY_9);

        // The same icon goes to the action bar, when a product is given, and always to the task
        // description.
        final int iconRes = getIconRes(gameType != null ? gameType : ProductType.FORTY_9);
        if (gameType != null) {
            actionBar.setIcon(iconRes);
        } else {
            // With no icon, the left padding is zeroed and the other three sides keep their
            // values.
            customView.setPadding(0, customView.getPaddingTop(), customView.getPaddingRight(), customView.getPaddingBottom());
        }

        actionBar.setBackgroundDrawable(toolbarHost.getMainActivity().getResources().getDrawable(R.drawable.bg_actionbar_white));

        // The task label is the same string resource as the toolbar title.
        updateTaskDescription(toolbarHost.getMainActivity(), titleRes, iconRes, R.color.bg_actionbar_white);
    }

    private static int getColorRes(ProductType game) {
        switch (game) {
            case FORTY_9:
                return R.color.forty9s_middle_blue;
            case ILB:
                return R.color.ilb_middle_blue;
            case HORSE:
                return R.color.horserace_green;
            case GREYHOUND:
                return R.color.grayhound_brown;
            case RAPIDO:
                return R.color.rapido_blue;
            default:
                throw new RuntimeException();
        }
    }

    private static int getIconRes(ProductType game) {
        switch (game) {
            case FORTY_9:
                return R.drawable.ic_49s;
            case ILB:
                return R.drawable.ic_irish_lotto_bet;
            case HORSE:
                return R.drawable.ic_horse_race;
            case GREYHOUND:
                return R.drawable.ic_grayhound_race;
            case RAPIDO:
                return R.drawable.ic_rapido;
            default:
                throw new RuntimeException();
        }
    }

    private static void updateTaskDescription(MainActivity activity, int labelRes, int iconRes, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The bitmap is sized to the thumbnail size the system reports for app tasks.
            Size size = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getAppTaskThumbnailSize();
            // A bitmap of matching size is reused; if the reported size changes, for example from
            // 256x256 to 320x320, a new one is allocated.
            if (cachedThumbnail == null || cachedThumbnail.getWidth() != size.getWidth() ||
                    cachedThumbnail.getHeight() != size.getHeight()) {
                cachedThumbnail = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                // Clearing to transparent stops the previous icon from showing through the new
                // one.
                cachedThumbnail.eraseColor(Color.TRANSPARENT);
            }

            Canvas c = new Canvas(cachedThumbnail);

            // The ImageView is never attached to a window, so it is measured and laid out by hand
            // to the bitmap's size before it can draw onto the canvas.
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.measure(View.MeasureSpec.makeMeasureSpec(cachedThumbnail.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cachedThumbnail.getHeight(), View.MeasureSpec.EXACTLY));
            iv.layout(0, 0, cachedThumbnail.getWidth(), cachedThumbnail.getHeight());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(iconRes);
            iv.draw(c);

            String label = activity.getResources().getString(labelRes);
            int color = activity.getResources().getColor(colorRes);
            // Label, icon bitmap and colour are passed together as the activity's entry in the
            // recents screen.
            activity.setTaskDescription(new ActivityManager.TaskDescription(label, cachedThumbnail, color));
        }
    }
}
