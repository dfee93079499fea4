package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod$EnumUnboxingLocalUtility;
import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * Reports the provider name of the best last known location and caches it between calls.
 */
public final class LocationProviderParam extends Parameter implements SensorValueSource<String> {
    public final Context context;
    public final ParamCache cache;
    public final LocationManager locationManager;

    public LocationProviderParam(Context context, ParamCache paramCache,
            LocationManager locationManager) {
        super(ParameterType.GeoProvider);
        this.context = context;
        this.cache = paramCache;
        this.locationManager = locationManager;
    }

    @Override
    public final ParamCache getCache() {
        return this.cache;
    }

    @Override
    public final Serializable collect() throws CollectionException {
        // The cached value is returned only when one exists and no GPS provider is available.
        // Otherwise the location is read again.
        String str = (String) getCached(GpsCachingPeriod$EnumUnboxingLocalUtility.getTransient(4));
        LocationManager locationManager = this.locationManager;
        if (str == null || (locationManager != null && LocationUtils.isGpsProviderAvailable(
                locationManager))) {
            if (PermissionChecker.hasPermission(this.context,
                    "android.permission.ACCESS_FINE_LOCATION")) {
                if (locationManager != null) {
                    Location bestLastKnownLocation = LocationUtils.getBestLastKnownLocation(
                            locationManager);
                    if (bestLastKnownLocation != null) {
                        String provider = bestLastKnownLocation.getProvider();
                        if (provider == null) {
                            // A location without a provider still yields a value, so "undefined"
                            // is cached and returned instead of null.
                            provider = "undefined";
                        }
                        store(provider);
                        return provider;
                    }
                    F$$ExternalSyntheticBUOutline0.m("bestLocation == null");
                } else {
                    F$$ExternalSyntheticBUOutline0.m("mLocationManager == null");
                }
                // A missing manager or location returns null without storing, so any earlier
                // cached value stays.
                return null;
            }
            // A missing permission returns null here rather than throwing
            // PermissionDeniedException.
            F$$ExternalSyntheticBUOutline0.m(
                    "permission ACCESS_FINE_LOCATION was not granted");
            return null;
        }
        return str;
    }
}
