/*
 * Banner adapter for ads served by the SDK's own server. initBelbelixAdapter answers a
 * ShowAdCommand by building an MRAIDBannerAdapter bound to the activity, container and listener
 * given to this constructor. Impression reporting is passed down to that inner adapter once it
 * exists.
 */
package com.belbelix.sdk.banner.adapters;

import android.app.Activity;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.ViewGroup;

import com.belbelix.sdk.adapters.ServerAdMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationAdapter;
import com.belbelix.sdk.banner.mediation.BannerMediationListener;
import com.belbelix.sdk.base.GetServerAdCommand;
import com.belbelix.sdk.base.ShowAdCommand;
import com.belbelix.sdk.mediation.InvalidConfigurationException;
import com.belbelix.sdk.mediation.MediationAdapter;
import com.belbelix.sdk.network.GetAdLoadable;

/**
 * This adapter is using the Belbelix api to derive a specific banner ad implementation
 */
public class ServerBannerMediationAdapter extends ServerAdMediationAdapter implements BannerMediationAdapter {
    @NonNull
    private final ViewGroup container;
    @NonNull
    private final Activity activity;

    @Override
    protected MediationAdapter initBelbelixAdapter(@NonNull ShowAdCommand showAdCommand) throws InvalidConfigurationException {
        // Every ShowAdCommand becomes an MRAID banner; an empty HTML payload surfaces as the
        // InvalidConfigurationException thrown by the MRAIDBannerAdapter constructor.
        return createMraidAdapter(showAdCommand);
    }

    public ServerBannerMediationAdapter(@NonNull Activity activity,
                                        @NonNull ViewGroup container,
                                        @NonNull GetServerAdCommand mediationCommand,
                                        @NonNull GetAdLoadable loadable,
                                        @NonNull BannerMediationListener mediationListener) {
        // Activity and container are also kept here because createMraidAdapter needs them for the
        // inner adapter.
        super(activity, mediationCommand, loadable, mediationListener);
        this.activity = activity;
        this.container = container;
    }

    @Override
    @UiThread
    @CallSuper
    public void registerImpression() {
        // adapter belongs to the base class; while it is still null the impression is dropped. The
        // cast expects the inner adapter to be the one createMraidAdapter built.
        if (adapter != null) {
            ((MRAIDBannerAdapter) adapter).registerImpression();
        }
    }

    protected MRAIDBannerAdapter createMraidAdapter(@NonNull ShowAdCommand showAdCommand) throws InvalidConfigurationException {
        // The constructor accepts only a BannerMediationListener and hands it to super, which this
        // cast relies on.
        return new MRAIDBannerAdapter(
                activity,
                container,
                showAdCommand.getHtml(),
                showAdCommand.getCallbacks(),
                (BannerMediationListener) mediationListener);
    }
}
