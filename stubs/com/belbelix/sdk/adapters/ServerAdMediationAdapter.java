// Stand-in for the Belbelix SDK's server-ad adapter base: loads the ad for its command through the GetAdLoadable,
// builds the inner adapter from the answer (initBelbelixAdapter) and loads it; passes on interrupt, invalidate and
// the activity lifecycle.
package com.belbelix.sdk.adapters;

import android.app.Activity;

import com.belbelix.sdk.base.GetServerAdCommand;
import com.belbelix.sdk.base.ShowAdCommand;
import com.belbelix.sdk.logger.Logger;
import com.belbelix.sdk.mediation.AdapterStatus;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationAdapter;
import com.belbelix.sdk.mediation.MediationListener;
import com.belbelix.sdk.network.GetAdLoadable;

public abstract class ServerAdMediationAdapter implements MediationAdapter {

    protected final MediationListener mediationListener;
    protected MediationAdapter adapter;
    private final GetServerAdCommand command;
    private final GetAdLoadable loadable;
    /** The pending server request; a stale answer (interrupted, invalidated, or superseded) is dropped. */
    private Object request;
    private boolean invalidated;

    protected ServerAdMediationAdapter(Activity activity,
                                       GetServerAdCommand command,
                                       GetAdLoadable loadable,
                                       MediationListener mediationListener) {
        this.command = command;
        this.loadable = loadable;
        this.mediationListener = mediationListener;
    }

    protected abstract MediationAdapter initBelbelixAdapter(ShowAdCommand command) throws InvalidConfigurationException;

    @Override
    public void loadAd() {
        if (invalidated) {
            return;
        }
        final Object token = new Object();
        request = token;
        loadable.load(command, new GetAdLoadable.Callback() {
            @Override
            public void onLoaded(ShowAdCommand showAdCommand) {
                if (request != token) {
                    return;
                }
                request = null;
                try {
                    adapter = initBelbelixAdapter(showAdCommand);
                } catch (InvalidConfigurationException e) {
                    Logger.warn(e.getMessage());
                    mediationListener.onFailedToLoad(AdapterStatus.ERROR);
                    return;
                }
                adapter.loadAd();
            }

            @Override
            public void onFailed() {
                if (request == token) {
                    request = null;
                    mediationListener.onFailedToLoad(AdapterStatus.ERROR);
                }
            }
        });
    }

    @Override
    public void interruptLoadAd() {
        if (adapter != null) {
            adapter.interruptLoadAd();
        } else if (request != null) {
            invalidateAd();
            mediationListener.onFailedToLoad(AdapterStatus.ERROR);
        }
    }

    @Override
    public void invalidateAd() {
        invalidated = true;
        request = null;
        if (adapter != null) {
            adapter.invalidateAd();
        }
    }

    @Override
    public void onActivityResumed() {
        if (adapter != null) {
            adapter.onActivityResumed();
        }
    }

    @Override
    public void onActivityPaused() {
        if (adapter != null) {
            adapter.onActivityPaused();
        }
    }

    @Override
    public void onActivityDestroyed() {
        invalidateAd();
    }
}
