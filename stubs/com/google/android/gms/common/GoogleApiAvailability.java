// Stand-in for Google Play services' GoogleApiAvailability: SUCCESS only when the device has the package com.google.android.gms installed, else SERVICE_MISSING with a plain error dialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.UUID;

public class GoogleApiAvailability {

    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }

    /** A plain dialog telling the user Play services is missing; requestCode is unused (nothing to install from here). */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(errorCode == ConnectionResult.SERVICE_MISSING
                        ? "O Google Play services não está instalado neste aparelho."
                        : "Erro do Google Play services: " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Not Play services' API: an id that Play services keeps for this install under name (a random UUID made once),
     * for the stand-ins of its clients; like them it fails with error when the device lacks Play services.
     */
    public String keptId(Context context, String name, String error) throws IOException {
        if (isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            throw new IOException(error);
        }
        SharedPreferences preferences = context.getSharedPreferences(GOOGLE_PLAY_SERVICES_PACKAGE,
                Context.MODE_PRIVATE);
        String id = preferences.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(name, id).commit();
        }
        return id;
    }
}
