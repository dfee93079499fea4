/*
 * Gathers the requested location parameters into one serializable map and appends it to the list
 * returned by the base collect. The constructor keeps, in a fixed order, only the collectors whose
 * ParameterType is in the requested set. collect runs each collector, turning failures into
 * fallback values or dropped keys. When there is no last known location and no fresh cached
 * altitude, a GPS status of "0" is rewritten, and LocationRefresher may register this object for
 * location updates. The LocationListener callbacks do nothing with the updates they receive.
 */
package device.signals;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.GpsCachingPeriod$EnumUnboxingLocalUtility;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableListOfSerializableHashMaps;

public final class GeoLocationCollector extends Parameter implements BackgroundRunner<String>, LocationListener {

    public final Context context;
    public final ParamCache source;
    public final int mFrameworkDur;
    public final LocationManager locationManager;
    /**
     * Holds Parameter objects in the order added, which is the order the collectors run in
     * collect.
     */
    public final ArrayList collectors = new ArrayList();

    public GeoLocationCollector(HashSet hashSet, Context context, ParamCache paramCache, LocationManager locationManager, LongitudeCollector longitudeCollector, LocationParameter locationParameter, LocationProviderParam locationProviderParam, AltitudeInfo altitudeInfo, Footer footer, AccuracySource accuracySource, HeadingSource headingSource, SpeedInfo speedInfo, GpsStatusParameter gpsStatusParameter, LocationTimestampParameter locationTimestampParameter) {
        super(ParameterType.GeoLocationInfo);
        this.context = context;
        this.source = paramCache;
        // Caching period code passed to getTransient, the same value AltitudeInfo and SpeedInfo
        // use for their own cache reads.
        this.mFrameworkDur = 4;
        this.locationManager = locationManager;
        // Each collector is added only if its type was requested; an unrequested type produces no
        // key in the result.
        if (hashSet.contains(ParameterType.Longitude)) {
            this.collectors.add(longitudeCollector);
        }
        if (hashSet.contains(ParameterType.Latitude)) {
            this.collectors.add(locationParameter);
        }
        if (hashSet.contains(ParameterType.GeoProvider)) {
            this.collectors.add(locationProviderParam);
        }
        if (hashSet.contains(ParameterType.Altitude)) {
            this.collectors.add(altitudeInfo);
        }
        if (hashSet.contains(ParameterType.HorizontalAccuracy)) {
            this.collectors.add(footer);
        }
        if (hashSet.contains(ParameterType.AltitudeAccuracy)) {
            this.collectors.add(accuracySource);
        }
        if (hashSet.contains(ParameterType.Heading)) {
            this.collectors.add(headingSource);
        }
        if (hashSet.contains(ParameterType.Speed)) {
            this.collectors.add(speedInfo);
        }
        if (hashSet.contains(ParameterType.Status)) {
            this.collectors.add(gpsStatusParameter);
        }
        if (hashSet.contains(ParameterType.Timestamp)) {
            this.collectors.add(locationTimestampParameter);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onProviderEnabled(String s) {
    }

    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public final ParamCache getSource() {
        return this.source;
    }

    @Override
    public final Serializable readValue() throws CollectionException {
        // The base collect result is cast to this list type in collect below, which appends the
        // gathered map.
        return new SerializableListOfSerializableHashMaps(1);
    }

    @Override
    public final BackgroundRunner.Task2 createTask() {
        // The background task registers this object for location updates through
        // LocationRefresher.
        return new LocationRefresher(this);
    }

    @Override
    public final Serializable collect() throws FingerprintGeneralException, CollectionException {
        // requireNonNull fails fast if the base collect returned null.
        SerializableListOfSerializableHashMaps result = (SerializableListOfSerializableHashMaps) super.collect();
        Objects.requireNonNull(result);
        SerializableHashMap values = new SerializableHashMap();
        boolean hasCachedAltitude = false;
        // Only an altitude already fresh in the cache before the collectors run sets the flag; the
        // loop stops at the first hit.
        for (Parameter parameter : (ArrayList<Parameter>) this.collectors) {
            if (parameter instanceof AltitudeInfo) {
                AltitudeInfo altitudeInfo = (AltitudeInfo) parameter;
                if (altitudeInfo.getCached(GpsCachingPeriod$EnumUnboxingLocalUtility.getTransient(this.mFrameworkDur)) != null) {
                    hasCachedAltitude = true;
                    break;
                }
            }
        }
        Iterator it = this.collectors.iterator();
        while (it.hasNext()) {
            Parameter collector = (Parameter) it.next();
            ParameterType parameterType = collector.type;
            String name = parameterType.name();
            try {
                Serializable value = collector.collect();
                // A null value is skipped, so a collector that returns null leaves no key.
                if (value != null) {
                    values.put(name, value);
                }
            } catch (CollectionException e) {
                // For types flagged final__2 a failure still yields a key holding the exception's
                // fallback value; for other types the key is removed.
                if (parameterType.final__2) {
                    values.put(name, e.fallbackValue(parameterType));
                } else {
                    values.remove(name);
                }
            }
        }
        LocationManager locationManager = this.locationManager;
        // Without any known location a status of "0" is reported as "2" and fresh updates are requested.
        if ((locationManager == null || LocationUtils.getBestLastKnownLocation(locationManager) == null) && !hasCachedAltitude) {
            for (Parameter parameter : (ArrayList<Parameter>) this.collectors) {
                if (parameter instanceof GpsStatusParameter) {
                    ParameterType parameterType = parameter.type;
                    // Example: with no location and no cached altitude, a status of "0" becomes
                    // "2", while "1" or a missing value is left as it is.
                    String status = (String) values.get(parameterType.name());
                    if (status != null && status.equals("0")) {
                        values.put(parameterType.name(), "2");
                        // The refresher is started only when the GPS provider is enabled; it posts
                        // its work to the main thread instead of registering here.
                        if (locationManager != null && locationManager.isProviderEnabled("gps")) {
                            new LocationRefresher(this).run();
                        }
                    }
                }
            }
        }
        // The one map becomes the single entry appended to the list from the base collect.
        result.add(values);
        return result;
    }
}
