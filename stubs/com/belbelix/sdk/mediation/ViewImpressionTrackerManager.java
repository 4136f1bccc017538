// Stand-in for the belbelix SDK's ViewImpressionTrackerManager: one impression tracker per rendered ad view.
package com.belbelix.sdk.mediation;

import android.support.annotation.NonNull;
import android.util.Printer;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewImpressionTrackerManager implements Dumpable {

    private final List<ViewImpressionTracker> trackers = new ArrayList<>();

    /** Starts tracking the view, replacing an earlier tracker of it; false when the view cannot be observed. */
    public boolean add(@NonNull View view, @NonNull ViewImpressionTracker.Listener listener,
                       @NonNull ImpressionOptions options, @NonNull VisibilityChecker checker) {
        for (int i = trackers.size() - 1; i >= 0; i--) {
            if (trackers.get(i).view == view) {
                trackers.remove(i).stop();
            }
        }
        if (!view.getViewTreeObserver().isAlive()) {
            return false;
        }
        trackers.add(new ViewImpressionTracker(view, listener, options, checker));
        return true;
    }

    public void clear() {
        for (ViewImpressionTracker tracker : trackers) {
            tracker.stop();
        }
        trackers.clear();
    }

    @Override
    public void dump(@NonNull Printer pw, @NonNull String prefix) {
        for (ViewImpressionTracker tracker : trackers) {
            pw.println(prefix + "tracker " + tracker.view + " recorded:" + tracker.recorded);
        }
    }
}
