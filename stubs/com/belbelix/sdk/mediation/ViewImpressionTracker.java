// Stand-in for the belbelix SDK's ViewImpressionTracker: watches one view and records one impression once it is visible enough.
package com.belbelix.sdk.mediation;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewImpressionTracker implements ViewTreeObserver.OnPreDrawListener {

    public interface Listener {
        void recordImpression(@NonNull View view);
    }

    @NonNull
    final View view;
    private final Listener listener;
    private final ImpressionOptions options;
    private final VisibilityChecker checker;
    private ViewTreeObserver observer;
    boolean recorded;

    ViewImpressionTracker(@NonNull View view, Listener listener, ImpressionOptions options,
                          VisibilityChecker checker) {
        this.view = view;
        this.listener = listener;
        this.options = options;
        this.checker = checker;
        observer = view.getViewTreeObserver();
        observer.addOnPreDrawListener(this);
    }

    @Override
    public boolean onPreDraw() {
        if (!recorded && checker.isVisible(view, options)) {
            recorded = true;
            stop();
            listener.recordImpression(view);
        }
        return true;
    }

    void stop() {
        // The view's observer is replaced when it is attached to a window; remove from whichever is alive.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        if (view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
    }
}
