/*
 * Static helpers that query location state through LocationManager and the system settings:
 * whether GPS is usable, which last-known fix is most accurate, and whether location services are
 * switched on.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

public final class LocationUtils {

    /**
     * Determine whether the GPS provider is enabled and present.
     */
    public static boolean isGpsProviderAvailable(LocationManager locationManager) {
        // GPS counts as available only when the provider is both enabled and can be fetched. A
        // SecurityException from getProvider is treated as unavailable.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        try {
            return locationManager.getProvider(LocationManager.GPS_PROVIDER) != null;
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressWarnings("MissingPermission")
    public static Location getBestLastKnownLocation(LocationManager locationManager) {
        Location bestLocation = null;
        // Only enabled providers are scanned. If none of them has a cached fix, null is returned.
        List<String> activeProviders = locationManager.getProviders(true);
        for (String provider : activeProviders) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // By Android's specifications, the smaller accuracy number is better.
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        }
        return bestLocation;
    }

    /**
     * Determine whether the Location Service is enabled
     */
    @SuppressWarnings("deprecation")
    public static boolean isLocationEnabled2(Context context) {
        // From Android P onward the LocationManager flag is used. Earlier versions read the
        // LOCATION_MODE secure setting, where an unset value defaults to off and any other mode
        // counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isLocationEnabled();
        } else {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
        }
    }
}
