/*
 * Gets the device's last known location from the Google Play services fused provider as a
 * "latitude,longitude" string and reports it, or a failure reason, to a listener. The result is
 * kept in a static field shared by all instances. A non-empty value is returned immediately on
 * later requests without connecting, while each failure stores an empty string so the next request
 * tries again. Each connection serves one lookup and is then disconnected.
 */
package tv.melsadex.sdk.android.engine.web.playservices;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class LocationCollector implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static String cachedLocation;
    private GoogleApiClient apiClient;
    private LocationListener listener;

    public LocationCollector(LocationListener listener) {
        this.listener = listener;
    }

    void requestLocation(Context context) {
        if (!TextUtils.isEmpty(cachedLocation)) {
            this.listener.onLocationResult(true, cachedLocation);
        } else if (context.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName()) != PackageManager.PERMISSION_GRANTED && context.getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            cachedLocation = "";
            this.listener.onLocationResult(false, "No permission");
        } else {
            // The result arrives later through onConnected, onConnectionSuspended or
            // onConnectionFailed, each of which reports to the listener and then disconnects.
            this.apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            this.apiClient.connect();
        }
    }

    private void disconnectClient() {
        if (this.apiClient != null) {
            // Unregistering before disconnecting stops this object from receiving further events
            // from the client.
            this.apiClient.unregisterConnectionCallbacks(this);
            this.apiClient.unregisterConnectionFailedListener(this);
            this.apiClient.disconnect();
        }
    }

    public void onConnected(@Nullable Bundle bundle) {
        try {
            // Returns the last cached fix, which may be null. Any Throwable is reported as a
            // failure rather than propagated.
            Location location = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
            if (location != null) {
                // Uses the default double formatting, so 10.5 and -20.25 give "10.5,-20.25".
                cachedLocation = location.getLatitude() + "," + location.getLongitude();
                this.listener.onLocationResult(true, cachedLocation);
            } else {
                cachedLocation = "";
                this.listener.onLocationResult(false, "Null location");
            }
        } catch (Throwable e) {
            cachedLocation = "";
            this.listener.onLocationResult(false, "Exception " + e.toString());
        }

        this.disconnectClient();
    }

    public void onConnectionSuspended(int cause) {
        cachedLocation = "";
        this.listener.onLocationResult(false, "Connection suspended");
        this.disconnectClient();
    }

    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        cachedLocation = "";
        this.listener.onLocationResult(false, "Connection failed");
        this.disconnectClient();
    }
}
