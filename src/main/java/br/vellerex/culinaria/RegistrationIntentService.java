/*
 * Runs on the IntentService worker thread. It fetches the push token for SENDER_ID, stores it on
 * User and asks WebClient to register it with the device model, the Android release, the magazine
 * id and the user's session token. Server success, server failure and a token error each end in
 * complete(), so a listener always hears the broadcast and can then read the stored flag.
 */
package br.vellerex.culinaria;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import br.vellerex.storecomponent.constants.StoreConstants;
import br.vellerex.storecomponent.controller.User;
import br.vellerex.storecomponent.web.WebClient;
import br.vellerex.storecomponent.web.responses.BaseResponse;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Gets this device's push token and registers it with the store server. Then it stores whether
 * that worked in "sentTokenToServer" and broadcasts "registrationComplete" locally.
 */
public class RegistrationIntentService extends IntentService {

    private static final String SENDER_ID = "RECEITAS_GCM_SENDER";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Context context = getApplicationContext();
        try {
            // getToken blocks on the network, which is why it runs in onHandleIntent; it throws
            // IOException when no token can be fetched.
            String token = InstanceID.getInstance(context).getToken(SENDER_ID, "GCM", null);
            // The token is kept on User before the server call, so it is known locally even when
            // registration fails.
            User.getInstance().setDeviceToken(token);
            WebClient.get().registerDevice(token, Build.MODEL, Build.VERSION.RELEASE, StoreConstants.MAGAZINE,
                    User.getInstance().getToken(), new Callback<BaseResponse>() {
                        @Override
                        public void success(BaseResponse baseResponse, Response response) {
                            complete(context, true);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.w(Constants.TAG, "registerDevice: " + error.getMessage());
                            complete(context, false);
                        }
                    });
        } catch (IOException e) {
            Log.w(Constants.TAG, "Push token: " + e.getMessage());
            complete(context, false);
        }
    }

    private static void complete(Context context, boolean sent) {
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // value, so a receiver of the broadcast reads the new flag.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sentTokenToServer", sent).apply();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("registrationComplete"));
    }
}
