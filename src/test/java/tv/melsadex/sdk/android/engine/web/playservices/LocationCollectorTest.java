/*
 * Checks the three outcomes the location collector reports through its callback, in order: no
 * location permission, then no Play services, then the last known GPS location once both are
 * present. Each requestLocation call appends one entry to results, and the final assertion
 * compares the whole list.
 */
package tv.melsadex.sdk.android.engine.web.playservices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import br.vellerex.culinaria.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationCollectorTest {

    private final List<String> results = new ArrayList<>();
    /**
     * Each result is success and value joined by a space, for example "true -23.5,-46.25".
     */
    private final LocationCollector collector = new LocationCollector(
            (success, value) -> results.add(success + " " + value));

    @Test
    public void reportsMissingPermissionThenMissingPlayServicesThenTheLastLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No permission has been requested or granted yet.
        collector.requestLocation(app);

        // The permission is both declared in the package info and granted on the application.
        PackageInfo self = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        self.requestedPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        self.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-23.5);
        location.setLongitude(-46.25);
        location.setTime(1000);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and given a last known location to return.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // With permission but without Play services the call reports "Connection failed".
        collector.requestLocation(app);

        StartApp.installPlayServices(app);
        // The value is latitude and longitude joined by a comma.
        collector.requestLocation(app);

        assertEquals("[false No permission, false Connection failed, true -23.5,-46.25]", results.toString());
    }
}
