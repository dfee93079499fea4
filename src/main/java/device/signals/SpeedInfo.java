/*
 * Reports the device speed from the best last known location as a string, with the same cache rule
 * as AltitudeInfo: a fresh cached value is returned only when the location manager is absent or
 * GPS is unavailable. Otherwise the code checks fine location permission and the manager, reads
 * the speed, stores it in the shared ParamCache and returns it.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.GpsCachingPeriod$EnumUnboxingLocalUtility;
import zone.bi.mobile.fingerprint.api.ParameterType;

public final class SpeedInfo extends Parameter implements SensorValueSource<String> {
    public final Context context;
    public final LocationManager locationManager;
    public final ParamCache source;

    public SpeedInfo(Context context, ParamCache paramCache, LocationManager locationManager) {
        super(ParameterType.Speed);
        this.context = context;
        this.source = paramCache;
        this.locationManager = locationManager;
    }

    @Override
    public final ParamCache getSource() {
        return this.source;
    }

    @Override
    public final Serializable readValue() throws CollectionException {
        String cached = getCached(GpsCachingPeriod$EnumUnboxingLocalUtility.getTransient(4));
        LocationManager locationManager = this.locationManager;
        if (cached != null && (locationManager == null || !LocationUtils.isGpsProviderAvailable(locationManager))) {
            return cached;
        }
        // A missing permission, a null manager or no last known location each log a message and
        // return null, so nothing new is cached.
        if (!PermissionChecker.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
            LogUtil.m("permission ACCESS_FINE_LOCATION was not granted");
            return null;
        }
        if (locationManager == null) {
            LogUtil.m("mLocationManager == null");
            return null;
        }
        Location bestLastKnownLocation = LocationUtils.getBestLastKnownLocation(locationManager);
        if (bestLastKnownLocation == null) {
            LogUtil.m("bestLocation == null");
            return null;
        }
        // Unlike altitude, the full decimal text is kept: a speed of 3.5 becomes "3.5" and 0
        // becomes "0.0".
        String speed = Double.toString(bestLastKnownLocation.getSpeed());
        cache(speed);
        return speed;
    }
}
