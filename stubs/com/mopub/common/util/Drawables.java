// Stand-in for MoPub's common.util.Drawables: its built-in icons, here plain solid squares.
package com.mopub.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

/**
 * Gives a plain light gray square, 16 dp on each side, instead of the icon image that MoPub's own
 * Drawables provides.
 */
public enum Drawables {
    NATIVE_PRIVACY_INFORMATION_ICON(Color.LTGRAY);

    private final int color;

    Drawables(int color) {
        this.color = color;
    }

    public Drawable createDrawable(Context context) {
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
