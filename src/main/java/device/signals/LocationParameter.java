/*
 * Reports the device latitude as a formatted string under ParameterType.Latitude. It first tries
 * the value held in its ParamCache through getIfFresh. It reads the location manager only when
 * that value is missing or LocationUtils.isGpsProviderAvailable returns true. A fresh read needs
 * ACCESS_FINE_LOCATION and a best last known location. A successful read is stored back for later
 * calls. Each failure path logs a message and returns null, and nothing is stored on those paths.
 */
package device.signals;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod$EnumUnboxingLocalUtility;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationParameter extends Parameter implements SensorValueSource<String> {
    public final Context context;
    public final ParamCache source;
    public final LocationManager locationManager;

    @Override
    public final ParamCache getSource() {
        return source;
    }

    public LocationParameter(Context context, ParamCache source, LocationManager locationManager) {
        super(ParameterType.Latitude);
        this.context = context;
        this.source = source;
        this.locationManager = locationManager;
    }

    @Override
    public final Serializable getValue() throws CollectionException {
        // The cached entry is cast to String, and null counts as no usable cached value.
        String cachedValue = (String) getIfFresh(GpsCachingPeriod$EnumUnboxingLocalUtility.getTransient(4));
        LocationManager locationManager = this.locationManager;
        // A cached value is only reused when the location manager does not report otherwise
        if (cachedValue != null && (locationManager == null || !LocationUtils.isGpsProviderAvailable(locationManager))) {
            return cachedValue;
        }
        // Permission is checked only on the fresh-read path, so a cached value can be returned
        // without it.
        if (!PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            DebugLogger.log("permission ACCESS_FINE_LOCATION was not granted");
            return null;
        } else if (locationManager != null) {
            Location bestLocation = LocationUtils.getBestLastKnownLocation(locationManager);
            if (bestLocation != null) {
                String value = CoordinateFormatter.format(bestLocation.getLatitude());
                // Only successful reads are stored, so later calls within the caching period can
                // reuse this value.
                store(value);
                return value;
            }
            DebugLogger.log("bestLocation == null");
            return null;
        } else {
            DebugLogger.log("mLocationManager == null");
            return null;
        }
    }
}
