// Stand-in for the belbelix SDK's VisibilityChecker: tells whether enough of a view is on screen.
package com.belbelix.sdk.mediation;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;

public class VisibilityChecker {

    public boolean isVisible(@NonNull View view, @NonNull ImpressionOptions options) {
        Rect rect = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        return view.isShown() && area > 0 && view.getGlobalVisibleRect(rect)
                && 100L * rect.width() * rect.height() >= area * options.minVisiblePercent;
    }
}
