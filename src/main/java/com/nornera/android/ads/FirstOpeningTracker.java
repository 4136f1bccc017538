/*
 * Reports the app's first opening to the server and remembers a success so later calls skip the
 * request. track builds an instance through a factory registered with FactoryManager, or the
 * constructor when none is registered, and calls sendFirstOpening. The constructor stores the
 * context in AppContext, which sendFirstOpening, wasSent and saveSentStatus read instead of
 * holding their own context, and builds a preference key from the package name and the
 * ad-or-device id. sendFirstOpening reads a boolean under that key and, if it is false, calls
 * InstallRegistrar; only the success callback writes true.
 */
package com.nornera.android.ads;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.nornera.android.ads.core.InstallRegistrar;
import com.nornera.android.core.AppContext;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.data.local.SharedPreferencesManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.profile.Device;
import com.nornera.android.core.util.Factories;
import com.nornera.android.core.util.FactoryManager;

/**
 * Reports the first opening once per package and device id.
 */

public class FirstOpeningTracker
{

    private static final String TAG = Logger.makeTag(FirstOpeningTracker.class);

    private String prefKey;

    @VisibleForTesting
    FirstOpeningTracker(Context context)
    {
        AppContext.set(context);
        // The two strings are joined with no separator, so the key changes whenever the returned
        // id changes, and the opening is then reported again under the new key.
        prefKey = context.getPackageName() + Device.getAdOrDeviceId(context);
    }

    private static FirstOpeningTracker create(Context context)
    {
        Factories.ContextConstructor<FirstOpeningTracker> factoryConstructor = FactoryManager.getFactory(FirstOpeningTracker.class);
        return factoryConstructor != null ? factoryConstructor.newInstance(context) : new FirstOpeningTracker(context);
    }

    public static void track(Context context)
    {
        create(context).sendFirstOpening();
    }

    public void sendFirstOpening()
    {
        if(!wasSent()){
            RequestListener<Void> requestListener = new RequestListener<Void>()
            {
                @Override
                public void onRequestFinished(Void result)
                {
                    onSent(result);
                }

                // The flag stays false on failure, so the next track call sends again.
                @Override
                public void onRequestFailed(NorneRaException e)
                {
                    //do nothing
                }

                // Called only from onRequestFinished; this is the single place the sent flag
                // becomes true.
                public void onSent(Void result)
                {
                    saveSentStatus(true);
                }
            };

            String packageName = AppContext.get().getPackageName();
            String adOrDeviceId = Device.getAdOrDeviceId(AppContext.get());
            String deviceId = Device.getDeviceId(AppContext.get());
            String googleAdId = Device.getGoogleAdvertisingId(AppContext.get());

            InstallRegistrar.registerFirstOpening(AppContext.get(), packageName, adOrDeviceId, deviceId, googleAdId, requestListener);
        }
    }

    private static SharedPreferencesManager.Entry getPreferenceEntry(Context context)
    {
        // Every key lives in one preferences entry named after this class's canonical name.
        return SharedPreferencesManager.getInstance(context).getEntry(FirstOpeningTracker.class.getCanonicalName());
    }

    /**
     * Saves the sent status locally. Visible for tests.
     *
     * @param sent is sent or not
     */
    @VisibleForTesting
    protected void saveSentStatus(boolean sent)
    {
        getPreferenceEntry(AppContext.get())
            .put(prefKey, sent)
            .commit();
    }

    /**
     * Loads if it is already sent.
     *
     * @return whether the first opening was already sent
     */
    @VisibleForTesting
    boolean wasSent()
    {
        // A missing key reads as false, so a fresh install counts as not sent.
        return getPreferenceEntry(AppContext.get()).getBoolean(prefKey, false);
    }

}
