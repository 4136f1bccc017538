/*
 * Handles install-referrer intents and forwards a token to the server. onReceive drops null
 * intents, unsupported SDK versions and other actions, then reads the "referrer" extra, parses it
 * as query parameters and calls sendInstallInfo only when the source parameter equals "inloco" and
 * a token parameter is present. sendInstallInfo hands the token to InstallRegistrar and only logs
 * the outcome. Any Throwable raised during handling is caught and reported to CriticalErrorManager
 * under the install-referrer error type, so nothing propagates to the caller.
 */
package com.nornera.android.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nornera.android.ads.core.AdsConstants;
import com.nornera.android.ads.core.InstallRegistrar;
import com.nornera.android.core.annotations.VisibleForTesting;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.log.CriticalErrorManager;
import com.nornera.android.core.log.DevLogger;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.util.UrlUtils;
import com.nornera.android.core.util.Validator;

import java.util.HashMap;

/**
 * Handles the {@code INSTALL_REFERRER} Intent
 */
public class InstallReferrerReceiver
{

    public static final String TAG = Logger.makeTag(InstallReferrerReceiver.class);

    /**
     * One Factory is created at class load and getFactory returns that same object on every call.
     */
    private static Factory factory = new Factory();

    public static Factory getFactory()
    {
        return factory;
    }

    /**
     * Receives the request from the Google Play and processes the install information
     *
     * @param context is the package context
     * @param intent is the intent created by Google Play
     */
    void onReceive(final Context context, Intent intent)
    {
        try
        {
            if (intent == null)
            {
                DevLogger.e("Error: Null intent received");
                return;
            }

            DevLogger.i("Intent received with action: " + intent.getAction());

            // Unsupported SDK versions return silently, without a log line.
            if (!Validator.isValidSDKVersion())
            {
                return;
            }

            if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()))
            {
                Bundle extras = intent.getExtras();
                if (extras != null)
                {
                    String referrer = extras.getString("referrer");
                    // The raw string must begin with the literal "source":
                    // "source=inloco&token=abc" passes, while "token=abc&source=inloco" is dropped
                    // here even though it carries both parameters.
                    if (!Validator.isNullOrEmpty(referrer) && referrer.startsWith("source"))
                    {
                        HashMap<String, Object> attributes = UrlUtils.extractParamsFromQuery(referrer);
                        if (attributes != null)
                        {
                            if (attributes.containsKey("source"))
                            {
                                // The values are cast to String; a non-String value would throw
                                // ClassCastException, which the outer catch reports.
                                String source = (String) attributes.get("source");
                                if (source != null && source.equals("inloco"))
                                {
                                    if (attributes.containsKey("token"))
                                    {
                                        String token = (String) attributes.get("token");
                                        if (token != null)
                                        {
                                            // A NorneRaException from sendInstallInfo also ends in
                                            // the Throwable catch below.
                                            sendInstallInfo(context, token);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            CriticalErrorManager.notifyError(TAG, e, AdsConstants.AdsErrorTypes.INSTALL_REFERRER);
        }
    }

    /**
     * Sends installation information to the server.
     *
     * @param context is the package context
     * @param token is the token given by Google Play
     * @throws NorneRaException if there is an error processing the request
     */
    @VisibleForTesting
    protected void sendInstallInfo(Context context, String token) throws NorneRaException
    {
        DevLogger.i("Sending installation information from token: " + token);
        // The request runs through InstallRegistrar; the callback only logs, and no state is kept
        // about whether the install was sent.
        InstallRegistrar.registerInstall(context, token, new RequestListener<Void>()
        {
            @Override
            public void onRequestFinished(Void result)
            {
                onSent(result);
            }

            @Override
            public void onRequestFailed(NorneRaException exception)
            {
                // A failed registration is logged as a warning and not retried.
                DevLogger.w(exception.getFormattedMessage());
            }

            public void onSent(Void result)
            {
                DevLogger.i("Installation information sent to server successfully");
            }
        });
    }

    /**
     * create returns a new receiver on each call.
     */
    public static class Factory
    {
        public InstallReferrerReceiver create()
        {
            return new InstallReferrerReceiver();
        }
    }
}
