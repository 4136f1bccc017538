package tv.melsadex.sdk.android.engine.ui.runnable;

import java.lang.ref.WeakReference;

import tv.melsadex.sdk.android.engine.ui.view.AdView;

/**
 * Runnable that will call {@link AdView#clean()} in order to clean up the
 * ad. It keeps a WeakReference to the AdView to avoid leaks or useless cleanup
 * calls.
 */
public class CleanViewRunnable implements Runnable {
    private final WeakReference<AdView> view;

    /**
     * Initialize the runnable.
     *
     * @param view The AdView that should be cleaned up when the runnable will
     *             be executed.
     */
    public CleanViewRunnable(AdView view) {
        this.view = new WeakReference<>(view);
    }

    @Override
    public void run() {
        AdView adView = this.view.get();

        if (adView != null) {
            adView.clean();
        }
    }
}
