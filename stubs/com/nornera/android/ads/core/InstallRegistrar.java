// Stand-in for the NorneRa Ads SDK's install registrar: POSTs the install token or the first opening to the
// NorneRa service (a setting, see ServiceProvider) in the background and reports to the listener.
package com.nornera.android.ads.core;

import android.content.Context;

import com.nornera.android.ads.exception.AdvertisementException;
import com.nornera.android.ads.private_.ServiceProvider;
import com.nornera.android.core.communication.interfaces.RequestListener;
import com.nornera.android.core.data.remote.DataRequestor;
import com.nornera.android.core.exception.ErrorHandlerManager;
import com.nornera.android.core.exception.NorneRaException;
import com.nornera.android.core.util.ThreadPool;

import org.json.JSONObject;

public final class InstallRegistrar
{
    public static void registerInstall(Context context, String token, RequestListener<Void> listener)
    {
        JSONObject body = new JSONObject();
        put(body, "token", token);
        put(body, "app_package_name", context.getPackageName());
        send(context, ServiceProvider.getInstallService(), body, listener);
    }

    public static void registerFirstOpening(Context context, String packageName, String adOrDeviceId, String deviceId,
                                            String googleAdId, RequestListener<Void> listener)
    {
        JSONObject body = new JSONObject();
        put(body, "app_package_name", packageName);
        put(body, "ilm_id", adOrDeviceId);
        put(body, "device_id", deviceId);
        put(body, "mad_id", googleAdId);
        send(context, ServiceProvider.getFirstOpeningService(), body, listener);
    }

    private static void put(JSONObject body, String key, String value)
    {
        try
        {
            body.put(key, value);
        }
        catch (org.json.JSONException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    private static void send(final Context context, final String url, final JSONObject body, final RequestListener<Void> listener)
    {
        ThreadPool.executeInBackground(new Runnable()
        {
            @Override
            public void run()
            {
                ErrorHandlerManager errors = new ErrorHandlerManager();
                errors.addErrorHandler(AdvertisementException.ERROR_HANDLER);
                try
                {
                    new DataRequestor(context, errors).post(url, body.toString());
                }
                catch (NorneRaException e)
                {
                    listener.onRequestFailed(e);
                    return;
                }
                listener.onRequestFinished(null);
            }
        });
    }
}
