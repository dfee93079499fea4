/*
 * Reads the display metrics from the context's resources and returns a map containing only the
 * density values whose ParameterType is in the requested set. If none of Density, DensityDpi or
 * ScaledDensity is requested, the map is empty.
 */
package device.signals;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

/**
 * A {@link Parameter} for getting {@link DisplayMetrics}
 */
public final class DisplayMetricsParameter extends Parameter {

    public final Context context;
    public final HashSet<ParameterType> requestedTypes;

    public DisplayMetricsParameter(HashSet<ParameterType> requestedTypes, Context context) {
        super(ParameterType.DisplayMetrics);
        this.requestedTypes = requestedTypes;
        this.context = context;
    }

    @Override
    public final Serializable collectValue() throws CollectionException {
        SerializableHashMap map = new SerializableHashMap();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (requestedTypes.contains(ParameterType.Density)) {
            map.put("Density", metrics.density);
        }
        if (requestedTypes.contains(ParameterType.DensityDpi)) {
            map.put("DensityDpi", metrics.densityDpi);
        }
        if (requestedTypes.contains(ParameterType.ScaledDensity)) {
            map.put("ScaledDensity", metrics.scaledDensity);
        }
        return map;
    }
}
