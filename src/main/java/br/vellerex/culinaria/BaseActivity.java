/*
 * Sends the activity's lifecycle callbacks on to the VisibilityListeners registered with
 * addVisibilityListener, in the order they were added. On start and resume the superclass runs
 * first and the listeners after it. On pause, stop and destroy the listeners run first and the
 * superclass last, so listeners see the activity before it takes down its own state.
 */
package br.vellerex.culinaria;

import android.os.Bundle;

import br.vellerex.storecomponent.controller.BillingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. It passes its lifecycle on to the registered VisibilityListeners and holds
 * the banner, created once the content view is set.
 */
public class BaseActivity extends BillingActivity {

    public interface VisibilityListener {
        void handleStart(BaseActivity activity);

        void handleResume(BaseActivity activity);

        void handlePause(BaseActivity activity);

        void handleStop(BaseActivity activity);

        void handleDestroy(BaseActivity activity);
    }

    /**
     * Listeners are never removed and live as long as the activity; adding one twice makes it run
     * twice on each callback.
     */
    private final List<VisibilityListener> mVisibilityListeners = new ArrayList<VisibilityListener>();
    private BannerAdManager mBannerAdManager;

    public void addVisibilityListener(VisibilityListener listener) {
        mVisibilityListeners.add(listener);
    }

    /**
     * The manager is created once and cached, so the look-up of R.id.banner_container happens only
     * on the first call; a first call before setContentView would cache a manager with no banner
     * that never looks again.
     */
    public BannerAdManager getBannerAdManager() {
        if (mBannerAdManager == null) {
            mBannerAdManager = new BannerAdManager(this);
        }
        return mBannerAdManager;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate follows onCreate, so subclasses have already set their content view and the
        // banner container can be found.
        getBannerAdManager();
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (VisibilityListener listener : mVisibilityListeners) {
            listener.handleStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (VisibilityListener listener : mVisibilityListeners) {
            listener.handleResume(this);
        }
    }

    @Override
    protected void onPause() {
        for (VisibilityListener listener : mVisibilityListeners) {
            listener.handlePause(this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (VisibilityListener listener : mVisibilityListeners) {
            listener.handleStop(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (VisibilityListener listener : mVisibilityListeners) {
            listener.handleDestroy(this);
        }
        super.onDestroy();
    }
}
