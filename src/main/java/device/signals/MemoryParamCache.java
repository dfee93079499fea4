package device.signals;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import zone.bi.mobile.fingerprint.api.ParameterType;

/**
 * An in-memory cache. Single calls are synchronized, but a read followed by a write is not atomic.
 */
public final class MemoryParamCache extends ParamCache {
    public final Map<ParameterType, TimedValue> entries;

    public MemoryParamCache() {
        super(0);
        this.entries = Collections.synchronizedMap(new HashMap());
    }

    @Override
    public final <T extends Serializable> void setEntry(ParameterType parameterType,
            TimedValue<T> timedValue) {
        Map<ParameterType, TimedValue> map = this.entries;
        // A null entry removes the key, so store(type, null) clears the parameter.
        if (timedValue == null) {
            map.remove(parameterType);
        } else {
            map.put(parameterType, timedValue);
        }
    }

    @Override
    public final <T extends Serializable> TimedValue<T> getEntry(ParameterType parameterType) {
        return this.entries.get(parameterType);
    }
}
