/*
 * Returns the device longitude as a formatted string. A cached value is reused when GPS cannot be
 * consulted. Otherwise the best last known location is read, formatted and cached. When the
 * permission, the location manager or a known location is missing, the reason is logged and null
 * is returned.
 */
package device.signals;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod$EnumUnboxingLocalUtility;
import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Public longitude collector with best-effort GPS caching behavior.
 */
public final class LongitudeCollector extends Parameter implements SensorValueSource<String> {

    public final Context context;
    public final ParamCache cacheStore;
    public final LocationManager locationManager;

    public LongitudeCollector(Context context, ParamCache cacheStore, LocationManager locationManager) {
        super(ParameterType.Longitude);
        this.context = context;
        this.cacheStore = cacheStore;
        this.locationManager = locationManager;
    }

    @Override
    public final ParamCache getCacheStore() {
        return cacheStore;
    }

    @Override
    public final Serializable buildPayload() throws CollectionException {
        // The cache is read with a caching period taken from the shared enum utility; null here
        // means no cached string is available.
        String cachedLongitude = (String) readCache(GpsCachingPeriod$EnumUnboxingLocalUtility.getTransient(4));

        // A cached value short-circuits only when GPS cannot be queried; with GPS available, a
        // fresh reading is preferred even if a cache entry exists.
        if (cachedLongitude != null && (locationManager == null || !LocationUtils.isGpsProviderAvailable(locationManager))) {
            return cachedLongitude;
        }

        if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (locationManager != null) {
                Location bestLocation = LocationUtils.getBestLastKnownLocation(locationManager);
                if (bestLocation != null) {
                    String result = CoordinateFormatter.format(bestLocation.getLongitude());
                    // Stores the fresh value so that later calls made without GPS can fall back to
                    // it.
                    cacheValue(result);
                    return result;
                } else {
                    Diagnostics.log("bestLocation == null");
                }
            } else {
                Diagnostics.log("mLocationManager == null");
            }
        } else {
            Diagnostics.log("permission ACCESS_FINE_LOCATION was not granted");
        }

        // Every failure branch ends here, and the cache is not consulted again: with GPS available
        // but no permission or no fix, null is returned even when a cached value exists.
        return null;
    }


}
