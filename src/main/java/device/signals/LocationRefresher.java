/*
 * Background task that asks the platform to send location updates to a GeoLocationCollector. run
 * posts the work to the main thread. There, if a LocationManager exists and both fine and coarse
 * location permissions are granted, the collector is registered on each enabled provider among
 * gps, passive and network.
 */
package device.signals;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public final class LocationRefresher extends BackgroundRunner.Task2 {

    public final GeoLocationCollector owner;

    public LocationRefresher(GeoLocationCollector geoLocationCollector) {
        this.owner = geoLocationCollector;
    }

    @Override
    public final void run() {
        // Location updates are registered on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                GeoLocationCollector collector = owner;
                // Any exception from the service lookup, the permission checks or the
                // registration, such as a SecurityException, is swallowed, so the task ends
                // quietly.
                try {
                    Context context = collector.context;
                    LocationManager locationManager = (LocationManager) context.getSystemService("location");
                    // Both fine and coarse permission are required; if either is missing, nothing
                    // is registered.
                    if (locationManager != null && PermissionChecker.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && PermissionChecker.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                        boolean gpsEnabled = locationManager.isProviderEnabled("gps");
                        boolean passiveEnabled = locationManager.isProviderEnabled("passive");
                        boolean networkEnabled = locationManager.isProviderEnabled("network");
                        // When none of the three providers is enabled, nothing is registered.
                        if (gpsEnabled || networkEnabled || passiveEnabled) {
                            if (gpsEnabled) {
                                // Each request asks for updates with a minimum interval of 10000
                                // ms and a minimum distance of 10000 m, delivered to the collector
                                // as listener.
                                locationManager.requestLocationUpdates("gps", 10000L, 10000.0f, collector);
                            }
                            if (passiveEnabled) {
                                locationManager.requestLocationUpdates("passive", 10000L, 10000.0f, collector);
                            }
                            if (networkEnabled) {
                                locationManager.requestLocationUpdates("network", 10000L, 10000.0f, collector);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }
}
