package device.signals;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod$EnumUnboxingLocalUtility;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class LocationTimestampParameter extends Parameter implements SensorValueSource<String> {

    public final Context context;
    public final ParamCache cache;
    public final LocationManager locationManager;

    public LocationTimestampParameter(final Context context, final ParamCache cache, final LocationManager locationManager) {
        super(ParameterType.Timestamp);
        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
    }

    @Override
    public ParamCache getCache() {
        return cache;
    }

    @Override
    public Serializable getValue() throws CollectionException {
        String result = getCached(GpsCachingPeriod$EnumUnboxingLocalUtility.getTransient(4));

        if (result != null && (locationManager == null || !LocationUtils.isGpsProviderAvailable(locationManager))) {
            return result;
        }

        if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {

            if (locationManager != null) {
                final Location bestLocation = LocationUtils.getBestLastKnownLocation(locationManager);

                if (bestLocation != null) {
                    result = String.valueOf(bestLocation.getTime());
                    saveValue(result);
                    return result;
                } else {
                    F$$ExternalSyntheticBUOutline0.m("bestLocation == null");
                }
            } else {
                F$$ExternalSyntheticBUOutline0.m("mLocationManager == null");
            }

        } else {
            F$$ExternalSyntheticBUOutline0.m("permission ACCESS_FINE_LOCATION was not granted");
        }

        return null;
    }
}
