/*
 * Casts the given view to ImageView and sets its picture from a GameTypeStyle's normal drawable.
 */
package com.belnoria.fortynines.fragment_previous.customUI;

import android.view.View;
import android.widget.ImageView;

class ImageHolder {

    final ImageView image;

    public ImageHolder(View view) {
        image = (ImageView)view;
    }

    public void setBallImage(GameTypeStyle style)
    {
        image.setImageResource(style.getNormalDrawable());
    }
}
