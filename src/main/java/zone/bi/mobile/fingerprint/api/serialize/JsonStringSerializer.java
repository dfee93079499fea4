/*
 * Copies each entry of a nested map, stored under the parameter's name, up into the enclosing map,
 * naming each copy by formatting its key into a pattern; the nested map is optionally removed.
 */
package zone.bi.mobile.fingerprint.api.serialize;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableHashMap;

public final class JsonStringSerializer {

    public static void patchForCompatibility(final SerializableHashMap map,
                                             final ParameterType parameter,
                                             final String newParameterName,
                                             final Boolean shouldRemove) {
        SerializableHashMap previousVersionParams;
        // A null shouldRemove throws on unboxing.
        if (shouldRemove) {
            previousVersionParams = (SerializableHashMap) map.remove(parameter.name());
        } else {
            previousVersionParams = (SerializableHashMap) map.get(parameter.name());
        }
        if (previousVersionParams != null) {
            for (Object key : previousVersionParams.keySet()) {
                final String paramKey = (String) key;
                // For example pattern "gps_%s" and key "lat" give "gps_lat"; an existing equal key
                // is overwritten.
                final String newParamKey = String.format(newParameterName, paramKey);
                map.put(newParamKey, (Serializable) previousVersionParams.get(paramKey));
            }
        }
    }

}
