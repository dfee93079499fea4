package device.signals;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class GpsStatusParameter extends Parameter {

    public final Context context;
    public final LocationManager locationManager;

    public GpsStatusParameter(Context context, LocationManager mLocationManager) {
        super(ParameterType.Status);
        this.context = context;
        this.locationManager = mLocationManager;
    }

    @Override
    public Serializable getValue() throws CollectionException {
        if (!PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            && !PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return "1";
        } else {
            String result = "4";

            LocationManager manager = locationManager;

            if (manager != null) {
                try {
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            && manager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                        result = "0";
                    }
                } catch (Exception ignored) {
                }
            }

            return result;
        }
    }
}
