/*
 * Fans one location update out to every subscriber in the registry's config, throttling each
 * subscriber by both time and distance. A subscriber is notified only when at least
 * minIntervalMillis have passed since its last delivery and the new fix lies at least minDistance
 * metres from its last delivered position. On delivery its lastTime and lastLatLng are updated
 * before its listener runs.
 */
package com.huawei.location.gnss.sdm;

import android.location.Location;

import com.huawei.location.lite.common.log.LogLocation;

public final class LocationChangeDispatcher {
    public final SubscriberRegistry source;

    public LocationChangeDispatcher(SubscriberRegistry subscriberRegistry) {
        this.source = subscriberRegistry;
    }

    public final void onLocationChanged(Location location) {
        for (SubscriberConfig.Subscriber next : this.source.config.subscribers) {
            long currentTimeMillis = System.currentTimeMillis();
            // Math.abs also lets a wall clock that jumped backwards by at least the interval count
            // as elapsed.
            if (Math.abs(currentTimeMillis - next.lastTime) >= next.minIntervalMillis) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                SubscriberConfig.Subscriber.LatLng2 latLng = new SubscriberConfig.Subscriber.LatLng2(latitude, longitude);
                float[] fArr = new float[1];
                Location.distanceBetween(next.lastLatLng.latitude, next.lastLatLng.longitude, latitude, longitude, fArr);
                // A skipped fix leaves the stored time and position untouched, so small steps add
                // up until the straight-line distance from the last delivered point reaches
                // minDistance.
                if (fArr[0] < next.minDistance) {
                    LogLocation.d();
                } else {
                    next.lastTime = currentTimeMillis;
                    next.lastLatLng = latLng;
                    next.listener.onLocationChanged(location);
                }
            } else {
                LogLocation.d();
            }
        }
    }
}
